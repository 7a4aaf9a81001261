package server;

import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.GetObjectRequest;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/** Part of the server stand-in ({@link Server}): the backend's feedback tickets and questions, kept per user. */
final class FeedbackRoutes {
    private static final String[][] QUESTIONS = {
            {"How do I become a VIP?", "Open the VIP page from the main screen, pick a plan, agree to the VIP agreement and buy."},
            {"I paid but I am not a VIP", "Open Feedback and use \"Report a payment problem\"; we check the order and grant the VIP."},
            {"How do I cancel the auto-renewal?", "On the VIP page tap \"Cancel subscription\", or manage it in the store you paid with."},
            {"Why are the readings different from my thermometer?", "The weather readings come from the nearest weather station, not from a sensor in the phone."},
            {"Does the app show ads to VIPs?", "No, VIPs see no ads."},
            {"How do I change my account details?", "Open the account page from the More tab and tap the item to change."}};
    /** Tickets by id; each is a RepairDetail with owner, status and records. */
    private static final Map<String, Map<String, Object>> TICKETS = new LinkedHashMap<>();
    private static int nextId = 1;

    private FeedbackRoutes() {
    }

    static void register(Server server) {
        server.route("GET", "/api/v5/questions", FeedbackRoutes::questions);
        server.route("GET", "/faq/{id}", FeedbackRoutes::answer);
        server.route("POST", "/api/v5/repairs", FeedbackRoutes::create);
        server.route("GET", "/api/v5/repairs", FeedbackRoutes::list);
        server.route("GET", "/api/v5/repairs/{id}", r -> detail(r, false));
        server.route("POST", "/api/v5/repairs/{id}/reply", r -> detail(r, true));
        server.route("PUT", "/api/v5/repairs/{id}/finish", FeedbackRoutes::finish);
        server.route("POST", "/api/v6/token/get_huawei_assets_token", FeedbackRoutes::assetsToken);
        server.route("GET", "/app-feedback/image_assets/feedback/{user}/{name}", FeedbackRoutes::picture);
    }

    /** The public address of a feedback picture: the object that the OBS stand-in keeps in the feedback bucket. */
    private static Object picture(Server.Request r) throws IOException {
        String key = "image_assets/feedback/" + r.pathParam("user") + "/" + r.pathParam("name");
        try (InputStream in = new ObsClient("", "", null).getObject(new GetObjectRequest("app-feedback", key)).getObjectContent()) {
            return new Server.Reply(200, "application/octet-stream", in.readAllBytes());
        } catch (ObsException e) {
            return new Server.Reply(404, "text/plain", e.getMessage());
        }
    }

