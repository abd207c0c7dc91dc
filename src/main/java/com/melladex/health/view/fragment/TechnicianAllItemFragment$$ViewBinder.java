/*
 * Copies four views from the inflated layout into a TechnicianAllItemFragment's fields in bind and
 * sets them back to null in unbind. Each lookup uses findRequiredView, so the layout must contain
 * recly_view, list_no_data_imv, list_no_data_tv and list_no_data_lay. The first three are cast to
 * their field types, and the last is stored as a plain View.
 */
package com.melladex.health.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TechnicianAllItemFragment$$ViewBinder<T extends com.melladex.health.view.fragment.TechnicianAllItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = (XRecyclerView) finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = (View) finder.findRequiredView(source, R.id.list_no_data_imv, "field 'list_no_data_imv'");
    target.list_no_data_imv = (ImageView) finder.castView(view, R.id.list_no_data_imv, "field 'list_no_data_imv'");
    view = (View) finder.findRequiredView(source, R.id.list_no_data_tv, "field 'list_no_data_tv'");
    target.list_no_data_tv = (TextView) finder.castView(view, R.id.list_no_data_tv, "field 'list_no_data_tv'");
    view = (View) finder.findRequiredView(source, R.id.list_no_data_lay, "field 'list_no_data_lay'");
    target.list_no_data_lay = view;
  }

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind in onDestroyView reaches this method, which is why handleMsg tests
    // reclyView for null before touching any view.
    target.reclyView = null;
    target.list_no_data_imv = null;
    target.list_no_data_tv = null;
    target.list_no_data_lay = null;
  }
}
