/*
 * Drives the password-reset flow in Robolectric against the server from AppTestBase. In the first
 * test, the forgot-password form validates the address, has the server mail a link and opens the
 * success screen, whose resend button mails another. In the second test, the mailed link is read
 * from the server's outbox and resolved to SplashActivity. Splash forwards to NewPasswordActivity
 * with the link as its token, a new password is set and then used to sign in. Every step that
 * waits on a server answer polls the main looper with idleUntil.
 */
package com.renletia.nes.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.SplashActivity;
import com.renletia.nes.authentication.managers.ForgotPasswordManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PasswordResetTest extends AppTestBase {

    @Test
    public void forgotPasswordSendsLinkAndOpensSuccess_resendSendsAnother() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText email = (EditText) forgot.findViewById(R.id.editTextForgotEmail);
        TextView error = (TextView) forgot.findViewById(R.id.tvErrorPatch);
        // A text with no address form is refused on the form itself, and the error label gets the
        // message asserted below.
        email.setText("not-an-email");
        forgot.findViewById(R.id.buttonForgotPassword).performClick();
        assertEquals("Invalid email address", error.getText().toString());

        email.setText("learner@example.com");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through after a main-looper turn
        forgot.findViewById(R.id.buttonForgotPassword).performClick();
        // The success screen starts only after the server answers, so the looper is idled until a
        // start is recorded; peek leaves it queued for the getNext call that follows.
        idleUntil(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        Intent success = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ForgotPasswordSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The outbox is keyed by address and holds one entry per mailed link, so a single request
        // gives a list of size 1.
        assertEquals(1, server.store.outbox.get("learner@example.com").size());

        // Built from the same intent the forgot screen sent, so the success screen receives
        // whatever extras that intent carries.
        ForgotPasswordSuccessActivity sent = Robolectric.buildActivity(ForgotPasswordSuccessActivity.class, success).setup().get();
        sent.findViewById(R.id.buttonResendLink).performClick();
        // Waits for both the second mail and the toast, since either can land first and asserting
        // after only one could miss the other.
        idleUntil(() -> server.store.outbox.get("learner@example.com").size() == 2 && ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("A link to reset your password has been sent"));
    }

    @Test
    public void resetLinkOpensNewPasswordScreenWhichSetsThePassword() throws Exception {
        // A callback that ignores results is registered before the request, because this test
        // reads the outcome from the outbox rather than from the manager.
        ForgotPasswordManager.getInstance().forgotPasswordCallback(new Ignore(), context());
        ForgotPasswordManager.getInstance().getForgotPassword("learner@example.com");
        idleUntil(() -> server.store.outbox.containsKey("learner@example.com"));
        // The first mailed entry is the whole reset link; it becomes the VIEW intent's URI and,
        // later, the token extra.
        String link = server.store.outbox.get("learner@example.com").get(0);

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Only the reset link opens the app; another https link is left to the browser.
        assertEquals(SplashActivity.class.getName(), context().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        assertTrue(context().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/news/today")), 0).isEmpty());
        // Splash is fed the link's VIEW intent, as if it were opened from the mail.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("token"));

        NewPasswordActivity screen = Robolectric.buildActivity(NewPasswordActivity.class, next).setup().get();
        EditText password = (EditText) screen.findViewById(R.id.editTextNewPassword);
        EditText confirm = (EditText) screen.findViewById(R.id.editTextConfirmNewPassword);
        Button save = (Button) screen.findViewById(R.id.buttonSavePassword);
        password.setText("Fresh@123");
        // Save stays disabled until both fields match: a password alone, and then a confirmation
        // differing in one character, both leave it off.
        assertFalse(save.isEnabled());
        confirm.setText("Fresh@124");
        assertFalse(save.isEnabled());
        confirm.setText("Fresh@123");
        assertTrue(save.isEnabled());
        save.performClick();
        // Saving answers asynchronously, and the move back to login is recorded only afterwards.
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Signing in with the new password shows that the server stored it.
        signIn("learner@example.com", "Fresh@123");

        // The link is spent: a second save is refused with the server's message on the screen.
        save.performClick();
        TextView error = (TextView) screen.findViewById(R.id.tvErrorPatch);
        // Waits for the label to be both visible and filled, since the refusal text arrives with
        // the server's reply.
        idleUntil(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertEquals("The link is invalid or has already been used.", error.getText().toString());
    }

    /**
     * A callback with empty bodies, used only so the manager has somewhere to report the request's
     * outcome.
     */
    private static class Ignore implements com.renletia.nes.network.VolleyCallbackInterface {
        @Override
        public void successCallBack(String message, String apiName) {
        }

        @Override
        public void errorCallBack(String message, boolean isapiFailure, String apiName) {
        }
    }
}
