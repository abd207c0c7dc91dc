/*
 * Connects FindPwdActivity's view fields to the views in its layout and sends their clicks to its
 * onClick. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on target. The send-SMS text, the eye icon and the submit button also get click
 * listeners that all forward to the same target.onClick, which then switches on the view id.
 * unbind clears the same eight fields so the activity no longer holds the views, but it leaves the
 * listeners in place.
 */
package com.melladex.health.view.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class FindPwdActivity$$ViewBinder<T extends com.melladex.health.view.activity.register.FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in source, so every id
    // listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings at once.
    view = finder.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onClick'");
    target.tvSendSms = finder.castView(view, R.id.tv_send_sms, "field 'tvSendSms'");
    // DebouncingOnClickListener drops a repeat click that arrives before it re-arms. Together with
    // the activity's setClickable(false) on submit, this keeps a fast double tap from sending the
    // same request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_passwrod, "field 'editPasswrod'");
    target.editPasswrod = finder.castView(view, R.id.edit_passwrod, "field 'editPasswrod'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = finder.castView(view, R.id.iv_switch, "field 'ivSwitch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_regiser, "field 'btnRegiser' and method 'onClick'");
    target.btnRegiser = finder.castView(view, R.id.btn_regiser, "field 'btnRegiser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvSendSms = null;
    target.editPasswrod = null;
    target.ivSwitch = null;
    target.btnRegiser = null;
    target.activityRegister = null;
  }
}
