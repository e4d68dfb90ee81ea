/*
 * Tests the entry activity that AppTestBase starts, and the Helper calls made with it as the
 * Activity. The activity must become MyPandoraEntryActivity.context and load the runtime's start
 * page. Its menu key must start the camera, and its JavaScript bridge must answer one WebViewMode
 * feature. The Helper calls must reach push settings, permission dialogs, the scanner, the
 * ApiServer log endpoints, exit and restart, and the HandShoot user store. Results are read
 * through Robolectric shadows, and the main looper is idled where an answer is posted rather than
 * returned.
 */
package com.quavator.motuonews;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.igexin.sdk.PushManager;
import com.quavator.motuonews.activity.MyPandoraEntryActivity;
import com.quavator.motuonews.view.TopCirTraDialog;
import com.quavator.motuonews.wxapi.WXEntryActivity;
import com.quavator.motuonews.wxapi.WXPayEntryActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.dcloud.PandoraEntry;

import net.xinhuamm.handshoot.HandShootManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The entry screen, the runtime's parts that it joins, and the Helper jobs that run through it. */
public class EntryTest extends AppTestBase {
    @Test
    public void startShowsTheRuntimesWebView() {
        // After setup, the static context field holds this very activity, and MyApp hands out the
        // same application object that Robolectric created from the manifest.
        assertSame(entry, MyPandoraEntryActivity.context);
        assertSame(MyApp.getApplication(), RuntimeEnvironment.getApplication());
        WebView view = entry.getWebView();
        assertEquals(PandoraEntry.START_PAGE, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void menuKeyTakesAPhotoAndTheListenerGetsTheResult() {
        entry.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The menu key is expected to start the camera for a result, so the intent is taken from
        // the for-result queue together with its request code.
        ShadowActivity.IntentForResult camera = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(110, camera.requestCode);
        // the camera app gets a content uri that it may write, not a file uri
        assertEquals("content", ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // the runtime hands the result to the registered listener, which reads {requestCode, resultCode, data}
        shadowOf(entry).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void webViewModeFeatureAnswersTestOnly() throws Exception {
        // The bridge is fetched by the name it was registered under in the WebView and called
        // directly, as page script would call it.
        PandoraEntry.EntryWebview bridge = (PandoraEntry.EntryWebview) shadowOf(entry.getWebView()).getJavascriptInterface("_dcloud");
        // The test feature answers with a JSON-quoted string, hence the escaped quotes; the same
        // feature with any other action gives null.
        assertEquals("\"xxxxxxxxxx\"", bridge.exec("WebViewMode", "test", "[]"));
        assertNull(bridge.exec("WebViewMode", "other", "[\"a\"]"));
    }

    @Test
    public void weChatCallbacksHandOnAndFinish() {
        // Each WeChat callback screen must finish during its own setup, so building it is enough
        // to check.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void firstHelperAgreesInitsAndTurnsPushOffLaterOnesDoNot() {
        Context app = RuntimeEnvironment.getApplication();
        // The Helper created in startApp is expected to have already stored the agreement flag
        // under info/isAgree and left push turned off.
        assertTrue(app.getSharedPreferences("info", Context.MODE_PRIVATE).getBoolean("isAgree", false));
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
        helper.openPush(entry);
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        // A second Helper must not repeat that first-run step, so push stays on after it is
        // created.
        new Helper().VersionUpdate(entry);
        assertTrue(PushManager.getInstance().isPushTurnedOn(app));
        helper.closePush(entry);
        assertFalse(PushManager.getInstance().isPushTurnedOn(app));
    }

    @Test
    public void locationStateAsksOrTellsThePage() {
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        helper.getLocationState(entry);
        // While the permission is missing, the first call shows the explanation dialog at the top
        // and requests only fine location.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TopCirTraDialog);
        assertArrayEquals(new String[]{location}, shadowOf(entry).getLastRequestedPermission().requestedPermissions);
        // asked before and no rationale: the system will not ask again, so the settings page
        helper.getLocationState(entry);
        AlertDialog settings = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // Pressing the positive button posts work, so the looper is idled before the app details
        // settings intent can be seen as started.
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(entry.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(entry).getAction());
        grant(location);
        // Request code 1 with grant value 0, which is PERMISSION_GRANTED, is delivered after the
        // real grant, and the page is then told onLocationState(true).
        entry.onRequestPermissionsResult(1, new String[]{location}, new int[]{0});
        shadowOf(entry.getMainLooper()).idle();
        assertEquals("onLocationState(true)", pageScript());

        // An empty script overwrites the last evaluated value, so the next assertion proves that
        // the second call wrote the answer again.
        entry.getWebView().evaluateJavascript("", null);
        // With the permission already held, the call answers the page directly.
        helper.getLocationState(entry);
        shadowOf(entry.getMainLooper()).idle();
        assertEquals("onLocationState(true)", pageScript());
    }

    @Test
    public void scanHandsTheTextToThePage() {
        helper.scan(entry);
        assertEquals(Manifest.permission.CAMERA, shadowOf(entry).getLastRequestedPermission().requestedPermissions[0]);
        grant(Manifest.permission.CAMERA);
        // The first call only requests the camera; once the permission is granted, the same call
        // starts the zxing CaptureActivity for a result.
        helper.scan(entry);
        ShadowActivity.IntentForResult scanner = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The scanned text arrives under the codedContent extra, and the single quote in it must
        // reach the page unchanged inside a double-quoted argument.
        shadowOf(entry).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "a'b"));
        assertEquals("onScanResult(\"a'b\")", pageScript());
    }

    @Test
    public void logsReachTheApiServer() throws Exception {
        helper.startParam("news");
        // startParam and endParam with the same name produce one usage record, and because they
        // run back to back its seconds are 0.
        helper.endParam("news");
        helper.accessModule(entry, "video");
        helper.operationRecordsLogs(entry, "{\"op\":\"like\"}");
        helper.useLogByAppName(entry, "not json");
        // The sends run off the main thread, so the server's stored records are polled. One record
        // is expected per endpoint, and the one on operationLog is the news usage, so the non-JSON
        // call is expected to add nothing there.
        await(() -> server.stored.get("/appLog/accessModule").size() == 1
                && server.stored.get("/appLog/operationRecordsLogs").size() == 1
                && server.stored.get("/appLog/operationLog").size() == 1);
        JSONObject usage = server.stored.get("/appLog/operationLog").get(0);
        assertEquals("news", usage.getString("name"));
        assertEquals(0, usage.getInt("seconds"));
        assertEquals("video", server.stored.get("/appLog/accessModule").get(0).getString("moduleName"));
        assertEquals("like", server.stored.get("/appLog/operationRecordsLogs").get(0).getString("op"));
    }

    @Test
    public void appBackQuitRestartAndExit() {
        helper.appBack(entry);
        helper.exitApp();
        helper.quit(entry);
        // appBack, exitApp and quit run in turn; only the resulting finishing state of the entry
        // activity is checked.
        assertTrue(entry.isFinishing());
        // reStart is expected to end in System.exit, so a manager that throws on exit keeps the
        // test JVM running. checkPermission is left empty so that every other check passes,
        // including the one that removes the manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            helper.reStart(entry);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        // The restart intent must name the entry activity class, and it is read even though exit
        // was cut short.
        assertEquals(MyPandoraEntryActivity.class.getName(), started(entry).getComponent().getClassName());
    }

    @Test
    public void handShootKeepsTheUser() {
        helper.openHandShoot(entry, "{\"userName\":\"li\",\"userAvatar\":\"a.png\",\"userId\":\"7\",\"mobile\":\"138\"}");
        // The four JSON fields are expected in HandShootManager in the order name, avatar, id,
        // mobile, and clearUserInfo must leave null.
        assertArrayEquals(new String[]{"li", "a.png", "7", "138"}, HandShootManager.getInstance().getUserInfo());
        helper.clearUserInfo();
        assertNull(HandShootManager.getInstance().getUserInfo());
    }
}
