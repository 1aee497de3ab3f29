/*
 * Stand-in for the servers the SDK talks to, which are not here: the aggregator (203.0.113.1 Login,
 * OrderThird; 203.0.113.10 RoleInfo), the test-channel server sdk.gameplatform.example, the channel's
 * account and pay server sdk.gamehub.example / platform.example, and WeChat's sign-in API api.weixin.qq.com.
 * One loopback proxy that answers CONNECT with TLS (plain HTTP is refused, as those servers speak https alone):
 * the code's URLs stay as written, the JVM proxy settings point them here.
 * It decodes str, checks sign with the client's rule, keeps accounts, SMS codes, tokens, orders and roles in
 * memory, and answers in the shape the callers read. It completes no payment.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocket;

public final class StandInServer {

    static final long TOKEN_LIFETIME = 7L * 24 * 3600 * 1000;
    static final long SMS_LIFETIME = 5L * 60 * 1000;

    private static StandInServer running;

    private final ServerSocket serverSocket;
    private final StandInTls tls;
    private final SecureRandom random = new SecureRandom();

    // app id -> app key (both signing rules look the key up by the posted appid)
    private final Map<String, String> appKeys = new HashMap<>();
    private String wxAppId = "";
    private String wxSecret = "";

    static final class Account {
        String openid, username = "", password = "", phone = "", nickname = "", third = "", token;
        long tokenExpiry;
        boolean certified;
        int age;
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();      // account server, by openid
    private final Map<String, Account> testAccounts = new LinkedHashMap<>();  // test channel, by username
    private final Map<String, String[]> smsCodes = new HashMap<>();          // phone -> {code, type, expiry}
    private final Map<String, String> lastSms = new HashMap<>();
    private final Set<String> resetAllowed = new HashSet<>();                 // openids verified by ForgetPwd
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private String lastOrderSn;
    private final Set<String> roles = new HashSet<>();
    private final Map<String, String> gameUsers = new HashMap<>();            // aggregator: openid -> userid
    private final Map<String, String[]> wxUsers = new HashMap<>();            // nickname -> {openid, unionid}
    private final Map<String, String> wxCodes = new HashMap<>();              // auth code -> nickname
    private final Map<String, String> wxTokens = new HashMap<>();             // access token -> nickname

    /** A non-zero answer: code and message. */
    static final class Reply extends Exception {
        final int code;

        Reply(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    private StandInServer(int port) throws Exception {
        tls = new StandInTls();
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        loadAppKeys();
        Thread t = new Thread(this::acceptLoop, "standin-accept");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Starts the stand-in once (port: system property standin.port, else an ephemeral one), points this
     * JVM's http/https proxy settings at it and makes its certificate trusted. Later calls return it.
     */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer(Integer.getInteger("standin.port", 0));
            String port = String.valueOf(running.port());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            running.tls.installTrust();
            System.out.println("[standin] listening on 127.0.0.1:" + port);
        }
        return running;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** Trust store (PKCS12) holding the certificate, for a client in another JVM. */
    public String trustStore() {
        return tls.trustStore.toString();
    }

    public String trustStorePassword() {
        return tls.password;
    }

    /** Registers an app id / app key pair (config.properties axe_appid/axe_appkey, manifest APPID/APPKEY). */
    public synchronized void registerApp(String appId, String appKey) {
        appKeys.put(appId, appKey);
    }

    /** The WeChat app id and secret the access_token call must carry (manifest WEIXIN_APPID/WEIXIN_APPSECRET). */
    public synchronized void setWeixinApp(String appId, String secret) {
        wxAppId = appId;
        wxSecret = secret;
    }

    /** The last SMS code sent to this phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** Hands out a WeChat auth code for a WeChat user, as WeChat's app would (SendAuth.Resp.code). */
    public synchronized String wxAuthCode(String nickname) {
        if (!wxUsers.containsKey(nickname)) {
            wxUsers.put(nickname, new String[]{"o" + randomHex(14), "u" + randomHex(14)});
        }
        String code = randomHex(16);
        wxCodes.put(code, nickname);
        System.out.println("[standin] WeChat auth code for " + nickname + ": " + code);
        return code;
    }

    /** Lets the login session of this openid (account server or test channel) run out. */
    public synchronized void expireToken(String openid) {
        for (Account a : allAccounts()) {
            if (a.openid.equals(openid)) {
                a.tokenExpiry = 0;
            }
        }
    }

    /** The fields of an order (a copy; "status" is unpaid, paid or delivered), or null. */
    public synchronized Map<String, String> order(String orderSn) {
        Map<String, String> o = orders.get(orderSn);
        return o == null ? null : new LinkedHashMap<>(o);
    }

    public synchronized String lastOrderSn() {
        return lastOrderSn;
    }

    /** A test's own call marks an order paid; the stand-in never does. */
    public synchronized void setOrderPaid(String orderSn) {
        Map<String, String> o = orders.get(orderSn);
        if (o != null && "unpaid".equals(o.get("status"))) {
            o.put("status", "paid");
        }
    }

    public synchronized boolean hasRole(String openid, String roleId) {
        for (String r : roles) {
            if (r.endsWith("|" + openid + "|" + roleId)) {
                return true;
            }
        }
        return false;
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("standin.port", args[0]);
        }
        StandInServer s = start();
        System.out.println("[standin] clients: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + s.port()
                + " -Djavax.net.ssl.trustStore=" + s.trustStore() + " -Djavax.net.ssl.trustStorePassword=" + s.trustStorePassword());
        Thread.currentThread().join();
    }

    // ---- keys ------------------------------------------------------------------------------------------

    private void loadAppKeys() {
        // manifest meta-data (channel SDK: SdkManager APPID/APPKEY, WeChat)
        Map<String, String> meta = new HashMap<>();
        try {
            String xml = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<meta-data\\b[^>]*>").matcher(xml);
            while (m.find()) {
                Matcher n = Pattern.compile("android:name\\s*=\\s*\"([^\"]*)\"").matcher(m.group());
                Matcher v = Pattern.compile("android:value\\s*=\\s*\"([^\"]*)\"").matcher(m.group());
                if (n.find() && v.find()) {
                    meta.put(n.group(1), v.group(1));
                }
            }
        } catch (IOException e) {
            // no manifest here: keys come through registerApp / setWeixinApp
        }
        if (meta.containsKey("APPID") && meta.containsKey("APPKEY")) {
            registerApp(meta.get("APPID"), meta.get("APPKEY"));
        }
        setWeixinApp(meta.getOrDefault("WEIXIN_APPID", ""), meta.getOrDefault("WEIXIN_APPSECRET", ""));
        // assets/config.properties (mixsdk: axe_appid/axe_appkey; LanlariaSDK hands the same pair to the channel SDK)
        Properties p = new Properties();
        try (InputStream in = openConfig()) {
            if (in != null) {
                p.load(in);
            }
        } catch (IOException e) {
            // none
        }
        if (p.getProperty("axe_appid") != null && p.getProperty("axe_appkey") != null) {
            registerApp(p.getProperty("axe_appid").trim(), p.getProperty("axe_appkey").trim());
        }
    }

    private static InputStream openConfig() throws IOException {
        for (String r : new String[]{"/assets/config.properties", "/config.properties"}) {
            InputStream in = StandInServer.class.getResourceAsStream(r);
            if (in != null) {
                return in;
            }
        }
        Path f = Paths.get("src/main/assets/config.properties");
        return Files.exists(f) ? Files.newInputStream(f) : null;
    }

    // ---- HTTP ------------------------------------------------------------------------------------------

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket s = serverSocket.accept();
                Thread t = new Thread(() -> serve(s), "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            readHeaders(in); // the proxy request's own headers: read past, none is used
            if (parts[0].equals("CONNECT")) {
                String host = parts[1].split(":")[0];
                if (!Arrays.asList(StandInTls.HOSTS).contains(host)) {
                    write(s.getOutputStream(), 403, "text/plain", "not served here");
                    return;
                }
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.getOutputStream().flush();
                // the client sends nothing before the 200, so in holds no bytes; (s, in, true) is not
                // served by Conscrypt, which Robolectric installs as the first provider
                SSLSocket ssl = (SSLSocket) tls.server.getSocketFactory().createSocket(s, host, 443, true);
                ssl.setUseClientMode(false);
                try (SSLSocket t = ssl) {
                    InputStream tin = new BufferedInputStream(t.getInputStream());
                    String line = readLine(tin);
                    if (line != null) {
                        String[] p = line.split(" ");
                        handle(p[0], host, p[1], readHeaders(tin), tin, t.getOutputStream());
                    }
                }
            } else {
                // each server it stands in for is served over https alone
                write(s.getOutputStream(), 403, "text/plain", "https only");
            }
        } catch (Exception e) {
            System.out.println("[standin] connection error: " + e);
        }
    }

    private void handle(String method, String host, String target, Map<String, String> headers, InputStream in, OutputStream out) throws Exception {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> params = parseForm(q < 0 ? "" : target.substring(q + 1));
        if (method.equals("POST")) {
            params.putAll(parseForm(new String(readBody(in, headers), StandardCharsets.UTF_8)));
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        String prefix = path.substring(0, path.lastIndexOf('/') + 1);
        JSONObject answer;
        synchronized (this) {
            try {
                if (host.equals("api.weixin.qq.com") && method.equals("GET")) {
                    answer = weixin(path, params);
                    log(method, host, path, answer.has("errcode") ? answer.optString("errcode") : "ok");
                    // no charset, as WeChat's reply: the caller re-decodes the text as UTF-8
                    write(out, 200, "text/plain", answer.toString());
                    return;
                }
                if (!method.equals("POST")) {
                    answer = null;
                } else if (host.equals("203.0.113.1") && prefix.equals("/v1/Juhe/") && (name.equals("Login") || name.equals("OrderThird"))
                        || host.equals("203.0.113.10") && path.equals("/v1/Juhe/RoleInfo")) {
                    answer = juhe(name, params.get("appid"), open(params, false));
                } else if (host.equals("sdk.gameplatform.example") && prefix.equals("/v1/default/")) {
                    answer = testChannel(name, open(params, false));
                } else if ((host.equals("sdk.gamehub.example") || host.equals("platform.example")) && prefix.equals("/v2/default/")) {
                    answer = account(name, params.get("appid"), open(params, true));
                } else {
                    answer = null;
                }
            } catch (Reply r) {
                answer = new JSONObject().put("code", r.code).put("message", r.getMessage());
            } catch (Exception e) {
                answer = new JSONObject().put("code", 10000).put("message", "服务器错误: " + e);
            }
        }
        if (answer == null) {
            log(method, host, path, "404");
            write(out, 404, "application/json; charset=utf-8", new JSONObject().put("code", 404).put("message", "not found").toString());
            return;
        }
        log(method, host, path, answer.optInt("code") + " " + answer.optString("message"));
        write(out, 200, "application/json; charset=utf-8", answer.toString());
    }

    private static void log(String method, String host, String path, String result) {
        System.out.println("[standin] " + method + " " + host + path + " -> " + result);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> h = new HashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int i = line.indexOf(':');
            if (i > 0) {
                h.put(line.substring(0, i).trim().toLowerCase(), line.substring(i + 1).trim());
            }
        }
        return h;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                b.write(in.readNBytes(size));
                readLine(in);
            }
            readHeaders(in);
            return b.toByteArray();
        }
        return in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new HashMap<>();
        for (String pair : s.split("&")) {
            if (!pair.isEmpty()) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    private static void write(OutputStream out, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Forbidden")
                + "\r\nContent-Type: " + type + "\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(b);
        out.flush();
    }

    // ---- str / sign ------------------------------------------------------------------------------------

    /** Decodes str and checks sign: mixsdk md5(joined + key), channel SDK md5(key + joined + key). */
    private JSONObject open(Map<String, String> form, boolean channelRule) throws Exception {
        String key = appKeys.get(form.get("appid"));
        if (key == null) {
            throw new Reply(10002, "appid无效");
        }
        JSONObject f;
        try {
            f = new JSONObject(new String(Base64.getMimeDecoder().decode(form.getOrDefault("str", "")), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new Reply(10002, "参数错误");
        }
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> it = f.keys(); it.hasNext(); ) {
            String k = it.next();
            sorted.put(k, String.valueOf(f.opt(k)));
        }
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            joined.append(joined.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        String expected = channelRule ? md5(key + joined + key) : md5(joined + key);
        if (!expected.equals(form.get("sign"))) {
            throw new Reply(10001, "签名错误");
        }
        return f;
    }

    // ---- aggregator (203.0.113.1 / .10) ----------------------------------------------------------------

    private JSONObject juhe(String name, String appid, JSONObject f) throws Exception {
        switch (name) {
            case "Login": {
                // ext carries the channel's login token
                String ext = s(f, "ext");
                Account a = null;
                for (Account x : allAccounts()) {
                    if (!ext.isEmpty() && ext.equals(x.token)) {
                        a = x;
                    }
                }
                checkSession(a, ext);
                String userId = gameUsers.computeIfAbsent(a.openid, k -> String.valueOf(100001 + gameUsers.size()));
                // as MixUtil.parseUser reads it
                JSONObject data = new JSONObject().put("openid", a.openid).put("uid", userId)
                        .put("username", a.username.isEmpty() ? a.nickname : a.username)
                        .put("token", randomHex(16)).put("channelId", s(f, "channelId"));
                return ok("登录成功", data);
            }
            case "OrderThird": {
                String uid = s(f, "third_uid");
                if (!gameUsers.containsValue(uid) && !gameUsers.containsKey(uid)) {
                    throw new Reply(10004, "用户未登录");
                }
                return ok("下单成功", new JSONObject().put("orderSn", newOrder(appid, "OrderThird", f)));
            }
            default: { // RoleInfo: 1 new role, 0 role already there
                String roleId = s(f, "roleid");
                if (roleId.isEmpty()) {
                    throw new Reply(10002, "参数错误");
                }
                if (roles.add(appid + "|" + s(f, "openid") + "|" + roleId)) {
                    return new JSONObject().put("code", 1).put("message", "提交成功");
                }
                return new JSONObject().put("code", 0).put("message", "角色已存在");
            }
        }
    }

    // ---- test channel (sdk.gameplatform.example) -------------------------------------------------------

    private JSONObject testChannel(String name, JSONObject f) throws Exception {
        switch (name) {
            case "LoginUserName": {
                String username = s(f, "username");
                String pwd = s(f, "userpwd");
                if (username.isEmpty() || pwd.isEmpty()) {
                    throw new Reply(10002, "用户名或密码为空");
                }
                Account a = testAccounts.get(username);
                if (a == null) { // a test account is made at its first login
                    a = new Account();
                    a.openid = "t" + randomHex(15);
                    a.username = username;
                    a.nickname = username;
                    a.password = pwd;
                    testAccounts.put(username, a);
                } else if (!a.password.equals(pwd)) {
                    throw new Reply(10005, "账号或密码错误");
                }
                newToken(a);
                return ok("登录成功", new JSONObject().put("openid", a.openid).put("token", a.token));
            }
            case "TestOrder": {
                boolean known = false;
                for (Account a : testAccounts.values()) {
                    known |= a.openid.equals(s(f, "third_uid"));
                }
                if (!known) {
                    throw new Reply(10004, "用户未登录");
                }
                return ok("下单成功", new JSONObject().put("orderSn", newOrder(null, "TestOrder", f)));
            }
            case "TestApply": {
                Map<String, String> o = orders.get(s(f, "orderno"));
                if (o == null) {
                    throw new Reply(10010, "订单不存在");
                }
                if ("delivered".equals(o.get("status"))) {
                    throw new Reply(10012, "订单已发货");
                }
                if (!"paid".equals(o.get("status"))) {
                    throw new Reply(10011, "订单未支付");
                }
                o.put("status", "delivered");
                return ok("发货成功", null);
            }
            default:
                return null;
        }
    }

    // ---- account and pay server (sdk.gamehub.example, platform.example) --------------------------------

    private JSONObject account(String name, String appid, JSONObject f) throws Exception {
        switch (name) {
            case "SendCode": {
                String phone = s(f, "phone");
                String type = s(f, "type");
                if (!phone.matches("1\\d{10}")) {
                    throw new Reply(10008, "手机号格式错误");
                }
                if (!type.matches("[123]")) {
                    throw new Reply(10002, "参数错误");
                }
                if (type.equals("2") && byPhone(phone) == null) {
                    throw new Reply(10008, "该手机号未注册");
                }
                if (type.equals("3") && byPhone(phone) != null) {
                    throw new Reply(10008, "该手机号已绑定账号");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, new String[]{code, type, String.valueOf(System.currentTimeMillis() + SMS_LIFETIME)});
                lastSms.put(phone, code);
                System.out.println("[standin] SMS code for " + phone + " (type " + type + "): " + code);
                return ok("发送成功", null);
            }
            case "LoginPhone": {
                String phone = s(f, "phone");
                checkSmsCode(phone, s(f, "code"), "1");
                Account a = byPhone(phone);
                if (a == null) {
                    a = newAccount(phone);
                    a.phone = phone;
                }
                return login(a);
            }
            case "LoginUserName": {
                Account a = byUsername(s(f, "username"));
                if (a == null) { // the account name may also be the account's phone
                    a = byPhone(s(f, "username"));
                }
                if (a == null || !a.password.equals(s(f, "userpwd"))) {
                    throw new Reply(10005, "账号或密码错误");
                }
                return login(a);
            }
            case "register": {
                String username = s(f, "username");
                String pwd = s(f, "userpwd");
                if (username.isEmpty() || pwd.isEmpty()) {
                    throw new Reply(10002, "用户名或密码为空");
                }
                if (byUsername(username) != null) {
                    throw new Reply(10006, "账号已存在");
                }
                Account a = newAccount(username);
                a.username = username;
                a.password = pwd;
                return login(a);
            }
            case "LoginThird": {
                String third = s(f, "openid_third");
                if (third.isEmpty()) {
                    throw new Reply(10002, "第三方账号为空");
                }
                String key = s(f, "type") + ":" + third;
                Account a = null;
                for (Account x : accounts.values()) {
                    if (x.third.equals(key)) {
                        a = x;
                    }
                }
                if (a == null) {
                    a = newAccount(s(f, "nickname"));
                    a.third = key;
                }
                return login(a);
            }
            case "CheckToken": {
                Account a = accounts.get(s(f, "openid"));
                checkSession(a, s(f, "token"));
                return ok("ok", new JSONObject().put("is_login", true));
            }
            case "Certification": {
                Account a = loggedIn(s(f, "openid"));
                String idCard = s(f, "idcard");
                if (s(f, "name").isEmpty()) {
                    throw new Reply(10009, "姓名不能为空");
                }
                LocalDate birth = null;
                if (idCard.matches("\\d{17}[\\dXx]")) {
                    try {
                        birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT));
                    } catch (Exception e) {
                        birth = null;
                    }
                }
                if (birth == null || birth.isAfter(LocalDate.now())) {
                    throw new Reply(10009, "身份证号码无效");
                }
                a.certified = true;
                a.age = Period.between(birth, LocalDate.now()).getYears();
                return ok("认证成功", new JSONObject().put("is_certified", true).put("is_adult", a.age >= 18).put("age", a.age));
            }
            case "ForgetPwd": {
                String phone = s(f, "phone");
                checkSmsCode(phone, s(f, "code"), "2");
                Account a = byPhone(phone);
                if (a == null) {
                    throw new Reply(10008, "该手机号未注册");
                }
                resetAllowed.add(a.openid);
                return ok("验证成功", new JSONObject().put("openid", a.openid));
            }
            case "ChangePwd": {
                String openid = s(f, "openid");
                if (!resetAllowed.remove(openid)) { // else: the user centre, within a login session
                    loggedIn(openid);
                }
                if (s(f, "newpwd").isEmpty()) {
                    throw new Reply(10002, "密码为空");
                }
                accounts.get(openid).password = s(f, "newpwd");
                return ok("修改成功", null);
            }
            case "Personal": {
                Account a = loggedIn(s(f, "openid"));
                return ok("ok", new JSONObject().put("username", a.username).put("nickname", a.nickname).put("phone", a.phone));
            }
            case "BindPhone": {
                Account a = loggedIn(s(f, "openid"));
                String phone = s(f, "phone");
                if (byPhone(phone) != null) {
                    throw new Reply(10008, "该手机号已绑定账号");
                }
                checkSmsCode(phone, s(f, "code"), "3");
                a.phone = phone;
                return ok("绑定成功", null);
            }
            case "BindAccount": {
                Account a = loggedIn(s(f, "openid"));
                String username = s(f, "username");
                if (username.isEmpty() || s(f, "userpwd").isEmpty()) {
                    throw new Reply(10002, "用户名或密码为空");
                }
                if (!a.username.isEmpty()) {
                    throw new Reply(10006, "已绑定账号");
                }
                if (byUsername(username) != null) {
                    throw new Reply(10006, "账号已存在");
                }
                a.username = username;
                a.password = s(f, "userpwd");
                return ok("绑定成功", null);
            }
            case "OrderAliPay":
            case "WxPay": {
                loggedIn(s(f, "uid"));
                String sn = newOrder(appid, name, f);
                String money = new BigDecimal(s(f, "money")).movePointLeft(2).setScale(2).toPlainString();
                if (name.equals("OrderAliPay")) {
                    String info = "app_id=" + appid + "&out_trade_no=" + sn + "&total_amount=" + money + "&subject=" + s(f, "productName");
                    return ok("下单成功", new JSONObject().put("orderSn", sn).put("alipay", info));
                }
                JSONObject data = new JSONObject().put("appid", wxAppId).put("partnerid", "standin")
                        .put("prepayid", "wx" + randomHex(14)).put("package", "Sign=WXPay")
                        .put("noncestr", randomHex(16)).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                TreeMap<String, String> sorted = new TreeMap<>();
                for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                    String k = it.next();
                    sorted.put(k, data.getString(k));
                }
                data.put("sign", md5(sorted.toString() + appKeys.get(appid)).toUpperCase());
                return ok("下单成功", data.put("orderSn", sn));
            }
            default:
                return null;
        }
    }

    // ---- WeChat sign-in API ----------------------------------------------------------------------------

    private JSONObject weixin(String path, Map<String, String> q) throws Exception {
        if (path.equals("/sns/oauth2/access_token")) {
            if (wxAppId.isEmpty() || !wxAppId.equals(q.get("appid"))) {
                return wxError(40013, "invalid appid");
            }
            if (!wxSecret.equals(q.get("secret"))) {
                return wxError(40125, "invalid appsecret");
            }
            if (!"authorization_code".equals(q.get("grant_type"))) {
                return wxError(40002, "invalid grant_type");
            }
            String nickname = wxCodes.remove(q.getOrDefault("code", ""));
            if (nickname == null) {
                return wxError(40029, "invalid code");
            }
            String token = randomHex(32);
            wxTokens.put(token, nickname);
            String[] u = wxUsers.get(nickname);
            // The access token is kept with no expiry time, so it stays valid here past the 7200
            // seconds this answer reports in expires_in, unlike WeChat, where an access token
            // stops working once that time has run out; the refresh_token returned alongside it is
            // random and is never stored.
            return new JSONObject().put("access_token", token).put("expires_in", 7200).put("refresh_token", randomHex(32))
                    .put("openid", u[0]).put("scope", "snsapi_userinfo").put("unionid", u[1]);
        }
        if (path.equals("/sns/userinfo")) {
            String nickname = wxTokens.get(q.getOrDefault("access_token", ""));
            if (nickname == null) {
                return wxError(40001, "invalid credential, access_token is invalid or not latest");
            }
            String[] u = wxUsers.get(nickname);
            if (!u[0].equals(q.get("openid"))) {
                return wxError(40003, "invalid openid");
            }
            return new JSONObject().put("openid", u[0]).put("nickname", nickname).put("sex", 0).put("province", "")
                    .put("city", "").put("country", "").put("headimgurl", "").put("privilege", new JSONArray()).put("unionid", u[1]);
        }
        return wxError(40066, "invalid url");
    }

    private static JSONObject wxError(int code, String msg) throws Exception {
        return new JSONObject().put("errcode", code).put("errmsg", msg);
    }

    // ---- state helpers ---------------------------------------------------------------------------------

    private Iterable<Account> allAccounts() {
        java.util.List<Account> all = new java.util.ArrayList<>(accounts.values());
        all.addAll(testAccounts.values());
        return all;
    }

    private Account newAccount(String nickname) {
        Account a = new Account();
        a.openid = "a" + randomHex(15);
        a.nickname = nickname;
        accounts.put(a.openid, a);
        return a;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (!phone.isEmpty() && a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private Account byUsername(String username) {
        for (Account a : accounts.values()) {
            if (!username.isEmpty() && a.username.equals(username)) {
                return a;
            }
        }
        return null;
    }

    private void newToken(Account a) {
        a.token = randomHex(32);
        a.tokenExpiry = System.currentTimeMillis() + TOKEN_LIFETIME;
    }

    private JSONObject login(Account a) throws Exception {
        newToken(a);
        JSONObject data = new JSONObject().put("openid", a.openid).put("token", a.token).put("nickname", a.nickname)
                .put("username", a.username).put("is_certified", a.certified).put("is_adult", a.certified && a.age >= 18).put("age", a.age);
        return ok("登录成功", data);
    }

    /** The openid's login session must be live: 10004 without one, 10003 when it ran out. */
    private Account loggedIn(String openid) throws Reply {
        Account a = accounts.get(openid);
        checkSession(a, a == null ? null : a.token);
        return a;
    }

    private static void checkSession(Account a, String token) throws Reply {
        if (a == null || a.token == null || !a.token.equals(token)) {
            throw new Reply(10004, "登录凭证无效，请重新登录");
        }
        if (a.tokenExpiry < System.currentTimeMillis()) {
            throw new Reply(10003, "登录已过期，请重新登录");
        }
    }

    private void checkSmsCode(String phone, String code, String type) throws Reply {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[1].equals(type) || !sent[0].equals(code)) {
            throw new Reply(10007, "验证码错误");
        }
        if (Long.parseLong(sent[2]) < System.currentTimeMillis()) {
            throw new Reply(10007, "验证码已过期");
        }
        smsCodes.remove(phone);
    }

    private String newOrder(String appid, String kind, JSONObject f) throws Exception {
        try {
            if (new BigDecimal(s(f, "money")).signum() <= 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new Reply(10002, "金额错误");
        }
        String sn = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + randomHex(6);
        Map<String, String> o = new LinkedHashMap<>();
        for (Iterator<String> it = f.keys(); it.hasNext(); ) {
            String k = it.next();
            o.put(k, s(f, k));
        }
        o.put("kind", kind);
        o.put("appid", appid == null ? "" : appid);
        o.put("status", "unpaid");
        orders.put(sn, o);
        lastOrderSn = sn;
        return sn;
    }

    private static JSONObject ok(String message, JSONObject data) throws Exception {
        JSONObject o = new JSONObject().put("code", 0).put("message", message);
        return data == null ? o : o.put("data", data);
    }

    private static String s(JSONObject f, String k) {
        return f.isNull(k) ? "" : f.optString(k);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
