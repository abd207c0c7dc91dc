/*
 * Shows a city's home screen: a banner carousel, a category pager, a list of recommended category
 * services and a paged list of recommended goods, all in one pull-to-refresh list whose header
 * holds the first three. Each resume reads the stored city; if it differs from the loaded one,
 * onRefresh resets the page and requests the banner, recommendations and goods, while categories
 * are requested once at start-up. Every reply reaches handleMsg, which branches on msg.what for
 * outcome and msg.arg1 for request, refills the shared lists and updates adapters and visibility.
 * Pull-up paging advances cureentPage_; a failed page moves it back.
 */
package com.melladex.health.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.base.AbsBaseFragment;
import com.android.core.base.BasePresenter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.Category;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.LunBoBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.presenter.MainContract;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.UIUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.activity.TWActivity;
import com.melladex.health.view.activity.account.InviteFriendsActivity;
import com.melladex.health.view.activity.address.OpenCityListActivity;
import com.melladex.health.view.activity.goods.GoodsDetailsActivity;
import com.melladex.health.view.activity.goods.GoodsListActivity;
import com.melladex.health.view.activity.goods.TechnicianInfoActivity;
import com.melladex.health.view.activity.mess.MessageActivity;
import com.melladex.health.view.adapter.CategoryGoodsListAdapter;
import com.melladex.health.view.adapter.GoodsAdapter;
import com.melladex.health.widget.CategoryView;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.wxphonto.GlideImageLoaderBanner;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the list's LoadingListener, so a pull-down calls onRefresh and a pull-up calls
 * onLoadMore.
 */
public class HomeFragment extends AbsBaseFragment implements XRecyclerView.LoadingListener {

    @Bind(R.id.recly_view)
    XRecyclerView mRecyclerView;
    /**
     * Built over list in inits; the goods reply notifies it after list changes.
     */
    private RecyclerAdapter recyclerAdapter;

    private String cityName = "市";
    /**
     * cityId is the city whose data was last requested, starting at 0; cityId_ is the value just
     * read from preferences and is compared with it to decide whether to reload.
     */
    private int cityId, cityId_;
    /**
     * Page being requested, starting at 1; onRefresh resets it, onLoadMore raises it before the
     * request, and a failed later page lowers it again.
     */
    private int cureentPage_ = 1;
    private Context context;

    /**
     * Goods shown by recyclerAdapter; the handler only clears and extends it in place, then
     * notifies the adapter built from it.
     */
    private List<GoodsBean> list = new ArrayList<>();
    /**
     * Banner entries in the same order as adList, so a banner position also indexes this list when
     * a slide is clicked.
     */
    private List<LunBoBean> lunboData = new ArrayList<>();

    private Banner banner;
    private ImageView iv_banner_bg;
    List<String> adList = new ArrayList<>();  //banner数据

    /**
     * Request parameters shared by getLunBoData and getCategoryRecommendData; each assigns a fresh
     * HashMap before filling it, so one request never adds to the other's parameters.
     */
    private HashMap map;

    private CategoryView categoryView;
    private List<Category> list_category;
    private RecyclerAdapter categoryGoodsAdapter;

