/*
 * Shows a two-pane category screen: a list of top-level categories on the left, and on the right a
 * banner image above a recycler of the chosen category's children. The categories come from a
 * network request whose reply reaches handleMsg. handleMsg refills list, marks one entry selected
 * and copies its children into goodslist. The shared AppApplication.cid picks which category to
 * show: a click writes it, onResume and the reply read it, and onPause resets it, so a value set
 * before resuming applies only until the next pause. Pull-to-refresh re-requests the categories,
 * and loading more is turned off.
 */
package com.melladex.health.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.base.AbsBaseFragment;
import com.android.core.control.Glides;
import com.android.core.control.ScreenUtil;
import com.melladex.health.AppApplication;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.Category;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.UIUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.view.adapter.GoodsCategoryListAdapter;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Set from getActivity in onCreateView. It is null before then.
     */
    private Context context;

    @Bind(R.id.top_title)
    MyTitleView top_title;
    @Bind(R.id.lv_suggest_list)
    ListView lv_suggest_list;
    ListAdapter adapter;

    /**
     * Caches one row's views so a recycled row skips findViewById.
     */
    class ViewHolder {
        View lay_category;
        ImageView iv_category_img;
        TextView tv_category_name;
    }

    /**
     * Top-level categories for the left pane. It is cleared and refilled in place, and after
     * setData the adapter holds this same object.
     */
    private List<Category> list = new ArrayList<>();

    class ListAdapter extends BaseAdapter {
        private LayoutInflater li; //得到一个LayoutInfalter对象用来导入布局

        private Context context;

        private List<Category> data;

        public ListAdapter(Context context) {
            this.context = context;
            li = LayoutInflater.from(context);
            data = new ArrayList<>();
        }

        /**
         * A null list is ignored so the old data stays. Otherwise the adapter keeps the given list
         * itself, so later changes to it show once notifyDataSetChanged runs.
         */
        public void setData(List<Category> list) {
            if (list != null) {
                this.data = list;
            }
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since categories carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when there is nothing to recycle. Otherwise the holder
            // saved in the tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = li.inflate(R.layout.goods_cate_item_left, null);
                holder.lay_category = convertView.findViewById(R.id.lay_category);
                holder.iv_category_img = (ImageView) convertView.findViewById(R.id.iv_category_img);
                holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Category d = data.get(position);
            holder.tv_category_name.setText(d.getName());
            Glides.getInstance().loadCircle(mContext, d.getIcon(), holder.iv_category_img, R.drawable.default_image_1_1);
            // Both branches set both colours because a recycled row may still carry the other
            // state.
            if (d.isChecked()) {
                holder.lay_category.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.tv_category_name.setTextColor(Color.parseColor("#0ac79e"));
            } else {
                holder.tv_category_name.setTextColor(Color.parseColor("#646466"));
                holder.lay_category.setBackgroundColor(Color.parseColor("#efefef"));
            }

            return convertView;
        }


    }

    /**
     * Id, as a string, and name of the selected category. A null typeId is how handleMsg knows no
     * default has been picked yet.
     */
    private String typeId;
    private String typeName;
    @Bind(R.id.lv_myposts)
    XRecyclerView lv_myposts;
    /**
     * Renders goodslist, the children of the selected category.
     */
    private RecyclerAdapter showAdapter;
    private ImageView iv_image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Both adapters are created here, so onResume and handleMsg can call notifyDataSetChanged
        // on them.
        adapter = new ListAdapter(context);
        lv_suggest_list.setAdapter(adapter);
        showAdapter = new GoodsCategoryListAdapter(getActivity(), R.layout.goods_cate_item, goodslist);
        // A single-column staggered grid behaves as a plain vertical list.
        lv_myposts.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        lv_myposts.setAdapter(showAdapter);
        lv_myposts.setLoadingListener(this);
        // Only pull-to-refresh stays active, which is why onLoadMore is empty.
        lv_myposts.setLoadingMoreEnabled(false);

        View header = View.inflate(getActivity(), R.layout.item_image, null);
        iv_image = (ImageView) header.findViewById(R.id.iv_image);
        // The cast holds only if iv_image's parent in item_image is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
        // The banner width is the screen width less 110 dp, and its height is half of that. For
        // example, if dip2px returns 330 on a 1080 px screen, the banner is 750 by 375.
        params.width = ScreenUtil.getScreenWidth(context) - UIUtil.dip2px(context, 110);
        params.height =params.width/2;
        iv_image.setLayoutParams(params);
        lv_myposts.addHeaderView(header);


        lv_suggest_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click marks the row checked and refreshes the left list. Storing cid lets
                // the next onResume reselect this category.
                setCheckedOrder(position);
                adapter.notifyDataSetChanged();
                typeName = list.get(position).getName();
                typeId = list.get(position).getId() + "";
                AppApplication.cid = list.get(position).getId();
                Glides.getInstance().load(context, list.get(position).getImage(), iv_image, R.drawable.default_image_1_1);
                List<Category> children = list.get(position).getCategorys();
                // goodslist is refilled in place rather than replaced, because this object is the
                // one handed to showAdapter.
                goodslist.clear();
                if (children != null && children.size() > 0) {
                    goodslist.addAll(children);
                }
                showAdapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view is gone.
        ButterKnife.unbind(this);
    }

    private List<Category> goodslist = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_fragment_classify;
    }

    @Override
    protected void onInitView() {
        top_title.setTitle("分类");
        top_title.setLeftButtonVisibility(View.GONE);

        top_title.setRightButtonVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The request goes out only while list is empty. It is asynchronous, so on the first
        // resume list is still empty and the block below changes nothing. handleMsg repeats the
        // selection when data arrives.
        if (list == null || list.size() == 0) {
            getAllSecondCategry();
        }

        if (list != null) {
            // -4444 和 0 表示未指定分类
            if (AppApplication.cid != -4444 && AppApplication.cid != 0) {
                // toSelect starts at 0, so an unknown cid selects the first category, and if
                // several ids match the last one wins. With cid 7 and ids [3, 7, 9], toSelect is
                // 1.
                int toSelect = 0;
                for (int i = 0; i < list.size(); i++) {
                    Category re = list.get(i);
                    if (re.getId() == AppApplication.cid) {
                        toSelect = i;
                    }
                }
                // Fails only when list is empty, and then nothing is selected.
                if (toSelect >= 0 && toSelect < list.size()) {
                    setCheckedOrder(toSelect);
                    adapter.notifyDataSetChanged();
                    lv_suggest_list.setSelection(toSelect);
                    typeName = list.get(toSelect).getName();
                    typeId = list.get(toSelect).getId() + "";
                    Glides.getInstance().load(context, list.get(toSelect).getImage(), iv_image, R.drawable.default_image_1_1);
                    List<Category> children = list.get(toSelect).getCategorys();
                    goodslist.clear();
                    if (children != null && children.size() > 0) {
                        goodslist.addAll(children);
                    }
                    showAdapter.notifyDataSetChanged();
                }
            }


        }
    }

    @Override
    protected void handleMsg(android.os.Message msg) {
        // arg1 carries the request code; GET_ALL_CATRGORY is the code getAllSecondCategry sends.
        switch (msg.what) {
            case HandlerCode.SUCCESS: {
                hideProgress();
                // data is a string that GsonUtil turns into a Category list.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {


                    case HandlerCode.GET_ALL_CATRGORY:
                        List<Category> categories = GsonUtil.getCategoryList(result.getData());
                        // Ends both indicators, whether the reply came from onRefresh or from
                        // onResume.
                        lv_myposts.refreshComplete();
                        lv_myposts.loadMoreComplete();
                        // Cleared first so a refresh replaces entries instead of appending
                        // duplicates.
                        list.clear();
                        if (categories != null && categories.size() > 0) {
                            list.addAll(categories);

                            if (AppApplication.cid != -4444 && AppApplication.cid != 0) {
                                int toSelect = 0;
                                for (int i = 0; i < list.size(); i++) {
                                    Category re = list.get(i);
                                    if (re.getId() == AppApplication.cid) {
                                        toSelect = i;
                                    }
                                }
                                // list is non-empty here, so the fallback index 0 is valid.
                                if (toSelect >= 0) {
                                    setCheckedOrder(toSelect);
                                    typeName = list.get(toSelect).getName();
                                    typeId = list.get(toSelect).getId() + "";
                                    // The left adapter is refreshed after setData below, not here.
                                    lv_suggest_list.setSelection(toSelect);
                                    Glides.getInstance().load(context, list.get(toSelect).getImage(), iv_image, R.drawable.default_image_1_1);
                                    List<Category> children = list.get(toSelect).getCategorys();
                                    goodslist.clear();
                                    if (children != null && children.size() > 0) {
                                        goodslist.addAll(children);
                                    }
                                    showAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Without a cid, the first category is chosen only while typeId is
                                // null. Later refreshes keep the earlier typeId and pick nothing.
                                if (typeId == null) {
                                    typeId = "" + list.get(0).getId();
                                    typeName = "" + list.get(0).getName();
                                    setCheckedOrder(0);
                                    Glides.getInstance().load(context, list.get(0).getImage(), iv_image, R.drawable.default_image_1_1);
                                    List<Category> children = list.get(0).getCategorys();
                                    goodslist.clear();
                                    if (children != null && children.size() > 0) {
                                        goodslist.addAll(children);
                                    }
                                    showAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        // Hands the fragment's own list to the adapter, so later changes to list
                        // are seen by it.
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        break;
                }

                break;
            }
            case HandlerCode.FAIL: {


                switch (msg.arg1) {


                    case HandlerCode.GET_ALL_CATRGORY:
                        // The refresh ends and the left list is emptied; the banner and goodslist
                        // keep their previous content.
                        lv_myposts.refreshComplete();
                        list.clear();
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
            }
        }
    }

    /**
     * Sends no extra parameters. The reply arrives later on handler, so list is not filled when
     * this returns.
     */
    public void getAllSecondCategry() {
        // The code GET_ALL_CATRGORY must match the cases in handleMsg, or the response is ignored.
        UserApi.postMethod(handler, mContext, HandlerCode.GET_ALL_CATRGORY, null, null, Urls.GET_ALL_CATRGORY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting cid stops a later onResume from reselecting a category unless something sets
        // cid again.
        AppApplication.cid = -4444;
    }

    /**
     * Marks only the entry at position and unchecks every other. Position 2 in four entries gives
     * false, false, true, false. An out-of-range position unchecks all of them.
     */
    public void setCheckedOrder(int position) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Category re = list.get(i);
                if (i == position) {
                    re.setChecked(true);
                } else {
                    re.setChecked(false);
                }
                list.set(i, re);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Re-requests the categories. handleMsg ends the refresh indicator on success or failure.
        getAllSecondCategry();
    }

    /**
     * Empty because loading more is disabled in onCreateView.
     */
    @Override
    public void onLoadMore() {

    }
}
