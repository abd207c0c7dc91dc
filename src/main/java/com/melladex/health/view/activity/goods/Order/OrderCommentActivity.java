/*
 * Runs the order review screen: the user picks one of two choice rows, types text, optionally
 * attaches up to five cropped images, and submits. handleMsg receives ADD_IMAGE and TO_DEL with a
 * grid cell index. ADD_IMAGE opens the image picker, onActivityResult uploads the single chosen
 * file, and the upload reply comes back to handleMsg, which appends or replaces a path. imagesData
 * rebuilds the grid's list from listOnlyTrue plus a trailing add placeholder whenever the images
 * change. apply joins the uploaded paths and posts them with the order ids, and a SUCCESS reply
 * closes the screen.
 */
package com.melladex.health.view.activity.goods.Order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.Contents;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.model.ImageBean;
import com.melladex.health.model.ImageUrl;
import com.melladex.health.model.UserBean;
import com.melladex.health.util.FileUtils;
import com.melladex.health.util.StringUtil;
import com.melladex.health.util.UIUtil;
import com.melladex.health.util.Urls;
import com.melladex.health.util.UserUtil;
import com.melladex.health.view.activity.LoginActivity;
import com.melladex.health.view.adapter.ImageViewGridViewAdapter;
import com.melladex.health.view.db.UserDBUtils;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;
import com.melladex.health.widget.wxphonto.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：评论
 */
