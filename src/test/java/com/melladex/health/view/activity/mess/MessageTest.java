/*
 * Checks MessageActivity's list for the seed user: titles, unread marks, paging, marking read on
 * open, and deleting by swipe. unread and texts read the rows on screen. swipe finds the list's
 * ItemTouchHelper among its item decorations and calls its callback's onSwiped through reflection.
 * The deletion is checked both on screen and on the server.
 */
package com.melladex.health.view.activity.mess;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.melladex.health.R;
import com.melladex.health.util.Urls;
import com.melladex.health.view.CatalogueTestBase;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

/** J16: the messages. */
public class MessageTest extends CatalogueTestBase {

    @Test
    public void theMessagesAreListedReadAndDeleted() throws Exception {
        login();
        MessageActivity screen = start(MessageActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recly_view);
        assertEquals(Arrays.asList("订单提醒", "优惠券到账", "欢迎使用健康到位"), texts(list, R.id.tv_msg_title));
        assertEquals(Arrays.asList(true, true, false), unread(list));
        // Pulling up loads nothing more: there are three messages in all.
        pullUp(list);
        assertEquals(3, items(list));

        // opening a message marks it read
        click(list.getChildAt(1));
        // The click on child 1 cleared the first message's mark, so message rows start at child 1.
        assertEquals(Arrays.asList(false, true, false), unread(list));

        // a swipe deletes one
        swipe(list, list.getChildAt(3));
        assertEquals(Arrays.asList("订单提醒", "优惠券到账"), texts(list, R.id.tv_msg_title));
        // Counts the title keys in the server's JSON. Splitting on them gives one more piece than
        // there are matches, so length − 1 is two.
        assertEquals(2, post(Urls.GET_MY_MSG_LIST, "userId", "1", "pageIndex", "1").split("\"title\"").length - 1);
    }

    /** Whether each row shown marks its message unread. */
    private static java.util.List<Boolean> unread(RecyclerView list) {
        java.util.List<Boolean> marks = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View mark = list.getChildAt(i).findViewById(R.id.tv_msg_unread);
            // Rows without the mark are skipped, so the result has one entry per message row.
            if (mark != null) {
                marks.add(mark.getVisibility() == View.VISIBLE);
            }
        }
        return marks;
    }

    /** Swipes the row away, as the list's touch helper reports a finished swipe. */
    private static void swipe(RecyclerView list, View row) throws ReflectiveOperationException {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // mCallback is private, so reflection reads it to call onSwiped directly, as a
                // finished swipe would.
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i)))
                        .onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT);
                settle();
                return;
            }
        }
        throw new AssertionError("the list takes no swipes");
    }
}
