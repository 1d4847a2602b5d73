/* Part of the API server stand-in: the tagged project, lifting and lifting approval paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;

final class LiftingApi {
    /** Project keys the lifting history repeats from the lifting's project. */
    private static final String[] PROJECT_KEYS = {"projectId", "date", "projectName", "mobNo", "district", "state",
            "steelRequired", "latitude", "longitude", "address", "sitetype", "projecttype", "totalLift", "totalApprove",
            "dealer_name"};
    /** Lifting keys the history answers as they are stored. */
    private static final String[] LIFTING_KEYS = {"lifting_row_id", "lift_date", "lift_qty", "question", "mason", "eng",
            "petty", "emp", "emp_approval_status", "ho_approval_status", "emp_approval_mason", "emp_approval_engg",
            "emp_approval_petty", "emp_approval_emp", "ho_approval_mason", "ho_approval_engg", "ho_approval_petty",
            "ho_approval_emp", "ho_approval_date"};

    static void register(StubServer server) {
        server.forDealer("projectlist_V2.php", call -> {
            JsonArray projects = StubServer.rowsOf(server.section("lifting").getAsJsonArray("projects"), call.dealer);
            JsonObject answer = projects.size() == 0
                    ? StubServer.status(0, "You are not tagged with any IHB project")
                    : StubServer.status(1, "Project list");
            answer.addProperty("resp_for_lifting", call.dealer.get("resp_for_lifting").getAsString());
            answer.add("details", projects);
            return answer;
        });
        server.forDealer("addlifting_v2.php", call -> {
            JsonObject project = StubServer.find(server.section("lifting").getAsJsonArray("projects"), "projectId", call.param("project_id"));
            if (project == null) {
                return StubServer.status(0, "No such project");
            }
            // Worked out first, so a quantity that is not a number stores nothing.
            String totalLift = new BigDecimal(project.get("totalLift").getAsString())
                    .add(new BigDecimal(call.param("liftQty"))).stripTrailingZeros().toPlainString();
            JsonArray liftings = server.section("lifting").getAsJsonArray("liftings");
            JsonObject lifting = new JsonObject();
            lifting.addProperty("lifting_row_id", String.valueOf(StubServer.nextId(liftings, "lifting_row_id")));
            lifting.addProperty("dealer_id", call.dealer.get("id").getAsString());
            lifting.addProperty("projectId", call.param("project_id"));
            lifting.addProperty("order_id", call.param("order_id"));
            lifting.addProperty("lift_date", Instant.ofEpochSecond(Long.parseLong(call.param("postTime")))
                    .atZone(ZoneId.systemDefault()).toLocalDate().toString());
            lifting.addProperty("lift_qty", call.param("liftQty"));
            lifting.addProperty("next_lifting_date", call.param("nextLiftingDate"));
            lifting.addProperty("next_lifting_qty", call.param("nextLiftingQty"));
            lifting.addProperty("mason", credited(call, project, "mason"));
            lifting.addProperty("eng", credited(call, project, "eng"));
            lifting.addProperty("petty", credited(call, project, "petty"));
            lifting.addProperty("emp", credited(call, project, "emp"));
            lifting.addProperty("question", "");
            for (String key : new String[]{"emp_approval_status", "ho_approval_status", "emp_approval_mason",
                    "emp_approval_engg", "emp_approval_petty", "emp_approval_emp", "ho_approval_mason",
                    "ho_approval_engg", "ho_approval_petty", "ho_approval_emp"}) {
                lifting.addProperty(key, "0");
            }
            lifting.addProperty("ho_approval_date", "");
            liftings.add(lifting);
            project.addProperty("totalLift", totalLift);
            return StubServer.status(1, "Lifting added successfully, waiting for approval");
        });
        server.forDealer("projectforapproval_v2.php", call -> {
            JsonArray projects = server.section("lifting").getAsJsonArray("projects");
            JsonArray details = new JsonArray();
            for (JsonElement row : StubServer.rowsOf(server.section("lifting").getAsJsonArray("liftings"), call.dealer)) {
                JsonObject lifting = row.getAsJsonObject();
                JsonObject project = StubServer.find(projects, "projectId", lifting.get("projectId").getAsString());
                JsonObject detail = new JsonObject();
                for (String key : PROJECT_KEYS) {
                    detail.add(key, project.get(key));
                }
                for (String key : LIFTING_KEYS) {
                    detail.add(key, lifting.get(key));
                }
                details.add(detail);
            }
            JsonObject answer = StubServer.status(1, "Lifting list");
            answer.add("details", details);
            return answer;
        });
    }

    /** The project's influencer under key, when the dealer answered yes for him; else "". */
    private static String credited(StubServer.Call call, JsonObject project, String key) {
        return "true".equals(call.param(key)) ? project.get(key).getAsString() : "";
    }

    private LiftingApi() {
    }
}
