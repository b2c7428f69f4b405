/*
 * Each request is read whole and then handled under one lock on the server. The handler builds a
 * Req, which resolves the Bearer token to a member, records the request and runs dispatch.
 * dispatch tries the routes in the order routes() registered them, turning each {name} into a path
 * group. A handler returns data for the envelope or a Raw body, or throws an ApiError that becomes
 * a Status. Members, devices, orders, recharges, messages and uploads all draw their ids from the
 * one nextId counter, so ids never repeat across kinds.
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * API STAND-IN SERVER for tests and local runs: an in-memory replacement for the app's own HTTP API
 * (app.net.api.ApiService), not part of the app. It serves exactly the calls ApiService declares, at
 * their paths, methods and parameters, plus the analytics event / page view paths (which ApiService
 * posts to an absolute host) and its own static files, and answers in the app's envelope
 * {"code", "message", "data"} with the JSON names the app's models read. Everything is worked out
 * from its own state (members, tokens, SMS codes it issued, devices, orders, recharges, messages...)
 * and a small seeded catalogue (Catalogue).
 *
 * Answers, as app.network.GsonResponseBodyConverter and app.base.LaunchCoroutine read them:
 * - success: HTTP 200, code 0;
 * - refused (wrong password, wrong or used SMS code, not enough coins...): HTTP 200, code 10001 and
 *   the reason in message (the app hands such a body to its caller, and the login screens show it);
 * - a required field missing: HTTP 422, data.fields {name: [message]};
 * - a member call with a missing or unknown token (header "Authorization: Bearer TOKEN"): HTTP 443,
 *   code 443 (the app clears its login and opens the login screen);
 * - a fault in the server itself: HTTP 500 with message.
 * Calls that need no member: login, register, get-mobile-code, forgetpwd, the catalogue lists
 * (app packages, v2 apps, recommend lists, keyword search, pay packages, os types, card amounts,
 * resource price, area ips), the pick lists (provinces, jobs, interests, industries, enterprise
 * sizes), ads, share info, upgrade check, terminal config, app start log, exception logs, analytics
 * and static files. Every other call needs the token.
 *
 * Start: ApiServer.start(port) (0 = any free port) from a test, or main(port) from the command line;
 * it listens on 127.0.0.1 and prints "ApiServer listening on http://127.0.0.1:PORT/". The app reaches
 * it through its stored base URL setting (BASE_URL_KEY) holding that address.
 * Test hooks: smsCode, addMember, addWechatAuth, markRechargePaid, rechargeIds, setNewestVersion,
 * addMessage, userInfo, events, pageViews, logs, uploadedFile, requestLog, appPackageNames.
 */
public final class ApiServer {

    // ------------------------------------------------------------------ state

    static final class Member {
        int id;
        String mobile, countryCode, password, orgId, inviteCode, username;
        BigDecimal coin = BigDecimal.ZERO;
        /** end of the service time, epoch millis; 0 = never had one */
        long expiredAt;
        /** 1 until the member buys a service (base resource) */
        int resourceIsDel = 1;
        boolean isPersonal = true, applyStatus;
        Map<String, String> company;
        Integer authCodeId;
        final Set<Integer> appIds = new LinkedHashSet<>();
        final Set<Integer> packIds = new LinkedHashSet<>();
        final Map<Integer, Integer> osQuota = new LinkedHashMap<>();
        // member details
        Integer sex, cityId, provinceId;
        String birthday;
        List<Integer> jobIds, interestIds;
        String lastShareRewardDay;
        long createdAt = System.currentTimeMillis();
    }

    static final class Device {
        int id, memberId, osType;
        String brand, name, imei, model, system;
        long createdAt = System.currentTimeMillis();
    }

    static final class Order {
        int id, memberId, type, cardTypeId, payStatus = 1;
        String orderNo;
        List<Integer> packIds = new ArrayList<>();
        Map<Integer, Integer> os = new LinkedHashMap<>();
        BigDecimal realCoin, originCoin, money;
        long createdAt = System.currentTimeMillis(), updatedAt = createdAt, expiredAt;
    }

    static final class Recharge {
        int id, memberId, payType, payPackageId, payStatus = 1;
        String tradeNo;
        long createdAt = System.currentTimeMillis(), payTimeAt;
    }

    static final class Message {
        int id, memberId, type, isRead;
        String title, url, content;
        long createdAt = System.currentTimeMillis();
    }

    private final Catalogue cat = new Catalogue();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    /** key mobile + "|" + type -> code */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** key access_token + "|" + openid -> mobile */
    private final Map<String, String> wechat = new HashMap<>();
    private final Map<Integer, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Recharge> recharges = new LinkedHashMap<>();
    private final Map<Integer, Message> messages = new LinkedHashMap<>();
    /** inviter member id -> invited records */
    private final Map<Integer, List<Map<String, Object>>> invited = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<Integer, Integer> searchHits = new HashMap<>();
    private final Map<String, List<Object>> logs = new LinkedHashMap<>();
    private final List<Map<String, Object>> events = new ArrayList<>();
    private final List<Map<String, Object>> pageViews = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private int nextId = 1;
    private String newestVersion, upgradeDetail = "";
    private int upgradeForce;

    private static final int INVITE_REWARD_DAYS = 3;
    private static final int MAX_DEVICES_PER_TYPE = 10;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();

