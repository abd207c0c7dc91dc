/*
 * Finds the list view RewardFragment binds by annotation and stores it in its field, then nulls
 * the field on unbind; the fragment's other views are found by hand.
 */
package com.melladex.health.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class RewardFragment$$ViewBinder<T extends com.melladex.health.view.fragment.RewardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
  }

  @Override
  public void unbind(T target) {
    target.reclyView = null;
  }
}
