/* Part of the API server stand-in: the own order and delivery address paths. */
package stubserver;

final class OrderApi {
    static void register(StubServer server) {
    }

    private OrderApi() {
    }
}
