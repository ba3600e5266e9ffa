package com.renletia.nes.activities;

import android.os.Bundle;

/**
 * Placeholder for the hub screen so that the screens opening it compile; the hub area replaces
 * this file wholesale with the real MainActivity (layout, toolbar, drawer and sections).
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
