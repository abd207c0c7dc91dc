/*
 * Draws a timeline strip of fixed-size cells in a StaggeredGridLayoutManager. Each cell has a left
 * segment, a right segment and a dot, and each segment has one view for the checked state and one
 * for the unchecked state. isLeft_isChecked drives the left pair and isChecked the right pair. Ids
 * 1 and 25 get one-sided cells: id 1 hides its left half, id 25 hides its right half, and neither
 * shows the dot.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.android.core.control.ScreenUtil;
import com.melladex.health.R;
import com.melladex.health.model.Category;

import java.util.List;

public class TimeLineAdapter extends RecyclerAdapter<Category> {

    private Context context;

    public TimeLineAdapter(Context context, int layoutId, List<Category> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Category item) {
        // The cast requires StaggeredGridLayoutManager; each cell is forced to 30 by 20 dp,
        // matching TimeAdapter's slot cells.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.getConvertView().getLayoutParams();
        params.width = ScreenUtil.dp2px(context, 30);
        params.height = ScreenUtil.dp2px(context, 20);
        holder.getConvertView().setLayoutParams(params);
        ImageView line_left = holder.getView(R.id.line_left);
        ImageView line_left_no = holder.getView(R.id.line_left_no);
        ImageView line_dian = holder.getView(R.id.line_dian);
        ImageView line_right = holder.getView(R.id.line_right);
        ImageView line_right_no = holder.getView(R.id.line_right_no);
        //首位设置左右为透明或者不可见
        if (item.getId() == 1) {
            // INVISIBLE keeps the left segment's space in the layout, while its unchecked variant
            // and the dot are removed with GONE.
            line_left.setVisibility(View.INVISIBLE);
            line_left_no.setVisibility(View.GONE);
            line_dian.setVisibility(View.GONE);
            if (item.isChecked()) {
                line_right.setVisibility(View.VISIBLE);
                line_right_no.setVisibility(View.GONE);
            } else {
                line_right.setVisibility(View.GONE);
                line_right_no.setVisibility(View.VISIBLE);
            }
        } else if (item.getId() == 25) {
            // Mirror of the id 1 case: the right segment is INVISIBLE and only the left pair
            // follows a flag.
            line_right.setVisibility(View.INVISIBLE);
            line_right_no.setVisibility(View.GONE);
            line_dian.setVisibility(View.GONE);
            if (item.isLeft_isChecked()) {
                line_left.setVisibility(View.VISIBLE);
                line_left_no.setVisibility(View.GONE);
            } else {
                line_left.setVisibility(View.GONE);
                line_left_no.setVisibility(View.VISIBLE);
            }
        } else {
            // Every view gets an explicit visibility in every branch, because a recycled cell may
            // come from id 1 or 25 with one half hidden.
            if (item.isLeft_isChecked()) {
                line_left.setVisibility(View.VISIBLE);
                line_left_no.setVisibility(View.GONE);
            } else {
                line_left.setVisibility(View.GONE);
                line_left_no.setVisibility(View.VISIBLE);
            }
            if (item.isChecked()) {
                line_right.setVisibility(View.VISIBLE);
                line_right_no.setVisibility(View.GONE);
            } else {
                line_right.setVisibility(View.GONE);
                line_right_no.setVisibility(View.VISIBLE);
            }

            // The dot shows only where the two halves differ. Left checked and right unchecked
            // gives true ^ false, so the dot appears; both checked or both unchecked hide it.
            if (item.isLeft_isChecked() ^ item.isChecked()) {
                line_dian.setVisibility(View.VISIBLE);
            } else {
                line_dian.setVisibility(View.GONE);
            }
        }
    }
}
