package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

/**
 * Tasks a leader hands down (the stored TaskAddEntity plus taskId, creator and stop state) and each
 * executor's progress, raised by share/inform and by visitor events on the task's content.
 */
final class Tasks {
    private Tasks() {}
    private static final String[][] TARGETS = {{"shareNums", "share"}, {"visitorsNums", "visitors"}, {"newClueNums", "newClue"}, {"customerNewNums", "customerNew"}};

    static void register(StubServer s) {
        Store db = s.db;
        s.on("task/add", r -> {
            JsonObject t = r.body.deepCopy();
            long id = Long.parseLong(db.newId());
            t.addProperty("taskId", id);
            t.addProperty("creatorId", r.salesId());
            t.addProperty("crtTime", J.fmt(Store.now()));
            t.add("progress", new JsonObject());
            db.arr("tasks").add(t);
            return id;
        });
        s.on("task/detail/for/update", r -> task(db, r.arg("task_id")));
        s.on("task/update", r -> {
            JsonObject t = task(db, J.s(r.body, "taskId"));
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (!e.getKey().equals("taskId")) t.add(e.getKey(), e.getValue());
            return "ok";
        });
        s.on("task/stop", r -> {
            JsonObject t = task(db, r.arg("task_id"));
            t.addProperty("stopped", true);
            t.addProperty("stopTime", J.fmt(Store.now()));
            return "ok";
        });
        s.on("task/delete", r -> { task(db, r.arg("task_id")); J.remove(db.arr("tasks"), "taskId", r.arg("task_id")); return "ok"; });
        s.on("hairdown/task/list/bystatus", r -> {
            List<String> types = J.strs(r.body, "taskType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : created(db, r))
                if ((!J.has(r.body, "taskStatus") || J.i(r.body, "taskStatus", 0) == status(t, today()))
                        && (types.isEmpty() || types.contains(J.s(t, "taskType")))) out.add(entity(db, t, null, today()));
            int size = Math.max(1, J.i(r.body, "pageSize", 20)), no = Math.max(1, J.i(r.body, "pageNo", 1));
            return out.subList(Math.min(out.size(), (no - 1) * size), Math.min(out.size(), no * size));
        });
        s.on("hairdown/task/list/bydate", r -> {
            String day = J.day(J.s(r.body, "date", today()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : created(db, r)) if (activeOn(t, day)) out.add(entity(db, t, null, day));
            return out;
        });
        s.on("hairdown/task/list/byexcutor", r -> mine(db, J.l(r.body, "salesId", 0), J.day(J.s(r.body, "date", today()))));
        s.on("task/excutor/list", r -> mine(db, r.salesId(), J.day(J.s(r.body, "date", today()))));
        s.on("hairdown/task/finish/situation", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : created(db, r)) out.add(entity(db, t, null, today()));
            return out;
        });
        s.on("task/getTaskStatusByDuration", r -> {
            List<Integer> out = new ArrayList<>();
            long from = J.parse(J.day(J.s(r.body, "startDate"))), to = J.parse(J.day(J.s(r.body, "endDate")));
            for (long d = from; d <= to && out.size() < 400; d += 86400000L) {
                String day = J.day(J.fmt(d));
                List<JsonObject> ts = J.where(db.arr("tasks"), t -> J.strs(t, "toSalesId").contains(String.valueOf(r.salesId())) && activeOn(t, day));
                // 0 = no task that day, 1 = some unfinished, 2 = all finished
                out.add(ts.isEmpty() ? 0 : ts.stream().allMatch(t -> finished(t, key(t, r.salesId(), day))) ? 2 : 1);
            }
            return out;
        });
        s.on("excutor/task/detail", r -> {
            JsonObject t = task(db, J.s(r.body, "taskId"));
            String day = J.day(J.s(r.body, "date", today()));
            JsonObject p = progress(t, key(t, r.salesId(), day));
            JsonObject o = common(db, t);
            for (String[] k : TARGETS) o.addProperty(k[0] + "Progress", J.i(p, k[1], 0));
            o.addProperty("hairDownSales", J.s(db.user(J.l(t, "creatorId", 0)), "name", ""));
            o.addProperty("hairDownTime", J.s(t, "crtTime", ""));
            o.addProperty("excuteStatus", execStatus(t, key(t, r.salesId(), day), day));
            return o;
        });
        s.on("hair_down/task/detail", r -> master(db, task(db, r.arg("taskId")), today()));
        s.on("hair_down/repeat_task/excute_situation/byDate", r -> master(db, task(db, J.s(r.body, "taskId")), J.day(J.s(r.body, "date", today()))));
        s.on("share/inform", r -> {
            raise(db, r.salesId(), J.s(r.body, "contentId", ""), "share");
            return "ok";
        });
    }

