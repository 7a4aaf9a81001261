package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

/**
 * What only the VIP tests may change on the server stand-in: a user's VIP state (as a verified purchase
 * leaves it), a VIP campaign for the user, the newest app version.
 */
public final class VipTests {
    static {
        TestServer.SERVER.route("POST", "/test/user", r -> {
            Map<String, Object> user = AccountRoutes.signedInUser(r);
            if (r.param("campaign") != null) {
                user.put("campaign", Map.of("imgUrl", "", "openUrl", r.param("campaign")));
            } else {
                int days = Integer.parseInt(r.param("days"));
                user.put("vip", true);
                user.put("valid_days", Math.max(days, 0));
                user.put("expired_at", days <= 0 ? "always"
                        : AccountRoutes.iso(new Date(System.currentTimeMillis() + days * 86_400_000L)));
                user.put("pay_method", Integer.parseInt(r.param("pay_method")));
                user.put("subscribe_status", Boolean.parseBoolean(r.param("subscribed")) ? 1 : 0);
            }
            return Server.ok(null);
        });
    }

    private VipTests() {
    }

    /** Makes the user of this token VIP for {@code days} days (0: for life), bought with the pay method. */
    public static void markVip(String userToken, int days, int payMethod, boolean subscribed) {
        post(userToken, "days=" + days + "&pay_method=" + payMethod + "&subscribed=" + subscribed);
    }

    public static void setCampaign(String userToken, String openUrl) {
        post(userToken, "campaign=" + URLEncoder.encode(openUrl, StandardCharsets.UTF_8));
    }

    public static void setLatestVersionCode(int versionCode) {
        ConfigRoutes.latestVersionCode = versionCode;
    }

    private static void post(String userToken, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.SERVER.url() + "/test/user").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("User-token", userToken);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            if (c.getResponseCode() != 200) {
                throw new AssertionError("server answered " + c.getResponseCode());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
