package com.quavator.motuonews.view;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

// An audio player with a title bar at the bottom of an activity.
public class FloatView {
    /**
     * Created lazily and replaced by getInstance whenever a different activity asks, so at most
     * one player and one bar exist at a time.
     */
    private static FloatView instance;
    private final Activity activity;
    private final TextView bar;
    private final MediaPlayer player = new MediaPlayer();

    private FloatView(Activity activity) {
        this.activity = activity;
        bar = new TextView(activity);
        bar.setBackgroundColor(0xCC000000);
        bar.setTextColor(0xFFFFFFFF);
        // prepareAsync returns at once, so playback begins here only when preparing is done, not
        // in mediaRePlay.
        player.setOnPreparedListener(MediaPlayer::start);
    }

    // One player at a time: an activity that asks for it stops the one before.
    public static FloatView getInstance(Activity activity) {
        // Comparison is by identity, so a new instance of the same activity class also replaces
        // the player.
        if (instance == null || instance.activity != activity) {
            if (instance != null) {
                // The old player is released and its bar is taken off the old activity's content,
                // before the new instance is built.
                instance.player.release();
                instance.content().removeView(instance.bar);
            }
            instance = new FloatView(activity);
        }
        return instance;
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    // Plays the json's "url" from the start and shows its "title".
    public void mediaRePlay(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Reset first because the player may still hold the last source, and setDataSource
            // outside the idle state throws IllegalStateException.
            player.reset();
            player.setDataSource(jsonObject.getString("url"));
            player.prepareAsync();
            bar.setText(jsonObject.optString("title"));
            // The bar is attached once; later calls only change its text.
            if (bar.getParent() == null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, own height, along the
                // bottom.
                content().addView(bar, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            }
        } catch (Exception e) {
            // A bad json or a missing "url" is only printed; a missing "url" fails after reset, so
            // the earlier track still stops.
            e.printStackTrace();
        }
    }

    public void mediaPause() {
        // Only a playing player is paused.
        if (player.isPlaying()) player.pause();
    }

    public void mediaPlay() {
        player.start();
    }
}
