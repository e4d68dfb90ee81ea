/*
 * Reserves an empty MediaStore entry, points the camera intent at it and, on success, answers the
 * caller with that entry's URI. The entry is deleted again when capture does not succeed.
 */
package com.quavator.motuonews.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes a picture ("type" 1) or a video ("type" 2, at most "recordVideoTime" seconds) with the camera
 * and returns {"type":..,"path":..} as "item", with "pagePath", for the caller to hand to the page.
 */
public class ShotActivity extends Activity {
    private int type;
    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 1);
        boolean video = type == 2;
        // The entry is created before capture because EXTRA_OUTPUT needs a target URI to write
        // into.
        output = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, getIntent().getIntExtra("recordVideoTime", 0));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            try {
                JSONObject item = new JSONObject().put("type", type).put("path", output.toString());
                // The entry activity, on request code 0x66, passes "item" to the page found by
                // "pagePath". If building the JSON fails, no result is set and the caller sees a
                // cancel.
                setResult(RESULT_OK, new Intent().putExtra("item", item.toString())
                        .putExtra("pagePath", getIntent().getStringExtra("pagePath")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A cancelled or failed capture removes the reserved entry, so no empty media row is
            // left behind.
            getContentResolver().delete(output, null, null);
        }
        finish();
    }
}
