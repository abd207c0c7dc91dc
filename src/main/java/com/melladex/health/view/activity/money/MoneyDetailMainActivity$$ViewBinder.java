/*
 * Binds the wallet screen's views to the fields of MoneyDetailMainActivity using ButterKnife. bind
 * looks up each view by id in source, casts it to the field's type and stores it on the target.
 * The add-money and withdraw buttons also get listeners that forward clicks to target.onClick.
 * unbind sets all ten fields back to null.
 */
package com.melladex.health.view.activity.money;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MoneyDetailMainActivity$$ViewBinder<T extends MoneyDetailMainActivity> implements ButterKnife.ViewBinder<T> {
 
 /**
  * findRequiredView throws when an id is missing from the layout, and castView throws when a view
  * has a different type. Every id and type here must therefore match both the layout and the
  * activity's field declarations.
  */
 @Override
 public void bind(final ButterKnife.Finder finder, final T target, Object source){
  View view;
  view = (View) finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
  target.topTitle = (MyTitleView) finder.castView(view, R.id.top_title, "field 'topTitle'");

  view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
  target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");

  view = (View) finder.findRequiredView(source, R.id.btn_add_money, "field 'btnAddMoney' and method 'onClick'");
  target.btnAddMoney = (Button) finder.castView(view, R.id.btn_add_money, "field 'btnAddMoney'");
  // DebouncingOnClickListener ignores a repeat click that arrives before the first one is handled,
  // so a double tap cannot open two screens. Both buttons share target.onClick, which tells them
  // apart by view id.
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });

  view = (View) finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onClick'");
  target.btnWithdraw = (Button) finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
  view.setOnClickListener(new DebouncingOnClickListener() {
   @Override
   public void doClick(View p0) {
    target.onClick(p0);
   }
  });

  view = (View) finder.findRequiredView(source, R.id.iv_my_money_icon, "field 'ivMyMoneyIcon'");
  target.ivMyMoneyIcon = (ImageView) finder.castView(view, R.id.iv_my_money_icon, "field 'ivMyMoneyIcon'");

  view = (View) finder.findRequiredView(source, R.id.activity_money_detail_main, "field 'activityMoneyDetailMain'");
  target.activityMoneyDetailMain = (RelativeLayout) finder.castView(view, R.id.activity_money_detail_main, "field 'activityMoneyDetailMain'");

  view = (View) finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
  target.reclyView = (XRecyclerView) finder.castView(view, R.id.recly_view, "field 'reclyView'");

  view = (View) finder.findRequiredView(source, R.id.list_no_data_imv, "field 'listNoDataImv'");
  target.listNoDataImv = (ImageView) finder.castView(view, R.id.list_no_data_imv, "field 'listNoDataImv'");

  view = (View) finder.findRequiredView(source, R.id.list_no_data_tv, "field 'listNoDataTv'");
  target.listNoDataTv = (TextView) finder.castView(view, R.id.list_no_data_tv, "field 'listNoDataTv'");

  // This view is stored as a plain View with no cast, so this id may name any kind of layout.
  view = (View) finder.findRequiredView(source, R.id.list_no_data_lay, "field 'list_no_data_lay'");
  target.list_no_data_lay = view;
  } 

 /**
  * After this runs, every field is null, so activity code that might run afterwards must check for
  * null first, as handleMsg does for reclyView.
  */
 @Override
 public void unbind(T target){
  target.topTitle = null;
  target.tvMoney = null;
  target.btnAddMoney = null;
  target.btnWithdraw = null;
  target.ivMyMoneyIcon = null;
  target.activityMoneyDetailMain = null;
  target.reclyView = null;
  target.listNoDataImv = null;
  target.listNoDataTv = null;
  target.list_no_data_lay = null;
  }
}
