/*
 * Ties MessageActivity's title, XRecyclerView and empty-state view to the layout by id in bind,
 * and nulls all three fields in unbind. Each id must be present or bind fails.
 */
package com.melladex.health.view.activity.mess;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class MessageActivity$$ViewBinder<T extends com.melladex.health.view.activity.mess.MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
        target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
        view = finder.findRequiredView(source, R.id.list_no_data_lay, "field 'list_no_data_lay'");
        // The field is a plain View, so the found view is stored without castView.
        target.list_no_data_lay = (View)view;

    }

    @Override
    public void unbind(T target) {
        target.topTitle = null;
        target.reclyView = null;
        target.list_no_data_lay = null;

    }
}
