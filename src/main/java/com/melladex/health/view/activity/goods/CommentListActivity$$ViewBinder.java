/*
 * Binds the five @Bind views of CommentListActivity from source, each through findRequiredView, so
 * an id missing from the layout stops binding with an error naming the field. Four views are cast
 * to their field types; list_no_data_lay is stored as a plain View. unbind sets all five fields
 * back to null.
 */
package com.melladex.health.view.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class CommentListActivity$$ViewBinder<T extends CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.list_no_data_imv, "field 'listNoDataImv'");
    target.listNoDataImv = finder.castView(view, R.id.list_no_data_imv, "field 'listNoDataImv'");
    view = finder.findRequiredView(source, R.id.list_no_data_tv, "field 'listNoDataTv'");
    target.listNoDataTv = finder.castView(view, R.id.list_no_data_tv, "field 'listNoDataTv'");
    view = finder.findRequiredView(source, R.id.list_no_data_lay, "field 'list_no_data_lay'");
    // No cast here because the field is declared as View.
    target.list_no_data_lay = view;
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.reclyView = null;
    target.listNoDataImv = null;
    target.listNoDataTv = null;
    target.list_no_data_lay = null;
  }
}
