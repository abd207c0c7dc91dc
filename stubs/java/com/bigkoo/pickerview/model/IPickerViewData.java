/*
 * Stand-in for Android-PickerView's (com.bigkoo.pickerview 2.x) item label interface, which is not
 * served here. OptionsPickerView shows getPickerViewText() for items that implement it and
 * toString() for any other item.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
