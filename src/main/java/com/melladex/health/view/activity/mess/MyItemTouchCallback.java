package com.melladex.health.view.activity.mess;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.android.core.adapter.RecyclerViewHolder;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.view.adapter.MessageListAdapter;

/**
 * Swipe a message row left or right to delete it. The swipe sends HandlerCode.DEL_MSSAGE_ to the
 * handler with arg1 = the row's position in the XRecyclerView (the refresh header is 0, so the
 * first message is 1); the page asks the server to delete and reloads the list. Rows cannot be
 * dragged, and the XRecyclerView's own header and footer cannot be swiped.
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    private MessageListAdapter adapter;
    private Handler handler;

    public MyItemTouchCallback(MessageListAdapter adapter, Context context, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only the message rows (made by MessageListAdapter) move.
        if (!(viewHolder instanceof RecyclerViewHolder)) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Message msg = handler.obtainMessage(HandlerCode.DEL_MSSAGE_);
        msg.arg1 = position;
        msg.sendToTarget();
        // The row comes back until the reloaded list drops it, so a refused delete leaves no gap.
        // The adapter's index is one less than the position (the refresh header).
        adapter.notifyItemChanged(position - 1);
    }
}
