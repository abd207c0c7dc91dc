/*
 * Connects ClassifyFragment's annotated view fields to views found by id. bind looks up the title
 * bar, the category list and the recycler view, each one required, and casts each into its field.
 * unbind sets the same three fields back to null.
 */
package com.melladex.health.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted field name goes into the
        // error message.
        view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
        target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
        view = finder.findRequiredView(source, R.id.lv_suggest_list, "field 'lv_suggest_list'");
        target.lv_suggest_list = finder.castView(view, R.id.lv_suggest_list, "field 'lv_suggest_list'");
        view = finder.findRequiredView(source, R.id.lv_myposts, "field 'lv_myposts'");
        target.lv_myposts = finder.castView(view, R.id.lv_myposts, "field 'lv_myposts'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these lets the destroyed view hierarchy be garbage-collected while the fragment
        // lives on.
        target.top_title = null;
        target.lv_suggest_list = null;
        target.lv_myposts = null;
    }
}