    /** Adds one to the executor's counter on every task of theirs that shares this content today. */
    static void raise(Store db, long salesId, String contentId, String counter) {
        String day = today();
        for (JsonObject t : J.objs(db.arr("tasks")))
            if (contentId.equals(J.s(t, "contentId")) && J.strs(t, "toSalesId").contains(String.valueOf(salesId)) && activeOn(t, day) && !J.b(t, "stopped", false)) {
                JsonObject p = progress(t, key(t, salesId, day));
                p.addProperty(counter, J.i(p, counter, 0) + 1);
                if (finished(t, key(t, salesId, day)) && !J.has(p, "finishTime")) p.addProperty("finishTime", J.fmt(Store.now()));
            }
    }

    private static String today() { return J.day(J.fmt(Store.now())); }

    private static JsonObject task(Store db, String id) throws Fail {
        JsonObject t = J.find(db.arr("tasks"), "taskId", id);
        if (t == null) throw new Fail(3001, "任务不存在");
        return t;
    }

    private static List<JsonObject> created(Store db, Req r) {
        List<JsonObject> ts = J.where(db.arr("tasks"), t -> J.l(t, "creatorId", 0) == r.salesId());
        ts.sort(Comparator.comparing((JsonObject t) -> J.s(t, "crtTime", "")).reversed());
        return ts;
    }

