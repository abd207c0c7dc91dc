/*
 * Screen that lists categories fetched for a type given in the starting intent and returns the
 * tapped one. onCreate reads the type, posts it through UserApi with this screen's handler, and
 * installs an adapter and a click listener. handleMsg then refills list_category and the adapter
 * from the reply. A tap puts the matching list_category entry into the original intent as
 * categoryBean, sets result code CHOOSE_CATEGORY_RESULT and finishes.
 */
package com.melladex.health.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.api.HandlerCode;
import com.melladex.health.api.UserApi;
import com.melladex.health.model.Category;
import com.melladex.health.model.NewsResponse;
import com.melladex.health.util.Urls;
import com.melladex.health.widget.GsonUtil;
import com.melladex.health.widget.MyTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类选择
 *
 */

public class CategoryChooseActivity extends AbsBaseActivity {

    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.activity_category_choose)
    RelativeLayout activityCategoryChoose;

    private Intent intent;
    /**
     * Clicks index this list, so its positions must line up with the adapter's rows.
     */
    List<Category> list_category = new ArrayList<>();
    private CategoryAdapter adapter;
    /**
     * Request parameters, holding only the type.
     */
    private HashMap map;
    /**
     * Read from the intent extra "type", 0 if absent. Values 1 to 3 each set a title, and any
     * other value leaves the title unchanged.
     */
    private int type;


    /**
     * FAIL only hides progress. SUCCESS also hides it and then checks arg1 against the code
     * onCreate passes to postMethod. Only GET_CATEGORY_CITY is handled, so other codes are
     * ignored.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HandlerCode.FAIL:
                hideProgress();
                break;
            case HandlerCode.SUCCESS:
                hideProgress();
                // Unchecked cast. The string data is parsed into categories by GsonUtil.
                NewsResponse<String> response = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {

                    case HandlerCode.GET_CATEGORY_CITY:
                        //类别
                        List<Category> list = GsonUtil.getCategoryList(response
                                .getData());
                        list_category.clear();
                        // A null or empty result leaves list_category empty, but the adapter still
                        // receives the raw list, which may be null.
                        if (list != null && list.size() > 0)
                            list_category.addAll(list);
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting intent is kept so the result reuses it, returning the caller's extras along
        // with categoryBean.
        intent = getIntent();
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                topTitle.setTitle("");
                break;
            case 2:
                topTitle.setTitle("");
                break;
            case 3:
                topTitle.setTitle("");
                break;
        }
        map = new HashMap();
        map.put("type", type);
        // Sends the same request code that handleMsg matches in arg1.
        UserApi.postMethod(handler, mContext,
                HandlerCode.GET_CATEGORY_CITY, map, null, Urls.GET_CATEGORY_CITY);
        adapter = new CategoryAdapter(mContext, "");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position maps to the right category only when list_category and the adapter
                // were filled from the same reply.
                intent.putExtra("categoryBean", list_category.get(position));
                // The result code is CHOOSE_CATEGORY_RESULT rather than RESULT_OK, so the caller
                // must check for this code.
                setResult(HandlerCode.CHOOSE_CATEGORY_RESULT, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_category_choose;
    }

    /**
     * The back button finishes without setResult, so the caller gets the default canceled result.
     */
    @Override
    protected void onInitView() {
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(2);
    }
}
