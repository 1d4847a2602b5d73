/* Part of the API server stand-in: the home screen (pop_pi_v2) and project lifting approval paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {
    static void register(StubServer server) {
        // The home screen's check on every resume: the dealer's type and image, whether the app
        // must be updated, and the info popup shown once after sign-in.
        server.forDealer("pop_pi_v2.php", call -> {
            JsonObject home = server.section("home");
            int current = server.data.get("current_version_code").getAsInt();
            String infoImage = home.get("info_image").getAsString();
            JsonObject answer = StubServer.status(1, "Details");
            answer.addProperty("dealer_type", call.dealer.get("dealer_type").getAsString());
            answer.addProperty("dealerImage", server.imageUrl(call.dealer.get("image").getAsString()));
            answer.addProperty("needUpdate", Integer.parseInt(call.param("version_code")) < current ? 1 : 0);
            answer.addProperty("info_show", home.get("info_show").getAsBoolean());
            answer.addProperty("info_image", infoImage.isEmpty() ? "" : server.imageUrl(infoImage));
            return answer;
        });
        // Liftings on the dealer's projects waiting for the dealer's approval, with the tagged
        // influencers ("" when none is tagged in a role).
        server.forDealer("projectforapproval.php", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement element : StubServer.rowsOf(liftings(server), call.dealer)) {
                JsonObject row = element.getAsJsonObject();
                JsonObject detail = new JsonObject();
                for (String key : new String[]{"projectId", "lifting_row_id", "question",
                        "dealer_approval_status", "mason", "eng", "petty", "emp"}) {
                    detail.add(key, row.get(key));
                }
                details.add(detail);
            }
            JsonObject answer = StubServer.status(1, "Liftings for approval");
            answer.add("details", details);
            return answer;
        });
        // Approve ("1") or reject ("2") one of the dealer's liftings.
        server.forDealer("approve_lifting.php", call -> {
            JsonObject row = StubServer.find(StubServer.rowsOf(liftings(server), call.dealer),
                    "lifting_row_id", call.param("lifting_row_id"));
            if (row == null) {
                return StubServer.status(0, "No such lifting");
            }
            row.addProperty("dealer_approval_status", call.param("status"));
            return StubServer.status(1, call.param("status").equals("1") ? "Lifting approved" : "Lifting rejected");
        });
    }

    private static JsonArray liftings(StubServer server) {
        return server.section("home").getAsJsonArray("liftings_for_approval");
    }

    private HomeApi() {
    }
}
