/*
 * Layers the cover image over a VideoView, with system playback controls, and starts playback once
 * the stream is prepared.
 */
package com.quavator.motuonews.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

/** Plays "videoUrl", showing the cover "coverImgPath" until the video plays. */
public class VideoPlayActivity extends Activity {
    VideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = new VideoView(this);
        ImageView cover = new ImageView(this);
        String coverPath = getIntent().getStringExtra("coverImgPath");
        if (coverPath != null) cover.setImageURI(Uri.parse(coverPath));
        FrameLayout layout = new FrameLayout(this);
        layout.addView(video);
        // Added after the video, the cover draws on top of it in the FrameLayout.
        layout.addView(cover);
        setContentView(layout);
        video.setMediaController(new MediaController(this));
        // The listener is set before the URI, so preparation cannot finish unobserved. Hiding the
        // cover here is what reveals the video.
        video.setOnPreparedListener(player -> {
            cover.setVisibility(View.GONE);
            video.start();
        });
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
    }
}
