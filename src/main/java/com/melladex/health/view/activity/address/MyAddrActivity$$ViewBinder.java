/*
 * Connects the address list screen's five views to a MyAddrActivity by id. Four are cast to their
 * field types, and the empty-state container is stored as a plain View. unbind clears all five
 * fields. No listeners are added here; MyAddrActivity sets the empty-state click itself in
 * onCreate.
 */
package com.melladex.health.view.activity.address;

import android.view.View;

import butterknife.ButterKnife;

import com.melladex.health.R;

public class MyAddrActivity$$ViewBinder<T extends MyAddrActivity> implements ButterKnife.ViewBinder<T>{

	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View)finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
		target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
		view = (View)finder.findRequiredView(source, R.id.recly_view, "field 'reclyView'");
		target.reclyView = finder.castView(view, R.id.recly_view, "field 'reclyView'");
		view = (View)finder.findRequiredView(source, R.id.list_no_data_imv, "field 'listNoDataImv'");
		target.listNoDataImv = finder.castView(view, R.id.list_no_data_imv, "field 'listNoDataImv'");
		view = (View)finder.findRequiredView(source, R.id.list_no_data_tv, "field 'listNoDataTv'");
		target.listNoDataTv = finder.castView(view, R.id.list_no_data_tv, "field 'listNoDataTv'");
		view = (View)finder.findRequiredView(source, R.id.list_no_data_lay, "field 'list_no_data_lay'");
		// No cast is needed because the list_no_data_lay field is declared as View.
		target.list_no_data_lay = view;
	}
	public void unbind(T target){
		target.topTitle = null;
		target.reclyView = null;
		target.listNoDataImv = null;
		target.listNoDataTv = null;
		target.list_no_data_lay = null;
	}
}
