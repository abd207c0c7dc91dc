/*
 * Shows a paged list of goods orders for the logged-in user, optionally filtered by status, and
 * acts on per-order taps sent from the adapter. Requests go out through UserApi.postMethod with
 * this fragment's handler. Replies come back into handleMsg as SUCCESS or FAIL, with arg1 naming
 * which request they answer, while adapter taps arrive as ORDER_OPERATE with arg1 choosing the
 * action. cureentPage_ is shared state: onRefresh resets it to 1, onLoadMore raises it, and the
 * list reply reads it to decide between replacing and appending. View fields exist only between
 * ButterKnife.bind in onCreateView and unbind in onDestroyView.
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
import com.melladex.health.map.LocationTecActivity;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.DateUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.goods.Order.ReturnReasonActivity;
import com.melladex.health.view.adapter.GoodsOrderListAdapter;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品订单子项
 */
public class GoodsOrderSonFragment extends AbsBaseFragment implements
        XRecyclerView.LoadingListener {

    /**
     * Bound in onCreateView and nulled on unbind, which is why the reply handlers check reclyView
     * for null before touching any view.
     */
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;

    @Bind(R.id.list_no_data_imv)
    ImageView list_no_data_imv;
    @Bind(R.id.list_no_data_tv)
    TextView list_no_data_tv;

    /**
     * A value of 0 or below sends no status filter; it is set only through setStatus.
     */
    private int status;
    private GoodsOrderListBean order;
    private UserBean user;
    /**
     * Rebuilt from scratch for every request, so no key carries over from an earlier call.
     */
    private HashMap map;
    //当前页码
    private int cureentPage_ = 1;
    /**
     * Passed to the adapter; every change below is followed by notifyDataSetChanged so the display
     * follows it.
     */
    private List<GoodsOrderListBean> list = new ArrayList<>();
    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;

    private GoodsOrderListAdapter recyclerAdapter;
    private Activity context;
    /**
     * Customer-service number read from the local common-parameter store; it stays null when no
     * record exists.
     */
    private String phone;

    /**
     * status 大于 0 时按状态筛选，否则查询全部
     *
     * @param status
     * @return
     */
    public static GoodsOrderSonFragment newInstance(int status) {
        // For example, newInstance(2) makes requests carry status "2", while newInstance(0) omits
        // the status key.
        GoodsOrderSonFragment fragment = new GoodsOrderSonFragment();
        fragment.setStatus(status);
        return fragment;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // ButterKnife binds against the view the base class returns, and this must happen before
        // list_no_data_lay is used just below.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        // Tapping the empty-state area retries the load from page 1.
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        CommonParamsDBUtils commonParamsDBUtils = new CommonParamsDBUtils(mContext);
        CommonParameterBean commonParameterBean = commonParamsDBUtils.getDbData();
        if (commonParameterBean != null){
            phone = commonParameterBean.getKefuphone();
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onResume installs its own layout manager afterwards, so this setting applies only until
        // the first resume.
        XRecyclerViewHelper.init()
                .setLinearLayout(this.getActivity(), reclyView);
        context = getActivity();
    }

    /**
     * 获取当前订单
     */
    private void getGoodsOrderData() {
        // When logged out no request is sent, so no GET_GOODS_ORDER_LIST reply arrives for this call.
        if (UserUtil.isLogin(context)) {
            UserDBUtils db = new UserDBUtils(mContext);
            // The user's id comes from the local user store and is read below without a null
            // check, so a stored record is required whenever isLogin is true.
            user = db.getDbUserData();

            map = new HashMap();
            if (status > 0) {
                map.put("status", "" + status);
            }
            // All values are sent as strings; page 3, for example, is sent as "3".
            map.put("pageIndex", "" + cureentPage_);
            map.put("userId", "" + user.getId());
            map.put("type", "1");
            // The reply comes back through handler with arg1 = GET_GOODS_ORDER_LIST, handled under SUCCESS or FAIL.
            UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_ORDER_LIST, map, null, Urls.GET_GOODS_ORDER_LIST);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    private void inits() {
        // The handler passed here is the one handleMsg serves, so the adapter can send messages
        // back into this fragment.
        recyclerAdapter = new GoodsOrderListAdapter(getActivity(), R.layout.goods_item_order_list, list, handler);
        // A single-column vertical staggered grid lays items out as a plain vertical list.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
        // Pull-to-refresh and scroll-to-end now call onRefresh and onLoadMore.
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
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        if (!UserUtil.isLogin(context)) {
            list.clear();
            recyclerAdapter.notifyDataSetChanged();
        } else {
            // Runs on every resume, so returning from ReturnReasonActivity or LocationTecActivity
            // reloads page 1.
            showProgress("努力加载中");
            onRefresh();
        }
    }

    protected void setListeners() {

        list_no_data_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    protected void findViews(View v) {
    }

    @Override
    protected void handleMsg(Message msg) {

        // what tells taps from network replies: ORDER_OPERATE comes from the list, while SUCCESS
        // and FAIL come from UserApi.
        switch (msg.what) {
            case HandlerCode.ORDER_OPERATE://操作订单
                // Kept in a field because the SYS_TIME server-time reply reads it later; another tap
                // before that reply replaces it.
                order = (GoodsOrderListBean) msg.obj;
                if (order != null) {
                    switch (msg.arg1) {
                        case 1://取消订单
                            operateOrder(1, order);
                            break;
                        case 2://退换
                            Bundle extras = new Bundle();
                            extras.putInt("id",order.getId());
                            extras.putInt("type",1);
                            jumpToPage(ReturnReasonActivity.class,extras,false);
                            break;
                        case 3:
                            // Shows the same hint that a failed time check shows, without asking
                            // the server.
                            Util.hintOne(mContext, "服务开始15分钟内才能查看哦~", "确定", handler, 10006, null, 0, 0);
                            break;
                        case 4://服务轨迹
                            // The 15-minute gate uses server time, not the device clock; the check
                            // runs when the SYS_TIME reply arrives.
                            UserApi.postMethod(handler, mContext, HandlerCode.SYS_TIME, null, null, Urls.SYS_TIME);//获取服务器时间
                            break;
                        case 5://拨打客服电话
                            Util.dialPhoneDialog(mContext, phone, "是否拨打客服电话？");
                            break;
                        case 6://拨打技师电话
                            // With no technician attached to the order, the tap does nothing.
                            if (order.getTechnician() != null) {
                                Util.dialPhoneDialog(mContext, order.getTechnician().getTelePhone() + "", "是否拨打技师电话？");
                            }
                            break;
                    }
                }
                break;
            case HandlerCode.SUCCESS://成功
                // Each successful reply dismisses the progress shown in onResume.
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_GOODS_ORDER_LIST:
                        if (reclyView != null) {
                            // Both completions are called because the reply does not record
                            // whether a refresh or a load-more started it.
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            List<GoodsOrderListBean> orders = GsonUtil.getGoodsOrderListBeanList(result.getData());
                            // Page 1 replaces the list and later pages append; a refresh returning
                            // 10 orders gives 10 rows, and a load-more of 10 more gives 20.
                            if (cureentPage_ == 1) {
                                list.clear();
                            }
                            // A null or empty page leaves the list as it was.
                            if (null != orders && orders.size() > 0) {
                                list.addAll(orders);
                            }
                            recyclerAdapter.notifyDataSetChanged();
                            //判断是否需要加载更多
                            if (!result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(false);
                            } else {
                                reclyView.setLoadingMoreEnabled(true);
                            }
                            // With no rows, the empty-state layout takes the recycler's place.
                            if (list != null && list.size() > 0) {
                                list_no_data_lay.setVisibility(View.GONE);
                                reclyView.setVisibility(View.VISIBLE);
                            } else {
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                reclyView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case HandlerCode.ORDER_OPERATE_RETURN:
                        showMessage("取消订单成功");
                        // Reloads page 1 so the cancelled order shows its new state.
                        onRefresh();
                        break;
                    case HandlerCode.SYS_TIME:
                        hideProgress();
                        if (order != null && order.getStartTime() != null) {
                            // The server returns the time wrapped in quotes; they are stripped
                            // before parsing with the year-to-second pattern.
                            String current = result.getData().toString().replaceAll("\"", "");
                            String start = order.getStartTime();
                            // The gate opens 15 minutes before the start: a start of 10:00 gives
                            // 09:45, so a server time of 09:50 opens the map and 09:40 shows the
                            // hint.
                            String startTime = DateUtil.addDateMinute(start, -15);
                            long current_time = DateUtil.getTime(current, DateUtil.YYYY_MM_DD_HH_MM_SS);
                            long start_time = DateUtil.getTime(startTime, DateUtil.YYYY_MM_DD_HH_MM_SS);

                            if (current_time - start_time >= 0) {
                                // LocationTecActivity receives a one-element list holding this
                                // order's technician under the key "Tecs".
                                List<TechnicianBean> tecs = new ArrayList<>();
                                tecs.add(order.getTechnician());
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Tecs", (Serializable) tecs);
                                jumpToPage(LocationTecActivity.class, bundle, false);
                            } else {
                                Util.hintOne(mContext, "服务开始15分钟内才能查看哦~", "确定", handler, 10006, null, 0, 0);
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL://错误返回
                hideProgress();
                switch (msg.arg1) {
                    case HandlerCode.GET_GOODS_ORDER_LIST:
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            // After a failed page request, load-more stays off until a successful
                            // reply turns it back on.
                            reclyView.setLoadingMoreEnabled(false);
                            // Only a failed page 1 empties the list; a failed later page keeps the
                            // rows already shown.
                            if (cureentPage_ == 1) {
                                list.clear();
                                recyclerAdapter.notifyDataSetChanged();
                            }
                            if (list != null && list.size() > 0) {
                                list_no_data_lay.setVisibility(View.GONE);
                                reclyView.setVisibility(View.VISIBLE);
                            } else {
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                reclyView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case HandlerCode.ORDER_OPERATE_RETURN:
                        // The failure object, when present, is shown as the message text.
                        if (msg.obj != null)
                            showMessage(msg.obj + "");
                        break;
                }
                break;
        }
    }

    /**
     * 操作订单
     */
    private void operateOrder(int status, GoodsOrderListBean bean) {
        if (UserUtil.isLogin(context)) {
            UserDBUtils db = new UserDBUtils(mContext);
            UserBean user = db.getDbUserData();

            map = new HashMap();
            // The request carries only the order id and user id; its reply returns as
            // ORDER_OPERATE_RETURN.
            map.put("id", "" + bean.getId());
            map.put("userId", "" + user.getId());
            UserApi.postMethod(handler, mContext, HandlerCode.ORDER_OPERATE_RETURN, map, null, Urls.ORDER_OPERATE_RETURN);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, which tells the GET_GOODS_ORDER_LIST reply to replace the list.
        cureentPage_ = 1;
        getGoodsOrderData();
    }

    @Override
    public void onLoadMore() {
        // For example, with page 2 shown this asks for page 3, and that reply appends to the list.
        cureentPage_++;
        getGoodsOrderData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, late replies find reclyView null and skip their view updates.
        ButterKnife.unbind(this);
    }

}
