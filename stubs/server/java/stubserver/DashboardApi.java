/* Part of the API server stand-in: the dashboard, profile and notification paths. */
package stubserver;

final class DashboardApi {
    static void register(StubServer server) {
    }

    private DashboardApi() {
    }
}
