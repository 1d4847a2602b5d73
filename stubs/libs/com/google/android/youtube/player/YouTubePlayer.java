// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): holds only the members this app calls.
package com.google.android.youtube.player;

/** A player that can cue a video by its id. */
public interface YouTubePlayer {

    /** Cues the video with this id without starting playback. */
    void cueVideo(String videoId);

    /** Something that can create a player (YouTubePlayerView is one). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told whether a Provider managed to create its player. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
