/*
 * Paged list of comments for one goods id taken from the launching intent. getData posts goodId
 * and pageIndex. handleMsg takes the reply: on page 1 it replaces the list, on later pages it
 * appends, then it turns load-more on or off from the page's hasNext flag and switches between the
 * list and the empty-state layout. onRefresh resets to page 1 and onLoadMore advances the page
 * before each request.
 */
package com.melladex.health.view.activity.goods;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.base.AbsBaseActivity;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CommentBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.Urls;
import com.melladex.health.view.adapter.CommentAdapter;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.list_no_data_imv)
    ImageView listNoDataImv;
    @Bind(R.id.list_no_data_tv)
    TextView listNoDataTv;
    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;

    private RecyclerAdapter recyclerAdapter;
    private List<CommentBean> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request; on page 1 the reply replaces list instead of
     * extending it.
     */
    private int pageIndex = 1;
    /**
     * Goods id from the intent extra "id", 0 when absent.
     */
    private int id;


    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS: //网络请求成功时
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_COMMENT_LIST:
                        // A reply is ignored while reclyView is null, such as after the views were
                        // unbound.
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            List<CommentBean> comments = GsonUtil.getCommentBeanList(result.getData());
                            if (pageIndex == 1)
                                list.clear();
                            if (comments != null && comments.size() > 0) {
                                list.addAll(comments);
                            }
                            recyclerAdapter.notifyDataSetChanged();
                            // Load-more stays on only while the server reports another page.
                            if (!result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(false);
                            } else {
                                reclyView.setLoadingMoreEnabled(true);
                            }
                            // The empty-state layout replaces the list whenever no comments
                            // remain, including after an empty first page.
                            if (list != null && list.size() > 0) {
                                reclyView.setVisibility(View.VISIBLE);
                                list_no_data_lay.setVisibility(View.GONE);
                            } else {
                                reclyView.setVisibility(View.GONE);
                                list_no_data_lay.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL: //网络请求失败
                hideProgress();
                switch (msg.arg1) {
                    case HandlerCode.GET_COMMENT_LIST:
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            // A failed page turns load-more off; pull-to-refresh starts again from
                            // page 1.
                            reclyView.setLoadingMoreEnabled(false);
                            if (pageIndex == 1) {
                                list.clear();
                                recyclerAdapter.notifyDataSetChanged();
                            } else {
                                // Undoes onLoadMore's increment so pageIndex matches the last
                                // loaded page: a failure on page 3 sets it back to 2, and the rows
                                // already loaded stay.
                                pageIndex--;
                            }
                            if (list != null && list.size() > 0) {
                                reclyView.setVisibility(View.VISIBLE);
                                list_no_data_lay.setVisibility(View.GONE);
                            } else {
                                reclyView.setVisibility(View.GONE);
                                list_no_data_lay.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_reclyview;
    }

    @Override
    protected void onInitView() {

        id = getIntent().getIntExtra("id", 0);
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setTitle("评价列表");
        topTitle.setBgColor(2);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        // The adapter holds list itself, so the add and clear calls in handleMsg show after
        // notifyDataSetChanged; the handler is passed to it as well.
        recyclerAdapter = new CommentAdapter(this, R.layout.goods_item_comment_list, list, handler);
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
        reclyView.setLoadingListener(this);

        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("goodId", id + "");
        map.put("pageIndex", pageIndex + "");

        // The reply comes back through handleMsg with arg1 GET_COMMENT_LIST.
        UserApi.postMethod(handler, mContext, HandlerCode.GET_COMMENT_LIST, map, null, Urls.GET_COMMENT_LIST);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Tapping the empty-state layout retries from page 1.
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // After page 2 has loaded, this requests page 3; if that fails, handleMsg sets pageIndex
        // back to 2.
        pageIndex++;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is applied to reclyView on every resume, not just once.
        XRecyclerViewHelper.init().setLinearLayout(this ,reclyView);
    }

}
