package com.quavator.motuonews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quavator.motuonews.activity.MyPandoraEntryActivity;

import api.ApiServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android would (the launcher with MyApp) beside the API server stand-in, and
 * calls Helper as a page's native.js does, with the entry activity as the Activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;
    protected ActivityController<MyPandoraEntryActivity> controller;
    protected MyPandoraEntryActivity entry;
    protected Helper helper;

    @Before
    public void startApp() throws Exception {
        // Created before setup() so the server is running before the entry activity is created,
        // started and resumed.
        server = new ApiServer();
        // setup() runs create, start, post-create, resume and makes the activity visible.
        controller = Robolectric.buildActivity(MyPandoraEntryActivity.class).setup();
        entry = controller.get();
        helper = new Helper();
    }

    @After
    public void stopServer() {
        // Stopped after every test, since each test creates its own server.
        server.stop();
    }

    protected static void grant(String... permissions) {
        // Granted on the application, so every activity's permission checks see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The screen that activity started last, or null. */
    protected static Intent started(Activity activity) {
        // Each call takes one recorded start off, so calling again moves on; null once none are
        // left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until condition holds, for answers that come from another thread. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s, before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Idling runs what other threads posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met in the last round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The last script that the entry screen's page was given. */
    protected String pageScript() {
        // Tests evaluate "" first when they need to tell a fresh script from an earlier one.
        return shadowOf(entry.getWebView()).getLastEvaluatedJavascript();
    }
}
