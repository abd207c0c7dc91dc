/*
 * Finds three required views in source by resource id, casts each to its field type and stores it
 * on the target activity. unbind clears the same three fields. Each description string names the
 * field, and ButterKnife puts it in the exception it throws when that view is missing or has the
 * wrong type.
 */
package com.melladex.health.add;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class CategoryChooseActivity$$ViewBinder<T extends com.melladex.health.add.CategoryChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.activity_category_choose, "field 'activityCategoryChoose'");
    target.activityCategoryChoose = (RelativeLayout) finder.castView(view, R.id.activity_category_choose, "field 'activityCategoryChoose'");
  }

  /**
   * Nulls the references so the activity stops holding these views after unbinding. Any field
   * added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.listView = null;
    target.activityCategoryChoose = null;
  }
}
