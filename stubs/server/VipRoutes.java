package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the server stand-in ({@link Server}): the backend's VIP products and orders; purchases are never verified as paid. */
final class VipRoutes {
    /** commodity_id, name, Huawei product id, subscription, price and original price in cents, days (0 = for life), months. */
    private static final Object[][] PRODUCTS = {
            {"vip_1m", "VIP 1 month", "vip.month.1", false, 1200, 1800, 30, 1},
            {"vip_12m", "VIP 12 months", "vip.year.1", false, 6800, 12800, 365, 12},
            {"vip_life", "VIP for life", "vip.life", false, 12800, 19800, 0, 0},
            {"vip_sub_1m", "VIP monthly subscription", "vip.sub.month", true, 1000, 1800, 30, 1},
            {"vip_12m_offer", "VIP 12 months - limited offer", "vip.year.offer", false, 1800, 6800, 365, 12}};
    static final String DISCOUNT_PRODUCT = "vip_12m_offer";
    private static int nextOrder = 1;

    private VipRoutes() {
    }

    static void register(Server server) {
        server.route("POST", "/api/v6/vips/products", VipRoutes::productList);
        server.route("POST", "/api/v6/orders/huawei_unified_order", VipRoutes::huaweiOrder);
        server.route("POST", "/api/v6/orders/verify_huawei_pay_purchase", VipRoutes::verify);
        server.route("POST", "/api/v6/orders/verify_huawei_pay_subscription", VipRoutes::verify);
        server.route("POST", "/api/v6/orders/alipay_subscription_unsign", VipRoutes::unsign);
    }

    /** The regular products, with the discounted one when the app asks for it. */
    private static Object productList(Server.Request r) {
        List<String> ids = new ArrayList<>(Arrays.asList("vip_1m", "vip_12m", "vip_life", "vip_sub_1m"));
        if (DISCOUNT_PRODUCT.equals(r.param("discountCommodityId"))) {
            ids.add(DISCOUNT_PRODUCT);
        }
        return Server.ok(products(ids));
    }

    /** A VipProducts object holding the products with these commodity ids. */
    static Map<String, Object> products(List<String> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            if (ids.contains(p[0])) {
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("commodity_id", p[0]);
                price.put("name", p[1]);
                price.put("huawei_product_id", p[2]);
                price.put("is_subscription", p[3]);
                price.put("price", p[4]);
                price.put("original_price", p[5]);
                price.put("preferential", (Integer) p[5] - (Integer) p[4]);
                price.put("validity_period", p[6]);
                price.put("validity_period_by_month", p[7]);
                // the offer, when asked for, is the promoted (preselected) product
                price.put("is_promotion", p[0].equals(ids.contains(DISCOUNT_PRODUCT) ? DISCOUNT_PRODUCT : "vip_12m"));
                list.add(price);
            }
        }
        Map<String, Object> products = new LinkedHashMap<>();
        products.put("vip_products", list);
        return products;
    }

    /** Creates an order for the goods JSON ([{"goods":{"id":...},"goods_count":1}]) of a signed-in user. */
    private static Object huaweiOrder(Server.Request r) {
        Map<String, Object> user = AccountRoutes.signedInUser(r);
        if (user == null) {
            return AccountRoutes.notSignedIn();
        }
        String goods = r.param("goods");
        if (goods == null || !goods.contains("\"id\"")) {
            return Server.fail(400, "goods are required");
        }
        synchronized (VipRoutes.class) {
            String outTradeNo = "HW" + System.currentTimeMillis() + "-" + nextOrder++;
            Server.log("order " + outTradeNo + " for user " + user.get("id") + ": " + goods);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("out_trade_no", outTradeNo);
            return Server.ok(order);
        }
    }

    /**
     * No store can confirm a purchase here, so no purchase data is ever verified: the answer is
     * always "not paid" (pay_result 1).
     */
    private static Object verify(Server.Request r) {
        Map<String, Object> user = AccountRoutes.signedInUser(r);
        if (user == null) {
            return AccountRoutes.notSignedIn();
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pay_result", 1);
        result.put("reason", "the purchase could not be verified");
        Server.log("purchase of user " + user.get("id") + " not verified");
        return Server.ok(result);
    }

    /** Ends an Alipay subscription (pay method 4 with subscribe_status bit 0); 1506 when there is none. */
    private static Object unsign(Server.Request r) {
        Map<String, Object> user = AccountRoutes.signedInUser(r);
        if (user == null) {
            return AccountRoutes.notSignedIn();
        }
        Object method = user.get("pay_method");
        Object status = user.get("subscribe_status");
        if (!(method instanceof Number && ((Number) method).intValue() == 4 && status instanceof Number && (((Number) status).intValue() & 1) != 0)) {
            return Server.fail(1506, "no subscription");
        }
        user.put("subscribe_status", 0);
        Server.log("alipay subscription of user " + user.get("id") + " ended");
        return Server.ok("ok");
    }
}
