/*
 * Binds the recharge screen's views to the fields of RechargeMoneyActivity using ButterKnife. bind
 * finds each view by id in source, casts it to its field's type and stores it on the target. The
 * ll_zhifubao, ll_weixin and ll_bank rows and the btn_regiser button also get listeners that
 * forward clicks to target.onClick, where a payment type is picked or payment starts. unbind sets
 * all thirteen fields back to null.
 */
package com.melladex.health.view.activity.money;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class RechargeMoneyActivity$$ViewBinder<T extends RechargeMoneyActivity> implements ButterKnife.ViewBinder<T> {
 
 /**
  * A missing id makes findRequiredView throw, and a wrong view type makes castView throw. Each id
  * and type here must therefore match both the layout and the activity's field declarations.
  */
 @Override
 public void bind(final ButterKnife.Finder finder, final T target, Object source){
  View view;
  view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
  target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");

  view = (View) finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
  target.editPhone = (EditText) finder.castView(view, R.id.edit_phone, "field 'editPhone'");

  view = (View) finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
  target.cbZhifubao = (CheckBox) finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");

  view = (View) finder.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
  target.llZhifubao = (LinearLayout) finder.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'");
  // DebouncingOnClickListener ignores a repeat click that arrives before the first one is handled,
  // so the shared onClick sees one tap at a time.
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });

  view = (View) finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
  target.cbWeixin = (CheckBox) finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");

  view = (View) finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
  target.llWeixin = (LinearLayout) finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });

  view = (View) finder.findRequiredView(source, R.id.cb_bank, "field 'cbBank'");
  target.cbBank = (CheckBox) finder.castView(view, R.id.cb_bank, "field 'cbBank'");

  view = (View) finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
  target.llBank = (LinearLayout) finder.castView(view, R.id.ll_bank, "field 'llBank'");
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });

  view = (View) finder.findRequiredView(source, R.id.tv_user_balance, "field 'tvUserBalance'");
  target.tvUserBalance = (TextView) finder.castView(view, R.id.tv_user_balance, "field 'tvUserBalance'");

  view = (View) finder.findRequiredView(source, R.id.cb_card, "field 'cbCard'");
  target.cbCard = (CheckBox) finder.castView(view, R.id.cb_card, "field 'cbCard'");

  // ll_card gets no click listener, so tapping it does nothing; onInitView also hides it.
  view = (View) finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
  target.llCard = (LinearLayout) finder.castView(view, R.id.ll_card, "field 'llCard'");

  // This listener starts payment: target.onClick checks the entered amount and then calls payTrue.
  view = (View) finder.findRequiredView(source, R.id.btn_regiser, "field 'btnRegiser' and method 'onClick'");
  target.btnRegiser = (Button) finder.castView(view, R.id.btn_regiser, "field 'btnRegiser'");
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });

  view = (View) finder.findRequiredView(source, R.id.activity_recharge_money, "field 'activityRechargeMoney'");
  target.activityRechargeMoney = (RelativeLayout) finder.castView(view, R.id.activity_recharge_money, "field 'activityRechargeMoney'");
  } 

 /**
  * This sets each field bound above to null. Any view added to bind must be added here as well, or
  * the activity keeps a reference to it.
  */
 @Override
 public void unbind(T target){
  target.topTitle = null;
  target.editPhone = null;
  target.cbZhifubao = null;
  target.llZhifubao = null;
  target.cbWeixin = null;
  target.llWeixin = null;
  target.cbBank = null;
  target.llBank = null;
  target.tvUserBalance = null;
  target.cbCard = null;
  target.llCard = null;
  target.btnRegiser = null;
  target.activityRechargeMoney = null;
  }
}
