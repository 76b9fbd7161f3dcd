package com.dci.evrorex.pdf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import com.evrorex.sariekos.R;

/** Plays the video at the "path" extra, from the "duration" extra's position (ms), until it ends or is closed. */
public class VideoPlayer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer_audio_player);
        VideoView video = findViewById(R.id.surfaceView);
        findViewById(R.id.close_video).setOnClickListener(v -> finish());
        // Playback reaching its end closes the player.
        video.setOnCompletionListener(mp -> finish());
        video.setVideoPath(getIntent().getStringExtra("path"));
        // The seek is set before start, so playback begins at that position. Without the extra it
        // starts at 0.
        video.seekTo(getIntent().getIntExtra("duration", 0));
        video.start();
    }
}
