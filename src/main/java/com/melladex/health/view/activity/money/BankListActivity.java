/*
 * Screen that supplies activity_bank_list to AbsBaseActivity as its layout and exposes its title
 * view, recycler list and root layout through @Bind fields. BankListActivity$$ViewBinder fills
 * these fields in bind and clears them in unbind.
 */
package com.melladex.health.view.activity.money;

import android.os.Bundle;
import android.os.Message;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.android.core.base.AbsBaseActivity;
import com.melladex.health.R;
import com.melladex.health.widget.MyTitleView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BankListActivity extends AbsBaseActivity {
    /**
     * The fields are package-private because the binder in this package assigns them directly
     * rather than through setters.
     */
    @Bind(R.id.top_title)
    MyTitleView topTitle;
    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    @Bind(R.id.activity_bank_list)
    RelativeLayout activityBankList;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
