package com.renletia.nes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.renletia.nes.authentication.managers.LoginManager;
import com.renletia.nes.network.VolleyCallbackInterface;
import com.renletia.nes.network.VolleySingleton;
import com.renletia.nes.utility.CustomProgressDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platformserver.PlatformServer;

/**
 * Base of the app's tests: a fresh stand-in server for each test, the app pointed at it through
 * the server setting, sign-in through the app's own LoginManager, and a bounded wait on the main
 * looper (where Volley delivers its responses).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected PlatformServer server;

    @Before
    public void startServer() throws Exception {
        server = PlatformServer.start();
        System.setProperty(PlatformServer.SERVER_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        System.clearProperty(PlatformServer.SERVER_PROPERTY);
        server.stop();
        // The app's one Volley queue outlives a test, while Robolectric drops the main-looper
        // messages a test leaves behind. A dropped delivery never finishes its request, and Volley
        // then holds every later request with the same URL behind it: each test gets a new queue.
        RequestQueue old = queue();
        if (old != null) {
            old.stop();
            Field instance = VolleySingleton.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Likewise the app's one progress dialog would close a dialog of a window that is gone.
        Field dialog = CustomProgressDialog.class.getDeclaredField("sweetAlertDialog");
        dialog.setAccessible(true);
        dialog.set(CustomProgressDialog.getInstance(), null);
        // And ButterKnife re-enables clicks through a main-looper message that may be dropped.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** The app's one Volley queue, or null before the app made it. */
    private static RequestQueue queue() throws ReflectiveOperationException {
        Field instance = VolleySingleton.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        Object singleton = instance.get(null);
        if (singleton == null) {
            return null;
        }
        Field queue = VolleySingleton.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(singleton);
    }

    /** Whether every request the app sent has had its answer delivered. */
    protected static boolean requestsDone() {
        AtomicInteger open = new AtomicInteger();
        try {
            RequestQueue queue = queue();
            if (queue != null) {
                // cancels none: the filter only counts the requests the queue still holds
                queue.cancelAll(request -> {
                    open.incrementAndGet();
                    return false;
                });
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return open.get() == 0;
    }

    /** Serves the path's replies with each from in their body replaced by to. */
    protected void rewrite(String path, String from, String to) {
        PlatformServer.Handler served = server.handler(path);
        server.route(path, call -> {
            PlatformServer.Reply reply = (PlatformServer.Reply) served.handle(call);
            return new PlatformServer.Reply(reply.status, reply.contentType,
                    new String(reply.body, StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
        });
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after 30 seconds. */
    protected void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of a TextView under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Signs in as LoginActivity does; the preferences then hold the session, user and roles. */
    protected void signIn(String userName, String password) throws Exception {
        final AtomicReference<String> outcome = new AtomicReference<>();
        LoginManager.getInstance().loginCallback(new VolleyCallbackInterface() {
            @Override
            public void successCallBack(String message, String apiName) {
                outcome.set("ok");
            }

            @Override
            public void errorCallBack(String message, boolean isapiFailure, String apiName) {
                outcome.set("error: " + message);
            }
        }, context());
        LoginManager.getInstance().getLogin(new JSONObject().put("userName", userName)
                .put("password", password).put("subDomainName", "login.portal.example"));
        idleUntil(() -> outcome.get() != null);
        if (!"ok".equals(outcome.get())) {
            throw new AssertionError("sign-in failed: " + outcome.get());
        }
    }

    /** Signs in as the seeded learner (see platformserver.Store). */
    protected void signInLearner() throws Exception {
        signIn("learner@example.com", "Learner@123");
    }
}
