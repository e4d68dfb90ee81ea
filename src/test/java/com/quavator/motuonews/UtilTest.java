/*
 * Tests Helper utilities called with the entry activity: cache size and clearing, QQ sharing, the
 * news audio player with its title bar, screen size and installed-app checks, and WeChat share,
 * mini program and payment requests. Other apps are made present by installing PackageInfo into
 * Robolectric's package manager. Playable media comes from ShadowMediaPlayer entries, whose create
 * listener hands the test the player that was made.
 */
package com.quavator.motuonews;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.*;
import android.view.ViewGroup;
import android.widget.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

public class UtilTest extends AppTestBase {
    private static ListView sheet() {
        // The share sheet is expected to be the latest dialog, with a list of targets as its
        // content's first child.
        return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void cache() throws Exception {
        // One 512 KiB file (1 << 19 bytes) in each of three places adds up to 1.5 MiB. So getCache
        // is expected to report megabytes to one decimal and to count the files dir, a cache
        // subdirectory and the external apps dir.
        for (File dir : new File[]{entry.getFilesDir(), new File(entry.getCacheDir(), "a"), entry.getExternalFilesDir("apps")}) {
            dir.mkdir();
            Files.write(new File(dir, "b").toPath(), new byte[1 << 19]);
        }
        assertEquals("1.5", helper.getCache());
        helper.clearCache();
        assertEquals("0.0", helper.getCache());
    }

    @Test
    public void shareToQQ() {
        // Without a QQ package the call only shows a toast. After com.qzone is installed, type 2
        // must send plain text to that package, with t, d and u on separate lines.
        helper.shareToQQ(entry, "t", "d", "", "u", 1);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        var qzone = new PackageInfo();
        qzone.packageName = "com.qzone";
        shadowOf(entry.getPackageManager()).installPackage(qzone);
        helper.shareToQQ(entry, "t", "d", "", "u", 2);
        Intent sent = started(entry);
        assertEquals("com.qzone", sent.getPackage());
        assertEquals("t\nd\nu", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playNews() throws Exception {
        MediaPlayer[] player = {null};
        ShadowMediaPlayer.setCreateListener((p, s) -> player[0] = p);
        // 9000 ms of media registered for data source a lets the player prepare it; the create
        // listener captures that player for the checks below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("a"), new ShadowMediaPlayer.MediaInfo(9000, 0));
        String news = "{\"state\":1,\"url\":\"a\",\"title\":\"早报\"}";
        helper.playNews(entry, news);
        assertEquals("早报", ShadowView.innerText(entry.findViewById(android.R.id.content)));
        await(player[0]::isPlaying);
        // The seek to 5000 lets the last replay prove that playing the same news again restarts at
        // 0.
        player[0].seekTo(5000);
        helper.playNews(entry, "{\"state\":2}");
        // State 2 pauses, an unknown state 9 is expected to change nothing, and state 3 resumes.
        helper.playNews(entry, "{\"state\":9}");
        assertFalse(player[0].isPlaying());
        helper.playNews(entry, "{\"state\":3}");
        assertTrue(player[0].isPlaying());
        helper.playNews(entry, news);
        await(() -> player[0].isPlaying() && player[0].getCurrentPosition() == 0);
    }

    @Test
    public void screenSizeAndApps() {
        var m = entry.getResources().getDisplayMetrics();
        assertEquals(m.widthPixels, helper.getScreenWidth(entry));
        assertEquals(m.heightPixels, helper.getScreenHeight(entry));
        assertTrue(helper.checkApkExist(entry, entry.getPackageName()));
        assertFalse(helper.checkApkExist(entry, "com.qzone"));
        // An empty package name must give false rather than throw.
        assertFalse(helper.checkApkExist(entry, ""));
    }

    @Test
    public void weChatRequests() throws Exception {
        // The fake WeChat package carries the signature held in the SDK's own constant, read by
        // reflection, and pay-entry metadata, so that the SDK's checks see it as installed.
        var sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        var wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) sign.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "Pay");
        shadowOf(entry.getPackageManager()).installPackage(wx);

        // The JSON is left unclosed so that each case can append its own last field.
        String json = "{\"title\":\"t\",\"des\":\"d\"";
        helper.share(entry, json + "}");
        assertEquals("微信收藏", sheet().getItemAtPosition(2));
        sheet().performItemClick(null, 0, 0);
        // Without a url, picking the first target starts nothing.
        assertNull(started(entry));
        helper.share(entry, json + ",\"url\":\"u\"}");
        sheet().performItemClick(null, 1, 1);
        // With a url, the second item is expected to send with a scene value of 1.
        assertEquals(1, started(entry).getIntExtra("_wxapi_sendmessagetowx_req_scene", 0));

        String[][] args = {null};
        // The cursor only records the selection arguments of the content query made for the mini
        // program launch.
        shadowOf(entry.getContentResolver()).setCursor(new BaseCursor() {
            public void setQuery(Uri u, String[] p, String s, String[] a, String o) { args[0] = a; }
            public void close() { }
        });
        helper.openWeChatApplet(entry, "{\"id\":\"gh_1\",\"url\":\"p\"}");
        // The id and path from the JSON appear in the middle of the arguments, and the last
        // argument is empty.
        assertEquals("wx0000000000000000,gh_1,p,0,", String.join(",", args[0]));
        String pay = "{\"appid\":1,\"partnerid\":2,\"prepayid\":3,\"package\":4,\"noncestr\":5,\"timestamp\":6";
        helper.wxPayMent(entry, pay + "}");
        // Without sign the payment starts nothing. With sign, the prepayid that was given as the
        // JSON number 3 arrives as a string extra.
        assertNull(started(entry));
        helper.wxPayMent(entry, pay + ",\"sign\":\"s\"}");
        assertEquals("3", started(entry).getStringExtra("_wxapi_payreq_prepayid"));
    }
}
