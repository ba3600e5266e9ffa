package com.renletia.nes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renletia.nes.activities.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platformserver.PlatformServer;

/**
 * Starts the program the way Android does (not a test; `mvn -B -q test-compile exec:exec` runs
 * it): the stand-in server on 127.0.0.1, the app pointed at it, SplashActivity launched under
 * Robolectric, the main looper run as a user would wait, and each screen the app starts opened in
 * turn, printed with its visible texts. With a user name and password as arguments (system
 * properties launcher.user / launcher.password) it signs in on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The server must be running before the app starts, so its first requests have somewhere
        // to go.
        PlatformServer server = PlatformServer.start();
        // Set before SplashActivity is built, so the app reads this base URL when it starts.
        System.setProperty(PlatformServer.SERVER_PROPERTY, server.baseUrl());
        System.out.println("Server: " + server.baseUrl());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        String user = System.getProperty("launcher.user", "");
        // An empty launcher.user means "don't sign in"; null is the only value the loop tests.
        user = user.isEmpty() ? null : user;
        while (screen != null) {
            // Wait before printing, so the printed texts include whatever the screen loaded during
            // the wait.
            Intent next = waitForNextScreen(screen);
            print(screen);
            // Sign in only when the screen moved on by itself to nothing, holds a login button,
            // and no sign-in has been tried yet.
            if (next == null && user != null && screen.findViewById(R.id.btn_login) != null) {
                ((EditText) screen.findViewById(R.id.login_email)).setText(user);
                ((EditText) screen.findViewById(R.id.login_password)).setText(System.getProperty("launcher.password", ""));
                screen.findViewById(R.id.btn_login).performClick();
                // Cleared so a login screen shown again after a failed sign-in ends the loop
                // instead of retrying.
                user = null;
                next = waitForNextScreen(screen);
            }
            // An intent with no component cannot be built as an activity here, so the walk stops
            // at it.
            if (next != null && next.getComponent() == null) {
                System.out.println("== Opens outside the app: " + next);
                next = null;
            }
            // The started intent is passed on, so the next screen gets its extras; asSubclass
            // throws if the named class is not an Activity.
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        server.stop();
    }

    /** Lets the main looper run for up to 15 seconds of app time until the screen starts another. */
    private static Intent waitForNextScreen(Activity screen) throws InterruptedException {
        // 75 rounds of 200 ms give 15 s of looper time; the 20 ms real sleep lets network threads
        // deliver replies between rounds.
        for (int i = 0; i < 75; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
            // Each started intent is taken off the queue, so it is seen only once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // The user allows what the screen asks for.
                String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                System.out.println("== Permission allowed: " + String.join(", ", asked));
                shadowOf(screen.getApplication()).grantPermissions(asked);
                // Granting does not restart the 15 s budget; the remaining rounds continue.
                continue;
            }
            if (next != null) {
                return next;
            }
        }
        // Nothing started within the wait.
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("== Screen: " + screen.getClass().getSimpleName());
        // Starting at the decor view also prints texts outside the content view, such as the
        // action bar.
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A hidden view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead; the hint may be null, so both cases are
            // checked below.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + shown);
            }
        }
        // EditTexts are TextViews too, and layouts are walked depth first in child order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
