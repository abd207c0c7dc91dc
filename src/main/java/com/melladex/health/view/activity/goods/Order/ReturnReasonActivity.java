/*
 * Lets a user pick a refund reason and a refund route for one order, then submits the refund.
 * onInitView reads the order id and type from the intent, sets up the title bar and the reason
 * list, and requests the reasons. Every server reply and every reason tap arrives in handleMsg on
 * the activity's handler. The chosen reason is held in reason and returnReason and the route in
 * returnType, and operateOrder sends these with the id. A successful submit tells both order
 * detail screens to reload and opens a detail screen picked by type.
 */
package com.melladex.health.view.activity.goods.Order;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.Category;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.adapter.SystemTypeChooseAdapter;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnReasonActivity extends AbsBaseActivity {
    @Bind(R.id.top_title)
    MyTitleView topTitle;

    private RecyclerAdapter recyclerAdapter;
    private List<Category> list = new ArrayList<>();

    @Bind(R.id.recly_view_return_reason_list)
    RecyclerView reclyView;

    @Bind(R.id.iv_return_pay)
    ImageView ivReturnPay;
    @Bind(R.id.lay_return_pay)
    LinearLayout layReturnPay;

    @Bind(R.id.iv_return_yue)
    ImageView ivReturnYue;
    @Bind(R.id.lay_return_yue)
    LinearLayout layReturnYue;

    @Bind(R.id.btn_return)
    Button btnReturn;

    /**
     * Reason currently checked; it is set from the first loaded item or from a CHOOSE message.
     */
    private Category reason;

    /**
     * Order id from the intent, or 0 if absent; it is sent with the refund and passed on after
     * success.
     */
    private int id;
    /**
     * Intent value that picks the screen opened after a successful refund. The values 1 and 2 each
     * map to one screen; any other value, including 0 when absent, opens none.
     */
    private int type;

    private int returnType = 1;  //1:支付方式退款;2:余额退款
    private String returnReason;  //退款理由

    /**
     * msg.what SUCCESS is a successful reply and FAIL a failed one, with arg1 naming the request.
     * Other what values come from the reason adapter.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what){

            case HandlerCode.CHOOSE:
                // CHOOSE carries the tapped Category. Every list item whose id equals its id is
                // checked and all others are unchecked, so with ids 3, 5 and 7 and a tap on 5,
                // only the middle row shows checked.
                reason = (Category)msg.obj;
                if(reason != null){
                    returnReason = reason.getName();
                    for(int i = 0; i < list.size(); i++){
                        if(reason.getId() == list.get(i).getId()){
                            list.get(i).setChecked(true);
                        }else{
                            list.get(i).setChecked(false);
                        }
                    }
                    recyclerAdapter.notifyDataSetChanged();
                }
                break;

            case HandlerCode.SUCCESS:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>)msg.obj;
                switch (msg.arg1){

                    case HandlerCode.GET_SYATEM_TYPE:
                        // reclyView is null once unbind has run, so a late reply is dropped
                        // without touching the list.
                        if(reclyView == null){
                            return;
                        }
                        List<Category> list_reason = GsonUtil.getCategoryList(result.getData());
                        list.clear();
                        // The first reason is preselected so a user can submit without tapping. An
                        // empty or null result leaves list empty and keeps any earlier reason and
                        // returnReason.
                        if(list_reason != null && list_reason.size() > 0){
                            list_reason.get(0).setChecked(true);
                            reason = list_reason.get(0);
                            returnReason = reason.getName();
                            list.addAll(list_reason);
                        }
                        recyclerAdapter.notifyDataSetChanged();
                        break;

                    case HandlerCode.ORDER_OPERATE_RETURN:
                        // Both order detail screens are told to reload (what FINISH, arg1 200) if
                        // their static handler is set.
                        showMessage("申请退款成功");
                        if(GoodsOrderDetailsActivity.handler_ != null){
                            GoodsOrderDetailsActivity.handler_.obtainMessage(HandlerCode.FINISH, 200, 0).sendToTarget();
                        }

                        if(MyOrderDetailsActivity.handler_ != null){
                            MyOrderDetailsActivity.handler_.obtainMessage(HandlerCode.FINISH, 200, 0).sendToTarget();
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);

                        if(type == 1){
                            jumpToPage(RefundGoodsOrderDetailsActivity.class, bundle, true);
                        }else if(type == 2){
                            jumpToPage(ReturnMyOrderDetailsActivity.class, bundle, true);
                        }


                        break;

                }
                break;

            case HandlerCode.FAIL:
                hideProgress();
                if(msg.arg1 == HandlerCode.GET_SYATEM_TYPE){
                    if(reclyView == null){
                        return;
                    }
                    // A failed load empties the list but, like an empty result, leaves
                    // returnReason as it was.
                    list.clear();
                    recyclerAdapter.notifyDataSetChanged();
                }

                if(msg.arg1 == HandlerCode.ORDER_OPERATE_RETURN){
                    showMessage(msg.obj.toString());
                    // Re-enables the button that operateOrder disabled, so the user can try again.
                    btnReturn.setClickable(true);
                }
                break;

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_activity_return_reason;
    }

    @Override
    protected void onInitView() {
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);

        topTitle.setVisibility(View.VISIBLE);
        topTitle.setTitle("申请退款");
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
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {

            }
        });
        topTitle.setRightText("退款规则");

        // Resizes the title's right image view to wrap its content; the cast assumes its layout
        // params are RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)topTitle.iv_right.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        topTitle.iv_right.setLayoutParams(params);


        // The adapter shares list with this activity and receives handler, which is how CHOOSE
        // messages reach handleMsg. Changes to list show only after notifyDataSetChanged.
        recyclerAdapter = new SystemTypeChooseAdapter(ReturnReasonActivity.this, R.layout.list_item_system_type, list, handler);
        // A one-column vertical staggered grid, so the reasons lay out as a single vertical list.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);

        getData();

    }

    private void getData(){
        Map<String, String> map = new HashMap<>();
        // Only the fixed type value 2 is sent; this request carries no user data.
        map.put("type", "2");
        // Request code GET_SYATEM_TYPE is the arg1 that handleMsg matches for this reply.
        UserApi.postMethod(handler, mContext, HandlerCode.GET_SYATEM_TYPE, map,
                null, Urls.GET_SYATEM_TYPE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and the click wiring from the layout's views.
        ButterKnife.bind(ReturnReasonActivity.this);


    }

    @OnClick({R.id.lay_return_pay, R.id.lay_return_yue, R.id.btn_return})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.lay_return_pay:
                // Each route tap sets returnType and swaps the two indicator images, so exactly
                // one of them shows selected.
                returnType = 1;
                ivReturnPay.setImageResource(R.drawable.round_xuanzhong);
                ivReturnYue.setImageResource(R.drawable.round_weixuanzhong);
                break;

            case R.id.lay_return_yue:
                returnType = 2;
                ivReturnYue.setImageResource(R.drawable.round_xuanzhong);
                ivReturnPay.setImageResource(R.drawable.round_weixuanzhong);
                break;

            case R.id.btn_return:       //申请退款
                operateOrder();
                break;

        }
    }

    private void operateOrder(){
        // returnReason stays null until a reason list loads with at least one item or a reason is
        // chosen. With no reasons, the submit is refused with a prompt.
        if(returnReason == null){
            showMessage("请选择退款原因");
            return;
        }
        // When the user is not logged in, nothing is sent and no message is shown.
        if(UserUtil.isLogin(mContext)){
            UserDBUtils userDBUtils = new UserDBUtils(mContext);
            UserBean user = userDBUtils.getDbUserData();
            Map<String, String> map = new HashMap<>();
            map.put("id", "" + id);
            map.put("userId", "" + user.getId());
            map.put("returnType", "" + returnType);
            map.put("returnReason", ""+returnReason);
            // The button is disabled before the request so repeat taps cannot send another; only
            // the FAIL reply turns it back on.
            btnReturn.setClickable(false);
            UserApi.postMethod(handler, mContext, HandlerCode.ORDER_OPERATE_RETURN, map,
                    null, Urls.ORDER_OPERATE_RETURN);
        }
    }
}
