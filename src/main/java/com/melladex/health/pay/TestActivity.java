/*
 * Subclasses PayZFBOLDActivity and, once the inherited onCreate has run, sets the screen content
 * to the activity_test layout.
 */
package com.melladex.health.pay;

import android.os.Bundle;

import com.melladex.health.R;
import com.melladex.health.pay.zfbold.PayZFBOLDActivity;

public class TestActivity extends PayZFBOLDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
