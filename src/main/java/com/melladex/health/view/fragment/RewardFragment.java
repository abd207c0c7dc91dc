/*
 * Shows a paged reward ranking with a header that names the chosen period, shows a place count and
 * opens a bottom popup for picking the period. newInstance stores the period in the arguments, and
 * onCreateView reads it into type before the first load. Picking a period in the popup only sets
 * type and the header title; the popup's confirm button closes it and reloads page 1 with the new
 * type. Replies reach handleMsg, which replaces or appends rows in the list shared with the
 * adapter and toggles the empty view inside the header. Opening the popup dims the activity
 * window, and closing it restores full opacity.
 */
package com.melladex.health.view.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.base.AbsBaseFragment;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.RankBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.adapter.MyInviteAdapter;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Once onInitView registers this as the list's loading listener, pull-down calls onRefresh and
 * scrolling to the end calls onLoadMore.
 */
public class RewardFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener{
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    private TextView tvRanking;
    private TextView tvMyinvite;
    private LinearLayout layRanking;
    private MyInviteAdapter myInviteAdapter;
    /**
     * Row data shared with the adapter; it is only changed in place and then notified.
     */
    private List<RankBean> list = new ArrayList<>();
    /**
     * Page to request next, counted from 1; a reply while it is 1 replaces the rows.
     */
    private int cureentPage_ = 1;
    /**
     * Found in the header, not the fragment layout, so it sits inside the list above the rows.
     */
    private View list_no_data_lay;
    /**
     * Built once in initPopupWindow; the header toggles it open and closed.
     */
    private PopupWindow popupWindow;
    private TextView rankingChooseTitle;
    private RadioButton btnChooseOne;
    private RadioButton btnChooseTwo;
    private RadioButton btnChooseThree;
    private RadioButton btnChooseFour;
    private Button btnRankingChoose;
    private LinearLayout chooseDiss;
    private int type;//0 总排行  1 月排行  2 周排行  3 日排行


