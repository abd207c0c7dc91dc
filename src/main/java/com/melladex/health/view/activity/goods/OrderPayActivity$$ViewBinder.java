/*
 * Connects OrderPayActivity's view fields and click handling to an inflated layout. bind looks up
 * each of sixteen views by resource id in source, casts it to the field's declared type and stores
 * it on the target. Five of them, the four payment rows and the pay button, also get a click
 * listener that forwards to target.onClick, which tells them apart by view id. unbind clears the
 * same sixteen fields, so it undoes bind and belongs after it.
 */
package com.melladex.health.view.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each setOnClickListener below
        // attaches to whatever view was found most recently; a new listener must stay directly
        // after its own findRequiredView call.
        View view;
        // findRequiredView stops binding with an error that quotes the description text when the
        // id is not in the layout, so every id here must exist in the layout this screen inflates.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        // castView checks the found view against the field's type, here MyTitleView, and fails
        // with the same description on a mismatch.
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'");
        target.tvCountDown = finder.castView(view, R.id.tv_count_down, "field 'tvCountDown'");
        view = finder.findRequiredView(source, R.id.lay_count_down, "field 'layCountDown'");
        target.layCountDown = finder.castView(view, R.id.lay_count_down, "field 'layCountDown'");
        view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
        target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
        target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
        view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
        target.cbZhifubao = finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
        // The description names both the field and onClick because this row is also wired to the
        // shared click handler just below.
        view = finder.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onClick'");
        target.llZhifubao = finder.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'");
        // DebouncingOnClickListener drops clicks that arrive before its reset has run on the main
        // thread, so a fast double tap on a row reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
        target.cbWeixin = finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");
        view = finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onClick'");
        target.llWeixin = finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_bank, "field 'cbBank'");
        target.cbBank = finder.castView(view, R.id.cb_bank, "field 'cbBank'");
        view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
        target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_card, "field 'cbCard'");
        target.cbCard = finder.castView(view, R.id.cb_card, "field 'cbCard'");
        view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onClick'");
        target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pay button shares the same handler, and the activity's onClick decides by view id
        // whether to change method or start payment, so the debounce also stops one quick double
        // tap from starting two payments.
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
        target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_user_balance, "field 'tv_user_balance'");
        target.tv_user_balance = finder.castView(view, R.id.tv_user_balance, "field 'tv_user_balance'");
        view = finder.findRequiredView(source, R.id.countDownView, "field 'countDownView'");
        target.countDownView = finder.castView(view, R.id.countDownView, "field 'countDownView'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the activity keeps no view references after unbinding; any
        // later use of these fields sees null.
        target.topTitle = null;
        target.tvCountDown = null;
        target.layCountDown = null;
        target.tvSum = null;
        target.tvPayMoney = null;
        target.cbZhifubao = null;
        target.llZhifubao = null;
        target.cbWeixin = null;
        target.llWeixin = null;
        target.cbBank = null;
        target.llBank = null;
        target.cbCard = null;
        target.llCard = null;
        target.btnPay = null;
        target.tv_user_balance = null;
        target.countDownView = null;
    }
}
