/*
 * Shows a web page inside an AdvancedWebView, chosen by the launching intent: a per-user form when
 * the intent carries the "google_form" extra, otherwise a help page when it carries "help". The
 * stored user name picks the form link. The activity registers itself as the web view's listener
 * and hides the progress loader when the page finishes or fails to load. With neither extra,
 * nothing is loaded.
 */
package com.renletia.nes.external_link.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renletia.nes.R;
import com.renletia.nes.utility.SharePreferenceSingleton;
import com.renletia.nes.utility.ToolbarUtility;

import im.delight.android.webview.AdvancedWebView;

public class ExternalLinkActivity extends AppCompatActivity implements AdvancedWebView.Listener {

    public final String TAG = ExternalLinkActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private AdvancedWebView myWebView;
    private SharePreferenceSingleton objSPS;

    private ProgressBar loader;


    //Returns the Google form link for the stored user name, or null if there is none.
    private String generateGoogleFormLink() {

        // Maps each known user name to its own form link. For example, "9000781" yields form-02,
        // and any name not listed falls through to default and yields null.
        String GOOGLE_FORM_LINK;

        switch (objSPS.getValueFromPrefString("userName")) {
            case "9005709":
                GOOGLE_FORM_LINK = "https://forms.example/form-01";
                break;
            case "9000781":
                GOOGLE_FORM_LINK = "https://forms.example/form-02";
                break;
            case "9010285":
                GOOGLE_FORM_LINK = "https://forms.example/form-03";
                break;
            case "9067074":
                GOOGLE_FORM_LINK = "https://forms.example/form-04";
                break;
            case "9074300":
                GOOGLE_FORM_LINK = "https://forms.example/form-05";
                break;
            case "9000724":
                GOOGLE_FORM_LINK = "https://forms.example/form-06";
                break;
            case "9049650":
                GOOGLE_FORM_LINK = "https://forms.example/form-07";
                break;
            case "9082197":
                GOOGLE_FORM_LINK = "https://forms.example/form-08";
                break;
            case "9029420":
                GOOGLE_FORM_LINK = "https://forms.example/form-09";
                break;
            case "9096618":
                GOOGLE_FORM_LINK = "https://forms.example/form-10";
                break;
            case "9041404":
                GOOGLE_FORM_LINK = "https://forms.example/form-11";
                break;
            case "12345":
                GOOGLE_FORM_LINK = "https://forms.example/form-12";
                break;
            default:
                GOOGLE_FORM_LINK = null;
        }

        return GOOGLE_FORM_LINK;

    }

    /**
     * The listener is attached only on the path that loads a page. Otherwise the loader is hidden
     * here directly, because only the listener callbacks would hide it.
     */
    private void loadGoogleForm() {
        // Unknown users have no form link, so nothing is loaded and the loader is hidden.
        String link = generateGoogleFormLink();
        if (link == null) {
            loader.setVisibility(View.GONE);
            return;
        }
        myWebView.loadUrl(link);
        myWebView.setListener(this, this);
    }

    /**
     * Loads the help page and attaches this activity as listener, so the loader is hidden when
     * loading ends or fails.
     */
    private void loadHelpLink() {
        if ("portal-a.example".equals("portal-b.example"))
            myWebView.loadUrl("http://203.0.113.10/androidHelp/efl/index.html", false);
        else
            myWebView.loadUrl("http://support.example", false);
        myWebView.setListener(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_link);

        // Views are bound first, and the preference singleton gets this context before
        // generateGoogleFormLink reads the user name from it.
        ButterKnife.bind(this);
        objSPS = SharePreferenceSingleton.getSingletonInstance();
        objSPS.setPref(this);
        objSPS.setEditor1();

        myWebView = (AdvancedWebView) findViewById(R.id.wvGoogleForm);
        loader = (ProgressBar) findViewById(R.id.loading);

        // google_form is checked first, so an intent that carries both extras loads the form.
        if (getIntent().hasExtra("google_form")) {
            loadGoogleForm();

        } else if (getIntent().hasExtra("help")) {
            loadHelpLink();

        }

        new ToolbarUtility(this, toolbar, "", R.color.credits_color);

    }


    @Override
    public void onPageStarted(String url, Bitmap favicon) {


    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

        // Hides the loader on a load error so it does not stay over a failed page.
        loader.setVisibility(View.GONE);

    }

    @Override
    public void onExternalPageRequest(String url) {

    }


    @Override
    public void onPageFinished(String url) {

        loader.setVisibility(View.GONE);

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity. The call still falls through to super, whose result is
        // returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
