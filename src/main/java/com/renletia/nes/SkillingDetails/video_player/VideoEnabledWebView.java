package com.renletia.nes.SkillingDetails.video_player;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of a SCORM course; its videos go full screen through VideoEnabledWebChromeClient.
 */
public class VideoEnabledWebView extends WebView {

    /**
     * Only passes the standard view constructors on; layout inflation uses the (Context,
     * AttributeSet) one.
     */
    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
