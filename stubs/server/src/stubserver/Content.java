package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * The content library: one generic collection per content type (list, detail, save, delete, tags,
 * relation, snapshot), categories, the tag tree, files, uploads, short links and share history.
 */
final class Content {
    private Content() {}

    /** Path segment → the app's mainType. */
    static final Map<String, String> TYPES = Map.of("article", "1", "video", "2", "morning-paper", "3", "case", "5",
            "brochure", "6", "form", "8", "poster", "10", "material", "11");
    /** List items of these types carry createTime as a plain string. */
    private static final Set<String> STRING_TIME = Set.of("article", "video", "brochure");

    static void register(StubServer s) {
        Store db = s.db;
        for (String t : TYPES.keySet()) {
            String p = "market-cloud/" + t + "/";
            s.on(p + "list", r -> list(db, t, r));
            StubServer.Api detail = r -> item(db, t, get(db, t, madeFrom(db, J.s(r.body, "id"))), false);
            s.on(p + "view", detail);
            s.on(p + "app-view", detail);
            s.on(p + "snapshot", r -> snapshot(db, r, TYPES.get(t), get(db, t, J.s(r.body, "id"))));
            s.on(p + "delete", r -> {
                if (!J.remove(coll(db, t), "id", J.s(r.body, "id"))) throw new Fail(3001, "内容不存在");
                return J.s(r.body, "id");
            });
            StubServer.Api save = r -> {
                JsonObject rec = save(db, t, r);
                return t.equals("case") ? item(db, t, rec, false) : J.s(rec, "id");
            };
            s.on(p + ("video".equals(t) ? "add" : "save"), save);
            s.on(p + "update-derive-relation", r -> {
                get(db, t, J.s(r.body, "id")).add("relation", r.body.get("relation"));
                return "ok";
            });
            StubServer.Api tags = r -> {
                get(db, t, J.s(r.body, "id")).add("tags", tags(db, r.body.get("tags")));
                return "ok";
            };
            s.on(p + "update-derive-tags", tags);
            s.on(p + "update-app-tags", tags);
        }
        s.on("market-cloud/category/list", r -> {
            String type = J.s(r.body, "type", ""), scope = J.s(r.body, "scope");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : J.objs(db.arr("categories")))
                if (type.equals(J.s(c, "type")) && (scope == null || scope.equals(J.s(c, "scope", scope))))
                    out.add(J.o("id", J.s(c, "id"), "name", J.s(c, "name"), "type", type));
            return out;
        });
        s.on("market-cloud/content-tag-2l/tree", r -> db.arr("contentTags"));
        s.on("market-cloud/content-tag/tree", r -> db.arr("contentTags"));
        s.on("market-cloud/content/batch-brief", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : J.objs(J.a(r.body, "briefs"))) {
                String ct = J.s(b, "contentType", ""), id = J.s(b, "contentId");
                JsonObject rec = null;
                for (Map.Entry<String, String> e : TYPES.entrySet()) if (e.getValue().equals(ct)) rec = J.find(coll(db, e.getKey()), "id", id);
                out.add(brief(ct, id, rec, "title", "cover"));
            }
            return out;
        });

        // files (read-only folder tree) and uploads
        s.on("salesTool/document/list", r -> {
            String parent = J.s(r.body, "parentId", ""), scope = J.s(r.body, "scope");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : J.objs(db.arr("files"))) {
                boolean mine = String.valueOf(r.salesId()).equals(J.s(f, "uploadUserId"));
                if (!parent.equals(J.s(f, "parentId", "")) || scope != null && !scope.equals(J.s(f, "scope", scope))
                        || "individual".equals(J.s(f, "scope")) && !mine) continue;
                JsonObject o = f.deepCopy();
                o.addProperty("corpid", r.corpid());
                for (String k : new String[]{"shareCount", "newContact", "uv", "fileSize"}) if (!o.has(k)) o.addProperty(k, 0);
                if (!o.has("coverImageUrl")) o.addProperty("coverImageUrl", "");
                o.add("tags", J.a(f, "tags"));
                out.add(o);
            }
            return out;
        });
        s.on("salesTool/document/preview", r -> {
            JsonObject f = file(db, J.s(r.body, "id"));
            return J.o("metaInfoId", J.s(f, "metaInfoId"), "fileType", J.i(f, "fileType", 12), "fileName", J.s(f, "fileName", ""),
                    "images", J.a(f, "images"), "coverImageFileId", J.s(f, "coverImageUrl", ""), "tags", J.a(f, "tags"),
                    "enabled", J.b(f, "enabled", true));
        });
        s.on("salesTool/document/update-derive-tag", r -> { file(db, J.s(r.body, "id")).add("tags", tags(db, r.body.get("tags"))); return "ok"; });
        s.on("salesTool/document/snapshot", r -> {
            JsonObject f = file(db, J.s(r.body, "id"));
            JsonObject rec = J.o("id", J.s(f, "metaInfoId"), "title", J.s(f, "fileName"));
            return snapshot(db, r, "7", rec);
        });
        s.on("salesTool/document/brief", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : J.objs(J.a(r.body, "briefs")))
                out.add(brief(J.s(b, "contentType", "7"), J.s(b, "contentId"), J.find(db.arr("files"), "metaInfoId", J.s(b, "contentId")), "fileName", "coverImageUrl"));
            return out;
        });
        s.on("file/upload", r -> {
            Map<String, Store.Upload> parts = StubServer.multipart(r);
            Store.Upload file = parts.get("file");
            if (file == null) throw new Fail(1, "缺少文件");
            Store.Upload namePart = parts.get("fileName");
            String name = namePart != null ? new String(namePart.bytes, java.nio.charset.StandardCharsets.UTF_8) : file.name;
            String id = db.newId();
            db.uploads.put(id, new Store.Upload(file.bytes, file.type, name));
            String url = "http://" + r.host + "/files/" + id;
            return J.o("metaInfoId", db.newId(), "fileId", id, "url", url, "coverUrl", url, "originalPath", name == null ? "" : name);
        });
        s.on("video/getPlayInfo", r -> {
            String id = J.s(r.body, "videoId", "");
            Store.Upload u = db.uploads.get(id);
            if (u == null) throw new Fail(3001, "视频不存在");
            String url = "http://" + r.host + "/files/" + id;
            return J.o("fileUrl", url, "videoId", id, "size", u.bytes.length, "fileName", u.name == null ? "" : u.name, "coverUrl", url);
        });

        // sharing
        s.on("get/short_url", r -> {
            String url = J.s(r.body, "origin_url");
            if (url == null) throw new Fail(1, "origin_url 不能为空");
            return db.shortLink(url);
        });
        s.on("market-cloud/share/getShareHistory", r -> {
            String type = J.s(r.body, "type");
            long lastId = J.l(r.body, "lastId", Long.MAX_VALUE);
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> snaps = J.objs(db.arr("snapshots"));
            snaps.sort(Comparator.comparingLong((JsonObject x) -> J.l(x, "id", 0)).reversed());
            for (JsonObject sn : snaps)
                if (J.l(sn, "salesId", 0) == r.salesId() && J.l(sn, "id", 0) < lastId && (type == null || type.isEmpty() || type.equals(J.s(sn, "contentType")))
                        && out.size() < J.i(r.body, "pageSize", 20))
                    out.add(shareRow(sn, J.objs(db.arr("events"))));
            return out;
        });
        s.on("market-cloud/share/getUserCardShareData", r -> ownShare(db, r, "4"));
        s.on("market-cloud/share/getUserWebsiteShareData", r -> ownShare(db, r, "9"));
        s.on("market-cloud/share/getContentShareData", r -> {
            JsonObject sn = J.find(db.arr("snapshots"), "snapshotId", J.s(r.body, "snapshotId"));
            if (sn == null) throw new Fail(3001, "分享记录不存在");
            return shareRow(sn, J.objs(db.arr("events")));
        });
        s.on("market-cloud/share/getVisitDetail", r -> {
            String id = J.s(r.body, "contentId", "");
            List<JsonObject> evs = J.where(db.arr("events"), e -> (id.equals(J.s(e, "contentId")) || id.equals(J.s(e, "snapshotId"))) && !J.s(e, "customerId", "").isEmpty());
            return Crm.page(db, evs, r.body);
        });
    }

    static JsonArray coll(Store db, String type) {
        JsonObject c = J.obj(db.root, "content");
        if (c == null) { c = new JsonObject(); db.root.add("content", c); }
        return J.a(c, type);
    }

    static JsonObject get(Store db, String type, String id) throws Fail {
        JsonObject rec = J.find(coll(db, type), "id", id);
        if (rec == null) throw new Fail(3001, "内容不存在或已删除");
        return rec;
    }

    /** The content a snapshot id was made from (a content id stands for itself). */
    private static String madeFrom(Store db, String id) {
        JsonObject sn = J.find(db.arr("snapshots"), "snapshotId", id);
        return sn == null ? id : J.s(sn, "contentId");
    }

    private static JsonObject file(Store db, String id) throws Fail {
        JsonObject f = J.find(db.arr("files"), "metaInfoId", id);
        if (f == null) throw new Fail(3001, "文件不存在");
        return f;
    }

    private static JsonObject brief(String ct, String id, JsonObject rec, String title, String cover) {
        return J.o("id", id, "contentType", ct, "found", rec != null, "title", J.s(rec, title, ""),
                "summary", J.s(rec, "summary", ""), "cover", J.s(rec, cover, ""), "enabled", rec != null && J.b(rec, "enabled", true));
    }

    /** Scope "1" (mine), "2" (enterprise) or "4" (hot); anything else does not filter. */
    private static Object list(Store db, String type, Req r) {
        String scope = J.s(r.body, "scope", J.s(r.body, "type")), cat = J.s(r.body, "categoryId"), key = J.s(r.body, "keyword");
        String from = J.s(r.body, "dateStart"), to = J.s(r.body, "dateEnd");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject rec : J.objs(coll(db, type))) {
            String sc = J.s(rec, "scope", "2");
            if (scope != null && scope.matches("[124]") && (!scope.equals(sc) || "1".equals(sc) && J.l(rec, "creatorId", 0) != r.salesId())) continue;
            if (cat != null && !cat.isEmpty() && !cat.equals(J.s(rec, "categoryId"))) continue;
            if (key != null && !key.isEmpty() && !J.s(rec, "title", "").contains(key)) continue;
            String d = J.day(J.s(rec, "planedDate", J.fmt(J.parse(J.s(rec, "createTime", "")))));
            if (from != null && !from.isEmpty() && d.compareTo(J.day(from)) < 0 || to != null && !to.isEmpty() && d.compareTo(J.day(to)) > 0) continue;
            hits.add(rec);
        }
        hits.sort(Comparator.comparingLong((JsonObject x) -> J.parse(J.s(x, "createTime", ""))).reversed());
        if ("1".equals(J.s(r.body, "sortDir")) || "asc".equalsIgnoreCase(J.s(r.body, "sortDir"))) java.util.Collections.reverse(hits);
        int pageNo = Math.max(1, J.i(r.body, "pageNo", 1)), size = Math.max(1, J.i(r.body, "pageSize", 20));
        List<JsonObject> page = new ArrayList<>();
        for (int n = (pageNo - 1) * size; n < Math.min(hits.size(), pageNo * size); n++) page.add(item(db, type, hits.get(n), true));
        return J.o("totalPage", (hits.size() + size - 1) / size, "pageNo", pageNo, "pageSize", size, "totalCount", hits.size(), "result", page);
    }

    /** One record as the app's list item (listMode) or detail model; extra fields are ignored by Gson. */
    static JsonObject item(Store db, String type, JsonObject rec, boolean listMode) {
        JsonObject o = rec.deepCopy();
        String mainType = TYPES.get(type);
        JsonObject cat = J.find(db.arr("categories"), "id", J.s(rec, "categoryId"));
        JsonObject creator = db.user(J.l(rec, "creatorId", 0));
        long created = J.parse(J.s(rec, "createTime", ""));
        for (String k : new String[]{"title", "summary", "cover", "categoryId", "background", "canvaId", "planedDate"})
            if (!J.has(o, k)) o.addProperty(k, "");
        if (!J.has(o, "content")) o.add("content", J.t(type.equals("article") || type.equals("video") ? "" : new JsonObject()));
        if (!J.has(o, "relation")) o.add("relation", J.o("links", new JsonArray(), "showHome", false));
        JsonArray tags = new JsonArray();
        for (JsonObject t : J.objs(J.a(o, "tags"))) { JsonObject c = t.deepCopy(); c.addProperty("removable", true); tags.add(c); }
        o.add("tags", tags);
        boolean enabled = J.b(rec, "enabled", true);
        o.addProperty("enabled", enabled);
        o.addProperty("enableStatus", enabled);
        o.add("category", J.o("id", J.s(cat, "id", ""), "name", J.s(cat, "name", ""), "type", mainType));
        o.addProperty("categoryName", J.s(cat, "name", ""));
        String creatorName = J.s(creator, "name", "");
        o.addProperty("creatorName", creatorName);
        o.addProperty("creatorId", J.l(rec, "creatorId", 0));
        o.addProperty("createTimeAsTimestamp", created);
        o.add("createTime", listMode && STRING_TIME.contains(type) ? J.t(J.fmt(created)) : J.time(created));
        o.add("source", listMode ? J.t(creatorName) : J.o("creator", creatorName, "link", J.s(rec, "link", "")));
        for (String k : new String[]{"share", "uv", "newContact", "answers"}) if (!J.has(o, k)) o.addProperty(k, 0);
        o.addProperty("newcount", J.i(o, "newContact", 0));
        o.addProperty("newCount", J.i(o, "newContact", 0));
        if (!J.has(o, "url")) o.addProperty("url", "");
        return o;
    }

    /** Creates (id null) or updates a record from the app's save/add body. */
    private static JsonObject save(Store db, String type, Req r) throws Fail {
        String id = J.s(r.body, "id");
        JsonObject rec = id == null || id.isEmpty() ? null : get(db, type, id);
        if (rec == null) {
            rec = J.o("id", db.newId(), "scope", "1", "creatorId", r.salesId(), "corpid", r.corpid(),
                    "createTime", J.l(r.body, "createTimeStample", Store.now()));
            coll(db, type).add(rec);
        }
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            String k = e.getKey();
            if (k.equals("id") || k.equals("tag") || k.equals("tags") || k.equals("status") || k.equals("createTimeStample") || k.equals("video") || k.equals("source")) continue;
            rec.add(k, e.getValue());
        }
        if (r.body.has("video")) rec.add("content", r.body.get("video"));
        JsonObject src = J.obj(r.body, "source");
        if (src != null) rec.addProperty("link", J.s(src, "link", ""));
        if (J.has(r.body, "tags") || J.has(r.body, "tag")) rec.add("tags", tags(db, r.body.has("tags") ? r.body.get("tags") : r.body.get("tag")));
        rec.addProperty("enabled", J.b(r.body, "enabled", J.b(r.body, "status", true)));
        return rec;
    }

    /** Tag ids → {id, label} from the content tag tree (labels sent by the app are kept for unknown ids). */
    private static JsonArray tags(Store db, JsonElement sent) {
        JsonArray out = new JsonArray();
        if (sent == null || !sent.isJsonArray()) return out;
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject t = e.isJsonObject() ? e.getAsJsonObject() : J.o("id", e.getAsString());
            String label = findLabel(db.arr("contentTags"), J.s(t, "id"));
            out.add(J.o("id", J.s(t, "id"), "label", label != null ? label : J.s(t, "label", "")));
        }
        return out;
    }

    private static String findLabel(JsonArray tree, String id) {
        for (JsonObject n : J.objs(tree)) {
            if (n.has("id") && J.s(n, "id").equals(id)) return J.s(n, "label");
            String hit = findLabel(J.a(n, "children"), id);
            if (hit != null) return hit;
        }
        return null;
    }

    static JsonObject snapshot(Store db, Req r, String mainType, JsonObject rec) {
        String sid = "s" + db.newId();
        JsonObject sn = J.o("id", Long.parseLong(db.newId()), "snapshotId", sid, "contentId", J.s(rec, "id"), "contentType", mainType,
                "contentTitle", J.s(rec, "title", ""), "salesId", r.salesId(), "shareTime", J.fmt(Store.now()), "content", r.body.get("content"));
        db.arr("snapshots").add(sn);
        rec.addProperty("share", J.i(rec, "share", 0) + 1);
        return J.o("snapshotId", sid, "contentId", J.s(rec, "id"));
    }

    /** Share figures counted from the visitor events of one snapshot (history row or detail). */
    private static JsonObject shareRow(JsonObject sn, List<JsonObject> events) {
        String sid = J.s(sn, "snapshotId");
        JsonObject o = stats(J.where(J.arr(events), e -> sid.equals(J.s(e, "snapshotId"))));
        o.addProperty("id", J.l(sn, "id", 0));
        o.addProperty("salesId", J.l(sn, "salesId", 0));
        for (String k : new String[]{"contentId", "contentType", "contentTitle", "shareTime", "snapshotId"}) o.addProperty(k, J.s(sn, k, ""));
        o.addProperty("shareCnt", 1);
        o.addProperty("haveStat", List.of("3", "10", "11").contains(J.s(sn, "contentType", "")) ? 1 : 0); // the app's kind of figures: 1 QR scans, 0 visits
        return o;
    }

    private static JsonObject ownShare(Store db, Req r, String mainType) {
        List<JsonObject> evs = J.where(db.arr("events"), e -> mainType.equals(J.s(e, "contentType")) && J.l(e, "salesId", 0) == r.salesId());
        JsonObject o = stats(evs);
        long n = J.where(db.arr("snapshots"), x -> mainType.equals(J.s(x, "contentType")) && J.l(x, "salesId", 0) == r.salesId()).size();
        o.addProperty("id", 0);
        o.addProperty("salesId", String.valueOf(r.salesId()));
        o.addProperty("contentId", "");
        o.addProperty("contentType", mainType);
        o.addProperty("contentTitle", "");
        o.addProperty("shareTime", "");
        o.addProperty("snapshotId", "");
        o.addProperty("shareCnt", n);
        o.addProperty("haveStat", 0);
        return o;
    }

    /** pv = view events, uv = distinct visitors, forward/scanQrcode/formSubmit = event types 2/3/4; only visitors' events count. */
    static JsonObject stats(List<JsonObject> evs) {
        Set<String> visitors = new HashSet<>();
        int pv = 0, fw = 0, qr = 0, form = 0;
        long scan = 0;
        for (JsonObject e : evs) {
            if (J.s(e, "customerId", "").isEmpty()) continue; // the sharer's own share report
            visitors.add(J.s(e, "customerId", ""));
            switch (J.i(e, "eventType", 1)) {
                case 2: fw++; break;
                case 3: qr++; break;
                case 4: form++; break;
                default: pv++;
            }
            scan += J.l(e, "scanTime", 0);
        }
        return J.o("pv", pv, "uv", visitors.size(), "forward", fw, "scanQrcode", qr, "formSubmit", form, "scanTime", scan, "haveStat", visitors.isEmpty() ? 0 : 1);
    }
}