    /** size 0 lists every question; the answers are pages of this server. */
    private static Object questions(Server.Request r) {
        int size = r.param("size") == null ? 0 : Integer.parseInt(r.param("size"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < QUESTIONS.length && (size <= 0 || i < size); i++) {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("title", QUESTIONS[i][0]);
            q.put("url", "http://" + r.header("Host") + "/faq/" + i);
            list.add(q);
        }
        return Server.ok(list);
    }

    private static Object answer(Server.Request r) {
        int i = Integer.parseInt(r.pathParam("id"));
        if (i < 0 || i >= QUESTIONS.length) {
            return new Server.Reply(404, "text/plain", "no such question");
        }
        return new Server.Reply(200, "text/html", "<html><body><h3>" + QUESTIONS[i][0] + "</h3><p>" + QUESTIONS[i][1] + "</p></body></html>");
    }

    private static Object create(Server.Request r) {
        Map<String, Object> user = AccountRoutes.signedInUser(r);
        if (user == null) {
            return AccountRoutes.notSignedIn();
        }
        if (r.param("issue_type") == null || r.param("issue_content") == null) {
            return Server.fail(400, "issue_type and issue_content are required");
        }
        synchronized (TICKETS) {
            Map<String, Object> ticket = new LinkedHashMap<>();
            String id = String.valueOf(nextId++);
            ticket.put("id", id);
            ticket.put("issue_type", Integer.parseInt(r.param("issue_type")));
            ticket.put("issue_content", r.param("issue_content"));
            ticket.put("contact", r.param("contact"));
            ticket.put("order_info", r.param("order_info"));
            ticket.put("created_at", now());
            ticket.put("status", 0);
            ticket.put("owner", user.get("id"));
            ticket.put("records", new ArrayList<>(Arrays.asList(record(r, user))));
            TICKETS.put(id, ticket);
            Server.log("ticket " + id + " from user " + user.get("id"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", id);
            return Server.ok(result);
        }
    }

    /** The user's tickets, newest first, each with its last record. */
    private static Object list(Server.Request r) {
        Map<String, Object> user = AccountRoutes.signedInUser(r);
        if (user == null) {
            return AccountRoutes.notSignedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (TICKETS) {
            for (Map<String, Object> ticket : TICKETS.values()) {
                if (ticket.get("owner").equals(user.get("id"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "issue_type", "issue_content", "created_at", "status"}) {
                        item.put(key, ticket.get(key));
                    }
                    List<?> records = (List<?>) ticket.get("records");
                    item.put("last_record", records.get(records.size() - 1));
                    list.add(0, item);
                }
            }
        }
        return Server.ok(list);
    }

    /** The thread of one of the user's tickets; with reply, a new record of the user first. */
    @SuppressWarnings("unchecked")
    private static Object detail(Server.Request r, boolean reply) {
        Map<String, Object> user = AccountRoutes.signedInUser(r);
        if (user == null) {
            return AccountRoutes.notSignedIn();
        }
        synchronized (TICKETS) {
            Map<String, Object> ticket = TICKETS.get(r.pathParam("id"));
            if (ticket == null || !ticket.get("owner").equals(user.get("id"))) {
                return Server.fail(404, "no such ticket");
            }
            if (reply) {
                if (Integer.valueOf(2).equals(ticket.get("status"))) {
                    return Server.fail(400, "the ticket is closed");
                }
                ((List<Object>) ticket.get("records")).add(record(r, user));
                ticket.put("status", 0);
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            for (String key : new String[]{"id", "issue_type", "created_at", "status", "records"}) {
                detail.put(key, ticket.get(key));
            }
            return Server.ok(detail);
        }
    }

    private static Object finish(Server.Request r) {
        Map<String, Object> user = AccountRoutes.signedInUser(r);
        if (user == null) {
            return AccountRoutes.notSignedIn();
        }
        synchronized (TICKETS) {
            Map<String, Object> ticket = TICKETS.get(r.pathParam("id"));
            if (ticket == null || !ticket.get("owner").equals(user.get("id"))) {
                return Server.fail(404, "no such ticket");
            }
            ticket.put("status", 2);
            return Server.ok("finished");
        }
    }

    /** Short-lived credentials for the feedback and avatar buckets (the cloud storage stand-in accepts any). */
    private static Object assetsToken(Server.Request r) {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("accessKeyId", "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        token.put("secretAccessKey", UUID.randomUUID().toString().replace("-", ""));
        token.put("sessionToken", UUID.randomUUID().toString());
        token.put("createTime", now());
        token.put("expiration", format(new Date(System.currentTimeMillis() + 3600_000L)));
        return Server.ok(token);
    }

    /** One message of a thread: the text, the image keys (a JSON array) and the writer. */
    private static Map<String, Object> record(Server.Request r, Map<String, Object> user) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("created_at", now());
        record.put("issue_content", r.param("issue_content"));
        record.put("image_type", r.param("image_type"));
        String images = r.param("issue_images");
        record.put("issue_images", images == null || images.isEmpty() ? new ArrayList<>() : Server.GSON.fromJson(images, List.class));
        Map<String, Object> writer = new LinkedHashMap<>();
        writer.put("id", user.get("id"));
        writer.put("e_name", user.get("e_name"));
        record.put("user", writer);
        return record;
    }

    static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
