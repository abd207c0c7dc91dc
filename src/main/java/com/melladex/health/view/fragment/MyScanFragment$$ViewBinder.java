/*
 * Looks up the four views that MyScanFragment's layout must contain and stores them in the
 * fragment's package-private fields. bind resolves each view with findRequiredView and castView,
 * and the quoted field name appears in ButterKnife's error when a view is missing or has the wrong
 * type. unbind clears the same four fields.
 */
package com.melladex.health.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyScanFragment$$ViewBinder<T extends MyScanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.list_no_data_imv, "field 'list_no_data_imv'");
    target.list_no_data_imv = finder.castView(view, R.id.list_no_data_imv, "field 'list_no_data_imv'");
    view = finder.findRequiredView(source, R.id.list_no_data_tv, "field 'list_no_data_tv'");
    target.list_no_data_tv = finder.castView(view, R.id.list_no_data_tv, "field 'list_no_data_tv'");
    view = finder.findRequiredView(source, R.id.list_no_data_lay, "field 'list_no_data_lay'");
    // Stored as a plain View with no cast, so any view type is accepted.
    target.list_no_data_lay = view;
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView. The four fields stay null until the next
   * bind.
   */
  @Override public void unbind(T target) {
    target.reclyView = null;
    target.list_no_data_imv = null;
    target.list_no_data_tv = null;
    target.list_no_data_lay = null;
  }
}
