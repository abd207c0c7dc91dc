/*
 * Backs a list of banks to choose from. Each row shows a bank name, and the row whose name equals
 * the name given at construction is drawn in the highlight colour. The chosen name is fixed when
 * the adapter is built, while setData replaces the whole list.
 */
package com.melladex.health.view.activity.money;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melladex.health.R;
import com.melladex.health.model.BankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行列表：一行一个银行名称，名称与已选银行相同的一行用主色显示
 */
public class BankAdapter extends BaseAdapter {

    private LayoutInflater li;
    private List<BankBean> data;
    /**
     * 已选银行的名称，空串表示尚未选择
     */
    private String chooseName;

    /**
     * chooseName may be null or empty; in either case no row is highlighted.
     */
    public BankAdapter(Context context, String chooseName) {
        li = LayoutInflater.from(context);
        data = new ArrayList<BankBean>();
        this.chooseName = chooseName;
    }

    /**
     * A null list empties the adapter.
     */
    public void setData(List<BankBean> list) {
        // The given list is kept as is, not copied, so later changes to it show up the next time
        // rows are drawn.
        data = list != null ? list : new ArrayList<BankBean>();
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
        // Rows have no stable id, so the position serves as one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = li.inflate(R.layout.item_bank_choose, parent, false);
            holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BankBean bean = data.get(position);
        // A null bean or a null name shows as an empty row and never matches, since a match
        // requires a non-empty chosen name.
        String name = bean != null && bean.getName() != null ? bean.getName() : "";
        holder.tv_bank_name.setText(name);
        // Both branches set the colour, because a recycled row would otherwise keep its old one.
        if (chooseName != null && chooseName.length() > 0 && chooseName.equals(name)) {
            holder.tv_bank_name.setTextColor(Color.parseColor("#0ac79e"));
        } else {
            holder.tv_bank_name.setTextColor(Color.parseColor("#323232"));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_bank_name;
    }
}