    private static List<JsonObject> mine(Store db, long salesId, String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : J.objs(db.arr("tasks")))
            if (J.strs(t, "toSalesId").contains(String.valueOf(salesId)) && activeOn(t, day)) {
                JsonObject o = entity(db, t, null, day);
                o.addProperty("excuteStatus", execStatus(t, key(t, salesId, day), day));
                out.add(o);
            }
        return out;
    }

    private static String start(JsonObject t) { return J.day(J.s(t, "startTime", J.s(t, "repeatStartTime", J.s(t, "startDay", "")))); }

    private static String end(JsonObject t) {
        if (J.b(t, "isNever", false)) return "9999";
        return J.day(J.s(t, "endTime", J.s(t, "repeatCutOfTime", J.s(t, "endDay", "9999"))));
    }

    /** Within its dates; repeat tasks (type 3) also on their days: repeatType 2 weekly (1 = Monday), 3 monthly. */
    private static boolean activeOn(JsonObject t, String day) {
        if (day.compareTo(start(t)) < 0 || day.compareTo(end(t)) > 0) return false;
        if (J.i(t, "taskType", 1) != 3 || J.i(t, "repeatType", 1) == 1) return true;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(J.parse(day));
        int n = J.i(t, "repeatType", 1) == 2 ? (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 : c.get(Calendar.DAY_OF_MONTH);
        return J.strs(t, "repeatArray").contains(String.valueOf(n));
    }

    private static String key(JsonObject t, long salesId, String day) {
        return J.i(t, "taskType", 1) == 3 ? salesId + "@" + day : String.valueOf(salesId);
    }

    private static JsonObject progress(JsonObject t, String key) {
        JsonObject all = J.obj(t, "progress");
        if (all == null) { all = new JsonObject(); t.add("progress", all); }
        JsonObject p = J.obj(all, key);
        if (p == null) { p = new JsonObject(); all.add(key, p); }
        return p;
    }

    private static boolean finished(JsonObject t, String key) {
        JsonObject p = progress(t, key);
        for (String[] k : TARGETS)
            if (J.i(p, k[1], 0) < (k[1].equals("share") ? Math.max(1, J.i(t, k[0], 0)) : J.i(t, k[0], 0))) return false;
        return true;
    }

    /** 1 not started, 2 ongoing, 3 over, 4 stopped. */
    private static int status(JsonObject t, String day) {
        if (J.b(t, "stopped", false)) return 4;
        return day.compareTo(start(t)) < 0 ? 1 : day.compareTo(end(t)) > 0 ? 3 : 2;
    }

    /** 1 ongoing, 2 finished, 4 finished after the end, 5 ended unfinished, 6 cancelled. */
    private static int execStatus(JsonObject t, String key, String day) {
        if (J.b(t, "stopped", false)) return 6;
        String fin = J.s(progress(t, key), "finishTime");
        if (finished(t, key)) return fin != null && J.day(fin).compareTo(end(t)) > 0 ? 4 : 2;
        return today().compareTo(end(t)) > 0 || J.i(t, "taskType", 1) == 3 && today().compareTo(day) > 0 ? 5 : 1;
    }

    private static List<Long> executors(JsonObject t) {
        List<Long> ids = new ArrayList<>();
        for (String s : J.strs(t, "toSalesId")) ids.add(Long.parseLong(s));
        return ids;
    }

    private static JsonObject entity(Store db, JsonObject t, Integer exec, String day) {
        int done = 0;
        for (long sid : executors(t)) if (finished(t, key(t, sid, day))) done++;
        return J.o("taskId", J.l(t, "taskId", 0), "taskTitle", J.s(t, "taskTitle", ""), "taskType", J.i(t, "taskType", 1),
                "taskStatus", status(t, today()), "excuteStatus", exec, "excuteNums", executors(t).size(), "finishNums", done,
                "startTime", J.s(t, "startTime", ""), "endTime", J.s(t, "endTime", ""), "stopTime", J.s(t, "stopTime"),
                "repeatType", J.i(t, "repeatType", 0), "repeatDay", J.a(t, "repeatArray"), "repeatCutOfTime", J.s(t, "repeatCutOfTime"),
                "delayAble", J.b(t, "delayAble", false), "delayHours", J.i(t, "delayHours", 0), "crtTime", J.s(t, "crtTime", ""),
                "taskValid", !J.b(t, "stopped", false));
    }

    /** Fields shared by the executor's and the leader's detail. */
    private static JsonObject common(Store db, JsonObject t) {
        String type = null;
        for (Map.Entry<String, String> e : Content.TYPES.entrySet()) if (e.getValue().equals(J.s(t, "contentType"))) type = e.getKey();
        JsonObject rec = type == null ? null : J.find(Content.coll(db, type), "id", J.s(t, "contentId"));
        JsonObject o = J.o("taskId", J.l(t, "taskId", 0), "contentId", J.s(t, "contentId", ""), "contentTitle", J.s(t, "contentTitle", ""),
                "contentType", J.i(t, "contentType", 0), "endTime", J.s(t, "endTime", ""), "startTime", J.s(t, "startTime", ""),
                "repeatCutOfTime", J.s(t, "repeatCutOfTime"), "repeatDay", J.a(t, "repeatArray"), "repeatStartTime", J.s(t, "repeatStartTime"),
                "repeatType", J.i(t, "repeatType", 0), "taskContent", J.s(t, "taskContent", ""), "taskTitle", J.s(t, "taskTitle", ""),
                "taskType", J.i(t, "taskType", 1), "delayAble", J.b(t, "delayAble", false), "delayHours", J.i(t, "delayHours", 0),
                "morningPaperType", J.s(t, "morningPaperType"), "contentEnable", rec != null && J.b(rec, "enabled", true) ? 1L : 0L);
        for (String[] k : TARGETS) o.addProperty(k[0], J.i(t, k[0], 0));
        return o;
    }

    private static JsonObject master(Store db, JsonObject t, String day) {
        JsonObject o = common(db, t);
        JsonArray list = new JsonArray();
        int[] totals = new int[TARGETS.length];
        int done = 0;
        for (long sid : executors(t)) {
            JsonObject u = db.user(sid), p = progress(t, key(t, sid, day));
            JsonObject d = J.find(db.arr("departments"), "id", J.s(u, "departmentId"));
            JsonObject row = J.o("id", sid, "ownerId", sid, "name", J.s(u, "name", ""), "avatar", J.s(u, "avatar", ""),
                    "excuteStatus", execStatus(t, key(t, sid, day), day), "finishTime", J.s(p, "finishTime"),
                    "depts", List.of(J.o("id", J.l(d, "id", 0), "name", J.s(d, "name", ""), "parentId", J.l(d, "parentId", 0))),
                    "shareNumsPersonal", J.i(p, "share", 0), "visitorsNumsPersonal", J.i(p, "visitors", 0),
                    "newClueNumsPersonal", J.i(p, "newClue", 0), "customerNewNumsPersonal", J.i(p, "customerNew", 0),
                    "shareTarget", J.i(t, "shareNums", 0), "visitorTarget", J.i(t, "visitorsNums", 0),
                    "clueTarget", J.i(t, "newClueNums", 0), "customerTarget", J.i(t, "customerNewNums", 0));
            for (int n = 0; n < TARGETS.length; n++) totals[n] += J.i(p, TARGETS[n][1], 0);
            if (finished(t, key(t, sid, day))) done++;
            list.add(row);
        }
        for (int n = 0; n < TARGETS.length; n++) o.addProperty(TARGETS[n][0] + "Total", totals[n]);
        o.add("excutorSituationList", list);
        o.addProperty("excuteNums", list.size());
        o.addProperty("finishNums", done);
        o.addProperty("taskStatus", status(t, today()));
        o.addProperty("repeatExcuteDay", day);
        o.add("depts", new JsonArray());
        return o;
    }
}
