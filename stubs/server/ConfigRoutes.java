package server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Part of the server stand-in ({@link Server}): the config API: app config, discounts. */
final class ConfigRoutes {
    /** The newest app version; an app below it is offered the update. */
    static int latestVersionCode = 69;
    static final String DISCOUNT_ID = "discount-1";
    /** Length of a signed-in user's offer window, from the first time it is fetched. */
    private static final long OFFER_MILLIS = 30 * 60 * 1000L;
    /** By user id: when the offer window opened. */
    private static final Map<Object, Long> OFFER_OPENED = new HashMap<>();
    /** User ids that bought with the offer. */
    private static final Set<Object> OFFER_USED = new HashSet<>();

    private ConfigRoutes() {
    }

    static void register(Server server) {
        server.route("POST", "/config/v4/config/get_config", ConfigRoutes::config);
        server.route("POST", "/config/v4/config/user_get_discount", ConfigRoutes::discount);
        server.route("POST", "/config/v3/config/useDiscount", ConfigRoutes::useDiscount);
    }

    private static Object config(Server.Request r) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("versionCode", latestVersionCode);
        version.put("version", "1." + (latestVersionCode - 69));
        version.put("version_desc", "Fixes and improvements");
        version.put("isForces", false);
        version.put("downloadUrl", "https://www.app.example/download");
        Map<String, Object> drama = new LinkedHashMap<>();
        drama.put("isOpenDJ", false);
        drama.put("freeDJ", 10);
        drama.put("adUnLockDJ", 3);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("verisonInfo", version);
        config.put("pangrowthConfig", drama);
        config.put("isShowPhoneBind", true);
        config.put("isShowDiscounts", true);
        return Server.ok(config);
    }

    /**
     * The limited offer (30 minutes, 12 months of VIP at a lower price). Signed-in users get a
     * window that opens on their first fetch; users who are VIP for life or used the offer get
     * none; signed-out users get the offer with no window (the app keeps a local one).
     */
    private static Object discount(Server.Request r) {
        Map<String, Object> user = AccountRoutes.signedInUser(r);
        boolean lifetime = "true".equals(r.param("isVip")) && String.valueOf(r.param("vipExpire")).contains("always");
        Map<String, Object> discount = new LinkedHashMap<>();
        discount.put("id", DISCOUNT_ID);
        synchronized (OFFER_OPENED) {
            boolean has = !lifetime && (user == null || !OFFER_USED.contains(user.get("id")));
            discount.put("hasDiscounts", has);
            long expire = 0;
            if (has && user != null) {
                Long opened = OFFER_OPENED.computeIfAbsent(user.get("id"), id -> System.currentTimeMillis());
                expire = opened + OFFER_MILLIS;
                discount.put("openDiscountTime", opened);
            }
            discount.put("expireDate", expire);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("title", "Limited offer");
        content.put("product_name", "VIP 12 months");
        content.put("original_price", 68);
        content.put("discount_price", 18);
        content.put("equity", Arrays.asList("No ads", "All weather details"));
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("name", "limited offer");
        event.put("event_version", 3);
        event.put("interval", 3600);
        event.put("total_time", 30);
        event.put("eventContent", content);
        event.put("vipProducts", VipRoutes.products(Arrays.asList(VipRoutes.DISCOUNT_PRODUCT)));
        discount.put("event", event);
        return Server.ok(discount);
    }

    private static Object useDiscount(Server.Request r) {
        Map<String, Object> user = AccountRoutes.signedInUser(r);
        if (user == null) {
            return AccountRoutes.notSignedIn();
        }
        if (!DISCOUNT_ID.equals(r.param("id"))) {
            return Server.fail(404, "no such discount");
        }
        synchronized (OFFER_OPENED) {
            OFFER_USED.add(user.get("id"));
        }
        Server.log("discount used by user " + user.get("id") + " at " + r.param("repTiming"));
        return Server.ok("ok");
    }
}
