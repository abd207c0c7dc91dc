package com.melladex.health.view.activity.goods;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.melladex.health.AppTestBase;
import com.melladex.health.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** What the ordering tests share: times, the pickers, the rows of a screen's list. */
public abstract class OrderingTestBase extends AppTestBase {

    /** Tomorrow at the hour, as the server's times read ("yyyy-MM-dd HH:00:00"). */
    protected static String tomorrowAt(int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return String.format(Locale.CHINA, "%tF %02d:00:00", day, hour);
    }

    /** In the picker dialog shown last: sets its wheels, in order, to the values, then taps 确定. */
    protected static void pick(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(root, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tap(root, "确定");
    }

    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The row of the screen's list (recly_view) that shows the text. */
    protected static View row(Activity activity, String text) {
        return row((RecyclerView) activity.findViewById(R.id.recly_view), text);
    }
}
