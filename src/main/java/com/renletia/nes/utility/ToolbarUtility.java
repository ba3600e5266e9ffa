/*
 * Installs the toolbar as the activity's support action bar, sets its title and up arrow, and
 * sends taps on the navigation icon to the activity's back handling. The four-argument constructor
 * runs all of that first and then paints the toolbar with a colour resource.
 */
package com.renletia.nes.utility;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Sets a screen's toolbar up as its action bar: the title, an up arrow that goes back, and, when
 * given, the toolbar's background colour.
 */
public class ToolbarUtility {

    private final AppCompatActivity activity;
    private final Toolbar toolbar;

    public ToolbarUtility(AppCompatActivity activity, Toolbar toolbar, String title) {
        this.activity = activity;
        this.toolbar = toolbar;
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        // When no action bar comes back, the title and arrow stay unset, but the click listener
        // below is still attached.
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation icon calls onBackPressed, so it acts like the device back key.
                ToolbarUtility.this.activity.onBackPressed();
            }
        });
    }

    public ToolbarUtility(AppCompatActivity activity, Toolbar toolbar, String title, int colorRes) {
        this(activity, toolbar, title);
        // colorRes is a colour resource id resolved through the activity, not a colour value.
        toolbar.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
    }
}
