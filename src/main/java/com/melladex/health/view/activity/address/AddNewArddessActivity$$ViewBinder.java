/*
 * Connects the address form's views to an AddNewArddessActivity and routes their clicks. bind
 * looks up each required view by id in source and casts it into the matching field of target. For
 * six of those views it also attaches a debouncing click listener that forwards to the target's
 * single onClick. unbind sets the same twelve fields back to null. bind has to run before the
 * activity reads any of these fields.
 */
package com.melladex.health.view.activity.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class AddNewArddessActivity$$ViewBinder<T extends AddNewArddessActivity> implements ButterKnife.ViewBinder<T>{

	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails instead of returning null when the id is not in the layout. The
		// description string names the field, so the failure says which binding broke.
		view = (View)finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
		target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
		view = (View)finder.findRequiredView(source, R.id.et_my_name, "field 'etMyName'");
		target.etMyName = finder.castView(view, R.id.et_my_name, "field 'etMyName'");
		// The description mentions both the field and 'onClick' because this view is stored and
		// also given a click listener below.
		view = (View)finder.findRequiredView(source, R.id.iv_choose_man, "field 'ivChooseMan' and method 'onClick'");
		target.ivChooseMan = finder.castView(view, R.id.iv_choose_man, "field 'ivChooseMan'");
		((View)view).setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				// All six listeners call the same onClick, which switches on the view id. The
				// listener itself holds no per-view logic, so a new clickable view only needs a
				// new case there.
				target.onClick(view);
			}
		});
		view = (View)finder.findRequiredView(source, R.id.iv_choose_woman, "field 'ivChooseWoman' and method 'onClick'");
		target.ivChooseWoman = finder.castView(view, R.id.iv_choose_woman, "field 'ivChooseWoman'");
		((View)view).setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.onClick(view);
			}
		});
		view = (View)finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
		target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
		view = (View)finder.findRequiredView(source, R.id.tv_arddess, "field 'tvArddess'");
		target.tvArddess = finder.castView(view, R.id.tv_arddess, "field 'tvArddess'");
		view = (View)finder.findRequiredView(source, R.id.lay_arddess_choose, "field 'layArddessChoose' and method 'onClick'");
		target.layArddessChoose = finder.castView(view, R.id.lay_arddess_choose, "field 'layArddessChoose'");
		((View)view).setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.onClick(view);
			}
		});
		view = (View)finder.findRequiredView(source, R.id.et_detail_addr, "field 'etDetailAddr'");
		target.etDetailAddr = finder.castView(view, R.id.et_detail_addr, "field 'etDetailAddr'");
		// Only a field is bound here and no listener is added. The default-address row,
		// layDefaultAddr, takes the taps that toggle this image.
		view = (View)finder.findRequiredView(source, R.id.iv_is_default_addr, "field 'ivIsDefaultAddr'");
		target.ivIsDefaultAddr = finder.castView(view, R.id.iv_is_default_addr, "field 'ivIsDefaultAddr'");
		view = (View)finder.findRequiredView(source, R.id.lay_default_addr, "field 'layDefaultAddr' and method 'onClick'");
		target.layDefaultAddr = finder.castView(view, R.id.lay_default_addr, "field 'layDefaultAddr'");
		((View)view).setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.onClick(view);
			}
		});
		view = (View)finder.findRequiredView(source, R.id.lay_delete_addr, "field 'layDeleteAddr' and method 'onClick'");
		target.layDeleteAddr = finder.castView(view, R.id.lay_delete_addr, "field 'layDeleteAddr'");
		((View)view).setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.onClick(view);
			}
		});
		view = (View)finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
		target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
		((View)view).setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View view){
				target.onClick(view);
			}
		});
	}
	/**
	 * Only the field references are cleared. The listeners set in bind stay attached to the views.
	 */
	public void unbind(T target){
		target.topTitle = null;
		target.etMyName = null;
		target.ivChooseMan = null;
		target.ivChooseWoman = null;
		target.etPhone = null;
		target.tvArddess = null;
		target.layArddessChoose = null;
		target.etDetailAddr = null;
		target.ivIsDefaultAddr = null;
		target.layDefaultAddr = null;
		target.layDeleteAddr = null;
		target.btnSave = null;
	}
}
