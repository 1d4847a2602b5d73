/* Part of the API server stand-in: the own order and delivery address paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderApi {
    private static final String[] STATUS = {"Pending", "Approved", "Rejected", "Dispatched", "Received"};
    private static final String[] ADDRESS_FIELDS = {"address_type", "address_line1", "address_line2", "city", "pin", "state_id", "district_id"};

    static void register(StubServer server) {
        server.forDealer("order_list.php", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement row : StubServer.rowsOf(rows(server, "orders"), call.dealer)) {
                JsonObject order = row.getAsJsonObject().deepCopy();
                order.remove("dealer_id");
                order.addProperty("orderStatus", STATUS[order.get("approvalStatus").getAsInt()]);
                order.addProperty("totalQuantity", total(order, "orderQty"));
                order.addProperty("totalDealerQuantity", total(order, "dealerquantity"));
                order.addProperty("name", call.dealer.get("name").getAsString());
                order.addProperty("contactNo", call.dealer.get("mobile").getAsString());
                details.add(order);
            }
            return list(details);
        });
        server.forDealer("delete_order.php", call -> {
            JsonObject order = StubServer.find(StubServer.rowsOf(rows(server, "orders"), call.dealer), "orderId", call.param("order_id"));
            if (order == null || !order.get("approvalStatus").getAsString().equals("0")) {
                return StubServer.status(0, "Only a pending order can be deleted");
            }
            rows(server, "orders").remove(order);
            return StubServer.status(1, "Order deleted");
        });
        // The app's multipart receive call (ApiConfig.dealerReceives_blankUpload) carries no
        // token: the order id alone names the order.
        server.open("approve_receive_order.php", call -> {
            JsonObject order = StubServer.find(rows(server, "orders"), "orderId", call.param("order_id"));
            if (order == null || !order.get("approvalStatus").getAsString().equals("3")) {
                return StubServer.status(0, "Only a dispatched order can be received");
            }
            order.addProperty("approvalStatus", "4");
            return StubServer.status(1, "Order received");
        });
        server.forDealer("dealer_pricing_V1.php", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement row : rows(server, "product_groups")) {
                JsonObject group = row.getAsJsonObject().deepCopy();
                for (JsonElement product : group.getAsJsonArray("product_list")) {
                    product.getAsJsonObject().addProperty("quantity", "");
                    product.getAsJsonObject().addProperty("product_group", group.get("productGroup").getAsString());
                    product.getAsJsonObject().addProperty("pri_type", group.get("pri_type").getAsString());
                }
                details.add(group);
            }
            return list(details);
        });
        server.forDealer("add_order_v1.php", call -> {
            JsonObject address = StubServer.find(StubServer.rowsOf(rows(server, "addresses"), call.dealer), "address_id", call.param("address_id"));
            if (address == null) {
                return StubServer.status(0, "Please select a delivery address");
            }
            JsonArray lines = new JsonArray();
            List<String> groups = new ArrayList<>();
            for (JsonElement typed : JsonParser.parseString(call.param("product_details")).getAsJsonArray()) {
                String code = typed.getAsJsonObject().get("productCode").getAsString();
                String quantity = typed.getAsJsonObject().get("quantity").getAsString();
                for (JsonElement group : rows(server, "product_groups")) {
                    JsonObject product = StubServer.find(group.getAsJsonObject().getAsJsonArray("product_list"), "productCode", code);
                    if (product != null && Double.parseDouble(quantity) > 0) {
                        JsonObject line = new JsonObject();
                        line.addProperty("matName", product.get("productName").getAsString());
                        line.addProperty("orderQty", quantity);
                        line.addProperty("dealerquantity", "");
                        lines.add(line);
                        String name = group.getAsJsonObject().get("productGroup").getAsString();
                        if (!groups.contains(name)) {
                            groups.add(name);
                        }
                    }
                }
            }
            if (lines.size() == 0) {
                return StubServer.status(0, "Please enter the order quantity");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderId", String.valueOf(StubServer.nextId(rows(server, "orders"), "orderId")));
            order.addProperty("dealer_id", call.dealer.get("id").getAsString());
            order.addProperty("orderDate", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
            order.addProperty("approvalStatus", "0");
            order.addProperty("materialType", String.join(", ", groups));
            order.addProperty("alternateContactNo", "");
            order.addProperty("deliveryAddress", addressText(server, address));
            order.add("orderDetails", lines);
            rows(server, "orders").add(order);
            return StubServer.status(1, "Order placed successfully");
        });
        server.forDealer("order_delivery_addr_list.php", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement row : StubServer.rowsOf(rows(server, "addresses"), call.dealer)) {
                JsonObject address = row.getAsJsonObject().deepCopy();
                address.remove("dealer_id");
                address.addProperty("state_name", stateName(server, address));
                address.addProperty("district_title", districtTitle(server, address));
                details.add(address);
            }
            return list(details);
        });
        server.forDealer("add_delivery_address.php", call -> {
            if (!placeKnown(server, call)) {
                return StubServer.status(0, "Please select a state and a district");
            }
            JsonObject address = new JsonObject();
            address.addProperty("address_id", String.valueOf(StubServer.nextId(rows(server, "addresses"), "address_id")));
            address.addProperty("dealer_id", call.dealer.get("id").getAsString());
            for (String field : ADDRESS_FIELDS) {
                address.addProperty(field, call.param(field));
            }
            rows(server, "addresses").add(address);
            return StubServer.status(1, "Address added successfully");
        });
        server.forDealer("update_delivery_address.php", call -> {
            JsonObject address = StubServer.find(StubServer.rowsOf(rows(server, "addresses"), call.dealer), "address_id", call.param("address_id"));
            if (address == null || !placeKnown(server, call)) {
                return StubServer.status(0, "Address not updated");
            }
            for (String field : ADDRESS_FIELDS) {
                address.addProperty(field, call.param(field));
            }
            return StubServer.status(1, "Address updated successfully");
        });
        server.forDealer("delete_delivery_address.php", call -> {
            JsonObject address = StubServer.find(StubServer.rowsOf(rows(server, "addresses"), call.dealer), "address_id", call.param("address_id"));
            if (address == null) {
                return StubServer.status(0, "Address not found");
            }
            rows(server, "addresses").remove(address);
            return StubServer.status(1, "Address deleted successfully");
        });
        server.forDealer("state_list.php", call -> list(rows(server, "states")));
        server.forDealer("district_list.php", call -> {
            JsonArray details = new JsonArray();
            for (JsonElement row : rows(server, "districts")) {
                if (row.getAsJsonObject().get("state_id").getAsString().equals(call.param("state_id"))) {
                    JsonObject district = new JsonObject();
                    district.add("district_id", row.getAsJsonObject().get("district_id"));
                    district.add("district_title", row.getAsJsonObject().get("district_title"));
                    details.add(district);
                }
            }
            return details.size() == 0 ? StubServer.status(0, "No district found") : list(details);
        });
    }

    private static JsonArray rows(StubServer server, String name) {
        return server.section("orders").getAsJsonArray(name);
    }

    private static JsonObject list(JsonArray details) {
        JsonObject answer = StubServer.status(1, "Success");
        answer.add("details", details);
        return answer;
    }

    /** The sum of one quantity over the order's lines, an empty quantity counting as 0. */
    private static String total(JsonObject order, String key) {
        double sum = 0;
        for (JsonElement line : order.getAsJsonArray("orderDetails")) {
            String quantity = line.getAsJsonObject().get(key).getAsString();
            sum += quantity.isEmpty() ? 0 : Double.parseDouble(quantity);
        }
        return String.format(Locale.US, "%.2f", sum);
    }

    private static boolean placeKnown(StubServer server, StubServer.Call call) {
        JsonObject district = StubServer.find(rows(server, "districts"), "district_id", call.param("district_id"));
        return district != null && district.get("state_id").getAsString().equals(call.param("state_id"));
    }

    private static String stateName(StubServer server, JsonObject address) {
        return StubServer.find(rows(server, "states"), "state_id", address.get("state_id").getAsString()).get("state_name").getAsString();
    }

    private static String districtTitle(StubServer server, JsonObject address) {
        return StubServer.find(rows(server, "districts"), "district_id", address.get("district_id").getAsString()).get("district_title").getAsString();
    }

    /** The address as the app writes it out: lines, city, district, state and PIN. */
    private static String addressText(StubServer server, JsonObject address) {
        return address.get("address_line1").getAsString() + ", " + address.get("address_line2").getAsString() + ", "
                + address.get("city").getAsString() + ", " + districtTitle(server, address) + ", "
                + stateName(server, address) + " - " + address.get("pin").getAsString();
    }

    private OrderApi() {
    }
}