public class OrderCommentActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;

    /**
     * Index of the grid cell last tapped, taken from msg.arg1 of ADD_IMAGE. When the upload
     * returns, it decides whether the new image is appended or replaces an existing one.
     */
    private int positon;
    @Bind(R.id.iv_manyi)
    ImageView ivManyi;
    @Bind(R.id.lay_manyi)
    LinearLayout layManyi;
    @Bind(R.id.iv_manyi_no)
    ImageView ivManyiNo;
    @Bind(R.id.lay_manyi_no)
    LinearLayout layManyiNo;
    @Bind(R.id.et_comment)
    EditText etComment;

    @Bind(R.id.recly_view)
    RecyclerView reclyView;

    private ImageViewGridViewAdapter adapter;

    /**
     * The list the adapter shows: the same ImageBean objects as listOnlyTrue, followed by one
     * placeholder with isLocation true when there are fewer than five. imagesData refills it in
     * place rather than replacing it, because the adapter was constructed with this list.
     */
    List<ImageBean> list = new ArrayList<ImageBean>();
    /**
     * Only the uploaded images, in grid order. apply() submits these, and TO_DEL removes from them.
     */
    List<ImageBean> listOnlyTrue = new ArrayList<ImageBean>();
    @Bind(R.id.btn_save)
    Button btnSave;

    /**
     * The order under review, read from the intent extra "GoodsOrderListBean" in onInitView. When
     * it is null, apply opens the login screen instead of posting.
     */
    private GoodsOrderListBean goodsOrderListBean;

    private UserBean user;
    /**
     * Cached in onCreate from the stored user and used only in the upload URL. apply reads the
     * user again for its own userId field.
     */
    private int userId;
    /**
     * Crop and output size for the picker: the screen width minus 20dp, with cropHeight set equal,
     * so every crop is square. For example, a 1080-pixel display with dip2px returning 60 gives a
     * 1020 by 1020 crop.
     */
    private int widthMax;
    double cropHeight;
    /**
     * Sent as the "type" field. It stays 1 until lay_manyi_no is tapped, which sets 0, and a tap
     * on lay_manyi sets it back to 1.
     */
    private int type = 1;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // ADD_IMAGE comes from the adapter when a cell is tapped, with the cell index in arg1.
            case HandlerCode.ADD_IMAGE:
                // Indices 0 to 4 open the picker. An index of 5 or more only shows the limit
                // message.
                if (msg.arg1 >= 5) {
                    showMessage("最多只能上传5张图片");
                    return;
                }
                // Saved before the picker opens, because the upload reply arrives later and
                // carries no cell index.
                positon = msg.arg1;

                //打开选择,本次允许选择的数量
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
                imagePicker.setShowCamera(true);                      //显示拍照按钮
                // One image per pick, so onActivityResult reads only the first result item.
                imagePicker.setSelectLimit(1);    //选中数量限制
                imagePicker.setCrop(true);        //允许裁剪（单选才有效）
                imagePicker.setMultiMode(false);
                imagePicker.setFocusHeight((int) cropHeight);
                imagePicker.setFocusWidth(widthMax);
                imagePicker.setOutPutX(widthMax);
                imagePicker.setOutPutY((int) cropHeight);
                Intent intent = new Intent(mContext.getApplicationContext(), ImageGridActivity.class);

                // Request code 100 is the value that onActivityResult checks before uploading.
                startActivityForResult(intent, 100);
                break;
            // SUCCESS is a successful postMethod reply. arg1 is the request tag that apply()
            // passed, ORDER_COMMENT.
            case HandlerCode.SUCCESS:
                switch (msg.arg1) {
                    case HandlerCode.ORDER_COMMENT:
                        showMessage("评价成功");
                        hideProgress();
                        finish();
                        break;

                    default:
                        break;
                }
                break;
            // FAIL is a failed reply carrying the error text. The page stays open so the user can
            // submit again.
            case HandlerCode.FAIL:
                switch (msg.arg1) {
                    case HandlerCode.ORDER_COMMENT:
                        showMessage(msg.obj.toString());
                        hideProgress();
                        break;

                    default:
                        break;
                }
                break;
            // TO_DEL deletes the image at arg1. The placeholder is always last, so list indices and
            // listOnlyTrue indices agree for real images.
            case HandlerCode.TO_DEL:
                int position = msg.arg1;
                // List.remove(int) removes by index and shifts later images left. For example,
                // deleting index 1 of A,B,C leaves A,C, and imagesData then shows A,C plus the
                // placeholder.
                listOnlyTrue.remove(position);
                imagesData();
                break;
            // UPLOAD_FILE_SUCCESS is the uploadFile reply: JSON with a "url" list. Only a first
            // entry starting with "http" counts as success.
            case HandlerCode.UPLOAD_FILE_SUCCESS:
                hideProgress();
                // An empty reply counts as a failure before any JSON parsing is tried.
                if (StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showMessage("上传失败");
                    return;
                }
                ImageUrl imgbean = GsonUtil.getObject(msg.obj.toString(),
                        ImageUrl.class);
                // A reply that does not parse into ImageUrl is reported the same way as an empty
                // one.
                if (null == imgbean) {
                    showMessage("上传失败");
                } else {
                    List<String> url = imgbean.getUrl();
                    if (url == null || url.size() <= 0
                            || !url.get(0).startsWith("http")) {
                        showMessage("上传失败");
                        return;
                    } else {
                        // An upload from the add placeholder is appended. Any other cell
                        // replaces that image's path. list holds the same ImageBean objects as
                        // listOnlyTrue, so the replaced path is also what apply() sends.
                        if (list.get(positon).isLocation()) {
                            //添加
                            ImageBean imageBean = new ImageBean();
                            imageBean.setType(1);
                            imageBean.setLocation(false);
                            imageBean.setPath(url.get(0));
                            listOnlyTrue.add(imageBean);
                            imagesData();
                        } else {
                            list.get(positon).setPath(url.get(0));
                            adapter.setDatas(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case HandlerCode.UPLOAD_FILE_FAIL:
                hideProgress();
                showMessage(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    /**
     * 图片重新获取
     */
    private void imagesData() {
        // Clearing rather than reassigning keeps the same list object that the adapter was built
        // with and that list.get(positon) reads.
        list.clear();
        if (list != null) {
            if (listOnlyTrue != null && listOnlyTrue.size() > 0) {
                list.addAll(listOnlyTrue);
            }
            // The placeholder is added only while there is room. Three uploaded images give four
            // cells, and five give five cells with no add cell, which keeps the grid at five.
            if (list.size() < 5) {
                ImageBean imageBean = new ImageBean();
                imageBean.setType(1);
                imageBean.setLocation(true);
                imageBean.setResourse(R.drawable.iv_add_poster);//没数据的，或者位置图片
                list.add(imageBean);
            }
            adapter.setDatas(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 该Activity结果出现才需要执行

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The picker's result code alone is not enough: a null intent or a different request
            // code shows the no-data toast instead of uploading.
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ArrayList<File> files = new ArrayList<File>();

                // Only the first picked item is uploaded. With the selection limit of 1, it is the
                // only one.
                files.add(new File(images.get(0).path));
                // The user id goes in the query string, so userId 42 gives SAVE_IMG followed by
                // ?userId=42. The progress shown next is hidden in the UPLOAD_FILE_SUCCESS and
                // UPLOAD_FILE_FAIL branches of handleMsg.
                String urls = Urls.SAVE_IMG + "?userId=" + userId;
                showProgress("正在上传图片");
                UserApi.uploadFile(mContext, urls, files, handler);
            } else {
                Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.goods_activity_order_comment;
    }

    @Override
    protected void onInitView() {
        goodsOrderListBean = (GoodsOrderListBean) getIntent().getSerializableExtra("GoodsOrderListBean");
        topTitle.setVisibility(View.VISIBLE);
        topTitle.setTitle("评价");
        topTitle.setBgColor(2);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound here, so reclyView can be configured on the lines that follow.
        ButterKnife.bind(this);
        // Five columns, so the at most five cells built by imagesData fit in one row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        reclyView.setLayoutManager(manager);
        adapter = new ImageViewGridViewAdapter(mContext, R.layout.image_gridview, list, displayWidth, handler, 0);
        reclyView.setAdapter(adapter);
        // Called once up front so the empty grid already shows the add placeholder. widthMax is
        // set only afterwards, but it is read only when a cell is tapped.
        imagesData();
        widthMax = displayWidth - UIUtil.dip2px(mContext, 20);
        cropHeight = widthMax;
        UserDBUtils dbUtils = new UserDBUtils(mContext);
        user = dbUtils.getDbUserData();
        userId = user.getId();
    }

    // 提交申请
    private void apply() {
        // Only the text is required. Images are optional, and type has a default.
        if (StringUtil.isNullOrEmpty(etComment.getText().toString())) {
            showMessage("请填写评价内容");
            return;
        }
        if (UserUtil.isLogin(mContext) && goodsOrderListBean != null) {
            // 获取用户id
            UserDBUtils dbUtils = new UserDBUtils(mContext);
            UserBean user = dbUtils.getDbUserData();
            String images = "";
            // Paths are joined with semicolons in grid order, so A, B, C gives A;B;C and a single
            // image gives just its path.
            for (int i = 0; i < listOnlyTrue.size(); i++) {
                if (i == 0) {
                    images = images + listOnlyTrue.get(i).getPath();
                } else {
                    images = images + ";" + listOnlyTrue.get(i).getPath();
                }
            }
            Map<String, String> map = new HashMap<String, String>();
            // With no images, the images key is left out of the request entirely.
            if (!StringUtil.isNullOrEmpty(images)) {
                map.put("images", "" + images);
            }
            map.put("orderId", "" + goodsOrderListBean.getId());
            map.put("tecId", "" + goodsOrderListBean.getTecId());
            map.put("goodId", "" + goodsOrderListBean.getGoodId());
            map.put("userId", "" + user.getId());
            map.put("content", "" + etComment.getText().toString());
            map.put("type", "" + type);
            // Tag ORDER_COMMENT comes back as arg1 in SUCCESS/FAIL.
            UserApi.postMethod(handler, mContext, HandlerCode.ORDER_COMMENT,
                    map, null, Urls.ORDER_COMMENT);
        } else {
            // Reached both when the user is not logged in and when no order was passed in.
            startActivity(new Intent(mContext, LoginActivity.class));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the files left in the temporary directory when the screen is destroyed.
        File file = new File(Contents.TEMP_FILE_PATH);
        FileUtils.deleteFilesByDirectory(file);
    }

    @OnClick({R.id.lay_manyi, R.id.lay_manyi_no, R.id.btn_save})
    public void onClick(View v) {
        // Each choice row marks its own icon selected and the other one unselected, so exactly one
        // of the two shows as chosen.
        switch (v.getId()) {
            case R.id.lay_manyi:
                type = 1;
                ivManyi.setImageResource(R.drawable.round_xuanzhong);
                ivManyiNo.setImageResource(R.drawable.round_weixuanzhong);
                break;
            case R.id.lay_manyi_no:
                type = 0;
                ivManyiNo.setImageResource(R.drawable.round_xuanzhong);
                ivManyi.setImageResource(R.drawable.round_weixuanzhong);
                break;
            case R.id.btn_save:
                apply();
                break;
        }
    }
}
