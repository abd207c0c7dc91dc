/*
 * Connects the order details screen's view fields to the views in its layout, and clears them
 * again. bind looks up each field's view by resource id in source and assigns it to the matching
 * field of target. It casts the view to the field's declared type first, except for fields that
 * are declared as a plain View. unbind sets every field that bind assigned back to null. The
 * activity relies on ButterKnife.bind(this) having run before any of these fields are read.
 */
package com.melladex.health.view.activity.goods.Order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

/**
 * The type parameter lets the same binder serve GoodsOrderDetailsActivity or a subclass of it.
 * Each field is assigned directly as target.x, so the activity's fields must not be private, and
 * this class must stay in the same package as the activity.
 */
public class GoodsOrderDetailsActivity$$ViewBinder<T extends GoodsOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is where views are looked up, such as the activity itself. Every lookup uses
     * findRequiredView, so a layout that lacks any of these ids makes binding fail. The quoted
     * field name in each call is the text used in that failure message. Nothing is bound lazily:
     * all fields are set before bind returns.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view variable is reused for every lookup. It only carries a found view into the
        // castView call on the next line.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        // castView converts the found view to the field's type, which is inferred here as
        // MyTitleView. A layout view of another class fails at this point with the field name, not
        // later at first use.
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.tv_fuwu_djs, "field 'tvFuwuDjs'");
        target.tvFuwuDjs = finder.castView(view, R.id.tv_fuwu_djs, "field 'tvFuwuDjs'");
        view = finder.findRequiredView(source, R.id.lay_fuwu_djs, "field 'layFuwuDjs'");
        target.layFuwuDjs = finder.castView(view, R.id.lay_fuwu_djs, "field 'layFuwuDjs'");
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.tv_fuwu_code, "field 'tvFuwuCode'");
        target.tvFuwuCode = finder.castView(view, R.id.tv_fuwu_code, "field 'tvFuwuCode'");
        // tv_pay_djs is bound as a CountdownView, not a TextView, because the field tvPayDjs has
        // that type. The activity calls start, stop and setOnCountdownEndListener on it, so the
        // layout element must be that widget.
        view = finder.findRequiredView(source, R.id.tv_pay_djs, "field 'tvPayDjs'");
        target.tvPayDjs = finder.castView(view, R.id.tv_pay_djs, "field 'tvPayDjs'");
        view = finder.findRequiredView(source, R.id.lay_pay_djs, "field 'layPayDjs'");
        target.layPayDjs = finder.castView(view, R.id.lay_pay_djs, "field 'layPayDjs'");
        view = finder.findRequiredView(source, R.id.tv_contacts_info, "field 'tvContactsInfo'");
        target.tvContactsInfo = finder.castView(view, R.id.tv_contacts_info, "field 'tvContactsInfo'");
        view = finder.findRequiredView(source, R.id.tv_fuwu_time, "field 'tvFuwuTime'");
        target.tvFuwuTime = finder.castView(view, R.id.tv_fuwu_time, "field 'tvFuwuTime'");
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
        view = finder.findRequiredView(source, R.id.iv_good_img, "field 'ivGoodImg'");
        target.ivGoodImg = finder.castView(view, R.id.iv_good_img, "field 'ivGoodImg'");
        view = finder.findRequiredView(source, R.id.tv_good_desc, "field 'tvGoodDesc'");
        target.tvGoodDesc = finder.castView(view, R.id.tv_good_desc, "field 'tvGoodDesc'");
        view = finder.findRequiredView(source, R.id.tv_new_price, "field 'tvNewPrice'");
        target.tvNewPrice = finder.castView(view, R.id.tv_new_price, "field 'tvNewPrice'");
        view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
        view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
        target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
        target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
        // goodsLine is declared as a plain View, so the found view is assigned without a castView
        // step. The same holds for the two comment divider fields and lay_commnet below.
        target.goodsLine = finder.findRequiredView(source, R.id.goods_line, "field 'goodsLine'");
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
        target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
        view = finder.findRequiredView(source, R.id.lay_pay_money, "field 'layPayMoney'");
        target.layPayMoney = finder.castView(view, R.id.lay_pay_money, "field 'layPayMoney'");
        view = finder.findRequiredView(source, R.id.tv_youhui_card, "field 'tvYouhuiCard'");
        target.tvYouhuiCard = finder.castView(view, R.id.tv_youhui_card, "field 'tvYouhuiCard'");
        view = finder.findRequiredView(source, R.id.lay_youhui_card, "field 'layYouhuiCard'");
        target.layYouhuiCard = finder.castView(view, R.id.lay_youhui_card, "field 'layYouhuiCard'");
        target.layCommnetLine = finder.findRequiredView(source, R.id.lay_commnet_line, "field 'layCommnetLine'");
        // lay_commnet is the whole comment block. The activity only switches its visibility, so a
        // plain View is enough.
        target.lay_commnet = finder.findRequiredView(source, R.id.lay_commnet, "field 'lay_commnet'");
        view = finder.findRequiredView(source, R.id.iv_comment_user_header, "field 'ivCommentUserHeader'");
        target.ivCommentUserHeader = finder.castView(view, R.id.iv_comment_user_header, "field 'ivCommentUserHeader'");
        view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
        target.tvCommentUserName = finder.castView(view, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
        view = finder.findRequiredView(source, R.id.tv_comment_type, "field 'tvCommentType'");
        target.tvCommentType = finder.castView(view, R.id.tv_comment_type, "field 'tvCommentType'");
        view = finder.findRequiredView(source, R.id.rb_comment_star, "field 'rbCommentStar'");
        // rb_comment_star is cast to a RatingBar. Note that tv_comment_star, on the next lookup,
        // is a separate TextView.
        target.rbCommentStar = finder.castView(view, R.id.rb_comment_star, "field 'rbCommentStar'");
        view = finder.findRequiredView(source, R.id.tv_comment_star, "field 'tv_comment_star'");
        target.tv_comment_star = finder.castView(view, R.id.tv_comment_star, "field 'tv_comment_star'");
        view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
        target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
        view = finder.findRequiredView(source, R.id.lay_content_tupian, "field 'layContentTupian'");
        target.layContentTupian = finder.castView(view, R.id.lay_content_tupian, "field 'layContentTupian'");
        target.comnetLine = finder.findRequiredView(source, R.id.comnet_line, "field 'comnetLine'");
        view = finder.findRequiredView(source, R.id.tv_order_code, "field 'tvOrderCode'");
        target.tvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'tvOrderCode'");
        view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        target.tvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'tvOrderCreateTime'");
        // The three buttons are bound in the same way. The activity assigns their text and click
        // listeners per order status each time the data loads, not here.
        view = finder.findRequiredView(source, R.id.btn_two, "field 'btnTwo'");
        target.btnTwo = finder.castView(view, R.id.btn_two, "field 'btnTwo'");
        view = finder.findRequiredView(source, R.id.btn_three, "field 'btnThree'");
        target.btnThree = finder.castView(view, R.id.btn_three, "field 'btnThree'");
        view = finder.findRequiredView(source, R.id.btn_four, "field 'btnFour'");
        target.btnFour = finder.castView(view, R.id.btn_four, "field 'btnFour'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity stops holding its views
     * after it is unbound. Any field added to bind needs a matching null here.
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
        target.tvOverTime = null;
        target.layOverTime = null;
        target.tvFuwuAddr = null;
        target.ivTechnicianHeader = null;
        target.tvTechnicianName = null;
        target.ivGoodImg = null;
        target.tvGoodDesc = null;
        target.tvNewPrice = null;
        target.tvGoodName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsNum = null;
        target.goodsLine = null;
        target.tvPayMoney = null;
        target.layPayMoney = null;
        target.tvYouhuiCard = null;
        target.layYouhuiCard = null;
        target.layCommnetLine = null;
        target.lay_commnet = null;
        target.ivCommentUserHeader = null;
        target.tvCommentUserName = null;
        target.tvCommentTime = null;
        target.tvCommentType = null;
        target.rbCommentStar = null;
        target.tv_comment_star = null;
        target.tvCommentContent = null;
        target.layContentTupian = null;
        target.comnetLine = null;
        target.tvOrderCode = null;
        target.tvOrderCreateTime = null;
        target.btnTwo = null;
        target.btnThree = null;
        // After this line no bound field may be used. A late reply that touches these fields would
        // meet null.
        target.btnFour = null;
    }
}
