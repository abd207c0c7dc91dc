/*
 * Connects AlterPwdActivity's title bar, its three password fields and its confirm button to views
 * in its layout. bind finds each id in source, casts the view and stores it on the target; the
 * finder reports the quoted description if a view is missing. unbind nulls the same five fields.
 * No click listeners are set here, because the activity attaches the button's listener itself in
 * setListeners.
 */
package com.melladex.health.view.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class AlterPwdActivity$$ViewBinder<T extends AlterPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mMyTitleView'");
    target.mMyTitleView = finder.castView(view, R.id.top_title, "field 'mMyTitleView'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'et_old_pwd'");
    target.et_old_pwd = finder.castView(view, R.id.et_old_pwd, "field 'et_old_pwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd1, "field 'et_new_pwd1'");
    target.et_new_pwd1 = finder.castView(view, R.id.et_new_pwd1, "field 'et_new_pwd1'");
    view = finder.findRequiredView(source, R.id.et_new_pwd2, "field 'et_new_pwd2'");
    target.et_new_pwd2 = finder.castView(view, R.id.et_new_pwd2, "field 'et_new_pwd2'");
    view = finder.findRequiredView(source, R.id.btn_alter_pwd_ensure, "field 'btn_alter_pwd_ensure'");
    target.btn_alter_pwd_ensure = finder.castView(view, R.id.btn_alter_pwd_ensure, "field 'btn_alter_pwd_ensure'");
  }

  @Override public void unbind(T target) {
    target.mMyTitleView = null;
    target.et_old_pwd = null;
    target.et_new_pwd1 = null;
    target.et_new_pwd2 = null;
    target.btn_alter_pwd_ensure = null;
  }
}
