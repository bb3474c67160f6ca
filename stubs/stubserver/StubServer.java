/*
 * Stand-in for the platform's REST server: answers every path of the app's api/ApiService.java
 * (base URL + "hsap-api/...") on 127.0.0.1, in the JSON shape of the bean each call declares, from
 * state kept in memory and seeded from /stubserver/seed.json on the class path. Sign-in issues a
 * token that every other call checks; lists page by "number" (10 a page) and filter by
 * "search_LIKE_*"; wishes, registration site, rechecks and passwords change the state, and the
 * operation log records them. Verification codes are "sent" to log() and System.out.
 * Keys starting with "_" are the server's own and never leave it.
 */
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Map<Integer, StubServer> RUNNING = new HashMap<Integer, StubServer>();
    private static final int PAGE_SIZE = 10;
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpServer http;
    private final ExecutorService executor;
    private final int port;
    private final List<String> log = new ArrayList<String>();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
    /** codeToken -> {account id, code, time sent}. */
    private final Map<String, String[]> codes = new HashMap<String, String[]>();
    private final long startTime = System.currentTimeMillis();
    private final Random random = new Random();
    private final JsonObject seed;
    private final Map<Integer, JsonObject> accounts = new LinkedHashMap<Integer, JsonObject>();
    private final Map<String, JsonObject> juniors = new LinkedHashMap<String, JsonObject>();
    private final List<JsonObject> notices = new ArrayList<JsonObject>(), opLogs = new ArrayList<JsonObject>(),
            highSchools = new ArrayList<JsonObject>(), vocationalSchools = new ArrayList<JsonObject>(),
            majors = new ArrayList<JsonObject>(), esDuee = new ArrayList<JsonObject>(), nsDuee = new ArrayList<JsonObject>(),
            batches = new ArrayList<JsonObject>(), wishes = new ArrayList<JsonObject>(),
            mediumWishes = new ArrayList<JsonObject>(), searches = new ArrayList<JsonObject>();
    private int nextId = 1000;
    private String clientIp = "";

    /** Starts a server with fresh seeded state on 127.0.0.1:port, stopping one this JVM runs there. */
    public static synchronized StubServer start(int port) {
        StubServer old = RUNNING.get(port);
        if (old != null) old.stop();
        try {
            StubServer server = new StubServer(port);
            RUNNING.put(server.port, server);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        synchronized (StubServer.class) {
            RUNNING.remove(port, this);
        }
    }

    /** One line a request, and one a verification code sent. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<String>(log);
        }
    }

    private void note(String line) {
        synchronized (log) {
            log.add(line);
        }
    }

    private StubServer(int port) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        load();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        this.port = http.getAddress().getPort();
    }

    // ---------------------------------------------------------------- HTTP, parameters, envelope

    private interface Handler {
        JsonObject answer(JsonObject user, Map<String, String> p);
    }

    private static class Route {
        final int need; // 0 no token, 1 any signed-in user, 8 or 9 a user of that grade
        final Handler handler;

        Route(int need, Handler handler) {
            this.need = need;
            this.handler = handler;
        }
    }

    private static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Fail fail(String code, String message) {
        return new Fail(code, message);
    }

    private void on(String path, int need, Handler handler) {
        routes.put(path, new Route(need, handler));
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int at = path.indexOf("hsap-api/");
        String key = at < 0 ? path : path.substring(at + "hsap-api/".length());
        JsonObject body;
        byte[] out;
        Map<String, String> p = new LinkedHashMap<String, String>();
        synchronized (this) {
            try {
                params(ex, p);
                Route route = routes.get(key);
                if (route == null) throw fail("E404", "接口不存在");
                clientIp = ex.getRemoteAddress().getAddress().getHostAddress();
                JsonObject user = null;
                if (route.need != 0) {
                    user = tokens.get(ex.getRequestHeaders().getFirst("token"));
                    if (user == null) throw fail("E100", "登录超时,请重新登录");
                    if (route.need > 1 && i(user, "_grade") != route.need) throw fail("E104", "无权访问");
                }
                body = route.handler.answer(user, p);
                body.addProperty("status", true);
                if (!body.has("code")) body.addProperty("code", "200");
                if (!body.has("message")) body.addProperty("message", "成功");
            } catch (Fail f) {
                body = o("status", false, "code", f.code, "message", f.getMessage());
            } catch (RuntimeException e) {
                body = o("status", false, "code", "E500", "message", "服务器错误:" + e);
            }
            out = new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        }
        p.keySet().removeIf(k -> k.toLowerCase().contains("password"));
        note(ex.getRequestMethod() + " " + key + " " + p + " -> " + body.get("code").getAsString());
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Query, url-encoded and multipart/form-data parameters, all read as UTF-8 text. */
    private static void params(HttpExchange ex, Map<String, String> p) throws IOException {
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(bytes.toByteArray(), StandardCharsets.UTF_8), p);
        } else if (type.startsWith("multipart/")) {
            String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String raw = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote("--" + boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                Matcher name = PART_NAME.matcher(part.substring(0, head));
                if (!name.find()) continue;
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                p.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void decodeForm(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            p.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String need(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) throw fail("E103", "缺少参数:" + name);
        return value.trim();
    }

    private static int number(Map<String, String> p, String name, int otherwise) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) return otherwise;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw fail("E103", "参数格式错误:" + name);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** An object from key, value pairs; values are JSON elements, strings, numbers, booleans or null. */
    private static JsonObject o(Object... keyValues) {
        JsonObject object = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) object.add((String) keyValues[k], json(keyValues[k + 1]));
        return object;
    }

    private static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(value.toString());
    }

    /** A deep copy without the server's own "_" keys. */
    private static JsonObject pub(JsonObject source) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : source.entrySet()) {
            if (!e.getKey().startsWith("_")) copy.add(e.getKey(), pub(e.getValue()));
        }
        return copy;
    }

    private static JsonElement pub(JsonElement value) {
        if (value.isJsonObject()) return pub(value.getAsJsonObject());
        if (!value.isJsonArray()) return value;
        JsonArray copy = new JsonArray();
        for (JsonElement e : value.getAsJsonArray()) copy.add(pub(e));
        return copy;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(row);
        return array;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static List<JsonObject> where(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : rows) if (test.test(row)) found.add(row);
        return found;
    }

    private static JsonObject byId(List<JsonObject> rows, int id, String missing) {
        for (JsonObject row : rows) if (i(row, "id") == id) return row;
        throw fail("E105", missing);
    }

    private static List<JsonObject> search(List<JsonObject> rows, String key, String text) {
        final String wanted = text == null ? "" : text.trim();
        return where(rows, r -> s(r, key).contains(wanted));
    }

    /** Page "number" (from 1) of rows, as {page, listKey}. */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> p, String listKey) {
        int n = Math.max(1, number(p, "number", 1));
        int records = rows.size(), pages = (records + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(records, (n - 1) * PAGE_SIZE), to = Math.min(records, n * PAGE_SIZE);
        JsonObject page = o("pageSize", PAGE_SIZE, "pages", pages, "currentPage", n, "previousPage", Math.max(1, n - 1),
                "nextPage", Math.min(Math.max(pages, 1), n + 1), "firstPage", n == 1, "lastPage", n >= pages,
                "startRecord", from + 1, "endRecord", to, "records", records);
        return o("page", page, listKey, pub(array(rows.subList(from, to))));
    }

    /**
     * Every scheduled time here, including sign-up windows, recheck periods, notice times and past
     * sign-ins, is an offset in hours from this server's start, so the whole schedule moves with
     * each start instead of staying at stored fixed times as a real server's would.
     */
    private long at(double hours) {
        return startTime + (long) (hours * 3600000);
    }

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(millis));
    }

    private String random(int digits) {
        StringBuilder b = new StringBuilder();
        while (b.length() < digits) b.append(random.nextInt(10));
        return b.toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- seed

    private void load() {
        JsonObject districts = seed.getAsJsonObject("districts"), sites = seed.getAsJsonObject("sites");
        int id = 0;
        for (JsonElement e : seed.getAsJsonArray("juniorSchools")) {
            JsonArray r = e.getAsJsonArray();
            juniors.put(r.get(0).getAsString(), o("id", ++id, "orgTypeId", 1, "schoolCode", r.get(0), "schoolName", r.get(1),
                    "schoolDistrict", districts.get(r.get(2).getAsString()), "schoolDistrictCode", r.get(2), "status", 1, "remark", ""));
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.add("bmdmc", sites.get(s(a, "bmddm")));
            a.add("_site", a.get("bmddm"));
            a.add("debmdmc", sites.get(s(a, "debmddm")));
            JsonObject junior = juniors.get(s(a, "byzxdm"));
            a.add("byzxmc", junior == null ? null : junior.get("schoolName"));
            a.addProperty("zf", total(a));
            accounts.put(i(a, "id"), a);
            for (int day = seed.get("pastSignIns").getAsInt(); day > 0; day--) {
                opLogs.add(logEntry(a, "登录系统", seed.get("pastSignInIp").getAsString(), at(-24 * day)));
            }
        }
        for (JsonObject a : accounts.values()) { // rank within the grade by total score
            int rank = 1;
            for (JsonObject other : accounts.values()) {
                if (i(other, "_grade") == i(a, "_grade") && total(other) > total(a)) rank++;
            }
            a.addProperty("pm", rank);
        }
        for (Map.Entry<String, JsonElement> grade : seed.getAsJsonObject("notices").entrySet()) {
            JsonArray titles = grade.getValue().getAsJsonArray();
            for (int n = 0; n < seed.get("noticesPerGrade").getAsInt(); n++) {
                String title = titles.get(n % titles.size()).getAsString()
                        + (n < titles.size() ? "" : "（" + (n / titles.size() + 1) + "）");
                String content = title + "，请" + ("9".equals(grade.getKey()) ? "考生" : "同学") + "及时查看并按要求办理。";
                long time = at(-24 * n - 1);
                notices.add(o("id", notices.size() + 1, "_grade", Integer.parseInt(grade.getKey()), "auditing", 1,
                        "noticeTitle", title, "noticeContent", content, "noticeDetail", "<h3>" + title + "</h3><p>" + content + "</p>",
                        "noticeTime", time, "noticeTimeStr", time(time), "releaseTime", time(time), "releaseTimeStr", time(time),
                        "noticeStatus", 1, "otherLoginId", 1, "otherLoginName", seed.get("publisher"), "remark", null, "status", 1));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("highSchools")) {
            JsonArray r = e.getAsJsonArray();
            int total = r.get(4).getAsInt(), unified = total * 6 / 10, divided = total * 3 / 10;
            highSchools.add(o("id", highSchools.size() + 1, "orgTypeId", 2, "schoolCode", String.format("GZ%03d", highSchools.size() + 1),
                    "schoolName", r.get(0), "schoolDistrict", districts.get(r.get(1).getAsString()), "schoolDistrictCode", r.get(1),
                    "status", 1, "remark", "", "schoolTypeId", r.get(2), "mongolianType", r.get(3), "peTotalAmount", total,
                    "peNueeAmount", unified, "peDueeAmount", divided, "peSpecAmount", total - unified - divided, "peClassAmount", total / 50));
        }
        JsonArray majorNames = seed.getAsJsonArray("majorNames");
        for (JsonElement e : seed.getAsJsonArray("vocationalSchools")) {
            JsonArray r = e.getAsJsonArray();
            int school = vocationalSchools.size() + 1, enrolTotal = 0;
            String district = districts.get(r.get(1).getAsString()).getAsString();
            for (int m = 0; m < r.get(5).getAsInt(); m++) {
                int enrol = 30 + 10 * ((school + m) % 4);
                enrolTotal += enrol;
                majors.add(o("id", majors.size() + 1, "schoolId", school, "majorCode", String.format("%02d%02d", school, m + 1),
                        "majorName", majorNames.get((school - 1 + m) % majorNames.size()), "enrolNumber", enrol,
                        "enrolScope", district + "及周边旗县", "specialMajor", m % 5 == 4 ? 0 : 1, "schoolDistrict", district,
                        "remark", "", "status", 1));
            }
            vocationalSchools.add(o("id", school, "schoolName", r.get(0), "schoolCode", String.format("ZZ%03d", school),
                    "enrolTotal", enrolTotal, "telNumbrr", r.get(3), "linkManName", r.get(2), "webSite", "",
                    "weixinNumber", "", "remark", null, "status", 1, "specialSchool", r.get(4), "schoolDistrict", district));
        }
        dueeRows(seed.getAsJsonArray("esDuee"), esDuee, "remark");
        dueeRows(seed.getAsJsonArray("nsDuee"), nsDuee, "remarh");
        for (JsonElement e : seed.getAsJsonArray("batches")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            long begin = at(b.getAsJsonArray("_signUp").get(0).getAsDouble()), end = at(b.getAsJsonArray("_signUp").get(1).getAsDouble());
            b.addProperty("signUpBeginTime", begin);
            b.addProperty("signUpBeginTimeStr", time(begin));
            b.addProperty("signUpEndTime", end);
            b.addProperty("signUpEndTimeStr", time(end));
            b.addProperty("admitBatchCode", "PC" + i(b, "id"));
            b.addProperty("status", 1);
            batches.add(b);
        }
        for (JsonElement e : seed.getAsJsonArray("mediumWishes")) {
            JsonObject w = e.getAsJsonObject();
            JsonArray chosen = w.getAsJsonArray("majors");
            JsonObject wish = o("id", ++nextId, "_account", w.get("_account"), "candidateInfoId", w.get("_account"), "admitBatchId",
                    w.get("admitBatchId"), "status", 1, "remark", null);
            setMediumWish(wish, byId(vocationalSchools, i(w, "schoolId"), ""), new int[]{chosen.get(0).getAsInt(),
                    chosen.size() > 1 ? chosen.get(1).getAsInt() : 0, chosen.size() > 2 ? chosen.get(2).getAsInt() : 0});
            wish.add("wishStatus", w.get("wishStatus"));
            mediumWishes.add(wish);
        }
        for (JsonElement e : seed.getAsJsonArray("searches")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject search = newSearch(accounts.get(i(r, "_account")), subject(i(r, "subjectId")), s(r, "searchReason"), at(-48));
            search.add("status", r.get("status"));
            search.addProperty("auditStatus", 1);
            search.addProperty("remark", s(r, "remark"));
            search.addProperty("auditReason", s(r, "auditReason"));
            searches.add(search);
        }
    }

    private void dueeRows(JsonArray rows, List<JsonObject> into, String remarkKey) {
        for (JsonElement e : rows) {
            JsonArray r = e.getAsJsonArray();
            JsonObject junior = juniors.get(r.get(0).getAsString()), high = highSchools.get(r.get(1).getAsInt() - 1);
            int quota = r.get(2).getAsInt(), recorded = r.get(3).getAsInt();
            into.add(o("id", into.size() + 1, "middleSchoolId", junior.get("id"), "highSchoolId", high.get("id"),
                    "schoolDistrictCode", junior.get("schoolDistrictCode"), "quota", quota, "recordedNumber", recorded,
                    "unrecordedNumber", quota - recorded, "correlation", s(junior, "schoolName") + "—" + s(high, "schoolName"),
                    "status", 1, remarkKey, null));
        }
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        on("rest/login", 0, (u, p) -> login(p, 9));
        on("rest/loginEight", 0, (u, p) -> login(p, 8));
        on("rest/isread", 1, (u, p) -> {
            u.addProperty("isRead", 1);
            return o();
        });
        on("read/isread", 1, (u, p) -> o("data", o("isRead", u.get("isRead"))));
        on("rest/candidateInfoDetail", 1, (u, p) -> o("data", o("hsapCandidateInfo", pub(u), "token", u.get("token"))));
        on("forgetPassword", 0, (u, p) -> forgetPassword(p));
        on("resetPassword", 0, (u, p) -> resetPassword(p));
        on("rest/changePassword", 1, this::changePassword);

        on("hsapNotice/list", 9, this::notices);
        on("hsapNotice/eightList", 8, this::notices);
        on("hsapNotice/detail", 1, (u, p) -> {
            JsonObject notice = byId(notices, number(p, "id", 0), "公告不存在");
            if (i(notice, "_grade") != i(u, "_grade")) throw fail("E105", "公告不存在");
            return o("data", o("hsapNotice", pub(notice), "hsapAttachment", new JsonArray()));
        });
        on("hsapCandidataScore/detail", 9, (u, p) -> o("data", o("hsapCandidateScore", score(u))));
        on("hsapCandidataScore/eightDetail", 8, (u, p) -> o("data", o("hsapCandidateScore", score(u))));
        for (String list : new String[]{"list", "eightList"}) {
            on("hsapOperationLog/" + list, "list".equals(list) ? 9 : 8, (u, p) -> {
                List<JsonObject> mine = where(opLogs, l -> i(l, "_account") == i(u, "id"));
                Collections.reverse(mine);
                JsonObject data = page(mine, p, "hsapOperationLogList");
                data.add("loginUser", pub(u));
                return o("data", data);
            });
        }
        for (String detail : new String[]{"detail", "eightDetail"}) {
            on("hsapOperationLog/" + detail, "detail".equals(detail) ? 9 : 8, (u, p) -> {
                JsonObject entry = byId(opLogs, number(p, "id", 0), "日志不存在");
                if (i(entry, "_account") != i(u, "id")) throw fail("E105", "日志不存在");
                return o("data", o("loginUser", pub(u), "hsapOperationLog", pub(entry)));
            });
        }

        on("hsapSeniorHighSchool/list", 1, (u, p) -> o("data", page(highSchoolsOut(search(highSchools, "schoolName",
                p.get("search_LIKE_schoolName"))), p, "hsapSeniorHighSchoolList")));
        on("hsapSeniorHighSchool/detail", 1, (u, p) -> o("data", o("hsapSeniorHighSchool",
                highSchool(byId(highSchools, number(p, "id", 0), "学校不存在")))));
        on("hsapMediumOccSchool/list", 1, (u, p) -> o("data", page(search(vocationalSchools, "schoolName",
                p.get("search_LIKE_schoolName")), p, "hsapMediumOccSchoolList")));
        on("hsapMediumOccSchool/detail", 1, (u, p) -> o("data", o("hsapMediumOccSchool",
                byId(vocationalSchools, number(p, "id", 0), "学校不存在"))));
        on("hsapMediumOccMajor/list", 1, (u, p) -> {
            final int school = byId(vocationalSchools, number(p, "id", 0), "学校不存在").get("id").getAsInt();
            List<JsonObject> found = where(search(majors, "majorName", p.get("search_LIKE_majorName")), m -> i(m, "schoolId") == school);
            return o("data", page(majorsOut(found), p, "hsapMediumOccMajorList"));
        });
        on("hsapMediumOccMajor/detail", 1, (u, p) -> o("data", o("hsapMediumOccMajor",
                major(byId(majors, number(p, "id", 0), "专业不存在")))));
        on("hsapEsDuee/list", 1, (u, p) -> dueeList(u, p, esDuee));
        on("hsapNsDuee/list", 1, (u, p) -> dueeList(u, p, nsDuee));
        on("hsapEsDuee/detail", 1, (u, p) -> o("hsapEsDuee", duee(byId(esDuee, number(p, "id", 0), "记录不存在"))));
        on("hsapNsDuee/detail", 1, (u, p) -> {
            JsonObject row = duee(byId(nsDuee, number(p, "id", 0), "记录不存在"));
            return o("hsapNsDuee", row, "hsapJuniorMiddleSchool", row.get("hsapJuniorMiddleSchoolEntity"),
                    "hsapSeniorHighSchool", row.get("hsapSeniorHighSchoolEntity"));
        });

        on("hsapCandidateWish/listWishSection", 9, (u, p) -> wishList(u));
        on("hsapAdmitBatch/flushTime", 9, (u, p) -> flushTime(u));
        on("hsapAdmitBatch/checkBmddm", 9, (u, p) -> {
            JsonArray list = new JsonArray();
            if (!s(u, "debmddm").isEmpty() && s(u, "_xzbmd").isEmpty()) {
                if (!s(u, "bmddm").isEmpty()) list.add(o("code", u.get("bmddm"), "name", u.get("bmdmc")));
                list.add(o("code", u.get("debmddm"), "name", u.get("debmdmc")));
            }
            return o("data", o("list", list));
        });
        on("hsapAdmitBatch/changeBmddm", 9, (u, p) -> {
            String code = need(p, "xzbmd");
            if (!code.equals(s(u, "bmddm")) && !code.equals(s(u, "debmddm"))) throw fail("E605", "报名点不存在");
            u.addProperty("_xzbmd", code);
            u.addProperty("bmddm", code);
            u.add("bmdmc", seed.getAsJsonObject("sites").get(code));
            addLog(u, "选择报名点:" + s(u, "bmdmc"));
            return o("data", o("hsapCandidateScore", score(u)));
        });
        on("hsapSeniorHighSchool/listCondition", 9, this::listCondition);
        on("hsapCandidateWish/addWish", 9, (u, p) -> seniorWish(u, p, false));
        on("hsapCandidateWish/editWishSection", 9, (u, p) -> seniorWish(u, p, true));
        on("hsapMediumOccWish/addWish", 9, (u, p) -> mediumWish(u, p, false));
        on("hsapMediumOccWish/editWish", 9, (u, p) -> mediumWish(u, p, true));
        on("hsapCandidateWish/deleteWish", 9, (u, p) -> {
            boolean medium = "1".equals(p.get("schoolTypeId"));
            JsonObject wish = byId(medium ? mediumWishes : wishes, number(p, "id", 0), "志愿不存在");
            if (i(wish, "_account") != i(u, "id")) throw fail("E105", "志愿不存在");
            if (i(wish, "wishStatus") == 1) throw fail("E604", "已录取的志愿不能删除");
            (medium ? mediumWishes : wishes).remove(wish);
            addLog(u, "删除志愿:" + s(wish, medium ? "schoolName" : "seniorHighSchoolName"));
            return wishList(u);
        });

        on("hsapCandidateSearch/subjectListSection", 1, (u, p) -> {
            List<JsonObject> mine = where(searches, r -> i(r, "_account") == i(u, "id"));
            Collections.reverse(mine);
            JsonArray list = new JsonArray();
            for (JsonObject r : mine) {
                JsonObject out = pub(r);
                out.add("hsapCandidateInfoEntity", pub(u));
                list.add(out);
            }
            return o("data", o("hsapCandidateSearchList", list));
        });
        on("hsapCandidateSearch/validScheduledTask", 1, (u, p) -> {
            recheckOpen(u);
            if (number(p, "id", 0) != i(u, "id")) throw fail("E105", "考生信息不符");
            return o("message", "成绩复查已开放");
        });
        on("hsapCandidateSearch/addCandidateSearch", 1, this::addSearch);
        on("hsapCandidateSearch/toAppPay", 1, (u, p) -> {
            JsonObject r = payable(u, p);
            // No payment platform is asked for an order: the string and its MD5 signature,
            // computed without any merchant key, are built locally, so a payment SDK given this
            // result cannot complete a payment.
            String order = "out_trade_no=" + s(r, "orderNumber") + "&total_amount=" + String.format("%.2f", r.get("price").getAsDouble())
                    + "&subject=" + encode("成绩复查-" + s(r, "subjectName")) + "&timestamp=" + encode(time(System.currentTimeMillis()));
            return o("data", o("result", order + "&sign=" + md5(order)));
        });
        on("hsapCandidateSearch/wxPay", 1, (u, p) -> {
            JsonObject r = payable(u, p);
            // The prepay id is made up here rather than obtained from WeChat Pay, and the fixed
            // partner id and keyless signature belong to no merchant, so the WeChat app cannot pay
            // with these values.
            JsonObject result = o("noncestr", random(16), "package", "Sign=WXPay", "partnerid", "1000000001",
                    "prepayid", "wx" + r.get("orderNumber").getAsString() + random(6),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : result.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue().getAsString()).append('&');
            result.addProperty("sign", md5(signed.toString()));
            return o("data", o("result", result));
        });
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- accounts, passwords, logs

    private JsonObject login(Map<String, String> p, int grade) {
        String name = need(p, "accountName"), password = need(p, "password");
        JsonObject account = null;
        for (JsonObject a : accounts.values()) {
            if (i(a, "_grade") == grade && (name.equals(s(a, "sfzh")) || name.equals(s(a, "_phone")))) account = a;
        }
        if (account == null) throw fail("E101", "账号不存在");
        if (!password.equals(s(account, "_password"))) throw fail("E102", "密码错误");
        String token = md5(name + System.nanoTime() + random.nextLong()).toLowerCase();
        account.addProperty("token", token);
        tokens.put(token, account);
        addLog(account, "登录系统");
        return o("data", o("hsapCandidateInfo", pub(account), "token", token));
    }

    private JsonObject forgetPassword(Map<String, String> p) {
        String name = need(p, "accountName"), phone = need(p, "linkManPhone");
        JsonObject account = null;
        for (JsonObject a : accounts.values()) {
            if (i(a, "_grade") == 9 && name.equals(s(a, "sfzh")) && phone.equals(s(a, "jjlxrsj"))) account = a;
        }
        if (account == null) throw fail("E200", "身份证号与联系电话不匹配");
        String code = random(6), codeToken = md5(code + System.nanoTime()).toLowerCase(), id = s(account, "id");
        codes.values().removeIf(c -> c[0].equals(id));
        codes.put(codeToken, new String[]{id, code, String.valueOf(System.currentTimeMillis())});
        String line = "verification code " + code + " sent to " + phone + " for " + name;
        note(line);
        System.out.println("stubserver: " + line);
        return o("data", o("accountName", name, "linkManPhone", phone, "codeToken", codeToken));
    }

    private JsonObject resetPassword(Map<String, String> p) {
        String[] sent = codes.get(p.get("codeToken"));
        if (sent == null || System.currentTimeMillis() - Long.parseLong(sent[2]) > 10 * 60000) {
            throw fail("E202", "验证码已失效,请重新获取");
        }
        if (!sent[1].equals(p.get("verifiCode") == null ? "" : p.get("verifiCode").trim())) throw fail("E201", "验证码错误");
        JsonObject account = accounts.get(Integer.parseInt(sent[0]));
        account.addProperty("_password", newPassword(p, "newPassword", "password"));
        codes.remove(p.get("codeToken"));
        addLog(account, "找回密码");
        return o("accountName", account.get("sfzh"), "linkManPhone", account.get("jjlxrsj"));
    }

    private JsonObject changePassword(JsonObject u, Map<String, String> p) {
        String old = p.containsKey("oldPassword") ? p.get("oldPassword") : p.get("password");
        if (old == null || !old.trim().equals(s(u, "_password"))) throw fail("E203", "原密码错误");
        u.addProperty("_password", newPassword(p, "newPassword", "realNewPassword"));
        for (String contact : new String[]{"jjlxr", "jjlxrsj"}) {
            if (p.get(contact) != null && !p.get(contact).trim().isEmpty()) u.addProperty(contact, p.get(contact).trim());
        }
        addLog(u, "修改密码");
        return o();
    }

    /** The new password from the first part, checked against the second when that is sent too. */
    private static String newPassword(Map<String, String> p, String first, String second) {
        String password = p.get(first) == null || p.get(first).trim().isEmpty() ? p.get(second) : p.get(first);
        if (password == null || password.trim().isEmpty()) throw fail("E103", "新密码不能为空");
        String again = p.get(second);
        if (again != null && !again.trim().isEmpty() && !again.trim().equals(password.trim())) {
            throw fail("E204", "两次输入的密码不一致");
        }
        return password.trim();
    }

    private JsonObject logEntry(JsonObject account, String desc, String ip, long time) {
        return o("id", ++nextId, "_account", account.get("id"), "candidateId", account.get("id"), "loginIp", ip,
                "loginAddress", ip.startsWith("127.") ? "本机" : "局域网", "loginTime", time, "loginTimeStr", time(time),
                "loginDesc", desc, "remark", null, "status", 1);
    }

    private void addLog(JsonObject account, String desc) {
        opLogs.add(logEntry(account, desc, clientIp, System.currentTimeMillis()));
    }

    // ---------------------------------------------------------------- notices, scores, schools

    private JsonObject notices(JsonObject u, Map<String, String> p) {
        return o("data", page(where(notices, n -> i(n, "_grade") == i(u, "_grade")), p, "hsapNoticeList"));
    }

    private double total(JsonObject account) {
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : account.getAsJsonObject("_score").entrySet()) sum += e.getValue().getAsDouble();
        return sum;
    }

    /** The signed-in pupil's scores, each graded subject with its level A-D, the total and rank. */
    private JsonObject score(JsonObject u) {
        JsonObject scores = u.getAsJsonObject("_score"), fullMarks = seed.getAsJsonObject("fullMarks");
        JsonObject out = o("id", u.get("id"), "bmddm", u.get("bmddm"), "xm", u.get("xm"), "kh", u.get("kh"),
                "zongFen", BigDecimal.valueOf(total(u)).stripTrailingZeros().toPlainString(), "paiMing", s(u, "pm"), "remark", "",
                "studentType", Integer.parseInt(s(u, "kstzbz")));
        for (Map.Entry<String, JsonElement> e : scores.entrySet()) {
            out.add(e.getKey(), e.getValue());
            if (fullMarks.has(e.getKey())) {
                double ratio = e.getValue().getAsDouble() / fullMarks.get(e.getKey()).getAsDouble();
                out.addProperty(e.getKey() + "Dd", ratio >= 0.85 ? "A" : ratio >= 0.7 ? "B" : ratio >= 0.6 ? "C" : "D");
            }
        }
        return out;
    }

    /** A senior high school with its places used: admitted wishes (统招) and allocations recorded (分招). */
    private JsonObject highSchool(JsonObject school) {
        int id = i(school, "id"), unified = 0, divided = 0;
        for (JsonObject w : wishes) if (i(w, "seniorHighSchoolId") == id && i(w, "wishStatus") == 1) unified++;
        for (JsonObject r : esDuee) if (i(r, "highSchoolId") == id) divided += i(r, "recordedNumber");
        for (JsonObject r : nsDuee) if (i(r, "highSchoolId") == id) divided += i(r, "recordedNumber");
        JsonObject out = pub(school);
        out.addProperty("peNueeUsed", unified);
        out.addProperty("peNueeNoused", i(school, "peNueeAmount") - unified);
        out.addProperty("peDueeUsed", divided);
        out.addProperty("peDueeNoused", i(school, "peDueeAmount") - divided);
        return out;
    }

    private List<JsonObject> highSchoolsOut(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : rows) out.add(highSchool(row));
        return out;
    }

    /** A major with its places used by admitted vocational wishes. */
    private JsonObject major(JsonObject major) {
        int used = where(mediumWishes, w -> i(w, "wishStatus") == 1 && i(w, "admitMajorId") == i(major, "id")).size();
        JsonObject out = pub(major);
        out.addProperty("used", used);
        out.addProperty("noused", i(major, "enrolNumber") - used);
        return out;
    }

    private List<JsonObject> majorsOut(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : rows) out.add(major(row));
        return out;
    }

    private JsonObject duee(JsonObject row) {
        JsonObject out = pub(row);
        for (JsonObject junior : juniors.values()) {
            if (i(junior, "id") == i(row, "middleSchoolId")) out.add("hsapJuniorMiddleSchoolEntity", pub(junior));
        }
        out.add("hsapSeniorHighSchoolEntity", highSchool(byId(highSchools, i(row, "highSchoolId"), "学校不存在")));
        return out;
    }

    /** The allocations of the junior schools in the pupil's district, grouped by junior school. */
    private JsonObject dueeList(JsonObject u, Map<String, String> p, List<JsonObject> rows) {
        JsonObject own = juniors.get(s(u, "byzxdm"));
        String district = own == null ? "" : s(own, "schoolDistrictCode");
        Map<String, JsonObject> groups = new LinkedHashMap<String, JsonObject>();
        for (JsonObject row : where(rows, r -> s(r, "schoolDistrictCode").equals(district))) {
            JsonObject full = duee(row);
            String junior = s(full.getAsJsonObject("hsapJuniorMiddleSchoolEntity"), "schoolName");
            if (!groups.containsKey(junior)) groups.put(junior, o("juniorSchoolName", junior, "list", new JsonArray()));
            groups.get(junior).getAsJsonArray("list").add(o("schoolName", full.getAsJsonObject("hsapSeniorHighSchoolEntity").get("schoolName"),
                    "quota", row.get("quota"), "recordedNumber", row.get("recordedNumber"), "unrecordedNumber", row.get("unrecordedNumber")));
        }
        return o("data", page(new ArrayList<JsonObject>(groups.values()), p, "list").get("list"));
    }

    // ---------------------------------------------------------------- batches and wishes

    /**
     * The first batch being filled or admitted whose registration sites include the candidate's home site (none listed:
     * all); choosing the other offered site (changeBmddm) keeps the batch, as the app fills the batch it loaded before.
     */
    private JsonObject openBatch(JsonObject u) {
        for (JsonObject b : batches) {
            boolean forSite = b.getAsJsonArray("_sites").size() == 0 || b.getAsJsonArray("_sites").contains(u.get("_site"));
            if ((i(b, "admitBatchStatus") == 1 || i(b, "admitBatchStatus") == 2) && forSite) return b;
        }
        return null;
    }

    private static boolean signingUp(JsonObject b) {
        long now = System.currentTimeMillis();
        return i(b, "admitBatchStatus") == 1 && b.get("signUpBeginTime").getAsLong() <= now && now <= b.get("signUpEndTime").getAsLong();
    }

    private JsonObject batchOut(JsonObject b, JsonObject u) {
        JsonObject out = pub(b);
        out.add("bmddm", u.get("bmddm"));
        out.add("bmdmc", u.get("bmdmc"));
        return out;
    }

    private List<JsonObject> wishesOf(JsonObject u, List<JsonObject> from, int batchId) {
        return where(from, w -> i(w, "_account") == i(u, "id") && (batchId == 0 || i(w, "admitBatchId") == batchId));
    }

    private JsonObject flushTime(JsonObject u) {
        JsonObject b = openBatch(u);
        int total;
        boolean admitted = !where(wishesOf(u, wishes, 0), w -> i(w, "wishStatus") == 1).isEmpty()
                || !where(wishesOf(u, mediumWishes, 0), w -> i(w, "wishStatus") == 1).isEmpty();
        if (admitted) total = 3;
        else if (b == null) total = 1;
        else if (i(b, "admitBatchStatus") == 2) total = 4;
        else if (!signingUp(b)) total = 1;
        else total = wishesOf(u, wishes, i(b, "id")).isEmpty() && wishesOf(u, mediumWishes, i(b, "id")).isEmpty() ? 2 : 5;
        return o("total", total, "data", o("hsapAdmitBatch", b == null || total == 1 ? null : batchOut(b, u)));
    }

    /** The batch the candidate may fill now, which must be the one asked for. */
    private JsonObject fillableBatch(JsonObject u, Map<String, String> p) {
        JsonObject b = openBatch(u);
        if (b == null || i(b, "id") != number(p, "admitBatchId", 0) || !signingUp(b)) {
            throw fail("E600", "该批次当前不在填报时间内");
        }
        return b;
    }

    private JsonObject listCondition(JsonObject u, Map<String, String> p) {
        JsonObject b = fillableBatch(u, p);
        if (b.has("_vocational")) {
            JsonArray schools = new JsonArray();
            for (JsonObject school : vocationalSchools) {
                JsonObject out = pub(school);
                out.add("hsapMediumOccMajorEntityList", array(majorsOut(where(majors, m -> i(m, "schoolId") == i(school, "id")))));
                schools.add(out);
            }
            return o("three", true, "data", o("hsapMediumOccSchoolEntityList", schools));
        }
        List<JsonObject> schools = where(highSchools, h -> i(h, "schoolTypeId") == i(b, "schoolTypeId"));
        return o("three", false, "data", o("hsapSeniorHighSchoolList", array(highSchoolsOut(schools))));
    }

    /** Fills (edit false) or modifies the candidate's senior-high wish in the open batch. */
    private JsonObject seniorWish(JsonObject u, Map<String, String> p, boolean edit) {
        JsonObject b = fillableBatch(u, p);
        if (b.has("_vocational")) throw fail("E603", "该批次请填报中职志愿");
        if (s(u, "bmddm").isEmpty()) throw fail("E700", "请先选择报名点");
        JsonObject school = byId(highSchools, number(p, "schoolId", 0), "学校不存在");
        if (i(school, "schoolTypeId") != i(b, "schoolTypeId")) throw fail("E603", "所选学校不在本批次");
        JsonObject wish = existingWish(u, wishes, b, edit);
        if (wish == null) {
            wish = o("id", ++nextId, "_account", u.get("id"), "candidateInfoId", u.get("id"), "admitBatchId", b.get("id"),
                    "juniorSchoolCode", u.get("byzxdm"), "remark", null, "status", 1, "wishStatus", 0, "pm", u.get("pm"),
                    "duee", false, "bmddm", u.get("bmddm"), "seq", "1");
            wishes.add(wish);
        }
        wish.add("seniorHighSchoolId", school.get("id"));
        wish.add("seniorHighSchoolCode", school.get("schoolCode"));
        wish.add("seniorHighSchoolName", school.get("schoolName"));
        addLog(u, (edit ? "修改志愿:" : "填报志愿:") + s(b, "admitBatchName") + " " + s(school, "schoolName"));
        return o("three", false);
    }

    /** Fills or modifies the candidate's vocational wish: a school and up to three of its majors. */
    private JsonObject mediumWish(JsonObject u, Map<String, String> p, boolean edit) {
        JsonObject b = fillableBatch(u, p);
        if (!b.has("_vocational")) throw fail("E603", "该批次请填报高中志愿");
        if (s(u, "bmddm").isEmpty()) throw fail("E700", "请先选择报名点");
        JsonObject school = byId(vocationalSchools, number(p, "schoolId", 0), "学校不存在");
        int[] chosen = {number(p, "majorId", 0), number(p, "majorSecId", 0), number(p, "majorThrId", 0)};
        if (chosen[0] == 0) throw fail("E603", "请选择第一专业");
        for (int m = 0; m < 3; m++) {
            if (chosen[m] == 0) continue;
            if (i(byId(majors, chosen[m], "专业不存在"), "schoolId") != i(school, "id")) throw fail("E603", "所选专业不属于该学校");
            for (int other = 0; other < m; other++) if (chosen[other] == chosen[m]) throw fail("E603", "专业不能重复");
        }
        JsonObject wish = existingWish(u, mediumWishes, b, edit);
        if (wish == null) {
            wish = o("id", ++nextId, "_account", u.get("id"), "candidateInfoId", u.get("id"), "admitBatchId", b.get("id"),
                    "wishStatus", 0, "status", 1, "remark", null);
            mediumWishes.add(wish);
        }
        setMediumWish(wish, school, chosen);
        addLog(u, (edit ? "修改志愿:" : "填报志愿:") + s(b, "admitBatchName") + " " + s(school, "schoolName"));
        return o("three", true);
    }

    private JsonObject existingWish(JsonObject u, List<JsonObject> from, JsonObject b, boolean edit) {
        List<JsonObject> found = wishesOf(u, from, i(b, "id"));
        if (edit && found.isEmpty()) throw fail("E602", "尚未填报志愿,不能修改");
        if (!edit && !found.isEmpty()) throw fail("E601", "已填报志愿,请修改志愿");
        return found.isEmpty() ? null : found.get(0);
    }

    private void setMediumWish(JsonObject wish, JsonObject school, int[] chosen) {
        wish.add("schoolId", school.get("id"));
        wish.add("schoolName", school.get("schoolName"));
        String[] keys = {"majorId", "majorSecId", "majorThrId"}, names = {"majorName", "majorSecName", "majorThrName"};
        for (int m = 0; m < 3; m++) {
            wish.addProperty(keys[m], chosen[m]);
            wish.addProperty(names[m], chosen[m] == 0 ? "" : s(byId(majors, chosen[m], "专业不存在"), "majorName"));
        }
    }

    private JsonObject wishList(JsonObject u) {
        JsonArray seniors = new JsonArray(), mediums = new JsonArray();
        for (JsonObject w : wishesOf(u, wishes, 0)) {
            JsonObject out = pub(w);
            out.add("admitBatchInfo", batchOut(byId(batches, i(w, "admitBatchId"), "批次不存在"), u));
            out.add("candidateInfo", pub(u));
            seniors.add(out);
        }
        for (JsonObject w : wishesOf(u, mediumWishes, 0)) {
            JsonObject out = pub(w);
            out.add("candidateInfo", pub(u));
            mediums.add(out);
        }
        return o("data", o("candidateWishs", seniors, "mediumMajorWishs", mediums));
    }

    // ---------------------------------------------------------------- score rechecks

    private JsonArray subject(int id) {
        for (JsonElement e : seed.getAsJsonArray("subjects")) if (e.getAsJsonArray().get(0).getAsInt() == id) return e.getAsJsonArray();
        throw fail("E804", "科目不存在");
    }

    /** Rechecks are open to each grade in its own period. */
    private void recheckOpen(JsonObject u) {
        JsonArray open = seed.getAsJsonObject("recheck").getAsJsonObject("open").getAsJsonArray(s(u, "_grade"));
        long now = System.currentTimeMillis();
        if (now < at(open.get(0).getAsDouble()) || now > at(open.get(1).getAsDouble())) {
            throw fail("E800", "当前不在成绩复查时间内");
        }
    }

    private JsonObject newSearch(JsonObject u, JsonArray subject, String reason, long time) {
        int id = ++nextId;
        return o("id", id, "_account", u.get("id"), "candidateId", u.get("id"), "subjectId", subject.get(0),
                "subjectName", subject.get(1), "price", seed.getAsJsonObject("recheck").get("price"),
                "orderNumber", "FC" + time(time).replaceAll("\\D", "") + id, "remark", "", "status", 1, "createTime", time,
                "createTimeStr", time(time), "auditReason", "", "searchReason", reason, "auditStatus", 0);
    }

    private JsonObject addSearch(JsonObject u, Map<String, String> p) {
        recheckOpen(u);
        String reason = p.get("searchReason") == null ? "" : p.get("searchReason").trim();
        if (reason.isEmpty()) throw fail("E802", "复查原因不能为空");
        JsonArray subject = subject(number(p, "subjectId", 0));
        if (!u.getAsJsonObject("_score").has(subject.get(2).getAsString())) throw fail("E804", "该科目没有成绩,不能申请复查");
        if (!where(searches, r -> i(r, "_account") == i(u, "id") && i(r, "subjectId") == subject.get(0).getAsInt()
                && (i(r, "status") == 1 || i(r, "status") == 2)).isEmpty()) {
            throw fail("E801", "该科目已申请复查");
        }
        JsonObject search = newSearch(u, subject, reason, System.currentTimeMillis());
        searches.add(search);
        addLog(u, "申请成绩复查:" + subject.get(1).getAsString());
        return o("data", search.get("id"));
    }

    private JsonObject payable(JsonObject u, Map<String, String> p) {
        JsonObject r = byId(searches, number(p, "searchId", 0), "复查记录不存在");
        if (i(r, "_account") != i(u, "id")) throw fail("E105", "复查记录不存在");
        if (i(r, "status") != 1) throw fail("E803", "该复查申请无需支付");
        return r;
    }
}
