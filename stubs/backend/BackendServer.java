/*
 * Stand-in for the app's backend server (https://backend.example/api), which can't be had here.
 * A small local HTTP server (JDK HttpServer + Gson) doing the work of every endpoint the app calls,
 * with all state kept in memory while it runs:
 * - SMS codes: /captcha/send writes the code to this server's log instead of sending an SMS.
 * - WeChat sign-in can't be had: weixin/login always answers with an error.
 * - Payment can't be had: /alipay/pay only creates an unpaid order; nothing ever makes a user VIP.
 * Replies use the app's envelope {code, msg, data}; sessions come from "Cookie: session=<id>".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Answers the app's /api calls from in-memory state: handle reads each POST body, parseBody turns
 * JSON or multipart into text params and file parts, and route picks the handler under the
 * server's own lock (sessionOf runs under it too) and wraps its data in the {code, msg, data}
 * envelope. An ApiError becomes an envelope carrying its code, and an unknown path becomes a 404.
 * GET requests skip the envelope and serve stored uploads or generated one-colour avatar images.
 * Nothing persists: stop deletes the temp upload folder, and users, sessions, codes and posts live
 * only as long as the object.
 */
public final class BackendServer {

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private static final class User {
        String userid, name, sex, regTime, avatar, avatarType = "normal", phone, country;
        Integer age;
        String journalUrl, journalFile, pushToken;
        final List<String> uploadedAvatars = new ArrayList<>();
    }

    private static final class Post {
        String postid, userid, content, title;
        int type;
        long createtime;
        final Map<String, String> votes = new HashMap<>(); // userid -> "oo" or "xx"

        int count(String kind) {
            int n = 0;
            for (String v : votes.values()) if (v.equals(kind)) n++;
            return n;
        }
    }

    private static final class Code {
        final String code;
        final long time;

        Code(String code, long time) { this.code = code; this.time = time; }
    }

    private static final class Part {
        String name, filename, contentType;
        byte[] data;
    }

    /** A failure the app shows: a non-zero code and its message. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // sessionid -> userid
    private final Map<String, Code> codes = new HashMap<>();      // phone + "|" + type -> code
    private final Map<String, String> lastCodes = new HashMap<>(); // phone -> latest code
    private final List<Post> posts = new ArrayList<>();            // oldest first
    private final Map<String, String> fileTypes = new HashMap<>(); // stored file name -> content type
    private final KeyPair signKey;
    private final Path fileDir;
    private final HttpServer server;
    private final ExecutorService executor;
    private int nextUserId = 10001, nextPostId = 1, nextOrderId = 1;

    private BackendServer(int port) throws Exception {
        fileDir = Files.createTempDirectory("backend-files");
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        signKey = gen.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start on port " + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api"; }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (var files = Files.list(fileDir)) {
            files.forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
        fileDir.toFile().delete();
    }

    /** The latest captcha code sent to that phone, of any type, or null. */
    public synchronized String lastCode(String phone) { return lastCodes.get(phone); }

