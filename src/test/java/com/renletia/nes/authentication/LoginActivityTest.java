/*
 * Exercises sign-in against the test server. The first test checks that a wrong password shows the
 * server's message and that a right one stores the session, userOID and role flags, and then
 * reaches the landing page. The second test logs out through ForgotPasswordManager and checks that
 * the server no longer knows the session. The third checks that leaving the email field twice with
 * the same new user's address mails the link only once.
 */
package com.renletia.nes.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.R;
import com.renletia.nes.activities.LandingPageActivity;
import com.renletia.nes.authentication.managers.ForgotPasswordManager;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.utility.SharePreferenceSingleton;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void logInStoresSessionAndRolesAndOpensLanding_wrongPasswordShowsServerMessage_emptyRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = (EditText) login.findViewById(R.id.login_email);
        EditText password = (EditText) login.findViewById(R.id.login_password);
        Button button = (Button) login.findViewById(R.id.btn_login);

        email.setText("coach@example.com");
        // An email alone leaves the login button disabled.
        assertFalse(button.isEnabled());

        password.setText("wrong");
        button.performClick();
        // Waits for an error-type SweetAlertDialog; its text is the server's message.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertEquals("Invalid username or password.", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());

        password.setText("Coach@123");
        button.performClick();
        SharePreferenceSingleton prefs = SharePreferenceSingleton.getSingletonInstance();
        // The "login" flag turning true marks the stored sign-in.
        idleUntil(() -> prefs.getValueFromPrefBoolean("login"));
        // The stored session id must belong to the coach on the server.
        assertEquals("coach@example.com", server.store.bySession(prefs.getValueFromPrefString("sessionId")).userName);
        assertEquals("2", prefs.getValueFromPrefString("userOID"));
        // Each role is stored as its own boolean preference: COACH and SUPERVISOR are set here,
        // BU_HEAD is not.
        assertTrue(prefs.getValueFromPrefBoolean("COACH") && prefs.getValueFromPrefBoolean("SUPERVISOR"));
        assertFalse(prefs.getValueFromPrefBoolean("BU_HEAD"));

        // The profile fetch (getUser) that follows opens the landing page.
        idleUntil(() -> {
            // Drains every started intent, since other screens may come before the landing page;
            // intents without a component are skipped.
            for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(LandingPageActivity.class.getName())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void logoutClosesTheUsersSession() throws Exception {
        // Signs in through the helper, so a live session exists to close.
        signIn("coach@example.com", "Coach@123");
        String session = SharePreferenceSingleton.getSingletonInstance().getValueFromPrefString("sessionId");
        AtomicReference<String> outcome = new AtomicReference<>();
        // The callback is registered before getLogout; an error message is stored with an "error:
        // " prefix so a failed assertion shows it.
        ForgotPasswordManager.getInstance().forgotPasswordCallback(new VolleyCallbackInterface() {
            @Override
            public void successCallBack(String message, String apiName) {
                outcome.set(message);
            }

            @Override
            public void errorCallBack(String message, boolean isapiFailure, String apiName) {
                outcome.set("error: " + message);
            }
        }, context());
        ForgotPasswordManager.getInstance().getLogout(session);
        idleUntil(() -> outcome.get() != null);
        assertEquals("Logout success!", outcome.get());
        // The server no longer knows the session.
        assertNull(server.store.bySession(session));
    }

    @Test
    public void anEmailCheckedOnceIsNotLookedUpAgain() {
        // A user who never logged in is mailed a link when the email field is left.
        server.store.addUser("new@example.com", "New@1234", "Nia", "New", "LEARNER");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText email = (EditText) login.findViewById(R.id.login_email);
        email.setText("new@example.com");
        // Calls the listener directly with hasFocus false, as if the user had left the field.
        email.getOnFocusChangeListener().onFocusChange(email, false);
        // Also waits until no request is in flight, so the first check is fully done.
        idleUntil(() -> server.store.outbox.containsKey("new@example.com") && requestsDone());

        // Leaving the field again with the same email mails no second link.
        email.getOnFocusChangeListener().onFocusChange(email, false);
        // Lets any second request finish, so a second mail would already be in the outbox.
        idleUntil(AppTestBase::requestsDone);
        // Exactly one mail for the address.
        assertEquals(1, server.store.outbox.get("new@example.com").size());
    }
}
