/*
 * Shows a fixed screen from the activity_not_supported_area layout, with only the locale handling
 * it gets from BaseActivity.
 */
package com.rennolia.client.ui.A_NotSupportedArea;

import android.os.Bundle;

import com.rennolia.client.R;
import com.rennolia.client.ui.BaseActivity;

public class NotSupportedArea extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_supported_area);
    }
}
