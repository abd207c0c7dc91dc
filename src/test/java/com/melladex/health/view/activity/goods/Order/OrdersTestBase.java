package com.melladex.health.view.activity.goods.Order;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;
import com.melladex.health.model.GoodsOrderListBean;
import com.melladex.health.util.Urls;
import com.melladex.health.widget.GsonUtil;

import org.robolectric.shadows.ShadowDialog;

/** What the order screens' tests share: the page a pager shows, its list rows, their buttons, dialogs. */
abstract class OrdersTestBase extends AppTestBase {

    /** The order as the server now holds it (read back as the details screen reads it). */
    protected GoodsOrderListBean order(int id) {
        return GsonUtil.getObject(post(Urls.GET_GOODS_ORDER_DETAILS, "id", "" + id), GoodsOrderListBean.class);
    }

    /** The list of the page the pager shows. */
    protected static RecyclerView currentList(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        Fragment page = adapter instanceof FragmentPagerAdapter
                ? ((FragmentPagerAdapter) adapter).getItem(pager.getCurrentItem())
                : ((FragmentStatePagerAdapter) adapter).getItem(pager.getCurrentItem());
        return (RecyclerView) page.getView().findViewById(R.id.recly_view);
    }

    /** The list's rows now laid out that show the text somewhere. */
    protected static View row(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The list's items (without the refresh header and the loading footer). */
    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** Lays the view out at the screen's size, as a frame would. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** A shown view under root whose text is the text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown button (or text) labelled so under root. */
    protected static void tap(View root, String label) {
        TextView view = find(root, label);
        assertNotNull("nothing shows " + label, view);
        click(view);
    }

    /** The text of a view of the dialog shown last. */
    protected static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        TextView view = (TextView) dialog.getWindow().findViewById(id);
        assertNotNull("the last dialog has no such text", view);
        return view.getText().toString();
    }
}
