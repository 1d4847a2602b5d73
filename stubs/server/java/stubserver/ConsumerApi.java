/* Part of the API server stand-in: the consumer order paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDate;

final class ConsumerApi {
    static void register(StubServer server) {
        server.forDealer("consumer_order_list.php", call -> {
            JsonArray orders = new JsonArray();
            for (JsonElement row : StubServer.rowsOf(orders(server), call.dealer)) {
                JsonObject order = row.getAsJsonObject().deepCopy();
                order.remove("dealer_id");
                orders.add(order);
            }
            JsonObject answer = StubServer.status(1, "Consumer orders");
            answer.add("order", orders);
            return answer;
        });
        // Sets the order's status and the dealer quantities of the posted product rows.
        server.forDealer("approve_consumer_order.php", call -> {
            JsonObject order = StubServer.find(StubServer.rowsOf(orders(server), call.dealer), "order_id", call.param("orderid"));
            if (order == null) {
                return StubServer.status(0, "No such consumer order");
            }
            String status = call.param("status");
            order.addProperty("tot_dealer_piece", dealerQuantities(order.getAsJsonArray("product_details"),
                    call.param("product_details"), "dealerquantity_piece"));
            order.addProperty("tot_dealer_kg", dealerQuantities(order.getAsJsonArray("other_product_details"),
                    call.param("other_product_details"), "dealerquantity_kg"));
            order.addProperty("order_status", status);
            order.addProperty("order_status_text", status.equals("1") ? "Approved" : "Rejected");
            order.addProperty("order_dealer_date", LocalDate.now().toString());
            JsonObject answer = StubServer.status(1, status.equals("1") ? "Consumer order approved" : "Consumer order rejected");
            answer.addProperty("currentStatus", Integer.parseInt(status));
            return answer;
        });
    }

    private static JsonArray orders(StubServer server) {
        return server.section("consumer").getAsJsonArray("orders");
    }

    /** Copies the posted quantities (a JSON list of product rows, or "") onto the order's rows of the same o_p_id; answers their sum. */
    private static String dealerQuantities(JsonArray rows, String posted, String key) {
        if (!posted.isEmpty()) {
            for (JsonElement sent : JsonParser.parseString(posted).getAsJsonArray()) {
                JsonObject row = StubServer.find(rows, "o_p_id", sent.getAsJsonObject().get("o_p_id").getAsString());
                if (row != null) {
                    row.addProperty(key, sent.getAsJsonObject().get(key).getAsString());
                }
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement row : rows) {
            String quantity = row.getAsJsonObject().get(key).getAsString();
            total = total.add(quantity.isEmpty() ? BigDecimal.ZERO : new BigDecimal(quantity));
        }
        return total.stripTrailingZeros().toPlainString();
    }

    private ConsumerApi() {
    }
}
