/* Part of the API server stand-in: sign-in by mobile number and OTP (the SMS gateway's stand-in prints the OTP). */
package stubserver;

import com.google.gson.JsonObject;


final class SignInApi {
    static void register(StubServer server) {
        server.open("loginotp.php", call -> {
            JsonObject dealer = StubServer.find(server.data.getAsJsonArray("dealers"), "mobile", call.param("mobno"));
            if (dealer == null) {
                return StubServer.status(0, "This mobile number is not registered");
            }
            String otp = String.valueOf(1000 + server.random.nextInt(9000));
            server.otps.put(call.param("mobno"), otp);
            System.out.println("OTP for " + call.param("mobno") + ": " + otp);
            return StubServer.status(1, "OTP sent to your mobile number");
        });
        server.open("auth_new_sub.php", call -> {
            String otp = server.otps.get(call.param("mobno"));
            if (otp == null || !otp.equals(call.param("otp"))) {
                return StubServer.status(0, "Invalid OTP");
            }
            server.otps.remove(call.param("mobno"));
            JsonObject dealer = StubServer.find(server.data.getAsJsonArray("dealers"), "mobile", call.param("mobno"));
            String token = server.signIn(dealer.get("id").getAsString());
            JsonObject answer = StubServer.status(1, "Signed in");
            answer.addProperty("#serviceName", call.param("#serviceName"));
            answer.addProperty("dealerId", dealer.get("id").getAsString());
            answer.addProperty("dealerName", dealer.get("name").getAsString());
            answer.addProperty("dealerImage", server.imageUrl(dealer.get("image").getAsString()));
            answer.addProperty("state_id", dealer.get("state_id").getAsString());
            answer.addProperty("token", token);
            answer.addProperty("designation", dealer.get("designation").getAsString());
            answer.addProperty("mobno", dealer.get("mobile").getAsString());
            answer.addProperty("resp_for_lifting", dealer.get("resp_for_lifting").getAsString());
            return answer;
        });
    }

    private SignInApi() {
    }
}
