/* Part of the API server stand-in: the dashboard, profile and notification paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class DashboardApi {
    private static final String[] PROFILE_KEYS = {"account_type_id", "account_title", "pan_no", "gst_no",
            "trade_lic", "district_id", "district_name", "state_name", "pin_no", "city"};
    private static final String[] NOTIFICATION_KEYS = {"id", "title", "detail", "dateandtime", "read_count",
            "priority", "type", "url", "item_id"};

    static void register(StubServer server) {
        server.forDealer("profile_info.php", call -> {
            JsonObject profile = StubServer.find(server.section("dashboard").getAsJsonArray("profiles"),
                    "dealer_id", call.dealer.get("id").getAsString());
            if (profile == null) {
                return StubServer.status(0, "Profile not found");
            }
            JsonObject answer = StubServer.status(1, "Profile details");
            answer.addProperty("#serviceName", call.param("#serviceName"));
            answer.addProperty("dealer_name", call.dealer.get("name").getAsString());
            answer.addProperty("dealer_id", call.dealer.get("id").getAsString());
            answer.addProperty("mobno", call.dealer.get("mobile").getAsString());
            answer.addProperty("sapid", call.dealer.get("sap_id").getAsString());
            answer.addProperty("state_id", call.dealer.get("state_id").getAsString());
            for (String key : PROFILE_KEYS) {
                answer.add(key, profile.get(key));
            }
            answer.addProperty("store_image", server.imageUrl(profile.get("store_image").getAsString()));
            answer.addProperty("profile_image", server.imageUrl(call.dealer.get("image").getAsString()));
            return answer;
        });
        server.forDealer("subdealer_homepage_banner.php", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement row : server.section("dashboard").getAsJsonArray("banners")) {
                JsonObject banner = row.getAsJsonObject().deepCopy();
                banner.addProperty("banner_image", server.imageUrl(banner.get("banner_image").getAsString()));
                details.add(banner);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", 1);
            answer.add("details", details);
            return answer;
        });
        server.forDealer("notification_list.php", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement row : StubServer.rowsOf(server.section("dashboard").getAsJsonArray("notifications"), call.dealer)) {
                JsonObject notification = new JsonObject();
                for (String key : NOTIFICATION_KEYS) {
                    notification.add(key, row.getAsJsonObject().get(key));
                }
                details.add(notification);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("#serviceName", call.param("#serviceName"));
            answer.addProperty("status", 1);
            answer.add("details", details);
            return answer;
        });
        // NotificationAdapter sends no token with this call, so the id alone names the notification.
        server.open("notification_read.php", call -> {
            JsonObject notification = StubServer.find(server.section("dashboard").getAsJsonArray("notifications"),
                    "id", call.param("id"));
            if (notification == null) {
                return StubServer.status(0, "No such notification");
            }
            notification.addProperty("read_count", String.valueOf(notification.get("read_count").getAsInt() + 1));
            return StubServer.status(1, "Notification read");
        });
    }

    private DashboardApi() {
    }
}
