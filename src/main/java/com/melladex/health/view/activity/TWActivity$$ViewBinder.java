/*
 * Binds TWActivity's title bar and WebView fields: bind looks each view up by id and casts it into
 * its field, and unbind sets both fields back to null.
 */
package com.melladex.health.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class TWActivity$$ViewBinder<T extends com.melladex.health.view.activity.TWActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.top_title, "field 'mMyTitleView'");
    target.mMyTitleView = finder.castView(view, R.id.top_title, "field 'mMyTitleView'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview_'");
    target.webview_ = finder.castView(view, R.id.webview, "field 'webview_'");
  }

  @Override public void unbind(T target) {
    target.mMyTitleView = null;
    target.webview_ = null;
  }
}
