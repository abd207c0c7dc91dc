/*
 * Shows the logged-in user's browsing history: goods when type_ is 1, technicians for any other
 * value. getScanData reads the viewed ids from preferences under a per-user key and posts them
 * once for page 1, with up to 20 records. handleMsg unwraps each returned MyCollectBean into the
 * one list that backs the adapter chosen in inits. The first load starts from onInitView through
 * inits and onRefresh. There is no real paging: onLoadMore is empty and every reply turns
 * load-more off.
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

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.base.AbsBaseFragment;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.MyCollectBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.adapter.GoodsAdapter;
import com.melladex.health.view.adapter.TecAdapter;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 浏览技师 或商品记录
 */
public class MyScanFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {


    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.list_no_data_imv)
    ImageView list_no_data_imv;
    @Bind(R.id.list_no_data_tv)
    TextView list_no_data_tv;
    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;
    private RecyclerAdapter recyclerAdapter;
    private Activity context;
    private HashMap map;
    private UserBean user;
    /**
     * Only ever set to 1, and the request always sends pageIndex "1".
     */
    private int cureentPage_ = 1;
    //1商品
    private int type_;

    /**
     * type_ must be set before the view is initialised, because inits() picks the adapter from it
     * only once. newInstance sets it for that reason, and keeps it in the arguments so that a
     * fragment the system recreates reads it back in onCreateView.
     */
    public static MyScanFragment newInstance(int type_) {
        MyScanFragment fragment = new MyScanFragment();
        fragment.setType_(type_);
        Bundle args = new Bundle();
        args.putInt("type", type_);
        fragment.setArguments(args);
        return fragment;
    }

    public void setType_(int type_) {
        this.type_ = type_;
    }

    /**
     * list_tec holds TechnicianBean entries and list_goods holds GoodsBean entries. Only the one
     * that matches type_ is ever filled.
     */
    private List<TechnicianBean> list_tec = new ArrayList<TechnicianBean>();
    private List<GoodsBean> list_goods = new ArrayList<GoodsBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // The stored argument takes precedence, and the field is only the fallback when there is
        // no "type" key. This depends on setArguments having been called, as newInstance does.
        type_ = getArguments().getInt("type", type_);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Tapping the empty layout reloads the history.
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyScanFragment.this.onRefresh();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        context = getActivity();
    }

    private void getScanData() {
        if (UserUtil.isLogin(context)) {
            user = new UserDBUtils(context).getDbUserData();
            // The key combines a prefix with the user id, so user 42 reads "goodsId42" or
            // "tecId42". If nothing is stored, the empty string is sent.
            String ids = "";
            if (type_ == 1) {
                ids = PreferencesManager.getInstance().getString("goodsId" + user.getId(), "");
            } else {
                ids = PreferencesManager.getInstance().getString("tecId" + user.getId(), "");
            }

            map = new HashMap();
            map.put("type", "" + type_);
            map.put("ids", "" + ids);
            // Fixed at page 1 and 20 records, whichever page the counter shows.
            map.put("pageIndex", "1");
            map.put("pageSize", "20");
            showProgress("正在获取");
            UserApi.postMethod(handler, mContext, HandlerCode.GET_SCAN_LIST, map, null,
                    Urls.GET_SCAN_LIST);
        } else {
            // When logged out, no request is sent: the progress is hidden, both lists are cleared
            // and the empty view is shown. This needs recyclerAdapter, so inits() must run first.
            hideProgress();
            list_tec.clear();
            list_goods.clear();
            recyclerAdapter.notifyDataSetChanged();
            list_no_data_lay.setVisibility(View.VISIBLE);
            reclyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    private void inits() {

        // The adapter and its list are chosen only once here. Changing type_ later does not switch
        // them.
        if (type_ == 1) {
            recyclerAdapter = new GoodsAdapter(getActivity(),
                    R.layout.goods_item_good_list, list_goods);

        } else {
            recyclerAdapter = new TecAdapter(getActivity(),
                    R.layout.technician_info, list_tec);
        }
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
        reclyView.setLoadingListener(this);
        // The first load starts here. onResume only resets the layout manager, so it does not
        // reload.
        showProgress("正在获取");
        onRefresh();
    }

    @Override
    protected void onInitView() {
        inits();
        list_no_data_tv.setText("空空如也");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the layout on every resume, replacing the one set in onActivityCreated and
        // inits.
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
    }

    protected void setListeners() {
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    protected void findViews(View view) {

    }

    @Override
    protected void handleMsg(Message msg) {

        switch (msg.what) {

            case HandlerCode.SUCCESS: {
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_SCAN_LIST:

                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            // Each MyCollectBean is unwrapped, and entries without a good or
                            // technician are skipped. For example, 20 records with 3 missing goods
                            // give 17 rows.
                            if (type_ == 1) {
                                List<MyCollectBean> list_scan = GsonUtil.getMyCollectBeanList(result.getData());
                                // cureentPage_ is always 1 here, so each reply replaces the list
                                // rather than appending.
                                if (cureentPage_ == 1) {
                                    list_goods.clear();
                                }
                                if (list_scan != null && list_scan.size() > 0) {
                                    for (int i = 0; i < list_scan.size(); i++) {
                                        if (list_scan.get(i).getGood() != null) {
                                            list_goods.add(list_scan.get(i).getGood());
                                        }
                                    }
                                }

                            } else {
                                List<MyCollectBean> list_scan = GsonUtil.getMyCollectBeanList(result.getData());
                                if (cureentPage_ == 1) {
                                    list_tec.clear();
                                }
                                if (list_scan != null && list_scan.size() > 0) {
                                    if (list_scan != null && list_scan.size() > 0) {
                                        for (int i = 0; i < list_scan.size(); i++) {
                                            if (list_scan.get(i).getTechnician() != null) {
                                                list_tec.add(list_scan.get(i).getTechnician());
                                            }
                                        }
                                    }
                                }

                            }
                            recyclerAdapter.notifyDataSetChanged();

                            // Turned off after every reply, because only one fixed page is ever
                            // requested.
                            reclyView.setLoadingMoreEnabled(false);

                            // Checks both lists, and whichever one type_ selects decides between
                            // the list and the empty layout.
                            if ((list_tec != null && list_tec.size() > 0) ||
                                    (list_goods != null && list_goods.size() > 0)) {
                                list_no_data_lay.setVisibility(View.GONE);
                                reclyView.setVisibility(View.VISIBLE);
                            } else {
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                reclyView.setVisibility(View.GONE);
                            }
                        }
                        break;

                }
            }
            break;

            case HandlerCode.FAIL:
                hideProgress();
                // The server's failure text is shown for any failed request, before arg1 is
                // examined.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                switch (msg.arg1) {
                    case HandlerCode.GET_SCAN_LIST:
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            reclyView.setLoadingMoreEnabled(false);
                            // At page 1, which is always the case here, a failure empties both
                            // lists and shows the empty layout.
                            if (cureentPage_ == 1) {
                                list_tec.clear();
                                list_goods.clear();
                                recyclerAdapter.notifyDataSetChanged();
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                reclyView.setVisibility(View.GONE);
                            } else {
                                list_no_data_lay.setVisibility(View.GONE);
                                reclyView.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                break;


        }
    }


    @Override
    public void onRefresh() {
        cureentPage_ = 1;
        getScanData();
    }

    @Override
    public void onLoadMore() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The null check on reclyView in handleMsg lets a late reply skip
        // the list.
        ButterKnife.unbind(this);
    }

}
