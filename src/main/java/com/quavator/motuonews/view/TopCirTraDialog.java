/*
 * Builds a dialog pinned to the top of the screen, full width and as tall as its content, holding
 * one padded text chosen by the permission it is given.
 */
package com.quavator.motuonews.view;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

// Shown at the top while the system asks for a permission: why the app needs it.
public class TopCirTraDialog extends Dialog {
    public TopCirTraDialog(Context context, int themeResId, String permission) {
        super(context, themeResId);
        TextView text = new TextView(context);
        text.setPadding(40, 40, 40, 40);
        // Location, camera and microphone each get their own text; any other permission, null
        // included, gets the last one, because equals is called on the constant and never throws.
        text.setText(Manifest.permission.ACCESS_FINE_LOCATION.equals(permission) ? "位置权限：用于定位、标注地点和本地新闻。"
                : Manifest.permission.CAMERA.equals(permission) ? "相机权限：用于拍照、录像和扫码。"
                : Manifest.permission.RECORD_AUDIO.equals(permission) ? "麦克风权限：用于录像时录音。"
                : "存储权限：用于选择和保存图片视频。");
        setContentView(text);
        getWindow().setGravity(Gravity.TOP);
        getWindow().setLayout(-1, -2);
    }
}
