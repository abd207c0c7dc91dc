/*
 * Shows a paged ranking list fetched for the logged-in user, under a header that names the ranking
 * period and shows a count. onCreateView reads the period from the arguments and asks for page 1.
 * getData posts the request, and handleMsg then replaces or extends the list it shares with the
 * adapter and switches load-more and the header's empty layout on or off. Pull-to-refresh and
 * load-more move the page counter through the LoadingListener methods. Tapping the header opens a
 * full-screen popup: its radio buttons set the period, and its confirm button closes the popup and
 * reloads from page 1.
 */
package com.melladex.health.view.fragment;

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
 * 人物排行
 */
public class PersonageFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Built in onInitView over this same list instance, so handleMsg changes rows by changing list
     * and then notifying this adapter.
     */
    private MyInviteAdapter myInviteAdapter;
    /**
     * Holds the rows of every page loaded so far. The shown code only clears and fills it and
     * never reassigns it, because the adapter holds this exact list.
     */
    private List<RankBean> list = new ArrayList<RankBean>();
    private UserBean user;
    /**
     * Sent as pageIndex. onRefresh sets it to 1 and onLoadMore adds 1, and handleMsg treats 1 as
     * the cue to replace the rows rather than append.
     */
    private int cureentPage_;
    /**
     * Set by newInstance and the popup buttons: 0 all-time, 1 month, 2 week, 3 day. A value of 0
     * leaves "type" out of the request.
     */
    private int type;

    /**
     * Header views, found in onInitView on the inflated item_my_invite_type layout rather than
     * bound by ButterKnife.
     */
    private TextView tvRanking;
    private TextView tvMyinvite;
    private View list_no_data_lay;
    private LinearLayout layRanking;

    private TextView rankingChooseTitle;
    private RadioButton btnChooseOne;
    private RadioButton btnChooseTwo;
    private RadioButton btnChooseThree;
    private RadioButton btnChooseFour;
    private Button btnRankingChoose;

    private LinearLayout chooseDiss;

    /**
     * Built once in initPopupWindow. The header click shows or dismisses it, and the confirm
     * button dismisses it before reloading.
     */
    private PopupWindow popupWindow;

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;

    /**
     * The period goes in the arguments bundle and is read back in onCreateView. It also indexes
     * the four popup buttons in onInitView, so it must be 0 to 3.
     */
    public static PersonageFragment newInstance(int type) {
        PersonageFragment fragment = new PersonageFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleMsg(Message msg) {
        // SUCCESS carries a parsed NewsResponse in obj. FAIL carries no rows and just ends loading.
        // arg1 GET_PERSOMAGE_RANK_LIST marks the ranking request sent by getData.
        switch (msg.what) {
            case HandlerCode.FAIL:
                hideProgress();
                switch (msg.arg1) {
                    case HandlerCode.GET_PERSOMAGE_RANK_LIST:

                        // reclyView is null once onDestroyView has unbound the views, so a reply
                        // that arrives late changes nothing.
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            reclyView.setLoadingMoreEnabled(false);
                            // A failed first page empties the list, while a failed later page
                            // keeps the rows already shown. Example: if loading page 3 fails,
                            // pages 1 and 2 stay and load-more is off until a refresh resets the
                            // page to 1.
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

            case HandlerCode.SUCCESS:
                hideProgress();

                NewsResponse<String> result = (NewsResponse<String>) msg.obj;

                switch (msg.arg1) {
                    case HandlerCode.GET_PERSOMAGE_RANK_LIST:
                        // getPalceCount fills tvMyinvite: a count of 12 shows "12", while 0 or a
                        // negative value shows "无".
                        if (result.getPalceCount() > 0) {
                            tvMyinvite.setText(result.getPalceCount() + "");
                        } else {
                            tvMyinvite.setText("无");
                        }
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            // Rows are parsed from the response's data string. A null or empty
                            // result adds nothing but still notifies, so a page-1 reply with no
                            // rows leaves the list cleared.
                            List<RankBean> ranks = GsonUtil.getRankBeanList(result.getData());
                            if (cureentPage_ == 1) {
                                list.clear();
                            }
                            if (ranks != null && ranks.size() > 0) {
                                list.addAll(ranks);
                            }

                            myInviteAdapter.notifyDataSetChanged();
                            // Load-more stays on only while the response's page info reports
                            // another page.
                            if (!result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(false);
                            } else {
                                reclyView.setLoadingMoreEnabled(true);
                            }
                            // The empty layout sits inside the header, so it is shown or hidden
                            // while the recycler itself stays visible.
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
    public void onResume() {
        super.onResume();

    }

    /**
     * Sends nothing when logged out, so no handler message follows: the progress and the loading
     * indicators end at once. The stored user is assumed present whenever isLogin is true, and
     * getId is called on it directly.
     */
    private void getData() {
        if (UserUtil.isLogin(getContext())) {
            UserBean userBean = new UserDBUtils(getContext()).getDbUserData();
            Map<String, String> map = new HashMap<>();
            if (type > 0) {
                map.put("type", "" + type);
            }
            // Example: the week period on the third page sends type "2" and pageIndex "3". The
            // all-time period sends only pageIndex, userCountId and userCountType.
            map.put("pageIndex", "" + cureentPage_);
            map.put("userCountId", "" + userBean.getId());
            map.put("userCountType", "1");
            UserApi.postMethod(handler, mContext, HandlerCode.GET_PERSOMAGE_RANK_LIST, map, null, Urls.GET_PERSOMAGE_RANK_LIST);
        } else {
            hideProgress();
            reclyView.refreshComplete();
            reclyView.loadMoreComplete();
        }
    }


    @Override
    public void onRefresh() {
        // Page 1 makes handleMsg replace the list instead of appending to it.
        cureentPage_ = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The counter goes up before the request and stays up if the request fails. The next
        // refresh starts again from 1.
        cureentPage_ += 1;
        getData();

    }






    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    @Override
    protected void onInitView() {
        // The popup and its radio buttons are created first, because the performClick at the end
        // of this method needs those buttons and the header labels they set.
        initPopupWindow();
        /*
      我的邀请人 数据显示的adapter
     */
        myInviteAdapter = new MyInviteAdapter(getActivity(), R.layout.item_my_invite_friends, list, 1);
        // A one-column vertical staggered grid lays the rows out as a plain list.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(myInviteAdapter);
        reclyView.setLoadingListener(this);
        // The header carries the period label, the count text and the empty layout. It is added to
        // the recycler only after its views and listener are set.
        View header = View.inflate(getActivity(), R.layout.item_my_invite_type, null);

        layRanking = (LinearLayout) header.findViewById(R.id.lay_ranking);
        tvRanking = (TextView) header.findViewById(R.id.tv_ranking);
        tvMyinvite = (TextView) header.findViewById(R.id.tv_myinvite);
        list_no_data_lay = header.findViewById(R.id.list_no_data_lay);

        layRanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the popup dims the activity window to half opacity, and the dismiss
                // listener restores it.
                if (!popupWindow.isShowing()) {
                    popupWindow.showAtLocation(reclyView, Gravity.BOTTOM,
                            0, 0);
                    backgroundAlpha(0.5f);
                } else {
                    popupWindow.dismiss();
                }
            }
        });

        reclyView.addHeaderView(header);

        // Tapping the empty layout retries from page 1.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Reads the period stored by newInstance. If the key is missing, the field's current value
        // is kept.
        type = getArguments().getInt("type", type);
        // Requests page 1 as soon as the view is bound. Either handler branch, or getData when
        // logged out, hides the progress shown first.
        showProgress("努力加载中");
        onRefresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets reclyView to null, which the reply branches in handleMsg check before
        // touching the list.
        ButterKnife.unbind(this);
    }

    /**
     * Inflates ranking_time_choose into a focusable popup that fills the screen, starts the window
     * at full opacity, and wires the popup's controls through initView.
     */
    private void initPopupWindow() {

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View viewPopupwindow = inflater.inflate(R.layout.ranking_time_choose,
                null);
        // The final true makes the popup focusable, so it takes key and touch focus while shown.
        popupWindow = new PopupWindow(viewPopupwindow,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        // 这样设置才能点击popwindow以外的地方让popwindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        backgroundAlpha(1f);
        // Every dismiss, from the confirm button, the header toggle or elsewhere, goes through
        // this listener and undoes the dimming.
        popupWindow.setOnDismissListener(new poponDismissListener());
        initView(viewPopupwindow);
    }

    // 设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which dims everything behind the popup:
        // 0.5 when the popup opens, 1 when it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Finds the popup's views and gives each period button a listener that sets type and the
     * header label and unchecks the other three. Picking a period changes type at once but sends
     * nothing until the confirm button is pressed.
     */
    private void initView(View viewPopupwindow) {
        rankingChooseTitle = (TextView) viewPopupwindow.findViewById(R.id.ranking_choose_title);
        btnChooseOne = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_one);
        btnChooseTwo = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_two);
        btnChooseThree = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_three);
        btnChooseFour = (RadioButton) viewPopupwindow.findViewById(R.id.btn_choose_four);
        btnRankingChoose = (Button) viewPopupwindow.findViewById(R.id.btn_ranking_choose);
        chooseDiss = (LinearLayout) viewPopupwindow.findViewById(R.id.choose_diss);
        // The shared ranking_time_choose layout gets this fragment's own title.
        rankingChooseTitle.setText("人物排行");

        //总排行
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

        //月排行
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

        // 周排行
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

        // 日排行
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

        //筛选结果
        btnRankingChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup, which restores the window alpha, and reloads page 1 with the
                // period just chosen.
                popupWindow.dismiss();
                onRefresh();
            }
        });
    }
}
