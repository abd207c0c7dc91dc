/*
 * Connects the comment screen's layout views to OrderCommentActivity's fields and its click
 * handler. bind looks up each id in the source, casts the view to the field's declared type and
 * stores it on the target. The two choice rows and the save button also get a debounced listener
 * that hands the tapped view to target.onClick, which branches on the view id. unbind clears the
 * eight view fields but leaves the listeners on their views.
 */
package com.melladex.health.view.activity.goods.Order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.iv_manyi, "field 'ivManyi'");
    target.ivManyi = finder.castView(view, R.id.iv_manyi, "field 'ivManyi'");
    view = finder.findRequiredView(source, R.id.lay_manyi, "field 'layManyi' and method 'onClick'");
    target.layManyi = finder.castView(view, R.id.lay_manyi, "field 'layManyi'");
    // ButterKnife's DebouncingOnClickListener collapses rapid repeat taps across all debounced
    // views, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_manyi_no, "field 'ivManyiNo'");
    target.ivManyiNo = finder.castView(view, R.id.iv_manyi_no, "field 'ivManyiNo'");
    view = finder.findRequiredView(source, R.id.lay_manyi_no, "field 'layManyiNo' and method 'onClick'");
    target.layManyiNo = finder.castView(view, R.id.lay_manyi_no, "field 'layManyiNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
    target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
    // btn_save is the one binding whose click leads to a network request: its onClick branch runs
    // apply.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.topTitle = null;
    target.ivManyi = null;
    target.layManyi = null;
    target.ivManyiNo = null;
    target.layManyiNo = null;
    target.etComment = null;
    target.reclyView = null;
    target.btnSave = null;
  }
}
