/*
 * Wires an AccountEditActivity's view fields to the views in its layout, and routes taps on three
 * of them to its onClick. bind looks up each id in source through the finder and casts the found
 * view into the matching field. For the type row, the bank row and the submit button it also
 * installs a listener that forwards the tapped view to target.onClick, so onClick can branch on
 * view.getId(). unbind clears every field that bind set. bind must run before any activity code
 * reads these fields.
 */
package com.melladex.health.view.activity.money;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class AccountEditActivity$$ViewBinder<T extends AccountEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and castView throws when the found
   * view is not of the field's type. The quoted description appears in that error, naming the
   * field and, where present, the click method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its cast, before
    // view is reassigned, so it lands on the same view the field holds.
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onClick'");
    target.rlType = finder.castView(view, R.id.rl_type, "field 'rlType'");
    // The debouncing listener drops a repeat tap that comes before the previous one has been
    // dispatched, then calls target.onClick. target is final so the anonymous class can capture
    // it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank' and method 'onClick'");
    target.rlBank = finder.castView(view, R.id.rl_bank, "field 'rlBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_brank, "field 'editBrank'");
    target.editBrank = finder.castView(view, R.id.edit_brank, "field 'editBrank'");
    view = finder.findRequiredView(source, R.id.edit_owner_name, "field 'editOwnerName'");
    target.editOwnerName = finder.castView(view, R.id.edit_owner_name, "field 'editOwnerName'");
    view = finder.findRequiredView(source, R.id.edit_owner_phone, "field 'editOwnerPhone'");
    target.editOwnerPhone = finder.castView(view, R.id.edit_owner_phone, "field 'editOwnerPhone'");
    view = finder.findRequiredView(source, R.id.edit_number, "field 'editNumber'");
    target.editNumber = finder.castView(view, R.id.edit_number, "field 'editNumber'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.edit_zfb_account, "field 'editZfbAccount'");
    target.editZfbAccount = finder.castView(view, R.id.edit_zfb_account, "field 'editZfbAccount'");
    view = finder.findRequiredView(source, R.id.edit_zfb_name, "field 'editZfbName'");
    target.editZfbName = finder.castView(view, R.id.edit_zfb_name, "field 'editZfbName'");
    view = finder.findRequiredView(source, R.id.ll_zfb, "field 'llZfb'");
    target.llZfb = finder.castView(view, R.id.ll_zfb, "field 'llZfb'");
    view = finder.findRequiredView(source, R.id.edit_wx_account, "field 'editWxAccount'");
    target.editWxAccount = finder.castView(view, R.id.edit_wx_account, "field 'editWxAccount'");
    view = finder.findRequiredView(source, R.id.edit_wx_name, "field 'editWxName'");
    target.editWxName = finder.castView(view, R.id.edit_wx_name, "field 'editWxName'");
    view = finder.findRequiredView(source, R.id.edit_wx_phone, "field 'editWxPhone'");
    target.editWxPhone = finder.castView(view, R.id.edit_wx_phone, "field 'editWxPhone'");
    view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx'");
    target.llWx = finder.castView(view, R.id.ll_wx, "field 'llWx'");
    view = finder.findRequiredView(source, R.id.btn_regiser, "field 'btnRegiser' and method 'onClick'");
    target.btnRegiser = finder.castView(view, R.id.btn_regiser, "field 'btnRegiser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The root layout is bound as well, because AccountEditActivity uses it as the anchor when it
    // shows the withdrawal type popup at the bottom of the screen.
    view = finder.findRequiredView(source, R.id.activity_account_edit, "field 'activityAccountEdit'");
    target.activityAccountEdit = finder.castView(view, R.id.activity_account_edit, "field 'activityAccountEdit'");
  }

  /**
   * Nulls the same nineteen fields in the order bind set them. Only the fields are cleared;
   * listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvType = null;
    target.rlType = null;
    target.tvBank = null;
    target.rlBank = null;
    target.editBrank = null;
    target.editOwnerName = null;
    target.editOwnerPhone = null;
    target.editNumber = null;
    target.llCard = null;
    target.editZfbAccount = null;
    target.editZfbName = null;
    target.llZfb = null;
    target.editWxAccount = null;
    target.editWxName = null;
    target.editWxPhone = null;
    target.llWx = null;
    target.btnRegiser = null;
    target.activityAccountEdit = null;
  }
}
