// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): holds only the members this app calls.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A FrameLayout that acts as the player. initialize() reports success straight away with this
 * view's player (wasRestored = false); cueVideo(id) shows "Cued video: id" in a TextView child.
 * No video is fetched or played.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private TextView label;
    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void cueVideo(String videoId) {
            showCued(videoId);
        }
    };

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports success at once and ignores the key, unlike the YouTube Android Player API, which
     * can call onInitializationFailure instead.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (listener != null) {
            listener.onInitializationSuccess(this, player, false);
        }
    }

    private void showCued(String videoId) {
        if (label == null) {
            label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.BLACK);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        label.setText("Cued video: " + (videoId == null ? "" : videoId));
    }
}
