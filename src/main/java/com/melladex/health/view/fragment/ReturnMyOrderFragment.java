/*
 * Shows the logged-in user's return orders in a paged pull-to-refresh list and reacts to actions
 * sent from its rows. onRefresh resets to page 1 and onLoadMore moves on a page; both call
 * getReturnOrderData, whose reply comes back to handleMsg. handleMsg fills the list the adapter
 * shares, turns load-more on or off from the page flag, and switches between the list and the
 * empty layout. The adapter gets the same handler, so row actions arrive as MY_ORDER_OPERATE and
 * open a dial or refusal-reason dialog. Each onResume reloads page 1.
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
import com.melladex.health.view.adapter.MyReturnOrderListAdapter;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Once inits registers this as the list's loading listener, pull-down calls onRefresh and
 * scrolling to the end calls onLoadMore.
 */
public class ReturnMyOrderFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener{
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.list_no_data_imv)
    ImageView list_no_data_imv;
    @Bind(R.id.list_no_data_tv)
    TextView list_no_data_tv;
    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;
    private Activity context;
    private UserBean user;
    private HashMap map;

    /**
     * Page to request next, counted from 1; a reply while it is 1 replaces the rows instead of
     * adding to them.
     */
    private int cureentPage_ = 1;
    private MyReturnOrderListAdapter recyclerAdapter;
    /**
     * Row data handed to the adapter in inits; it is only changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<GoodsOrderListBean> list = new ArrayList<GoodsOrderListBean>();
    private int status = 1;
    /**
     * Customer service number from the stored common parameters, used by row action 5; it stays
     * null when none are stored.
     */
    private String phone;
    private int item_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static ReturnMyOrderFragment newInstance(int type){
        return new ReturnMyOrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Tapping the empty layout retries from page 1.
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        CommonParamsDBUtils commonParamsDBUtils = new CommonParamsDBUtils(mContext);
        CommonParameterBean commonParameterBean = commonParamsDBUtils.getDbData();
        if(commonParameterBean != null){
            phone = commonParameterBean.getKefuphone();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(),reclyView);
        context = getActivity();
    }


    /**
     * Requests page cureentPage_ as message GET_RETURN_ORDER_LIST, only when logged in. The result returns through
     * handleMsg as SUCCESS or FAIL. Logged out, the loading ends at once on the empty layout.
     */
    private void getReturnOrderData() {
        if(UserUtil.isLogin(context)){
            user = new UserDBUtils(mContext).getDbUserData();
            map = new HashMap();
            map.put("pageIndex", cureentPage_+"");
            map.put("userId", user.getId()+"");
            map.put("type", "2");
            UserApi.postMethod(handler, mContext, HandlerCode.GET_RETURN_ORDER_LIST,
                    map, null, Urls.GET_RETURN_ORDER_LIST);
        } else {
            // Both completes are called because the request may have come from either a pull-down
            // or a load-more.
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
        // The fragment's handler is passed so the adapter can post row actions back to handleMsg
        // as MY_ORDER_OPERATE.
        recyclerAdapter = new MyReturnOrderListAdapter(getActivity(),R.layout.item_my_send_order,list,handler);
        // A one-span vertical staggered grid lays the rows out as a single column.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
        reclyView.setLoadingListener(this);
    }

    @Override
    protected void onInitView() {
        // The adapter must exist before any reply arrives, since handleMsg and onResume call
        // notifyDataSetChanged on it.
        inits();
        user = new UserDBUtils(mContext).getDbUserData();
        list_no_data_tv.setText("空空如也");
    }

    @Override
    public void onResume() {
        super.onResume();
        XRecyclerViewHelper.init().setLinearLayout(getActivity(),reclyView);
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // When logged out, getReturnOrderData sends nothing, so stale rows are cleared here instead.
        if(!UserUtil.isLogin(context)){
            list.clear();
            recyclerAdapter.notifyDataSetChanged();
        }
        // Every return to the fragment reloads page 1, so the list follows changes made elsewhere.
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

    @Override
    protected void handleMsg(Message msg) {
        // msg.what gives the outcome and msg.arg1 the request code, or for MY_ORDER_OPERATE the
        // row action.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>)msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_RETURN_ORDER_LIST:
                        // After onDestroyView the bound views are null, so a late reply is
                        // dropped.
                        if(reclyView != null){
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            List<GoodsOrderListBean> orders = GsonUtil.getGoodsOrderListBeanList(result.getData());
                            // Page 1 replaces the rows and later pages append: after loading pages
                            // 1 to 3, a pull-down leaves only the fresh first page.
                            if(cureentPage_ == 1){
                                list.clear();
                            }

                            // A null or empty page adds nothing, but the adapter is still notified
                            // so a cleared first page shows as empty.
                            if (orders != null && orders.size() > 0){
                                list.addAll(orders);
                            }
                            recyclerAdapter.notifyDataSetChanged();
                            // The reply's page flag alone decides whether reaching the end may ask
                            // for another page.
                            if(!result.getPage().isHasNext()){
                                reclyView.setLoadingMoreEnabled(false);
                            }else{
                                reclyView.setLoadingMoreEnabled(true);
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

                    default:
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                // Any error text in obj is shown as a message before the list is updated.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                switch (msg.arg1) {
                    case HandlerCode.GET_RETURN_ORDER_LIST:
                        if(reclyView != null){
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            // Load-more stays off after a failure until a later successful reply
                            // reports more pages.
                            reclyView.setLoadingMoreEnabled(false);
                            // Only a failed first page clears the rows; a failed later page keeps
                            // the rows already shown.
                            if(cureentPage_ == 1){
                                list.clear();
                                recyclerAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // Returning here skips the visibility switch below, which would touch
                            // views already unbound.
                            return;
                        }
                        break;

                    default:
                        break;
                }

                if (list != null && list.size() > 0) {
                    list_no_data_lay.setVisibility(View.GONE);
                    reclyView.setVisibility(View.VISIBLE);
                } else {
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    reclyView.setVisibility(View.GONE);
                }
                break;

            case HandlerCode.MY_ORDER_OPERATE:
                // obj is the tapped row's order and arg1 the action it asks for; other action
                // codes do nothing.
                GoodsOrderListBean order = (GoodsOrderListBean) msg.obj;
                if(order != null){
                    switch (msg.arg1) {
                        // Action 5 asks before dialing customer service, 6 before dialing the
                        // order's technician when one is attached.
                        case 5:
                            Util.dialPhoneDialog(getActivity(), phone, "是否拨打客服电话？");
                            break;
                        case 6:
                            if(order.getTechnician() != null){
                                Util.dialPhoneDialog(getActivity(), order.getTechnician().getTelePhone()+"", "是否拨打技师电话？");
                            }
                            break;
                        case 7:
                            // Action 7 shows a refusal reason: isReturn 3 takes getTecFail, 5
                            // takes getFail, and any other value shows no dialog.
                            if(order.getIsReturn() == 3){
                                hintOne(context,order.getTecFail());
                            } else if(order.getIsReturn() == 5){
                                hintOne(context,order.getFail());
                            }
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a one-button dialog with a refusal-reason label above the given text.
     * setCancelable(true) after create overrides the builder's false, so back, an outside tap or
     * the button closes it.
     */
    public static void hintOne(Context context, String title) {
        final AlertDialog dlg = new AlertDialog.Builder(context).setCancelable(false).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.show();
        Window window = dlg.getWindow();
        // The layout is set on the window after show(), replacing the dialog's default content,
        // and its views are looked up from that window.
        window.setContentView(R.layout.common_dialog_one_btn);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_hint_text);
        TextView tv_hint = (TextView) window.findViewById(R.id.tv_hint);
        tv_hint.setText("拒绝原因：");
        tv_hint.setGravity(Gravity.CENTER_VERTICAL);
        tv_hint.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        Button btn_confirm = (Button) window.findViewById(R.id.btn_confirm);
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
        // Page 1 makes handleMsg replace the rows and, on success, set load-more from the reply.
        cureentPage_ = 1;
        getReturnOrderData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the reply is appended to the rows.
        cureentPage_++;
        getReturnOrderData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why handleMsg checks reclyView before using
        // them.
        ButterKnife.unbind(this);
    }
}
