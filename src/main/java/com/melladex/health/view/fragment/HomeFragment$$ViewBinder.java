/*
 * Connects HomeFragment's annotated fields to views in its inflated layout and later detaches
 * them. bind finds each view by resource id, casts it to the field's type and assigns it. It also
 * puts a debouncing click listener on the city row and the right-hand button, and that listener
 * forwards to the fragment's onClick. unbind clears every field that bind set, so bind must run
 * before the fields are used.
 */
package com.melladex.health.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats every id here as mandatory; the quoted text names the field for
    // ButterKnife's error message if the view is absent.
    view = finder.findRequiredView(source, R.id.recly_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recly_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala'");
    target.ivXiala = finder.castView(view, R.id.iv_xiala, "field 'ivXiala'");
    view = finder.findRequiredView(source, R.id.lay_city, "field 'layCity' and method 'onClick'");
    target.layCity = finder.castView(view, R.id.lay_city, "field 'layCity'");
    // One lookup serves both the field and the listener, so the view just cast into layCity is the
    // one that receives the click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right_jiaobiao, "field 'tvRightJiaobiao'");
    target.tvRightJiaobiao = finder.castView(view, R.id.tv_right_jiaobiao, "field 'tvRightJiaobiao'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields bind assigned; the click listeners set in bind stay on the
    // views.
    target.mRecyclerView = null;
    target.tvCity = null;
    target.ivXiala = null;
    target.layCity = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRightJiaobiao = null;
  }
}