    /** The push token that /app/start stored for a user (tests read it; the app has no call for it). */
    public synchronized String pushToken(String userid) {
        User u = usersById.get(userid);
        return u == null ? null : u.pushToken;
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("backend stand-in listening at " + s.baseUrl());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/api".length());
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonObject reply;
            try {
                Map<String, Part> parts = new HashMap<>();
                JsonObject params = parseBody(body, ex.getRequestHeaders().getFirst("Content-Type"), parts);
                synchronized (this) {
                    reply = envelope(0, "ok", route(path, params, parts, sessionOf(ex)));
                }
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), new JsonObject());
            }
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            System.err.println("[backend] " + ex.getRequestURI() + " failed: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(int code, String msg, JsonObject data) {
        if (data == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** Returns the data object, or null for an unknown path. */
    private JsonObject route(String path, JsonObject p, Map<String, Part> parts, String sid) {
        User me = sid == null ? null : usersById.get(sessions.get(sid));
        switch (path) {
            case "/captcha/send": return captchaSend(p);
            case "/captcha/verify": return captchaVerify(p, me);
            case "/weixin/login": throw new ApiError(1100, "暂不支持微信登录，请使用手机号登录");
            case "/user/info": return userInfo(need(me));
            case "/phone/bind": return changeUser(need(me), p);
            case "/app/start": return appStart(need(me), p);
            case "/account/logout": need(me); return logout(sid);
            case "/account/logoff": return logoff(need(me));
            case "/avatar/lists": return avatarLists(me);
            case "/avatar/upload": return avatarUpload(need(me), parts);
            case "/upload/image": return urlOf(store(need(me), parts, "pic"));
            case "/upload/audio": return urlOf(store(need(me), parts, "audio"));
            case "/journal/sync": return journalSync(need(me), parts);
            case "/post/publish": return publish(need(me), p);
            case "/post/timeline": return listPosts(me, p, false);
            case "/post/hot": return listPosts(me, p, true);
            case "/post/oo": return vote(need(me), p, "oo");
            case "/post/xx": return vote(need(me), p, "xx");
            case "/vip/cashier": return cashier();
            case "/alipay/pay": need(me); return alipayPay(p);
            default: return null;
        }
    }

    // ---- account ----

    private JsonObject captchaSend(JsonObject p) {
        String phone = phoneOf(p);
        String type = str(p, "type");
        String code = String.format("%04d", random.nextInt(10_000));
        codes.put(phone + "|" + type, new Code(code, System.currentTimeMillis()));
        lastCodes.put(phone, code);
        System.out.println("[backend] SMS to " + (str(p, "country") == null ? "" : str(p, "country") + " ")
                + phone + " (type " + (type == null ? "login" : type) + "): code " + code);
        return new JsonObject();
    }

    private JsonObject captchaVerify(JsonObject p, User me) {
        String phone = phoneOf(p);
        String type = str(p, "type");
        String key = phone + "|" + type;
        Code c = codes.get(key);
        if (c == null || !c.code.equals(str(p, "code"))) throw new ApiError(1002, "验证码错误");
        if (System.currentTimeMillis() - c.time > CODE_LIFETIME_MS) {
            codes.remove(key);
            throw new ApiError(1003, "验证码已过期，请重新获取");
        }
        if (type == null) { // login, and bind phone
            codes.remove(key);
            return login(phone, str(p, "country"));
        }
        User u = need(me);
        User owner = userByPhone(phone);
        if ("3".equals(type)) { // check the current phone
            if (!phone.equals(u.phone)) throw new ApiError(1004, "手机号与当前账号不一致");
        } else if ("2".equals(type)) { // change to a new phone
            if (owner != null && owner != u) throw new ApiError(1005, "该手机号已被其他账号绑定");
            u.phone = phone;
            u.country = str(p, "country") != null ? str(p, "country") : u.country;
        } else {
            throw new ApiError(1006, "未知的验证类型");
        }
        codes.remove(key);
        return new JsonObject();
    }

    private JsonObject login(String phone, String country) {
        User u = userByPhone(phone);
        if (u == null) {
            u = new User();
            u.userid = String.valueOf(nextUserId++);
            u.phone = phone;
            u.country = country;
            u.regTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
            usersById.put(u.userid, u);
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.userid);
        JsonObject data = new JsonObject();
        data.add("user", userJson(u));
        data.addProperty("sessionid", sid);
        data.addProperty("journal_url", u.journalUrl);
        return data;
    }

    private JsonObject userInfo(User u) {
        JsonObject data = new JsonObject();
        data.add("user", userJson(u));
        data.add("vip", vipJson());
        return data;
    }

    /** /phone/bind carries the user's editable fields; phone, VIP and userid are not taken from it. */
    private JsonObject changeUser(User u, JsonObject p) {
        String userid = str(p, "userid");
        if (userid != null && !userid.equals(u.userid)) throw new ApiError(1402, "用户信息不匹配");
        if (str(p, "name") != null) u.name = str(p, "name");
        if (str(p, "sex") != null) u.sex = str(p, "sex").toUpperCase(Locale.ROOT);
        if (p.has("age") && !p.get("age").isJsonNull()) u.age = p.get("age").getAsInt();
        if (str(p, "avatar") != null) u.avatar = str(p, "avatar");
        if (str(p, "avatarType") != null) u.avatarType = str(p, "avatarType").toLowerCase(Locale.ROOT);
        return new JsonObject();
    }

    private JsonObject appStart(User u, JsonObject p) {
        if (!u.userid.equals(str(p, "userid"))) throw new ApiError(1402, "用户信息不匹配");
        u.pushToken = str(p, "uToken");
        return new JsonObject();
    }

    /** Ends this session only; other sessions of the user stay signed in. */
    private JsonObject logout(String sid) {
        sessions.remove(sid);
        return new JsonObject();
    }

    private JsonObject logoff(User u) {
        usersById.remove(u.userid);
        sessions.values().removeIf(u.userid::equals);
        posts.removeIf(post -> post.userid.equals(u.userid));
        for (Post post : posts) post.votes.remove(u.userid);
        codes.keySet().removeIf(k -> u.phone != null && k.startsWith(u.phone + "|"));
        return new JsonObject();
    }

    // ---- files ----

    private JsonObject avatarLists(User me) {
        JsonArray lists = new JsonArray();
        JsonArray defined = avatars();
        for (int i = 0; i < defined.size(); i++) {
            JsonObject a = defined.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("url", baseUrl() + "/avatar/img/" + i + ".png");
            item.addProperty("name", str(a, "name"));
            item.addProperty("type", str(a, "type"));
            lists.add(item);
        }
        if (me != null) {
            for (String url : me.uploadedAvatars) {
                JsonObject item = new JsonObject();
                item.addProperty("url", url);
                item.addProperty("type", "user");
                lists.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return data;
    }

    private JsonObject avatarUpload(User u, Map<String, Part> parts) {
        String url = store(u, parts, "pic");
        u.uploadedAvatars.add(url);
        u.avatar = url;
        u.avatarType = "user";
        return urlOf(url);
    }

    private JsonObject journalSync(User u, Map<String, Part> parts) {
        String url = store(u, parts, "zip");
        if (u.journalFile != null) {
            fileDir.resolve(u.journalFile).toFile().delete();
            fileTypes.remove(u.journalFile);
        }
        u.journalUrl = url;
        u.journalFile = url.substring(url.lastIndexOf('/') + 1);
        return urlOf(url);
    }

    /** Keeps the named file part in the temp dir and returns the URL it is served at. */
    private String store(User u, Map<String, Part> parts, String field) {
        Part part = parts.get(field);
        if (part == null || part.filename == null) throw new ApiError(1500, "缺少上传文件: " + field);
        String ext = "";
        int dot = part.filename.lastIndexOf('.');
        if (dot >= 0 && part.filename.substring(dot).matches("\\.[A-Za-z0-9]{1,8}")) ext = part.filename.substring(dot);
        String name = u.userid + "_" + UUID.randomUUID().toString().replace("-", "") + ext;
        try {
            Files.write(fileDir.resolve(name), part.data);
        } catch (IOException e) {
            throw new ApiError(1501, "文件保存失败");
        }
        fileTypes.put(name, part.contentType == null ? "application/octet-stream" : part.contentType);
        return baseUrl() + "/files/" + name;
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            String type;
            synchronized (this) { type = fileTypes.get(name); }
            if (type != null && !name.contains("/")) {
                send(ex, 200, type, Files.readAllBytes(fileDir.resolve(name)));
                return;
            }
        } else if (path.matches("/avatar/img/\\d+\\.png")) {
            JsonArray defined = avatars();
            int i = Integer.parseInt(path.substring("/avatar/img/".length(), path.length() - 4));
            if (i < defined.size()) {
                send(ex, 200, "image/png", solidPng(str(defined.get(i).getAsJsonObject(), "color")));
                return;
            }
        }
        ex.sendResponseHeaders(404, -1);
    }

    private static JsonObject gearsFile() {
        return JsonParser.parseString(readData("gears.json")).getAsJsonObject();
    }

    private static JsonArray avatars() {
        return JsonParser.parseString(readData("avatars.json")).getAsJsonObject().getAsJsonArray("avatars");
    }

    /** A plain one-colour square standing in for an avatar picture. */
    private static byte[] solidPng(String color) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color == null ? "#888888" : color).getRGB();
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- tree hole ----

    private JsonObject publish(User u, JsonObject p) {
        String content = str(p, "content");
        if (content == null || content.trim().isEmpty()) throw new ApiError(1300, "内容不能为空");
        Post post = new Post();
        post.postid = String.valueOf(nextPostId++);
        post.userid = u.userid;
        post.content = content;
        post.type = p.has("type") ? p.get("type").getAsInt() : 1;
        post.createtime = System.currentTimeMillis() / 1000;
        String firstLine = content.trim().split("\n", 2)[0].trim();
        post.title = firstLine.length() > 20 ? firstLine.substring(0, 20) : firstLine;
        posts.add(post);
        JsonObject data = postJson(post);
        data.addProperty("username", u.name);
        return data;
    }

    /** Page 1 holds the newest posts (timeline) or the most voted ones (hot). */
    private JsonObject listPosts(User me, JsonObject p, boolean hot) {
        int page = Math.max(1, intOr(p, "page", 1));
        int count = Math.max(1, intOr(p, "count", 10));
        List<Post> sorted = new ArrayList<>(posts);
        sorted.sort(Comparator.comparingInt((Post x) -> Integer.parseInt(x.postid)).reversed()); // newest first
        if (hot) sorted.sort(Comparator.comparingInt((Post x) -> x.votes.size()).reversed()); // stable: ties stay newest first
        int from = Math.min(sorted.size(), (page - 1) * count);
        int to = Math.min(sorted.size(), from + count);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            Post post = sorted.get(i);
            String mine = me == null ? null : post.votes.get(me.userid);
            JsonObject item = new JsonObject();
            item.add("post", postJson(post));
            item.addProperty("oo_count", post.count("oo"));
            item.addProperty("xx_count", post.count("xx"));
            item.addProperty("is_oo", "oo".equals(mine) ? 1 : 0);
            item.addProperty("is_xx", "xx".equals(mine) ? 1 : 0);
            if (hot) item.addProperty("hot", i);
            JsonObject author = new JsonObject();
            User a = usersById.get(post.userid);
            author.addProperty("name", a == null || a.name == null ? "匿名" : a.name);
            item.add("user", author);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("posts", list);
        data.addProperty("remain", sorted.size() - to);
        return data;
    }

    /** One vote per user per post: the same vote again takes it back; the other one must be taken back first. */
    private JsonObject vote(User u, JsonObject p, String kind) {
        String postid = str(p, "postid");
        Post post = posts.stream().filter(x -> x.postid.equals(postid)).findFirst()
                .orElseThrow(() -> new ApiError(1301, "帖子不存在"));
        String mine = post.votes.get(u.userid);
        if (kind.equals(mine)) post.votes.remove(u.userid);
        else if (mine != null) throw new ApiError(1302, "已经投过 " + mine + "，请先取消");
        else post.votes.put(u.userid, kind);
        JsonObject data = new JsonObject();
        data.addProperty("count", post.count(kind));
        return data;
    }

    private JsonObject postJson(Post post) {
        JsonObject o = new JsonObject();
        o.addProperty("postid", post.postid);
        o.addProperty("userid", post.userid);
        o.addProperty("content", post.content);
        o.addProperty("title", post.title);
        o.addProperty("type", post.type);
        o.addProperty("createtime", post.createtime);
        return o;
    }

    // ---- VIP and payment ----

    /** Payment can't happen here, so no order is ever paid and no user is ever VIP. */
    private JsonObject vipJson() {
        JsonObject vip = new JsonObject();
        vip.addProperty("is_vip", 0);
        vip.addProperty("expire", 0);
        return vip;
    }

    private JsonObject cashier() {
        JsonObject file = gearsFile();
        JsonObject data = new JsonObject();
        data.add("gears", file.getAsJsonArray("gears"));
        data.add("pays", file.getAsJsonArray("pays"));
        return data;
    }

    /** Makes an unpaid Alipay order for the gear, signed (RSA2) with this server's own key. */
    private JsonObject alipayPay(JsonObject p) {
        String gid = str(p, "gid");
        JsonObject gear = null;
        for (JsonElement g : gearsFile().getAsJsonArray("gears")) {
            if (g.getAsJsonObject().get("gid").getAsString().equals(gid)) gear = g.getAsJsonObject();
        }
        if (gear == null) throw new ApiError(1600, "未知的价格档位");
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + (nextOrderId++);
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", tradeNo);
        biz.addProperty("total_amount", String.format(Locale.ROOT, "%.2f", gear.get("price").getAsDouble()));
        biz.addProperty("subject", str(gear, "name") != null ? str(gear, "name") : str(gear, "desc"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> order = new TreeMap<>();
        // A fixed app_id, with a signature from a key pair made at start-up, unlike a real Alipay
        // order, which names the merchant's registered app and is signed with the key whose public
        // half Alipay holds, so the Alipay SDK cannot complete a payment from this order.
        order.put("app_id", "backend-stand-in");
        order.put("biz_content", gson.toJson(biz));
        order.put("charset", "utf-8");
        order.put("format", "JSON");
        order.put("method", "alipay.trade.app.pay");
        order.put("sign_type", "RSA2");
        order.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        order.put("notify_url", baseUrl() + "/alipay/notify");
        order.put("version", "1.0");
        StringBuilder signed = new StringBuilder();
        order.forEach((k, v) -> signed.append(signed.length() == 0 ? "" : "&").append(k).append('=').append(v));
        JsonObject data = new JsonObject();
        order.forEach(data::addProperty);
        data.addProperty("alipay_sdk", "backend-stand-in");
        data.addProperty("sign", sign(signed.toString()));
        return data;
    }

    private String sign(String text) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(signKey.getPrivate());
            s.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    /** The first "session" cookie naming a live session, or null. */
    private String sessionOf(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("session") && sessions.containsKey(kv[1])) return kv[1];
            }
        }
        return null;
    }

    private static User need(User me) {
        if (me == null) throw new ApiError(1401, "未登录或登录已过期，请重新登录");
        return me;
    }

    private User userByPhone(String phone) {
        for (User u : usersById.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private static String phoneOf(JsonObject p) {
        String phone = str(p, "phone");
        if (phone == null || phone.trim().isEmpty()) throw new ApiError(1001, "请输入手机号");
        return phone.trim();
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userid", u.userid);
        o.addProperty("name", u.name);
        o.addProperty("sex", u.sex);
        o.addProperty("age", u.age);
        o.addProperty("regTime", u.regTime);
        o.addProperty("avatar", u.avatar);
        o.addProperty("avatarType", u.avatarType);
        o.addProperty("phone", u.phone);
        o.addProperty("country", u.country);
        o.add("vip", vipJson());
        return o;
    }

    private static JsonObject urlOf(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("url", url);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOr(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A JSON body, an empty one, or multipart/form-data (text parts become params, file parts go to parts). */
    private static JsonObject parseBody(byte[] body, String contentType, Map<String, Part> parts) {
        JsonObject params = new JsonObject();
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            for (Part part : multipart(body, boundary)) {
                if (part.filename == null) params.addProperty(part.name, new String(part.data, StandardCharsets.UTF_8));
                else parts.put(part.name, part);
            }
        } else if (body.length > 0) {
            try {
                params = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(1000, "请求格式错误");
            }
        }
        return params;
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Part> result = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            int headers = indexOf(body, headEnd, start);
            if (next < 0 || headers < 0 || headers > next) break;
            Part part = new Part();
            for (String line : new String(body, start, headers - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = line.replaceAll("(?i).*;\\s*name=\"([^\"]*)\".*", "$1");
                    if (lower.contains("filename=")) {
                        part.filename = line.replaceAll("(?i).*filename=\"([^\"]*)\".*", "$1");
                    }
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            int dataStart = headers + headEnd.length;
            part.data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, next - 2));
            if (part.name != null) result.add(part);
            pos = next;
        }
        return result;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A data file beside this class: resource "backend/NAME" on the class path, else stubs/backend/NAME on disk. */
    private static String readData(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (Path p : new Path[]{Paths.get("stubs", "backend", name), Paths.get(name)}) {
                if (Files.isRegularFile(p)) return Files.readString(p);
            }
        } catch (IOException ignored) {
        }
        throw new ApiError(1601, "服务端配置缺失: " + name);
    }
}
