/*
 * Wires the views of the technician profile layout into the activity's fields and sends taps on
 * its clickable views to the activity's onClick. bind looks up each view by resource id in the
 * given source, casts it to the field's widget type and stores it. Five of the views also get a
 * click listener that passes the tapped view to target.onClick, which tells them apart by id.
 * unbind only clears the stored fields, so the fields are usable only between a bind and the next
 * unbind.
 */
package com.melladex.health.view.activity.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

/**
 * Generic over the activity type, so a subclass of the activity can be bound the same way; it
 * keeps no state of its own, so one instance can serve any number of targets.
 */
public class TechnicianInfoActivity$$ViewBinder<T extends com.melladex.health.view.activity.goods.TechnicianInfoActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	    // One local is reused for every lookup; findRequiredView fails with the quoted description
	    // when the layout lacks the id, so a missing view stops binding there instead of leaving a
	    // null field.
	    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    // castView checks the found view against the field's type, so a layout that uses another
    // widget class for this id fails here, with the field named in the message.
    target.iv_bg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'iv_bg'");

    view = (View) finder.findRequiredView(source, R.id.tv_fensi_number, "field 'tvFensiNumber'");
    target.tvFensiNumber = (TextView) finder.castView(view, R.id.tv_fensi_number, "field 'tvFensiNumber'");

    view = (View) finder.findRequiredView(source, R.id.btn_guanzhu, "field 'btnGuanzhu' and method 'onClick'");
    target.btnGuanzhu = (Button) finder.castView(view, R.id.btn_guanzhu, "field 'btnGuanzhu'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = (ImageView) finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");

    view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");

    view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'ivSex'");

    view = (View) finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tvSign'");

    view = (View) finder.findRequiredView(source, R.id.iv_user_back, "field 'ivUserBack' and method 'onClick'");
    target.ivUserBack = (ImageView) finder.castView(view, R.id.iv_user_back, "field 'ivUserBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_all_item_line, "field 'tvAllItemLine'");
    target.tvAllItemLine = (TextView) finder.castView(view, R.id.tv_all_item_line, "field 'tvAllItemLine'");

    view = (View) finder.findRequiredView(source, R.id.lay_poster, "field 'layPoster' and method 'onClick'");
    target.layPoster = (LinearLayout) finder.castView(view, R.id.lay_poster, "field 'layPoster'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_comment_line, "field 'tvCommentLine'");
    target.tvCommentLine = (TextView) finder.castView(view, R.id.tv_comment_line, "field 'tvCommentLine'");

    view = (View) finder.findRequiredView(source, R.id.lay_video, "field 'layVideo' and method 'onClick'");
    target.layVideo = (LinearLayout) finder.castView(view, R.id.lay_video, "field 'layVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = (View) finder.findRequiredView(source, R.id.tv_youhui_card_line, "field 'tvYouhuiCardLine'");
    target.tvYouhuiCardLine = (TextView) finder.castView(view, R.id.tv_youhui_card_line, "field 'tvYouhuiCardLine'");

    view = (View) finder.findRequiredView(source, R.id.lay_card, "field 'layCard' and method 'onClick'");
    target.layCard = (LinearLayout) finder.castView(view, R.id.lay_card, "field 'layCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Field and id names differ here; the cast still requires the layout element to be a
    // ViewPager.
    view = (View) finder.findRequiredView(source, R.id.pvr_groupbuy_user_pager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.pvr_groupbuy_user_pager, "field 'viewpager'");

    view = (View) finder.findRequiredView(source, R.id.pop_headimg_layout, "field 'popHeadimgLayout'");
    target.popHeadimgLayout = (LinearLayout) finder.castView(view, R.id.pop_headimg_layout, "field 'popHeadimgLayout'");
  }

  /**
   * Only the sixteen fields are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.iv_bg = null;
    target.tvFensiNumber = null;
    target.btnGuanzhu = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivSex = null;
    target.tvSign = null;
    target.ivUserBack = null;
    target.tvAllItemLine = null;
    target.layPoster = null;
    target.tvCommentLine = null;
    target.layVideo = null;
    target.tvYouhuiCardLine = null;
    target.layCard = null;
    target.viewpager = null;
    target.popHeadimgLayout = null;
  }
}
