// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): holds only the members this app calls.
package com.google.android.youtube.player;

import android.app.Activity;

/** Base class for activities that host a YouTubePlayerView; a plain Activity here. */
public class YouTubeBaseActivity extends Activity {
}
