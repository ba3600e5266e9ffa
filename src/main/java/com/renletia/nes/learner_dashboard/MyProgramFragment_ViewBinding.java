/*
 * Points MyProgramFragment's rvMyProgram field at the RecyclerView with id rvMyProgram when the
 * binding is built, and clears it on unbind; a missing view makes findRequiredViewAsType fail.
 */
package com.renletia.nes.learner_dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

/**
 * Binds the one view of MyProgramFragment (ButterKnife looks this class up by name).
 */
public class MyProgramFragment_ViewBinding<T extends MyProgramFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyProgramFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvMyProgram = Utils.findRequiredViewAsType(source, R.id.rvMyProgram, "field 'rvMyProgram'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMyProgram = null;

    this.target = null;
  }
}
