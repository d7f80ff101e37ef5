// Stand-in for the app's backend at MyInterface.URL, which can't be had here: a small HTTP server on
// loopback serving the 13 endpoints the app calls. Real users with md5 passwords, verify codes (no SMS
// gateway here: each code is written to the log and can be read with lastCode), tokens that logout and
// expiry end, grades -> levels -> questions from grades.json beside it, each submission marked against
// that data, the best record per user and level, and the ranking computed from the records.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

public class BackendStub {
    /** Share of right answers, in percent, that passes a level. */
    public static final int PASS_PERCENT = 60;
    private static final long TOKEN_LIFETIME_MS = 7L * 24 * 3600 * 1000;
    private static final Logger LOG = Logger.getLogger(BackendStub.class.getName());

    private static class User {
        String uuid, phone, password, name;
    }

    private static class Session {
        User user;
        long expiresAt;
    }

    private static class Record {
        User user;
        int rightCount, totalCount, length;
        boolean pass;
    }

    private final HttpServer server;
    private final JsonArray grades;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();          // phone -> user
    private final Map<String, Session> sessions = new HashMap<>();    // qcToken -> session
    private final Map<String, String> codes = new HashMap<>();        // phone -> verify code
    private final Map<Long, Map<String, Record>> records = new HashMap<>(); // level -> uuid -> best

