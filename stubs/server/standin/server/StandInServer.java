// Stand-in for the app's backend server (login and users, vehicle and machinery registers, spot
// checks, statistics, temporary tasks, pictures). A small HTTP server on 127.0.0.1 built on the
// JDK's com.sun.net.httpserver and Gson; everything saved is kept in memory, starting from
// seed.json. Replies: {"flag":true,"code":10000,"msg":"...","data":...}, refusals flag false.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StandInServer {

    private static final int OK = 10000;
    private static final int REFUSED = 10001;
    private static final int UNAUTHORIZED = 401;
    private static final int NOT_FOUND = 404;

    /**
     * One row per save endpoint: path, kind (flag), key field of the saved record, its date field,
     * the refusal when the key field is empty.
     */
    private static final String[][] SAVES = {
            {"saveLjLc", "LJ", "cph", "jcrq", "请输入车牌号"},
            {"saveRhcc", "RH", "cph", "jcrq", "请输入车牌号"},
            {"saveYcdh", "YCDH", "qymc", "jcrq", "请输入被检查企业"},
            {"saveFdljx", "FDL", "hbbsm", "jcrq", "请输入环保标识码"},
            {"saveJcjg", "JCJG", "jcjgmc", "jcrq", "请输入检测机构名称"},
            {"saveJyzxx", "JYZ", "sjdwmc", "jcrq", "请输入受检单位名称"},
            {"saveJyzrcjc", "JYZ", "jyzmc", "rq", "请输入加油站名称"},
    };
    /**
     * Kinds in statistics order, the key under which the spot-check list names a check of that
     * kind, their count keys and their chart names.
     */
    private static final String[] KINDS = {"LJ", "RH", "YCDH", "FDL", "JCJG", "JYZ"};
    private static final String[] LIST_KEYS = {"cph", "cph", "qymc", "hbbsm", "jcjg", "jyzmc"};
    private static final String[] COUNT_KEYS = {"lijcCount", "rhccCount", "ycdhCount", "fdljxCount", "jcjgCount", "jyzCount"};
    private static final String[] KIND_NAMES = {"路检路查", "入户抽查", "用车大户", "非道路机械", "检测机构", "加油站"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final JsonObject vehicles;
    private final JsonObject machines;
    private final JsonObject newUser;
    private final List<String> districts = new ArrayList<>();
    private final List<JsonObject> checks = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    private final List<JsonObject> handlings = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private int nextId = 1;
    private int nextTaskId = 1;

    private StandInServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.put(str(u.getAsJsonObject(), "account"), u.getAsJsonObject());
        }
        vehicles = seed.getAsJsonObject("vehicles");
        machines = seed.getAsJsonObject("machines");
        newUser = seed.getAsJsonObject("newUser");
        for (JsonElement d : seed.getAsJsonArray("districts")) {
            districts.add(d.getAsString());
        }
        for (JsonElement t : seed.getAsJsonArray("backLogs")) {
            tasks.add(t.getAsJsonObject());
            nextTaskId = Math.max(nextTaskId, t.getAsJsonObject().get("id").getAsInt() + 1);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/tp/")) {
            byte[] picture = pictures.get(path.substring(4));
            if (picture == null) {
                send(ex, refuse(NOT_FOUND, "图片不存在"));
            } else {
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, picture.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(picture);
                }
            }
            return;
        }
        JsonObject reply;
        try {
            reply = route(path, ex, raw);
        } catch (RuntimeException e) {
            reply = refuse(REFUSED, "请求数据有误：" + e.getMessage());
        }
        send(ex, reply);
    }

    private JsonObject route(String path, HttpExchange ex, byte[] raw) {
        JsonObject p = params(ex, raw);
        switch (path) {
            case "/": {
                String cph = str(p, "cph").trim().toUpperCase();
                List<JsonObject> found = failedChecks();
                found.removeIf(c -> !str(c, "cph").toUpperCase().contains(cph));
                return ok("查询成功", summaries(found));
            }
            case "/api-auth/oauth/user/token":
                return login(p);
            case "/api-user/sys/user/register":
                return register(p);
            case "/api-user/sys/user/change-password":
                return changePassword(p);
            case "/api-fdl/fdl/jxdjxx/getDetailsById": {
                JsonObject m = machines.getAsJsonObject(str(p, "hbbsm").trim());
                return m == null ? refuse(REFUSED, "未查询到该环保标识码的机械信息") : ok("查询成功", m);
            }
            case "/ydzf/backLog/saveBackLog":
                return saveTask(p);
            case "/ydzf/backLog/searchBackLog":
                return searchTask(p);
            case "/ydzf/backLog/saveBackLogManage":
                return saveHandling(p);
            default:
                break;
        }
        JsonObject user = user(ex);
        if (user == null && (path.startsWith("/api-user/") || path.startsWith("/ydzf/"))) {
            return refuse(UNAUTHORIZED, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/api-user/sys/user/get-login-user": {
                JsonObject data = new JsonObject();
                data.addProperty("username", str(user, "account"));
                data.addProperty("userType", user.get("userType").getAsInt());
                data.addProperty("area", str(user, "district"));
                JsonObject role = new JsonObject();
                role.addProperty("name", str(user, "district"));
                JsonArray roles = new JsonArray();
                roles.add(role);
                data.add("roles", roles);
                return ok("查询成功", data);
            }
            case "/ydzf/sampinspection/searchJzClxx": {
                JsonObject v = vehicles.getAsJsonObject(str(p, "cph").trim());
                if (v == null) {
                    return refuse(REFUSED, "未查询到该车辆信息");
                }
                JsonArray data = new JsonArray();
                data.add(v);
                return ok("查询成功", data);
            }
            case "/ydzf/sampinspection/searchLjLc":
                return ok("查询成功", byPlate("LJ", str(p, "cph").trim()));
            case "/ydzf/sampinspection/searchRhcc":
                return ok("查询成功", byPlate("RH", str(p, "cph").trim()));
            case "/ydzf/analyes/searchCjList":
                return ok("查询成功", summaries(inRange(p)));
            case "/ydzf/analyes/searchAnalyes":
                return ok("查询成功", analyse(inRange(p)));
            case "/ydzf/analyes/searchHandle":
                return ok("查询成功", penalties(inRange(p)));
            case "/ydzf/backLog/addPicture":
                return addPicture(ex, raw);
            default:
                break;
        }
        for (String[] save : SAVES) {
            if (path.equals("/ydzf/sampinspection/" + save[0])) {
                return saveCheck(save, p, user);
            }
        }
        return refuse(NOT_FOUND, "接口不存在：" + path);
    }

    // ---------------------------------------------------------------- users

    private JsonObject login(JsonObject p) {
        JsonObject user = users.get(str(p, "username"));
        if (user == null || !str(user, "password").equals(str(p, "password"))) {
            return refuse(REFUSED, "用户名或密码错误");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), str(user, "account"));
        JsonObject data = new JsonObject();
        data.addProperty("access_token", token.toString());
        data.addProperty("token_type", "bearer");
        return ok("登录成功", data);
    }

    private JsonObject user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        String account = tokens.get(auth.substring(7).trim());
        return account == null ? null : users.get(account);
    }

    private JsonObject register(JsonObject p) {
        String account = str(p, "username").trim();
        String password = str(p, "password");
        if (account.isEmpty() || password.isEmpty()) {
            return refuse(REFUSED, "账号和密码不能为空");
        }
        if (users.containsKey(account)) {
            return refuse(REFUSED, "该账号已存在");
        }
        JsonObject user = newUser.deepCopy();
        user.addProperty("account", account);
        user.addProperty("password", password);
        users.put(account, user);
        return ok("注册成功", null);
    }

    private JsonObject changePassword(JsonObject p) {
        JsonObject user = users.get(str(p, "username").trim());
        if (user == null) {
            return refuse(REFUSED, "账号不存在");
        }
        if (!str(user, "password").equals(str(p, "oldPassword"))) {
            return refuse(REFUSED, "原密码错误");
        }
        if (str(p, "newPassword").isEmpty()) {
            return refuse(REFUSED, "新密码不能为空");
        }
        user.addProperty("password", str(p, "newPassword"));
        return ok("密码修改成功", null);
    }

    // ---------------------------------------------------------------- spot checks

    private JsonObject saveCheck(String[] save, JsonObject p, JsonObject user) {
        if (str(p, save[2]).trim().isEmpty()) {
            return refuse(REFUSED, save[4]);
        }
        JsonObject record = p.deepCopy();
        record.remove("userToken");
        record.addProperty("id", nextId++);
        record.addProperty("flag", save[1]);
        record.addProperty("rq", str(p, save[3]));
        record.addProperty("mc", str(p, save[2]).trim());
        if (str(p, "ssqx").isEmpty()) {
            record.addProperty("ssqx", str(user, "district"));
        }
        record.addProperty("cjr", str(user, "account"));
        checks.add(record);
        return ok("保存成功", record.get("id"));
    }

    /** Checks dated within startMonth..endMonth, of district ssqx when it is given. */
    private List<JsonObject> inRange(JsonObject p) {
        String start = str(p, "startMonth");
        String end = str(p, "endMonth");
        String ssqx = str(p, "ssqx");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : checks) {
            String rq = str(c, "rq");
            if ((start.isEmpty() || rq.compareTo(start) >= 0) && (end.isEmpty() || rq.compareTo(end) <= 0)
                    && (ssqx.isEmpty() || ssqx.equals(str(c, "ssqx")))) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing(c -> str(c, "rq")));
        return found;
    }

    /** The stored checks whose test result (jcjg) is 0, i.e. failed. */
    private List<JsonObject> failedChecks() {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : checks) {
            JsonElement jcjg = c.get("jcjg");
            if (jcjg != null && jcjg.isJsonPrimitive() && jcjg.getAsJsonPrimitive().isNumber() && jcjg.getAsInt() == 0) {
                found.add(c);
            }
        }
        return found;
    }

    /** One {id, rq, flag, ssqx, <name key>} per check, as the spot-check list reads them. */
    private JsonArray summaries(List<JsonObject> found) {
        JsonArray data = new JsonArray();
        for (JsonObject c : found) {
            JsonObject row = new JsonObject();
            row.add("id", c.get("id"));
            row.addProperty("rq", str(c, "rq"));
            row.addProperty("flag", str(c, "flag"));
            row.addProperty("ssqx", str(c, "ssqx"));
            row.addProperty(LIST_KEYS[Arrays.asList(KINDS).indexOf(str(c, "flag"))], str(c, "mc"));
            data.add(row);
        }
        return data;
    }

    private JsonArray byPlate(String kind, String cph) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : checks) {
            if (kind.equals(str(c, "flag")) && str(c, "cph").toUpperCase().contains(cph.toUpperCase())) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing(c -> str(c, "jcrq")));
        return gson.toJsonTree(found).getAsJsonArray();
    }

    private JsonObject analyse(List<JsonObject> found) {
        JsonObject data = new JsonObject();
        JsonArray chart = new JsonArray();
        for (int i = 0; i < KINDS.length; i++) {
            int count = 0;
            for (JsonObject c : found) {
                if (KINDS[i].equals(str(c, "flag"))) {
                    count++;
                }
            }
            data.addProperty(COUNT_KEYS[i], count);
            JsonObject entry = new JsonObject();
            entry.addProperty("name", KIND_NAMES[i]);
            entry.addProperty("value", String.valueOf(count));
            chart.add(entry);
        }
        data.addProperty("rwsl", found.size());
        data.add("cjrwtb", chart);
        return data;
    }

    /** Total fines, the share of checks with a penalty (sfcf 1) and the fines per district. */
    private JsonObject penalties(List<JsonObject> found) {
        Map<String, BigDecimal> perDistrict = new LinkedHashMap<>();
        for (String d : districts) {
            perDistrict.put(d, BigDecimal.ZERO);
        }
        BigDecimal total = BigDecimal.ZERO;
        int punished = 0;
        for (JsonObject c : found) {
            if (!"1".equals(str(c, "sfcf"))) {
                continue;
            }
            punished++;
            BigDecimal fine = BigDecimal.ZERO;
            try {
                fine = new BigDecimal(str(c, "cfje").trim());
            } catch (NumberFormatException e) {
                // no amount given
            }
            total = total.add(fine);
            perDistrict.merge(str(c, "ssqx"), fine, BigDecimal::add);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cfje", total.toPlainString());
        data.addProperty("cfl", String.format("%.2f%%", found.isEmpty() ? 0.0 : punished * 100.0 / found.size()));
        JsonArray chart = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : perDistrict.entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", e.getKey());
            entry.addProperty("value", e.getValue().toPlainString());
            chart.add(entry);
        }
        data.add("echartsData", chart);
        return data;
    }

    // ---------------------------------------------------------------- temporary tasks

    private JsonObject saveTask(JsonObject p) {
        if (str(p, "rwmc").trim().isEmpty()) {
            return refuse(REFUSED, "请输入任务名称");
        }
        JsonObject task = p.deepCopy();
        task.addProperty("id", nextTaskId++);
        task.addProperty("cjsj", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        tasks.add(task);
        return ok("保存成功", task);
    }

    private JsonObject searchTask(JsonObject p) {
        for (JsonObject t : tasks) {
            if (str(t, "id").equals(str(p, "id"))) {
                JsonObject task = t.deepCopy();
                JsonArray done = new JsonArray();
                for (JsonObject h : handlings) {
                    if (str(h, "lsrwId").equals(str(t, "id"))) {
                        done.add(h);
                    }
                }
                task.add("backLogManage", done);
                return ok("查询成功", task);
            }
        }
        return refuse(REFUSED, "未找到该任务");
    }

    private JsonObject saveHandling(JsonObject p) {
        String taskId = str(p, "lsrwId");
        if (!taskId.isEmpty() && tasks.stream().noneMatch(t -> str(t, "id").equals(taskId))) {
            return refuse(REFUSED, "未找到该任务");
        }
        JsonObject handling = p.deepCopy();
        handling.addProperty("id", handlings.size() + 1);
        handlings.add(handling);
        return ok("保存成功", handling);
    }

    // ---------------------------------------------------------------- pictures

    /** Keeps the multipart part "file"; data is "/tp/" + the name it is served under. */
    private JsonObject addPicture(HttpExchange ex, byte[] raw) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return refuse(REFUSED, "未收到图片");
        }
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).replace("\"", "")))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("name=\"file\"") || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, headEnd).toLowerCase();
            String name = Long.toHexString(random.nextLong() & Long.MAX_VALUE)
                    + (head.contains(".png\"") ? ".png" : ".jpg");
            pictures.put(name, part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            return ok("上传成功", new JsonPrimitive("/tp/" + name));
        }
        return refuse(REFUSED, "未收到图片");
    }

    // ---------------------------------------------------------------- plumbing

    /** Query parameters plus the body, read as JSON when it is an object, else as a form. */
    private JsonObject params(HttpExchange ex, byte[] raw) {
        JsonObject p = new JsonObject();
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.startsWith("{")) {
            p = JsonParser.parseString(body).getAsJsonObject();
        } else if (!contentType.startsWith("multipart/")) {
            form(body, p);
        }
        form(ex.getRequestURI().getRawQuery(), p);
        return p;
    }

    private static void form(String text, JsonObject into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!into.has(key)) {
                into.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The member as text: "" when absent or null, numbers without a needless ".0". */
    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("flag", true);
        reply.addProperty("code", OK);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject refuse(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("flag", false);
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private void send(HttpExchange ex, JsonObject reply) throws IOException {
        int code = reply.get("code").getAsInt();
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code < 1000 ? code : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
