/*
 * Shows the logged-in user's collected goods or technicians as a paged XRecyclerView list, with an
 * empty layout that reloads when tapped. onRefresh resets the page to 1 and onLoadMore advances
 * it. Both go through getCollectData, which posts the type, user id and page index, and handleMsg
 * receives the reply on the handler. A page-1 reply replaces the list, later pages append, and the
 * response's hasNext flag switches load-more on or off. When the user is not logged in, no request
 * is sent and the empty layout is shown at once.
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

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.base.AbsBaseFragment;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.MyCollectBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.TechnicianBean;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.adapter.GoodsAdapter;
import com.melladex.health.view.adapter.TecAdapter;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list of the user's collected items. type_ 1 fills list_goods through GoodsAdapter; any other
 * value fills list_tec through TecAdapter, so only one list ever holds items.
 */
public class MyCollectFragment  extends AbsBaseFragment implements  XRecyclerView.LoadingListener {
    /**
     * Read from getActivity in both onCreateView and onActivityCreated; getCollectData uses it for
     * the login check and the local user lookup.
     */
    private Activity context;
    /**
     * Rebuilt on every request, so no key from an earlier page carries over; all values are
     * strings.
     */
    private HashMap map;

    /**
     * One-based page index; handleMsg compares it with 1 when a reply arrives to decide between
     * replacing and appending.
     */
    private int cureentPage_ = 1;//当前页
    private int type_;//收藏的类型:1:商品;其他:技师
    /**
     * type_ is set here and kept in the arguments too, so a fragment the system recreates (its
     * pager's saved state) reads it back in onCreateView.
     */
    public static MyCollectFragment newInstance(int type){
        MyCollectFragment fragment=new MyCollectFragment();
        fragment.setType_(type);
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    public void setType_(int type) {
        this.type_ = type;
    }
    private UserBean user;
    /**
     * Holds TechnicianBean items for TecAdapter, while list_goods holds GoodsBean items for
     * GoodsAdapter. Both are cleared and refilled in place and then announced with
     * notifyDataSetChanged.
     */
    private List<TechnicianBean> list_tec=new ArrayList<>();
    private List<GoodsBean> list_goods=new ArrayList<>();
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    /**
     * Created in inits, which picks the class from type_. It must exist before getCollectData
     * runs, because both the logged-out branch and handleMsg call notifyDataSetChanged on it.
     */
    private RecyclerAdapter recyclerAdapter;
    @Bind(R.id.list_no_data_imv)
    ImageView list_no_data_imv;
    @Bind(R.id.list_no_data_tv)
    TextView list_no_data_tv;
    @Bind(R.id.list_no_data_lay)
    View list_no_data_lay;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context=getActivity();
        // The argument wins over the field; the value from setType_ is only the fallback when the
        // "type" key is absent.
        type_ = getArguments().getInt("type", type_);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here fills list_no_data_lay, so the click listener below can be attached to it.
        ButterKnife.bind(this, view);
        // Tapping the empty layout asks for page 1 again.
        list_no_data_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        context = getActivity();
    }
    private void getCollectData(){
        if (UserUtil.isLogin(context)) {
            UserBean userBean = new UserDBUtils(context).getDbUserData();
            map=new HashMap();
            // Every value is sent as text; for example type_ 1 on the second page posts type "1"
            // and pageIndex "2".
            map.put("type",""+type_);
            map.put("userId",""+userBean.getId());
            map.put("pageIndex",""+cureentPage_);
            showProgress("正在获取");
            // Request code GET_COLLECT_LIST must match the msg.arg1 cases in handleMsg. The progress shown
            // above is hidden there.
            UserApi.postMethod(handler,mContext,HandlerCode.GET_COLLECT_LIST,map,null,Urls.GET_COLLECT_LIST);
        }else{
            // With no login, both lists are cleared and the empty layout replaces the list. No
            // progress dialog was shown, so there is none to hide.
            list_tec.clear();
            list_goods.clear();
            recyclerAdapter.notifyDataSetChanged();
            list_no_data_lay.setVisibility(View.VISIBLE);
            reclyView.setVisibility(View.GONE);
        }
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_common_reclyview;
    }

    @Override
    protected void onInitView() {
        inits();
        list_no_data_tv.setText("空空如也");
        // Runs after inits, so the adapter the logged-out branch notifies already exists.
        getCollectData();
    }