    /**
     * type indexes the four period buttons in onInitView, so values outside 0 to 3 make that
     * lookup throw.
     */
    public static RewardFragment newInstance(int type) {
        RewardFragment fragment = new RewardFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>)msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_AWARD_RANK_LIST:
                        // A positive count is shown as its number; zero or less shows 无.
                        if( result.getPalceCount() > 0 ){
                            tvMyinvite.setText(""+result.getPalceCount());
                        } else {
                            tvMyinvite.setText("无");
                        }
                        // A reply after onDestroyView finds the bound list null and leaves the
                        // rows alone.
                        if(reclyView != null){
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            List<RankBean> ranks = GsonUtil.getRankBeanList(result.getData());
                            // Page 1 replaces the rows and later pages append, so a pull-down
                            // after three pages leaves only the new first page.
                            if(cureentPage_ == 1){
                                list.clear();
                            }
                            if (ranks != null && ranks.size() > 0){
                                list.addAll(ranks);
                            }
                            myInviteAdapter.notifyDataSetChanged();
                            // The reply's page flag decides whether reaching the end may ask for
                            // another page.
                            if(!result.getPage().isHasNext()){
                                reclyView.setLoadingMoreEnabled(false);
                            }else{
                                reclyView.setLoadingMoreEnabled(true);
                            }
                            // Only the header's empty view is toggled; the list stays visible
                            // because the header, and so the empty view, lives inside it.
                            if (list != null && list.size() > 0) {
                                list_no_data_lay.setVisibility(View.GONE);
                            } else {
                                list_no_data_lay.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                switch (msg.arg1) {
                    case HandlerCode.GET_AWARD_RANK_LIST:
                        if(reclyView != null){
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            // Load-more stays off after a failure until a later successful reply
                            // reports more pages; no error text is shown.
                            reclyView.setLoadingMoreEnabled(false);
                            // Only a failed first page clears the rows; a failed later page keeps
                            // what is shown.
                            if(cureentPage_ == 1){
                                list.clear();
                                myInviteAdapter.notifyDataSetChanged();
                            }
                            if (list != null && list.size() > 0) {
                                list_no_data_lay.setVisibility(View.GONE);
                            } else {
                                list_no_data_lay.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    @Override
    protected void onInitView() {
        // The popup comes first: the header's click listener opens it and the button click at the
        // end needs its buttons, and tvRanking is found before that click sets its text.
        initPopupWindow();
        myInviteAdapter = new MyInviteAdapter(getActivity(),R.layout.item_my_invite_friends,list);
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(myInviteAdapter);
        reclyView.setLoadingListener(this);
        // The header is inflated without a parent and added to the list, so its views are found
        // from it rather than from the fragment layout.
        View header = View.inflate(getActivity(), R.layout.item_my_invite_type, null);
        layRanking = (LinearLayout) header.findViewById(R.id.lay_ranking);
        tvRanking = (TextView) header.findViewById(R.id.tv_ranking);
        tvMyinvite = (TextView) header.findViewById(R.id.tv_myinvite);
        list_no_data_lay = header.findViewById(R.id.list_no_data_lay);
        layRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same tap opens the popup at the bottom with the window dimmed to half, or
                // closes it.
                if(!popupWindow.isShowing()){
                    popupWindow.showAtLocation(reclyView, Gravity.BOTTOM,0, 0);
                    backgroundAlpha(0.5f);
                }else {
                    popupWindow.dismiss();
                }
            }
        });
        reclyView.addHeaderView(header);
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view retries from page 1 with the current type.
                onRefresh();
            }
        });
        // The period the fragment was made for is the one checked and named in the header.
        new RadioButton[]{btnChooseOne, btnChooseTwo, btnChooseThree, btnChooseFour}[type].performClick();
    }

    private void initPopupWindow() {
        LayoutInflater inflater_popupwindow = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewPopupwindow = inflater_popupwindow.inflate(R.layout.ranking_time_choose, null);
        // Full-screen and focusable, so the popup receives touches and key presses while open.
        popupWindow = new PopupWindow(viewPopupwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        // A background drawable is set so a back press or an outside touch can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        // Every dismissal, whether by the confirm button, the header or an outside touch, ends in
        // backgroundAlpha(1f).
        popupWindow.setOnDismissListener(new poponDismissListener());
        initView(viewPopupwindow);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getData() {
        if(UserUtil.isLogin(getContext())){
            UserBean userBean = new UserDBUtils(getContext()).getDbUserData();
            Map map = new HashMap();
            // type 0 sends no type parameter; 1 to 3 send it as text.
            if(type>0){
                map.put("type", type+"");
            }
            map.put("pageIndex", cureentPage_+"");
            // The user id comes from the database on each request, so it follows the current
            // login.
            map.put("userCountId", userBean.getId()+"");
            map.put("userCountType", "1");
            UserApi.postMethod(handler, mContext, HandlerCode.GET_AWARD_RANK_LIST,
                    map, null, Urls.GET_AWARD_RANK_LIST);
        } else {
            // Nothing is asked for, so nothing is awaited.
            hideProgress();
            reclyView.refreshComplete();
            reclyView.loadMoreComplete();
        }
    }
    private void initView(View viewPopupwindow) {
        rankingChooseTitle = (TextView) viewPopupwindow.findViewById(R.id.ranking_choose_title);
        btnChooseOne = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_one);
        btnChooseTwo = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_two);
        btnChooseThree = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_three);
        btnChooseFour = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_four);
        btnRankingChoose = (Button) viewPopupwindow.findViewById(R.id.btn_ranking_choose);
        chooseDiss = (LinearLayout) viewPopupwindow.findViewById(R.id.choose_diss);

        rankingChooseTitle.setText("奖励排行");

        // Each period button sets type and the header title and unchecks the other three itself;
        // nothing reloads until the confirm button.
        btnChooseOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                tvRanking.setText("总排行");
                btnChooseTwo.setChecked(false);
                btnChooseThree.setChecked(false);
                btnChooseFour.setChecked(false);
            }
        });
        btnChooseTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                tvRanking.setText("月排行");
                btnChooseOne.setChecked(false);
                btnChooseThree.setChecked(false);
                btnChooseFour.setChecked(false);
            }
        });
        btnChooseThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                tvRanking.setText("周排行");
                btnChooseOne.setChecked(false);
                btnChooseTwo.setChecked(false);
                btnChooseFour.setChecked(false);
            }
        });
        btnChooseFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                tvRanking.setText("日排行");
                btnChooseOne.setChecked(false);
                btnChooseTwo.setChecked(false);
                btnChooseThree.setChecked(false);
            }
        });
        btnRankingChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window's opacity through the dismiss listener
                // before the reload starts.
                popupWindow.dismiss();
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Page 1 makes handleMsg replace the rows and set load-more from the reply.
        cureentPage_ = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so its reply is appended.
        cureentPage_++;
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // The argument wins; the field's current value is only the fallback when none was stored.
        type = getArguments().getInt("type", type);
        // The first load starts here, not in onResume, which does not reload. The progress shown
        // first is hidden in handleMsg on SUCCESS or FAIL, or at once when logged out.
        showProgress("努力加载中");
        onRefresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls reclyView, which handleMsg checks before using the list.
        ButterKnife.unbind(this);
    }

    /**
     * Restores full opacity however the popup was closed.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        // The attributes are changed and written back with setAttributes, which applies the new
        // alpha to the whole activity window, not only the popup.
        getActivity().getWindow().setAttributes(lp);
    }
}
