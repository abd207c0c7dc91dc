/*
 * Binds Category_View's five fields. For each one, the view with the matching id is found in
 * source, cast to the field's type and assigned, and unbind sets all five back to null. Each
 * lookup is required, so the content row, the scroll view and the three side layouts must all be
 * present in the inflated layout.
 */
package com.melladex.health.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class Category_View$$ViewBinder<T extends com.melladex.health.widget.Category_View> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRadioGroup_content, "field 'mRadioGroup_content'");
    target.mRadioGroup_content = finder.castView(view, R.id.mRadioGroup_content, "field 'mRadioGroup_content'");
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = finder.castView(view, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.lay_left, "field 'layLeft'");
    target.layLeft = finder.castView(view, R.id.lay_left, "field 'layLeft'");
    view = finder.findRequiredView(source, R.id.lay_right, "field 'layRight'");
    target.layRight = finder.castView(view, R.id.lay_right, "field 'layRight'");
    view = finder.findRequiredView(source, R.id.lay, "field 'lay'");
    target.lay = finder.castView(view, R.id.lay, "field 'lay'");
  }

  /**
   * Clearing every field lets the inflated views be released while the Category_View object itself
   * lives on.
   */
  @Override public void unbind(T target) {
    target.mRadioGroup_content = null;
    target.mColumnHorizontalScrollView = null;
    target.layLeft = null;
    target.layRight = null;
    target.lay = null;
  }
}
