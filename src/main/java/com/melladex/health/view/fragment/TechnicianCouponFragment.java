/*
 * Shows one technician's coupons as a paged, pull-to-refresh list and lets a logged-in user claim
 * a coupon. onRefresh and onLoadMore set cureentPage_ and call getCouponData, which posts the
 * query through UserApi with this fragment's handler. Replies reach handleMsg, which refills or
 * extends the shared list, notifies the adapter, turns load-more on or off from the page's hasNext
 * flag, and switches between the list and the empty-state layout. The handler is also passed to
 * CouponListAdapter. A GET_COUPON message leads to getCoupon, and a successful claim reloads from
 * page one. onResume always starts a refresh, so the list reloads each time the fragment resumes.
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
import com.melladex.health.model.CouponBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.adapter.CouponListAdapter;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"unused"})
public class TechnicianCouponFragment extends AbsBaseFragment implements
        XRecyclerView.LoadingListener {

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;

    @Bind(R.id.list_no_data_imv)
    ImageView list_no_data_imv;

    @Bind(R.id.list_no_data_tv)
    TextView list_no_data_tv;

    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;

    private Activity context;

    // Technician id sent as tecId on every list request. It is 0 unless newInstance or setid has
    // set it.
    private int id;


    public static TechnicianCouponFragment newInstance(int id) {
        TechnicianCouponFragment fragment = new TechnicianCouponFragment();
        fragment.setid(id);
        return fragment;
    }

    public void setid(int id) {
        this.id = id;
    }


    private UserBean user;
    // Request parameters. Each call to getCouponData or getCoupon replaces this with a new map.
    private HashMap map;


    private CouponListAdapter recyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Used for the login check and for UserDBUtils.
        context = this.getActivity();
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the listener below, because the bound fields are null until binding.
        ButterKnife.bind(this, rootView);
        // Tapping the empty-state area retries the list from page one.
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TechnicianCouponFragment.this.onRefresh();
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        context = getActivity();
    }

    // One-based page number sent as pageIndex. onRefresh resets it to 1, onLoadMore adds 1, and
    // handleMsg clears the list only when it is 1.
    private int cureentPage_ = 1;

    private void getCouponData() {

        map = new HashMap();

        map.put("tecId", "" + id);

        // userId is added only when the user is logged in. Otherwise the request carries just
        // tecId and pageIndex.
        if (UserUtil.isLogin(context)) {
            UserDBUtils userDBUtils = new UserDBUtils(context);
            this.user = userDBUtils.getDbUserData();
            map.put("userId", "" + user.getId());
        }

        map.put("pageIndex", "" + cureentPage_);
        // The reply comes back through handleMsg with arg1 == GET_TEC_COUPON, under what SUCCESS or FAIL.
        UserApi.postMethod(handler, mContext, HandlerCode.GET_TEC_COUPON, map, null, Urls.GET_TEC_COUPON);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    private void inits() {

        // The adapter shows this fragment's list directly, so handleMsg must call
        // notifyDataSetChanged after it changes the list.
        recyclerAdapter = new CouponListAdapter(getActivity(), R.layout.item_coupon_list, list, handler, 0);
        // A single-column vertical staggered grid, so items lay out like a plain list.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
        // Pull-down calls onRefresh and scrolling to the end calls onLoadMore.
        reclyView.setLoadingListener(this);

    }

    @Override
    protected void onInitView() {
        inits();
        list_no_data_tv.setText("空空如也");
    }


    // Backing list shared with the adapter. A page-1 reply replaces its contents and a later page
    // appends to it.
    private List<CouponBean> list = new ArrayList<>();

    protected void findViews(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        // Sets the layout manager again on each resume, before the refresh below.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // The progress indicator is hidden when either SUCCESS or FAIL arrives in handleMsg.
        showProgress("正在获取");
        onRefresh();
    }


    protected void setListeners() {
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });


    }

    // GET_COUPON carries a coupon chosen for claiming, and SUCCESS and FAIL carry request replies keyed
    // by arg1 (GET_TEC_COUPON list, USER_GET_COUPON claim).
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // 领取优惠券
            case HandlerCode.GET_COUPON:
                // A null coupon is ignored, so nothing is requested.
                CouponBean couponBean = (CouponBean) msg.obj;
                if (couponBean != null) {
                    getCoupon(couponBean);
                }
                break;

            case HandlerCode.SUCCESS: {
                // Hidden for every success, whether it answers the list request or a claim.
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_TEC_COUPON:
                        // reclyView is null once the view is unbound, so a reply that arrives
                        // after onDestroyView changes nothing.
                        if (reclyView != null) {
                            // Both are completed because the same reply may answer either a
                            // pull-to-refresh or a load-more.
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();

                            List<CouponBean> coupons = GsonUtil.getCouponBeanList(result.getData());
                            // For example, page 1 returning 10 coupons leaves 10 items, and page 2
                            // returning 10 more leaves 20.
                            if (cureentPage_ == 1) {
                                list.clear();
                            }
                            if (coupons != null && coupons.size() > 0) {
                                list.addAll(coupons);
                            }

                            recyclerAdapter.notifyDataSetChanged();
                            // Load-more stays on only while the server reports another page, so
                            // scrolling past the last page sends no more requests.
                            if (result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(true);
                            } else {
                                reclyView.setLoadingMoreEnabled(false);
                            }

                            // An empty result on page 1 hides the list and shows the tappable
                            // empty-state layout.
                            if(list != null && list.size() > 0){
                                list_no_data_lay.setVisibility(View.GONE);
                                reclyView.setVisibility(View.VISIBLE);
                            }else{
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                reclyView.setVisibility(View.GONE);
                            }

                        }
                        break;
                    case HandlerCode.USER_GET_COUPON:
                        showMessage(" 领取成功");
                        // After a claim the list is requested again from the first page.
                        onRefresh();
                        break;

                }
            }
            break;
            // A failed list request or a failed claim both land here, and msg.obj, when present,
            // is shown as the message.
            case HandlerCode.FAIL: {
                hideProgress();
                if(msg.obj != null){
                    showMessage(msg.obj.toString());
                }


                // Only a failed list request touches the recycler. A failed claim just shows its
                // message.
                if (msg.arg1 == HandlerCode.GET_TEC_COUPON) {
                    if (reclyView == null) {
                        break;
                    }
                    reclyView.refreshComplete();
                    reclyView.loadMoreComplete();
                    // Load-more stays off until a later successful reply reports hasNext.
                    reclyView.setLoadingMoreEnabled(false);
                    // A failure on page 1 empties the list, while a failure on a later page keeps
                    // the items already loaded.
                    if (cureentPage_ == 1) {
                        list.clear();
                        recyclerAdapter.notifyDataSetChanged();
                    }
                }

                // Visibility is chosen for every failure, from whatever the list holds now.
                if(list != null && list.size() > 0){
                    list_no_data_lay.setVisibility(View.GONE);
                    reclyView.setVisibility(View.VISIBLE);
                }else{
                    list_no_data_lay.setVisibility(View.VISIBLE);
                    reclyView.setVisibility(View.GONE);
                }

            }
            break;
        }

    }




    // Does nothing if the user is not logged in. Otherwise it posts userId and couponId, and the
    // reply comes back as SUCCESS or FAIL with arg1 USER_GET_COUPON.
    private void getCoupon(CouponBean couponBean) {
        if (UserUtil.isLogin(context)) {
            map = new HashMap();
            UserDBUtils userDBUtils = new UserDBUtils(context);
            this.user = userDBUtils.getDbUserData();
            map.put("userId", "" + user.getId());
            map.put("couponId", "" + couponBean.getId());

            UserApi.postMethod(handler, mContext, HandlerCode.USER_GET_COUPON, map, null, Urls.USER_GET_COUPON);
        }
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes the next reply replace the list instead of appending to
        // it.
        cureentPage_ = 1;
        getCouponData();
    }

    @Override
    public void onLoadMore() {
        // The reply to this page is appended, because cureentPage_ is no longer 1.
        cureentPage_ += 1;
        getCouponData();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the null check on reclyView in handleMsg depends on.
        ButterKnife.unbind(this);
    }
}
