/*
 * Binds the order page's views from source into the target activity's fields by id and connects
 * four of them to the activity's onClick. Each view is looked up as required and then cast to its
 * field's type, so a view missing from the layout or of the wrong type stops bind with an error.
 * unbind nulls the same 23 fields that bind sets, so bind must run before any of those fields is
 * read.
 */
package com.melladex.health.view.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

/**
 * T may be the order activity or a subclass of it, and every field written below is declared on
 * that activity with package access.
 */
public class MakeGoodsOrderActivity$$ViewBinder<T extends com.melladex.health.view.activity.goods.MakeGoodsOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, here the activity itself; each description string
     * is the text reported if the lookup or cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every binding is a pair: find the view, then cast it to the field's declared type, here
        // the title widget.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        // The description also names onClick because this view gets both a field and a click
        // listener.
        view = finder.findRequiredView(source, R.id.lay_addr, "field 'layAddr' and method 'onClick'");
        target.layAddr = finder.castView(view, R.id.lay_addr, "field 'layAddr'");
        // The debouncing listener drops a second click that arrives before the first click's
        // handling has finished, which limits duplicate page jumps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // All four listeners call the same target.onClick, which tells them apart by view
                // id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_no_addr, "field 'tvNoAddr'");
        target.tvNoAddr = finder.castView(view, R.id.tv_no_addr, "field 'tvNoAddr'");
        view = finder.findRequiredView(source, R.id.lay_has_addr, "field 'layHasAddr'");
        target.layHasAddr = finder.castView(view, R.id.lay_has_addr, "field 'layHasAddr'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_is_def, "field 'tvIsDef'");
        target.tvIsDef = finder.castView(view, R.id.tv_is_def, "field 'tvIsDef'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.iv_good_img, "field 'ivGoodImg'");
        target.ivGoodImg = finder.castView(view, R.id.iv_good_img, "field 'ivGoodImg'");
        view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
        view = finder.findRequiredView(source, R.id.tv_new_price, "field 'tvNewPrice'");
        target.tvNewPrice = finder.castView(view, R.id.tv_new_price, "field 'tvNewPrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
        target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
        view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
        target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
        view = finder.findRequiredView(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'");
        target.tvAppointmentTime = finder.castView(view, R.id.tv_appointment_time, "field 'tvAppointmentTime'");
        // This layout row opens the time picker through onClick.
        view = finder.findRequiredView(source, R.id.lay_appointment_time, "field 'layAppointmentTime' and method 'onClick'");
        target.layAppointmentTime = finder.castView(view, R.id.lay_appointment_time, "field 'layAppointmentTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.tv_cut_card, "field 'tvCutCard'");
        target.tvCutCard = finder.castView(view, R.id.tv_cut_card, "field 'tvCutCard'");
        // This layout row opens the coupon list through onClick.
        view = finder.findRequiredView(source, R.id.lay_cut_card, "field 'layCutCard' and method 'onClick'");
        target.layCutCard = finder.castView(view, R.id.lay_cut_card, "field 'layCutCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_price_title, "field 'tvPriceTitle'");
        target.tvPriceTitle = finder.castView(view, R.id.tv_price_title, "field 'tvPriceTitle'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        // Besides this debounce, makeOrder also makes the button unclickable until the order
        // response arrives.
        view = finder.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onClick'");
        target.btnPost = finder.castView(view, R.id.btn_post, "field 'btnPost'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layBottom has no listener; the activity uses it only as the anchor for the time popup.
        view = finder.findRequiredView(source, R.id.lay_bottom, "field 'layBottom'");
        target.layBottom = finder.castView(view, R.id.lay_bottom, "field 'layBottom'");
    }

    /**
     * unbind clears each field set in bind so the target stops holding view references; the
     * listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.topTitle = null;
        target.layAddr = null;
        target.tvNoAddr = null;
        target.layHasAddr = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvPhone = null;
        target.tvIsDef = null;
        target.tvAddress = null;
        target.ivGoodImg = null;
        target.tvGoodName = null;
        target.tvNewPrice = null;
        target.tvGoodsNum = null;
        target.tvOldPrice = null;
        target.tvAppointmentTime = null;
        target.layAppointmentTime = null;
        target.etRemark = null;
        target.tvCutCard = null;
        target.layCutCard = null;
        target.tvPriceTitle = null;
        target.tvPrice = null;
        target.btnPost = null;
        target.layBottom = null;
    }
}
