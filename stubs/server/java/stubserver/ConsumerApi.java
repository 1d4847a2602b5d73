/* Part of the API server stand-in: the consumer order paths. */
package stubserver;

final class ConsumerApi {
    static void register(StubServer server) {
    }

    private ConsumerApi() {
    }
}
