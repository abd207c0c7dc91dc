package com.melladex.health.add;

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

/**
 * Rows of category names for CategoryChooseActivity. The name given to the constructor is the
 * one already chosen; a row with that name is shown in the main colour.
 */
public class CategoryAdapter extends BaseAdapter {

    private LayoutInflater li;
    private List<Category> data;
    private String checkedName;

    public CategoryAdapter(Context context, String checkedName) {
        super();
        this.checkedName = checkedName;
        li = LayoutInflater.from(context);
        data = new ArrayList<Category>();
    }

    /**
     * A null list empties the rows, so they stay in step with the caller's list, which is
     * cleared before it is refilled. Callers call notifyDataSetChanged().
     */
    public void setData(List<Category> list) {
        if (list != null) {
            data = list;
        } else {
            data = new ArrayList<Category>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = li.inflate(R.layout.item_category_choose, parent, false);
            holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Category tag = data.get(position);
        String name = tag != null && tag.getName() != null ? tag.getName() : "";
        holder.tv_category_name.setText(name);
        if (checkedName != null && checkedName.length() > 0 && checkedName.equals(name)) {
            holder.tv_category_name.setTextColor(Color.parseColor("#0ac79e"));
        } else {
            holder.tv_category_name.setTextColor(Color.parseColor("#323232"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_category_name;
    }
}
