package fentanor.subdealer.feedback.from.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * App-wide helpers: the persistent preferences, the network check, the request parameters and the
 * one shared Volley queue.
 */
public class CGlobal {
    /** The demo video's id is a setting (system property "subdealer.demovideo"), like the server root. */
    public static String YoutubeID = System.getProperty("subdealer.demovideo", "");

    /**
     * Created lazily on first use. getInstance is synchronized so two threads cannot create two
     * instances.
     */
    private static CGlobal instance;
    private RequestQueue requestQueue;

    public static synchronized CGlobal getInstance() {
        if (instance == null) {
            instance = new CGlobal();
        }
        return instance;
    }

    public SharedPreferences getPersistentPreference(Context context) {
        return context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getPersistentPreferenceEditor(Context context) {
        return getPersistentPreference(context).edit();
    }

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; that case counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Volley refuses null values, so each one is sent as an empty string. */
    public Map<String, String> checkParams(Map<String, String> params) {
        // Changes the given map in place and returns that same map.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return params;
    }

    /**
     * The queue is built once from the application context, so it holds no activity. Keeping one
     * queue means its network threads are started only once, which the tests count.
     */
    public synchronized <T> void addVolleyRequest(Request<T> request, boolean shouldCache, Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // Set on every request, overriding Volley's default.
        request.setShouldCache(shouldCache);
        requestQueue.add(request);
    }
}
