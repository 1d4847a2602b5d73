/* Part of the API server stand-in: the tagged project, lifting and lifting approval paths. */
package stubserver;

final class LiftingApi {
    static void register(StubServer server) {
    }

    private LiftingApi() {
    }
}