    // ------------------------------------------------------------------ start / stop

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        routes();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) and prints where it listens. */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.http.start();
            System.out.println("ApiServer listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("ApiServer could not listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** java stub.api.ApiServer [PORT] (default 8080) */
    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ test hooks

    /** The last SMS code the server issued for this mobile and type (1 register, 2 SMS login, 4 deregister, 5 password); null if none is open. */
    public synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "|" + type);
    }

    /** Registers a member directly, as register would (password in plain text, stored as the app sends it: MD5 hex). */
    public synchronized int addMember(String mobile, String password) {
        return newMember(mobile, "+86", md5(password), null, null).id;
    }

    /** Lets a WeChat login (type 5) with this access_token and openid log in the member with this mobile. */
    public synchronized void addWechatAuth(String accessToken, String openid, String mobile) {
        wechat.put(accessToken + "|" + openid, mobile);
    }

    /** Ids of the member's recharges, oldest first. */
    public synchronized List<Integer> rechargeIds(String mobile) {
        List<Integer> ids = new ArrayList<>();
        Member m = memberByMobile(mobile);
        for (Recharge r : recharges.values()) if (m != null && r.memberId == m.id) ids.add(r.id);
        return ids;
    }

    /** Marks a recharge paid (as the payment provider's notice would) and credits it: coins, and days for a membership. */
    public synchronized void markRechargePaid(int id) {
        Recharge r = recharges.get(id);
        if (r == null) throw new IllegalArgumentException("no recharge " + id);
        if (r.payStatus == 2) return;
        Catalogue.PayPack p = cat.payPack(r.payPackageId);
        Member m = members.get(r.memberId);
        r.payStatus = 2;
        r.payTimeAt = System.currentTimeMillis();
        if (m == null) return;
        m.coin = m.coin.add(BigDecimal.valueOf(p.equalCoin));
        if (p.days > 0) extend(m, p.days);
        addMessage(m, 1, "Recharge paid", "Your recharge " + r.tradeNo + " of " + plain(p.money) + " is paid: " + p.name + ".", null);
    }

    /** The newest app version the upgrade check answers (null: the check answers no data). */
    public synchronized void setNewestVersion(String version, int isForce, String detail) {
        newestVersion = version;
        upgradeForce = isForce;
        upgradeDetail = detail == null ? "" : detail;
    }

    /** Sends the member a message (type 1 text, 2 link). */
    public synchronized int addMessage(String mobile, int type, String title, String url) {
        return addMessage(memberByMobile(mobile), type, title, title, url).id;
    }

    /** What getUserInfo answers for the member (the same map), or null. */
    public synchronized Map<String, Object> userInfo(String mobile) {
        Member m = memberByMobile(mobile);
        return m == null ? null : user(m, baseUrl());
    }

    /** Analytics events posted (query is_test / smile plus the body fields). */
    public synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<Map<String, Object>> pageViews() {
        return new ArrayList<>(pageViews);
    }

    /**
     * Records the server kept, by kind: "exception", "app-start", "app-log", "ping", "probe",
     * "feedback", "upgrade", "deregister".
     */
    public synchronized List<Object> logs(String kind) {
        return new ArrayList<>(logs.getOrDefault(kind, Collections.emptyList()));
    }

    /** Bytes of an uploaded file by the file_path the upload answered, or null. */
    public synchronized byte[] uploadedFile(String path) {
        return files.get(path);
    }

    /** The package names of the catalogue's apps (the apps a device installs to accelerate them). */
    public List<String> appPackageNames() {
        List<String> names = new ArrayList<>();
        for (Catalogue.App a : cat.apps) names.add(a.packageName);
        return names;
    }

    /** "METHOD /path" of every request served, in order. */
    public synchronized List<String> requestLog() {
        return new ArrayList<>(requestLog);
    }

    // ------------------------------------------------------------------ routes

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean member;
        final Handler handler;

        Route(String method, String path, boolean member, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replaceAll("\\{[a-z]+}", "([^/]+)"));
            this.member = member;
            this.handler = handler;
        }
    }

    private void pub(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    private void mem(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    private void routes() {
        // members
        pub("POST", "/api/app/members/login", this::login);
        pub("POST", "/api/app/members/register", this::register);
        pub("GET", "/api/app/members/get-mobile-code", this::mobileCode);
        pub("POST", "/api/app/users/forgetpwd", this::forgetPassword);
        mem("GET", "/api/app/users/info", r -> user(r.member, r.base));
        mem("GET", "/api/app/users/logout", this::logout);
        mem("POST", "/api/app/members/change-pwd", this::changePassword);
        mem("POST", "/api/app/members/deregister", this::deregister);
        mem("GET", "/api/app/member_details", r -> memberDetails(r.member));
        mem("PUT", "/api/app/member_details", this::setMemberDetails);
        pub("GET", "/api/app/members/provinces", r -> named(cat.provinces));
        pub("GET", "/api/app/members/jobs", r -> named(cat.jobs));
        pub("GET", "/api/app/members/interests", r -> named(cat.interests));
        pub("GET", "/api/app/v4/industrys", r -> named(cat.industries));
        pub("GET", "/api/app/v4/enterprise_sizes", r -> named(cat.enterpriseSizes));
        mem("POST", "/api/app/v4/users/upgrade", this::upgradeUser);
        mem("GET", "/api/app/users/expiration-time", r -> obj("expires_in", remaining(r.member)));
        mem("GET", "/api/app/user-resources", this::userResources);
        mem("GET", "/api/app/members/invited-record", this::invitedRecord);
        mem("GET", "/api/app/users/invite-info", this::inviteInfo);
        pub("GET", "/api/app/v2/prizes/share_info", this::shareInfo);
        mem("GET", "/api/app/user-tasks/share-reward", this::shareReward);
        // apps and packages
        pub("GET", "/api/app/app-packages", this::appPackages);
        pub("GET", "/api/app/v2/apps", this::v2Apps);
        pub("GET", "/api/app/recommend-apps/everyone-apps", r -> ranked(r, false));
        pub("GET", "/api/app/recommend-apps/today-hot-apps", r -> ranked(r, true));
        pub("GET", "/api/app/recommend-apps/keyword", this::search);
        pub("GET", "/api/app/apps/area-ips", r -> areaIps());
        mem("GET", "/api/app/user-apps", r -> userApps(r));
        mem("POST", "/api/app/user-apps", this::addUserApps);
        mem("POST", "/api/app/v2/devices", this::pairDevice);
        mem("GET", "/api/app/devices", this::devices);
        pub("GET", "/api/app/os-types", this::osTypes);
        pub("POST", "/api/app/card-types/getamount", this::cardAmounts);
        pub("POST", "/api/app/user-orders/get-price", this::resourcePrice);
        // orders and pay
        mem("POST", "/api/app/user-orders", this::createOrder);
        mem("GET", "/api/app/user-orders", this::userOrders);
        mem("GET", "/api/app/user-orders/payment/{id}", this::payOrder);
        pub("GET", "/api/app/pay-packages", this::payPackages);
        mem("POST", "/api/app/pay/recharge", this::createRecharge);
        mem("GET", "/api/app/pay/recharges", this::rechargeRecords);
        mem("GET", "/api/app/pay/recharges/{id}", this::rechargeById);
        // messages, ads, misc
        mem("GET", "/api/app/messages", this::messages);
        mem("GET", "/api/app/messages/unread-notification-count", this::unreadCount);
        mem("GET", "/api/app/messages/mark-as-read", this::markAllRead);
        mem("GET", "/api/app/messages/{id}", this::message);
        pub("GET", "/api/app/ads", this::ads);
        mem("GET", "/api/app/connections/probe/{id}", this::probe);
        mem("POST", "/api/app/connections/probe-results", this::probeResults);
        mem("POST", "/api/app/device-ping-logs/batch-create", this::pingLogs);
        pub("POST", "/api/app/exception-logs", r -> log("exception", with(r, r.json())));
        pub("GET", "/api/app/devices/app-start-log", this::appStartLog);
        mem("POST", "/api/app/app-upload-logs", this::appLogs);
        mem("POST", "/api/app/files", this::upload);
        mem("POST", "/api/app/feedbacks", this::feedback);
        pub("GET", "/api/app/versions/upgrade", this::upgradeCheck);
        pub("GET", "/api/app/terminals/get-terminal", this::terminal);
        pub("POST", "/api/analytics/v1/event", r -> analytics(r, events));
        pub("POST", "/api/analytics/v1/pageview", r -> analytics(r, pageViews));
        pub("GET", "/static/img/{name}", r -> new Raw(200, "image/png", Png.forName(r.param(0), 16)));
        pub("GET", "/static/page/{name}", this::page);
        pub("GET", "/static/apk/{name}", r -> new Raw(200, "application/vnd.android.package-archive",
                ("stand-in package " + r.param(0)).getBytes(StandardCharsets.UTF_8)));
        pub("GET", "/uploads/{id}/{name}", this::download);
    }

    // ------------------------------------------------------------------ members

    private Object login(Req r) {
        JsonObject b = r.json();
        String type = need(b, "type");
        Member m;
        switch (type) {
            case "1": {
                String mobile = need(b, "mobile");
                String password = need(b, "password");
                m = memberByMobile(mobile);
                if (m == null) throw refuse("This mobile number is not registered");
                if (!password.equals(m.password)) throw refuse("Wrong mobile number or password");
                break;
            }
            case "2": {
                String mobile = need(b, "mobile");
                String code = need(b, "mobile_code");
                m = memberByMobile(mobile);
                if (m == null) throw refuse("This mobile number is not registered");
                useCode(mobile, "2", code);
                break;
            }
            case "5": {
                String accessToken = need(b, "access_token");
                String openid = need(b, "openid");
                String mobile = wechat.get(accessToken + "|" + openid);
                if (mobile == null) throw refuse("WeChat authorization failed");
                m = memberByMobile(mobile);
                if (m == null) throw refuse("This WeChat account is not bound to a member");
                break;
            }
            default:
                throw invalid("type", "The login type is invalid");
        }
        JsonElement device = b.get("device_info");
        if (device != null && device.isJsonObject()) log("login-device", with(r, device.getAsJsonObject()));
        String token = newToken();
        tokens.put(token, m.id);
        Map<String, Object> u = user(m, r.base);
        u.put("org_id", m.orgId);
        return obj("token", token, "user", u);
    }

    private Object register(Req r) {
        JsonObject b = r.json();
        String mobile = need(b, "mobile");
        String password = need(b, "password");
        String code = need(b, "mobile_code");
        if (memberByMobile(mobile) != null) throw refuse("This mobile number is already registered");
        useCode(mobile, "1", code);
        String country = str(b, "country_code");
        String org = str(b, "org_id");
        if (org == null || org.isEmpty()) org = r.header("org-id");
        String invite = str(b, "invite_code");
        Member inviter = null;
        if (invite != null && !invite.isEmpty()) {
            for (Member x : members.values()) if (invite.equalsIgnoreCase(x.inviteCode)) inviter = x;
            if (inviter == null) throw refuse("The invite code is invalid");
        }
        Member m = newMember(mobile, country, password, org, inviter);
        return obj("id", String.valueOf(m.id), "mobile", m.mobile);
    }

    private Object mobileCode(Req r) {
        String mobile = r.query("mobile");
        String type = r.query("type");
        if (mobile == null || mobile.isEmpty()) throw invalid("mobile", "The mobile field is required");
        if (type == null || type.isEmpty()) throw invalid("type", "The type field is required");
        boolean registered = memberByMobile(mobile) != null;
        if (type.equals("1") && registered) throw refuse("This mobile number is already registered");
        if (!type.equals("1") && !registered) throw refuse("This mobile number is not registered");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile + "|" + type, code);
        return null;
    }

    private Object forgetPassword(Req r) {
        Map<String, String> f = r.form();
        String mobile = needForm(f, "mobile");
        String code = needForm(f, "mobile_code");
        String pw = needForm(f, "new_password");
        String confirm = needForm(f, "confirm_password");
        Member m = memberByMobile(mobile);
        if (m == null) throw refuse("This mobile number is not registered");
        if (!pw.equals(confirm)) throw refuse("The two passwords differ");
        // the reset form may use the code of the password type (5) or the reset type (3)
        if (smsCodes.containsKey(mobile + "|3")) useCode(mobile, "3", code);
        else useCode(mobile, "5", code);
        // this form sends the password as typed; store it the way the login sends it (MD5 hex)
        m.password = md5(pw);
        return null;
    }

    private Object logout(Req r) {
        tokens.remove(r.token);
        return null;
    }

    private Object changePassword(Req r) {
        JsonObject b = r.json();
        String code = need(b, "mobile_code");
        String pw = need(b, "new_password");
        String confirm = need(b, "confirm_password");
        if (!pw.equals(confirm)) throw refuse("The two passwords differ");
        useCode(r.member.mobile, "5", code);
        r.member.password = pw;
        return null;
    }

    private Object deregister(Req r) {
        JsonObject b = r.json();
        String code = need(b, "mobile_code");
        useCode(r.member.mobile, "4", code);
        Member m = r.member;
        log("deregister", obj("member_id", m.id, "mobile", m.mobile, "reason", str(b, "reason")));
        members.remove(m.id);
        tokens.values().removeIf(id -> id == m.id);
        devices.values().removeIf(d -> d.memberId == m.id);
        return null;
    }

    private Object memberDetails(Member m) {
        Catalogue.Named province = m.provinceId == null ? null : Catalogue.named(cat.provinces, m.provinceId);
        Catalogue.Named city = null;
        if (province != null && m.cityId != null) city = Catalogue.named(province.children, m.cityId);
        Catalogue.Named job = m.jobIds == null || m.jobIds.isEmpty() ? null : Catalogue.named(cat.jobs, m.jobIds.get(0));
        List<String> interestNames = new ArrayList<>();
        if (m.interestIds != null) for (Integer id : m.interestIds) {
            Catalogue.Named n = Catalogue.named(cat.interests, id);
            if (n != null) interestNames.add(n.name);
        }
        return obj("sex", m.sex, "birthday", m.birthday, "city_id", m.cityId, "province_id", m.provinceId,
                "job_ids", m.jobIds, "interest_ids", m.interestIds,
                "job", job == null ? null : job.name,
                "interest", m.interestIds == null ? null : String.join(",", interestNames),
                "province", province == null ? null : province.name, "city", city == null ? null : city.name,
                "nickname", m.username);
    }

    private Object setMemberDetails(Req r) {
        JsonObject b = r.json();
        Member m = r.member;
        if (b.has("sex")) m.sex = integer(b, "sex");
        if (b.has("birthday")) m.birthday = str(b, "birthday");
        if (b.has("city_id")) m.cityId = integer(b, "city_id");
        if (b.has("province_id")) m.provinceId = integer(b, "province_id");
        if (b.has("job_ids")) m.jobIds = ints(b.get("job_ids"));
        if (b.has("interest_ids")) m.interestIds = ints(b.get("interest_ids"));
        return null;
    }

    private Object upgradeUser(Req r) {
        JsonObject b = r.json();
        Map<String, String> company = new LinkedHashMap<>();
        for (String k : new String[]{"company", "company_email", "industry_id", "enterprise_size_id"}) company.put(k, need(b, k));
        if (Catalogue.named(cat.enterpriseSizes, Integer.parseInt(company.get("enterprise_size_id"))) == null)
            throw refuse("Unknown enterprise size");
        r.member.company = company;
        r.member.applyStatus = true;
        log("upgrade", obj("member_id", r.member.id, "company", company));
        return null;
    }

    private Object userResources(Req r) {
        Member m = r.member;
        List<Object> items = new ArrayList<>();
        if (m.resourceIsDel == 0) {
            List<Object> packs = new ArrayList<>();
            for (Integer id : m.packIds) packs.add(appPackage(cat.pack(id), r.base));
            items.add(obj("id", m.id, "app_packages", packs, "os_types", osList(m.osQuota), "expired_at", date(m.expiredAt)));
        }
        return obj("items", items);
    }

    private Object inviteInfo(Req r) {
        Member m = r.member;
        List<Map<String, Object>> list = invited.getOrDefault(m.id, Collections.emptyList());
        return obj("invite_code", m.inviteCode, "invite_url", inviteLink(m, r.base), "invite_count", list.size(),
                "duration", INVITE_REWARD_DAYS * list.size(), "duration_unit", "3");
    }

    private Object invitedRecord(Req r) {
        List<Object> items = new ArrayList<>(invited.getOrDefault(r.member.id, Collections.emptyList()));
        return obj("items", items, "total", items.size());
    }

    private Object shareInfo(Req r) {
        Member m = r.member;
        return obj("title", "Join me", "desc", "Sign up with my invite code and get " + INVITE_REWARD_DAYS + " free days",
                "link", m == null ? r.base + "static/page/share.html" : inviteLink(m, r.base),
                "logo", r.base + "static/img/logo.png");
    }

    private Object shareReward(Req r) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        if (today.equals(r.member.lastShareRewardDay)) throw refuse("The share reward was already claimed today");
        r.member.lastShareRewardDay = today;
        extend(r.member, 1);
        return obj("duration", 1, "duration_unit", "3");
    }

    // ------------------------------------------------------------------ apps and packages

    private Object appPackages(Req r) {
        List<Object> all = new ArrayList<>();
        for (Catalogue.Pack p : cat.packs) {
            Map<String, Object> o = appPackage(p, r.base);
            o.put("tag", p.tags);
            o.put("is_lock", 0);
            o.put("is_bought", r.member != null && r.member.packIds.contains(p.id) ? "1" : "0");
            List<Object> apps = new ArrayList<>();
            for (Integer id : p.appIds) apps.add(app(cat.app(id), r.base, r.member));
            o.put("apps", apps);
            all.add(o);
        }
        Map<String, Object> page = page(all, r.query("page"), r.query("per_page"));
        page.put("app_limits", cat.appLimits);
        return page;
    }

    private Object v2Apps(Req r) {
        List<Object> out = new ArrayList<>();
        for (Catalogue.Pack p : cat.packs) {
            List<Object> apps = new ArrayList<>();
            for (Integer id : p.appIds) apps.add(app(cat.app(id), r.base, r.member));
            out.add(obj("id", p.id, "name", p.title, "apps", apps));
        }
        return out;
    }

    /** everyone-apps: by how many members picked each app; today-hot-apps: by keyword search hits. */
    private Object ranked(Req r, boolean hot) {
        Map<Integer, Integer> score = new HashMap<>();
        if (hot) score.putAll(searchHits);
        else for (Member m : members.values()) for (Integer id : m.appIds) score.merge(id, 1, Integer::sum);
        List<Catalogue.App> apps = new ArrayList<>(cat.apps);
        apps.sort((a, b) -> {
            int c = Integer.compare(score.getOrDefault(b.id, 0), score.getOrDefault(a.id, 0));
            return c != 0 ? c : Integer.compare(a.id, b.id);
        });
        List<Object> out = new ArrayList<>();
        for (Catalogue.App a : apps.subList(0, Math.min(6, apps.size()))) out.add(app(a, r.base, r.member));
        return out;
    }

    private Object search(Req r) {
        String k = r.query("keyword");
        if (k == null) throw invalid("keyword", "The keyword field is required");
        k = k.trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (k.isEmpty()) return out;
        for (Catalogue.App a : cat.apps) {
            String hay = (a.name + " " + a.intro + " " + a.area + " " + a.packageName + " " + a.featureCode).toLowerCase(Locale.ROOT);
            if (hay.contains(k)) {
                searchHits.merge(a.id, 1, Integer::sum);
                out.add(app(a, r.base, r.member));
            }
        }
        return out;
    }

    private Object areaIps() {
        Map<String, List<String>> byArea = new LinkedHashMap<>();
        for (Catalogue.App a : cat.apps) byArea.computeIfAbsent(a.area, k -> new ArrayList<>()).add("127.0.0." + (a.id + 1));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byArea.entrySet())
            out.add(obj("area", e.getKey(), "ips", e.getValue(), "prev", null, "after", null));
        return out;
    }

    private Object userApps(Req r) {
        List<Object> out = new ArrayList<>();
        for (Integer id : r.member.appIds) out.add(app(cat.app(id), r.base, r.member));
        return out;
    }

    private Object addUserApps(Req r) {
        JsonObject b = r.json();
        if (!b.has("app_ids")) throw invalid("app_ids", "The app ids field is required");
        List<Integer> ids = ints(b.get("app_ids"));
        for (Integer id : ids) if (cat.app(id) == null) throw refuse("Unknown app " + id);
        Set<Integer> next = new LinkedHashSet<>(r.member.appIds);
        next.addAll(ids);
        if (next.size() > cat.appLimits) throw refuse("At most " + cat.appLimits + " apps can be added");
        r.member.appIds.clear();
        r.member.appIds.addAll(next);
        return obj("app_ids", new ArrayList<>(next));
    }

    private Object pairDevice(Req r) {
        JsonObject b = r.json();
        String imei = need(b, "imei");
        Device d = null;
        for (Device x : devices.values()) if (x.memberId == r.member.id && imei.equals(x.imei)) d = x;
        if (d == null) {
            d = new Device();
            d.id = nextId++;
            d.memberId = r.member.id;
            d.imei = imei;
            devices.put(d.id, d);
        }
        Integer os = integer(b, "os_type");
        d.osType = os == null ? 1 : os;
        d.brand = str(b, "device_brand");
        d.name = str(b, "device_name");
        d.model = str(b, "device_model");
        d.system = str(b, "system");
        r.member.authCodeId = d.id;
        // sent as a string: the app reads it back with JSONObject(data.toString()).optString("id")
        return obj("id", String.valueOf(d.id));
    }

    private Object devices(Req r) {
        List<Object> out = new ArrayList<>();
        for (Device d : devices.values()) if (d.memberId == r.member.id) out.add(device(d));
        return out;
    }

    private Object osTypes(Req r) {
        List<Object> items = new ArrayList<>();
        for (Catalogue.OsType o : cat.osTypes) items.add(obj("name", o.name, "num", 0, "type", o.type, "up_limit", String.valueOf(MAX_DEVICES_PER_TYPE), "price", o.price));
        return obj("items", items);
    }

    private Object cardAmounts(Req r) {
        JsonObject b = r.json();
        BigDecimal devicesCost = devicesCost(osMap(b.get("os_types")));
        List<Object> items = new ArrayList<>();
        for (Catalogue.Card c : cat.cards) {
            BigDecimal real = c.price.add(devicesCost);
            BigDecimal origin = c.origin.add(devicesCost);
            Map<String, Object> amount = obj("origin_coin", plain(origin), "real_coin", plain(real),
                    "price_per_day", plain(real.divide(BigDecimal.valueOf(c.days), 2, RoundingMode.HALF_UP)),
                    "price_per_month", plain(real.multiply(BigDecimal.valueOf(30)).divide(BigDecimal.valueOf(c.days), 2, RoundingMode.HALF_UP)));
            items.add(obj("id", c.id, "name", c.name, "days", c.days, "is_default", c.isDefault, "is_select", false, "amount", amount));
        }
        return obj("items", items);
    }

    /** type 3 devices, 4 card, 6 devices + card */
    private Object resourcePrice(Req r) {
        JsonObject b = r.json();
        Price p = price(need(b, "type"), null, osMap(b.get("os_types")), integer(b, "card_type_id"));
        return obj("real_coin", p.real, "origin_coin", p.origin);
    }

    // ------------------------------------------------------------------ orders and pay

    private static final class Price {
        BigDecimal real = BigDecimal.ZERO, origin = BigDecimal.ZERO;

        void add(BigDecimal realPart, BigDecimal originPart) {
            real = real.add(realPart);
            origin = origin.add(originPart);
        }
    }

    /**
     * Prices an order from the catalogue: packages, devices and a time card, as the type says (1 packages + the
     * base device + a card, for a member with no service yet; 2 packages, a card optional; 5 packages + a card),
     * the same items payOrder grants and the same prices the screens add up from cardAmounts and the packages.
     */
    private Price price(String type, List<Integer> packIds, Map<Integer, Integer> os, Integer cardId) {
        int t;
        try {
            t = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            throw invalid("type", "The type is invalid");
        }
        if (t < 1 || t > 6) throw invalid("type", "The type is invalid");
        boolean wantsPacks = t == 1 || t == 2 || t == 5;
        boolean wantsDevices = t == 1 || t == 3 || t == 6;
        boolean wantsCard = t == 1 || t == 2 || t == 4 || t == 5 || t == 6;
        Price p = new Price();
        if (wantsPacks) {
            if (packIds == null || packIds.isEmpty()) throw invalid("app_packages", "Choose at least one package");
            for (Integer id : packIds) {
                Catalogue.Pack pack = cat.pack(id);
                if (pack == null) throw refuse("Unknown package " + id);
                p.add(pack.price, pack.price);
            }
        }
        if (wantsDevices) {
            if (os.isEmpty()) throw invalid("os_types", "Choose at least one device");
            BigDecimal d = devicesCost(os);
            p.add(d, d);
        }
        if (wantsCard) {
            Catalogue.Card c = cardId == null || cardId == 0 ? null : cat.card(cardId);
            if (c == null && t != 2) throw invalid("card_type_id", "Choose a time card");
            if (c != null) p.add(c.price, c.origin);
        }
        return p;
    }

    private Object createOrder(Req r) {
        JsonObject b = r.json();
        String type = need(b, "type");
        List<Integer> packIds = b.has("app_packages") ? ints(b.get("app_packages")) : null;
        Map<Integer, Integer> os = osMap(b.get("os_types"));
        Integer cardId = integer(b, "card_type_id");
        Price p = price(type, packIds, os, cardId);
        for (Map.Entry<Integer, Integer> e : os.entrySet()) {
            if (r.member.osQuota.getOrDefault(e.getKey(), 0) + e.getValue() > MAX_DEVICES_PER_TYPE)
                throw refuse("At most " + MAX_DEVICES_PER_TYPE + " devices of one type");
        }
        Order o = new Order();
        o.id = nextId++;
        o.memberId = r.member.id;
        o.type = Integer.parseInt(type);
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + o.id;
        if (packIds != null) o.packIds = packIds;
        o.os = os;
        o.cardTypeId = cardId == null ? 0 : cardId;
        o.realCoin = p.real;
        o.originCoin = p.origin;
        String money = str(b, "money");
        o.money = money == null ? null : new BigDecimal(money);
        // an unpaid order lapses after a day
        o.expiredAt = o.createdAt + 24L * 3600_000L;
        orders.put(o.id, o);
        return order(o, r.base);
    }

    private Object userOrders(Req r) {
        List<Object> items = new ArrayList<>();
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (o.memberId == r.member.id) mine.add(o);
        Collections.reverse(mine);
        for (Order o : mine) items.add(order(o, r.base));
        return obj("items", items, "total", items.size());
    }

    /** Pays the order from the member's coins and grants what it bought, or says why not. */
    private Object payOrder(Req r) {
        Order o = orders.get(parseId(r.param(0)));
        Member m = r.member;
        if (o == null || o.memberId != m.id) throw refuse("Order not found");
        if (o.payStatus == 2) throw refuse("This order is already paid");
        if (System.currentTimeMillis() > o.expiredAt) throw refuse("This order has expired");
        if (m.coin.compareTo(o.realCoin) < 0) throw refuse("Not enough gold: the order costs " + plain(o.realCoin) + ", the balance is " + plain(m.coin));
        m.coin = m.coin.subtract(o.realCoin);
        o.payStatus = 2;
        o.updatedAt = System.currentTimeMillis();
        m.packIds.addAll(o.packIds);
        for (Map.Entry<Integer, Integer> e : o.os.entrySet()) m.osQuota.merge(e.getKey(), e.getValue(), Integer::sum);
        Catalogue.Card c = cat.card(o.cardTypeId);
        if (c != null) extend(m, c.days);
        m.resourceIsDel = 0;
        addMessage(m, 1, "Order paid", "Order " + o.orderNo + " is paid: " + plain(o.realCoin) + " gold.", null);
        return obj("id", o.id, "sum_coin", o.realCoin, "pay_type", 0, "pay_status", 2, "coin", plain(m.coin), "expired_at", date(m.expiredAt));
    }

    private Object payPackages(Req r) {
        String type = r.query("type");
        List<Catalogue.PayPack> list = new ArrayList<>();
        for (Catalogue.PayPack p : cat.payPacks) if (type == null || type.isEmpty() || type.equals(String.valueOf(p.type))) list.add(p);
        list.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id));
        List<Object> items = new ArrayList<>();
        for (Catalogue.PayPack p : list) items.add(payPack(p));
        return page(items, r.query("page"), r.query("per_page"));
    }

    /** Creates an unpaid recharge and answers the pay parameters for the chosen way (1 Alipay, 2 WeChat, 6 PayPal). */
    private Object createRecharge(Req r) {
        JsonObject b = r.json();
        Integer payType = integer(b, "pay_type");
        Integer packId = integer(b, "pay_package_id");
        if (payType == null) throw invalid("pay_type", "The pay type field is required");
        if (packId == null) throw invalid("pay_package_id", "The pay package field is required");
        if (payType != 1 && payType != 2 && payType != 6) throw refuse("Unsupported pay type " + payType);
        Catalogue.PayPack p = cat.payPack(packId);
        if (p == null) throw refuse("Unknown pay package " + packId);
        Recharge rc = new Recharge();
        rc.id = nextId++;
        rc.memberId = r.member.id;
        rc.payType = payType;
        rc.payPackageId = packId;
        rc.tradeNo = "T" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + rc.id;
        recharges.put(rc.id, rc);
        Map<String, Object> out = obj("id", rc.id, "trade_no", rc.tradeNo, "money", p.money,
                "aliConfig", null, "wxchatConfig", null, "paypalConfig", null);
        if (payType == 1) {
            out.put("aliConfig", obj("order_str", "out_trade_no=" + rc.tradeNo + "&total_amount=" + plain(p.money) + "&subject=" + p.name,
                    "qr_code", r.base + "static/img/pay-" + rc.tradeNo + ".png"));
        } else if (payType == 2) {
            out.put("wxchatConfig", obj("appid", "stand-in-app", "partnerid", "stand-in-partner", "prepayid", "prepay-" + rc.tradeNo,
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(random.nextLong()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", md5(rc.tradeNo)));
        } else {
            out.put("paypalConfig", obj("orderId", "PP-" + rc.tradeNo));
        }
        return out;
    }

    private Object rechargeRecords(Req r) {
        List<Object> items = new ArrayList<>();
        List<Recharge> mine = new ArrayList<>();
        for (Recharge rc : recharges.values()) if (rc.memberId == r.member.id && rc.payStatus == 2) mine.add(rc);
        Collections.reverse(mine);
        for (Recharge rc : mine) items.add(recharge(rc));
        return page(items, r.query("page"), r.query("per_page"));
    }

    private Object rechargeById(Req r) {
        Recharge rc = recharges.get(parseId(r.param(0)));
        if (rc == null || rc.memberId != r.member.id) throw refuse("Recharge not found");
        Catalogue.PayPack p = cat.payPack(rc.payPackageId);
        return obj("id", rc.id, "trade_no", rc.tradeNo, "pay_type", rc.payType, "pay_status", rc.payStatus,
                "sum_coin", p.equalCoin, "recharge_money", p.money);
    }

    // ------------------------------------------------------------------ messages, ads, logs, misc

    private Object messages(Req r) {
        List<Object> items = new ArrayList<>();
        List<Message> mine = new ArrayList<>();
        for (Message msg : messages.values()) if (msg.memberId == r.member.id) mine.add(msg);
        Collections.reverse(mine);
        for (Message msg : mine) items.add(message(msg));
        return page(items, r.query("page"), r.query("per_page"));
    }

    private Object unreadCount(Req r) {
        int n = 0;
        for (Message msg : messages.values()) if (msg.memberId == r.member.id && msg.isRead == 0) n++;
        return obj("count", n);
    }

    private Object markAllRead(Req r) {
        for (Message msg : messages.values()) if (msg.memberId == r.member.id) msg.isRead = 1;
        return null;
    }

    /** Answers the message and marks it read. */
    private Object message(Req r) {
        Message msg = messages.get(parseId(r.param(0)));
        if (msg == null || msg.memberId != r.member.id) throw refuse("Message not found");
        msg.isRead = 1;
        return message(msg);
    }

    /** With place: {items} of the ads shown there; without: the list of all ads. */
    private Object ads(Req r) {
        String place = r.query("place");
        List<Object> items = new ArrayList<>();
        for (Catalogue.Ad a : cat.ads) {
            if (place == null || Arrays.asList(a.place.split(":")).contains(place)) items.add(ad(a, r.base));
        }
        return place == null ? items : obj("items", items);
    }

    private Object probe(Req r) {
        Device d = devices.get(parseId(r.param(0)));
        if (d == null || d.memberId != r.member.id) throw refuse("Device not found");
        List<Object> items = new ArrayList<>();
        items.add(obj("id", 1, "type", 1, "destination", "127.0.0.1", "destination_type", 1, "packages", 3, "interval", 1000, "frequency", 60));
        return obj("status", 1, "device_id", d.id, "upload_url", r.base + "api/app/connections/probe-results", "items", items);
    }

    private Object probeResults(Req r) {
        JsonElement body = r.body();
        if (body == null || !body.isJsonArray()) throw invalid("results", "A list of results is required");
        for (JsonElement e : body.getAsJsonArray()) log("probe", with(r, e.getAsJsonObject()));
        return obj("count", body.getAsJsonArray().size());
    }

    private Object pingLogs(Req r) {
        JsonElement body = r.body();
        if (body == null || !body.isJsonArray()) throw invalid("logs", "A list of logs is required");
        for (JsonElement e : body.getAsJsonArray()) log("ping", with(r, e.getAsJsonObject()));
        return obj("count", body.getAsJsonArray().size());
    }

    private Object appStartLog(Req r) {
        return log("app-start", obj("member_id", r.member == null ? null : r.member.id, "imei", r.header("imei"),
                "version", r.header("version"), "channel", r.header("channel"), "at", date(System.currentTimeMillis())));
    }

    private Object appLogs(Req r) {
        JsonObject b = r.json();
        String path = need(b, "path");
        if (!files.containsKey(path)) throw refuse("No uploaded file at " + path);
        return log("app-log", with(r, b));
    }

    private Object upload(Req r) {
        Multipart part = r.multipart("file");
        if (part == null) throw invalid("file", "The file field is required");
        String name = part.filename == null || part.filename.isEmpty() ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + (nextId++) + "/" + name;
        files.put(path, part.data);
        return obj("file_path", path, "url", r.base + path, "size", part.data.length);
    }

    private Object download(Req r) {
        byte[] data = files.get("uploads/" + r.param(0) + "/" + r.param(1));
        if (data == null) return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        return new Raw(200, "application/octet-stream", data);
    }

    private Object feedback(Req r) {
        JsonObject b = r.json();
        if (b.size() == 0) throw invalid("description", "The feedback is empty");
        return log("feedback", with(r, b));
    }

    private Object upgradeCheck(Req r) {
        if (newestVersion == null) return null;
        return obj("version", newestVersion, "url", r.base + "static/apk/app-" + newestVersion + ".apk",
                "is_force", upgradeForce, "is_warning", "0", "detail", upgradeDetail);
    }

    private Object terminal(Req r) {
        return obj("customer_service_url", r.base + "static/page/service.html", "contact_image", r.base + "static/img/kefu.png",
                "share_url", r.base + "static/page/share.html", "privacy_url", r.base + "static/page/privacy.html",
                "agreement_url", r.base + "static/page/agreement.html", "server_time", date(System.currentTimeMillis()));
    }

    private Object analytics(Req r, List<Map<String, Object>> into) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("is_test", r.query("is_test"));
        rec.put("smile", r.query("smile"));
        JsonObject b = r.json();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) rec.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
        into.add(rec);
        return null;
    }

    private Object page(Req r) {
        String html = "<html><head><title>" + r.param(0) + "</title></head><body><h1>" + r.param(0) + "</h1></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ JSON views

    private Map<String, Object> user(Member m, String base) {
        long remaining = remaining(m);
        Map<String, Object> u = obj("id", m.id, "status", 1, "username", m.username, "mobile", m.mobile,
                "country_code", m.countryCode, "device_id", m.authCodeId,
                "auth_code_id", m.authCodeId == null ? null : String.valueOf(m.authCodeId),
                "expired_time", remaining, "invite_code", m.inviteCode, "is_vip", remaining > 0 ? 1 : 0,
                "is_trial", "0", "is_guild_finished", true, "app_last_num", m.appIds.size(), "app_own_num", m.appIds.size(),
                "is_personal", m.isPersonal, "apply_status", m.applyStatus, "resource_is_del", m.resourceIsDel,
                "org", obj("id", m.orgId, "name", "Org " + m.orgId), "org_group", null,
                "user_resource", obj("coin", plain(m.coin), "expired_at", date(m.expiredAt)),
                "avatar", base + "static/img/avatar-" + m.id + ".png");
        return u;
    }

    private Map<String, Object> app(Catalogue.App a, String base, Member m) {
        boolean mine = m != null && m.appIds.contains(a.id);
        return obj("id", a.id, "name", a.name, "logo", base + "static/img/app-" + a.id + ".png", "intro", a.intro,
                "area", a.area, "feature_code", a.featureCode, "package_name", a.packageName, "type", a.type,
                "domains", Collections.emptyList(), "ips", Collections.singletonList("127.0.0." + (a.id + 1)),
                "target", null, "is_select", mine, "is_my_app", mine, "flag_types", Collections.emptyList(),
                "area_apply_describe", null, "is_recharge", 0);
    }

    private Map<String, Object> appPackage(Catalogue.Pack p, String base) {
        return obj("id", p.id, "title", p.title, "intro", p.intro, "price", plain(p.price), "pic", base + "static/img/pack-" + p.id + ".png");
    }

    private List<Object> osList(Map<Integer, Integer> os) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : os.entrySet()) {
            Catalogue.OsType t = cat.osType(e.getKey());
            out.add(obj("name", t == null ? "Device " + e.getKey() : t.name, "num", e.getValue(), "type", e.getKey()));
        }
        return out;
    }

    private Map<String, Object> device(Device d) {
        return obj("id", d.id, "os_type", d.osType, "device_brand", d.brand, "device_name", d.name, "device_model", d.model,
                "imei", d.imei, "system", d.system, "created_at", date(d.createdAt));
    }

    private Map<String, Object> order(Order o, String base) {
        List<Object> packs = new ArrayList<>();
        for (Integer id : o.packIds) {
            Catalogue.Pack p = cat.pack(id);
            if (p != null) packs.add(appPackage(p, base));
        }
        Catalogue.Card c = cat.card(o.cardTypeId);
        // OrderRecord reads these camel-case names
        Map<String, Object> detail = obj("appPackage", packs, "os_types", osList(o.os),
                "card_types", c == null ? null : obj("id", c.id, "name", c.name, "days", c.days));
        return obj("id", o.id, "orderNo", o.orderNo, "type", o.type, "status", 1, "payStatus", o.payStatus,
                "realCoin", o.realCoin, "originCoin", o.originCoin, "money", o.money,
                "createdAt", date(o.createdAt), "updatedAt", date(o.updatedAt), "expiredAt", date(o.expiredAt), "detail", detail);
    }

    private Map<String, Object> payPack(Catalogue.PayPack p) {
        return obj("id", p.id, "type", p.type, "name", p.name, "intro", p.intro, "sort", p.sort, "money", plain(p.money),
                "show_money", plain(p.money), "recharge_money", p.money, "purchase_money", p.money,
                "purchase_tip", p.listMoney.compareTo(p.money) > 0 ? "Save " + plain(p.listMoney.subtract(p.money)) : "",
                "money_per_month", p.days > 0 ? p.money.multiply(BigDecimal.valueOf(30)).divide(BigDecimal.valueOf(p.days), 2, RoundingMode.HALF_UP) : p.money,
                "equal_coin", p.equalCoin, "days", p.days, "is_circle_recharge", 0, "contract_pay_type", Collections.emptyList(),
                "dollar_money", plain(p.money.divide(BigDecimal.valueOf(7), 2, RoundingMode.HALF_UP)),
                "dollar_show_money", plain(p.money.divide(BigDecimal.valueOf(7), 2, RoundingMode.HALF_UP)));
    }

    private Map<String, Object> recharge(Recharge rc) {
        Catalogue.PayPack p = cat.payPack(rc.payPackageId);
        // RechargeRecord reads these camel-case names
        return obj("id", rc.id, "tradeNo", rc.tradeNo, "payPackageId", rc.payPackageId, "payPackageName", p.name,
                "payType", rc.payType, "payStatus", rc.payStatus, "rechargeMoney", p.money, "equalCoin", p.equalCoin,
                "createAt", date(rc.createdAt), "payTimeAt", date(rc.payTimeAt));
    }

    private Map<String, Object> message(Message msg) {
        return obj("id", String.valueOf(msg.id), "type", msg.type, "is_read", msg.isRead, "created_at", date(msg.createdAt),
                "message", obj("title", msg.title, "content", msg.content, "url", msg.url));
    }

    private Map<String, Object> ad(Catalogue.Ad a, String base) {
        String url = a.url.startsWith("static/") ? base + a.url : a.url;
        String now = date(System.currentTimeMillis());
        return obj("id", a.id, "name", a.name, "type", a.type, "url", url, "pic", base + "static/img/ad-" + a.id + ".png",
                "logo", base + "static/img/ad-logo-" + a.id + ".png", "place", a.place, "place_position", a.placePosition,
                "sort", a.sort, "status", 1, "action", obj("href", url, "type", a.type, "h5_url", url), "app_type", 1,
                "detail", a.name, "support_os_types", Collections.singletonList(1), "os_type", 1,
                "created_at", now, "updated_at", now, "server_time", now, "countdown_start_at", "", "countdown_end_at", "",
                "is_show_countdown", 0, "lang", "", "window_height", 0, "window_width", 0);
    }

    private List<Object> named(List<Catalogue.Named> list) {
        List<Object> out = new ArrayList<>();
        for (Catalogue.Named n : list) {
            Map<String, Object> o = obj("id", n.id, "name", n.name);
            if (!n.children.isEmpty()) o.put("children", named(n.children));
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ state helpers

    private Member newMember(String mobile, String country, String password, String org, Member inviter) {
        Member m = new Member();
        m.id = nextId++;
        m.mobile = mobile;
        m.username = mobile;
        m.countryCode = country == null || country.isEmpty() ? "+86" : country;
        m.password = password;
        m.orgId = org == null || org.isEmpty() ? "1" : org;
        do {
            m.inviteCode = Long.toString(Math.abs(random.nextLong()) % 2_176_782_336L, 36).toUpperCase(Locale.ROOT);
        } while (inviteTaken(m.inviteCode));
        members.put(m.id, m);
        addMessage(m, 1, "Welcome", "Welcome, " + mobile + ".", null);
        if (inviter != null) {
            extend(inviter, INVITE_REWARD_DAYS);
            invited.computeIfAbsent(inviter.id, k -> new ArrayList<>()).add(obj("invited_user", obj("id", m.id, "mobile", masked(mobile)),
                    "created_at", date(m.createdAt), "duration", String.valueOf(INVITE_REWARD_DAYS), "duration_unit", "3"));
            addMessage(inviter, 1, "Invite reward", masked(mobile) + " joined with your invite code: " + INVITE_REWARD_DAYS + " days added.", null);
        }
        return m;
    }

    private boolean inviteTaken(String code) {
        for (Member x : members.values()) if (code.equals(x.inviteCode)) return true;
        return false;
    }

    private Member memberByMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    private Message addMessage(Member m, int type, String title, String content, String url) {
        if (m == null) throw new IllegalArgumentException("no such member");
        Message msg = new Message();
        msg.id = nextId++;
        msg.memberId = m.id;
        msg.type = type;
        msg.title = title;
        msg.content = content;
        msg.url = url;
        messages.put(msg.id, msg);
        return msg;
    }

    private void useCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        String issued = smsCodes.get(key);
        if (issued == null || !issued.equals(code)) throw refuse("The verification code is wrong or has expired");
        smsCodes.remove(key);
    }

    private void extend(Member m, int days) {
        long from = Math.max(m.expiredAt, System.currentTimeMillis());
        m.expiredAt = from + days * 86_400_000L;
    }

    private static long remaining(Member m) {
        return Math.max(0, (m.expiredAt - System.currentTimeMillis()) / 1000);
    }

    private BigDecimal devicesCost(Map<Integer, Integer> os) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<Integer, Integer> e : os.entrySet()) {
            Catalogue.OsType t = cat.osType(e.getKey());
            if (t == null) throw refuse("Unknown device type " + e.getKey());
            sum = sum.add(t.price.multiply(BigDecimal.valueOf(e.getValue())));
        }
        return sum;
    }

    /** [{type, num}] (numbers or strings) -> type -> num, leaving out zero counts */
    private static Map<Integer, Integer> osMap(JsonElement e) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            JsonObject o = x.getAsJsonObject();
            Integer type = integer(o, "type"), num = integer(o, "num");
            if (type != null && num != null && num > 0) out.merge(type, num, Integer::sum);
        }
        return out;
    }

    private String inviteLink(Member m, String base) {
        return base + "static/page/register.html?invite_code=" + m.inviteCode;
    }

    private static String masked(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private String newToken() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    private Object log(String kind, Object record) {
        logs.computeIfAbsent(kind, k -> new ArrayList<>()).add(record);
        return null;
    }

    private Map<String, Object> with(Req r, JsonObject b) {
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("member_id", r.member == null ? null : r.member.id);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) rec.put(e.getKey(), gson.fromJson(e.getValue(), Object.class));
        return rec;
    }

    // ------------------------------------------------------------------ small JSON / value helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> page(List<Object> all, String pageQ, String perPageQ) {
        int page = 1, per = 10;
        try {
            if (pageQ != null) page = Math.max(1, Integer.parseInt(pageQ));
            if (perPageQ != null) per = Math.max(1, Integer.parseInt(perPageQ));
        } catch (NumberFormatException e) {
            throw invalid("page", "The page is invalid");
        }
        long from = Math.min((long) (page - 1) * per, all.size());
        long to = Math.min(from + per, all.size());
        return obj("items", new ArrayList<>(all.subList((int) from, (int) to)), "total", all.size(), "page", page, "per_page", per);
    }

    static String date(long millis) {
        if (millis == 0) return null;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    static String plain(BigDecimal d) {
        return d.stripTrailingZeros().scale() <= 0 ? d.setScale(0, RoundingMode.UNNECESSARY).toPlainString() : d.stripTrailingZeros().toPlainString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** a field as a string: numbers without a trailing ".0"; null when absent or null */
    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) return plain(p.getAsBigDecimal());
            return p.getAsString();
        }
        return e.toString();
    }

    static Integer integer(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null || s.isEmpty()) return null;
        try {
            return new BigDecimal(s).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw invalid(k, "The " + k + " must be a whole number");
        }
    }

    static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        JsonArray a = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        if (!e.isJsonArray()) a.add(e);
        for (JsonElement x : a) {
            String s = x.isJsonPrimitive() && x.getAsJsonPrimitive().isNumber() ? plain(x.getAsBigDecimal()) : x.getAsString().trim();
            if (s.isEmpty()) continue;
            try {
                out.add(new BigDecimal(s).intValueExact());
            } catch (ArithmeticException | NumberFormatException ex) {
                throw invalid("ids", "Ids must be whole numbers");
            }
        }
        return out;
    }

    static int parseId(String s) {
        try {
            return new BigDecimal(s).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return -1;
        }
    }

    private static String need(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null || s.isEmpty()) throw invalid(k, "The " + k.replace('_', ' ') + " field is required");
        return s;
    }

    private static String needForm(Map<String, String> f, String k) {
        String s = f.get(k);
        if (s == null || s.isEmpty()) throw invalid(k, "The " + k.replace('_', ' ') + " field is required");
        return s;
    }

    // ------------------------------------------------------------------ errors and replies

    static final class ApiError extends RuntimeException {
        final int status, code;
        final Object data;

        ApiError(int status, int code, String message, Object data) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = data;
        }
    }

    /** a refusal the app's caller reads: HTTP 200, code 10001 */
    static ApiError refuse(String message) {
        return new ApiError(200, 10001, message, null);
    }

    /** a missing or malformed field: HTTP 422 with data.fields */
    static ApiError invalid(String field, String message) {
        return new ApiError(422, 422, message, obj("fields", obj(field, Collections.singletonList(message))));
    }

    /** a body sent as it is, not in the envelope */
    static final class Raw {
        final int status;
        final String type;
        final byte[] data;

        Raw(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    static final class Multipart {
        String name, filename, type;
        byte[] data;
    }

    final class Req {
        final HttpExchange ex;
        final String method, path, base;
        final Map<String, String> query;
        final byte[] raw;
        final List<String> params = new ArrayList<>();
        String token;
        Member member;
        private JsonElement body;
        private boolean parsed;

        Req(HttpExchange ex, byte[] raw) {
            this.ex = ex;
            this.raw = raw;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            query = decodePairs(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            String auth = header("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) token = auth.substring(7).trim();
            if (token != null && (token.isEmpty() || token.equals("null"))) token = null;
            Integer id = token == null ? null : tokens.get(token);
            member = id == null ? null : members.get(id);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String query(String name) {
            return query.get(name);
        }

        String param(int i) {
            return params.get(i);
        }

        JsonElement body() {
            if (!parsed) {
                parsed = true;
                String s = new String(raw, StandardCharsets.UTF_8).trim();
                if (!s.isEmpty()) {
                    try {
                        body = JsonParser.parseString(s);
                    } catch (RuntimeException e) {
                        throw invalid("body", "The body is not JSON");
                    }
                }
            }
            return body;
        }

        /** the JSON object body ({} when there is none) */
        JsonObject json() {
            JsonElement b = body();
            if (b == null || b.isJsonNull()) return new JsonObject();
            if (!b.isJsonObject()) throw invalid("body", "A JSON object is expected");
            return b.getAsJsonObject();
        }

        Map<String, String> form() {
            return decodePairs(new String(raw, StandardCharsets.UTF_8));
        }

        /** the part with this field name of a multipart/form-data body */
        Multipart multipart(String field) {
            String ct = header("Content-Type");
            String boundary = null;
            if (ct != null) {
                Matcher mt = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
                if (mt.find()) boundary = mt.group(1);
            }
            if (boundary == null) {
                // fall back to the first line of the body: "--BOUNDARY"
                int eol = indexOf(raw, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (eol > 2 && raw[0] == '-' && raw[1] == '-') boundary = new String(raw, 2, eol - 2, StandardCharsets.ISO_8859_1);
            }
            if (boundary == null) return null;
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
                start += 2; // CRLF
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0) break;
                int next = indexOf(raw, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
                if (next < 0) break;
                Multipart p = new Multipart();
                for (String line : new String(raw, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        Matcher n = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(line);
                        if (n.find()) p.name = n.group(1);
                        Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(line);
                        if (f.find()) p.filename = f.group(1);
                    } else if (lower.startsWith("content-type:")) {
                        p.type = line.substring(13).trim();
                    }
                }
                p.data = Arrays.copyOfRange(raw, headEnd + 4, next);
                if (field.equals(p.name)) return p;
                pos = next + 2;
            }
            return null;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Map<String, String> decodePairs(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] raw;
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                raw = buf.toByteArray();
            }
            Object result;
            synchronized (this) {
                Req r = new Req(ex, raw);
                requestLog.add(r.method + " " + r.path);
                result = dispatch(r);
            }
            if (result instanceof Raw) {
                Raw raw1 = (Raw) result;
                send(ex, raw1.status, raw1.type, raw1.data);
                return;
            }
            int status = 200;
            if (result instanceof Status) {
                status = ((Status) result).status;
                result = ((Status) result).body;
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(envelope(500, "Server error: " + e, null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** the envelope to send, or a Raw body */
    private Object dispatch(Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(r.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) r.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            try {
                if (route.member && r.member == null) {
                    throw new ApiError(443, 443, r.token == null ? "Please log in" : "Your login has expired, please log in again", null);
                }
                Object data = route.handler.handle(r);
                if (data instanceof Raw) return data;
                return envelope(0, "ok", data);
            } catch (ApiError e) {
                return new Status(e.status, envelope(e.code, e.getMessage(), e.data));
            } catch (Exception e) {
                e.printStackTrace();
                return new Status(500, envelope(500, "Server error: " + e, null));
            }
        }
        return pathKnown ? new Status(405, envelope(405, "Method not allowed", null))
                : new Status(404, envelope(404, "Not found: " + r.path, null));
    }

    private static final class Status {
        final int status;
        final Object body;

        Status(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private Map<String, Object> envelope(int code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    private void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // every answer comes from live state: keep it out of the app's OkHttp cache
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }
}
