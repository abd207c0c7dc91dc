/*
 * Wires AlterBindPhoneNewActivity's annotated fields to the views of its inflated layout, and
 * routes taps on the send-code text and the submit button to its onClick. bind looks up each id
 * with findRequiredView, which fails with the quoted field description when the id is absent, then
 * casts the view to the field's type. unbind clears the same six fields.
 */
package com.melladex.health.view.activity.myinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class AlterBindPhoneNewActivity$$ViewBinder<T extends AlterBindPhoneNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'editPhone'");
    target.editPhone = finder.castView(view, R.id.edit_phone, "field 'editPhone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.tv_send_sms, "field 'tvSendSms' and method 'onClick'");
    target.tvSendSms = finder.castView(view, R.id.tv_send_sms, "field 'tvSendSms'");
    // Both clickable views get their own listener that forwards the tapped view, so onClick can
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_regiser, "field 'btnRegiser' and method 'onClick'");
    target.btnRegiser = finder.castView(view, R.id.btn_regiser, "field 'btnRegiser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.editPhone = null;
    target.editCode = null;
    target.tvSendSms = null;
    target.btnRegiser = null;
    target.activityRegister = null;
  }
}
