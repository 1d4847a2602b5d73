/* Part of the API server stand-in: the feedback thread path. */
package stubserver;

final class FeedbackApi {
    static void register(StubServer server) {
    }

    private FeedbackApi() {
    }
}
