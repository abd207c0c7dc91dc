/*
 * Stand-in for Android-PickerView's (com.bigkoo.pickerview 2.x) OptionsPickerView, which is not
 * served here. show() opens a dialog with one wheel of the items given to setPicker (labelled by
 * toString()); 确定 reports the chosen index to the
 * OnOptionsSelectListener as options1 (there is no second or third column: 0 for both).
 * Written from the project's calls; own code.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private String title;
    private ArrayList<T> items = new ArrayList<>();
    private boolean cyclic;
    private OnOptionsSelectListener listener;
    private Dialog dialog;
    private NumberPicker wheel;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicker(ArrayList<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    /** Whether the wheel runs round from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        if (wheel != null) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    /** May be set after show(): it is read when 确定 is pressed. */
    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (items.isEmpty()) {
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        dialog = PickerDialogs.create(context, title, wheel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int chosen = wheel.getValue();
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(chosen, 0, 0);
                }
            }
        });
        dialog.show();
    }
}
