package com.melladex.health.view.activity.goods.Order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

/**
 * Binds ReturnReasonActivity's views and click handlers from the layout.
 */
public class ReturnReasonActivity$$ViewBinder<T extends ReturnReasonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // layout. All these views must exist.
        view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = (View) finder.findRequiredView(source, R.id.recly_view_return_reason_list, "field 'reclyView'");
        target.reclyView = (RecyclerView) finder.castView(view, R.id.recly_view_return_reason_list, "field 'reclyView'");
        view = (View) finder.findRequiredView(source, R.id.iv_return_pay, "field 'ivReturnPay'");
        target.ivReturnPay = (ImageView) finder.castView(view, R.id.iv_return_pay, "field 'ivReturnPay'");
        view = (View) finder.findRequiredView(source, R.id.lay_return_pay, "field 'layReturnPay' and method 'onClick'");
        target.layReturnPay = (LinearLayout) finder.castView(view, R.id.lay_return_pay, "field 'layReturnPay'");
        // The debouncing listener drops a second click posted before the first has been handled.
        // All three clickable views share target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.iv_return_yue, "field 'ivReturnYue'");
        target.ivReturnYue = (ImageView) finder.castView(view, R.id.iv_return_yue, "field 'ivReturnYue'");
        view = (View) finder.findRequiredView(source, R.id.lay_return_yue, "field 'layReturnYue' and method 'onClick'");
        target.layReturnYue = (LinearLayout) finder.castView(view, R.id.lay_return_yue, "field 'layReturnYue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btn_return, "field 'btnReturn' and method 'onClick'");
        target.btnReturn = (Button) finder.castView(view, R.id.btn_return, "field 'btnReturn'");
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
