/*
 * Wires the views of the technician map screen into the activity's fields and clears them again.
 * bind looks up each view by its ID in the source and assigns it to the matching field, casting it
 * to that field's declared type. unbind sets the same eight fields back to null, so both methods
 * must stay in step with the activity's @Bind fields.
 */
package com.melladex.health.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class LocationTecActivity$$ViewBinder<T extends LocationTecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description, which the finder uses in its error text if the ID is
    // absent from the layout. The found view is then cast to the target field's type.
    view = finder.findRequiredView(source, R.id.iv_technician_header, "field 'ivTechnicianHeader'");
    target.ivTechnicianHeader = finder.castView(view, R.id.iv_technician_header, "field 'ivTechnicianHeader'");
    view = finder.findRequiredView(source, R.id.tv_technician_category_name, "field 'tvTechnicianCategoryName'");
    target.tvTechnicianCategoryName = finder.castView(view, R.id.tv_technician_category_name, "field 'tvTechnicianCategoryName'");
    view = finder.findRequiredView(source, R.id.tv_technician_name, "field 'tvTechnicianName'");
    target.tvTechnicianName = finder.castView(view, R.id.tv_technician_name, "field 'tvTechnicianName'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_manyi, "field 'tvManyi'");
    target.tvManyi = finder.castView(view, R.id.tv_manyi, "field 'tvManyi'");
    view = finder.findRequiredView(source, R.id.lay_technician_info, "field 'lay_technician_info'");
    // This field is declared as a plain View, so the found view is assigned without a cast.
    target.lay_technician_info = view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mMyTitleView'");
    target.mMyTitleView = finder.castView(view, R.id.top_title, "field 'mMyTitleView'");
    view = finder.findRequiredView(source, R.id.map_shop, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_shop, "field 'mMapView'");
  }

  /**
   * Clears every reference that bind set, so the activity no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.ivTechnicianHeader = null;
    target.tvTechnicianCategoryName = null;
    target.tvTechnicianName = null;
    target.rbStar = null;
    target.tvManyi = null;
    target.lay_technician_info = null;
    target.mMyTitleView = null;
    target.mMapView = null;
  }
}
