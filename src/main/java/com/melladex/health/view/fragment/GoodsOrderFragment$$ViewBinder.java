/*
 * Connects a GoodsOrderFragment to its inflated layout. bind looks up twenty views by resource id,
 * casts each one to the type of the matching field on the fragment and stores it there. It also
 * gives the six tab containers click listeners, and all six forward to the fragment's single
 * onClick. unbind reverses this by nulling the same twenty fields, so it belongs after bind and
 * before the fragment needs those fields again.
 */
package com.melladex.health.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

/**
 * Generic over subclasses of GoodsOrderFragment, so the same binder fills the package-visible
 * fields of the fragment or of any subclass.
 */
public class GoodsOrderFragment$$ViewBinder<T extends GoodsOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that the finder searches. The local view is reused for each lookup, and
   * each lookup must succeed before the next one starts, so the first missing id stops binding and
   * leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field in that error. castView then casts the found view to the declared type of
    // viewPagerInner.
    view = finder.findRequiredView(source, R.id.viewPagerInner, "field 'viewPagerInner'");
    target.viewPagerInner = finder.castView(view, R.id.viewPagerInner, "field 'viewPagerInner'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.iv_all, "field 'ivAll'");
    target.ivAll = finder.castView(view, R.id.iv_all, "field 'ivAll'");
    // The description names both the field and onClick because this one view serves both, so it is
    // looked up once and reused for the listener below.
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
    // A debouncing listener lets one click through and drops further clicks until a re-enable
    // posted to the main thread runs, so a quick double tap on a tab switches the page only once.
    // target is final so this anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All six tab containers forward to this same onClick, which tells them apart by the id of
        // the clicked view.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_pay, "field 'tvNoPay'");
    target.tvNoPay = finder.castView(view, R.id.tv_no_pay, "field 'tvNoPay'");
    view = finder.findRequiredView(source, R.id.iv_no_pay, "field 'ivNoPay'");
    target.ivNoPay = finder.castView(view, R.id.iv_no_pay, "field 'ivNoPay'");
    view = finder.findRequiredView(source, R.id.ll_no_pay, "field 'llNoPay' and method 'onClick'");
    target.llNoPay = finder.castView(view, R.id.ll_no_pay, "field 'llNoPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_fuwu, "field 'tvNoFuwu'");
    target.tvNoFuwu = finder.castView(view, R.id.tv_no_fuwu, "field 'tvNoFuwu'");
    view = finder.findRequiredView(source, R.id.iv_no_fuwu, "field 'ivNoFuwu'");
    target.ivNoFuwu = finder.castView(view, R.id.iv_no_fuwu, "field 'ivNoFuwu'");
    view = finder.findRequiredView(source, R.id.lay_no_fuwu, "field 'layNoFuwu' and method 'onClick'");
    target.layNoFuwu = finder.castView(view, R.id.lay_no_fuwu, "field 'layNoFuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fuwu, "field 'tvFuwu'");
    target.tvFuwu = finder.castView(view, R.id.tv_fuwu, "field 'tvFuwu'");
    view = finder.findRequiredView(source, R.id.iv_fuwu, "field 'ivFuwu'");
    target.ivFuwu = finder.castView(view, R.id.iv_fuwu, "field 'ivFuwu'");
    view = finder.findRequiredView(source, R.id.ll_fuwu, "field 'llFuwu' and method 'onClick'");
    target.llFuwu = finder.castView(view, R.id.ll_fuwu, "field 'llFuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_comment, "field 'tvNoComment'");
    target.tvNoComment = finder.castView(view, R.id.tv_no_comment, "field 'tvNoComment'");
    view = finder.findRequiredView(source, R.id.iv_no_comment, "field 'ivNoComment'");
    target.ivNoComment = finder.castView(view, R.id.iv_no_comment, "field 'ivNoComment'");
    view = finder.findRequiredView(source, R.id.ll_no_comment, "field 'llNoComment' and method 'onClick'");
    target.llNoComment = finder.castView(view, R.id.ll_no_comment, "field 'llNoComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quxiao, "field 'tvQuxiao'");
    target.tvQuxiao = finder.castView(view, R.id.tv_quxiao, "field 'tvQuxiao'");
    view = finder.findRequiredView(source, R.id.iv_quxiao, "field 'ivQuxiao'");
    target.ivQuxiao = finder.castView(view, R.id.iv_quxiao, "field 'ivQuxiao'");
    view = finder.findRequiredView(source, R.id.ll_quxiao, "field 'llQuxiao' and method 'onClick'");
    target.llQuxiao = finder.castView(view, R.id.ll_quxiao, "field 'llQuxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title bar is bound last and gets no listener.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order, which drops the fragment's
   * references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.viewPagerInner = null;
    target.tvAll = null;
    target.ivAll = null;
    target.llAll = null;
    target.tvNoPay = null;
    target.ivNoPay = null;
    target.llNoPay = null;
    target.tvNoFuwu = null;
    target.ivNoFuwu = null;
    target.layNoFuwu = null;
    target.tvFuwu = null;
    target.ivFuwu = null;
    target.llFuwu = null;
    target.tvNoComment = null;
    target.ivNoComment = null;
    target.llNoComment = null;
    target.tvQuxiao = null;
    target.ivQuxiao = null;
    target.llQuxiao = null;
    target.topTitle = null;
  }
}
