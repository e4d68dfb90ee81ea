/*
 * Tests the screens that Helper opens from the entry activity. These are contribution and
 * composition submission through EditActivity and ReleaseActivity, the video and audio players,
 * and the location screens behind their permission. They also include the camera flow through
 * ShotActivity with its permission order, and the web, robot and radio screens. Each screen is
 * built from the intent that its opener started, after open checks the target class, so a test
 * walks the same path the app does.
 */
package com.quavator.motuonews.activity;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;

import com.luck.picture.lib.PicturePlayAudioActivity;
import com.quavator.motuonews.*;
import com.quavator.motuonews.location.*;
import com.quavator.motuonews.robot.RobotActivity;
import com.quavator.motuonews.view.TopCirTraDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

public class ScreensTest extends AppTestBase {
    /**
     * The editor from the last send, kept so that sent can deliver the release screen's result
     * back to it.
     */
    private EditActivity edit;

    private static <T extends Activity> T open(Activity from, Class<T> c) {
        // Robolectric removes each started intent as it is read, so calls to open must follow the
        // order in which screens were launched.
        Intent i = started(from);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** What was asked for after the dialog; nothing opened. */
    private String asked() {
        assertTrue(ShadowDialog.getLatestDialog() instanceof TopCirTraDialog);
        // Drains every started intent and requires each to be implicit, so no screen was opened
        // before the permission was granted.
        for (Intent i; (i = started(entry)) != null; ) assertNull(i.getComponent());
        return shadowOf(entry).getLastRequestedPermission().requestedPermissions[0];
    }

    private static void click(android.view.View v) {
        v.performClick();
        // Idling after the click lets posted work, such as toasts and started screens, take
        // effect.
        ShadowLooper.idleMainLooper();
    }

    private ReleaseActivity send(String data, String mobile) {
        helper.startEditor(entry, data);
        edit = open(entry, EditActivity.class);
        // The < in the text checks that the HTML content sent to the server escapes it.
        edit.content.setText("a<b");
        edit.next.performClick();
        ReleaseActivity r = open(edit, ReleaseActivity.class);
        r.nameEt.setText("N");
        r.mobileEt.setText(mobile);
        click(r.releaseTv);
        return r;
    }

    /** r succeeds; button closes it and the editor; both refresh the page. */
    private void sent(ReleaseActivity r, int button) throws Exception {
        // The upload finishes off the main thread, so the success layout is awaited; on success
        // the page must already have been told dropdown().
        await(() -> r.releaseSuccessLayout.isShown());
        assertEquals("dropdown()", pageScript());
        entry.getWebView().evaluateJavascript("", null);
        click(r.findViewById(button));
        assertEquals("dropdown()", pageScript());
        // The release screen's result is handed back to the editor by hand, and this must make the
        // editor finish too.
        shadowOf(edit).receiveResult(r.getIntent(), shadowOf(r).getResultCode(), null);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void contributionIsCreatedUpdatedOrRefused() throws Exception {
        ReleaseActivity r = send("{}", "");
        // An empty mobile is expected to leave the release button disabled and show a toast; the
        // test then enters a mobile and clicks again.
        assertFalse(r.releaseTv.isEnabled());
        assertEquals("请输入手机号码", getTextOfLatestToast());
        r.mobileEt.setText("1");
        click(r.releaseTv);
        sent(r, R.id.iv_back);
        // The editor text is stored wrapped in a paragraph, with < escaped.
        assertEquals("<p>a&lt;b</p>", server.stored.get("/appContribution/createContribution").get(0).get("htmlContent"));
        // org.json accepts the single-quoted keys used here. An articleId makes this an update,
        // and this time the home button closes the screens.
        sent(send("{'articleId':'1'}", "1"), R.id.home);
        send("{'articleId':'9'}", "1");
        // Article 9 is expected to fail on the server, and the failure toast comes after the call
        // returns.
        await(() -> "保存稿件失败".equals(getTextOfLatestToast()));
    }

    @Test
    public void compositionNeedsAllSix() throws Exception {
        ReleaseActivity r = send("{'editType':1}", "1");
        // editType 1 needs four more fields besides name and mobile, and with them missing the
        // toast asks for the teacher first.
        assertEquals("请输入指导老师", getTextOfLatestToast());
        for (EditText e : new EditText[]{r.teacherEt, r.schoolEt, r.gradeEt, r.classesEt}) e.setText("G");
        click(r.releaseTv);
        await(() -> server.stored.get("/composition/addCompositionCollection").size() == 1);
        click(r.againTv);
        // againTv opens a fresh editor from the release screen.
        open(r, EditActivity.class);
    }

    @Test
    public void videoAndAudioPlay() {
        helper.playVideo(entry, "v");
        helper.playVideo1(entry, "{'url':'v'}");
        helper.playVideo1(entry, "{}");
        helper.playVideo1(entry, "v", "c");
        // Exactly three screens with url v are expected and nothing more, so the JSON without a
        // url opens none.
        for (int i = 0; i < 3; i++) assertEquals("v", shadowOf(open(entry, VideoPlayActivity.class).video).getVideoURIString());
        assertNull(started(entry));
        helper.playAudio(entry, "/a");
        assertEquals("/a", open(entry, PicturePlayAudioActivity.class).getIntent().getStringExtra("audioPath"));
    }

    @Test
    public void locationScreensNeedThePermission() {
        Runnable calls = () -> {
            helper.jfLocation(entry, "d");
            helper.switchPlace(entry, "1");
            helper.switchPlace(entry, "2");
            helper.switchPlace(entry, "3");
            helper.locationActivity(entry);
            helper.locationActivity(entry, "j");
        };
        calls.run();
        // Before the grant, all six calls only show the dialog and request fine location.
        assertEquals(ACCESS_FINE_LOCATION, asked());
        grant(ACCESS_FINE_LOCATION);
        calls.run();
        // After the grant the screens open in call order: switchPlace 1 and 2 open the location
        // screen, 3 and the plain locationActivity open the mark screen, and the one with an
        // argument opens Mark1. jfLocation answers the page directly.
        for (Class c : new Class[]{LocationActivity.class, LocationActivity.class, MarkActivity.class, MarkActivity.class, Mark1Activity.class}) open(entry, c);
        assertEquals("onLocation({\"data\":\"d\"})", pageScript());
        assertNull(started(entry));
        // A place that is not a number throws NumberFormatException back to the caller.
        assertThrows(NumberFormatException.class, () -> helper.switchPlace(entry, "x"));
    }

    @Test
    public void jump2AsksCameraMicrophoneThenStorage() {
        String json = "{'numder':1,'type':2,'selectType':0,'recordVideoTime':15,'localVideoTime':0}";
        helper.jump2(entry, json);
        assertEquals(CAMERA, asked());
        grant(CAMERA);
        helper.jump2(entry, 1, 1, 0, 10, 0);
        // Once the camera is held, the five-number form asks for the microphone next.
        assertEquals(RECORD_AUDIO, asked());
        // The two-number form skips the microphone and asks for storage.
        helper.jump2(entry, 1, 1);
        assertEquals(WRITE_EXTERNAL_STORAGE, asked());
        helper.requestWriteExternal(entry);
        assertEquals(WRITE_EXTERNAL_STORAGE, asked());
        grant(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
        helper.jump2(entry, json);
        Intent toShot = started(entry);
        Activity shot = Robolectric.buildActivity(ShotActivity.class, toShot).setup().get();
        Intent camera = started(shot);
        // With all three permissions granted, ShotActivity opens the camera with recordVideoTime,
        // 15, as its duration limit.
        assertEquals(15, camera.getIntExtra("android.intent.extra.durationLimit", 0));
        shadowOf(shot).receiveResult(camera, Activity.RESULT_OK, null);
        // Both results are passed back by hand, and the page then gets type 2 from the JSON with a
        // content uri path.
        shadowOf(entry).receiveResult(toShot, Activity.RESULT_OK, shadowOf(shot).getResultIntent());
        assertTrue(pageScript().startsWith("onShotResult({\"type\":2,\"path\":\"content:"));
        helper.jump2(entry, 1, 1);
        // With the permissions held, the two-number form opens the picture selector.
        open(entry, PictureSelectActivity.class);
    }

    @Test
    public void webScreensShowTheirPageRadioPlays() throws Exception {
        helper.openVolunteer(entry, "");
        // An empty string opens nothing.
        assertNull(started(entry));
        helper.openVolunteer(entry, "{'url':'u','title':'T'}");
        // The JSON form opens the X5 screen, which is read through its WebviewActivity type.
        WebviewActivity w = open(entry, X5WebviewActivity.class);
        assertEquals("T", w.title.getText().toString());
        assertEquals("u", shadowOf(w.web).getLastLoadedUrl());
        helper.openVolunteer(entry, "u", "#000000", "t");
        helper.openVolunteer(entry, "u", "#000000", "t", 7);
        helper.openVolunteer(entry, "u", "#000000", "t", "back");
        // The three forms, the last two with a number or a text after the title, each open a plain
        // WebviewActivity.
        for (int i = 0; i < 3; i++) open(entry, WebviewActivity.class);
        helper.jump(entry);
        open(entry, RobotActivity.class);
        MediaPlayer[] radio = {null};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> radio[0] = player);
        // The radio url comes from a string resource and is registered as 1000 ms of media so the
        // player created by toFM can prepare; playback starts later and is awaited.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(entry.getString(R.string.radio_url)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        helper.toFM(entry);
        open(entry, RadioBroadcastActivity.class);
        await(radio[0]::isPlaying);
    }
}
