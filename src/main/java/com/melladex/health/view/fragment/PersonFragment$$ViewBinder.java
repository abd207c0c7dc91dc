/*
 * Connects PersonFragment's package-private view fields to the inflated layout and sends its
 * tappable rows to one click handler. bind looks up each of the 27 ids in the source, stores each
 * view in the field of the same name, and for the 13 ids listed in PersonFragment's @OnClick it
 * attaches a debounced listener that calls target.onClick with the tapped view. unbind sets the
 * same 27 fields back to null, so code that runs after it must treat those fields as possibly
 * null.
 */
package com.melladex.health.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

/**
 * The type bound T lets one binder serve PersonFragment and any subclass, and it gives direct
 * access to the fields, which is possible because they have default access in the same package.
 */
public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each listener has to be attached before
    // the next lookup overwrites it.
    View view;
    // Every lookup is required: if the layout lacks this id, ButterKnife throws an exception whose
    // message includes the description text, and binding stops at that point.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    // castView converts the found view to the field's declared type, here Button; a view of
    // another class in the layout fails at this step and not later at use.
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Debounced listeners share one enabled flag, so a second tap on any bound view that arrives
    // before the main looper re-enables them is dropped, and two quick taps open only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        // All 13 listeners call the same method, and PersonFragment.onClick tells the rows apart
        // by view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_no, "field 'llLoginNo'");
    target.llLoginNo = finder.castView(view, R.id.ll_login_no, "field 'llLoginNo'");
    // The description keeps the field's own underscore name so that an error names the field as
    // declared.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'onClick'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.rl_invite_friends, "field 'rlInviteFriends' and method 'onClick'");
    target.rlInviteFriends = finder.castView(view, R.id.rl_invite_friends, "field 'rlInviteFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_money, "field 'tvMyMoney'");
    target.tvMyMoney = finder.castView(view, R.id.tv_my_money, "field 'tvMyMoney'");
    view = finder.findRequiredView(source, R.id.rl_my_money, "field 'rlMyMoney' and method 'onClick'");
    target.rlMyMoney = finder.castView(view, R.id.rl_my_money, "field 'rlMyMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onClick'");
    target.rlAddr = finder.castView(view, R.id.rl_addr, "field 'rlAddr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_return_order_num, "field 'tvReturnOrderNum'");
    target.tvReturnOrderNum = finder.castView(view, R.id.tv_return_order_num, "field 'tvReturnOrderNum'");
    view = finder.findRequiredView(source, R.id.rl_return_order, "field 'rlReturnOrder' and method 'onClick'");
    target.rlReturnOrder = finder.castView(view, R.id.rl_return_order, "field 'rlReturnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onClick'");
    target.rlCard = finder.castView(view, R.id.rl_card, "field 'rlCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'onClick'");
    target.rlCollect = finder.castView(view, R.id.rl_collect, "field 'rlCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_recently_viewed, "field 'rlRecentlyViewed' and method 'onClick'");
    target.rlRecentlyViewed = finder.castView(view, R.id.rl_recently_viewed, "field 'rlRecentlyViewed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = finder.castView(view, R.id.rl_setting, "field 'rlSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kefu_phone, "field 'tvKefuPhone'");
    target.tvKefuPhone = finder.castView(view, R.id.tv_kefu_phone, "field 'tvKefuPhone'");
    view = finder.findRequiredView(source, R.id.rl_kefu_phone, "field 'rlKefuPhone' and method 'onClick'");
    target.rlKefuPhone = finder.castView(view, R.id.rl_kefu_phone, "field 'rlKefuPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // Some views, such as this scroll view, the title text and the nav bar, are bound only as
    // fields and get no listener.
    view = finder.findRequiredView(source, R.id.slv_user, "field 'slvUser'");
    target.slvUser = finder.castView(view, R.id.slv_user, "field 'slvUser'");
    view = finder.findRequiredView(source, R.id.tv_navi_top, "field 'tvNaviTop'");
    target.tvNaviTop = finder.castView(view, R.id.tv_navi_top, "field 'tvNaviTop'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onClick'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // Last binding; rltNaviTop is used by PersonFragment from onInitView onward to show or hide
    // the top bar.
    view = finder.findRequiredView(source, R.id.rlt_navi_top, "field 'rltNaviTop'");
    target.rltNaviTop = finder.castView(view, R.id.rlt_navi_top, "field 'rltNaviTop'");
  }

  /**
   * Clears exactly the fields bind assigned. The click listeners stay on the views and still hold
   * target, but because the fields are null the fragment can no longer reach these views.
   */
  @Override public void unbind(T target) {
    target.btnLogin = null;
    target.llLoginNo = null;
    target.iv_bg = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.tvSign = null;
    target.llLogin = null;
    target.rlInviteFriends = null;
    target.tvMyMoney = null;
    target.rlMyMoney = null;
    target.rlAddr = null;
    target.tvReturnOrderNum = null;
    target.rlReturnOrder = null;
    target.tvCardNum = null;
    target.rlCard = null;
    target.tvCollect = null;
    target.rlCollect = null;
    target.rlRecentlyViewed = null;
    target.rlFeedback = null;
    target.rlSetting = null;
    target.tvKefuPhone = null;
    target.rlKefuPhone = null;
    target.slvUser = null;
    target.tvNaviTop = null;
    target.ivMsg = null;
    target.rltNaviTop = null;
  }
}
