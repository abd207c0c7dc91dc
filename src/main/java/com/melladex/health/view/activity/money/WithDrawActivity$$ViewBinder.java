/*
 * Ties each view field of WithDrawActivity to the view with the matching layout id, and routes
 * clicks on three of those views (ll_has, ll_no_account, btn_operate) to the activity's onClick.
 * bind looks up every view in the source with the finder and casts it to the field's declared
 * type. unbind sets the same fields back to null, so they no longer point at the view tree. Fields
 * must be bound before the activity's code reads them.
 */
package com.melladex.health.view.activity.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id; the quoted text
    // names the field and method in that error message.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    // castView converts the view to the field's declared type, here the title widget, and reports
    // the named field if the view is of another type.
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_brank, "field 'tvBrank'");
    target.tvBrank = finder.castView(view, R.id.tv_brank, "field 'tvBrank'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tvCard'");
    target.tvCard = finder.castView(view, R.id.tv_card, "field 'tvCard'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.tv_zfb_account, "field 'tvZfbAccount'");
    target.tvZfbAccount = finder.castView(view, R.id.tv_zfb_account, "field 'tvZfbAccount'");
    view = finder.findRequiredView(source, R.id.tv_zfb_phone, "field 'tvZfbPhone'");
    target.tvZfbPhone = finder.castView(view, R.id.tv_zfb_phone, "field 'tvZfbPhone'");
    view = finder.findRequiredView(source, R.id.ll_zfb, "field 'llZfb'");
    target.llZfb = finder.castView(view, R.id.ll_zfb, "field 'llZfb'");
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'tvWx'");
    target.tvWx = finder.castView(view, R.id.tv_wx, "field 'tvWx'");
    view = finder.findRequiredView(source, R.id.tv_wx_account, "field 'tvWxAccount'");
    target.tvWxAccount = finder.castView(view, R.id.tv_wx_account, "field 'tvWxAccount'");
    view = finder.findRequiredView(source, R.id.tv_wx_nickname, "field 'tvWxNickname'");
    target.tvWxNickname = finder.castView(view, R.id.tv_wx_nickname, "field 'tvWxNickname'");
    view = finder.findRequiredView(source, R.id.tv_wx_phone, "field 'tvWxPhone'");
    target.tvWxPhone = finder.castView(view, R.id.tv_wx_phone, "field 'tvWxPhone'");
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx'");
    target.llWx = finder.castView(view, R.id.ll_wx, "field 'llWx'");
    view = finder.findRequiredView(source, R.id.ll_has, "field 'llHas' and method 'onClick'");
    target.llHas = finder.castView(view, R.id.ll_has, "field 'llHas'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables on the
    // next main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The clicked view is passed on, and onClick tells the three clickable views apart by
          // their ids.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_account, "field 'llNoAccount' and method 'onClick'");
    target.llNoAccount = finder.castView(view, R.id.ll_no_account, "field 'llNoAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_money, "field 'editMoney'");
    target.editMoney = finder.castView(view, R.id.edit_money, "field 'editMoney'");
    view = finder.findRequiredView(source, R.id.tv_shouxu, "field 'tvShouxu'");
    target.tvShouxu = finder.castView(view, R.id.tv_shouxu, "field 'tvShouxu'");
    view = finder.findRequiredView(source, R.id.tv_true_money, "field 'tvTrueMoney'");
    target.tvTrueMoney = finder.castView(view, R.id.tv_true_money, "field 'tvTrueMoney'");
    view = finder.findRequiredView(source, R.id.btn_operate, "field 'btnOperate' and method 'onClick'");
    target.btnOperate = finder.castView(view, R.id.btn_operate, "field 'btnOperate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_with_draw, "field 'activityWithDraw'");
    target.activityWithDraw = finder.castView(view, R.id.activity_with_draw, "field 'activityWithDraw'");
    view = finder.findRequiredView(source, R.id.web_hint, "field 'webHint'");
    target.webHint = finder.castView(view, R.id.web_hint, "field 'webHint'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind assigned is cleared here, in the same order.
    target.topTitle = null;
    target.tvBank = null;
    target.tvBrank = null;
    target.tvName = null;
    target.tvCard = null;
    target.llCard = null;
    target.tvZfbAccount = null;
    target.tvZfbPhone = null;
    target.llZfb = null;
    target.tvWx = null;
    target.tvWxAccount = null;
    target.tvWxNickname = null;
    target.tvWxPhone = null;
    target.llWx = null;
    target.llHas = null;
    target.llNoAccount = null;
    target.editMoney = null;
    target.tvShouxu = null;
    target.tvTrueMoney = null;
    target.btnOperate = null;
    target.activityWithDraw = null;
    target.webHint = null;
  }
}
