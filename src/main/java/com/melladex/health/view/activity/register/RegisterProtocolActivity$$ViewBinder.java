/*
 * Looks up the activity's three bound views by id, casts them into its fields, and nulls the
 * fields again in unbind. bind needs the activity's layout already in place, since
 * findRequiredView fails when an id is missing. The webView lookup also gets a click listener that
 * forwards to the target's onClick.
 */
package com.melladex.health.view.activity.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.health.R;

public class RegisterProtocolActivity$$ViewBinder<T extends RegisterProtocolActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
		target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
		view = finder.findRequiredView(source, R.id.webView, "field 'webView' and method 'onClick'");
		target.webView = finder.castView(view, R.id.webView, "field 'webView'");
		// DebouncingOnClickListener ignores clicks that come too soon after one it has just
		// handled, so a burst of taps reaches onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.activity_register_protocol, "field 'activityRegisterProtocol'");
		target.activityRegisterProtocol = finder.castView(view, R.id.activity_register_protocol, "field 'activityRegisterProtocol'");
	}

	@Override
	public void unbind(T target)
	{
		// unbind only drops the references; the listener set in bind stays on the view.
		target.topTitle = null;
		target.webView = null;
		target.activityRegisterProtocol = null;
	}
}
