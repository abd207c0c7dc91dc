/*
 * Connects ReturnReasonActivity's fields to the views of its inflated layout and wires its click
 * handler. bind looks up each view by id, casts it to the field's type and stores it on the
 * target. The pay layout, the balance layout and the return button also get a
 * DebouncingOnClickListener that forwards to target.onClick, which switches on the view id. unbind
 * nulls all seven fields again, so activity code that runs later must check for null, as handleMsg
 * does with reclyView.
 */
package com.melladex.health.view.activity.goods.Order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class ReturnReasonActivity$$ViewBinder<T extends ReturnReasonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error that names the description text if the id is absent
        // from source, so each of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.recly_view_return_reason_list, "field 'reclyView'");
        target.reclyView = finder.castView(view, R.id.recly_view_return_reason_list, "field 'reclyView'");
        view = finder.findRequiredView(source, R.id.iv_return_pay, "field 'ivReturnPay'");
        target.ivReturnPay = finder.castView(view, R.id.iv_return_pay, "field 'ivReturnPay'");
        view = finder.findRequiredView(source, R.id.lay_return_pay, "field 'layReturnPay' and method 'onClick'");
        target.layReturnPay = finder.castView(view, R.id.lay_return_pay, "field 'layReturnPay'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // cleared on the next main-loop pass, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_return_yue, "field 'ivReturnYue'");
        target.ivReturnYue = finder.castView(view, R.id.iv_return_yue, "field 'ivReturnYue'");
        view = finder.findRequiredView(source, R.id.lay_return_yue, "field 'layReturnYue' and method 'onClick'");
        target.layReturnYue = finder.castView(view, R.id.lay_return_yue, "field 'layReturnYue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
        target.btnReturn = finder.castView(view, R.id.btn_return, "field 'btnReturn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.topTitle = null;
        target.reclyView = null;
        target.ivReturnPay = null;
        target.layReturnPay = null;
        target.ivReturnYue = null;
        target.layReturnYue = null;
        target.btnReturn = null;
    }
}
