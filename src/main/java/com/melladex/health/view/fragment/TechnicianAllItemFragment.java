/*
 * Shows a technician's goods one page at a time, using the id passed to newInstance.
 * Pull-to-refresh, a tap on the empty-state panel and every onResume reset the page to 1, and
 * reaching the end of the list advances it. Both paths call getGoodsData, which posts pageIndex, a
 * fixed status of 2 and tecId through UserApi. The reply is handled in handleMsg under
 * GET_GOODS_LIST. There, page 1 replaces the rows and later pages append to them, hasNext switches
 * load-more on or off, and either the recycler or the empty panel is shown.
 */
package com.melladex.health.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.base.AbsBaseFragment;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.view.adapter.GoodsAdapter;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TechnicianAllItemFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.list_no_data_imv)
    ImageView list_no_data_imv;
    @Bind(R.id.list_no_data_tv)
    TextView list_no_data_tv;
    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;

    private UserBean user;
    private Activity context;

    private GoodsAdapter recyclerAdapter;
    /**
     * The page number sent as pageIndex; while it is 1, the next reply replaces the rows instead
     * of appending to them.
     */
    private int cureentPage_ = 1;
    /**
     * Passed to the adapter in inits, then only cleared or appended in place and never reassigned.
     */
    private List<GoodsBean> list = new ArrayList<GoodsBean>();
    private int status = 1;
    private int id;
    private HashMap map;


    /**
     * The id is stored as tecId and sent with every goods request.
     */
    public static TechnicianAllItemFragment newInstance(int id) {
        TechnicianAllItemFragment f = new TechnicianAllItemFragment();
        f.setId(id);
        return f;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setId(int id) {
        this.id = id;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View aView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before the listener below, because list_no_data_lay is only set once
        // the binder has run.
        ButterKnife.bind(this, aView);
        // Tapping the empty-state panel retries from the first page.
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        return aView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        context = getActivity();
    }

    /**
     * The page sent is whatever onRefresh or onLoadMore last left in cureentPage_, and every value
     * is sent as a string.
     */
    private void getGoodsData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", cureentPage_ + "");
        map.put("status", "2");
        map.put("tecId", id + "");
        // GET_GOODS_LIST comes back as msg.arg1, so handleMsg can match the response to this request.
        UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_LIST, map, null, Urls.GET_GOODS_LIST);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    private void inits() {
        recyclerAdapter = new GoodsAdapter(getActivity(), R.layout.goods_item_good_list, list);
        // A staggered grid with one vertical column lays the items out as a plain vertical list.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
        // Registers this fragment to receive onRefresh and onLoadMore from the recycler.
        reclyView.setLoadingListener(this);

    }


    @Override
    protected void onInitView() {
        inits();
        list_no_data_tv.setText("空空如也");
    }

    @Override
    public void onResume() {
        super.onResume();
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        // This layout manager replaces the one set by the helper call just above.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The list is fetched again from the first page on every resume.
        showProgress("正在获取");
        onRefresh();
    }

    protected void setListeners() {
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    protected void findViews(View aView) {

    }

    @Override
    protected void handleMsg(Message msg) {
        // msg.what tells success from failure, and msg.arg1 names the request that replied.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_GOODS_LIST:
                        // A reply can arrive after onDestroyView has unbound the views, leaving
                        // reclyView null.
                        if (reclyView != null) {
                            // Both indicators are stopped because the same reply may answer either
                            // a refresh or a load-more.
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            List<GoodsBean> goodsList = GsonUtil.getGoodsBeanList(result.getData());
                            // For example, after three pages a refresh sets cureentPage_ to 1, so
                            // this reply clears every earlier row before adding its own.
                            if (cureentPage_ == 1) {
                                list.clear();
                            }
                            if (goodsList != null && goodsList.size() > 0) {
                                list.addAll(goodsList);
                            }
                            recyclerAdapter.notifyDataSetChanged();
                            // hasNext decides whether reaching the end of the list may call
                            // onLoadMore again.
                            if (!result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(false);
                            } else {
                                reclyView.setLoadingMoreEnabled(true);
                            }
                            // Exactly one of the empty panel and the recycler is visible, chosen
                            // by whether any rows remain.
                            if (list != null && list.size() > 0) {
                                list_no_data_lay.setVisibility(View.GONE);
                                reclyView.setVisibility(View.VISIBLE);
                            } else {
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                reclyView.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
                break;

            case HandlerCode.FAIL:
                hideProgress();
                if (null != msg.obj) {
                    showMessage(msg.obj.toString());
                }
                // Any failed goods request turns load-more off, so paging stays off until a later
                // successful reply turns it back on.
                if (msg.arg1 == HandlerCode.GET_GOODS_LIST) {
                    if (reclyView == null) {
                        break;
                    }
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    reclyView.setLoadingMoreEnabled(false);
                    // Only a failed first page clears the rows; a failed later page keeps the rows
                    // already shown.
                    if (cureentPage_ == 1) {
                        list.clear();
                        recyclerAdapter.notifyDataSetChanged();
                    }
                }
                // This visibility update runs for every FAIL message, whatever request arg1 names.
                if (list != null && list.size() > 0) {
                    list_no_data_lay.setVisibility(View.GONE);
                    reclyView.setVisibility(View.VISIBLE);
                } else {
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    reclyView.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public void onRefresh() {
        cureentPage_ = 1;
        getGoodsData();
    }

    @Override
    public void onLoadMore() {
        cureentPage_ += 1;
        getGoodsData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
