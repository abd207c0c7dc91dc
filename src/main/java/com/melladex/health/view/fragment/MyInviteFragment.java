/*
 * Shows a paged ranking list of RankBean entries under a header that holds the chosen period name,
 * the user's own place and an empty-state layout, with a full-screen popup for picking the period.
 * A period radio button sets type and the header label, and the popup's confirm button dismisses
 * it and reloads page 1. onResume reloads whenever the user is logged in, and onRefresh and
 * onLoadMore both go through getData. handleMsg applies the reply: page 1 replaces the list, later
 * pages append, and hasNext toggles load-more. The popup dims the activity window to half alpha
 * while open, and its dismiss listener restores full alpha.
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
import android.widget.ImageView;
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

public class MyInviteFragment  extends AbsBaseFragment implements XRecyclerView.LoadingListener{
    /**
     * The type is stored only in the arguments and read back in onCreateView. It must be 0 to 3,
     * because onInitView uses it to index the four period radio buttons.
     */
    public static MyInviteFragment newInstance(int type) {
        MyInviteFragment fragment = new MyInviteFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private RadioButton btnChooseOne;
    private RadioButton btnChooseTwo;
    private RadioButton btnChooseThree;
    private RadioButton btnChooseFour;
    private Button btnRankingChoose;
    private TextView rankingChooseTitle;
    /**
     * Created by initPopupWindow at the start of onInitView, before the header click listener that
     * shows it can run.
     */
    private PopupWindow popupWindow;
    /**
     * Lives in the header and is written by the radio button listeners, so the header must be
     * inflated before the performClick at the end of onInitView.
     */
    private TextView tvRanking;
    private TextView tvMyinvite;
    private ImageView listNoDataImv;
    private LinearLayout chooseDiss;
    private MyInviteAdapter myInviteAdapter;

    private LinearLayout layRanking;
    //   排行榜查看类型：0：总排行，1：月排行，2：周排行，3：日排行
    private int type;
    /**
     * Set in onResume and read by getData for userId, so a request relies on onResume having run
     * while logged in.
     */
    private UserBean user;
    /**
     * Shared with myInviteAdapter; it is cleared and refilled in place, then announced with
     * notifyDataSetChanged.
     */
    private List<RankBean> list = new ArrayList<>();

    private int cureentPage_ = 1;//当前页
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    /**
     * Found inside the inflated header rather than bound by ButterKnife, so it scrolls with the
     * list and stays reachable while the list is empty.
     */
    private View list_no_data_lay;
    private TextView listNoDataTv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Read after binding; the field's current value is the fallback when the key is missing.
        type = getArguments().getInt("type", type);
        return view;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    @Override
    protected void onInitView() {
        // Runs first because it creates the radio buttons that the last line of this method
        // clicks.
        initPopupWindow();
        myInviteAdapter = new MyInviteAdapter(getActivity(), R.layout.item_my_invite_friends, list);
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(myInviteAdapter);
        reclyView.setLoadingListener(this);
        // Inflated without a parent and added as the XRecyclerView header, so the period label,
        // the user's place and the empty layout sit above the rows.
        final View header = View.inflate(getActivity(), R.layout.item_my_invite_type, null);
        layRanking = (LinearLayout) header.findViewById(R.id.lay_ranking);
        tvRanking = (TextView) header.findViewById(R.id.tv_ranking);
        tvMyinvite = (TextView) header.findViewById(R.id.tv_myinvite);
        list_no_data_lay = header.findViewById(R.id.list_no_data_lay);
        layRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same header tap opens the popup at the bottom with the window dimmed to 0.5,
                // or closes it if it is already showing.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(reclyView, Gravity.BOTTOM, 0, 0);
                    backgroundAlpha(0.5f);
                } else {
                    popupWindow.dismiss();
                }
            }
        });
        reclyView.addHeaderView(header);
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        // The period the fragment was made for is the one checked and named in the header.
        new RadioButton[]{btnChooseOne, btnChooseTwo, btnChooseThree, btnChooseFour}[type].performClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume while logged in reloads page 1 with a progress dialog, which handleMsg
        // hides on either outcome.
        if (UserUtil.isLogin(mContext)) {
            showProgress("努力加载中");
            user = new UserDBUtils(mContext).getDbUserData();
            onRefresh();
        } else {
            // Logged out, the list is emptied, but the empty layout and load-more state are left
            // as they were.
            list.clear();
            myInviteAdapter.notifyDataSetChanged();
        }
    }

    private void getData() {
        if (UserUtil.isLogin(getContext())) {
            UserBean userBean = new UserDBUtils(getContext()).getDbUserData();
            Map map = new HashMap();
            // Period 0, the overall ranking, sends no type key; for example, period 2 sends type
            // "2".
            if (type > 0) {
                map.put("type", "" + type);
            }
            map.put("userType", "1");
            // userId comes from the user cached in onResume, while userCountId comes from a fresh
            // read of the local user.
            map.put("userId", "" + user.getId());
            map.put("pageIndex", "" + cureentPage_);
            map.put("userCountId", "" + userBean.getId());
            map.put("userCountType", "1");
            // Request code GET_AWARD_RANK_LIST must match the msg.arg1 cases in handleMsg.
            UserApi.postMethod(handler, mContext, HandlerCode.GET_AWARD_RANK_LIST, map, null, Urls.GET_AWARD_RANK_LIST);
        } else {
            // No request is sent, so only the refresh and load-more indicators are stopped here.
            reclyView.refreshComplete();
            reclyView.loadMoreComplete();
        }
    }


    @Override
    protected void handleMsg(Message msg) {
        // msg.what carries the outcome and msg.arg1 carries the request code passed to postMethod.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    // The user's place is written before the reclyView check: a count above zero
                    // is shown as the number, and zero or less as the 无 text.
                    case HandlerCode.GET_AWARD_RANK_LIST:
                        //成功
                        if (result.getPalceCount() > 0) {
                            tvMyinvite.setText("" + result.getPalceCount());
                        } else {
                            tvMyinvite.setText("无");
                        }
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            List<RankBean> ranks = GsonUtil.getRankBeanList(result.getData());
                            // Page 1 replaces the list; later pages append all parsed ranks after
                            // it.
                            if (cureentPage_ == 1)
                                list.clear();
                            if (ranks != null && ranks.size() > 0) {
                                list.addAll(ranks);
                            }
                            myInviteAdapter.notifyDataSetChanged();
                            // hasNext decides whether scrolling to the end may ask for another
                            // page.
                            if (result.getPage().isHasNext() == false) {
                                reclyView.setLoadingMoreEnabled(false);
                            } else {
                                reclyView.setLoadingMoreEnabled(true);
                            }
                            // Only the header's empty layout is toggled; reclyView stays visible
                            // because the header itself is part of it.
                            if (list != null && list.size() > 0) {
                                list_no_data_lay.setVisibility(View.GONE);
                            } else {
                                list_no_data_lay.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.FAIL:
                hideProgress();
                switch (msg.arg1) {
                    case HandlerCode.GET_AWARD_RANK_LIST:
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            // For request GET_AWARD_RANK_LIST the FAIL branch turns off load-more and empties
                            // the list only on page 1.
                            reclyView.setLoadingMoreEnabled(false);
                            // On a later page, the rows already loaded stay and only load-more is
                            // stopped.
                            if (cureentPage_ == 1) {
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
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the reply replaces the list.
        cureentPage_ = 1;

        getData();
    }

    @Override
    public void onLoadMore() {
        // Increased before the request so the reply's page check sees a page above 1 and appends.
        cureentPage_++;

        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls reclyView, so a reply arriving after the view is gone skips the list
        // updates.
        ButterKnife.unbind(this);
    }

    /**
     * 弹窗关闭时恢复背景亮度
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Registered in initPopupWindow, so whatever closes the popup brings the window alpha back
         * to 1.
         */
        @Override
        public void onDismiss() {
            ///退出屏幕变亮
            backgroundAlpha(1f);
        }
    }

    /**
     * 初始化排序弹窗
     */
    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a root; the popup below takes the full screen in both dimensions and is
        // focusable.
        View viewPopupwindow = inflater.inflate(R.layout.ranking_time_choose, null);
        //初始化PopupWindow
        popupWindow = new PopupWindow(viewPopupwindow, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        //设置popupWindow弹出窗体的动画效果
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // 设置完这个属性后  popupwindow中的EditText可以获得焦点
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 软键盘弹出时调整窗口大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置焦点在popupWindow中
        popupWindow.setFocusable(true);
        //设置popupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //背景透明度设为1f，范围：0-1.0
        backgroundAlpha(1f);
        // Pairs with the 0.5 dimming applied when the header opens the popup.
        popupWindow.setOnDismissListener(new poponDismissListener());

        // Must follow the popup's creation, because the radio buttons and the confirm button are
        // looked up inside its content view.
        initView(viewPopupwindow);
    }

    /**
     * 初始化View
     *
     * @param viewPopupwindow
     */
    private void initView(View viewPopupwindow) {
        rankingChooseTitle = (TextView) viewPopupwindow.findViewById(R.id.ranking_choose_title);
        btnChooseOne = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_one);
        btnChooseTwo = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_two);
        btnChooseThree = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_three);
        btnChooseFour = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_four);
        btnRankingChoose = (Button) viewPopupwindow.findViewById(R.id.btn_ranking_choose);
        chooseDiss = (LinearLayout) viewPopupwindow.findViewById(R.id.choose_diss);

        // The same popup title is used for every period.
        rankingChooseTitle.setText("人物排行");
        btnChooseOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each period button sets type (0 overall, 1 month, 2 week, 3 day) and the header
                // label, and unchecks the other three itself. Choosing a period does not reload;
                // only the confirm button does.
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
                // Dismissing first restores full alpha through the dismiss listener; then page 1
                // is requested with the chosen type.
                popupWindow.dismiss();
                onRefresh();
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha; 0.5 dims everything behind the popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


}
