/*
 * Fills a GridView with one list of categories, each cell showing an icon and a name. The display
 * width is read once in the constructor, and every getView sizes the icon from it, so a later
 * width change does not resize cells. Cells are recycled through a ViewHolder stored as the view's
 * tag. A tap posts a message on the handler given to the constructor, so the owner of that handler
 * decides what choosing a category does.
 */
package com.melladex.health.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.core.control.Glides;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.Category;
import com.melladex.health.util.UIUtil;

import java.util.List;

/**
 * GridView adapter for one page of categories. Tapping a cell sends message what=CHOOSE_CATEGORY to the
 * supplied handler, with that cell's Category as obj.
 */
public class PublicClassityAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater li;
    private List<Category> data;
    private Display currDisplay;
    private int displayWidth;
    private Handler handler;

    @SuppressWarnings("deprecation")
    public PublicClassityAdapter(Context context, Handler handler, List<Category> data) {
        this.context = context;
        this.handler = handler;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        currDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        displayWidth = currDisplay.getWidth();
        li = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * A null list is ignored and the current data kept. Only the reference is swapped, so the
     * caller must call notifyDataSetChanged for the grid to redraw.
     */
    public void setData(List<Category> list) {
        if (list != null) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a freshly inflated view has its children looked up; recycled views reuse the holder
        // from their tag.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = li.inflate(R.layout.common_public_item_gridview_category, null);
            holder.iv_gridview_item = (ImageView) convertView.findViewById(R.id.iv_gridview_item);// 图标
            holder.tv_gridview_item = (TextView) convertView.findViewById(R.id.tv_gridview_item);// 文本
            holder.tv_gridview_line = (TextView) convertView.findViewById(R.id.tv_gridview_line);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        LinearLayout.LayoutParams paramL = (LinearLayout.LayoutParams) holder.iv_gridview_item.getLayoutParams();
        // The icon is a square one fifth of the width left after subtracting dip2px(150). For
        // example, a 1080 px display where dip2px returns 450 gives (1080 - 450) / 5 = 126 px per
        // side.
        int width = (displayWidth - UIUtil.dip2px(context,150))/5;
        paramL.width = width;
        paramL.height = width;
        holder.iv_gridview_item.setLayoutParams(paramL);

        final Category classityBean = data.get(position);
        if (classityBean != null) {
            holder.tv_gridview_item.setText(classityBean.getName() != null ? classityBean.getName() : "");

            // Id 0 clears the image and uses the all_category drawable as background. Any other id
            // loads getIcon() through Glides.loadCircle, with no_category passed as the default
            // drawable.
            if (classityBean.getId() != 0) {
                Glides.getInstance().loadCircle( context, classityBean.getIcon(), holder.iv_gridview_item ,R.drawable.no_category);
            } else {
                holder.iv_gridview_item.setImageDrawable(null);
                holder.iv_gridview_item.setBackgroundResource(R.drawable.all_category);
            }
        }
        // The listener is set again on every bind, so a recycled view sends the category now at
        // its position, captured as the final classityBean.
        convertView.setOnClickListener(new View.OnClickListener() {

            private Intent intent;

            @Override
            public void onClick(View v) {
                // obtainMessage binds the message to handler, so sendToTarget delivers it to that
                // handler's thread.
                Message msg = handler.obtainMessage(HandlerCode.CHOOSE_CATEGORY, classityBean);
                msg.sendToTarget();
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_gridview_item;
        TextView tv_gridview_item;
        TextView tv_gridview_line;
    }


}
