/*
 * ButterKnife binding for the adapter's item holder: the constructor looks up three required views
 * in the item view and stores them on the holder, and unbind clears those fields and drops the
 * holder reference. A lookup fails at construction if an id is missing or the view has a different
 * type.
 */
package com.renletia.nes.learner_dashboard.adaptors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class AspirationsAdapter$ViewHolder_ViewBinding<T extends AspirationsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AspirationsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCurrentDesignation = Utils.findRequiredViewAsType(source, R.id.tvCurrentDesignation, "field 'tvCurrentDesignation'", TextView.class);
    target.llSkillProgress = Utils.findRequiredViewAsType(source, R.id.llSkillProgress, "field 'llSkillProgress'", LinearLayout.class);
    target.llRoleSkillProgress = Utils.findRequiredViewAsType(source, R.id.llRoleSkillProgress, "field 'llRoleSkillProgress'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCurrentDesignation = null;
    target.llSkillProgress = null;
    target.llRoleSkillProgress = null;

    this.target = null;
  }
}
