package server;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Part of the server stand-in ({@link Server}): the backend's account endpoints: app and user tokens, sign-in, registration,
 * codes, user info, and the image censor the avatar upload asks. Users, tokens and codes live in memory; the codes it "sends"
 * by SMS or e-mail are written with {@link Server#log}. An unknown app token answers 3333, an expired one 2222; an unknown
 * or expired user token answers 55555 (an expired one can be renewed).
 */
public final class AccountRoutes {
    /** The app keys this backend knows (the client's configured pair). */
    private static final Map<String, String> APPS = Map.of("YOUR_APP_KEY", "YOUR_SECRET_KEY");
    private static final long CODE_MILLIS = 10 * 60 * 1000L;

    /**
     * Tokens have no clock here. An app token leaves this list only through expireTokens. A user
     * token leaves USER_TOKENS only through expireTokens, endSessions or renewal, never because of
     * its age.
     */
    private static final List<String> APP_TOKENS = new java.util.ArrayList<>();
    private static final List<String> EXPIRED_APP_TOKENS = new java.util.ArrayList<>();
    private static final List<String> CENSOR_TOKENS = new java.util.ArrayList<>();
    private static final Map<String, Map<String, Object>> USERS = new LinkedHashMap<>();
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, String> USER_TOKENS = new HashMap<>();
    private static final Map<String, String> EXPIRED_USER_TOKENS = new HashMap<>();
    /** phone or e-mail -> the last code (or mailed password) sent there. */
    private static final Map<String, String> SENT = new HashMap<>();
    /** code_token -> {target, code, expiry}. */
    private static final Map<String, Object[]> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static int nextId = 1;

    private AccountRoutes() {
    }

    static void register(Server server) {
        server.route("POST", "/api/v1/gettoken", AccountRoutes::appToken);
        server.route("POST", "/api/v2/token/user", app(AccountRoutes::renewUserToken));
        server.route("POST", "/api/v2/user/get_captcha", app(AccountRoutes::smsCode));
        server.route("POST", "/api/v3/user/send_validation_email", app(AccountRoutes::emailCode));
        server.route("POST", "/api/v2/user/register", app(r -> register(r, "phone")));
        server.route("POST", "/api/v3/user/email_register", app(r -> register(r, "email")));
        server.route("POST", "/api/v3/user/login", app(r -> login(r, "phone", -1)));
        server.route("POST", "/api/v3/user/email_login", app(r -> login(r, "email", 3)));
        server.route("POST", "/api/v2/user/forget_password", app(AccountRoutes::forgetPassword));
        server.route("POST", "/api/v2/user/send_reset_email", app(AccountRoutes::resetByEmail));
        server.route("POST", "/api/v2/user/get_user_info", user((r, u) -> Server.ok(u)));
        server.route("POST", "/api/v2/user/update_user_info", user(AccountRoutes::updateUser));
        server.route("POST", "/api/v2/user/set_phone", user(AccountRoutes::bindPhone));
        server.route("POST", "/api/v2/user/set_email", user(AccountRoutes::bindEmail));
        server.route("POST", "/api/v3/user/destroy", user(AccountRoutes::destroy));
        server.route("POST", "/api/v6/token/get_toutiao_access_token", app(AccountRoutes::censorToken));
        server.route("POST", "/api/apps/censor/image", AccountRoutes::censor);
    }

    /** The user the request's {@code User-token} header belongs to, or null. Routes may change the map. */
    static synchronized Map<String, Object> signedInUser(Server.Request r) {
        String id = USER_TOKENS.get(String.valueOf(r.header("User-token")));
        return id == null ? null : USERS.get(id);
    }

    /** The answer to a request without a valid user token (the client renews the token, or signs out). */
    static Object notSignedIn() {
        return Server.fail(55555, "user token invalid");
    }

    /** What the user reads in the last SMS or e-mail sent to {@code target} (a code, or a new password). */
    public static synchronized String lastSentTo(String target) {
        return SENT.get(target);
    }

    /** Lets every app and user token issued so far expire, as time does on the real backend. */
    public static synchronized void expireTokens() {
        EXPIRED_APP_TOKENS.addAll(APP_TOKENS);
        APP_TOKENS.clear();
        EXPIRED_USER_TOKENS.putAll(USER_TOKENS);
        USER_TOKENS.clear();
    }

    private interface UserHandler {
        Object handle(Server.Request request, Map<String, Object> user) throws Exception;
    }

    /** Checks the app token (header Authorization) before the handler runs. */
    private static Server.Handler app(Server.Handler handler) {
        return r -> {
            synchronized (AccountRoutes.class) {
                String token = String.valueOf(r.header("Authorization"));
                if (EXPIRED_APP_TOKENS.contains(token)) {
                    return Server.fail(2222, "app token expired");
                }
                if (!APP_TOKENS.contains(token)) {
                    return Server.fail(3333, "app token invalid");
                }
                return handler.handle(r);
            }
        };
    }

    /** Checks the app token and the user token before the handler runs. */
    private static Server.Handler user(UserHandler handler) {
        return app(r -> {
            Map<String, Object> user = signedInUser(r);
            return user == null ? notSignedIn() : handler.handle(r, user);
        });
    }

    private static synchronized Object appToken(Server.Request r) {
        String key = r.param("app_key");
        if (key == null || !APPS.containsKey(key) || !APPS.get(key).equals(r.param("secret_key"))) {
            return Server.fail(1111, "unknown app key");
        }
        String token = "app-" + UUID.randomUUID();
        APP_TOKENS.add(token);
        return Server.ok(token);
    }

    /** Exchanges a user token this server issued (valid or expired) for a new one; 1111 signs the client out. */
    private static Object renewUserToken(Server.Request r) {
        String old = String.valueOf(r.param("old_user_token"));
        String id = USER_TOKENS.containsKey(old) ? USER_TOKENS.remove(old) : EXPIRED_USER_TOKENS.remove(old);
        if (id == null || !USERS.containsKey(id)) {
            return Server.fail(1111, "user token unknown");
        }
        return Server.ok(issueUserToken(USERS.get(id)));
    }

    /** type 0 register, 2 bind, 3 forgotten password. */
    private static Object smsCode(Server.Request r) {
        String phone = r.param("phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            return Server.fail(4444, "Please enter a correct phone number");
        }
        String type = String.valueOf(r.param("type"));
        boolean known = find("mobile", phone) != null;
        if (known && !"3".equals(type)) {
            return Server.fail(1010, "This phone number is already registered");
        }
        if (!known && "3".equals(type)) {
            return Server.fail(1101, "This phone number is not registered");
        }
        return Server.ok(sendCode(phone, "SMS to " + phone));
    }

    private static Object emailCode(Server.Request r) {
        String email = r.param("email");
        if (!isEmail(email)) {
            return Server.fail(4444, "Please enter a correct e-mail address");
        }
        if (find("email", email) != null) {
            return Server.fail(4444, "This e-mail is already registered");
        }
        return Server.ok(sendCode(email, "e-mail (" + r.param("language") + ") to " + email));
    }

    private static Object register(Server.Request r, String kind) {
        String account = r.param(kind);
        String password = r.param("password");
        if (!checkCode(r.param("code_token"), account, r.param("code"))) {
            return Server.fail(1000, "The verification code is wrong or has expired");
        }
        if (find("phone".equals(kind) ? "mobile" : "email", account) != null) {
            return Server.fail("phone".equals(kind) ? 1010 : 1111, "Already registered");
        }
        if (password == null || password.isEmpty()) {
            return Server.fail(4444, "Please enter a password");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        String id = String.valueOf(nextId++);
        user.put("id", id);
        user.put("account", account);
        user.put("mobile", "phone".equals(kind) ? account : null);
        user.put("email", "email".equals(kind) ? account : null);
        user.put("e_name", "User " + id);
        user.put("e_sex", -1);
        user.put("login_way", "phone".equals(kind) ? -1 : 3);
        user.put("vip", false);
        user.put("subscribe_status", 0);
        user.put("first_login", true);
        user.put("created_at", isoUtc(new Date()));
        USERS.put(id, user);
        PASSWORDS.put(id, password);
        issueUserToken(user);
        Server.log("registered user " + id + " (" + account + ")");
        Map<String, Object> answer = new LinkedHashMap<>(user);
        user.put("first_login", false);
        return Server.ok(answer);
    }

    private static Object login(Server.Request r, String kind, int loginWay) {
        Map<String, Object> user = find("phone".equals(kind) ? "mobile" : "email", r.param(kind));
        if (user == null || !PASSWORDS.get(user.get("id")).equals(r.param("password"))) {
            return Server.fail(1111, "Wrong account or password");
        }
        boolean first = Boolean.TRUE.equals(user.get("first_login"));
        issueUserToken(user);
        user.put("login_way", loginWay);
        user.put("user_login_time", iso(new Date()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", new LinkedHashMap<>(user));
        data.put("first_login", first);
        user.put("first_login", false);
        return Server.ok(data);
    }

    private static Object forgetPassword(Server.Request r) {
        String phone = r.param("account");
        if (!checkCode(r.param("code_token"), phone, r.param("code"))) {
            return Server.fail(1000, "The verification code is wrong or has expired");
        }
        Map<String, Object> user = find("mobile", phone);
        if (user == null) {
            return Server.fail(1101, "This phone number is not registered");
        }
        String password = r.param("new_password");
        if (password == null || password.isEmpty()) {
            return Server.fail(4444, "Please enter a password");
        }
        PASSWORDS.put((String) user.get("id"), password);
        endSessions(user.get("id"));
        return Server.ok(user);
    }

    /** Mails the account a new password. */
    private static Object resetByEmail(Server.Request r) {
        Map<String, Object> user = find("email", r.param("email"));
        if (user == null) {
            return Server.fail(1111, "This e-mail is not registered");
        }
        String password = String.format("%08d", RANDOM.nextInt(100_000_000));
        PASSWORDS.put((String) user.get("id"), password);
        endSessions(user.get("id"));
        SENT.put((String) user.get("email"), password);
        Server.log("e-mail to " + user.get("email") + ": your new password is " + password);
        return Server.ok("ok");
    }

    private static Object updateUser(Server.Request r, Map<String, Object> user) {
        String email = r.param("e_email");
        if (email != null && !email.isEmpty()) {
            Map<String, Object> other = find("email", email);
            if (other != null && other != user) {
                return Server.fail(1010, "This e-mail is already bound to another account");
            }
            user.put("email", email);
        }
        for (String key : new String[]{"e_image", "e_image_type", "e_name", "e_birthday"}) {
            String value = r.param(key);
            if (value != null && !value.isEmpty()) {
                user.put(key, value);
            }
        }
        if (r.param("e_sex") != null) {
            user.put("e_sex", Integer.parseInt(r.param("e_sex")));
        }
        user.put("updated_at", isoUtc(new Date()));
        return Server.ok(user);
    }

    private static Object bindPhone(Server.Request r, Map<String, Object> user) {
        String phone = r.param("phone");
        if (!checkCode(r.param("code_token"), phone, r.param("code"))) {
            return Server.fail(1000, "The verification code is wrong or has expired");
        }
        Map<String, Object> other = find("mobile", phone);
        if (other != null && other != user) {
            return Server.fail(1010, "This phone number is already registered");
        }
        user.put("mobile", phone);
        return Server.ok(user);
    }

    private static Object bindEmail(Server.Request r, Map<String, Object> user) {
        String email = r.param("email");
        if (!isEmail(email)) {
            return Server.fail(4444, "Please enter a correct e-mail address");
        }
        Map<String, Object> other = find("email", email);
        if (other != null && other != user) {
            return Server.fail(1302, "This e-mail is already bound");
        }
        user.put("email", email);
        Server.log("e-mail to " + email + ": your e-mail is now bound to account " + user.get("id"));
        return Server.ok("ok");
    }

    private static Object destroy(Server.Request r, Map<String, Object> user) {
        USERS.remove(user.get("id"));
        PASSWORDS.remove(user.get("id"));
        endSessions(user.get("id"));
        Server.log("user " + user.get("id") + " deleted");
        return Server.ok("ok");
    }

    /** A token for the image censor, valid two hours. */
    private static Object censorToken(Server.Request r) {
        String token = "censor-" + UUID.randomUUID();
        CENSOR_TOKENS.add(token);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", token);
        data.put("expires_in", 7200);
        data.put("expiresAt", System.currentTimeMillis() / 1000 + 7200);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("err_no", 0);
        result.put("err_tips", "success");
        result.put("data", data);
        return Server.ok(result);
    }

    /**
     * The image censor's answer (no envelope): error 2 for an unknown token, 1 for data that is no image. There is no
     * moderation model here, so a readable image gets no hit.
     */
    private static synchronized Object censor(Server.Request r) {
        Map<String, Object> answer = new LinkedHashMap<>();
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(String.valueOf(r.param("image_data")));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (!CENSOR_TOKENS.contains(String.valueOf(r.param("access_token")))) {
            answer.put("error", 2);
            answer.put("message", "access_token invalid");
        } else if (image.length < 4 || !(image[0] == (byte) 0xFF && image[1] == (byte) 0xD8 || image[1] == 'P' && image[2] == 'N')) {
            answer.put("error", 1);
            answer.put("message", "image_data is not an image");
        } else {
            answer.put("error", 0);
            answer.put("message", "ok");
            answer.put("predicts", List.of(Map.of("model_name", "porn", "hit", false), Map.of("model_name", "politics", "hit", false)));
        }
        return answer;
    }

    private static String sendCode(String target, String channel) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        String token = UUID.randomUUID().toString();
        CODES.put(token, new Object[]{target, code, System.currentTimeMillis() + CODE_MILLIS});
        SENT.put(target, code);
        Server.log(channel + ": your verification code is " + code);
        return token;
    }

    /** A code is used up once it matches. */
    private static boolean checkCode(String token, String target, String code) {
        Object[] sent = token == null ? null : CODES.get(token);
        if (sent == null || !sent[0].equals(target) || !sent[1].equals(code) || (Long) sent[2] < System.currentTimeMillis()) {
            return false;
        }
        CODES.remove(token);
        return true;
    }

    /** Ends every session (valid or expired token) of the user. */
    private static void endSessions(Object id) {
        USER_TOKENS.values().removeIf(id::equals);
        EXPIRED_USER_TOKENS.values().removeIf(id::equals);
    }

    /** One token per user: a new sign-in ends the earlier session. */
    private static String issueUserToken(Map<String, Object> user) {
        endSessions(user.get("id"));
        String token = "user-" + UUID.randomUUID();
        USER_TOKENS.put(token, (String) user.get("id"));
        user.put("user_token", token);
        return token;
    }

    private static Map<String, Object> find(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (Map<String, Object> user : USERS.values()) {
            if (value.equalsIgnoreCase(String.valueOf(user.get(field)))) {
                return user;
            }
        }
        return null;
    }

    private static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Local time, as the client reads expired_at and user_login_time. */
    static String iso(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
    }

    /** With its zone, as the client's Gson reads Date fields. */
    private static String isoUtc(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
