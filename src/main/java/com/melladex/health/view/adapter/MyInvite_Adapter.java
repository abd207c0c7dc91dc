/*
 * Shows a fixed list of three invite summary rows that take no data. Each bind sets a label and
 * unit from type and loads the default avatar; the number field is never written. An optional
 * listener set through setOnRecyclerViewItemListener receives each tapped row view and its
 * position.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.control.Glides;
import com.melladex.health.R;

public class MyInvite_Adapter extends RecyclerView.Adapter<MyInvite_Adapter.ViewHolder> {

    /**
     * 1 means a reward in yuan, 2 means people invited and 3 means yuan earned for the user. Any
     * other value leaves the layout's own text in place.
     */
    private int type;
    private Context mContext;

    /**
     * 条目点击回调
     */
    public interface OnRecyclerViewItemListener{
        void onItemClickListener(View itemView, int position);
    }
    /**
     * Stays null until it is set, and while it is null, bound rows get no click listener.
     */
    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    public MyInvite_Adapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }
    /**
     * 设置条目点击回调,设置后点击条目时回调该监听
     */
    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener onRecyclerViewItemListener) {
        mOnRecyclerViewItemListener = onRecyclerViewItemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_my_invite_friends, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        if(viewHolder != null) {
            // The listener is attached during binding, so it must be set before rows bind. Rows
            // already on screen only pick it up when they are rebound.
            if (mOnRecyclerViewItemListener != null) {
                itemOnClick(viewHolder);
            }
            if (type == 1){
                viewHolder.inviteItemType.setText("共奖励");
                viewHolder.inviteItemUnit.setText("元");
            }else if (type == 2){
                viewHolder.inviteItemType.setText("共邀请");
                viewHolder.inviteItemUnit.setText("人");
            }else if (type == 3){
                viewHolder.inviteItemType.setText("为我赚取");
                viewHolder.inviteItemUnit.setText("元");
            }
            Glides.getInstance().loadCircle(mContext, "", viewHolder.inviteItemImg, R.drawable.default_header);
        }
    }

    private void itemOnClick(final ViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the layout position at tap time gives the row's current place rather
                // than the one captured when it was bound.
                int position = viewHolder.getLayoutPosition();
                mOnRecyclerViewItemListener.onItemClickListener(viewHolder.itemView, position);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Always three rows, whatever the type.
        return 3;
    }

    /**
     * Looks up the four views once per created row, so each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView inviteItemType;
        TextView inviteItemNum;
        TextView inviteItemUnit;
        ImageView inviteItemImg;
        public ViewHolder(View itemView) {
            super(itemView);
            inviteItemType = (TextView) itemView.findViewById(R.id.invite_item_type);
            inviteItemNum = (TextView) itemView.findViewById(R.id.invite_item_num);
            inviteItemUnit = (TextView) itemView.findViewById(R.id.invite_item_unit);
            inviteItemImg = (ImageView) itemView.findViewById(R.id.invite_item_img);
        }
    }
}
