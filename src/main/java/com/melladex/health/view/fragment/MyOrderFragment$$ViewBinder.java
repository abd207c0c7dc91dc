/*
 * Looks up the five views that MyOrderFragment's layout must contain and stores them in the
 * fragment's package-private fields, then clears those fields again. For each view, bind calls
 * findRequiredView and then castView. The quoted field name is what ButterKnife reports when a
 * view is missing or has the wrong type. The fragment triggers bind and unbind through
 * ButterKnife.bind and ButterKnife.unbind.
 */
package com.melladex.health.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.list_no_data_imv, "field 'list_no_data_imv'");
    target.list_no_data_imv = finder.castView(view, R.id.list_no_data_imv, "field 'list_no_data_imv'");
    view = finder.findRequiredView(source, R.id.list_no_data_tv, "field 'list_no_data_tv'");
    target.list_no_data_tv = finder.castView(view, R.id.list_no_data_tv, "field 'list_no_data_tv'");
    view = finder.findRequiredView(source, R.id.list_no_data_lay, "field 'list_no_data_lay'");
    // The field is a plain View, so no cast is needed and any view type with this id is accepted.
    target.list_no_data_lay = view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
  }

  /**
   * Runs when the fragment calls ButterKnife.unbind in onDestroyView. After that, all five fields
   * are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.reclyView = null;
    target.list_no_data_imv = null;
    target.list_no_data_tv = null;
    target.list_no_data_lay = null;
    target.topTitle = null;
  }
}