    private BackendStub() throws IOException {
        grades = JsonParser.parseReader(new InputStreamReader(
                BackendStub.class.getResourceAsStream("grades.json"), StandardCharsets.UTF_8)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
    }

    /** Starts the stand-in on a free loopback port. */
    public static BackendStub start() throws IOException {
        BackendStub stub = new BackendStub();
        stub.server.start();
        return stub;
    }

    /** The base address to put in MyInterface.URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verify code sent to this phone, as the SMS would carry it. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        byte[] body = new Gson().toJson(handle(exchange.getRequestURI().getPath().substring(1), params))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private synchronized Map<String, Object> handle(String path, Map<String, String> p) {
        String phone = p.get("phone");
        switch (path) {
            case "verify/getRegisterCode":
                return users.containsKey(phone) ? fail("该手机号已注册") : sendCode(phone);
            case "verify/getForgetPwCode":
                return users.containsKey(phone) ? sendCode(phone) : fail("该手机号未注册");
            case "user/register":
                if (users.containsKey(phone)) {
                    return fail("该手机号已注册");
                }
                if (!useCode(phone, p.get("verifyCode"))) {
                    return fail("验证码错误");
                }
                User user = new User();
                user.uuid = UUID.randomUUID().toString();
                user.phone = phone;
                user.password = p.get("password");
                user.name = "同学" + phone.substring(phone.length() - 4);
                users.put(phone, user);
                return ok("注册成功", "");
            case "user/login":
                User found = users.get(phone);
                if (found == null || !found.password.equals(p.get("password"))) {
                    return fail("手机号或密码错误");
                }
                Session session = new Session();
                session.user = found;
                session.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, session);
                return ok("登录成功", map("qcToken", token, "uuid", found.uuid));
            case "user/forgetPassword":
                if (!users.containsKey(phone)) {
                    return fail("该手机号未注册");
                }
                if (!useCode(phone, p.get("verifyCode"))) {
                    return fail("验证码错误");
                }
                users.get(phone).password = p.get("newPassword");
                return ok("密码已重置，请登录", "");
            default:
                return handleSignedIn(path, p);
        }
    }

    private Map<String, Object> handleSignedIn(String path, Map<String, String> p) {
        Session session = sessions.get(p.get("qcToken"));
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            sessions.remove(p.get("qcToken"));
            Map<String, Object> answer = fail("认证信息失效");
            answer.put("code", 20003);
            return answer;
        }
        User user = session.user;
        switch (path) {
            case "user/changePassword":
                if (!user.password.equals(p.get("oldPassword"))) {
                    return fail("原密码不正确");
                }
                user.password = p.get("newPassword");
                return ok("修改成功", "");
            case "user/logout":
                sessions.remove(p.get("qcToken"));
                return ok("已退出", "");
            case "home/getInfo":
                int passed = 0, score = 0;
                for (Map<String, Record> level : records.values()) {
                    Record record = level.get(user.uuid);
                    if (record != null) {
                        passed += record.pass ? 1 : 0;
                        score += record.rightCount;
                    }
                }
                Map<String, Object> info = map("name", user.name, "phone", user.phone, "gender", 0, "gradeId", 0);
                info.putAll(map("schoolName", "", "gradeName", "", "userHeaderAUrl", "", "homeworkCount", 0));
                info.putAll(map("nowBreakthroughStr", "已闯过" + passed + "关", "totalScore", score,
                        "pkWinCount", 0, "pkTotalCount", 0));
                return ok("", info);
            case "home/updateUserName":
                String name = p.get("name");
                if (name == null || name.trim().isEmpty()) {
                    return fail("姓名不能为空");
                }
                user.name = name.trim();
                return ok("修改成功", "");
            case "question/passpointgrade":
                return grade(user, Long.parseLong(p.get("subjectid")));
            case "question/passpointquestion":
                JsonObject level = level(Long.parseLong(p.get("subjectid")));
                return level == null ? fail("没有这个关卡") : ok("", questions(level));
            case "studentqudata/passdatasubmit":
                return submit(user, p);
            case "question/getuserpassrank":
                return rank(user, Long.parseLong(p.get("subjectid")));
            default:
                return fail("没有这个接口");
        }
    }

    private Map<String, Object> sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        LOG.info("verify code for " + phone + ": " + code);
        return ok("验证码已发送", "");
    }

    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** subjectid 0: the six grades; a grade's id: its levels, and how far she got in it. */
    private Map<String, Object> grade(User user, long subjectId) {
        List<Object> subjects = new ArrayList<>();
        Map<String, Object> data = map("subjects", subjects);
        for (JsonElement element : grades) {
            JsonObject grade = element.getAsJsonObject();
            JsonArray levels = grade.getAsJsonArray("levels");
            int passed = 0;
            long lastPassed = 0;
            for (JsonElement level : levels) {
                Record record = records.getOrDefault(id(level), new HashMap<>()).get(user.uuid);
                if (record != null && record.pass) {
                    passed++;
                    lastPassed = id(level);
                }
            }
            if (subjectId == 0) {
                subjects.add(map("subjectId", id(grade), "subjectName", grade.get("subjectName").getAsString(),
                        "subCount", levels.size(), "orderID", grade.get("orderID").getAsInt(), "alreadyPass", passed));
            } else if (subjectId == id(grade)) {
                for (JsonElement level : levels) {
                    subjects.add(map("subjectId", id(level), "subjectName", level.getAsJsonObject().get("subjectName").getAsString(),
                            "orderID", level.getAsJsonObject().get("orderID").getAsInt(), "alreadyPass", passed));
                }
                if (passed > 0) {
                    data.put("userPassRecord", map("subjectId", lastPassed, "parentId", id(grade),
                            "subjectOrderId", passed, "parentOrderId", grade.get("orderID").getAsInt()));
                }
                return ok("", data);
            }
        }
        return subjectId == 0 ? ok("", data) : fail("没有这个年级");
    }

    private JsonObject level(long levelId) {
        for (JsonElement grade : grades) {
            for (JsonElement level : grade.getAsJsonObject().getAsJsonArray("levels")) {
                if (id(level) == levelId) {
                    return level.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray questions(JsonObject level) {
        JsonArray questions = level.getAsJsonArray("questions").deepCopy();
        for (JsonElement question : questions) {
            question.getAsJsonObject().addProperty("subjectId", id(level));
        }
        return questions;
    }

    private Map<String, Object> submit(User user, Map<String, String> p) {
        JsonObject level = level(Long.parseLong(p.get("subjectid")));
        if (level == null) {
            return fail("没有这个关卡");
        }
        Map<Long, JsonObject> given = new HashMap<>();
        for (JsonElement answer : JsonParser.parseString(p.get("questioninfos")).getAsJsonArray()) {
            given.put(answer.getAsJsonObject().get("questionId").getAsLong(), answer.getAsJsonObject());
        }
        Record record = new Record();
        record.user = user;
        record.length = (int) Long.parseLong(p.get("length"));
        for (JsonElement question : level.getAsJsonArray("questions")) {
            record.totalCount++;
            JsonObject answer = given.get(question.getAsJsonObject().get("questionID").getAsLong());
            if (answer != null && isRight(question.getAsJsonObject(), answer)) {
                record.rightCount++;
            }
        }
        record.pass = record.rightCount * 100 >= PASS_PERCENT * record.totalCount;
        Map<String, Record> levelRecords = records.computeIfAbsent(id(level), k -> new HashMap<>());
        Record best = levelRecords.get(user.uuid);
        if (best == null || record.rightCount > best.rightCount
                || record.rightCount == best.rightCount && record.length < best.length) {
            levelRecords.put(user.uuid, record);
        }
        return ok("提交成功", map("length", record.length, "rightCount", record.rightCount,
                "errorCount", record.totalCount - record.rightCount, "score", record.rightCount, "pass", record.pass));
    }

    /** Choice (type 1): the right option's id; fill-in (type 3): each blank, in order, as the right answers. */
    private static boolean isRight(JsonObject question, JsonObject answer) {
        List<JsonObject> rights = new ArrayList<>();
        for (JsonElement option : question.getAsJsonArray("answers")) {
            if (option.getAsJsonObject().get("isright").getAsInt() == 2) {
                rights.add(option.getAsJsonObject());
            }
        }
        if (question.get("typeID").getAsInt() == 1) {
            return rights.size() == 1 && answer.get("answerId").getAsLong() == rights.get(0).get("answerID").getAsLong();
        }
        String[] blanks = answer.get("answerContent").getAsString().split(",", -1);
        if (blanks.length != rights.size()) {
            return false;
        }
        for (int i = 0; i < blanks.length; i++) {
            if (!blanks[i].trim().equals(rights.get(i).get("content").getAsString())) {
                return false;
            }
        }
        return true;
    }

    /** Best records of the level, ranked by right answers, then time. */
    private Map<String, Object> rank(User user, long levelId) {
        List<Record> ranked = new ArrayList<>(records.getOrDefault(levelId, new HashMap<>()).values());
        ranked.sort((a, b) -> a.rightCount != b.rightCount ? b.rightCount - a.rightCount : a.length - b.length);
        List<Object> userList = new ArrayList<>();
        Map<String, Object> mine = new HashMap<>();
        for (int i = 0; i < ranked.size(); i++) {
            Record record = ranked.get(i);
            Map<String, Object> entry = map("userUuid", record.user.uuid, "ranking", i + 1, "length", record.length,
                    "rightCount", record.rightCount, "wrongCount", record.totalCount - record.rightCount,
                    "totalCount", record.totalCount);
            if (record.user == user) {
                mine.putAll(entry);
            }
            entry.putAll(map("realName", record.user.name, "headPath", "", "loginName", record.user.phone));
            userList.add(entry);
        }
        return ok("", map("myUserRank", mine, "userList", userList));
    }

    private static long id(JsonElement subject) {
        return subject.getAsJsonObject().get("subjectId").getAsLong();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return map("success", true, "code", 200, "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(String reason) {
        return map("success", false, "code", 400, "msg", reason, "data", reason);
    }
}
