// Stand-in for the app's backend (the server behind app.network.Api): see the class comment.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * In-memory replacement of the app's backend: every endpoint of app.network.Api, plus the captcha
 * image that LoginActivity loads, the files the server hands out by URL and plain pages for the
 * web addresses under web/ (home page and agreements).
 *
 * Run: java stubs/backend/BackendServer.java [port]   (default 8080, bound to 127.0.0.1)
 *
 * Every JSON answer is {"code": int, "message": string, "data": payload or null}, code 200 on
 * success. Other codes: 400 bad request, 404 unknown order, 40100 token unknown or expired,
 * 52422 wrong captcha, 52423 wrong or expired SMS code, 52424 carrier token not recognised.
 * The token travels in the request header "Authorization". Paths under api/v1/ need it; the
 * open/ paths take it when present.
 *
 * Settings (system properties, read at start): backend.update.versionCode (default 0),
 * backend.update.versionName (default "1.0"), backend.update.releaseNotes (default ""),
 * backend.update.policy (default 0), backend.update.apk (path of the APK to offer, served as
 * files/app.apk), backend.splash.video (path of the start-up video, served as files/splash.mp4).
 */
public class BackendServer {

    private static final long SMS_CODE_TTL_MS = 5 * 60 * 1000L;
    private static final long TOKEN_TTL_MS = 7 * 24 * 3600 * 1000L;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            .withZone(ZoneId.systemDefault());

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening on http://127.0.0.1:" + server.port() + "/");
    }

    /** A server-side error answered in the envelope with its own code. */
    private static final class Fail extends RuntimeException {
        final int code;
        final int httpStatus;

        Fail(int code, String message) {
            this(code, message, 200);
        }

        Fail(int code, String message, int httpStatus) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    private static final class Account {
        final String uuid = UUID.randomUUID().toString();
        final String phone;
        Map<String, Object> membership = new LinkedHashMap<>();
        // Live records by recordUuid, and the ids of records removed on the server.
        final Map<String, Map<String, Object>> records = new LinkedHashMap<>();
        final Set<String> removed = new HashSet<>();

        Account(String phone) {
            this.phone = phone;
        }
    }

    private record Session(Account account, long expiresAt) {
    }

    private record SmsCode(String code, long expiresAt) {
    }

    private record StoredFile(String contentType, byte[] bytes) {
    }

    /** A pushed journal, fault or contact request, with its sender when logged in. */
    private record Entry(String userUuid, Map<String, Object> body) {
    }

    private record Order(String userUuid, String mallProfile, Map<String, Object> body) {
    }

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> carrierTokens = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<Entry> journals = new ArrayList<>();
    private final List<Entry> faults = new ArrayList<>();
    private final List<Entry> contacts = new ArrayList<>();
    private final Map<String, Object> updateInfo = new LinkedHashMap<>();
    private final Map<String, Object> splashOption = new LinkedHashMap<>();

    private BackendServer(int port) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        loadSettings();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test only: gives the user with this phone the plan (e.g. "PLAN_PLATINUM") for a year. */
    public synchronized void setPaid(String phone, String plan) {
        Map<String, Object> membership = new LinkedHashMap<>();
        membership.put("planUuid", UUID.randomUUID().toString());
        membership.put("planLevel", plan);
        membership.put("planName", plan);
        membership.put("expireTime", TIME.format(Instant.now().plusSeconds(365L * 24 * 3600)));
        account(phone).membership = membership;
    }

    /**
     * Test only: stands in for the carrier's check of a one-key login token. The token then
     * resolves to this phone once.
     */
    public synchronized void addCarrierToken(String token, String phone) {
        carrierTokens.put(token, phone);
    }

    /** Test only: the digits of the captcha image made for this nonce, as a person reads them. */
    public synchronized String captchaCode(String nonce) {
        return captchas.get(nonce);
    }

    /** Test only: the digits of the captcha image drawn last, as a person reads them. */
    public synchronized String lastCaptchaCode() {
        return lastCaptcha;
    }

    /** Test only: the SMS code last sent to this phone, as its owner reads it. */
    public synchronized String smsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code();
    }

    private void loadSettings() throws IOException {
        updateInfo.put("versionCode", Integer.parseInt(System.getProperty("backend.update.versionCode", "0")));
        updateInfo.put("versionName", System.getProperty("backend.update.versionName", "1.0"));
        updateInfo.put("releaseNotes", System.getProperty("backend.update.releaseNotes", ""));
        updateInfo.put("policy", Integer.parseInt(System.getProperty("backend.update.policy", "0")));
        String apk = System.getProperty("backend.update.apk");
        if (apk != null) {
            byte[] bytes = Files.readAllBytes(Path.of(apk));
            files.put("app.apk", new StoredFile("application/vnd.android.package-archive", bytes));
            updateInfo.put("md5", hex("MD5", bytes));
        }
        String video = System.getProperty("backend.splash.video");
        if (video != null) {
            byte[] bytes = Files.readAllBytes(Path.of(video));
            files.put("splash.mp4", new StoredFile("video/mp4", bytes));
            splashOption.put("startupVideoMd5", hex("MD5", bytes));
            splashOption.put("startupVideoUrlHash", hex("SHA-256", bytes));
            splashOption.put("startupVideoCrc64ecma", Long.toUnsignedString(crc64(bytes)));
        }
    }

    // ---- HTTP plumbing ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/files/")) {
                StoredFile file = files.get(path.substring("/files/".length()));
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, file.contentType(), file.bytes());
                }
                return;
            }
            if (method.equals("GET") && path.startsWith("/web/")) {
                // The web pages the app shows: a short page naming the home page or the agreement.
                String page = path.equals("/web/") ? "Home" : path.substring(path.lastIndexOf('/') + 1) + " agreement";
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + page + "</title></head><body><h1>"
                        + page + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (method.equals("GET") && path.equals("/open/api/v1/captcha/random")) {
                send(ex, 200, "image/png", captcha(query(ex).get("nonce")));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Object data;
            try {
                data = route(ex, method, path, body);
            } catch (Fail f) {
                reply(ex, f.httpStatus, f.code, f.getMessage(), null);
                return;
            }
            reply(ex, 200, 200, "success", data);
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, 500, String.valueOf(e), null);
        }
    }

    private Object route(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        switch (method + " " + path) {
            case "POST /open/api/v1/msg/sms/code/send":
                return sendSmsCode(json(body));
            case "POST /open/api/v1/user/login":
                return login(json(body));
            case "POST /open/api/v1/user/login/third/reg":
                return thirdLogin(json(body));
            case "POST /open/api/v1/user/logout":
                sessions.remove(ex.getRequestHeaders().getFirst("Authorization"));
                return null;
            case "GET /open/api/v1/upgrade/android":
                Map<String, Object> update = new LinkedHashMap<>(updateInfo);
                update.put("url", files.containsKey("app.apk") ? base + "files/app.apk" : null);
                return update;
            case "GET /open/api/v1/option/app/dict":
                Map<String, Object> splash = new LinkedHashMap<>(splashOption);
                if (files.containsKey("splash.mp4")) {
                    splash.put("startupVideoUrl", base + "files/splash.mp4");
                }
                return splash;
            case "POST /open/api/v1/consumer/support/apply/home":
                contacts.add(new Entry(senderUuid(ex), json(body)));
                return null;
            case "POST /open/api/v1/track/sync/push":
                journals.add(new Entry(senderUuid(ex), json(body)));
                return amounts(1, null, null);
            case "POST /open/api/v1/fault/push":
                faults.add(new Entry(senderUuid(ex), json(body)));
                return map("recordAmount", 1);
            case "GET /api/v1/membership/user":
                return auth(ex).membership;
            case "POST /api/v1/records/sync/push":
                return pushRecord(auth(ex), json(body));
            case "POST /api/v1/records/sync/fetch":
                return fetchRecords(auth(ex), json(body));
            case "POST /api/v1/records/sync/pull/bulk":
                return pullRecords(auth(ex), json(body));
            case "POST /api/v1/records/remove":
                return removeRecords(auth(ex), json(body));
            case "POST /api/v1/records/detail/memo":
                return modifyMemo(auth(ex), json(body));
            case "POST /api/v1/storage/upload/file/cdn":
                auth(ex);
                return upload(ex.getRequestHeaders().getFirst("Content-Type"), body, base);
            case "POST /api/v1/open/api/unified/order":
                return createOrder(auth(ex), ex.getRequestHeaders().getFirst("MallProfile"), json(body));
            default:
                String brief = "/api/v1/open/api/unified/order/brief/";
                if (method.equals("GET") && path.startsWith(brief)) {
                    return orderStatus(auth(ex), path.substring(brief.length()));
                }
                throw new Fail(404, "no such endpoint", 404);
        }
    }

    private void reply(HttpExchange ex, int status, int code, String message, Object data) throws IOException {
        String text = Json.write(map("code", code, "message", message, "data", data));
        send(ex, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isBlank()) {
            return new LinkedHashMap<>();
        }
        Object value = Json.parse(text);
        if (!(value instanceof Map)) {
            throw new Fail(400, "a JSON object was expected");
        }
        return (Map<String, Object>) value;
    }

    // ---- accounts, codes and tokens ----

    private Account account(String phone) {
        return accounts.computeIfAbsent(phone, Account::new);
    }

    private Account auth(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("Authorization");
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expiresAt() < System.currentTimeMillis()) {
            sessions.remove(token);
            throw new Fail(40100, "not logged in or login expired");
        }
        return session.account();
    }

    /** The logged-in sender of an open request, or null for a guest. */
    private String senderUuid(HttpExchange ex) {
        Session session = sessions.get(ex.getRequestHeaders().getFirst("Authorization"));
        return session == null || session.expiresAt() < System.currentTimeMillis() ? null : session.account().uuid;
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** Draws 4 random digits into a PNG and remembers them under the nonce. */
    private byte[] captcha(String nonce) throws IOException {
        String code = digits(4);
        captchas.put(nonce, code);
        lastCaptcha = code;
        System.out.println("captcha " + nonce + ": " + code);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(code.substring(i, i + 1), 10 + i * 22, 28 + random.nextInt(8) - 4);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Object sendSmsCode(Map<String, Object> req) {
        String nonce = str(req, "captchaNonce");
        if (nonce != null) {
            // A captcha is good for one try, right or wrong.
            String expected = captchas.remove(nonce);
            if (expected == null || !expected.equals(str(req, "captchaCode"))) {
                throw new Fail(52422, "wrong image code");
            }
        }
        String mobile = str(req, "mobile");
        if (mobile == null || mobile.isEmpty()) {
            throw new Fail(400, "mobile is required");
        }
        String code = digits(6);
        smsCodes.put(mobile, new SmsCode(code, System.currentTimeMillis() + SMS_CODE_TTL_MS));
        System.out.println("SMS code for " + mobile + ": " + code);
        return null;
    }

    private Object login(Map<String, Object> req) {
        String phone = str(req, "name");
        SmsCode sent = smsCodes.get(phone);
        if (sent == null || sent.expiresAt() < System.currentTimeMillis() || !sent.code().equals(str(req, "password"))) {
            throw new Fail(52423, "wrong or expired SMS code");
        }
        smsCodes.remove(phone);
        return userJson(account(phone));
    }

    private Object thirdLogin(Map<String, Object> req) {
        String phone = carrierTokens.remove(str(req, "thirdOtpToken"));
        if (phone == null) {
            throw new Fail(52424, "carrier token not recognised");
        }
        return userJson(account(phone));
    }

    /** The User bean with a fresh token. */
    private Map<String, Object> userJson(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long expiresAt = System.currentTimeMillis() + TOKEN_TTL_MS;
        sessions.put(token, new Session(account, expiresAt));
        return map("name", account.phone, "userUuid", account.uuid,
                "authToken", map("accessToken", token, "accessTokenExpireTime", TIME.format(Instant.ofEpochMilli(expiresAt)),
                        "userName", account.phone),
                "membership", account.membership);
    }

    // ---- records ----

    @SuppressWarnings("unchecked")
    private Object pushRecord(Account account, Map<String, Object> req) {
        Map<String, Object> record = (Map<String, Object>) req.get("record");
        String uuid = record == null ? null : str(record, "recordUuid");
        if (uuid == null) {
            throw new Fail(400, "record.recordUuid is required");
        }
        // The local row id means nothing on another phone, so it is not kept.
        record.remove("id");
        if (record.get("details") instanceof List) {
            for (Object detail : (List<Object>) record.get("details")) {
                ((Map<String, Object>) detail).remove("id");
            }
        }
        // State 0 marks a record the user deleted: the server drops it and tells other phones.
        if (num(record, "state") == 0) {
            account.records.remove(uuid);
            account.removed.add(uuid);
        } else {
            account.records.put(uuid, record);
            account.removed.remove(uuid);
        }
        return amounts(1, new ArrayList<>(), null);
    }

    @SuppressWarnings("unchecked")
    private Object fetchRecords(Account account, Map<String, Object> req) {
        Map<String, Long> local = new HashMap<>();
        for (Object item : list(req, "records")) {
            Map<String, Object> id = (Map<String, Object>) item;
            local.put(str(id, "recordUuid"), num(id, "modifyTime"));
        }
        List<String> toPull = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : account.records.entrySet()) {
            Long known = local.get(e.getKey());
            if (known == null || known < num(e.getValue(), "modifyTime")) {
                toPull.add(e.getKey());
            }
        }
        List<String> toRemove = new ArrayList<>();
        for (String uuid : local.keySet()) {
            if (account.removed.contains(uuid)) {
                toRemove.add(uuid);
            }
        }
        return map("recordsToPull", toPull, "recordsToRemove", toRemove);
    }

    private Object pullRecords(Account account, Map<String, Object> req) {
        List<Object> records = new ArrayList<>();
        for (Object uuid : list(req, "records")) {
            Map<String, Object> record = account.records.get(String.valueOf(uuid));
            if (record != null) {
                records.add(record);
            }
        }
        return map("records", records);
    }

    private Object removeRecords(Account account, Map<String, Object> req) {
        List<String> removed = new ArrayList<>();
        for (Object item : list(req, "records")) {
            String uuid = String.valueOf(item);
            account.records.remove(uuid);
            account.removed.add(uuid);
            removed.add(uuid);
        }
        return amounts(removed.size(), null, removed);
    }

    private Object modifyMemo(Account account, Map<String, Object> req) {
        String uuid = str(req, "recordUuid");
        Map<String, Object> record = account.records.get(uuid);
        if (record == null) {
            return amounts(0, Collections.singletonList(uuid), null);
        }
        record.put("memo", req.get("memo"));
        record.put("modifyTime", num(req, "modifyTime"));
        return amounts(1, new ArrayList<>(), null);
    }

    private static Map<String, Object> amounts(int amount, List<String> failed, List<String> removed) {
        return map("recordAmount", amount, "recordFailed", failed, "recordRemoved", removed);
    }

    // ---- files ----

    /** Keeps the first file part of a multipart body and answers the URL it is served at. */
    private Object upload(String contentType, byte[] body, String base) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Fail(400, "multipart body expected");
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps bytes to chars one to one, so the part content survives the round trip.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int start = text.indexOf(boundary); start >= 0; ) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headersEnd + 4);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start + boundary.length(), headersEnd);
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                int dot = fileName.lastIndexOf('.');
                String id = UUID.randomUUID() + (dot >= 0 ? fileName.substring(dot) : "");
                files.put(id, new StoredFile(type, text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1)));
                return map("url", base + "files/" + id);
            }
            start = next + 2;
        }
        throw new Fail(400, "no file part");
    }

    // ---- orders ----

    private Object createOrder(Account account, String mallProfile, Map<String, Object> req) {
        String orderId = UUID.randomUUID().toString().replace("-", "");
        orders.put(orderId, new Order(account.uuid, mallProfile, req));
        return map("orderId", orderId);
    }

    /** No payment ever reaches this server, so every order stays unpaid (codes 0; 402 is paid). */
    private Object orderStatus(Account account, String orderId) {
        Order order = orders.get(orderId);
        if (order == null || !order.userUuid().equals(account.uuid)) {
            throw new Fail(404, "order not found");
        }
        return map("orderId", orderId, "orderStatusCode", 0, "logisticsStatusCode", 0);
    }

    // ---- small helpers ----

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : String.valueOf(v);
    }

    private static long num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Object>) v : List.of();
    }

    private static String hex(String algorithm, byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182, reflected, complemented before and after, as the app's Crc64. */
    private static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xc96c5795d7870f42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    /** Minimal JSON: objects become LinkedHashMap, arrays ArrayList, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            try {
                Object value = p.value();
                p.skipSpace();
                if (p.i == text.length()) {
                    return value;
                }
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                // falls through to the error below
            }
            throw p.error();
        }

        private Fail error() {
            return new Fail(400, "bad JSON at " + i);
        }

        private void skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            skipSpace();
            if (i >= s.length()) {
                throw error();
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                skipSpace();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    m.put(key, value());
                    skipSpace();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != '}') {
                    throw error();
                }
                return m;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skipSpace();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(value());
                    skipSpace();
                } while (s.charAt(i++) == ',');
                if (s.charAt(i - 1) != ']') {
                    throw error();
                }
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private void expect(char c) {
            if (i >= s.length() || s.charAt(i) != c) {
                throw error();
            }
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (i >= s.length()) {
                    throw error();
                }
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object v) {
            if (v == null || v instanceof Number || v instanceof Boolean) {
                sb.append(v);
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                for (int k = 0; k < ((List<?>) v).size(); k++) {
                    if (k > 0) {
                        sb.append(',');
                    }
                    write(sb, ((List<?>) v).get(k));
                }
                sb.append(']');
            } else {
                sb.append('"');
                for (char c : v.toString().toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }
}
