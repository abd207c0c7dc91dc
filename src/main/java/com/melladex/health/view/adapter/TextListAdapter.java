/*
 * Lists categories as plain text rows, coloring each row by its isChecked flag. The list starts
 * empty, and setData swaps in a new one while ignoring null. Neither setData nor a change to a
 * checked flag refreshes the list, so the owner calls notifyDataSetChanged afterwards.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.health.R;
import com.melladex.health.model.Category;

import java.util.ArrayList;
import java.util.List;

public class TextListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater li;
    private List<Category> data;

    public TextListAdapter(Context context) {
        this.context = context;
        li = LayoutInflater.from(context);
        // Starting with an empty list lets getCount return 0 before setData is ever called.
        data = new ArrayList<Category>();
    }

    public void setData(List<Category> list){
        if(list!=null) {
            data = list;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Only a freshly inflated row looks up its TextView; recycled rows take the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = li.inflate(R.layout.item_text_list, null);
            holder.tv_three_list = (TextView) convertView.findViewById(R.id.tv_three_list);// 文本
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Category tag = data.get(position);
        holder.tv_three_list.setText(tag.getName());
        // Both branches set a color because recycled rows keep the previous row's text color
        // otherwise.
        if(tag.isChecked()) {
            holder.tv_three_list.setTextColor(Color.parseColor("#0ac79e"));
        }else{

            holder.tv_three_list.setTextColor(Color.parseColor("#333333"));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_three_list;
    }


}
