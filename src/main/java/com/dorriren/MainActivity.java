/*
 * Shows the activity_main layout on creation, after BaseActivity's own onCreate has run.
 */
package com.dorriren;

import android.os.Bundle;

import core.ui.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
