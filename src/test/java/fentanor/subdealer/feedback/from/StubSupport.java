package fentanor.subdealer.feedback.from;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import fentanor.subdealer.feedback.from.util.CGlobal;
import stubserver.StubServer;

/** Shared by all tests: the stub API server, in-process, with the app's server setting pointed at it. */
public final class StubSupport {
    /**
     * One stub server per test JVM, shared by every test.
     */
    private static StubServer server;

    /** The running stub with its data loaded afresh. */
    public static StubServer stub() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, and root() reports it.
                server = new StubServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
            // The app reads its server root from this property, so it is set before any request
            // goes out.
            System.setProperty("subdealer.server", server.root());
        }
        // Every call resets the data, so each test starts from the stub's initial records.
        server.reset();
        return server;
    }

    /** Leaves the dealer signed in as SignInActivity does, with a token the stub issued. */
    public static void signIn(String dealerId) {
        JsonObject dealer = server.dealerById(dealerId);
        Context context = RuntimeEnvironment.getApplication();
        CGlobal.getInstance().getPersistentPreferenceEditor(context)
                .putString("PREFS_SUB_DEALER_ID", dealerId)
                .putString("PREFS_SUB_DEALER_NAME", dealer.get("name").getAsString())
                .putString("PREFS_SUB_DEALER_TOKEN", server.signIn(dealerId))
                .putString("PREFS_SUB_DEALER_STATE_ID", dealer.get("state_id").getAsString())
                .putString("PREFS_SUB_DEALER_MobileNo", dealer.get("mobile").getAsString())
                .putString("PREFS_DESIGNATION", dealer.get("designation").getAsString())
                .putString("PREFS_RESPONSIBLE_FOR_LIFTING", dealer.get("resp_for_lifting").getAsString())
                .putBoolean("PREFS_SUB_DEALER_LOGIN_STATUS", true)
                .commit();
    }

    /** Runs the main looper until the condition holds, as answers from the stub arrive there. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 s with an AssertionError.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Volley delivers answers on the main looper, so the condition can only change after
            // pending work runs.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag and returns without checking the condition again.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Volley's network threads now running: each new request queue starts four and none stop. */
    public static long requestThreads() {
        // Compare the count before and after an action: a rise means a second request queue was
        // built.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    private StubSupport() {
    }
}
