/*
 * Checks that an error logged by a screen reaches the Logback rolling files in the app's
 * "LogBackDir" external folder. Asking to reset the password of an unknown email makes
 * ForgotPasswordActivity show and log an error. The test then waits for the line in the files and
 * checks its level and logger name.
 */
package com.renletia.nes.application;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.authentication.ForgotPasswordActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoggingTest extends AppTestBase {

    /** Everything written so far to the rolling log files of the app's external files folder. */
    private String logText() {
        StringBuilder text = new StringBuilder();
        // listFiles gives null when the folder does not exist yet, which is read as no files and
        // so no text.
        File[] files = context().getExternalFilesDir("LogBackDir").listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                // Each file is read whole and joined in listing order, so the check covers every
                // rolled file.
                text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        return text.toString();
    }

    @Test
    public void aScreensErrorReachesTheRollingLogFile() {
        // The screen takes its logger from AppController.getLogger(), which sets Logback up.
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.editTextForgotEmail)).setText("nobody@example.com");
        forgot.findViewById(R.id.buttonForgotPassword).performClick();
        TextView error = (TextView) forgot.findViewById(R.id.tvErrorPatch);
        // Waits for the on-screen error first, so the logged line has been produced.
        idleUntil(() -> "No user is registered with this email address.".equals(error.getText().toString()));

        // The async appender writes on its own thread.
        idleUntil(() -> logText().contains("ForgotPassword : No user is registered with this email address."));
        // (?s) lets .* run across lines, " +" allows padding after the level, and \S* allows a
        // prefix such as a package before LogbackAndroid, as in "ERROR   x.LogbackAndroid -
        // ForgotPassword : No user…".
        assertTrue(logText().matches("(?s).*ERROR +\\S*LogbackAndroid - ForgotPassword : No user.*"));
    }
}