    private RecyclerView recly_view_good_list;
    /**
     * Recommended category services backing categoryGoodsAdapter; cleared and refilled by the
     * HOME_CATEGORY_RECOMMEND_GOODS reply and emptied when that request fails.
     */
    private List<Category> list_category_goods = new ArrayList<>();
    private RelativeLayout list_no_data_lay;
    private TextView list_no_data_tv;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.iv_xiala)
    ImageView ivXiala;
    @Bind(R.id.lay_city)
    LinearLayout layCity;
    private int page;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    TextView ivRight;
    @Bind(R.id.tv_right_jiaobiao)
    TextView tvRightJiaobiao;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_compete;
    }

    /**
     * Runs in order: presenter, then inits to build the adapters and header views, then the
     * one-time category request. categoryView is found in inits, so setData can only be called
     * after it.
     */
    @Override
    protected void onInitView() {
        mPresenter= getLogicImpl(MainContract.class, this);
        // The city is read in onResume, which always follows; its refresh fills the adapters and
        // views created in inits.
        inits();
        getCategoryData();

        list_category = new ArrayList<>();
        categoryView.setData(getActivity(), list_category, handler);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives mRecyclerView a linear layout through the shared helper; context is kept for the
        // login checks in the banner and button clicks.
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), mRecyclerView);
        context = getActivity();
    }

    /**
     * Creates the goods adapter and one header view holding the banner, its placeholder image, the
     * empty-data area, the category pager and the recommended-services list, then attaches the
     * header so all of it scrolls above the goods.
     */
    private void inits() {

        recyclerAdapter = new GoodsAdapter(getActivity(), R.layout.goods_item_good_list, list);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.setLoadingListener(this);

        View header = View.inflate(getActivity(), R.layout.goods_item_home_header, null);
        banner = (Banner) header.findViewById(R.id.banner);
        iv_banner_bg = (ImageView) header.findViewById(R.id.iv_banner_bg);

        // Banner and placeholder share a 5:2 ratio: a displayWidth of 1080 gives a height of 1080
        // * 2 / 5 = 432.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displayWidth, displayWidth * 2 / 5);
        banner.setLayoutParams(layoutParams);
        iv_banner_bg.setLayoutParams(layoutParams);

        list_no_data_lay = (RelativeLayout) header.findViewById(R.id.list_no_data_lay);
        list_no_data_tv = (TextView) header.findViewById(R.id.list_no_data_tv);
        list_no_data_tv.setText("空空如也");

        //动态设置空布局的高度
        LinearLayout.LayoutParams layoutEmpty = (LinearLayout.LayoutParams) list_no_data_lay.getLayoutParams();
        // The empty area takes the screen height minus the banner and minus 50 dp and 90 dp
        // converted by dip2px; with displayHeight 1920, displayWidth 1080 and dip2px giving 150
        // and 270, the height is 1920 - 432 - 150 - 270 = 1068.
        layoutEmpty.height = displayHeight - displayWidth * 2 / 5 - UIUtil.dip2px(mContext,50) - UIUtil.dip2px(mContext,90);
        list_no_data_lay.setLayoutParams(layoutEmpty);

        categoryView = (CategoryView) header.findViewById(R.id.categoryView);

        recly_view_good_list = (RecyclerView) header.findViewById(R.id.recly_view_good_list);
        categoryGoodsAdapter = new CategoryGoodsListAdapter(getActivity(), R.layout.goods_item_good_category_list, list_category_goods);
        recly_view_good_list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recly_view_good_list.setAdapter(categoryGoodsAdapter);

        mRecyclerView.addHeaderView(header);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the city on every resume lets a change to the stored city take effect when the
        // fragment returns.
        getCity();
    }

    /**
     * 获取城市信息
     */
    private void getCity() {

        PreferencesManager manager = PreferencesManager.getInstance();
        cityId_ = manager.getInt("city_home_id", 0);
        cityName = manager.getString("city_home_name", "");

        System.out.println("=====cityName=====>" + cityName);
        // A stored id of 0 or less, including the default when nothing is stored, counts as no
        // city, so the city list opens instead of loading data.
        if (cityId_ > 0) {
            tvCity.setText(cityName);
            // Reloads only when the stored city differs from the loaded one: a first resume with
            // stored id 5 moves cityId from 0 to 5 and refreshes, a later resume still at 5 shows
            // the name without a request, and a change to 8 refreshes again.
            if (cityId_ != cityId) {
                cityId = cityId_;

                showProgress("努力加载中...");
                onRefresh();
            }
        } else {
            jumpToPage(OpenCityListActivity.class);
        }
    }

    /**
     * 获取服务列表
     */
    private void getRecommendGoodsData() {
        // Every value is sent as a string; the page comes from cureentPage_ and the city from
        // cityId, so both must be set before the call.
        HashMap map = new HashMap();
        map.put("pageIndex", "" + cureentPage_);
        map.put("cityId", "" + cityId);
        map.put("status", "2");
        map.put("recommend", "1");

        // Code GET_GOODS_LIST comes back as msg.arg1. Its handler relies on cureentPage_ still holding the
        // page that was requested.
        UserApi.postMethod(handler, mContext, HandlerCode.GET_GOODS_LIST, map, null, Urls.GET_GOODS_LIST);
    }

    /**
     * 获取轮播图数据
     */
    private void getLunBoData() {

        map = new HashMap();

        // Unlike the goods request, cityId goes into this map as an Integer rather than a string.
        map.put("cityId", cityId);
        map.put("position", "1");

        UserApi.postMethod(handler, mContext, HandlerCode.HOME_LUNBO, map, null, Urls.HOME_LUNBO);
    }

    /**
     * 获取分类列表
     */
    private void getCategoryData() {

        // Sends no parameters and is called only from onInitView, not from onRefresh, so a change
        // of city does not request the category list again.
        UserApi.postMethod(handler, mContext, HandlerCode.HOME_CATEGORY, null, null, Urls.GET_CATEGORY_CITY);
    }

    /**
     * 获取分类列表下面的 推荐的 精品服务列表
     */
    private void getCategoryRecommendData() {
        map = new HashMap();

        map.put("cityId", cityId);
        UserApi.postMethod(handler, mContext, HandlerCode.HOME_CATEGORY_RECOMMEND_GOODS, map, null, Urls.HOME_CATEGORY_RECOMMEND_GOODS);
    }

    @Override
    protected void handleMsg(Message msg) {
        // msg.what separates SUCCESS, FAIL and CHOOSE_CATEGORY; for the first two, msg.arg1 holds
        // the request code that picks the branch. Other codes are ignored.
        switch (msg.what) {
            case HandlerCode.SUCCESS:

                hideProgress();

                // Under SUCCESS, obj is read as a NewsResponse whose data is parsed according to the
                // request code in arg1.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;

                switch (msg.arg1) {
                    case HandlerCode.HOME_LUNBO:
                        // The old entries are dropped before parsing; a non-null parse result then
                        // replaces the list object itself.
                        lunboData.clear();
                        List<LunBoBean> lunbo = GsonUtil.getScrollAdBeanList(result.getData());
                        // A reply without data leaves the list empty, never null.
                        if (lunbo != null) {
                            lunboData = lunbo;
                        }

                        // adList is rebuilt from lunboData in the same order, so banner slide i is
                        // lunboData entry i.
                        adList.clear();
                        if (lunboData != null && lunboData.size() > 0) {
                            for (int i = 0; i < lunboData.size(); i++) {
                                adList.add(lunboData.get(i).getImage());
                            }
                        }

                        setLunBoData();
                        break;
                    case HandlerCode.HOME_CATEGORY:

                        List<Category> listCategory = GsonUtil.getCategoryList(result.getData());
                        // list_category is cleared and refilled in place rather than replaced,
                        // since it is the list that was passed to categoryView.setData in
                        // onInitView.
                        list_category.clear();
                        if (listCategory != null && listCategory.size() > 0) {
                            list_category.addAll(listCategory);
                        }

                        // The view is refreshed only when it exists, and its pager is then moved
                        // to the index held in page.
                        if (categoryView != null) {
                            categoryView.initData(list_category);
                            categoryView.classityGridViewViewPageOne.setCurrentItem(page);
                        }
                        break;

                    case HandlerCode.HOME_CATEGORY_RECOMMEND_GOODS:
                        List<Category> category_goods = GsonUtil.getCategoryList(result.getData());
                        list_category_goods.clear();
                        // The recommended list is shown when the reply has entries and hidden
                        // otherwise; the adapter is notified in both cases.
                        if (category_goods != null && category_goods.size() > 0) {
                            list_category_goods.addAll(category_goods);
                            recly_view_good_list.setVisibility(View.VISIBLE);
                        } else {
                            recly_view_good_list.setVisibility(View.GONE);
                        }
                        categoryGoodsAdapter.notifyDataSetChanged();
                        break;

                    case HandlerCode.GET_GOODS_LIST:
                        hideProgress();

                        // ButterKnife.unbind in onDestroyView nulls mRecyclerView, so a reply
                        // arriving after that is dropped and list stays as it was.
                        if (mRecyclerView != null) {
                            // Both completion calls are made whatever gesture started the request,
                            // so both a pull-down and a pull-up indicator end.
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();

                            List<GoodsBean> goodsList = GsonUtil.getGoodsBeanList(result.getData());

                            // Page 1 replaces the list and later pages append: a refresh with 10
                            // items followed by a load-more with 10 more leaves 20 entries, and
                            // the next refresh starts again from its own page-1 items.
                            if (cureentPage_ == 1) {
                                list.clear();
                            }

                            if (goodsList != null && goodsList.size() > 0) {

                                list.addAll(goodsList);

                            }

                            recyclerAdapter.notifyDataSetChanged();

                            // Pull-up paging stays enabled only while the reply's page info
                            // reports another page.
                            if (result.getPage().isHasNext()) {
                                mRecyclerView.setLoadingMoreEnabled(true);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }

                            // The empty area in the header shows only when no goods remain after
                            // the update.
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
                // A failed goods request turns off pull-up paging. On page 1 the list is emptied;
                // on a later page the shown items stay and the counter steps back, so after page 3
                // fails it is 2 and the next pull-up asks for page 3 again.
                if (msg.arg1 == HandlerCode.GET_GOODS_LIST) {
                    if (mRecyclerView != null) {
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        mRecyclerView.setLoadingMoreEnabled(false);
                        if (cureentPage_ == 1) {
                            list.clear();
                            recyclerAdapter.notifyDataSetChanged();
                        } else {
                            cureentPage_--;
                        }

                        if (list != null && list.size() > 0) {
                            list_no_data_lay.setVisibility(View.GONE);
                        } else {
                            list_no_data_lay.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // A failed banner request clears both banner lists, and setLunBoData then shows
                // the placeholder image instead of the carousel.
                if (msg.arg1 == HandlerCode.HOME_LUNBO) {
                    lunboData.clear();
                    adList.clear();
                    setLunBoData();
                }
                // A failed recommendation request empties and hides the recommended list.
                if (msg.arg1 == HandlerCode.HOME_CATEGORY_RECOMMEND_GOODS) {
                    list_category_goods.clear();
                    categoryGoodsAdapter.notifyDataSetChanged();
                    recly_view_good_list.setVisibility(View.GONE);
                }
                break;
            case HandlerCode.CHOOSE_CATEGORY:
                // A CHOOSE_CATEGORY message carries a Category in obj. Null is ignored.
                Category category = (Category) msg.obj;
                if (category != null) {
                    // Opens the goods list with the chosen category and a position value of 1.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("category", category);
                    bundle.putInt("position", 1);
                    jumpToPage(GoodsListActivity.class, bundle, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置轮播图
     */
    private void setLunBoData() {
        // Shows the carousel only when there are images, otherwise hides it and shows the
        // placeholder; loader, images and click listener are set again on every call before start.
        if (adList != null && adList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            iv_banner_bg.setVisibility(View.GONE);

            //设置图片加载器
            banner.setImageLoader(new GlideImageLoaderBanner());
            //设置图片集合
            banner.setImages(adList);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Bundle bundle = new Bundle();
                    // The click position indexes lunboData, which lines up with adList. Skip type
                    // 1 opens a web page with the entry's url, 2 opens the invite screen or login,
                    // 3 a technician by item id and 4 a goods detail by item id; any other type
                    // does nothing.
                    switch (lunboData.get(position).getSkipType()) {
                        case 1:
                            bundle.putString("url", lunboData.get(position).getUrl());
                            bundle.putString("title", "健康到位");
                            jumpToPage(TWActivity.class, bundle, false);
                            break;
                        case 2:
                            if (UserUtil.isLogin(context)) {
                                jumpToPage(InviteFriendsActivity.class);
                            } else {
                                jumpToPage(LoginActivity.class);
                            }
                            break;
                        case 3:
                            bundle.putInt("id", lunboData.get(position).getItemId());
                            jumpToPage(TechnicianInfoActivity.class, bundle, false);
                            break;
                        case 4:
                            bundle.putInt("id", lunboData.get(position).getItemId());
                            jumpToPage(GoodsDetailsActivity.class, bundle, false);
                            break;
                    }
                }
            });

            //banner设置方法全部调用完毕时最后调用
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
            iv_banner_bg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        // The page must be reset before the requests go out, because the GET_GOODS_LIST handler decides
        // between replacing and appending from this value.
        cureentPage_ = 1;
        // Reloads the city-dependent data except the category list, which is not requested here.
        getLunBoData();
        getCategoryRecommendData();
        getRecommendGoodsData();

    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the request because getRecommendGoodsData reads it; the FAIL
        // branch undoes this step if the page fails.
        cureentPage_++;
        getRecommendGoodsData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to views in the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the goods success and failure branches
        // check mRecyclerView for null.
        ButterKnife.unbind(this);
    }

    /**
     * ButterKnife wires this method to both ids through a debouncing listener, so rapid repeat
     * taps are filtered before they reach it. The right-hand button leads to messages only for a
     * logged-in user and to login otherwise.
     */
    @OnClick({R.id.lay_city, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_city:
                jumpToPage(OpenCityListActivity.class);
                break;
            case R.id.iv_right:
                if (UserUtil.isLogin(context)) {
                    jumpToPage(MessageActivity.class);
                } else {
                    jumpToPage(LoginActivity.class);
                }
                break;
        }
    }
}
