/*
 * Lets the user edit a circle name and shows how many of 25 characters remain. The field starts
 * with the "CIRCLE_NAME" extra, or with "Circle Name" when that extra is absent. The text watcher
 * keeps the remaining-count label and the save button's enabled state in step with the field's
 * length. Saving a non-empty name writes it to the shared CircleData singleton and finishes with
 * result code 2345, and NewCircleActivity reads the name back from CircleData rather than from the
 * result intent. Uncaught exceptions routed here are written to the file log and then passed on to
 * the default handler.
 */
package com.renletia.nes.SkillingDetails.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.CircleData;
import com.renletia.nes.activities.BaseActivity;
import com.renletia.nes.application.AppController;
import com.renletia.nes.application.LogbackAndroid;
import com.renletia.nes.utility.ToolbarUtility;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class EnterNewCircleNameActivity extends BaseActivity implements TextWatcher, Thread.UncaughtExceptionHandler {

    private final String TAG = EnterNewCircleNameActivity.class.getSimpleName();

    private Context mContext = this;

    private AppController appController;

    private String strTitle = "", strCircleName = "";
    private LogbackAndroid logger;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlForShare)
    RelativeLayout rlForShare;

    @BindView(R.id.tvTitleForShare)
    TextView tvTitleForShare;

    @BindView(R.id.tvDoneForShare)
    TextView tvDoneForShare;

    @BindView(R.id.enter_new_circle_name)
    EditText inputEnterCircleName;

    @BindView(R.id.remaining_char_count)
    TextView tvCharAllowedCount;

    /**
     * Within this class the limit only drives the remaining-count label, which shows 0 for longer
     * text.
     */
    final int allowedChars = 25;

    @BindView(R.id.button_save)
    Button saveNewCircleName;

    /**
     * The logger is taken from AppController when the activity object is constructed, before
     * onCreate runs.
     */
    public EnterNewCircleNameActivity() {
        logger = AppController.getInstance().getLogger();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_new_circle_name);

        // Binding has to come before initialize, which reads and configures the bound views.
        ButterKnife.bind(this);
        initialize();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back resets the shared name to the one this screen opened with, so the
                // caller reading CircleData after this screen closes sees that name, not an edit.
                CircleData.getInstance().setGroupName(strCircleName);
                finish();
            }
        });
    }

    private void initialize() {

        Bundle bundle = getIntent().getExtras();
        // If there are no extras, or the key is absent, the default name "Circle Name" is used.
        if (bundle != null && bundle.containsKey("CIRCLE_NAME")) {
            strCircleName = bundle.getString("CIRCLE_NAME");
        } else {
            strCircleName = "Circle Name";
        }

        inputEnterCircleName.setText(strCircleName);

        // For example, the default "Circle Name" has 11 characters, so the label starts at 25 - 11
        // = 14, while a 30-character name shows 0.
        int textSize = inputEnterCircleName.getText().toString().length();

        if (textSize <= allowedChars) {
            tvCharAllowedCount.setText(String.valueOf(allowedChars - textSize));
        } else {

            tvCharAllowedCount.setText("0");
        }

        // Save starts disabled even though the field is prefilled, and only onTextChanged can
        // enable it.
        saveNewCircleName.setEnabled(false);
        rlForShare.setVisibility(View.VISIBLE);
        strTitle = "Enter New Circle Name";
        new ToolbarUtility(this, toolbar, strTitle, R.color.credits_color);
        appController = AppController.getInstance();
        tvDoneForShare.setTypeface(appController.getFontLatoRegular());
        tvTitleForShare.setTypeface(appController.getFontLatoRegular());
        tvDoneForShare.setText("");
        tvTitleForShare.setText(strTitle);

        inputEnterCircleName.setTypeface(appController.getFontLatoRegular());
        inputEnterCircleName.setBackgroundColor(getResources().getColor(R.color.edit_circle_name_bg));
        // The watcher is attached after setText, so the prefill does not run onTextChanged and
        // enable save.
        inputEnterCircleName.addTextChangedListener(this);
        tvCharAllowedCount.setTypeface(appController.getFontLatoBold());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // s is the field's whole current text, so the label and button reflect the full length
        // after each edit. For example, 20 characters leave 5, and an empty field shows 25 and
        // disables save.
        int textSize = s.length();

        if (textSize > 0) {

            if (textSize <= allowedChars) {
                tvCharAllowedCount.setText(String.valueOf(allowedChars - textSize));
            } else {

                tvCharAllowedCount.setText("0");
            }

            saveNewCircleName.setEnabled(true);

        } else {

            tvCharAllowedCount.setText(String.valueOf(allowedChars));
            saveNewCircleName.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.button_save)
    void saveCircleName() {

        // The field is read again at click time, and an empty name leaves the screen open without
        // writing to CircleData.
        strCircleName = inputEnterCircleName.getText().toString();
        Log.e(TAG, "Entered group name is " + strCircleName);

        if (!strCircleName.isEmpty()) {
            CircleData.getInstance().setGroupName(strCircleName);
            Intent intent = new Intent();
            // 2345 matches the request code NewCircleActivity uses. The intent carries no data
            // because the name travels through CircleData.
            setResult(2345, intent);
            finish();

        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The stack trace is rendered into a string for the file log, then handed to the default
        // handler so normal crash handling still follows.
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        logger.printFileLog(TAG, "ERROR", stacktrace);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, e);
    }
}
