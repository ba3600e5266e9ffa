/*
 * Checks where the splash screen sends the user. With no stored login it opens LoginActivity, and
 * with a stored login it opens LandingPageActivity. When the server cannot be reached it starts
 * nothing and shows a warning dialog. nextScreen advances Robolectric's clock in steps until a
 * screen is started or a warning appears.
 */
package com.renletia.nes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renletia.nes.AppTestBase;
import com.renletia.nes.authentication.LoginActivity;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import platformserver.PlatformServer;

public class SplashActivityTest extends AppTestBase {

    /**
     * Lets the splash timer tick (its clock is Robolectric's) until the splash screen starts
     * another screen or shows its warning dialog.
     */
    private Intent nextScreen(SplashActivity splash) {
        // At most 300 steps of 100 ms, so 30 s of looper time, ending early once a screen is
        // started or the warning shows.
        for (int i = 0; i < 300 && shadowOf(splash).peekNextStartedActivity() == null && !warningShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // A real 10 ms pause lets work on other threads move on between looper steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption turns into a test failure.
                throw new AssertionError(e);
            }
        }
        // Null when nothing was started, which is what the offline case expects.
        return shadowOf(splash).getNextStartedActivity();
    }

    private static boolean warningShown() {
        // instanceof also rules out a null latest dialog.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.WARNING_TYPE;
    }

    @Test
    public void withoutLoginFetchesTenantConfigAndOpensLogin_serverDownShowsError() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        int closedPort;
        // Port 0 lets the OS pick a free port; once the socket is closed, nothing listens there
        // and connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the server property at the closed port; the offline splash below then has no
        // server to reach.
        System.setProperty(PlatformServer.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(null, nextScreen(offline));
        assertTrue(warningShown());
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getContentText().startsWith("Please try after some time"));
    }

    @Test
    public void withStoredLoginOpensLandingPage() throws Exception {
        // Stores a login first, so the splash takes the signed-in path.
        signInLearner();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextScreen(splash);
        assertEquals(LandingPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
