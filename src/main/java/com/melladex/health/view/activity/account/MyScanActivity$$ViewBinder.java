/*
 * Binds MyScanActivity's eight view fields from a layout source and sends taps on its two tab rows
 * to the activity's onClick. unbind later clears the same eight fields. bind must run before any
 * of those fields is used. Every lookup is required, so a missing id or a view of the wrong type
 * stops binding with an exception that names the field.
 */
package com.melladex.health.view.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class MyScanActivity$$ViewBinder<T extends MyScanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id and then cast to the field's declared type. The description string
   * only feeds the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClick'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    // Both tab rows share one handler, which tells them apart by view id. The debouncing listener
    // lets a quick double tap reach onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClick'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.viewPagerInner, "field 'viewPagerInner'");
    target.viewPagerInner = finder.castView(view, R.id.viewPagerInner, "field 'viewPagerInner'");
  }

  /**
   * Only the field references are nulled here, and listeners already set on the views stay
   * attached.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvOne = null;
    target.ivOne = null;
    target.llOne = null;
    target.tvTwo = null;
    target.ivTwo = null;
    target.llTwo = null;
    target.viewPagerInner = null;
  }
}
