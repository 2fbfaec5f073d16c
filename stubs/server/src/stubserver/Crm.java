package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToLongFunction;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/** Visitor events, radar, home and team figures, customers (fields, follow records, tags, shielding). */
final class Crm {
    private Crm() {}

    static void register(StubServer s) {
        Store db = s.db;
        s.on("market-cloud/collect", r -> {
            JsonObject b = r.body;
            String union = J.s(b, "customer_union_id");
            JsonObject c = union == null || union.isEmpty() ? null : J.find(db.arr("customers"), "unionId", union);
            long sales = J.l(b, "sales_id", r.salesId());
            String content = J.s(b, "content_id", "");
            if (c == null && union != null && !union.isEmpty()) {
                Tasks.raise(db, sales, content, "newClue");
                JsonObject source = J.find(db.arr("customerFields"), "defaultFieldId", "9"); // holds the content type the visitor came from
                c = J.o("customerId", db.newId(), "unionId", union, "wechatNickname", J.s(b, "nick_name", ""), "wechatAvatar", J.s(b, "avatar", ""),
                        "gender", J.i(b, "sex", 0), "isCustomer", 0, "shield", false, "salesId", J.l(b, "sales_id", r.salesId()),
                        "createTime", J.fmt(Store.now()), "values", source == null ? new JsonObject() : J.o(J.s(source, "fieldId"), J.s(b, "content_type", "0")),
                        "tagIds", new JsonArray());
                db.arr("customers").add(c);
            }
            JsonObject ev = J.o("eventId", db.newId(), "salesId", J.l(b, "sales_id", r.salesId()), "customerId", J.s(c, "customerId", ""),
                    "snapshotId", J.s(b, "snapshot_id", ""), "contentId", J.s(b, "content_id", ""), "contentType", J.i(b, "content_type", 0),
                    "contentTitle", J.s(b, "content_title", ""), "eventType", J.i(b, "event_type", 1), "datetime", J.fmt(Store.now()),
                    "source", J.s(b, "source", ""), "sourceType", J.i(b, "source_type", 0), "sourceTitle", J.s(b, "source_title", ""),
                    "event", b.get("event"));
            db.arr("events").add(ev);
            if (c != null) Tasks.raise(db, sales, content, "visitors");
            return J.s(ev, "eventId");
        });
        s.on("market-cloud/radar/getVisitor", r -> page(db, J.where(db.arr("events"), e -> J.has(e, "customerId")
                && !J.s(e, "customerId").isEmpty() && J.l(e, "salesId", 0) == r.salesId()), r.body));
        s.on("market-cloud/home/getMainCountData", r -> {
            JsonObject mine = figures(db, r.salesId(), "", "9999");
            JsonObject o = mine.deepCopy();
            for (String k : new String[]{"pv", "newClue", "newContact"}) {
                int rank = 1;
                for (JsonObject u : J.where(db.arr("users"), u -> r.corpid().equals(J.s(u, "corpid"))))
                    if (J.l(figures(db, J.l(u, "salesId", 0), "", "9999"), k, 0) > J.l(mine, k, 0)) rank++;
                o.addProperty(k + "Ranking", rank);
            }
            return o;
        });
        s.on("market-cloud/radar/dataReport", r -> {
            JsonObject o = figures(db, r.salesId(), J.s(r.body, "startDate", ""), J.s(r.body, "endDate", "9999"));
            o.addProperty("salesId", r.salesId());
            return o;
        });
        s.on("market-cloud/radar/vistorRank", r -> {
            String from = J.s(r.body, "start", J.s(r.body, "startDate", "")), to = J.s(r.body, "end", J.s(r.body, "endDate", "9999"));
            int type = J.i(r.body, "type", 0); // the sort: 0 visits, 1 duration
            Map<String, List<JsonObject>> by = new LinkedHashMap<>();
            for (JsonObject e : events(db, r.salesId(), from, to)) by.computeIfAbsent(J.s(e, "customerId"), k -> new ArrayList<>()).add(e);
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> e : by.entrySet()) {
                JsonObject c = J.find(db.arr("customers"), "customerId", e.getKey()), st = Content.stats(e.getValue());
                out.add(J.o("avator", J.s(c, "wechatAvatar", ""), "scanTime", J.l(st, "scanTime", 0), "name", name(c), "type", J.i(c, "isCustomer", 0),
                        "pv", J.i(st, "pv", 0), "customerId", e.getKey()));
            }
            out.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, type == 1 ? "scanTime" : "pv", 0)).reversed());
            return out;
        });
        s.on("market-cloud/team/getTeamDataList", r -> {
            long dept = J.l(r.body, "departmentId", J.l(r.user, "departmentId", 0));
            int dataType = J.i(r.body, "dataType", 1);
            List<JsonObject> out = new ArrayList<>();
            for (long sid : db.team(r.user, dept)) {
                JsonObject u = db.user(sid), f = figures(db, sid, J.s(r.body, "startDate", ""), J.s(r.body, "endDate", "9999"));
                out.add(J.o("id", String.valueOf(sid), "name", J.s(u, "name", ""), "avatar", J.s(u, "avatar", ""),
                        "count", J.l(f, dataType == 2 ? "newClue" : dataType == 3 ? "newContact" : "uv", 0),
                        "dataType", dataType, "dateRegion", 0, "departmentId", dept));
            }
            out.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "count", 0)).reversed());
            for (int n = 0; n < out.size(); n++) out.get(n).addProperty("index", n + 1);
            return out;
        });
        s.on("market-cloud/team/teamDataTendency", r -> {
            long dept = J.l(r.body, "departmentId", J.l(r.user, "departmentId", 0));
            int days = J.i(r.body, "dateRegion", 1) == 2 ? 30 : 7;
            List<JsonObject> out = new ArrayList<>();
            for (int d = days - 1; d >= 0; d--) {
                String day = J.day(J.fmt(Store.now() - d * 86400000L));
                long uv = 0, clue = 0, contact = 0;
                for (long sid : db.team(r.user, dept)) {
                    JsonObject f = figures(db, sid, day, day);
                    uv += J.l(f, "uv", 0); clue += J.l(f, "newClue", 0); contact += J.l(f, "newContact", 0);
                }
                out.add(J.o("time", day, "uv", uv, "newClue", clue, "newContact", contact));
            }
            return out;
        });
        s.on("market-cloud/team/getDefaultDep", r -> J.l(r.user, "defaultDep", J.l(r.user, "departmentId", 0)));
        s.on("market-cloud/team/setDefaultDep", r -> { r.user.addProperty("defaultDep", J.l(r.body, "departmentId", 0)); return "ok"; });

        // customers
        s.on("marketCloud/customer/customerListRetrieveApp", r -> {
            List<String> sales = J.strs(r.body, "salesIds"), tags = J.strs(r.body, "tagIds");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : visible(db, r, sales)) {
                if (J.has(r.body, "isCustomer") && J.i(r.body, "isCustomer", 0) != J.i(c, "isCustomer", 0)) continue;
                if (J.b(r.body, "shield", false) != J.b(c, "shield", false)) continue;
                if (!tags.isEmpty() && J.strs(c, "tagIds").stream().noneMatch(tags::contains) || !filtered(db, c, r.body)) continue;
                // Rows sort on the field asked for (last visit by default).
                JsonObject row = row(db, c);
                String t = J.s(row, "last_follow_time".equals(J.s(r.body, "orderField")) ? "lastFollowTime" : "lastVisitTime");
                row.addProperty("orderTime", t != null ? t : J.s(c, "createTime", ""));
                out.add(row);
            }
            return byOrderTime(out, r.body);
        });
        s.on("marketCloud/customer/searchCustomerInfo", r -> {
            String key = J.s(r.body, "searchKey", "");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : visible(db, r, J.strs(r.body, "salesIds"))) {
                JsonObject row = row(db, c);
                if (J.has(r.body, "isCustomer") && J.i(r.body, "isCustomer", 0) != J.i(c, "isCustomer", 0)) continue;
                if (J.has(r.body, "shield") && J.b(r.body, "shield", false) != J.b(c, "shield", false)) continue;
                if ((J.s(row, "name") + J.s(row, "remarkMobiles", "") + J.s(row, "wechatNickname", "")).contains(key)) out.add(row);
            }
            return byOrderTime(out, r.body);
        });
        s.on("marketCloud/customer/getCustomerCountData", r -> {
            int total = 0, today = 0, week = 0, kind = J.i(r.body, "isCustomer", 1);
            String day = J.day(J.fmt(Store.now())), weekAgo = J.day(J.fmt(Store.now() - 6 * 86400000L));
            for (JsonObject c : visible(db, r, List.of()))
                if (J.i(c, "isCustomer", 0) == kind) {
                    String d = J.day(J.s(c, "createTime", ""));
                    total++;
                    if (d.equals(day)) today++;
                    if (d.compareTo(weekAgo) >= 0) week++;
                }
            return J.o("totalCnt", total, "totayCnt", today, "weekCnt", week);
        });
        s.on("marketCloud/customer/getCustomerInfo", r -> {
            // The chat screens ask by the customer's IM id (unionId), the detail screen by customerId.
            JsonObject c = J.has(r.body, "unionId") ? J.find(db.arr("customers"), "unionId", J.s(r.body, "unionId")) : customer(db, J.s(r.body, "customerId"));
            if (c == null) throw new Fail(3001, "客户不存在");
            Map<String, String> m = new LinkedHashMap<>();
            m.put("customer_id", J.s(c, "customerId"));
            m.put("wechat_nickname", J.s(c, "wechatNickname", ""));
            m.put("wechat_avatar", J.s(c, "wechatAvatar", ""));
            m.put("shield", String.valueOf(J.b(c, "shield", false)));
            m.put("is_customer", String.valueOf(J.i(c, "isCustomer", 0)));
            m.put("union_id", J.s(c, "unionId", ""));
            m.put("sales_id", J.s(c, "salesId", ""));
            JsonObject values = J.obj(c, "values");
            if (values != null) for (Map.Entry<String, JsonElement> e : values.entrySet()) m.put(e.getKey(), e.getValue().getAsString());
            return m;
        });
        s.on("marketCloud/customer/customerFieldList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : J.objs(db.arr("customerFields"))) { JsonObject o = f.deepCopy(); o.addProperty("corpid", r.corpid()); out.add(o); }
            return out;
        });
        s.on("marketCloud/customer/customerInfoUpdate", r -> {
            JsonObject c = customer(db, J.s(r.body, "customerId"));
            JsonElement v = r.body.get("fieldValue");
            String value = v == null || v.isJsonNull() ? "" : v.isJsonArray() ? String.join(",", J.strs(r.body, "fieldValue")) : v.getAsString();
            if (c.getAsJsonObject("values") == null) c.add("values", new JsonObject());
            c.getAsJsonObject("values").addProperty(J.s(r.body, "fieldId", ""), value);
            follow(db, r, c, 2, J.s(r.body, "followContent", ""));
            return "ok";
        });
        s.on("marketCloud/customer/getCustomerStat", r -> {
            JsonObject st = Content.stats(J.where(db.arr("events"), e -> J.s(r.body, "customerId", "").equals(J.s(e, "customerId"))));
            return J.o("pv", J.i(st, "pv", 0), "scanTime", J.l(st, "scanTime", 0), "forward", J.i(st, "forward", 0));
        });
        s.on("marketCloud/customer/getFollowStatus", r -> {
            String cid = J.s(r.body, "customerId", "");
            int type = J.i(r.body, "followType", 1);
            List<JsonObject> fs = J.where(db.arr("follows"), f -> cid.equals(J.s(f, "customerId")) && J.i(f, "followType", 1) == type);
            fs.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "id", 0)).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : after(fs, "id", J.s(r.body, "id"), J.i(r.body, "pageSize", 20)))
                out.add(J.o("id", J.s(f, "id"), "salesId", J.l(f, "salesId", 0), "createTime", J.s(f, "createTime"), "content", J.s(f, "content", ""),
                        "authorName", J.s(db.user(J.l(f, "salesId", 0)), "name", "")));
            return out;
        });
        s.on("marketCloud/customer/addCustomerFollow", r -> {
            JsonObject c = customer(db, J.s(r.body, "customerId"));
            return J.s(follow(db, r, c, J.i(r.body, "followType", 1), J.s(r.body, "content", "")), "id");
        });
        s.on("marketCloud/customer/delFollowStatus", r -> {
            if (!J.remove(db.arr("follows"), "id", J.s(r.body, "id"))) throw new Fail(3001, "跟进记录不存在");
            return "ok";
        });
        s.on("marketCloud/customer/getVisitDetailByCustomerId", r ->
                page(db, J.where(db.arr("events"), e -> J.s(r.body, "customerId", "").equals(J.s(e, "customerId"))), r.body));
        s.on("marketCloud/customer/changeCustomer", r -> {
            JsonObject c = customer(db, J.s(r.body, "customerId"));
            String phone = J.s(r.body, "phoneNumber", "");
            if (!phone.matches("1\\d{10}")) throw new Fail(4003, "手机号格式不正确");
            for (JsonObject o : J.objs(db.arr("customers")))
                if (o != c && J.i(o, "isCustomer", 0) == 1 && phone.equals(J.s(J.obj(o, "values"), "1")))
                    throw new Fail(4004, "该手机号已是客户", J.s(o, "customerId"));
            c.addProperty("isCustomer", 1);
            if (c.getAsJsonObject("values") == null) c.add("values", new JsonObject());
            c.getAsJsonObject("values").addProperty("1", phone);
            return J.s(c, "customerId");
        });
        s.on("marketCloud/customer/unionIdToCustomerId", r -> {
            JsonObject c = J.find(db.arr("customers"), "unionId", J.s(r.body, "unionId"));
            if (c == null) throw new Fail(3001, "客户不存在");
            return J.s(c, "customerId");
        });
        s.on("marketCloud/customerTag/getCustomerTagAllSecond", r -> db.arr("customerTags"));
        s.on("marketCloud/customerTag/getCustomerTag", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : J.strs(customer(db, J.s(r.body, "customerId")), "tagIds"))
                for (JsonObject p : J.objs(db.arr("customerTags")))
                    for (JsonObject t : J.objs(J.a(p, "childrenTag")))
                        if (id.equals(J.s(t, "tagId")))
                            out.add(J.o("ptagId", J.s(p, "tagId"), "ptagName", J.s(p, "name"), "tagId", id, "tagName", J.s(t, "name")));
            return out;
        });
        s.on("marketCloud/customerTag/addCustomerTag", r -> {
            JsonObject c = customer(db, J.s(r.body, "customerId"));
            Set<String> ids = new HashSet<>(J.strs(c, "tagIds"));
            ids.addAll(J.strs(r.body, "tagIds"));
            c.add("tagIds", J.t(ids));
            follow(db, r, c, 2, J.s(r.body, "followContent", ""));
            return "ok";
        });
        s.on("marketCloud/customerTag/DelCustomerTag", r -> {
            JsonObject c = customer(db, J.s(r.body, "customerId"));
            Set<String> ids = new HashSet<>(J.strs(c, "tagIds"));
            ids.removeAll(J.strs(r.body, "tagIds"));
            c.add("tagIds", J.t(ids));
            follow(db, r, c, 2, J.s(r.body, "followContent", ""));
            return "ok";
        });
        s.on("marketCloud/customerTag/getSmartContentTag", r -> {
            Map<String, JsonObject> by = new LinkedHashMap<>();
            for (JsonObject e : J.where(db.arr("events"), e -> J.s(r.body, "customerId", "").equals(J.s(e, "customerId")))) {
                JsonObject rec = null;
                for (Map.Entry<String, String> t : Content.TYPES.entrySet())
                    if (t.getValue().equals(J.s(e, "contentType"))) rec = J.find(Content.coll(db, t.getKey()), "id", J.s(e, "contentId"));
                if (rec == null) continue;
                for (JsonObject t : J.objs(J.a(rec, "tags"))) {
                    JsonObject l = by.computeIfAbsent(J.s(t, "id"), k -> J.o("tagId", k, "tagName", J.s(t, "label", ""), "pv", 0, "scanTime", 0,
                            "totalScore", 0, "forward", 0, "ptagId", "", "ptagName", ""));
                    boolean fw = J.i(e, "eventType", 1) == 2;
                    l.addProperty(fw ? "forward" : "pv", J.i(l, fw ? "forward" : "pv", 0) + 1);
                    l.addProperty("scanTime", J.l(l, "scanTime", 0) + J.l(e, "scanTime", 0));
                    l.addProperty("totalScore", J.i(l, "pv", 0) + 2 * J.i(l, "forward", 0));
                }
            }
            return by.values();
        });
        s.on("marketCloud/customerTag/getBehindTagAll", r -> db.arr("behaviorTags"));
        s.on("marketCloud/customer/customerShieldListRetrieveApp", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : visible(db, r, List.of()))
                if (J.b(c, "shield", false)) {
                    JsonObject row = row(db, c);
                    out.add(J.o("contentType", J.i(row, "contentType", 0), "customerId", J.l(c, "customerId", 0), "forward", J.i(row, "forward", 0),
                            "gender", J.i(c, "gender", 0), "lastVisitTime", J.s(row, "lastVisitTime"), "pv", J.i(row, "pv", 0),
                            "salesId", J.l(c, "salesId", 0), "scanTime", J.l(row, "scanTime", 0), "wechatAvatar", J.s(c, "wechatAvatar", ""),
                            "wechatNickname", J.s(c, "wechatNickname", ""), "isCustomer", J.i(c, "isCustomer", 0), "unionId", J.s(c, "unionId", "")));
                }
            int size = Math.max(1, J.i(r.body, "pageSize", 20)), no = Math.max(1, J.i(r.body, "currentPage", 1));
            return out.subList(Math.min(out.size(), (no - 1) * size), Math.min(out.size(), no * size));
        });
        s.on("push/customer_sheild", r -> {
            for (String u : J.strs(r.body, "addShieldUnionIds")) shield(db, u, true);
            for (String u : J.strs(r.body, "cancelShieldUnionIds")) shield(db, u, false);
            return "ok";
        });
    }

    /** The filter's other conditions (FilterParams): content labels, behaviour options, last visit, forms and field values. */
    private static boolean filtered(Store db, JsonObject c, JsonObject f) {
        String cid = J.s(c, "customerId");
        List<JsonObject> evs = J.where(db.arr("events"), e -> cid.equals(J.s(e, "customerId")));
        JsonObject st = Content.stats(evs);
        String last = evs.stream().map(e -> J.s(e, "datetime", "")).max(String::compareTo).orElse("");
        List<String> con = J.strs(f, "conTagIds");
        if (!con.isEmpty() && evs.stream().noneMatch(e -> contentTags(db, e).stream().anyMatch(con::contains))) return false;
        // Behaviour options of one kind (1 visits, 2 forwards, 3 seconds read, 4 days since the last visit) are alternatives.
        Map<Integer, Boolean> kinds = new HashMap<>();
        for (String id : J.strs(f, "behTagIds")) {
            JsonObject t = J.find(db.arr("behaviorTags"), "tagId", id);
            int kind = J.i(t, "type", 0);
            long v = kind == 1 ? J.l(st, "pv", 0) : kind == 2 ? J.l(st, "forward", 0) : kind == 3 ? J.l(st, "scanTime", 0)
                    : last.isEmpty() ? Long.MAX_VALUE : (Store.now() - J.parse(last)) / 86400000L;
            kinds.merge(kind, v >= J.l(t, "min", 0) && v <= J.l(t, "max", Long.MAX_VALUE), Boolean::logicalOr);
        }
        JsonObject lastTime = J.obj(f, "behLastTime");
        if (kinds.containsValue(false) || lastTime != null && !within(last, J.s(lastTime, "start", ""), J.s(lastTime, "end", ""))) return false;
        if (J.b(f, "form", false) && evs.stream().noneMatch(e -> J.i(e, "eventType", 1) == 4)) return false;
        for (JsonObject cond : J.objs(J.a(f, "conditions"))) {
            String v = J.s(J.obj(c, "values"), J.s(cond, "key"), "");
            JsonElement want = cond.get("value");
            List<String> chosen = Arrays.asList(v.split(","));
            if (want == null || want.isJsonNull()) continue;
            boolean ok = want.isJsonObject() ? within(v, J.s(want.getAsJsonObject(), "start", ""), J.s(want.getAsJsonObject(), "end", ""))
                    : want.isJsonArray() ? J.strs(cond, "value").stream().anyMatch(chosen::contains)
                    : J.i(cond, "type", 1) == 2 ? chosen.contains(want.getAsString()) : v.contains(want.getAsString());
            if (!ok) return false;
        }
        return true;
    }

    /** Whether time or date v lies in [from, to] (a blank end is open; to counts to its own precision). */
    private static boolean within(String v, String from, String to) {
        return !v.isEmpty() && v.compareTo(from) >= 0 && (to.isEmpty() || v.substring(0, Math.min(v.length(), to.length())).compareTo(to) <= 0);
    }

    /** The content tags of what an event opened. */
    private static List<String> contentTags(Store db, JsonObject e) {
        for (Map.Entry<String, String> t : Content.TYPES.entrySet())
            if (t.getValue().equals(J.s(e, "contentType"))) return J.strs(J.find(Content.coll(db, t.getKey()), "id", J.s(e, "contentId")), "tags");
        return List.of();
    }

    private static void shield(Store db, String key, boolean on) {
        for (JsonObject c : J.objs(db.arr("customers")))
            if (key.equals(J.s(c, "unionId")) || key.equals(J.s(c, "customerId"))) c.addProperty("shield", on);
    }

    private static JsonObject customer(Store db, String id) throws Fail {
        JsonObject c = J.find(db.arr("customers"), "customerId", id);
        if (c == null) throw new Fail(3001, "客户不存在");
        return c;
    }

    private static JsonObject follow(Store db, Req r, JsonObject c, int type, String content) {
        JsonObject f = J.o("id", db.newId(), "customerId", J.s(c, "customerId"), "salesId", r.salesId(), "followType", type,
                "createTime", J.fmt(Store.now()), "content", content);
        if (!content.isEmpty()) db.arr("follows").add(f);
        return f;
    }

    /** Customers the caller may see: those of the given sales ids, else the caller's (a leader's team's). */
    private static List<JsonObject> visible(Store db, Req r, List<String> salesIds) {
        List<String> ids = new ArrayList<>(salesIds);
        if (ids.isEmpty()) {
            if (J.b(r.user, "isLeader", false)) for (long id : db.team(r.user, J.l(r.user, "departmentId", 0))) ids.add(String.valueOf(id));
            else ids.add(String.valueOf(r.salesId()));
        }
        return J.where(db.arr("customers"), c -> ids.contains(J.s(c, "salesId")));
    }

    static String name(JsonObject c) {
        String n = J.s(J.obj(c, "values"), "4", "");
        return n.isEmpty() ? J.s(c, "wechatNickname", "") : n;
    }

    private static JsonObject row(Store db, JsonObject c) {
        String cid = J.s(c, "customerId");
        List<JsonObject> evs = J.where(db.arr("events"), e -> cid.equals(J.s(e, "customerId")));
        evs.sort(Comparator.comparing((JsonObject e) -> J.s(e, "datetime", "")).reversed());
        JsonObject st = Content.stats(evs), last = evs.isEmpty() ? null : evs.get(0);
        String lastFollow = J.objs(db.arr("follows")).stream().filter(f -> cid.equals(J.s(f, "customerId")))
                .map(f -> J.s(f, "createTime", "")).max(String::compareTo).orElse(null);
        String visit = J.s(last, "datetime");
        return J.o("id", cid, "customerId", cid, "shield", J.b(c, "shield", false), "isCustomer", J.i(c, "isCustomer", 0),
                "remarkMobiles", J.s(J.obj(c, "values"), "1", ""), "wechatNickname", J.s(c, "wechatNickname", ""), "customerName", J.s(J.obj(c, "values"), "4", ""),
                "contentType", J.i(last, "contentType", 0), "wechatAvatar", J.s(c, "wechatAvatar", ""), "gender", J.i(c, "gender", 0),
                "pv", J.i(st, "pv", 0), "scanTime", J.l(st, "scanTime", 0), "forward", J.i(st, "forward", 0),
                "orderTime", visit != null ? visit : J.s(c, "createTime", ""), "lastFollowTime", lastFollow, "lastVisitTime", visit,
                "salesName", J.s(db.user(J.l(c, "salesId", 0)), "name", ""), "salesId", J.l(c, "salesId", 0), "unionId", J.s(c, "unionId", ""), "name", name(c));
    }

    /** Events of one salesperson with a visitor, whose day lies in [from, to]. */
    private static List<JsonObject> events(Store db, long salesId, String from, String to) {
        return J.where(db.arr("events"), e -> J.l(e, "salesId", 0) == salesId && !J.s(e, "customerId", "").isEmpty()
                && J.day(J.s(e, "datetime")).compareTo(J.day(from)) >= 0 && J.day(J.s(e, "datetime")).compareTo(J.day(to)) <= 0);
    }

    /** pv/uv/forward from the events, newClue/newContact from the customers created in [from, to]. */
    private static JsonObject figures(Store db, long salesId, String from, String to) {
        JsonObject st = Content.stats(events(db, salesId, from, to));
        long clue = 0, contact = 0;
        for (JsonObject c : J.objs(db.arr("customers"))) {
            String d = J.day(J.s(c, "createTime", ""));
            if (J.l(c, "salesId", 0) != salesId || d.compareTo(J.day(from)) < 0 || d.compareTo(J.day(to)) > 0) continue;
            if (J.i(c, "isCustomer", 0) == 1) contact++; else clue++;
        }
        return J.o("pv", J.l(st, "pv", 0), "uv", J.l(st, "uv", 0), "forward", J.l(st, "forward", 0), "newClue", clue, "newContact", contact);
    }

    /** Rows after the one whose key equals cursor (all when cursor is empty), at most size. */
    static <T extends JsonObject> List<T> after(List<T> rows, String key, String cursor, int size) {
        int start = 0;
        if (cursor != null && !cursor.isEmpty())
            for (int n = 0; n < rows.size(); n++) if (cursor.equals(J.s(rows.get(n), key))) start = n + 1;
        return rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + Math.max(1, size)));
    }

    /** Newest-first page of customer rows by their orderTime; the next page starts below the cursor orderTime the app sends. */
    static List<JsonObject> byOrderTime(List<JsonObject> rows, JsonObject body) {
        rows.sort(Comparator.comparing((JsonObject x) -> J.s(x, "orderTime", "")).reversed());
        String cursor = J.s(body, "orderTime");
        if (cursor != null) rows.removeIf(x -> J.s(x, "orderTime", "").compareTo(cursor) >= 0);
        return rows.subList(0, Math.min(rows.size(), J.i(body, "pageSize", 20)));
    }

    /** Newest-first page of events (cursor lastEventId) as the app's VisitorEntity rows. */
    static List<JsonObject> page(Store db, List<JsonObject> evs, JsonObject body) {
        evs.sort(Comparator.comparing((JsonObject e) -> J.s(e, "datetime", "")).thenComparingLong(e -> J.l(e, "eventId", 0)).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : after(evs, "eventId", J.s(body, "lastEventId"), J.i(body, "pageSize", 20))) out.add(visitor(db, e));
        return out;
    }

    private static JsonObject visitor(Store db, JsonObject e) {
        String cid = J.s(e, "customerId", "");
        JsonObject c = J.find(db.arr("customers"), "customerId", cid);
        List<JsonObject> all = J.where(db.arr("events"), x -> cid.equals(J.s(x, "customerId")));
        JsonObject st = Content.stats(all);
        ToLongFunction<String> n = k -> J.l(st, k, 0);
        return J.o("customerId", J.l(e, "customerId", 0), "eventId", J.s(e, "eventId"), "name", name(c), "avatar", J.s(c, "wechatAvatar", ""),
                "gender", J.i(c, "gender", 0), "isCustomer", J.i(c, "isCustomer", 0), "totalPv", n.applyAsLong("pv"),
                "totalScanTime", n.applyAsLong("scanTime"), "totalForward", n.applyAsLong("forward"), "sourceTitle", J.s(e, "sourceTitle", ""),
                "sourceType", J.i(e, "sourceType", 0), "sourceId", J.s(e, "source", ""), "sourceCusId", "", "datetime", J.s(e, "datetime", ""),
                "visitTimes", all.size(), "eventType", J.i(e, "eventType", 1), "contentId", J.s(e, "contentId", ""),
                "contentTitle", J.s(e, "contentTitle", ""), "contentType", J.i(e, "contentType", 0), "scanTime", J.l(e, "scanTime", 0),
                "snapshotId", J.s(e, "snapshotId", ""), "scanDepth", J.s(e, "scanDepth", ""), "related", "",
                "remarkMobiles", J.s(J.obj(c, "values"), "1", ""), "unionId", J.s(c, "unionId", ""), "customerName", J.s(J.obj(c, "values"), "4", ""),
                "fileType", J.s(e, "fileType", ""));
    }
}
