package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stands in for the IM (RongCloud) server API's user/getToken.json: checks the App-Key/Nonce/Timestamp/Signature
 * headers, registers the user and answers {code: 200, userId, token} (that API's own shape, no envelope).
 */
final class Im {
    static final String APP_KEY = "YOUR_APP_KEY", APP_SECRET = "YOUR_APP_SECRET";

    private Im() {}

    /** The HTTP status and body for a form-encoded getToken request. */
    static Object[] token(Store db, byte[] raw, Headers h) throws Exception {
        String nonce = h.getFirst("Nonce"), time = h.getFirst("Timestamp");
        byte[] sha = MessageDigest.getInstance("SHA-1").digest((APP_SECRET + nonce + time).getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : sha) sign.append(String.format("%02x", b));
        if (!APP_KEY.equals(h.getFirst("App-Key")) || !sign.toString().equalsIgnoreCase(h.getFirst("Signature")))
            return new Object[]{401, J.o("code", 1004, "errorMessage", "Incorrect App-Key or Signature")};
        JsonObject user = new JsonObject();
        for (String kv : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) user.addProperty(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String userId = J.s(user, "userId", "");
        if (userId.isEmpty()) return new Object[]{400, J.o("code", 1002, "errorMessage", "userId is required")};
        user.addProperty("token", "im-" + db.newId() + "-" + userId);
        db.arr("imUsers").add(user);
        return new Object[]{200, J.o("code", 200, "userId", userId, "token", J.s(user, "token"))};
    }
}
