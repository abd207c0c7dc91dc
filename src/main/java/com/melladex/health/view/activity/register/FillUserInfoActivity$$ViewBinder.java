/*
 * Connects FillUserInfoActivity's eight view fields to views looked up by id in the given source.
 * Clicks on rl_header, rl_sex and btn_fill_info are routed to the target's single onClick, which
 * tells them apart by view id. unbind clears the same eight fields, so the activity holds no view
 * references after it runs.
 */
package com.melladex.health.view.activity.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class FillUserInfoActivity$$ViewBinder<T extends FillUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is absent, so a layout
   * missing any of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    // castView assigns the found view to the field's declared type; the same id and description
    // are passed again for its error message.
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader' and method 'onClick'");
    target.rlHeader = finder.castView(view, R.id.rl_header, "field 'rlHeader'");
    // A debouncing listener lets one of several rapid taps through, so onClick is not run many
    // times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button is bound the same way as the two rows, so all three click sources share
    // one handler method.
    view = finder.findRequiredView(source, R.id.btn_fill_info, "field 'btnFillInfo' and method 'onClick'");
    target.btnFillInfo = finder.castView(view, R.id.btn_fill_info, "field 'btnFillInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Fields are nulled here but listeners stay set on the views, which still point at the target.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.ivHeader = null;
    target.rlHeader = null;
    target.etName = null;
    target.rlName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.btnFillInfo = null;
  }
}
