/*
 * Extends the DCloud PandoraEntry launch activity so that the menu key, after its normal handling,
 * opens the camera to save a photo into an app-specific file. Before the camera starts, a listener
 * for activity results is registered; it removes itself when the result for request 110 comes
 * back.
 */
package com.quavator.motuonews.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;

import androidx.core.content.FileProvider;

import io.dcloud.PandoraEntry;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

import java.io.File;

public class SDK_Runtime extends PandoraEntry {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super runs first and its return value is passed back unchanged, so the menu key keeps
        // its default handling.
        boolean result = super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ISysEventListener listener = new ISysEventListener() {
                public boolean onExecute(SysEventType t, Object args) {
                    // args arrives as an Object[] whose first element is the request code, so the
                    // cast and unboxing assume that shape.
                    Object[] objs = (Object[]) args;
                    int requestCode = (Integer) objs[0];
                    // one listener a photo: it leaves once the camera's result (request 110) is in
                    if (requestCode == 110) SDK.obtainCurrentApp().unregisterSysEventListener(this, t);
                    return false;
                }

            };
            /*为了监听onActivityResult回调,增加ISysEventListener监听器*/
            SDK.obtainCurrentApp().registerSysEventListener(listener,
                    ISysEventListener.SysEventType.onActivityResult);
            // 定义Intent
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output URI goes through a FileProvider whose authority is the package name plus
            // ".fileprovider", pointing at "1.png" in the "t" external-files directory, so every
            // capture targets the same file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                    new File(getExternalFilesDir("t"), "1.png")));
            // 110 must match the request code that the listener checks before unregistering
            // itself.
            startActivityForResult(intent, 110);
        }
        return result;
    }

}
