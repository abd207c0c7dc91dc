/*
 * Shows a paged list of the logged-in user's messages and supports marking them read and deleting
 * them. handler is also given to the adapter and to the touch callback, and handleMsg takes
 * READ_MSG and DEL_MSSAGE_ messages as well as server replies, which come as SUCCESS or FAIL with
 * the request code in arg1. cureentPage_ holds the page last asked for: onRefresh resets it to 1,
 * onLoadMore raises it, and the list reply clears or appends depending on it. A successful
 * mark-read or delete calls onRefresh, and onResume refreshes too, so the list reloads whenever
 * the screen returns.
 */
package com.melladex.health.view.activity.mess;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.MessageBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.adapter.MessageListAdapter;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener{
    @Bind(R.id.top_title)
    MyTitleView topTitle;

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;

    private MessageListAdapter recyclerAdapter;
    private List<MessageBean> list = new ArrayList<>();

    /**
     * Page last requested, starting at 1.
     */
    private int cureentPage_ = 1;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what){
            // A message was opened. Marking it read triggers a reply SET_READ_MSG, which reloads the
            // list.
            case HandlerCode.READ_MSG:
                MessageBean ms = (MessageBean) msg.obj;
                if(ms != null){
                    setMsgRead(ms.getId());
                }
                break;

            case HandlerCode.DEL_MSSAGE_:
                // arg1 is taken as one past the index in list, so an arg1 of 1 selects the first
                // message. Only ids above 0 are sent for deletion.
                MessageBean bean = list.get(msg.arg1 - 1);
                if(bean != null && bean.getId() > 0){
                    showProgress("正在删除");

                    Map<String, Object> map = new HashMap<>();
                    map.put("id", bean.getId());
                    UserApi.postMethod(handler, mContext, HandlerCode.DEL_MESS, map,
                            null, Urls.DEL_MESS);
                }
                break;

            case HandlerCode.SUCCESS:
                hideProgress();
                // For the list reply, result.getPage() must be non-null because its hasNext flag
                // is read unconditionally below.
                NewsResponse<String> result = (NewsResponse<String>)msg.obj;
                switch (msg.arg1){
                    case HandlerCode.GET_MY_MSG_LIST:
                        if(reclyView == null){
                            return;
                        }
                        // Both indicators are stopped whichever action started the request.
                        reclyView.refreshComplete();
                        reclyView.loadMoreComplete();
                        List<MessageBean> list_msg = GsonUtil.getMessageBeanList(result.getData());
                        if(cureentPage_ == 1){
                            list.clear();
                        }
                        if(list_msg != null && list_msg.size() > 0){
                            list.addAll(list_msg);
                        }
                        recyclerAdapter.notifyDataSetChanged();
                        // Load-more is switched off when the page info reports no next page, and
                        // back on otherwise.
                        if(!result.getPage().isHasNext()){
                            reclyView.setLoadingMoreEnabled(false);
                        }else {
                            reclyView.setLoadingMoreEnabled(true);
                        }
                        // The empty-state view replaces the list when list is empty; tapping it
                        // calls onRefresh, as set in onCreate.
                        if(list != null && list.size() > 0){
                            reclyView.setVisibility(View.VISIBLE);
                            list_no_data_lay.setVisibility(View.GONE);
                        }else{
                            reclyView.setVisibility(View.GONE);
                            list_no_data_lay.setVisibility(View.VISIBLE);
                        }
                        break;

                    case HandlerCode.SET_READ_MSG:
                        onRefresh();
                        break;

                    case HandlerCode.DEL_MESS:
                        onRefresh();
                        break;
                }
                break;

            case HandlerCode.FAIL:
                hideProgress();
                if(msg.arg1 == HandlerCode.GET_MY_MSG_LIST){
                    if(msg.obj != null){
                        showMessage(msg.obj.toString());
                    }
                    if(reclyView == null){
                        return;
                    }
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    // After a failed load, load-more stays off until a later successful reply
                    // turns it back on.
                    reclyView.setLoadingMoreEnabled(false);
                    // On page 1 the list is cleared. On a later page the counter steps back so the
                    // next load-more asks for the same page again: a failed page 3 leaves
                    // cureentPage_ at 2, and the next onLoadMore requests 3.
                    if(cureentPage_ == 1){
                        list.clear();
                        recyclerAdapter.notifyDataSetChanged();
                    }else{
                        cureentPage_--;
                    }
                    recyclerAdapter.notifyDataSetChanged();
                    if(list != null && list.size() > 0){
                        reclyView.setVisibility(View.VISIBLE);
                        list_no_data_lay.setVisibility(View.GONE);
                    }else{
                        reclyView.setVisibility(View.GONE);
                        list_no_data_lay.setVisibility(View.VISIBLE);
                    }
                }

                if(msg.arg1 == HandlerCode.SET_READ_MSG){
                    showMessage(msg.obj.toString());
                }


                if(msg.arg1 == HandlerCode.DEL_MESS){
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    private void setMsgRead(int id){
        Map<String, String> map = new HashMap<>();
        map.put("id", ""+id);
        UserApi.postMethod(handler, mContext, HandlerCode.SET_READ_MSG, map,
                null, Urls.SET_READ_MSG);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_reclyview;
    }

    @Override
    protected void onInitView() {
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setTitle("通知消息");
        topTitle.setBgColor(2);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });


        recyclerAdapter = new MessageListAdapter(mContext, R.layout.item_message_list, list, handler);
        // This activity is the loading listener, so a pull-down calls onRefresh and scrolling to
        // the end calls onLoadMore.
        reclyView.setLoadingListener(this);
        reclyView.setAdapter(recyclerAdapter);
        reclyView.addOnItemTouchListener(new NewOnItemClickListener(reclyView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int i) {

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int i) {

            }

        });

        // ItemTouchHelper routes drag and swipe gestures on the list to MyItemTouchCallback, which
        // receives the same adapter, the context and handler.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(recyclerAdapter,mContext,handler));
        mItemTouchHelper.attachToRecyclerView(reclyView);

    }

    private void getData(){
        // When the user is not logged in, no request is sent and handleMsg gets no reply.
        if(UserUtil.isLogin(mContext)){
            Map<String, String> map = new HashMap<>();
            UserDBUtils userDBUtils = new UserDBUtils(mContext);
            UserBean user = userDBUtils.getDbUserData();
            map.put("userId", ""+user.getId());
            // pageIndex is the current cureentPage_, so callers set the page before calling.
            map.put("pageIndex", ""+cureentPage_);
            UserApi.postMethod(handler, mContext, HandlerCode.GET_MY_MSG_LIST, map, null, Urls.GET_MY_MSG_LIST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(MessageActivity.this);

        // Tapping the empty-state view reloads from page 1.
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

    }



    @Override
    public void onRefresh() {
        // Resetting to 1 makes the GET_MY_MSG_LIST reply clear the list rather than append to it.
        cureentPage_ = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Steps the page forward before the request; a FAIL reply for this page steps it back.
        cureentPage_ = cureentPage_+1;
        getData();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets up the list layout for reclyView, then reloads from page 1 on every resume. This
        // also gives the first load, since onInitView requests nothing.
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        onRefresh();
    }
}
