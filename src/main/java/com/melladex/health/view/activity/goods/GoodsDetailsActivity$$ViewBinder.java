/*
 * Connects GoodsDetailsActivity's view fields to the views of its layout and sends clicks on eight
 * of those views to the activity's single onClick method. For each id, bind looks the view up in
 * source through the Finder, casts it to the field's type and assigns it. For the clickable ids it
 * also attaches a listener that passes the clicked view on to the activity. unbind later sets the
 * same 27 fields back to null.
 */
package com.melladex.health.view.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.youth.banner.Banner;

/**
 * T is bounded by GoodsDetailsActivity, so the binder can write that activity's package-private
 * fields directly. This only compiles because the binder sits in the same package.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view
   * has a different type than the field. The quoted text names the field in that error. Because
   * lookups run in order, a failure partway leaves earlier fields assigned and later ones
   * untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and is reassigned just before each listener is
    // attached, so each listener goes on the view found immediately above it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.lay_collect, "field 'layCollect' and method 'onClick'");
    target.layCollect = finder.castView(view, R.id.lay_collect, "field 'layCollect'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables
    // clicking on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // p0 is the clicked view. onClick branches on its id, which is why the same one-line
        // forwarding serves all eight listeners.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onClick'");
    target.btn_buy = finder.castView(view, R.id.btn_buy, "field 'btn_buy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_goods_category_name, "field 'tv_goods_category_name'");
    target.tv_goods_category_name = finder.castView(view, R.id.tv_goods_category_name, "field 'tv_goods_category_name'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_collect_number, "field 'tvCollectNumber'");
    target.tvCollectNumber = finder.castView(view, R.id.tv_collect_number, "field 'tvCollectNumber'");
    view = finder.findRequiredView(source, R.id.lay_good_desc, "field 'layGoodDesc' and method 'onClick'");
    target.layGoodDesc = finder.castView(view, R.id.lay_good_desc, "field 'layGoodDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_appointment_time, "field 'layAppointmentTime' and method 'onClick'");
    target.layAppointmentTime = finder.castView(view, R.id.lay_appointment_time, "field 'layAppointmentTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_comment, "field 'layComment'");
    target.layComment = finder.castView(view, R.id.lay_comment, "field 'layComment'");
    view = finder.findRequiredView(source, R.id.lay_new_comments, "field 'lay_new_comments'");
    target.lay_new_comments = finder.castView(view, R.id.lay_new_comments, "field 'lay_new_comments'");
    view = finder.findRequiredView(source, R.id.btn_all_comment, "field 'btn_all_comment' and method 'onClick'");
    target.btn_all_comment = finder.castView(view, R.id.btn_all_comment, "field 'btn_all_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_technician_info, "field 'lay_technician_info' and method 'onClick'");
    // The field is declared as a plain View, so no cast is needed and the found view is assigned
    // directly.
    target.lay_technician_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_technician_header, "field 'iv_technician_header'");
    target.iv_technician_header = finder.castView(view, R.id.iv_technician_header, "field 'iv_technician_header'");
    view = finder.findRequiredView(source, R.id.tv_technician_category_name, "field 'tv_technician_category_name'");
    target.tv_technician_category_name = finder.castView(view, R.id.tv_technician_category_name, "field 'tv_technician_category_name'");
    view = finder.findRequiredView(source, R.id.tv_technician_name, "field 'tvTechnicianName'");
    target.tvTechnicianName = finder.castView(view, R.id.tv_technician_name, "field 'tvTechnicianName'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_manyi, "field 'tvManyi'");
    target.tvManyi = finder.castView(view, R.id.tv_manyi, "field 'tvManyi'");
    view = finder.findRequiredView(source, R.id.layBottom, "field 'layBottom'");
    target.layBottom = finder.castView(view, R.id.layBottom, "field 'layBottom'");
    view = finder.findRequiredView(source, R.id.rl_hearder, "field 'rlHearder'");
    target.rlHearder = finder.castView(view, R.id.rl_hearder, "field 'rlHearder'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fx, "field 'ivFx' and method 'onClick'");
    target.ivFx = finder.castView(view, R.id.iv_fx, "field 'ivFx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_appointment_time, "field 'ivAppointmentTime'");
    target.ivAppointmentTime = finder.castView(view, R.id.iv_appointment_time, "field 'ivAppointmentTime'");
    view = finder.findRequiredView(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'");
    target.tvAppointmentTime = finder.castView(view, R.id.tv_appointment_time, "field 'tvAppointmentTime'");
  }

  /**
   * Fields are cleared in the same order bind set them, and unbind only drops the activity's
   * references. The click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivCollect = null;
    target.tvCollect = null;
    target.layCollect = null;
    target.btn_buy = null;
    target.banner = null;
    target.tv_goods_category_name = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvCollectNumber = null;
    target.layGoodDesc = null;
    target.layAppointmentTime = null;
    target.layComment = null;
    target.lay_new_comments = null;
    target.btn_all_comment = null;
    target.lay_technician_info = null;
    target.iv_technician_header = null;
    target.tv_technician_category_name = null;
    target.tvTechnicianName = null;
    target.rbStar = null;
    target.tvManyi = null;
    target.layBottom = null;
    target.rlHearder = null;
    target.ivBack = null;
    target.ivFx = null;
    target.ivAppointmentTime = null;
    target.tvAppointmentTime = null;
  }
}
