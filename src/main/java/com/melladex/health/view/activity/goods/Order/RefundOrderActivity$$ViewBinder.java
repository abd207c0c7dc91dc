/*
 * Attaches the refund screen's views to RefundOrderActivity's fields. bind finds each id with
 * findRequiredView, casts the view to the field's declared type and stores it. The two tab rows,
 * ll_one and ll_two, also get a debounced listener that passes the tapped view to
 * target.onViewClicked, which selects the matching pager page. unbind nulls the eight view fields.
 */
package com.melladex.health.view.activity.goods.Order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class RefundOrderActivity$$ViewBinder<T extends RefundOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    // iv_one is cast to the type the target field declares, which in RefundOrderActivity is
    // TextView, so the layout view must be a TextView or a subclass of it.
    target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
    target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
    view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
    target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager gets no click binding. Page changes reach the activity through the listener it
    // sets in onInitView.
    view = finder.findRequiredView(source, R.id.viewPagerInner, "field 'viewPagerInner'");
    target.viewPagerInner = finder.castView(view, R.id.viewPagerInner, "field 'viewPagerInner'");
  }

  @Override
  public void unbind(T target) {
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
