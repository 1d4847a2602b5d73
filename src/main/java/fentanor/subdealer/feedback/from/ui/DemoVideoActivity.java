/*
 * Hosts a YouTube player view and, once the player has initialized, cues a single video without
 * playing it. When Staticvar.ff is "popup" the video id comes from the launching intent's
 * "videoId" extra, and when it is "video" it comes from CGlobal.YoutubeID. The player is
 * initialized in onCreate and again in every onResume. Each initialization reports back through
 * the listener methods of this same activity.
 */
package fentanor.subdealer.feedback.from.ui;

import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import fentanor.subdealer.feedback.from.R;
import fentanor.subdealer.feedback.from.util.CGlobal;
import fentanor.subdealer.feedback.from.util.Staticvar;

public class DemoVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    YouTubePlayerView videoViewCustom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_demo);
        videoViewCustom = (YouTubePlayerView) findViewById(R.id.videoview);

        videoViewCustom.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {

        // When Staticvar.ff holds neither value, nothing is cued and the player stays empty.
        if (Staticvar.ff.equals("popup")) {
            String videoId = getIntent().getStringExtra("videoId");
            // wasRestored is true when the player comes back with its earlier state, so the video
            // is cued only on a fresh start. cueVideo loads the video's thumbnail but does not
            // start playback.
            if (!wasRestored) {
                player.cueVideo(videoId);

            }
        } else if (Staticvar.ff.equals("video")) {
            if (!wasRestored) {
                player.cueVideo(CGlobal.YoutubeID);
            }
        }


    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // A failed initialization is only logged, and no video is shown.
        Log.d("Failure::::", "Go to failiure block");

    }

    @Override
    protected void onResume() {
        super.onResume();

        videoViewCustom.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
