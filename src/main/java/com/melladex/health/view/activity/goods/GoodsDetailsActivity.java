/*
 * Shows one goods item, looked up by the "id" intent extra, with banner images, name, prices,
 * collect count, latest comment and technician, and lets the user collect it, choose an
 * appointment time, share it and go on to ordering. onCreate binds views, makes the banner square,
 * reads the id and creates the static handler_. Each onResume posts a details request, and for a
 * logged-in user also a collect-status request. Replies arrive on handler and reach handleMsg,
 * which fills the views through setData, showComments and setLunBoData. The time and share popups
 * report back through the same handler, and a time chosen via CHOOSE_TIME must be present before
 * btn_buy proceeds.
 */
package com.melladex.health.view.activity.goods;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.android.core.control.Glides;
import com.android.core.control.ScreenUtil;
import com.android.core.control.ToastUtil;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.CommentBean;
import com.melladex.health.model.CommonParameterBean;
import com.melladex.health.model.GoodsBean;
import com.melladex.health.model.LunBoBean;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.PreferencesManager;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.util.Util;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.db.CommonParamsDBUtils;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.view.imageview.ViewPagerActivity;
import com.melladex.health.view.popWindow.GoodsDescShowPopWindow;
import com.melladex.health.view.popWindow.SharePopupWindow;
import com.melladex.health.view.popWindow.TimeChoosePopWindow;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.wxphonto.GlideImageLoaderBanner;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends AbsBaseActivity {

    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Bind(R.id.lay_collect)
    LinearLayout layCollect;
    @Bind(R.id.btn_buy)
    TextView btn_buy;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.tv_goods_category_name)
    TextView tv_goods_category_name;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_old_price)
    TextView tvOldPrice;
    @Bind(R.id.tv_collect_number)
    TextView tvCollectNumber;
    @Bind(R.id.lay_good_desc)
    RelativeLayout layGoodDesc;
    @Bind(R.id.lay_appointment_time)
    RelativeLayout layAppointmentTime;

    @Bind(R.id.lay_comment)
    LinearLayout layComment;
    @Bind(R.id.lay_new_comments)
    LinearLayout lay_new_comments;
    @Bind(R.id.btn_all_comment)
    Button btn_all_comment;

    @Bind(R.id.lay_technician_info)
    View lay_technician_info;
    @Bind(R.id.iv_technician_header)
    ImageView iv_technician_header;
    @Bind(R.id.tv_technician_category_name)
    TextView tv_technician_category_name;
    @Bind(R.id.tv_technician_name)
    TextView tvTechnicianName;
    @Bind(R.id.rb_star)
    RatingBar rbStar;
    @Bind(R.id.tv_manyi)
    TextView tvManyi;

    @Bind(R.id.layBottom)
    LinearLayout layBottom;
    @Bind(R.id.rl_hearder)
    RelativeLayout rlHearder;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_fx)
    ImageView ivFx;
    /**
     * This is static so other screens can post FINISH with arg1 200 to close this one. Each
     * onCreate overwrites it and onDestroy clears it, so only the newest instance receives those
     * messages, and a sender checks it for null.
     */
    public static Handler handler_;
    /**
     * Only userCollect writes this field. Every other request builds its own local map.
     */
    private Map map;

    @Bind(R.id.iv_appointment_time)
    ImageView ivAppointmentTime;
    @Bind(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    /**
     * Full time string sent back by the time popup. It stays null or empty until a time is chosen,
     * and btn_buy refuses to continue while it is.
     */
    private String now_date;

    private TimeChoosePopWindow timeChoosePop;

    private GoodsBean goodsBean;
    private UserBean user;

    /**
     * Defaults to 0 when the intent carries no "id" extra. It is sent as a string in every request
     * and in the history entry.
     */
    private int id;

    private List<LunBoBean> lunboData = new ArrayList<LunBoBean>();

    /**
     * Banner image addresses from the last details reply. The same list is handed to
     * ViewPagerActivity when a banner image is tapped.
     */
    List<String> adList = new ArrayList<String>();

    private GoodsDescShowPopWindow goodsDescPop;

    /**
     * Holds at most one comment, the one embedded in the details reply. The full list is on
     * CommentListActivity.
     */
    private List<CommentBean> list = new ArrayList<CommentBean>();


    /**
     * Stays true until the first logged-in resume records this id, so each screen instance adds
     * the id to the history once, however often it resumes.
     */
    private boolean isScan = true;
    /**
     * isTime and isInfo block opening a second copy of their popup. They are reset to true only by
     * the popup's dismiss listener.
     */
    private boolean isTime = true;
    private boolean isInfo = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_activity_goods_details;
    }

    /**
     * Details are reloaded on every resume, so login, collecting or ordering elsewhere is
     * reflected here. The progress dialog is hidden only when the GET_GOODS_DETAILS reply arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showProgress("努力加载中。。。");
        getData();
        //获取用户信息
        if (UserUtil.isLogin(mContext)) {
            // user is assigned only here and only when logged in. isCollect and userCollect
            // read user.getId(); message SHOW_EWM reads its header when it is set.
            user = new UserDBUtils(mContext)
                    .getDbUserData();
            isCollect();
            // Prepends the id to a comma-separated string stored per user under "goodsId" plus the
            // user id. For example, with nothing stored and id 7 it becomes "7,", and a later item
            // 9 makes it "9,7,".
            if (isScan) {
                isScan = false;
                PreferencesManager.getInstance().putString("goodsId" + user.getId(),
                        id + "," + PreferencesManager.getInstance().getString("goodsId" + user.getId(), ""));
            }
        }
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before anything below touches banner.
        ButterKnife.bind(this);

        displayWidth = ScreenUtil.getScreenWidth(this);
        displayHeight = ScreenUtil.getScreenHeight(this);

        // Width and height are both the screen width, giving a square banner. For example, a
        // 1080-pixel-wide screen gets a 1080 by 1080 banner.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displayWidth, displayWidth);
        banner.setLayoutParams(layoutParams);

        id = getIntent().getIntExtra("id", 0);

        handler_ = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // FINISH closes the screen only when arg1 is 200. Other arg1 values are
                    // ignored.
                    case HandlerCode.FINISH:
                        switch (msg.arg1) {
                            case 200:
                                finish();
                                break;
                        }
                        break;
                }

            }
        };
    }

    /**
     * Replies use SUCCESS and FAIL, with arg1 set to the request code given
     * to postMethod. CHOOSE_TIME and SHOW_EWM come from the popups that were given this handler.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.SUCCESS:
                // Only read under SUCCESS. A FAIL message carries a printable obj instead.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case HandlerCode.GET_GOODS_DETAILS:
                        // The progress dialog from onResume is closed here and in the FAIL branch,
                        // so it never stays up after the reply.
                        hideProgress();
                        goodsBean = (GoodsBean) GsonUtil.getObject(
                                result.getData(), GoodsBean.class);
                        setData();

                        break;
                    case HandlerCode.IS_COLLECT:

                        // The flag is compared in its printed form: a numeric 1 prints as "1.0"
                        // and means collected. Any other value, such as "0.0", shows the
                        // uncollected icon and grey text.
                        if ("1.0".equals(result.getData().toString())) {
                            ivCollect.setImageResource(R.drawable.iv_collect_yes);
                            tvCollect.setTextColor(Color.parseColor("#fc2805"));
                        } else {
                            ivCollect.setImageResource(R.drawable.iv_collect_no);
                            tvCollect.setTextColor(Color.parseColor("#AFAFB3"));
                        }
                        break;
                    case HandlerCode.USER_COLLECT:
                        // The reply carries the state after the toggle, so "1.0" means the item
                        // was just collected and anything else means it was just removed.
                        if ("1.0".equals(result.getData().toString())) {
                            showMessage("收藏成功");
                            ivCollect.setImageResource(R.drawable.iv_collect_yes);
                            tvCollect.setTextColor(Color.parseColor("#fc2805"));
                        } else {
                            showMessage("取消收藏成功");
                            ivCollect.setImageResource(R.drawable.iv_collect_no);
                            tvCollect.setTextColor(Color.parseColor("#AFAFB3"));
                        }
                        // Reloads the details so the collect count shown in tvCollectNumber
                        // matches the new state.
                        getData();
                        break;
                }
                break;
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case HandlerCode.GET_GOODS_DETAILS:
                        hideProgress();
                        showMessage(msg.obj.toString());
                        break;
                    case HandlerCode.IS_COLLECT:

                        showMessage(msg.obj.toString());
                        break;
                    case HandlerCode.USER_COLLECT:

                        showMessage(msg.obj.toString());
                        break;
                }
                break;

            case HandlerCode.CHOOSE_TIME:
                now_date = msg.obj.toString();
                // Only a 19-character value is shown. substring(5, 16) keeps the 11 characters
                // from index 5 through 15. Any other length restores the icon and hides the text.
                if (now_date != null && now_date.length() == 19) {
                    ivAppointmentTime.setVisibility(View.GONE);
                    tvAppointmentTime.setVisibility(View.VISIBLE);
                    tvAppointmentTime.setText(now_date.substring(5, 16));
                } else {
                    ivAppointmentTime.setVisibility(View.VISIBLE);
                    tvAppointmentTime.setVisibility(View.GONE);
                }
                break;
            case HandlerCode.SHOW_EWM:
                // When nobody is logged in, user is null and null is passed as the header.
                Util.showEwmDig(mContext, user != null ? user.getHeader() : null);
                break;

        }
    }

    /**
     * Does nothing until a details reply has been parsed. The images, the comment section, the
     * name with category label, the prices and the technician block are refreshed in that order.
     */
    private void setData() {
        if (goodsBean != null) {
            if (goodsBean.getImages() != null) {
                adList.clear();
                // Images arrive as one ";"-separated string. For example, "a.jpg;b.jpg" gives two
                // banner pages.
                String[] strs = goodsBean.getImages().split(";");
                if (strs != null) {
                    for (int i = 0; i < strs.length; i++) {
                        if (strs[i] != null) {
                            adList.add(strs[i]);
                        }
                    }
                    setLunBoData();
                }
            }
            // With no comment in the reply the section is hidden, but showComments still runs so
            // rows from an earlier load are removed.
            if (goodsBean.getComment() != null) {
                layComment.setVisibility(View.VISIBLE);
                list.clear();
                list.add(goodsBean.getComment());
                showComments();
            } else {
                layComment.setVisibility(View.GONE);
                list.clear();
                showComments();
            }
            String str = "";
            if (goodsBean.getOnCategoryName() != null) {
                tv_goods_category_name.setText(goodsBean.getOnCategoryName());
                tv_goods_category_name.setVisibility(View.VISIBLE);
                // Leading spaces in the name leave room for the category label laid over its
                // start, more for longer labels. For example, a 2-character category gets 7
                // spaces. Lengths other than 1 to 4 get no padding.
                switch (goodsBean.getOnCategoryName().length()) {
                    case 1:
                        str = "      ";
                        break;
                    case 2:
                        str = "       ";
                        break;
                    case 3:
                        str = "         ";
                        break;
                    case 4:
                        str = "           ";
                        break;
                }
            } else {
                tv_goods_category_name.setVisibility(View.GONE);
            }
            tvGoodsName.setText(str + goodsBean.getName());

            tvPrice.setText("￥" + goodsBean.getNowPrice());
            tvOldPrice.setText("￥" + goodsBean.getOldPrice());
            // The strike-through flag is OR'd onto the existing paint flags so the other flags are
            // kept.
            tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvCollectNumber.setText(goodsBean.getCollectNumber() + "人收藏");

            if (goodsBean.getTechnician() != null) {
                lay_technician_info.setVisibility(View.VISIBLE);
                Glides.getInstance().loadCircle(mContext, goodsBean.getTechnician()
                                .getHeader(), iv_technician_header,
                        R.drawable.default_header);
                tvTechnicianName.setText(goodsBean.getTechnician()
                        .getNickName());
                // Star is scaled by 20 into a percentage and truncated by the int cast. For
                // example, 4.5 gives 90% and 4.33 gives 86.6, shown as 86%.
                tvManyi.setText("满意度：" + (int) (goodsBean.getTechnician().getStar() * 20) + "%");
                rbStar.setRating(goodsBean.getTechnician().getStar());
                if (StringUtil.isNullOrEmpty(goodsBean.getTechnician().getOnCategory())) {
                    tv_technician_category_name.setVisibility(View.GONE);
                } else {
                    tv_technician_category_name.setVisibility(View.VISIBLE);
                    tv_technician_category_name.setText(goodsBean.getTechnician().getOnCategory());
                }
            } else {
                lay_technician_info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the comment rows from list. Clearing first means repeated resumes do not stack
     * duplicate rows.
     */
    private void showComments() {

        lay_new_comments.removeAllViews();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                final CommentBean commentBean = list.get(i);
                View coment = View.inflate(mContext,
                        R.layout.goods_item_comment_list, null);
                if (commentBean != null) {
                    if (commentBean.getAppUser() != null) {

                        ImageView iv_comment_user_header = (ImageView) coment
                                .findViewById(R.id.iv_comment_user_header);
                        TextView tv_comment_user_name = (TextView) coment
                                .findViewById(R.id.tv_comment_user_name);
                        Glides.getInstance().loadCircle(mContext, commentBean
                                        .getAppUser().getHeader(), iv_comment_user_header,
                                R.drawable.default_header);
                        // An empty or missing nickname falls back to a fixed display name.
                        tv_comment_user_name
                                .setText(!StringUtil
                                        .isNullOrEmpty(commentBean.getAppUser()
                                                .getNickName()) ? commentBean
                                        .getAppUser().getNickName() : "健康到位用户");


                    }
                    TextView tv_comment_content = (TextView) coment
                            .findViewById(R.id.tv_comment_content);
                    TextView tv_comment_time = (TextView) coment
                            .findViewById(R.id.tv_comment_time);
                    TextView tv_comment_star = (TextView) coment
                            .findViewById(R.id.tv_comment_star);
                    View comnet_line = coment
                            .findViewById(R.id.comnet_line);
                    // The separator is hidden because at most one comment row is shown here.
                    comnet_line.setVisibility(View.GONE);
                    tv_comment_content.setText(commentBean.getContent() != null ? commentBean
                            .getContent() : "");
                    // Only the first 10 characters of the creation time are shown, so a non-null
                    // time must be at least that long.
                    tv_comment_time.setText(commentBean.getCreateTime() != null ? commentBean
                            .getCreateTime().substring(0, 10) : "");
                    // Type 1 is shown as satisfied. Every other value is shown as not satisfied.
                    if (commentBean.getType() == 1) {
                        tv_comment_star.setText("满意");

                    } else {
                        tv_comment_star.setText("不满意");

                    }

                    LinearLayout lay_content_tupian = (LinearLayout) coment
                            .findViewById(R.id.lay_content_tupian);
                    lay_content_tupian.removeAllViews();
                    // Each thumbnail is a square one fifth of the screen width minus 20dp. For
                    // example, 1080 pixels at density 3 gives (1080 - 60) / 5 = 204 pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 20)) / 5,
                            (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 20)) / 5);
                    if (commentBean.getImages() != null) {
                        String[] images = commentBean.getImages().split(";");

                        for (int j = 0; j < images.length; j++) {

                            // Only segments containing "http" become thumbnails, so empty pieces
                            // from a trailing ";" are skipped.
                            if (images[j] != null && images[j].contains("http")) {
                                ImageView imageView = new ImageView(mContext);
                                imageView.setLayoutParams(params);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glides.getInstance().load(mContext, images[j],
                                        imageView, R.drawable.default_image_1_1);
                                imageView.setPadding(5, 5, 5, 5);
                                lay_content_tupian.addView(imageView);
                            }
                        }

                    }
                    lay_new_comments.addView(coment);

                }
            }
        }


    }

    /**
     * The reply comes back as request code GET_GOODS_DETAILS and feeds setData.
     */
    private void getData() {
        Map map = new HashMap();
        // The id goes as a string, "0" when the intent had none.
        map.put("id", id + "");
        UserApi.postMethod(handler, mContext,
                HandlerCode.GET_GOODS_DETAILS, map, null,
                Urls.GET_GOODS_DETAILS);
    }

    /**
     * The reply arrives as request code IS_COLLECT. This requires user to be set, so it is called only
     * after a login check.
     */
    private void isCollect() {
        Map map = new HashMap();
        map.put("itemId", id + "");
        map.put("type", "1");
        map.put("userId", user.getId() + "");
        UserApi.postMethod(handler, mContext,
                HandlerCode.IS_COLLECT, map, null, Urls.IS_COLLECT);
    }

    /**
     * The reply arrives as USER_COLLECT and reports the new state, which decides whether the toast says
     * collected or uncollected.
     */
    private void userCollect() {
        map = new HashMap();
        map.put("itemId", id + "");
        map.put("type", "1");
        // type "1" and the same three keys as in isCollect, so both requests address the same
        // collection entry.
        map.put("userId", user.getId() + "");

        UserApi.postMethod(handler, mContext,
                HandlerCode.USER_COLLECT, map, null, Urls.USER_COLLECT);
    }

    /**
     * The image loader is set before the images and start is called last, so the banner begins
     * cycling with the current adList.
     */
    private void setLunBoData() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoaderBanner());
        banner.setImages(adList);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The viewer gets the whole image list plus the tapped position so it can open on
                // that image.
                Intent intent = new Intent(mContext, ViewPagerActivity.class);
                intent.putExtra("list", (Serializable) adList);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        //开始轮播
        banner.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share SDK free what it holds for this activity.
        UMShareAPI.get(this).release();
        // Cleared so that the static field does not keep this finished screen alive.
        handler_ = null;
    }

    /**
     * 视图点击
     *
     * @param view
     */
    @OnClick({R.id.lay_technician_info, R.id.lay_collect, R.id.btn_buy, R.id.lay_good_desc, R.id.lay_appointment_time, R.id.btn_all_comment,
            R.id.iv_back, R.id.iv_fx})
    public void onClick(View view) {
        // Every id listed in @OnClick is handled here. The ViewBinder forwards each of them with
        // the clicked view.
        switch (view.getId()) {
            case R.id.lay_technician_info:
                // Actions that need goods data do nothing until the details reply has arrived.
                if (goodsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", goodsBean.getTecId());
                    jumpToPage(TechnicianInfoActivity.class, bundle, false);
                }
                break;
            case R.id.lay_collect:
                if (UserUtil.isLogin(mContext)) {
                    userCollect();
                } else {
                    jumpToPage(LoginActivity.class);

                }
                break;
            case R.id.btn_buy:
                if (goodsBean != null) {
                    // The time check comes before the login check, so a user without a chosen time
                    // is asked for one before being sent to login.
                    if (StringUtil.isNullOrEmpty(now_date)) {
                        ToastUtil.show("请选择预约时间");
                    } else {
                        if (UserUtil.isLogin(mContext)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goodsBean", goodsBean);
                            bundle.putString("startTime", now_date);
                            jumpToPage(MakeGoodsOrderActivity.class, bundle, false);
                        } else {
                            jumpToPage(LoginActivity.class);
                        }
                    }
                }
                break;
            case R.id.lay_good_desc:
                if (goodsBean != null) {
                    if (isInfo) {
                        isInfo = false;
                        goodsDescPop = new GoodsDescShowPopWindow(mContext, goodsBean);
                        // The popup is anchored at the bottom of the window via layCollect. Its
                        // dismiss listener below re-enables opening it.
                        goodsDescPop.showAtLocation(layCollect, Gravity.BOTTOM, 0, 0);
                        goodsDescPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                isInfo = true;
                            }
                        });
                    }
                }
                break;
            case R.id.lay_appointment_time:
                if (goodsBean != null) {
                    if (isTime) {
                        isTime = false;
                        // The handler is passed so the chosen time returns as message CHOOSE_TIME.
                        timeChoosePop = new TimeChoosePopWindow(mContext, goodsBean.getTecId(), handler);
                        timeChoosePop.showAtLocation(layCollect, Gravity.BOTTOM, 0, 0);
                        timeChoosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                isTime = true;
                            }
                        });
                    }
                }
                break;
            case R.id.btn_all_comment:
                // The comment list is requested by the goods id, not the comment's own id.
                Bundle b = new Bundle();
                b.putInt("id", id);
                jumpToPage(CommentListActivity.class, b, false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_fx:
                CommonParameterBean commonParameterBean = new CommonParamsDBUtils(mContext).getDbData();
                // Sharing uses the cached common parameters. If none are cached, the tap does
                // nothing.
                if (commonParameterBean != null) {
                    Map map = new HashMap();
                    map.put("content", commonParameterBean.getApkContent());
                    map.put("title", "健康到位");
                    map.put("pic", commonParameterBean.getApkImg());
                    map.put("url", commonParameterBean.getApkUrl());
                    SharePopupWindow sharePopupWindow = new SharePopupWindow(mContext, handler, map);
                    sharePopupWindow.showAtLocation(layComment, Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the share SDK can keep its state across recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so results from share targets reach the share SDK and its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
