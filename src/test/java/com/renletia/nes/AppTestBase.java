package com.renletia.nes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.renletia.nes.authentication.managers.LoginManager;
import com.renletia.nes.network.VolleyCallbackInterface;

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
    public void stopServer() {
        System.clearProperty(PlatformServer.SERVER_PROPERTY);
        server.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds; fails after 15 seconds. */
    protected void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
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
