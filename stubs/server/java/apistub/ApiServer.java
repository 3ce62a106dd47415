// Stand-in for the app's own HTTP API server, which can't be had: every path the request classes name
// (api/..., p/api/..., home/...) plus the pay server's order/... paths, with real behaviour over the data
// file it ships (stubs/server/data/api-data.json is the initial state; changes live in memory).
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The server: a path -> handler table over the in-memory state. */
public final class ApiServer {
    public static final String DEFAULT_DATA = "stubs/server/data/api-data.json";
    static final String OK = "00000", EXPIRED = "A0230", NO_LOGIN = "A0200", BAD_PARAM = "A0400", BAD_CODE = "A0130",
            NOT_FOUND = "A0404", SIGN = "A0340", UNPAID = "B0001";
    static final int PUBLIC = 0, USER = 1, PAY = 2;
    static final long CODE_TTL = 5 * 60_000L, VERIFIED_TTL = 10 * 60_000L;

    interface Handler { Object handle(Req r) throws Exception; }
    record Route(int auth, Handler h) {}
    record Upload(String name, String type, byte[] bytes) {}
    /** A list answer with paging: the envelope gets current/size/pages/total from it. */
    record Page(List<?> rows, int current, int size, long total) {}
    /** A non-envelope answer (HTML page, file). */
    record Raw(int status, String type, byte[] body) {}
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        ApiError(String code, String msg) { super(msg); this.code = code; }
    }

    /** One request: params merged from the query string and the JSON / form / multipart body. */
    static final class Req {
        String method, path, token = "";
        Headers headers;
        JSONObject p = new JSONObject(), user;
        Map<String, Upload> files = new LinkedHashMap<>();
        String s(String k) { String v = p.getString(k); return v == null ? "" : v.trim(); }
        int i(String k, int def) {
            String v = s(k);
            try { return v.isEmpty() ? def : new java.math.BigDecimal(v).intValue(); } catch (NumberFormatException e) { return def; }
        }
        boolean has(String k) { return !s(k).isEmpty(); }
        JSONObject user() { if (user == null) throw new ApiError(NO_LOGIN, "请先登录"); return user; }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final JSONObject db;
    private final Path filesDir;
    private final HttpServer http;
    private final ExecutorService pool;
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Integer> tokens = new HashMap<>();          // token -> user id
    private final Map<String, String[]> smsCodes = new HashMap<>();       // phone -> {code, expiry}
    private final Map<String, Long> verifiedPhones = new HashMap<>();     // phone -> time of a passed check
    private final Map<String, Upload> uploads = new HashMap<>();
    private final JSONArray orders = new JSONArray(), feedback = new JSONArray(), payServerLog = new JSONArray();
    private final JSONArray cosSigns = new JSONArray();
    private int reportCount, uploadSeq, feedbackSeq, nextUserId;
    private final JSONArray burialLogs = new JSONArray();
    volatile boolean verbose;

    // ---------------------------------------------------------------- start, stop, in-process API

    public static void main(String[] args) throws Exception {
        int port = 8787;
        String data = DEFAULT_DATA;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--data")) data = args[i + 1];
        }
        ApiServer s = start(port, data);
        s.verbose = true;
        System.out.println("API stand-in listening on " + s.baseUrl() + " (data " + data + ")");
        Thread.currentThread().join();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port); dataFile null = the shipped data file. */
    public static ApiServer start(int port, String dataFile) throws IOException {
        return new ApiServer(port, dataFile == null ? DEFAULT_DATA : dataFile);
    }

    private ApiServer(int port, String dataFile) throws IOException {
        Path data = Paths.get(dataFile).toAbsolutePath();
        db = JSON.parseObject(Files.readString(data), Feature.OrderedField);
        filesDir = data.getParent().resolve("files");
        for (Object o : arr("users")) {
            JSONObject u = json(o);
            for (String k : List.of("likes", "readMessages", "tokens")) if (u.getJSONArray(k) == null) u.put(k, new JSONArray());
            u.putIfAbsent("personalSwitch", 1);
            for (Object t : u.getJSONArray("tokens")) tokens.put(t.toString(), id(u));
        }
        routes();
        // Bound to the loopback address only, so unlike a public API server it serves just clients
        // on this machine.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "api-stand-in"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }
    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    /** The last SMS code sent to a phone (the server's log), or null. */
    public synchronized String lastSmsCode(String phone) { String[] c = smsCodes.get(phone); return c == null ? null : c[0]; }
    /** Every burial-point log received, in arrival order (copies). */
    public synchronized List<JSONObject> burialLogs() { return burialLogs.stream().map(o -> copy(json(o))).collect(Collectors.toList()); }
    /** The stored user a token was issued for (a copy), or null when the token is unknown or revoked. */
    public synchronized JSONObject userByToken(String token) { Integer id = tokens.get(token); return id == null ? null : copy(userById(id)); }
    /** The operator side of one-key login: a single-use token that api/user/auth/loginByCardNumber exchanges for the phone. */
    public synchronized String issueOperatorToken(String phone) { String t = "op-" + hex(12); db.getJSONObject("operatorTokens").put(t, phone); return t; }
    /** Only a test's own call marks an order paid; the server never does. */
    public synchronized void markOrderPaid(String orderNo) { payOrder(findOrder(orderNo)); }
    /** Moves the server's clock forward (SMS codes and phone checks expire by it); only a test's own call does. */
    public synchronized void advanceClock(long ms) { clockShift += ms; }
    /** Freezes an account (user state 2, as the operators do it); only a test's own call does. */
    public synchronized void freezeUser(int userId) { userById(userId).put("state", 2); }
    /** A copy of the whole in-memory state: the data file's keys plus orders, feedback, payServerLog, cosSigns (issued upload signatures), counters. */
    public synchronized JSONObject state() {
        JSONObject s = copy(db);
        s.put("orders", orders); s.put("feedback", feedback); s.put("payServerLog", payServerLog);
        s.put("burialLogCount", burialLogs.size()); s.put("reportCount", reportCount); s.put("uploads", new ArrayList<>(uploads.keySet()));
        s.put("cosSigns", cosSigns);
        return copy(s);
    }

    // ---------------------------------------------------------------- path table

    private void on(String path, int auth, Handler h) { routes.put(path, new Route(auth, h)); }

    private void routes() {
        // login and SMS
        on("api/user/auth/loginByAppStart", PUBLIC, this::loginByAppStart);
        on("api/user/auth/loginByPhone", PUBLIC, r -> loginWithPhone(r, checkCode(r.s("phone"), r.s("code"), true)));
        on("api/user/auth/loginByCardNumber", PUBLIC, r -> {
            // The token is only looked up among those issueOperatorToken handed out, and it is
            // removed on first use; real one-key login asks the mobile carrier's service which
            // phone number lies behind the token.
            String phone = (String) db.getJSONObject("operatorTokens").remove(r.s("token"));
            if (phone == null) throw new ApiError(BAD_CODE, "一键登录失败，请使用验证码登录");
            return loginWithPhone(r, phone);
        });
        on("api/user/auth/loginByThirdparty", PUBLIC, this::loginByThirdParty);
        on("api/sms/send", PUBLIC, this::sendSms);
        on("api/sms/verify", PUBLIC, r -> { verifiedPhones.put(checkCode(r.s("phone"), r.s("code"), false), now()); return ""; });
        // user
        on("p/api/user/getUserInfo", USER, r -> model(r.user(), r.token));
        on("p/api/user/modified", USER, this::modifyUser);
        on("p/api/user/getUserVipState", USER, r -> new JSONObject(Map.of("vipState", vip(r.user()),
                "isFirstSpecialOffer", orders.stream().anyMatch(o -> json(o).getIntValue("userId") == id(r.user) && json(o).getIntValue("state") == 1) ? 0 : 1)));
        on("p/api/user/phoneExist", USER, r -> { String phone = checkCode(r.s("phone"), r.s("code"), false);
            return userBy(u -> phone.equals(u.getString("phone")) && id(u) != id(r.user)) == null ? "0" : "1"; });
        on("p/api/user/phoneRetrieve", USER, r -> {
            JSONObject u = userBy(x -> verified(r.s("phone")).equals(x.getString("phone")));
            if (u == null) throw new ApiError("A0201", "手机号不存在");
            return model(u, issueToken(u));
        });
        on("p/api/user/RebindingPhone", USER, r -> {
            String phone = verified(r.s("phone"));
            if (userBy(u -> phone.equals(u.getString("phone")) && id(u) != id(r.user())) != null) throw new ApiError("A0111", "该手机号已绑定其他账号");
            r.user.put("phone", phone);
            return "";
        });
        on("p/api/user/replenishUserInfo", USER, r -> {
            JSONObject dev = copy(r.p);
            dev.remove("phone");
            r.user().put("device", dev);
            return model(r.user, r.token);
        });
        on("p/api/user/loginOut", USER, r -> {
            if ("2".equals(r.s("type"))) deleteUser(r.user()); else tokens.remove(r.token);
            return "";
        });
        on("p/api/user/cancellation", USER, r -> {
            String phone = r.user().getString("phone");
            if (phone == null || phone.isEmpty()) throw new ApiError(BAD_PARAM, "请先绑定手机号");
            checkCode(phone, r.s("code"), true);
            deleteUser(r.user);
            return "";
        });
        on("p/api/user/getPersonalSwitchByUserId", USER, r -> r.user().getIntValue("personalSwitch"));
        on("p/api/user/updatePersonalSwitchByUserId", USER, r -> {
            String v = Arrays.asList("personalSwitch", "isOpen", "open", "state").stream().map(r::s).filter(x -> !x.isEmpty()).findFirst().orElse(null);
            int now = r.user().getIntValue("personalSwitch");
            r.user.put("personalSwitch", v == null ? 1 - now : (v.equals("1") || v.equalsIgnoreCase("true")) ? 1 : 0);
            return r.user.getIntValue("personalSwitch");
        });
        on("p/api/report/doJlFusion", USER, r -> { reportCount++; r.user().put("isJLUpload", 1); return ""; });
        // config, texts, logs
        on("p/api/config/appSet/getAppOpenSet", PUBLIC, r -> copy(db.getJSONObject("appOpenSet")));
        on("p/api/config/appSet/getTelephoneNumber", PUBLIC, r -> db.getString("servicePhone"));
        on("p/api/config/appSet/getVersionsIsNeedUpdate", PUBLIC, r -> copy(db.getJSONObject("version")));
        on("p/api/config/appSet/getStandardQuestionListByType", PUBLIC, r -> page(r, arr("faq").stream().map(ApiServer::json)
                .filter(q -> !r.has("type") || q.getIntValue("type") == r.i("type", 1)).sorted(Comparator.comparingInt(q -> q.getIntValue("sort")))));
        on("p/api/config/appSet/getH5ProtocolContent", PUBLIC, r -> protocol(r.s("type")).getString("content"));
        on("api/config/appSet/getProtocol", PUBLIC, r -> {
            JSONObject p = db.getJSONObject("protocols").getJSONObject(r.s("type"));
            if (p == null) return new Raw(404, "text/html; charset=utf-8", "<html><body>未找到</body></html>".getBytes(StandardCharsets.UTF_8));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                    + p.getString("title") + "</title></head><body>" + p.getString("content") + "</body></html>";
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        on("p/api/config/appSet/addAdvertisementBlacklist", PUBLIC, r -> {
            JSONArray black = arr("adBlacklist");
            boolean flagged = r.i("developerModelIsOpen", 0) == 1 || r.i("accessibilityModeIsOpen", 0) == 1;
            if (flagged && r.has("androidId") && !black.contains(r.s("androidId"))) black.add(r.s("androidId"));
            return new JSONObject(Map.of("userAdvertisementBlacklistState", flagged || black.contains(r.s("androidId")) ? 1 : 0));
        });
        on("api/log/burialPointLog", PUBLIC, r -> { burialLogs.add(copy(r.p)); return ""; });
        // catalogue
        on("p/api/video/getVideoClassList", PUBLIC, r -> classes(r).map(c -> { JSONObject o = copy(c); o.remove("children"); return o; }).collect(Collectors.toList()));
        on("p/api/video/getVideoClassLevelList", PUBLIC, r -> classes(r).map(c -> {
            JSONObject o = copy(c);
            o.put("children", arr("classes").stream().map(ApiServer::json).filter(x -> x.getIntValue("parentId") == id(c)).collect(Collectors.toList()));
            return o;
        }).collect(Collectors.toList()));
        on("p/api/video/getWapperPageIndexList", PUBLIC, r -> {
            int cid = r.i("classId", -1);
            Set<Integer> ids = arr("classes").stream().map(ApiServer::json).filter(c -> id(c) == cid || c.getIntValue("parentId") == cid)
                    .map(ApiServer::id).collect(Collectors.toSet());
            return wallpapers(r, wallpaperStream().filter(w -> w.getJSONArray("classIds").stream().anyMatch(ids::contains)));
        });
        on("p/api/video/getWapperPageList", PUBLIC, r -> wallpapers(r, wallpaperStream()
                .filter(w -> w.getJSONArray("classIds").contains(r.i("classId", -1)))));
        on("p/api/video/getRecommendWapperPageList", PUBLIC, r -> {
            boolean personal = r.user == null || r.user.getIntValue("personalSwitch") == 1;
            return wallpapers(r, personal ? wallpaperStream().filter(w -> w.getIntValue("isRecommend") == 1)
                    .sorted(Comparator.comparingInt((JSONObject w) -> -w.getIntValue("likeNumber"))) : wallpaperStream());
        });
        on("p/api/video/getMyLikeWapperPageList", USER, r -> wallpapers(r, likes(r.user()).stream().map(id -> wallpaper((Integer) id))));
        on("p/api/video/likeVideo", USER, r -> {
            JSONObject w = wallpaper(r.i("videoId", 0));
            JSONArray likes = likes(r.user());
            boolean liked = likes.contains(id(w)), like = r.i("like", 1) == 1;
            if (like && !liked) { likes.add(0, id(w)); w.put("likeNumber", w.getIntValue("likeNumber") + 1); }
            if (!like && liked) { likes.remove((Object) id(w)); w.put("likeNumber", Math.max(0, w.getIntValue("likeNumber") - 1)); }
            return String.valueOf(w.getIntValue("likeNumber"));
        });
        // feedback, messages
        on("p/api/msg/msgFeedback/add", USER, r -> {
            if (!r.has("content")) throw new ApiError(BAD_PARAM, "反馈内容不能为空");
            JSONObject f = new JSONObject(new LinkedHashMap<>());
            f.put("id", ++feedbackSeq); f.put("userId", id(r.user())); f.put("type", r.i("type", 0));
            f.put("content", r.s("content")); f.put("imgs", r.s("imgs")); f.put("addTime", now());
            feedback.add(f);
            return "";
        });
        on("p/api/msg/msgInformation/getMyMessagePageList", USER, r -> page(r, messages(r.user()).map(m -> {
            JSONObject o = copy(m);
            o.put("isRead", r.user.getJSONArray("readMessages").contains(id(m)) ? 1 : 0);
            return o;
        })));
        on("p/api/msg/msgInformation/messageRead", USER, r -> {
            JSONObject m = messages(r.user()).filter(x -> id(x) == r.i("messageId", 0)).findFirst()
                    .orElseThrow(() -> new ApiError(NOT_FOUND, "消息不存在"));
            if (!r.user.getJSONArray("readMessages").contains(id(m))) r.user.getJSONArray("readMessages").add(id(m));
            return "";
        });
        // uploads
        on("p/api/upload/upload", USER, r -> uploaded(r, false));
        on("p/api/upload/uploadAndCoverFile", USER, r -> uploaded(r, true));
        on("p/api/upload/getSign", USER, r -> {
            String sign = "secretId=stand-in&appId=" + r.s("appId") + "&userId=" + id(r.user())
                    + "&currentTimeStamp=" + now() / 1000 + "&expireTime=" + (now() / 1000 + 3600) + "&random=" + hex(8);
            cosSigns.add(sign); // the server's log of issued upload signatures
            return Base64.getEncoder().encodeToString(sign.getBytes(StandardCharsets.UTF_8));
        });
        // member prices, orders
        on("p/api/product/getMemberPriceList", PUBLIC, r -> plans(r.s("programmeCode")));
        on("p/api/product/getMemberPriceByCodeAndType", PUBLIC, r -> plans(r.s("programmeCode")).stream()
                .filter(p -> p.getIntValue("type") == r.i("payMonthType", -1)).findFirst().orElseThrow(() -> new ApiError(NOT_FOUND, "价格方案不存在")));
        on("p/api/order/pay/getSignProductPrice", PUBLIC, r -> plans(r.s("programmeCode")).stream()
                .filter(p -> p.getIntValue("autoRenew") == 1).collect(Collectors.toList()));
        on("p/api/order/pay/payCreateOrder", USER, this::createOrder);
        on("p/api/order/pay/queryOrderStatus", USER, r -> {
            JSONObject o = findOrder(r.s("orderNo"));
            if (o.getIntValue("userId") != id(r.user())) throw new ApiError(NOT_FOUND, "订单不存在");
            if (o.getIntValue("state") != 1) throw new ApiError(UNPAID, "订单未支付");
            return "1";
        });
        on("p/api/order/pay/getSignStatusAndSigning", USER, r -> {
            JSONObject o = orders.stream().map(ApiServer::json).filter(x -> x.getIntValue("userId") == id(r.user()) && x.getIntValue("state") == 1
                    && x.getIntValue("autoRenew") == 1 && (!r.has("programmeCode") || r.s("programmeCode").equals(x.getString("programmeCode")))).findFirst().orElse(null);
            JSONObject res = new JSONObject(new LinkedHashMap<>());
            res.put("state", o == null ? "0" : "1");
            res.put("signParams", o == null ? "" : "alipays://platformapi/startapp?appId=60000157&external_agreement_no=" + o.getString("orderNo"));
            return res;
        });
        Handler vipSync = r -> {
            JSONObject o = r.has("orderNo") ? findOrder(r.s("orderNo")) : null;
            if (o == null || o.getIntValue("state") != 1 || o.getIntValue("userId") != id(r.user())) throw new ApiError(UNPAID, "未查询到已支付的订单");
            return "";
        };
        on("home/updateVipState", USER, vipSync);
        on("home/orderSuccessVip", USER, vipSync);
        // pay server (signed with timespan, nonce_str and sign in the query)
        on("orderTwo/anon/appkeyphone", PAY, r -> {
            JSONObject isp = db.getJSONObject("isp");
            String phone = r.s("phone");
            if (!isp.getJSONArray("appKeys").contains(r.s("appKey")) || phone.length() != 11
                    || !isp.getJSONArray("unicomPrefixes").contains(phone.substring(0, 3))) return new JSONArray();
            JSONObject e = copy(isp.getJSONObject("product"));
            e.put("operatorInfo", new JSONObject(Map.of("ispName", "中国联通", "province", "")));
            return List.of(e);
        });
        on("order/inBlackList", PAY, r -> db.getJSONObject("isp").getJSONArray("blacklist").contains(r.s("phone")) ? "0" : "1");
        Handler payLog = r -> { JSONObject e = copy(r.p); e.put("path", r.path); e.put("time", now()); payServerLog.add(e); return ""; };
        on("order/create", PAY, payLog);
        on("order/notify", PAY, payLog);
    }

    // ---------------------------------------------------------------- handlers

    private Object loginByAppStart(Req r) {
        String androidId = r.s("androidId");
        JSONObject u = null;
        if (r.has("userId")) {
            JSONObject byId = userBy(x -> String.valueOf(id(x)).equals(r.s("userId")));
            if (byId != null && androidId.equals(byId.getString("androidId"))) u = byId;
        }
        if (u == null && !androidId.isEmpty())
            u = userBy(x -> androidId.equals(x.getString("androidId")) && empty(x, "phone") && empty(x, "wxId"));
        boolean created = u == null;
        if (created) u = newUser(r);
        JSONObject dev = copy(r.p);
        dev.remove("userId");
        u.put("device", dev);
        return loginAnswer(u, created);
    }

    private Object loginWithPhone(Req r, String phone) {
        JSONObject u = userBy(x -> phone.equals(x.getString("phone")));
        if (u == null && r.user != null && empty(r.user, "phone")) u = r.user;
        boolean created = u == null;
        if (created) u = newUser(r);
        u.put("phone", phone);
        return loginAnswer(u, created);
    }

    private Object loginByThirdParty(Req r) {
        String sid = r.s("sid");
        if (sid.isEmpty()) throw new ApiError(BAD_PARAM, "缺少第三方账号");
        JSONObject u = userBy(x -> sid.equals(x.getString("openid")));
        if (u == null && r.user != null && empty(r.user, "openid")) u = r.user;
        boolean created = u == null;
        if (created) u = newUser(r);
        u.put("openid", sid);
        u.put("wxId", sid);
        if (r.has("nickName")) u.put("nickName", r.s("nickName"));
        if (r.has("headImg")) u.put("headImg", r.s("headImg"));
        return loginAnswer(u, created);
    }

    private Object sendSms(Req r) {
        String phone = r.s("phone");
        int type = r.i("type", 1);
        if (!phone.matches("1\\d{10}")) throw new ApiError(BAD_PARAM, "手机号格式不正确");
        if (type == 3 && userBy(u -> phone.equals(u.getString("phone"))) == null) throw new ApiError("A0201", "手机号未注册");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(now() + CODE_TTL)});
        // No SMS is sent: the code goes only to the console and to smsCodes, where lastSmsCode
        // reads it, whereas a real SMS service delivers it to the phone.
        System.out.println("[api-stand-in] SMS to " + phone + " (type " + type + "): code " + code);
        return "";
    }

    private Object modifyUser(Req r) {
        JSONObject u = r.user();
        if (r.p.containsKey("nickName") && r.p.get("nickName") != null) {
            String n = r.s("nickName");
            if (n.isEmpty() || n.length() > 20) throw new ApiError(BAD_PARAM, "昵称需为1-20个字符");
            u.put("nickName", n);
        }
        if (r.has("sex")) {
            if (!r.s("sex").matches("[012]")) throw new ApiError(BAD_PARAM, "性别不正确");
            u.put("sex", r.s("sex"));
        }
        if (r.has("age")) {
            int age = r.i("age", -1);
            if (age < 0 || age > 150) throw new ApiError(BAD_PARAM, "年龄不正确");
            u.put("age", age);
        }
        if (r.has("headImg")) u.put("headImg", r.s("headImg"));
        return model(u, r.token);
    }

    private Object uploaded(Req r, boolean withCover) {
        Upload file = r.files.get("file");
        if (file == null) throw new ApiError(BAD_PARAM, "缺少文件 file");
        JSONObject res = new JSONObject(new LinkedHashMap<>());
        String id = store(file);
        res.put("ossId", id);
        res.put("url", "files/up/" + id);
        res.put("coverUrl", withCover && r.files.containsKey("coverFile") ? "files/up/" + store(r.files.get("coverFile")) : "");
        res.put("requestId", hex(8));
        return res;
    }

    private String store(Upload f) {
        String name = f.name() == null ? "" : f.name();
        String id = "u" + (++uploadSeq) + (name.contains(".") ? name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "");
        uploads.put(id, f);
        return id;
    }

    private Object createOrder(Req r) {
        String code = r.has("programmeCode") ? r.s("programmeCode") : "vipDefault";
        JSONObject plan = plans(code).stream().filter(p -> r.has("productId") ? id(p) == r.i("productId", -1) : p.getIntValue("type") == r.i("payMonthType", -1))
                .findFirst().orElseThrow(() -> new ApiError(NOT_FOUND, "商品不存在"));
        int payment = r.i("payment", 1);
        if (payment != 1 && payment != 2) throw new ApiError(BAD_PARAM, "不支持的支付方式");
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%06d", rnd.nextInt(1_000_000));
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("orderNo", orderNo); o.put("userId", id(r.user())); o.put("programmeCode", code); o.put("productId", id(plan));
        o.put("payMonthType", plan.getIntValue("type")); o.put("productType", r.i("productType", 1)); o.put("discount", r.i("discount", 0));
        o.put("payment", payment); o.put("amount", plan.getBigDecimal("nowPrice")); o.put("months", plan.getIntValue("months"));
        o.put("autoRenew", plan.getIntValue("autoRenew")); o.put("state", 0); o.put("createTime", now());
        orders.add(o);
        JSONObject pay = db.getJSONObject("pay");
        JSONObject m = new JSONObject(new LinkedHashMap<>());
        m.put("orderNo", orderNo);
        if (payment == 1) {
            TreeMap<String, String> wx = new TreeMap<>(Map.of("appid", pay.getString("wxAppId"), "partnerid", pay.getString("wxPartnerId"),
                    "prepayid", "wx" + hex(14), "package", "Sign=WXPay", "noncestr", hex(16), "timestamp", String.valueOf(now() / 1000)));
            String toSign = wx.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&")) + "&key=" + pay.getString("wxKey");
            m.putAll(wx);
            m.put("sign", md5(toSign).toUpperCase());
            m.put("aliResponseBody", "");
        } else {
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + plan.getBigDecimal("nowPrice") + "\",\"subject\":\"" + plan.getString("name") + "\"}";
            m.put("aliResponseBody", "app_id=" + pay.getString("alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign=" + hex(32));
            for (String k : List.of("package", "appid", "partnerid", "prepayid", "noncestr", "sign", "timestamp")) m.put(k, "");
        }
        return m;
    }

    private void payOrder(JSONObject o) {
        if (o.getIntValue("state") == 1) return;
        o.put("state", 1);
        o.put("payTime", now());
        JSONObject u = userById(o.getIntValue("userId"));
        if (u == null || o.getIntValue("productType") != 1) return;
        int months = o.getIntValue("months");
        long from = Math.max(now(), u.getLongValue("vipExpireTime"));
        u.put("vipExpireTime", months <= 0 ? Long.MAX_VALUE : from + months * 30L * 86_400_000L);
    }

    // ---------------------------------------------------------------- users, codes, tokens

    private JSONObject newUser(Req r) {
        JSONArray users = arr("users");
        nextUserId = Math.max(nextUserId, Math.max(db.getIntValue("firstUserId"), users.stream().mapToInt(u -> id(json(u))).max().orElse(0) + 1));
        int id = nextUserId++;
        JSONObject u = new JSONObject(new LinkedHashMap<>());
        u.put("id", id); u.put("nickName", "用户" + id); u.put("headImg", "files/avatar.png"); u.put("phone", ""); u.put("sex", "0");
        u.put("age", 0); u.put("state", 1); u.put("platform", r.headers.getFirst("App-Channel") == null ? "" : r.headers.getFirst("App-Channel"));
        u.put("wxId", ""); u.put("openid", ""); u.put("isJLUpload", 0); u.put("androidId", r.s("androidId")); u.put("oaid", r.s("oaid"));
        u.put("vipExpireTime", 0L); u.put("personalSwitch", 1); u.put("likes", new JSONArray()); u.put("readMessages", new JSONArray());
        u.put("tokens", new JSONArray()); u.put("createTime", now());
        users.add(u);
        return u;
    }

    private JSONObject loginAnswer(JSONObject u, boolean created) {
        JSONObject m = model(u, u.getIntValue("state") == 2 ? "" : issueToken(u));
        m.put("isNewRegister", created ? 1 : 0);
        m.put("registerState", created ? 2 : 1);
        return m;
    }

    private String issueToken(JSONObject u) {
        String t = hex(16);
        tokens.put(t, id(u));
        u.getJSONArray("tokens").add(t);
        return t;
    }

    private void deleteUser(JSONObject u) {
        for (Object t : u.getJSONArray("tokens")) tokens.remove(t.toString());
        arr("users").remove(u);
    }

    /** The UserInfoModel the app reads. */
    private JSONObject model(JSONObject u, String token) {
        JSONObject m = new JSONObject(new LinkedHashMap<>());
        for (String k : List.of("id", "headImg", "nickName", "phone", "sex", "age", "state", "platform", "wxId", "openid", "isJLUpload")) m.put(k, u.get(k));
        m.put("accessToken", token);
        m.put("isVip", vip(u));
        m.put("messageCount", messages(u).filter(x -> !u.getJSONArray("readMessages").contains(id(x))).count());
        m.put("productionCount", 0);
        m.put("likesCount", likes(u).size());
        m.put("registerState", 1);
        m.put("isNewRegister", 0);
        return m;
    }

    private int vip(JSONObject u) { return u.getLongValue("vipExpireTime") > now() ? 1 : 0; }

    /** Checks a code sent to the phone; a used code (login, cancellation) is spent. Returns the phone. */
    private String checkCode(String phone, String code, boolean spend) {
        String[] c = smsCodes.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < now()) throw new ApiError(BAD_CODE, "验证码错误或已过期");
        if (spend) smsCodes.remove(phone);
        return phone;
    }

    private String verified(String phone) {
        Long t = verifiedPhones.get(phone);
        if (t == null || t + VERIFIED_TTL < now()) throw new ApiError(BAD_CODE, "请先验证手机号");
        return phone;
    }

    // ---------------------------------------------------------------- catalogue, messages, prices

    private Stream<JSONObject> classes(Req r) {
        return arr("classes").stream().map(ApiServer::json)
                .filter(c -> c.getIntValue("type") == r.i("type", 1) && c.getIntValue("modelId") == r.i("modelId", 10))
                .filter(c -> c.getIntValue("parentId") == r.i("parentId", 0))
                .filter(c -> !r.has("positionId") || !c.containsKey("positionId") || c.getIntValue("positionId") == r.i("positionId", 0))
                .sorted(Comparator.comparingInt(c -> c.getIntValue("sort")));
    }

    private Stream<JSONObject> wallpaperStream() { return arr("wallpapers").stream().map(ApiServer::json); }

    private JSONObject wallpaper(int id) {
        return wallpaperStream().filter(w -> id(w) == id).findFirst().orElseThrow(() -> new ApiError(NOT_FOUND, "壁纸不存在"));
    }

    private Page wallpapers(Req r, Stream<JSONObject> s) {
        JSONArray liked = r.user == null ? new JSONArray() : likes(r.user);
        return page(r, s.map(w -> {
            JSONObject o = copy(w);
            o.remove("classIds");
            o.put("isLike", liked.contains(id(w)) ? 1 : 0);
            o.put("isCollect", o.getIntValue("isLike"));
            return o;
        }));
    }

    private JSONArray likes(JSONObject u) { return u.getJSONArray("likes"); }

    private Stream<JSONObject> messages(JSONObject u) {
        return arr("messages").stream().map(ApiServer::json).filter(m -> m.getIntValue("userId") == 0 || m.getIntValue("userId") == id(u))
                .sorted(Comparator.comparingLong((JSONObject m) -> -m.getLongValue("addTime")));
    }

    private List<JSONObject> plans(String code) {
        JSONArray a = db.getJSONObject("priceProgrammes").getJSONArray(code.isEmpty() ? "vipDefault" : code);
        return a == null ? List.of() : a.stream().map(ApiServer::json).sorted(Comparator.comparingInt(p -> p.getIntValue("sort"))).collect(Collectors.toList());
    }

    private JSONObject protocol(String type) {
        JSONObject p = db.getJSONObject("protocols").getJSONObject(type);
        if (p == null) throw new ApiError(NOT_FOUND, "协议不存在");
        return p;
    }

    private JSONObject findOrder(String orderNo) {
        return orders.stream().map(ApiServer::json).filter(o -> o.getString("orderNo").equals(orderNo)).findFirst()
                .orElseThrow(() -> new ApiError(NOT_FOUND, "订单不存在"));
    }

    /** pageNum/pageSize (or current/size), 1 and 10 by default. */
    private static Page page(Req r, Stream<JSONObject> s) {
        List<JSONObject> all = s.collect(Collectors.toList());
        int num = Math.max(1, r.i("pageNum", r.i("current", 1))), size = Math.max(1, r.i("pageSize", r.i("size", 10)));
        long from = Math.min(all.size(), (long) (num - 1) * size), to = Math.min(all.size(), from + size);
        return new Page(all.subList((int) from, (int) to), num, size, all.size());
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).replaceAll("^/+", "");
            if (path.startsWith("files/")) { send(ex, file(path.substring(6))); return; }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            r.headers = ex.getRequestHeaders();
            byte[] body = ex.getRequestBody().readAllBytes();
            Object out;
            Raw res;
            synchronized (this) {
                try {
                    out = dispatch(r, ex.getRequestURI().getRawQuery(), body);
                } catch (ApiError e) {
                    out = e;
                } catch (Exception e) {
                    e.printStackTrace();
                    out = new ApiError("B0100", "系统错误: " + e);
                }
                res = out instanceof Raw raw ? raw : envelope(out);
            }
            if (verbose) System.out.println("[api-stand-in] " + r.method + " /" + path + " -> " + (out instanceof ApiError e ? e.code : out instanceof Raw ? res.status() : OK));
            send(ex, res);
        }
    }

    private Object dispatch(Req r, String rawQuery, byte[] body) throws Exception {
        form(rawQuery, r.p);
        String ctype = Optional.ofNullable(r.headers.getFirst("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ctype.startsWith("multipart/")) multipart(body, r.headers.getFirst("Content-Type"), r);
        else if (text.startsWith("{")) r.p.putAll(JSON.parseObject(text));
        else if (!text.isEmpty()) form(text, r.p);
        Route route = routes.get(r.path);
        if (route == null) throw new ApiError(NOT_FOUND, "接口不存在: " + r.path);
        r.token = Optional.ofNullable(r.headers.get("Authorization")).orElse(List.of()).stream().filter(t -> !t.isBlank()).findFirst().orElse("");
        if (!r.token.isEmpty()) {
            Integer uid = tokens.get(r.token);
            if (uid == null || userById(uid) == null) throw new ApiError(EXPIRED, "登录已过期，请重新登录");
            r.user = userById(uid);
        }
        if (route.auth() == USER) r.user();
        if (route.auth() == PAY) {
            String ts = r.s("timespan"), nonce = r.s("nonce_str"), key = db.getJSONObject("pay").getString("signKey");
            if (ts.isEmpty() || nonce.isEmpty() || !md5("nonce_str=" + nonce + "&timespan=" + ts + "&key=" + key).equalsIgnoreCase(r.s("sign")))
                throw new ApiError(SIGN, "签名错误");
        }
        return route.h().handle(r);
    }

    private Raw envelope(Object out) {
        JSONObject e = new JSONObject(new LinkedHashMap<>());
        e.put("code", out instanceof ApiError err ? err.code : OK);
        e.put("msg", out instanceof ApiError err ? err.getMessage() : "");
        e.put("data", out instanceof ApiError ? null : out instanceof Page p ? abs(p.rows()) : abs(out == null ? "" : out));
        if (out instanceof Page p) {
            e.put("current", p.current()); e.put("size", p.size()); e.put("pages", (p.total() + p.size() - 1) / p.size()); e.put("total", p.total());
        } else {
            int n = out instanceof Collection<?> c ? c.size() : 0;
            e.put("current", 1); e.put("size", n); e.put("pages", n > 0 ? 1 : 0); e.put("total", n);
        }
        return new Raw(200, "application/json; charset=utf-8", JSON.toJSONString(e).getBytes(StandardCharsets.UTF_8));
    }

    /** Strings starting with "files/" become URLs of this server. */
    private Object abs(Object o) {
        if (o instanceof String s) return s.startsWith("files/") ? baseUrl() + s : s;
        if (o instanceof Map<?, ?> m) {
            JSONObject c = new JSONObject(new LinkedHashMap<>());
            m.forEach((k, v) -> c.put(String.valueOf(k), abs(v)));
            return c;
        }
        if (o instanceof Collection<?> l) return l.stream().map(this::abs).collect(Collectors.toCollection(JSONArray::new));
        return o;
    }

    private Raw file(String name) throws IOException {
        Upload up;
        synchronized (this) { up = name.startsWith("up/") ? uploads.get(name.substring(3)) : null; }
        if (up != null) return new Raw(200, up.type(), up.bytes());
        Path p = filesDir.resolve(name).normalize();
        if (!p.startsWith(filesDir) || !Files.isRegularFile(p)) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : Optional.ofNullable(Files.probeContentType(p)).orElse("application/octet-stream");
        return new Raw(200, type, Files.readAllBytes(p));
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type());
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(raw.status(), head ? -1 : raw.body().length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(raw.body()); }
    }

    /** a=1&b=2 (query string or form body); a '?' left inside by a client that appended a second query counts as '&'. */
    private static void form(String s, JSONObject into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.replace('?', '&').split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\""), FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\""),
            PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static void multipart(byte[] body, String ctype, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
        if (!bm.find()) throw new ApiError(BAD_PARAM, "multipart 缺少 boundary");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1), sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            if (next < 0 || start > body.length) break;
            int hdrEnd = indexOf(body, sep, start);
            if (hdrEnd > 0 && hdrEnd < next) {
                String hdr = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
                Matcher n = NAME.matcher(hdr), f = FILENAME.matcher(hdr), t = PART_TYPE.matcher(hdr);
                String name = n.find() ? n.group(1) : "";
                if (f.find()) r.files.put(name, new Upload(f.group(1), t.find() ? t.group(1) : "application/octet-stream", content));
                else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- small helpers

    private JSONArray arr(String key) { return db.getJSONArray(key); }
    private JSONObject userById(int id) { return userBy(u -> id(u) == id); }
    private JSONObject userBy(Predicate<JSONObject> p) { return arr("users").stream().map(ApiServer::json).filter(p).findFirst().orElse(null); }
    private static JSONObject json(Object o) { return (JSONObject) o; }
    private static int id(JSONObject o) { return o == null ? -1 : o.getIntValue("id"); }
    private static boolean empty(JSONObject o, String k) { return o.getString(k) == null || o.getString(k).isEmpty(); }
    private static JSONObject copy(JSONObject o) { return JSON.parseObject(JSON.toJSONString(o), Feature.OrderedField); }
    private long clockShift;
    private long now() { return System.currentTimeMillis() + clockShift; }
    private String hex(int bytes) { byte[] b = new byte[bytes]; rnd.nextBytes(b); return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b)); }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
