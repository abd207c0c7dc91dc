/*
 * Looks up the three views CategoryView needs by id in the given source, casts each to its field's
 * type and stores it on the target, then clears those fields on unbind. Each lookup is required,
 * and the quoted field label is what findRequiredView reports when an id is absent.
 */
package com.melladex.health.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class CategoryView$$ViewBinder<T extends com.melladex.health.widget.CategoryView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager_classity, "field 'viewPager_classity'");
    target.viewPager_classity = finder.castView(view, R.id.viewPager_classity, "field 'viewPager_classity'");
    view = finder.findRequiredView(source, R.id.layout_viewpager_indicator, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.layout_viewpager_indicator, "field 'indicatorLayout'");
    view = finder.findRequiredView(source, R.id.home_lunbo_classify, "field 'home_lunbo_classify'");
    target.home_lunbo_classify = finder.castView(view, R.id.home_lunbo_classify, "field 'home_lunbo_classify'");
  }

  /**
   * Nulling the fields stops the target holding on to views after it is unbound.
   */
  @Override public void unbind(T target) {
    target.viewPager_classity = null;
    target.indicatorLayout = null;
    target.home_lunbo_classify = null;
  }
}
