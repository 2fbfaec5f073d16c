package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubserver.StubServer.Fail;

/** Login, account, organisation, card/website, version, order status and push settings. */
final class Account {
    private Account() {}

    static void register(StubServer s) {
        Store db = s.db;
        s.on("market-cloud/user/login", r -> {
            String phone = J.s(r.body, "userId", ""), corpid = J.s(r.body, "corpid");
            List<JsonObject> hits = J.where(db.arr("users"), u -> phone.equals(J.s(u, "phone"))
                    && (corpid == null || corpid.isEmpty() || corpid.equals(J.s(u, "corpid"))));
            if (hits.size() > 1) throw new Fail(1004, "该账号属于多个企业，请选择企业");
            if (hits.isEmpty() || !J.s(hits.get(0), "password", "").equals(J.s(r.body, "password"))) throw new Fail(1001, "账号或密码错误");
            return loginEntity(db, hits.get(0));
        });
        s.on("market-cloud/user/refreshtoken", r -> { db.tokens.remove(r.token); return loginEntity(db, r.user); });
        s.on("market-cloud/user/logout", r -> { db.tokens.remove(r.token); return "ok"; });
        s.on("user/myinfo", r -> {
            JsonObject corp = db.corp(r.corpid());
            return J.o("corpLogo", J.s(corp, "corpLogo", ""), "is_leader", J.b(r.user, "isLeader", false),
                    "visitingLogoUrl", J.s(corp, "visitingLogoUrl", ""));
        });
        s.on("systemManager/staff/compare/password", r -> J.s(r.user, "password", "").equals(J.s(r.body, "password")));
        s.on("systemManager/staff/setpassword", r -> {
            String p = J.s(r.body, "password", "");
            if (p.isEmpty()) throw new Fail(1, "密码不能为空");
            r.user.addProperty("password", p);
            return "ok";
        });
        s.on("applet/config", r -> {
            JsonObject c = J.obj(db.corp(r.corpid()), "shareConfig");
            JsonObject out = c == null ? new JsonObject() : c.deepCopy();
            out.addProperty("corpid", r.corpid());
            return out;
        });
        s.on("market-cloud/version/getVersion", r -> {
            JsonObject v = J.obj(db.root, "version");
            JsonObject out = v == null ? new JsonObject() : v.deepCopy();
            out.addProperty("corpid", r.corpid());
            return out;
        });
        s.on("market-cloud/corp-order/status", r -> {
            JsonObject corp = db.corp(r.corpid());
            long end = J.parse(J.s(corp, "expiresAt")), now = Store.now();
            return J.o("expired", Store.expired(corp), "expiredAt", J.time(end), "expireMs", Math.max(0, end - now),
                    "mode", J.s(corp, "mode", "purchase"), "serverTime", J.time(now));
        });
        s.on("market-cloud/getVisitingLogo", r -> J.s(db.corp(r.arg("corpid")), "visitingLogoUrl", ""));

        // organisation
        s.on("dept/topDept", r -> dept(db, root(db, r)));
        s.on("dept/author/list/app", r -> List.of(dept(db, root(db, r))));
        s.on("dept/author/is_change", r -> false);
        s.on("user/department", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : depts(db, r.corpid())) {
                long id = J.l(d, "id", 0);
                boolean own = J.b(r.user, "isLeader", false) && inside(db, id, J.l(r.user, "departmentId", 0));
                out.add(J.o("id", id, "name", J.s(d, "name"), "parentId", J.l(d, "parentId", 0),
                        "hasChild", J.objs(db.arr("departments")).stream().anyMatch(x -> J.l(x, "parentId", -1) == id), "hasAuthority", own));
            }
            return out;
        });

        // business card and website
        s.on("market-cloud/business-card/get", r -> {
            long sid = J.l(r.body, "id", r.salesId());
            JsonObject card = J.find(db.arr("cards"), "salesId", String.valueOf(sid));
            if (card == null) throw new Fail(3008, "名片不存在");
            JsonObject corp = db.corp(J.s(db.user(sid), "corpid", r.corpid()));
            JsonObject out = card.deepCopy();
            out.addProperty("cropLogo", J.s(corp, "corpLogo", ""));
            out.addProperty("cropName", J.s(corp, "corpName", ""));
            return out;
        });
        s.on("market-cloud/business-card/save", r -> {
            long sid = J.l(r.body, "salesId", r.salesId());
            JsonObject card = r.body.deepCopy();
            card.addProperty("salesId", sid);
            JsonObject old = J.find(db.arr("cards"), "salesId", String.valueOf(sid));
            card.addProperty("id", old != null ? J.s(old, "id") : db.newId());
            J.remove(db.arr("cards"), "salesId", String.valueOf(sid));
            db.arr("cards").add(card);
            return J.s(card, "id");
        });
        s.on("market-cloud/corp-website/public-view", r -> {
            JsonObject site = J.obj(db.corp(J.s(r.body, "corpid", r.corpid())), "website");
            if (site == null) throw new Fail(3009, "官网不存在");
            return J.o("salesId", r.salesId(), "id", J.s(site, "id"), "snapshotId", J.s(site, "id") + "-" + r.salesId(),
                    "content", J.obj(site, "content"));
        });

        // push
        s.on("push/device", r -> { r.user.addProperty("deviceNum", J.s(r.body, "deviceNum", "")); return "ok"; });
        s.on("push/msg_derail/list", r -> pushList(db, r));
        s.on("push/msg_derail", r -> {
            JsonObject onoff = J.obj(r.body, "onoff");
            if (onoff != null) for (Map.Entry<String, JsonElement> e : onoff.entrySet()) {
                JsonObject row = null;
                for (JsonObject p : J.objs(db.arr("push")))
                    if (J.l(p, "salesId", 0) == r.salesId() && e.getKey().equals(J.s(p, "pushType"))) row = p;
                if (row == null) { row = J.o("salesId", r.salesId(), "pushType", Integer.parseInt(e.getKey())); db.arr("push").add(row); }
                row.addProperty("status", e.getValue().getAsBoolean());
            }
            return pushList(db, r);
        });
        s.on("market-cloud/collectPushData", r -> { db.arr("pushReceipts").add(r.body); return "ok"; });
        s.on("19/marketcloud/words/wordsList", r -> db.arr("words"));
        s.on("19/marketcloud/words/wordsDetail", r -> {
            JsonObject w = J.find(db.arr("words"), "id", r.arg("id"));
            return w == null ? new JsonArray() : J.a(w, "items");
        });
    }

    /** A new token for the user, with the account fields the app saves after login. */
    private static JsonObject loginEntity(Store db, JsonObject u) {
        JsonObject corp = db.corp(J.s(u, "corpid"));
        String token = db.login(u);
        return J.o("token", token, "refreshtoken", token, "salesId", J.l(u, "salesId", 0), "corpid", J.s(u, "corpid"),
                "corpName", J.s(corp, "corpName", ""), "corpLogo", J.s(corp, "corpLogo", ""),
                "is_leader", J.b(u, "isLeader", false) ? "1" : "0", "name", J.s(u, "name", ""),
                "avatar", J.s(u, "avatar", ""), "visitingLogoUrl", J.s(corp, "visitingLogoUrl", ""));
    }

    private static List<JsonObject> pushList(Store db, StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : J.objs(db.arr("push")))
            if (J.l(p, "salesId", 0) == r.salesId())
                out.add(J.o("corpid", r.corpid(), "saleId", r.salesId(), "saleid", r.salesId(),
                        "pushType", J.i(p, "pushType", 0), "status", J.b(p, "status", true)));
        return out;
    }

    private static List<JsonObject> depts(Store db, String corpid) {
        return J.where(db.arr("departments"), d -> corpid.equals(J.s(d, "corpid")));
    }

    private static JsonObject root(Store db, StubServer.Req r) throws Fail {
        for (JsonObject d : depts(db, r.corpid())) if (J.l(d, "parentId", 0) == 0) return d;
        throw new Fail(1, "no department");
    }

    /** Whether dept is at or below top. */
    static boolean inside(Store db, long dept, long top) {
        for (int guard = 0; guard < 50 && dept != 0; guard++) {
            if (dept == top) return true;
            JsonObject d = J.find(db.arr("departments"), "id", String.valueOf(dept));
            dept = d == null ? 0 : J.l(d, "parentId", 0);
        }
        return false;
    }

    static JsonObject member(JsonObject u) {
        long sid = J.l(u, "salesId", 0);
        return J.o("id", sid, "salesId", sid, "userId", String.valueOf(sid), "corpid", J.s(u, "corpid"), "name", J.s(u, "name", ""),
                "avatar", J.s(u, "avatar", ""), "departmentId", J.l(u, "departmentId", 0), "position", J.s(u, "position", ""),
                "mobile", J.s(u, "phone", ""), "isLeader", J.b(u, "isLeader", false), "deleted", 0);
    }

    /** A department with its users and, recursively, its children. */
    private static JsonObject dept(Store db, JsonObject d) {
        long id = J.l(d, "id", 0);
        List<JsonObject> kids = new ArrayList<>(), users = new ArrayList<>();
        for (JsonObject x : J.objs(db.arr("departments"))) if (J.l(x, "parentId", -1) == id) kids.add(dept(db, x));
        for (JsonObject u : J.objs(db.arr("users"))) if (J.l(u, "departmentId", 0) == id) users.add(member(u));
        StringBuilder ids = new StringBuilder(); // the members of the department and those under it, as "1001;1002;"
        for (JsonObject u : users) ids.append(J.l(u, "id", 0)).append(';');
        for (JsonObject k : kids) ids.append(J.s(k, "memberIds"));
        return J.o("memberIds", ids.toString(), "memberCount", ids.toString().split(";", -1).length - 1,
                "id", id, "corpid", J.s(d, "corpid"), "name", J.s(d, "name", ""), "parent_id", J.l(d, "parentId", 0),
                "level", J.s(d, "level", ""), "order", J.i(d, "order", 0), "deleted", 0, "has_auth", 1,
                "hasChild", !kids.isEmpty(), "children", kids, "users", users);
    }
}
