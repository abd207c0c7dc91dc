/*
 * Binds four required views from the source onto the fragment: the recycler, the no-data image,
 * the no-data text and the no-data layout. Unbind sets all four fields back to null, and the
 * fragment checks the recycler field for null before handling late replies.
 */
package com.melladex.health.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ReturnGoodsOrderFragment$$ViewBinder<T extends ReturnGoodsOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.list_no_data_imv, "field 'list_no_data_imv'");
    target.list_no_data_imv = finder.castView(view, R.id.list_no_data_imv, "field 'list_no_data_imv'");
    view = finder.findRequiredView(source, R.id.list_no_data_tv, "field 'list_no_data_tv'");
    target.list_no_data_tv = finder.castView(view, R.id.list_no_data_tv, "field 'list_no_data_tv'");
    view = finder.findRequiredView(source, R.id.list_no_data_lay, "field 'list_no_data_lay'");
    // The no-data layout field is declared as a plain View, so it takes the found view directly,
    // without castView.
    target.list_no_data_lay = view;
  }

  @Override public void unbind(T target) {
    target.reclyView = null;
    target.list_no_data_imv = null;
    target.list_no_data_tv = null;
    target.list_no_data_lay = null;
  }
}
