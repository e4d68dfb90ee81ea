package com.quavator.motuonews.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// Shares web links; the image arguments are not used.
public class ShareUtil {
    // The share channels as pages number them: 1 WeChat friends, 2 WeChat Moments, 4 WeChat favourites.
    private static int scene(int channel) {
        // Any channel other than 1 or 2 goes to favourites.
        return channel == 1 ? SendMessageToWX.Req.WXSceneSession
                : channel == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneFavorite;
    }

    public static String channelName(int channel) {
        // Indexed by the scene value, so the names must stay in the SDK's scene order.
        return new String[]{"微信好友", "微信朋友圈", "微信收藏"}[scene(channel)];
    }

    public static void share(Activity activity, int channel, String title, String des, String imgUrl, String url,
                             String imgPath, Bitmap bitmap, String imgFormat) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = des;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = scene(channel);
        // The app id is the manifest meta-data value WX_APPID.
        WXAPIFactory.createWXAPI(activity, ValueUtil.getMetaValue(activity, "WX_APPID")).sendReq(req);
    }

    // QQ's SDK is not available, so the link goes to the QQ or Qzone app as text
    // (on Android 11+ the manifest's <queries> must name these packages).
    public static void qqShare(Activity activity, String title, String des, String imgUrl, String url) {
        send(activity, "com.tencent.mobileqq", "QQ", title, des, url);
    }

    public static void qzoneShare(Activity activity, String title, String des, String imgUrl, String url) {
        send(activity, "com.qzone", "QQ空间", title, des, url);
    }

    private static void send(Activity activity, String pkg, String app, String title, String des, String url) {
        try {
            // Throws NameNotFoundException when the app is not installed, which shows a toast
            // instead of sharing.
            activity.getPackageManager().getPackageInfo(pkg, 0);
            // A null title or des appears as the text "null".
            activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(pkg)
                    .putExtra(Intent.EXTRA_TEXT, title + "\n" + des + "\n" + url));
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtil.show(activity, "请先安装" + app);
        }
    }
}
