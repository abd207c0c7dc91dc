/*
 * Finds the required recly_view view in the source and casts it into the fragment's reclyView
 * field on bind; unbind sets that field back to null, which the fragment later checks for.
 */
package com.melladex.health.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PersonageFragment$$ViewBinder<T extends PersonageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
  }

  @Override public void unbind(T target) {
    target.reclyView = null;
  }
}
