/*
 * Connects each view field of RefundGoodsOrderDetailsActivity to its view in the inflated layout,
 * and later releases those references. The bind method looks up every id through the ButterKnife
 * finder, casts the view to the field's declared type, and stores it directly on the target. The
 * unbind method clears the same 46 fields in the same order. Binding must finish before the
 * activity reads any of these fields. After unbind, every one of them reads as null.
 */
package com.melladex.health.view.activity.goods.Order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

/**
 * Sits in the activity's package because it writes the activity's package-private fields directly.
 * The bound T extends the activity, so a subclass of that activity can be passed to the same
 * binder. ButterKnife.bind(this) in the activity's onCreate locates this class by the $$ViewBinder
 * suffix on the activity's class name.
 */
public class RefundGoodsOrderDetailsActivity$$ViewBinder<T extends RefundGoodsOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object whose views are searched; when called through ButterKnife.bind(this)
   * it is the activity itself. Lookups run in declaration order. If one id fails, the exception
   * stops the method, and only the fields before it have been assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout. The quoted text only names the
    // field in that error message, so it must stay in step with the field name for the message to
    // be useful.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    // castView checks the found view against the field's declared type, here MyTitleView, and
    // throws rather than assigning a view of another class.
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_djs, "field 'tvFuwuDjs'");
    target.tvFuwuDjs = finder.castView(view, R.id.tv_fuwu_djs, "field 'tvFuwuDjs'");
    view = finder.findRequiredView(source, R.id.lay_fuwu_djs, "field 'layFuwuDjs'");
    target.layFuwuDjs = finder.castView(view, R.id.lay_fuwu_djs, "field 'layFuwuDjs'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_code, "field 'tvFuwuCode'");
    target.tvFuwuCode = finder.castView(view, R.id.tv_fuwu_code, "field 'tvFuwuCode'");
    // tvPayDjs is a CountdownView field despite its tv prefix, so the layout's tv_pay_djs must be
    // that widget or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_pay_djs, "field 'tvPayDjs'");
    target.tvPayDjs = finder.castView(view, R.id.tv_pay_djs, "field 'tvPayDjs'");
    view = finder.findRequiredView(source, R.id.lay_pay_djs, "field 'layPayDjs'");
    target.layPayDjs = finder.castView(view, R.id.lay_pay_djs, "field 'layPayDjs'");
    view = finder.findRequiredView(source, R.id.tv_contacts_info, "field 'tvContactsInfo'");
    target.tvContactsInfo = finder.castView(view, R.id.tv_contacts_info, "field 'tvContactsInfo'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_time, "field 'tvFuwuTime'");
    target.tvFuwuTime = finder.castView(view, R.id.tv_fuwu_time, "field 'tvFuwuTime'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_time_title, "field 'tv_fuwu_time_title'");
    target.tv_fuwu_time_title = finder.castView(view, R.id.tv_fuwu_time_title, "field 'tv_fuwu_time_title'");
    view = finder.findRequiredView(source, R.id.tv_over_time, "field 'tvOverTime'");
    target.tvOverTime = finder.castView(view, R.id.tv_over_time, "field 'tvOverTime'");
    view = finder.findRequiredView(source, R.id.lay_over_time, "field 'layOverTime'");
    target.layOverTime = finder.castView(view, R.id.lay_over_time, "field 'layOverTime'");
    view = finder.findRequiredView(source, R.id.tv_fuwu_addr, "field 'tvFuwuAddr'");
    target.tvFuwuAddr = finder.castView(view, R.id.tv_fuwu_addr, "field 'tvFuwuAddr'");
    view = finder.findRequiredView(source, R.id.iv_technician_header, "field 'ivTechnicianHeader'");
    target.ivTechnicianHeader = finder.castView(view, R.id.iv_technician_header, "field 'ivTechnicianHeader'");
    view = finder.findRequiredView(source, R.id.tv_technician_name, "field 'tvTechnicianName'");
    target.tvTechnicianName = finder.castView(view, R.id.tv_technician_name, "field 'tvTechnicianName'");
    // goodsLine is declared as a plain View, so the found view is stored with no cast and any
    // widget type is accepted.
    view = finder.findRequiredView(source, R.id.goods_line, "field 'goodsLine'");
    target.goodsLine = view;
    view = finder.findRequiredView(source, R.id.iv_good_img, "field 'ivGoodImg'");
    target.ivGoodImg = finder.castView(view, R.id.iv_good_img, "field 'ivGoodImg'");
    view = finder.findRequiredView(source, R.id.tv_good_desc, "field 'tvGoodDesc'");
    target.tvGoodDesc = finder.castView(view, R.id.tv_good_desc, "field 'tvGoodDesc'");
    view = finder.findRequiredView(source, R.id.tv_new_price, "field 'tvNewPrice'");
    target.tvNewPrice = finder.castView(view, R.id.tv_new_price, "field 'tvNewPrice'");
    view = finder.findRequiredView(source, R.id.tv_group_foodsnums, "field 'tvGroupFoodsnums'");
    target.tvGroupFoodsnums = finder.castView(view, R.id.tv_group_foodsnums, "field 'tvGroupFoodsnums'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    // layGoodsPriceInfo is a RelativeLayout while the other lay fields here are LinearLayout or
    // View. Changing the container type in the layout means changing the field type too.
    view = finder.findRequiredView(source, R.id.lay_goods_price_info, "field 'layGoodsPriceInfo'");
    target.layGoodsPriceInfo = finder.castView(view, R.id.lay_goods_price_info, "field 'layGoodsPriceInfo'");
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.lay_pay_money, "field 'layPayMoney'");
    target.layPayMoney = finder.castView(view, R.id.lay_pay_money, "field 'layPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_youhui_card, "field 'tvYouhuiCard'");
    target.tvYouhuiCard = finder.castView(view, R.id.tv_youhui_card, "field 'tvYouhuiCard'");
    view = finder.findRequiredView(source, R.id.lay_youhui_card, "field 'layYouhuiCard'");
    target.layYouhuiCard = finder.castView(view, R.id.lay_youhui_card, "field 'layYouhuiCard'");
    // layCommnetLine, layCommnet and comnetLine are plain View fields, so, as with goodsLine, no
    // cast is applied. Their ids keep the spelling used in the layout.
    view = finder.findRequiredView(source, R.id.lay_commnet_line, "field 'layCommnetLine'");
    target.layCommnetLine = view;
    view = finder.findRequiredView(source, R.id.lay_commnet, "field 'layCommnet'");
    target.layCommnet = view;
    view = finder.findRequiredView(source, R.id.iv_comment_user_header, "field 'ivCommentUserHeader'");
    target.ivCommentUserHeader = finder.castView(view, R.id.iv_comment_user_header, "field 'ivCommentUserHeader'");
    view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    target.tvCommentUserName = finder.castView(view, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_type, "field 'tvCommentType'");
    target.tvCommentType = finder.castView(view, R.id.tv_comment_type, "field 'tvCommentType'");
    // rbCommentStar must be a RatingBar in the layout, and the cast fails for any other widget.
    view = finder.findRequiredView(source, R.id.rb_comment_star, "field 'rbCommentStar'");
    target.rbCommentStar = finder.castView(view, R.id.rb_comment_star, "field 'rbCommentStar'");
    view = finder.findRequiredView(source, R.id.tv_comment_star, "field 'tvCommentStar'");
    target.tvCommentStar = finder.castView(view, R.id.tv_comment_star, "field 'tvCommentStar'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.lay_content_tupian, "field 'layContentTupian'");
    target.layContentTupian = finder.castView(view, R.id.lay_content_tupian, "field 'layContentTupian'");
    view = finder.findRequiredView(source, R.id.comnet_line, "field 'comnetLine'");
    target.comnetLine = view;
    view = finder.findRequiredView(source, R.id.lay_refund_reason, "field 'layRefundReason'");
    target.layRefundReason = finder.castView(view, R.id.lay_refund_reason, "field 'layRefundReason'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tv_refund_reason'");
    target.tv_refund_reason = finder.castView(view, R.id.tv_refund_reason, "field 'tv_refund_reason'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    target.tvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
    // Only btnTwo, btnThree and btnFour are bound. The activity sets their text, visibility and
    // click listeners after each data load.
    view = finder.findRequiredView(source, R.id.btn_two, "field 'btnTwo'");
    target.btnTwo = finder.castView(view, R.id.btn_two, "field 'btnTwo'");
    view = finder.findRequiredView(source, R.id.btn_three, "field 'btnThree'");
    target.btnThree = finder.castView(view, R.id.btn_three, "field 'btnThree'");
    view = finder.findRequiredView(source, R.id.btn_four, "field 'btnFour'");
    target.btnFour = finder.castView(view, R.id.btn_four, "field 'btnFour'");
  }

  /**
   * Sets every field assigned in bind back to null, so the activity no longer holds the views. Any
   * later code that reads these fields must expect null. A field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvFuwuDjs = null;
    target.layFuwuDjs = null;
    target.tvOrderStatus = null;
    target.tvFuwuCode = null;
    target.tvPayDjs = null;
    target.layPayDjs = null;
    target.tvContactsInfo = null;
    target.tvFuwuTime = null;
    target.tv_fuwu_time_title = null;
    target.tvOverTime = null;
    target.layOverTime = null;
    target.tvFuwuAddr = null;
    target.ivTechnicianHeader = null;
    target.tvTechnicianName = null;
    target.goodsLine = null;
    target.ivGoodImg = null;
    target.tvGoodDesc = null;
    target.tvNewPrice = null;
    target.tvGroupFoodsnums = null;
    target.tvGoodName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.layGoodsPriceInfo = null;
    target.tvPayMoney = null;
    target.layPayMoney = null;
    target.tvYouhuiCard = null;
    target.layYouhuiCard = null;
    target.layCommnetLine = null;
    target.layCommnet = null;
    target.ivCommentUserHeader = null;
    target.tvCommentUserName = null;
    target.tvCommentTime = null;
    target.tvCommentType = null;
    target.rbCommentStar = null;
    target.tvCommentStar = null;
    target.tvCommentContent = null;
    target.layContentTupian = null;
    target.comnetLine = null;
    target.layRefundReason = null;
    target.tv_refund_reason = null;
    target.tvOrderCode = null;
    target.tvOrderCreateTime = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnFour = null;
  }
}
