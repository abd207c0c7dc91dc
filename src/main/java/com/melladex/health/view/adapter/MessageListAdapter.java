/*
 * Binds message rows for the RecyclerAdapter base: title, content, time and an unread dot, each
 * with a fallback for missing values. A tap on a row becomes a Message to the page's handler.
 */
package com.melladex.health.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.model.MessageBean;
import com.melladex.health.util.StringUtil;

import java.util.List;

/**
 * 通知消息列表
 * <br>
 * 未读消息显示红点；点击一条消息向 handler 发送 READ_MSG（obj 为该消息），由页面设为已读
 */
public class MessageListAdapter extends RecyclerAdapter<MessageBean> {

    private Handler handler;

    public MessageListAdapter(Context context, int layoutId, List<MessageBean> datas, Handler handler) {
        super(context, layoutId, datas);
        this.handler = handler;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final MessageBean item) {
        // A null or empty title shows 通知消息, and null content or time shows as empty text.
        holder.setText(R.id.tv_msg_title, !StringUtil.isNullOrEmpty(item.getTitle()) ? item.getTitle() : "通知消息");
        holder.setText(R.id.tv_msg_content, item.getContent() != null ? item.getContent() : "");
        holder.setText(R.id.tv_msg_time, item.getCreateTime() != null ? item.getCreateTime() : "");
        // status 1 is read; anything else counts as unread.
        holder.setVisible(R.id.tv_msg_unread, item.getStatus() != 1);

        // The listener is set on every bind and replaces the one from the row's previous item, so
        // a recycled row reports its current message.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = handler.obtainMessage(HandlerCode.READ_MSG, item);
                msg.sendToTarget();
            }
        });
    }
}
