/*
 * Lists the logged-in user's return orders page by page, and lets each row open a phone call or a
 * rejection-reason dialog. getGoodsOrderData posts the request for the current page. handleMsg
 * then fills the list shared with the adapter, switches load-more, and swaps the recycler for the
 * empty layout when no rows remain. onResume reloads from page 1 each time the fragment comes
 * back, and clears the rows first when the user is logged out. Row actions come back through the
 * same handler and are dispatched in handleMsg as well.
 */
package com.melladex.health.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.base.AbsBaseFragment;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.adapter.GoodsReturnOrderListAdapter;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 退货订单列表
 *
 */
public class ReturnGoodsOrderFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.list_no_data_imv)
    ImageView   list_no_data_imv;//无数据显示图片
    @Bind(R.id.list_no_data_tv)
    TextView    list_no_data_tv;//无数据显示的图片下的小的文字

    /**
     * Shown in place of the recycler when there are no rows or the user is logged out. Tapping it
     * refreshes.
     */
    @Bind(R.id.list_no_data_lay)
    View    list_no_data_lay;//无数据显示的布局


    /**
     * Starts at 1. onRefresh resets it to 1 and onLoadMore adds 1 before each request.
     */
    private int cureentPage_ = 1;
    private int status;
    private Activity context;
    private GoodsReturnOrderListAdapter recyclerAdapter;
    /**
     * Handed to the adapter in inits, so rows are changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<GoodsOrderListBean> list = new ArrayList<GoodsOrderListBean>();
    private UserBean user;
    private HashMap map;    //请求参数
    /**
     * Customer-service number read from the stored common parameters in onCreateView. It stays
     * null if none are stored.
     */
    private String phone;//客服电话

    /**
     * The status is stored through the setter, not through the arguments bundle.
     */
    public static ReturnGoodsOrderFragment newInstance(int status) {
        ReturnGoodsOrderFragment fragment = new ReturnGoodsOrderFragment();
        fragment.setStatus(status);
        return fragment;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // Read again each time the view is created. The number serves the customer-service call
        // action in handleMsg.
        CommonParameterBean commonParameterBean=new CommonParamsDBUtils(mContext).getDbData();
        if (commonParameterBean!=null) {
            phone = commonParameterBean.getKefuphone();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        context = getActivity();
    }
        /**
         * Only requests when logged in, and always with type "1"; logged out, the loading ends at
         * once on the empty layout. The stored user is assumed present whenever isLogin is true.
         */
        private void getGoodsOrderData() {
            if (UserUtil.isLogin(context)) {
                user = new UserDBUtils(mContext).getDbUserData();
                map = new HashMap();
                // Example: a user with id 42 on the second page sends pageIndex "2", userId "42"
                // and type "1".
                map.put("pageIndex", "" + cureentPage_);
                map.put("userId", "" + user.getId());
                map.put("type", "1");
                UserApi.postMethod(handler, mContext, HandlerCode.GET_RETURN_ORDER_LIST, map, null, Urls.GET_RETURN_ORDER_LIST);
            } else {
                reclyView.refreshComplete();
                reclyView.loadMoreComplete();
                list_no_data_lay.setVisibility(View.VISIBLE);
                reclyView.setVisibility(View.GONE);
            }
        }



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    private void inits() {

        // The adapter gets the handler so item buttons can report back as what ORDER_OPERATE with the order
        // in obj.
        recyclerAdapter = new GoodsReturnOrderListAdapter(getActivity(), R.layout.goods_item_order_list, list,handler);
        // A one-column vertical staggered grid lays the rows out as a plain list.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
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
        // The layout is applied again on every resume and onRefresh then reloads page 1, so coming
        // back to the fragment always shows the first page fresh.
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        // When logged out, the old rows are dropped before getGoodsOrderData shows the empty
        // layout.
        if (!UserUtil.isLogin(context)) {
            list.clear();
            recyclerAdapter.notifyDataSetChanged();
        }
        onRefresh();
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

    /**
     * Messages come from the list request (SUCCESS and FAIL) and from the row buttons
     * (ORDER_OPERATE).
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();

                NewsResponse<String> result = (NewsResponse<String>) msg.obj;

                switch (msg.arg1) {
                    case HandlerCode.GET_RETURN_ORDER_LIST:
                        // reclyView is null after onDestroyView unbinds, so a reply that arrives
                        // late is ignored.
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            List<GoodsOrderListBean> orders = GsonUtil.getGoodsOrderListBeanList(result.getData());
                            // Page 1 replaces the rows and later pages append. A null or empty
                            // page adds nothing.
                            if (cureentPage_ == 1) {
                                list.clear();
                            }
                            if (orders != null && orders.size() > 0) {
                                list.addAll(orders);
                            }

                            recyclerAdapter.notifyDataSetChanged();
                            // Load-more is on only while the response's page info says another
                            // page exists.
                            if (!result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(false);
                            } else {
                                reclyView.setLoadingMoreEnabled(true);
                            }
                            // The recycler and the empty layout are shown one at a time, depending
                            // on whether any rows remain.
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
            case HandlerCode.ORDER_OPERATE://列表项的操作
                GoodsOrderListBean order= (GoodsOrderListBean) msg.obj;
                // A message without an order is dropped.
                if (order==null) return;
                switch (msg.arg1) {
                    // 6 dials the order's technician, but only when the order has one.
                    case 6://技师电话
                        if (order.getTechnician()!=null) {
                            Util.dialPhoneDialog(mContext,"" + order.getTechnician().getTelePhone(),"是否拨打技师电话？");
                        }

                        break;
                    case 5://客服电话
                        // 5 dials the customer-service number loaded in onCreateView.
                        Util.dialPhoneDialog(mContext,phone,"是否拨打客服电话？");
                        break;
                    case 7://不通过的点击事件
                        // 7 shows the rejection reason: isReturn 3 shows getTecFail, isReturn 5
                        // shows getFail, and any other value shows nothing.
                        if (order.getIsReturn()==3) {
                            hintOne(context,order.getTecFail());
                            break;
                        }
                        if (order.getIsReturn()==5)
                        hintOne(context,order.getFail());
                        break;
                }
                break;

            case HandlerCode.FAIL:
                hideProgress();
                // Any error text carried in obj is shown as a message first.
                if (msg.obj!=null) showMessage(msg.obj.toString());
                // For the list request, loading ends and load-more is turned off. Only a failed
                // page 1 clears the rows, so a failed page 3 keeps pages 1 and 2.
                if (msg.arg1 == HandlerCode.GET_RETURN_ORDER_LIST) {
                    if (reclyView == null) {
                        break;
                    }
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    reclyView.setLoadingMoreEnabled(false);
                    if (cureentPage_ == 1) {
                        list.clear();
                        recyclerAdapter.notifyDataSetChanged();
                    }
                }
                // This visibility switch runs for every FAIL, not only for the list request,
                // unless the list branch has already found reclyView unbound.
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
    /**
     * Shows a dialog with the label "拒绝原因：" above the given reason and one confirm button that
     * closes it. The builder's setCancelable(false) is overridden right after, so back and outside
     * touches also close it.
     */
    public static void hintOne(final Context context,String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(false).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.show();
        Window window = dlg.getWindow();
        Button btn_confirm;

        // The layout is set on the dialog's window after show, replacing the dialog's default
        // content.
        window.setContentView(R.layout.common_dialog_one_btn);

        TextView tv_title = (TextView) window.findViewById(R.id.tv_hint_text);
        TextView tv_hint = (TextView) window.findViewById(R.id.tv_hint);
        tv_hint.setText("拒绝原因：");
        tv_hint.setGravity(Gravity.CENTER_VERTICAL);
        tv_hint.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        btn_confirm = (Button) window.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确定");

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }
    @Override
    public void onRefresh() {
        // Page 1 tells handleMsg to replace the list.
        cureentPage_ = 1;
        getGoodsOrderData();
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request and is kept even if the request fails.
        cureentPage_ += 1;
        getGoodsOrderData();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, which makes the null checks in handleMsg skip replies
        // that arrive late.
        ButterKnife.unbind(this);
    }




}