    private void inits() {
        // Must use the same test as the parsing branch in handleMsg, so that the list being filled
        // is the one this adapter displays.
        if (type_ == 1) {
            recyclerAdapter = new GoodsAdapter(getActivity(), R.layout.goods_item_good_list, list_goods);
        }else{
            recyclerAdapter = new TecAdapter(getActivity(), R.layout.technician_info, list_tec);
        }
        // One span in a vertical staggered grid lays the items out as a single column.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        reclyView.setAdapter(recyclerAdapter);
        // Pull-to-refresh and reaching the end of the list call onRefresh and onLoadMore on this
        // fragment.
        reclyView.setLoadingListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        // Set after the helper call, so the single-span staggered grid is the layout manager left
        // in place on every resume.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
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
        // msg.what carries the outcome (SUCCESS or FAIL) and msg.arg1 carries the request code
        // given to postMethod.
        switch (msg.what) {
            case HandlerCode.FAIL:
                hideProgress();
                // A failure message is shown only when the reply carries one.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                // For request GET_COLLECT_LIST the FAIL branch turns off load-more. On page 1 it empties both
                // lists and shows the empty layout; on a later page the items already loaded stay
                // visible.
                switch (msg.arg1) {
                    case HandlerCode.GET_COLLECT_LIST:
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            reclyView.setLoadingMoreEnabled(false);
                            if(cureentPage_ ==1){
                                list_tec.clear();
                                list_goods.clear();
                                recyclerAdapter.notifyDataSetChanged();
                                list_no_data_lay.setVisibility(View.VISIBLE);
                                reclyView.setVisibility(View.GONE);
                            } else {
                                list_no_data_lay.setVisibility(View.GONE);
                                reclyView.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
                break;
            case HandlerCode.SUCCESS:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_COLLECT_LIST:
                        if (reclyView != null) {
                            reclyView.refreshComplete();
                            reclyView.loadMoreComplete();
                            if (type_ == 1) {
                                // Only entries whose good is non-null are added. For example, a
                                // page of 10 entries with 2 null goods adds 8 items.
                                List<MyCollectBean> collects = GsonUtil.getMyCollectBeanList(result.getData());
                                if (cureentPage_ == 1) {
                                    list_goods.clear();
                                }
                                if (collects != null && collects.size() > 0) {
                                    for(int i=0;i<collects.size();i++){
                                        if (collects.get(i).getGood() != null) {
                                            list_goods.add(collects.get(i).getGood());
                                        }
                                    }
                                }


                            }else{
                                List<MyCollectBean> collects = GsonUtil.getMyCollectBeanList(result.getData());
                                if (cureentPage_ == 1) {
                                    list_tec.clear();
                                }
                                if (collects != null && collects.size() > 0) {
                                    if (collects != null && collects.size() > 0) {

                                        for(int i=0;i<collects.size();i++){
                                            // Same filtering as the goods branch: entries without
                                            // a technician are skipped.
                                            if(collects.get(i).getTechnician() !=null){
                                                list_tec.add(collects.get(i).getTechnician());
                                            }

                                        }
                                    }

                                }
                            }
                            // One notification after either branch covers both the clearing on
                            // page 1 and the appended items.
                            recyclerAdapter.notifyDataSetChanged();
                            // A true hasNext turns load-more back on, which also undoes a disable
                            // left by an earlier FAIL.
                            if (result.getPage().isHasNext() == false) {
                                reclyView.setLoadingMoreEnabled(false);
                            } else {
                                reclyView.setLoadingMoreEnabled(true);
                            }
                            // Both lists are checked because only the one matching type_ is filled
                            // and the other stays empty. && binds tighter than ||, so either list
                            // being non-empty shows the list.
                            if (list_tec != null && list_tec.size() > 0 || list_goods != null && list_goods.size() > 0) {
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
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the reply is treated as page 1 and replaces the list.
        cureentPage_=1;

        getCollectData();
    }

    @Override
    public void onLoadMore() {
        // Increased before the request, and handleMsg reads it when the reply arrives. After a
        // refresh, the first load-more therefore sends pageIndex 2 and its items are appended.
        cureentPage_++;

        getCollectData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls reclyView, which is why handleMsg checks it: a reply arriving after the
        // view is gone skips all list and layout updates.
        ButterKnife.unbind(this);
    }

}
