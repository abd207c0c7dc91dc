/*
 * Connects FeedbackActivity's title bar, feedback text field and submit button to views in its
 * layout, and routes submit clicks through a debouncing listener to the activity's onClick. bind
 * finds, casts and stores each view on the target; the finder fails with the quoted description
 * when a view is missing. unbind nulls the three fields.
 */
package com.melladex.health.view.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
    view = finder.findRequiredView(source, R.id.btn_xiayibu, "field 'btnXiayibu' and method 'onClick'");
    target.btnXiayibu = finder.castView(view, R.id.btn_xiayibu, "field 'btnXiayibu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.etFeedback = null;
    target.btnXiayibu = null;
  }
}
