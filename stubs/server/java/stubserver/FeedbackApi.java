/* Part of the API server stand-in: the feedback thread path. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FeedbackApi {
    static void register(StubServer server) {
        // The messages of one of the dealer's feedbacks, oldest first as the data file holds them.
        server.forDealer("feedback_chats.php", call -> {
            JsonObject section = server.section("feedback");
            JsonObject feedback = StubServer.find(StubServer.rowsOf(section.getAsJsonArray("feedbacks"), call.dealer),
                    "feedback_id", call.param("feedback_id"));
            if (feedback == null) {
                return StubServer.status(0, "No such feedback");
            }
            JsonArray details = new JsonArray();
            for (JsonElement row : section.getAsJsonArray("chats")) {
                JsonObject chat = row.getAsJsonObject();
                if (chat.get("feedback_id").getAsString().equals(call.param("feedback_id"))) {
                    JsonObject message = new JsonObject();
                    message.add("sender", chat.get("sender"));
                    message.add("time", chat.get("time"));
                    message.add("message", chat.get("message"));
                    details.add(message);
                }
            }
            JsonObject answer = StubServer.status(1, "Feedback chats");
            answer.add("details", details);
            return answer;
        });
    }

    private FeedbackApi() {
    }
}
