/*
 * Wires MakeMyOrderActivity to its layout. bind finds each of the twenty views by resource id,
 * casts it into the matching field of the target, and puts a debouncing click listener on five
 * tappable views: the address, time, type and range rows and the pay button. Each of those
 * listeners forwards to the target's single onClick. unbind reverses this by setting the same
 * fields back to null.
 */
package com.melladex.health.view.activity.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

/**
 * The type parameter lets one binder serve MakeMyOrderActivity or any subclass, since it only
 * touches fields and the onClick method declared in that class.
 */
public class MakeMyOrderActivity$$ViewBinder<T extends com.melladex.health.view.activity.goods.MakeMyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and target receives them. findRequiredView throws when
   * an id is absent from the layout, and the quoted text, such as field 'btnPay' and method
   * 'onClick', names what could not be bound in that error; castView likewise reports a view whose
   * type does not fit its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_no_addr, "field 'tvNoAddr'");
    target.tvNoAddr = finder.castView(view, R.id.tv_no_addr, "field 'tvNoAddr'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_is_def, "field 'tvIsDef'");
    target.tvIsDef = finder.castView(view, R.id.tv_is_def, "field 'tvIsDef'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.lay1, "field 'lay1'");
    target.lay1 = finder.castView(view, R.id.lay1, "field 'lay1'");
    view = finder.findRequiredView(source, R.id.lay_edit, "field 'layEdit'");
    target.layEdit = finder.castView(view, R.id.lay_edit, "field 'layEdit'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
    target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'");
    view = finder.findRequiredView(source, R.id.lay_choose, "field 'layChoose'");
    target.layChoose = finder.castView(view, R.id.lay_choose, "field 'layChoose'");
    view = finder.findRequiredView(source, R.id.lay_has_addr, "field 'layHasAddr'");
    target.layHasAddr = finder.castView(view, R.id.lay_has_addr, "field 'layHasAddr'");
    // layAddr is both a field and a click target, so after the cast the same view also gets a
    // listener; the same pattern repeats for the time, type and range rows and btnPay.
    view = finder.findRequiredView(source, R.id.lay_addr, "field 'layAddr' and method 'onClick'");
    target.layAddr = finder.castView(view, R.id.lay_addr, "field 'layAddr'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled and clicks are re-enabled on the main thread, so a fast double tap runs onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // All five listeners pass the tapped view on, and onClick tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'");
    target.tvAppointmentTime = finder.castView(view, R.id.tv_appointment_time, "field 'tvAppointmentTime'");
    view = finder.findRequiredView(source, R.id.lay_appointment_time, "field 'layAppointmentTime' and method 'onClick'");
    target.layAppointmentTime = finder.castView(view, R.id.lay_appointment_time, "field 'layAppointmentTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing'");
    target.tvLeixing = finder.castView(view, R.id.tv_leixing, "field 'tvLeixing'");
    view = finder.findRequiredView(source, R.id.lay_leixing, "field 'layLeixing' and method 'onClick'");
    target.layLeixing = finder.castView(view, R.id.lay_leixing, "field 'layLeixing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fanwei, "field 'tvFanwei'");
    target.tvFanwei = finder.castView(view, R.id.tv_fanwei, "field 'tvFanwei'");
    view = finder.findRequiredView(source, R.id.lay_fanwei, "field 'layFanwei' and method 'onClick'");
    target.layFanwei = finder.castView(view, R.id.lay_fanwei, "field 'layFanwei'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same twenty fields that bind filled, so the activity holds no view references after
   * unbinding; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvNoAddr = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvPhone = null;
    target.tvIsDef = null;
    target.tvAddress = null;
    target.lay1 = null;
    target.layEdit = null;
    target.ivChoose = null;
    target.layChoose = null;
    target.layHasAddr = null;
    target.layAddr = null;
    target.tvAppointmentTime = null;
    target.layAppointmentTime = null;
    target.tvLeixing = null;
    target.layLeixing = null;
    target.tvFanwei = null;
    target.layFanwei = null;
    target.btnPay = null;
  }
}
