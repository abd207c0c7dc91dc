/*
 * Binds SettingsActivity's thirteen view fields from a layout source. Taps on eight of them
 * (lay_pwd, iv_push, lay_wel, lay_item_desc, lay_about_us, lay_clear_cache, lay_app_update and
 * logout_btn) go to the activity's single onClick, which dispatches on view id. Every lookup is
 * required, so a missing id or a view of an incompatible type ends binding with an exception that
 * names the field. unbind nulls the same thirteen fields so the activity no longer holds the
 * views.
 */
package com.melladex.health.view.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    // The string is used only in the error message for a failed lookup. A binding described with
    // "and method 'onClick'" also gets a listener below.
    view = finder.findRequiredView(source, R.id.lay_pwd, "field 'layPwd' and method 'onClick'");
    target.layPwd = finder.castView(view, R.id.lay_pwd, "field 'layPwd'");
    // Each clickable view gets its own DebouncingOnClickListener, but all of them forward to the
    // same target.onClick, so a quick double tap reaches it only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // iv_push gets a listener, while lay_push around it is bound as a plain field with none. The
    // activity turns iv_push's clickable flag off to block taps while its request runs.
    view = finder.findRequiredView(source, R.id.iv_push, "field 'ivPush' and method 'onClick'");
    target.ivPush = finder.castView(view, R.id.iv_push, "field 'ivPush'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_push, "field 'layPush'");
    target.layPush = finder.castView(view, R.id.lay_push, "field 'layPush'");
    view = finder.findRequiredView(source, R.id.lay_wel, "field 'layWel' and method 'onClick'");
    target.layWel = finder.castView(view, R.id.lay_wel, "field 'layWel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_item_desc, "field 'layItemDesc' and method 'onClick'");
    target.layItemDesc = finder.castView(view, R.id.lay_item_desc, "field 'layItemDesc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_about_us, "field 'layAboutUs' and method 'onClick'");
    target.layAboutUs = finder.castView(view, R.id.lay_about_us, "field 'layAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // textView, tvClearCache and tvAppUpdate are bound for display only. The activity writes the
    // cache size and the version text into the latter two.
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache'");
    target.tvClearCache = finder.castView(view, R.id.tv_clear_cache, "field 'tvClearCache'");
    view = finder.findRequiredView(source, R.id.lay_clear_cache, "field 'layClearCache' and method 'onClick'");
    target.layClearCache = finder.castView(view, R.id.lay_clear_cache, "field 'layClearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_app_update, "field 'tvAppUpdate'");
    target.tvAppUpdate = finder.castView(view, R.id.tv_app_update, "field 'tvAppUpdate'");
    view = finder.findRequiredView(source, R.id.lay_app_update, "field 'layAppUpdate' and method 'onClick'");
    target.layAppUpdate = finder.castView(view, R.id.lay_app_update, "field 'layAppUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // setOnClickListener also makes the button clickable. The activity's onResume then sets the
    // clickable flag again according to login state.
    view = finder.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onClick'");
    target.logoutBtn = finder.castView(view, R.id.logout_btn, "field 'logoutBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here, and listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.top_title = null;
    target.layPwd = null;
    target.ivPush = null;
    target.layPush = null;
    target.layWel = null;
    target.layItemDesc = null;
    target.layAboutUs = null;
    target.textView = null;
    target.tvClearCache = null;
    target.layClearCache = null;
    target.tvAppUpdate = null;
    target.layAppUpdate = null;
    target.logoutBtn = null;
  }
}
