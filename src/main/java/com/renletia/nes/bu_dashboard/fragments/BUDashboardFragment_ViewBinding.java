/*
 * Fills the four @BindView fields of BUDashboardFragment from its inflated view and nulls them in
 * unbind. The constructor runs on the UI thread with the fragment's root view as source. A missing
 * id or wrong view class throws an exception naming the field, and a second unbind throws because
 * target is already cleared.
 */
package com.renletia.nes.bu_dashboard.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class BUDashboardFragment_ViewBinding<T extends BUDashboardFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BUDashboardFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each id must exist in source with the given class, or findRequiredViewAsType throws
        // before the fragment uses the field.
        target.viewpagerDashboard = Utils.findRequiredViewAsType(source, R.id.viewpagerDashboard, "field 'viewpagerDashboard'", ViewPager.class);
        target.tabsDashboard = Utils.findRequiredViewAsType(source, R.id.tabsDashboard, "field 'tabsDashboard'", TabLayout.class);
        target.llTabContainer = Utils.findRequiredViewAsType(source, R.id.llTabContainer, "field 'llTabContainer'", LinearLayout.class);
        target.rlProgressToDashboard = Utils.findRequiredViewAsType(source, R.id.rlProgressToDashboard, "field 'rlProgressToDashboard'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewpagerDashboard = null;
        target.tabsDashboard = null;
        target.llTabContainer = null;
        target.rlProgressToDashboard = null;

        // Clearing target lets the null check above catch a repeated unbind.
        this.target = null;
    }
}
