/*
 * Shows the signed-in user's addresses in a paged list with pull-to-refresh. onResume and taps on
 * the empty-state view call onRefresh, which resets pageIndex to 1. onLoadMore advances pageIndex.
 * Both go through getData, which posts the user id and page. handleMsg takes the replies: page 1
 * replaces the list, later pages append, and for type 1 or 2 the entry whose id matches the passed
 * AddressBean is marked checked. The adapter shares the list and handler. The server's hasNext
 * flag turns load-more on or off, and an empty list is swapped for the empty-state view.
 */
package com.melladex.health.view.activity.address;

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
import com.melladex.health.model.AddressBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.adapter.AddrListAdapter;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务地址
 */
public class MyAddrActivity extends AbsBaseActivity implements XRecyclerView.LoadingListener {


    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.list_no_data_tv)
    TextView listNoDataTv;
    @Bind(R.id.list_no_data_imv)
    ImageView listNoDataImv;
    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;

    /**
     * One-based page number. handleMsg reads its current value to decide whether a reply replaces
     * or appends, so it must match the page just requested.
     */
    private int pageIndex = 1;
    /**
     * The adapter is given this same instance, so it is only changed in place with clear and
     * addAll, never reassigned.
     */
    private List<AddressBean> list = new ArrayList<>();
    private RecyclerAdapter recyclerAdapter;
    /**
     * Read from the "type" extra, 0 when absent. A value of 1 or 2 also reads an AddressBean to
     * mark.
     */
    private int type;
    private AddressBean addressBean;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                @SuppressWarnings("unchecked")
                NewsResponse<String> result = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_MY_ADDR_LIST:
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            List<AddressBean> list_user = GsonUtil
                                    .getAddressBeanList(result.getData());
                            // With pageIndex 1, ten returned rows replace the list. On page 2, ten
                            // more make twenty.
                            if (pageIndex == 1) {
                                list.clear();
                            }
                            if (list_user != null && list_user.size() > 0) {
                                list.addAll(list_user);
                            }

                            if (type == 1 || type == 2) {
                                if (addressBean != null) {
                                    // Every entry is set, so only the one whose id equals
                                    // addressBean's ends up checked, and earlier marks are
                                    // cleared.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (addressBean.getId() == list.get(i).getId()) {
                                            list.get(i).setChecked(true);
                                        } else {
                                            list.get(i).setChecked(false);
                                        }
                                    }

                                }
                            }
                            recyclerAdapter.notifyDataSetChanged();
                            // Load-more stays enabled only while the server reports another page.
                            if (!result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(false);
                            } else {
                                reclyView.setLoadingMoreEnabled(true);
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
            case HandlerCode.FAIL:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                switch (msg.arg1) {
                    case HandlerCode.GET_MY_ADDR_LIST: {
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            // Load-more is turned off after any list failure. It comes back with
                            // the next successful reply that reports hasNext.
                            reclyView.setLoadingMoreEnabled(false);
                            // A failure on page 1 empties the list. On a later page, pageIndex
                            // steps back: a failed page 3 returns it to 2, so the next onLoadMore
                            // asks for page 3 again, and rows already loaded stay.
                            if (pageIndex == 1) {
                                list.clear();
                                recyclerAdapter.notifyDataSetChanged();
                            } else {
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

        type = getIntent().getIntExtra("type", 0);
        if (type == 1 || type == 2) {
            addressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        }


        topTitle.setVisibility(View.VISIBLE);
        topTitle.setTitle("服务地址");
        topTitle.setBgColor(2);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setRightBackGround(R.drawable.iv_add);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {

            @Override
            public void onRightBtnClick() {
                // Opens AddNewArddessActivity. When no "addresswhat" extra is given, that screen
                // starts in add mode.
                jumpToPage(AddNewArddessActivity.class);
            }
        });

        // The adapter receives the shared list, the activity's handler and type, so row actions
        // can report through the same handler.
        recyclerAdapter = new AddrListAdapter(this, R.layout.item_my_arddess, list, handler, type);
        // One span laid out vertically gives a single-column list.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
        reclyView.setLoadingListener(this);
    }

    private void getData() {
        // When the user is not logged in, no request or progress is shown and the list is left as
        // it is. pageIndex has still been moved by the caller.
        if (UserUtil.isLogin(mContext)) {
            showProgress("努力加载中。。。");
            Map<String, String> map = new HashMap<>();
            UserBean user = new UserDBUtils(mContext).getDbUserData();
            map.put("userId", "" + user.getId());
            map.put("pageIndex", "" + pageIndex);
            UserApi.postMethod(handler, mContext, HandlerCode.GET_MY_ADDR_LIST,
                    map, null, Urls.GET_MY_ADDR_LIST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A tap on the empty-state view reloads from page 1.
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
        pageIndex++;
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        XRecyclerViewHelper.init().setLinearLayout(this, reclyView);
        // Runs each time the screen comes to the front, including first start and return from the
        // add or edit screen, so the list always reloads from page 1.
        onRefresh();
    }
}
