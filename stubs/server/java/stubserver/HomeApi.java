/* Part of the API server stand-in: the home screen (pop_pi_v2) and project lifting approval paths. */
package stubserver;

final class HomeApi {
    static void register(StubServer server) {
    }

    private HomeApi() {
    }
}
