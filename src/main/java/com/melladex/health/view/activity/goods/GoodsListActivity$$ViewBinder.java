/*
 * Binds the goods list screen's views into the target's fields and wires clicks on the empty-state
 * image to the target's onClick. Each view is looked up by id through the finder, which fails with
 * the quoted description if the view is missing, then cast to the field's type. unbind nulls all
 * five fields but leaves the click listener on the image view.
 */
package com.melladex.health.view.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    view = finder.findRequiredView(source, R.id.list_no_data_imv, "field 'listNoDataImv' and method 'onClick'");
    target.listNoDataImv = finder.castView(view, R.id.list_no_data_imv, "field 'listNoDataImv'");
    // ButterKnife's debouncing listener ignores clicks that come too soon after another, then
    // passes the clicked view to target.onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_no_data_tv, "field 'listNoDataTv'");
    target.listNoDataTv = finder.castView(view, R.id.list_no_data_tv, "field 'listNoDataTv'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.list_no_data_lay, "field 'list_no_data_lay'");
    // The empty-state layout is stored as a plain View, so no cast is done.
    target.list_no_data_lay = view;
  }

  @Override 
  public void unbind(T target) {
    // After this the target's fields are null, so later uses must check them.
    target.reclyView = null;
    target.listNoDataImv = null;
    target.listNoDataTv = null;
    target.topTitle = null;
    target.list_no_data_lay = null;
  }
}
