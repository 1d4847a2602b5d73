/* Part of the API server stand-in: the dispatch and Gift/POP acknowledgement paths. */
package stubserver;

final class DispatchGiftApi {
    static void register(StubServer server) {
    }

    private DispatchGiftApi() {
    }
}
