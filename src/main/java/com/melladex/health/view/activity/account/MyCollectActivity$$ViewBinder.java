/*
 * Connects the collect screen's title bar, two tab headers and inner pager to MyCollectActivity's
 * fields. bind finds each id in source, casts the view and stores it on target. The two tab
 * containers ll_one and ll_two also get a debounced listener that calls target.onClick with the
 * tapped view. unbind nulls all eight fields.
 */
package com.melladex.health.view.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup is required, so a layout missing one of these ids fails binding with the quoted
	 * field description instead of leaving a null field.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
		target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
		view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
		target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
		view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
		target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
		view = finder.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClick'");
		target.llOne = finder.castView(view, R.id.ll_one, "field 'llOne'");
		// Only the two containers get listeners; the text and indicator views inside them are
		// bound for styling only.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
		target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
		view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
		target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
		view = finder.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClick'");
		target.llTwo = finder.castView(view, R.id.ll_two, "field 'llTwo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.viewPagerInner, "field 'viewPagerInner'");
		target.viewPagerInner = finder.castView(view, R.id.viewPagerInner, "field 'viewPagerInner'");
	}

	/**
	 * The views keep their listeners; only the activity's references are cleared.
	 */
	@Override
	public void unbind(T target) {

		target.topTitle = null;
		target.tvOne = null;
		target.ivOne = null;
		target.llOne = null;
		target.tvTwo = null;
		target.ivTwo = null;
		target.llTwo = null;
		target.viewPagerInner = null;
	}

}
