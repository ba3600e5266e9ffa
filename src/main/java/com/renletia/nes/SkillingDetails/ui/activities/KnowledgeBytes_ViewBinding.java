/*
 * Binds KnowledgeBytes' toolbar and RecyclerView fields to views found by id in the source view,
 * failing at construction if either id is absent. unbind nulls both fields and the target
 * reference, and a second unbind throws IllegalStateException.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renletia.nes.R;

public class KnowledgeBytes_ViewBinding<T extends KnowledgeBytes> implements Unbinder {
  protected T target;

  @UiThread
  public KnowledgeBytes_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.knowledgeBytesRecycleView = Utils.findRequiredViewAsType(source, R.id.knowledge_bytes, "field 'knowledgeBytesRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.knowledgeBytesRecycleView = null;

    this.target = null;
  }
}
