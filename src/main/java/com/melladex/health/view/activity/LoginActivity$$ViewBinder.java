/*
 * Binds the login screen's views by id into LoginActivity's fields, and sends clicks on seven of
 * them to its single onClick. unbind clears the same ten fields. Each lookup uses the finder's
 * findRequiredView and castView, and the quoted description names the field in the error raised
 * when an id is missing. Each clickable view gets a DebouncingOnClickListener, which filters rapid
 * repeated taps before they reach onClick.
 */
package com.melladex.health.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup, so each setOnClickListener call attaches to the
   * view found just before it. Every id here is required, so bind fails as soon as the layout
   * lacks any of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
    target.ivSwitch = finder.castView(view, R.id.iv_switch, "field 'ivSwitch'");
    // All seven listeners forward the same way, and LoginActivity.onClick tells the views apart by
    // getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lognin_wx, "field 'ivLogninWx' and method 'onClick'");
    target.ivLogninWx = finder.castView(view, R.id.iv_lognin_wx, "field 'ivLogninWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_sina, "field 'ivLoginSina' and method 'onClick'");
    target.ivLoginSina = finder.castView(view, R.id.iv_login_sina, "field 'ivLoginSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onClick'");
    target.ivLoginQq = finder.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields get no listener. Their text is read only when the login button is
    // clicked.
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUserName'");
    target.editUserName = finder.castView(view, R.id.edit_username, "field 'editUserName'");
    view = finder.findRequiredView(source, R.id.edit_passwrod, "field 'editPasswrod'");
    target.editPasswrod = finder.castView(view, R.id.edit_passwrod, "field 'editPasswrod'");
  }

  /**
   * Nulls each field that bind set, in the same order, so the target stops holding the views. The
   * click listeners are not removed from the views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.ivSwitch = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;
    target.ivLogninWx = null;
    target.ivLoginSina = null;
    target.ivLoginQq = null;
    target.editUserName = null;
    target.editPasswrod = null;
  }
}
