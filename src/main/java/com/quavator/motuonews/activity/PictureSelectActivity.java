/*
 * Opens the system content picker filtered by MIME type, allowing several choices only when number
 * is above 1. It turns the chosen URIs into type and path items and calls the page with them. The
 * activity closes whatever the outcome, and a cancel sends nothing to the page.
 */
package com.quavator.motuonews.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick up to "number" pictures ("type" 1), videos (2) or both (0) with the system
 * picker, and hands them to the page at "pagePath": onSelectResult([{"type":1|2,"path":..},..]).
 */
public class PictureSelectActivity extends Activity {
    private int number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        number = getIntent().getIntExtra("number", 1);
        int type = getIntent().getIntExtra("type", 0);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, type == 1 ? new String[]{"image/*"}
                        : type == 2 ? new String[]{"video/*"} : new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, number > 1);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            JSONArray items = new JSONArray();
            ClipData clip = data.getClipData();
            // A single pick comes as the intent's data with no clip. A multiple pick is capped at
            // number, so 5 chosen with number 3 gives 3 items.
            int count = clip == null ? 1 : Math.min(clip.getItemCount(), number);
            try {
                for (int i = 0; i < count; i++) {
                    Uri uri = clip == null ? data.getData() : clip.getItemAt(i).getUri();
                    // A type that the resolver cannot give becomes the text "null", which counts
                    // as a picture (1).
                    String mime = String.valueOf(getContentResolver().getType(uri));
                    items.put(new JSONObject().put("type", mime.startsWith("video") ? 2 : 1).put("path", uri.toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MyPandoraEntryActivity.callPage(getIntent().getStringExtra("pagePath"), "onSelectResult(" + items + ")");
        }
        finish();
    }
}
