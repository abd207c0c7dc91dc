/*
 * Binds the splash image and the skip text view into SplashActivity's fields, and fails with the
 * quoted description if either id is missing. unbind nulls both fields again. No listeners are set
 * here, because SplashActivity attaches its own.
 */
package com.melladex.health.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_view, "field 'splashView'");
    target.splashView = finder.castView(view, R.id.splash_view, "field 'splashView'");
    view = finder.findRequiredView(source, R.id.tv_tiaoguo, "field 'tvTiaoguo'");
    target.tvTiaoguo = finder.castView(view, R.id.tv_tiaoguo, "field 'tvTiaoguo'");
  }

  @Override public void unbind(T target) {
    target.splashView = null;
    target.tvTiaoguo = null;
  }
}
