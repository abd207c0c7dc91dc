/*
 * Connects AboutOursActivity's annotated fields to the views of its layout and wires the two
 * clickable rows to the activity's onClick. bind looks up each id in source through the finder,
 * casts the view to the field's type and stores it on the target. unbind sets the same fields back
 * to null, so bind must run before any of these fields are read.
 */
package com.melladex.health.view.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class AboutOursActivity$$ViewBinder<T extends AboutOursActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings are what the finder reports when a required view is missing
   * from source or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'mMyTitleView'");
    target.mMyTitleView = finder.castView(view, R.id.top_title, "field 'mMyTitleView'");
    view = finder.findRequiredView(source, R.id.iv_about_logo, "field 'ivAboutLogo'");
    target.ivAboutLogo = finder.castView(view, R.id.iv_about_logo, "field 'ivAboutLogo'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_app_desc, "field 'tvAppDesc'");
    target.tvAppDesc = finder.castView(view, R.id.tv_app_desc, "field 'tvAppDesc'");
    view = finder.findRequiredView(source, R.id.lay_user_xieyi, "field 'layUserXieyi' and method 'onClick'");
    target.layUserXieyi = finder.castView(view, R.id.lay_user_xieyi, "field 'layUserXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_copyright, "field 'layCopyright' and method 'onClick'");
    target.layCopyright = finder.castView(view, R.id.lay_copyright, "field 'layCopyright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, including the two click rows. Listeners already set on the
   * views themselves are not touched here.
   */
  @Override public void unbind(T target) {
    target.iv_img = null;
    target.mMyTitleView = null;
    target.ivAboutLogo = null;
    target.tvVersion = null;
    target.tvAppDesc = null;
    target.layUserXieyi = null;
    target.layCopyright = null;
  }
}
