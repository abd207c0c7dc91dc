package com.melladex.health.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.base.AbsBaseFragment;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CommentBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.NumberUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.adapter.CommentAdapter;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists a technician's reviews page by page, under a header that shows the star rating and the
 * review count. The first request is sent from onCreateView, and later ones come from
 * pull-to-refresh, a tap on the empty-state panel or reaching the end of the list. Each request
 * goes through getCommentData with tecId and pageIndex. Replies reach handleMsg under
 * GET_COMMENT_LIST, where page 1 replaces the rows, later pages append, and hasNext switches
 * load-more. The header is built in inits and filled by setTechnicianBean, which works whether it
 * is called before or after the views exist.
 */
public class TechnicianCommentFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {


    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.list_no_data_imv)
    ImageView list_no_data_imv;
    @Bind(R.id.list_no_data_tv)
    TextView list_no_data_tv;
    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;

    private UserBean user;
    private Activity context;

    private CommentAdapter recyclerAdapter;
    /**
     * The page number sent as pageIndex; while it is 1, the next reply replaces the rows instead
     * of appending to them.
     */
    private int cureentPage_ = 1;
    /**
     * Handed to the adapter in inits, then only cleared or appended in place and never reassigned.
     */
    private List<CommentBean> list = new ArrayList<CommentBean>();
    private int id;
    private TechnicianBean technicianBean;
    /**
     * These header views stay null until inits inflates the header.
     */
    private TextView tv_left_star_num;
    private TextView tv_comment_num;
    private TextView tv_right_star_num;
    private RatingBar rb_comment_star;


    public static TechnicianCommentFragment newInstance(int id) {
        TechnicianCommentFragment f = new TechnicianCommentFragment();
        f.setid(id);
        return f;
    }

    /**
     * The header views are made in inits; a bean that arrives before them is kept and shown from
     * onInitView. For example, a star of 4 passes "0.8" to NumberUtil.money, shows 80% and sets a
     * rating of 4.
     */
    public void setTechnicianBean(TechnicianBean technicianBean) {
        this.technicianBean = technicianBean;
        // Only tv_left_star_num is tested, since inits creates all four header views in one call.
        if (technicianBean != null && tv_left_star_num != null) {
            tv_left_star_num.setText(NumberUtil.money(technicianBean.getStar() / 5.0f + ""));
            // The int cast drops any fractional part of the percentage.
            tv_right_star_num.setText((int) (technicianBean.getStar() * 20) + "%");
            rb_comment_star.setRating(technicianBean.getStar());
            tv_comment_num.setText("商品质量共" + technicianBean.getCommNum() + "人点评");
        }
    }

    public void setid(int id) {
        this.id = id;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View aView = super.onCreateView(inflater, container, savedInstanceState);
        // Must come before the listener below, because list_no_data_lay is only set by binding.
        ButterKnife.bind(this, aView);
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        // The first page is requested as soon as the view is made, with cureentPage_ still at 1;
        // onResume does not fetch again.
        showProgress("正在获取");
        getCommentData();
        return aView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        context = getActivity();
    }

    /**
     * The page sent is whatever onRefresh or onLoadMore last left in cureentPage_.
     */
    private void getCommentData() {
        Map<String, String> map = new HashMap<>();
        map.put("tecId", id + "");
        map.put("pageIndex", cureentPage_ + "");
        // GET_COMMENT_LIST comes back as msg.arg1, so handleMsg can match the response to this request.
        UserApi.postMethod(handler, mContext, HandlerCode.GET_COMMENT_LIST, map, null, Urls.GET_COMMENT_LIST);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    private void inits() {
        // The fragment's handler is passed to the adapter together with the rows.
        recyclerAdapter = new CommentAdapter(getActivity(), R.layout.goods_item_comment_list, list, handler);
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
        reclyView.setLoadingListener(this);
        // The header is inflated without a parent and added through addHeaderView, so it sits
        // above the comment rows.
        View header = View.inflate(getActivity(), R.layout.goods_item_comment_list_header, null);
        tv_left_star_num = (TextView) header.findViewById(R.id.tv_left_star_num);
        tv_comment_num = (TextView) header.findViewById(R.id.tv_comment_num);
        tv_right_star_num = (TextView) header.findViewById(R.id.tv_right_star_num);
        rb_comment_star = (RatingBar) header.findViewById(R.id.rb_comment_star);
        reclyView.addHeaderView(header);
    }


    @Override
    protected void onInitView() {
        inits();
        // Applies a bean stored before the header existed; a null bean leaves the header text
        // unchanged.
        setTechnicianBean(technicianBean);
        list_no_data_tv.setText("空空如也");
    }

    @Override
    public void onResume() {
        super.onResume();
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        // This layout manager replaces the one set by the helper call just above.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    }

    protected void setListeners() {
        list_no_data_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    protected void findViews(View aView) {

    }

    @Override
    protected void handleMsg(Message msg) {
        // Unlike a reply to the goods list, a reply here never changes list_no_data_lay's
        // visibility.
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_COMMENT_LIST:
                        // A reply can arrive after the views have been unbound, leaving reclyView
                        // null.
                        if (reclyView != null) {
                            // Both indicators are stopped because the same reply may answer either
                            // a refresh or a load-more.
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            List<CommentBean> comments = GsonUtil.getCommentBeanList(result.getData());
                            // For example, a refresh after loading page 4 resets the page to 1, so
                            // this reply clears every earlier comment first.
                            if (cureentPage_ == 1) {
                                list.clear();
                            }
                            if (comments != null && comments.size() > 0) {
                                list.addAll(comments);
                            }
                            recyclerAdapter.notifyDataSetChanged();
                            // hasNext decides whether reaching the end of the list may call
                            // onLoadMore again.
                            if (!result.getPage().isHasNext()) {
                                reclyView.setLoadingMoreEnabled(false);
                            } else {
                                reclyView.setLoadingMoreEnabled(true);
                            }
                        }
                        break;
                }
                break;

            case HandlerCode.FAIL:
                hideProgress();
                if (null != msg.obj) {
                    showMessage(msg.obj.toString());
                }
                if (msg.arg1 == HandlerCode.GET_COMMENT_LIST) {
                    if (reclyView != null) {
                        reclyView.refreshComplete();
                        reclyView.loadMoreComplete();
                        // A failed request turns load-more off until a later successful reply
                        // turns it back on.
                        reclyView.setLoadingMoreEnabled(false);
                        // Only a failed first page clears the rows; comments from earlier pages
                        // stay on a failed load-more.
                        if (cureentPage_ == 1) {
                            list.clear();
                            recyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void onRefresh() {
        cureentPage_ = 1;
        getCommentData();
    }

    @Override
    public void onLoadMore() {
        cureentPage_ += 1;
        getCommentData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
