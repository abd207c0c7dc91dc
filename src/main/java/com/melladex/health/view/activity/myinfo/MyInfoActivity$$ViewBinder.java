/*
 * Connects MyInfoActivity's view fields and click handler to its layout. bind looks up each view
 * by id in source, casts it to the field's type and stores it on target. Each row container also
 * gets a debouncing click listener that forwards to target.onClick, the single method that
 * switches on the view id. unbind clears the same fields, so the fields hold views only between
 * the two calls.
 */
package com.melladex.health.view.activity.myinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

/**
 * Typed on MyInfoActivity so bind and unbind can write its package-private view fields directly
 * from the same package.
 */
public class MyInfoActivity$$ViewBinder<T extends com.melladex.health.view.activity.myinfo.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the layout in a fixed order, pairing each text or image view with the row that holds it.
   * source is where views are searched, and the finder decides whether that is an activity, a
   * dialog or a view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id here must exist. castView likewise names the field if the view's class
    // does not fit the field's type.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    // The description names both the field and onClick because this view is both stored and wired
    // for clicks. The same pattern repeats for each rl_ row.
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onClick'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    // The listener goes on the local view, which is the same object just stored in rlHeader.
    // DebouncingOnClickListener drops a click that arrives before the previous one has been posted
    // through, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the clicked row, and onClick switches on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onClick'");
    target.rlNickname = finder.castView(view, R.id.rl_nickname, "field 'rlNickname'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_user_id has no row of its own and gets no listener, so this line is display only.
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tv_user_id'");
    target.tv_user_id = finder.castView(view, R.id.tv_user_id, "field 'tv_user_id'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.rl_city, "field 'rlCity' and method 'onClick'");
    target.rlCity = finder.castView(view, R.id.rl_city, "field 'rlCity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone'");
    target.tvBindPhone = finder.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'");
    view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onClick'");
    target.rlBindPhone = finder.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'tvWx'");
    target.tvWx = finder.castView(view, R.id.tv_wx, "field 'tvWx'");
    view = finder.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onClick'");
    target.rlWx = finder.castView(view, R.id.rl_wx, "field 'rlWx'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onClick'");
    target.rlQq = finder.castView(view, R.id.rl_qq, "field 'rlQq'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zfb, "field 'tv_zfb'");
    target.tv_zfb = finder.castView(view, R.id.tv_zfb, "field 'tv_zfb'");
    view = finder.findRequiredView(source, R.id.rl_zfb, "field 'rl_zfb' and method 'onClick'");
    target.rl_zfb = finder.castView(view, R.id.rl_zfb, "field 'rl_zfb'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields bind set. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.ivHeader = null;
    target.rlHeader = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tv_user_id = null;
    target.tvCity = null;
    target.rlCity = null;
    target.tvBindPhone = null;
    target.rlBindPhone = null;
    target.tvWx = null;
    target.rlWx = null;
    target.tvQq = null;
    target.rlQq = null;
    target.tv_zfb = null;
    target.rl_zfb = null;
  }
}
