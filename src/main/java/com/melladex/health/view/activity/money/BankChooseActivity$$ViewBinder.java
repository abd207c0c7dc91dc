/*
 * Binds BankChooseActivity's title bar, bank list and root layout from source into its fields by
 * id, throwing through the finder when a view is missing or of the wrong type. unbind nulls the
 * three fields again. No click listeners are set here; list taps are handled in the activity
 * itself.
 */
package com.melladex.health.view.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class BankChooseActivity$$ViewBinder<T extends BankChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.activity_category_choose, "field 'activityCategoryChoose'");
    target.activityCategoryChoose = finder.castView(view, R.id.activity_category_choose, "field 'activityCategoryChoose'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.listView = null;
    target.activityCategoryChoose = null;
  }
}
