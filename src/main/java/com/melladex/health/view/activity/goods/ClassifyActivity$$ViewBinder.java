/*
 * Binds ClassifyActivity's three @Bind fields, the title bar and both lists. Each id is looked up
 * with findRequiredView, which fails when the id is missing from the layout, and is then cast to
 * the field's type. unbind sets the same fields back to null.
 */
package com.melladex.health.view.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class ClassifyActivity$$ViewBinder<T extends ClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.lv_suggest_list, "field 'lv_suggest_list'");
    target.lv_suggest_list = finder.castView(view, R.id.lv_suggest_list, "field 'lv_suggest_list'");
    view = finder.findRequiredView(source, R.id.lv_myposts, "field 'lv_myposts'");
    target.lv_myposts = finder.castView(view, R.id.lv_myposts, "field 'lv_myposts'");
  }

  @Override public void unbind(T target) {
    target.top_title = null;
    target.lv_suggest_list = null;
    target.lv_myposts = null;
  }
}
