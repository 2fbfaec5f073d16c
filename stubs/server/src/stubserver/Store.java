package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The server's state: the seed file's tree (mutated in place) plus tokens, uploads and short links. */
final class Store {
    static final class Upload {
        final byte[] bytes; final String type, name;
        Upload(byte[] bytes, String type, String name) { this.bytes = bytes; this.type = type; this.name = name; }
    }

    final JsonObject root;
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    private final List<String> shortUrls = new ArrayList<>();
    private long seq = 100000;

    private Store(JsonObject root) { this.root = root; }

    /** Loads the seed; a date written {today}, {today-15} or {today+45} becomes that day, so seeded tasks suit any run, and {base} the server's base URL. */
    static Store load(Path seed, String base) throws IOException {
        Matcher m = Pattern.compile("\\{today([+-]\\d+)?}").matcher(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8).replace("{base}", base));
        StringBuffer text = new StringBuffer();
        while (m.find()) m.appendReplacement(text, J.day(J.fmt(now() + 86400000L * (m.group(1) == null ? 0 : Integer.parseInt(m.group(1))))));
        return new Store(JsonParser.parseString(m.appendTail(text).toString()).getAsJsonObject());
    }

    JsonArray arr(String k) { return J.a(root, k); }

    String newId() { return String.valueOf(++seq); }

    static long now() { return System.currentTimeMillis(); }

    JsonObject user(long salesId) { return J.find(arr("users"), "salesId", String.valueOf(salesId)); }

    JsonObject userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, J.l(user, "salesId", 0));
        return token;
    }

    JsonObject corp(String corpid) { return J.find(arr("corps"), "corpid", corpid); }

    /** The account's period ends at its expiresAt. */
    static boolean expired(JsonObject corp) {
        return corp != null && J.parse(J.s(corp, "expiresAt")) <= now();
    }

    String shortLink(String url) { shortUrls.add(url); return String.valueOf(shortUrls.size() - 1); }

    String longUrl(String index) {
        try { return shortUrls.get(Integer.parseInt(index)); } catch (RuntimeException e) { return null; }
    }

    /** The user's id plus the ids of every user in the departments below the user's own. */
    List<Long> team(JsonObject user, long deptId) {
        List<Long> depts = new ArrayList<>(List.of(deptId));
        for (int n = 0; n < depts.size(); n++) {
            long d = depts.get(n);
            for (JsonObject x : J.objs(arr("departments"))) if (J.l(x, "parentId", 0) == d) depts.add(J.l(x, "id", 0));
        }
        List<Long> ids = new ArrayList<>();
        for (JsonObject u : J.objs(arr("users")))
            if (J.s(u, "corpid", "").equals(J.s(user, "corpid")) && depts.contains(J.l(u, "departmentId", 0))) ids.add(J.l(u, "salesId", 0));
        return ids;
    }
}
