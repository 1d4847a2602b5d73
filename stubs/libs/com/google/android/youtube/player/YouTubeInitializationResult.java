// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): holds only the members this app calls.
package com.google.android.youtube.player;

/** Outcome of initialising a player; the app only receives it in onInitializationFailure. */
public enum YouTubeInitializationResult {
}
