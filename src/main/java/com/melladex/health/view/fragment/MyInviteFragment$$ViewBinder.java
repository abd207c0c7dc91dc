/*
 * Binds MyInviteFragment's single ButterKnife field, reclyView, to the recly_view view through the
 * Finder's required lookup and cast, and unbind sets that field back to null.
 */
package com.melladex.health.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyInviteFragment$$ViewBinder<T extends MyInviteFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
  }

  @Override
  public void unbind(T target) {
    target.reclyView = null;
  }
}
