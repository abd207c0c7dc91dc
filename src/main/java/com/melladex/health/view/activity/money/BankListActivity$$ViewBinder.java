/*
 * Connects the three annotated view fields of a BankListActivity to views in its layout, and
 * disconnects them again. bind looks up each id through the ButterKnife finder and casts the view
 * to the field's type. The description string names the field in the error raised when a required
 * view is missing. unbind sets the same three fields back to null.
 */
package com.melladex.health.view.activity.money;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BankListActivity$$ViewBinder<T extends BankListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.activity_bank_list, "field 'activityBankList'");
    target.activityBankList = finder.castView(view, R.id.activity_bank_list, "field 'activityBankList'");
  }

  @Override
  public void unbind(T target) {
    target.topTitle = null;
    target.reclyView = null;
    target.activityBankList = null;
  }
}
