package com.melladex.health.view.activity.money;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The wallet as the user reaches it: the person tab (我的), then its balance row. */
abstract class MoneyTestBase extends AppTestBase {

    protected ActivityController<MoneyDetailMainActivity> wallet;

    protected MoneyDetailMainActivity openWallet() {
        click(personTab().get().findViewById(R.id.rl_my_money));
        wallet = open(MoneyDetailMainActivity.class);
        return wallet.get();
    }

    /** The money detail rows on screen, top to bottom. */
    protected static List<View> rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recly_view);
        idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ll_content) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** How many records the list holds. */
    protected static int records(Activity activity) {
        return items((RecyclerView) activity.findViewById(R.id.recly_view));
    }

    protected static boolean shown(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
