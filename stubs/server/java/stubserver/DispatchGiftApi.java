/* Part of the API server stand-in: the dispatch and Gift/POP acknowledgement paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

final class DispatchGiftApi {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    static void register(StubServer server) {
        server.forDealer("dispatchdetails.php", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement element : StubServer.rowsOf(section(server).getAsJsonArray("dispatches"), call.dealer)) {
                JsonObject row = element.getAsJsonObject();
                JsonObject dispatch = new JsonObject();
                dispatch.add("invoiceNo", row.get("invoiceNo"));
                dispatch.add("date", row.get("date"));
                dispatch.add("quantity", row.get("quantity"));
                details.add(dispatch);
            }
            JsonObject answer = StubServer.status(1, "Dispatch details");
            answer.add("details", details);
            return answer;
        });

        // Each filter left empty matches everything; the dates are an inclusive dd-MM-yyyy range.
        server.forDealer("gift_pop_ack.php", call -> {
            String type = call.param("gift_type");
            String status = call.param("gift_status");
            LocalDate start = call.param("start_date").isEmpty() ? null : LocalDate.parse(call.param("start_date"), DATE);
            LocalDate end = call.param("end_date").isEmpty() ? null : LocalDate.parse(call.param("end_date"), DATE);
            JsonArray details = new JsonArray();
            for (JsonElement element : StubServer.rowsOf(section(server).getAsJsonArray("acknowledgements"), call.dealer)) {
                JsonObject row = element.getAsJsonObject();
                LocalDate visit = LocalDate.parse(row.get("visit_date").getAsString(), DATE);
                if ((!type.isEmpty() && !hasItemOfType(row, type))
                        || (!status.isEmpty() && !row.get("ack_status").getAsString().equalsIgnoreCase(status))
                        || (start != null && visit.isBefore(start))
                        || (end != null && visit.isAfter(end))) {
                    continue;
                }
                JsonObject ack = new JsonObject();
                ack.add("ack_id", row.get("ack_id"));
                ack.add("ack_status", row.get("ack_status"));
                ack.add("emp_name", row.get("emp_name"));
                ack.add("visit_date", row.get("visit_date"));
                ack.add("item_details", row.get("item_details").deepCopy());
                details.add(ack);
            }
            JsonObject answer = StubServer.status(1, "Gift/POP acknowledgements");
            answer.add("details", details);
            return answer;
        });

        server.forDealer("gift_pop_ack_approval.php", call -> {
            JsonObject ack = StubServer.find(StubServer.rowsOf(section(server).getAsJsonArray("acknowledgements"), call.dealer),
                    "ack_id", call.param("ack_id"));
            if (ack == null) {
                return StubServer.status(0, "No such acknowledgement");
            }
            ack.addProperty("ack_status", call.param("ack_status"));
            return StubServer.status(1, "Acknowledgement " + call.param("ack_status").toLowerCase());
        });
    }

    private static JsonObject section(StubServer server) {
        return server.section("dispatch_gift");
    }

    private static boolean hasItemOfType(JsonObject ack, String type) {
        for (JsonElement item : ack.getAsJsonArray("item_details")) {
            if (item.getAsJsonObject().get("item_type").getAsString().equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    private DispatchGiftApi() {
    }
}
