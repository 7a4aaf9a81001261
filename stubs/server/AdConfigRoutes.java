package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the server stand-in ({@link Server}): the remote ad config. It keeps one ad config (the
 * app's AdsConfig JSON) per app, keyed by the package name with dots as underscores, and starts with
 * the config the app ships (src/main/assets/config.json). It answers any channel or variant of
 * GET /remoteconfig/[channel/]app.json and /remoteconfig/app/[channel/][variant/]config.json with the
 * bare JSON, and 404 for an app it does not know.
 */
final class AdConfigRoutes {

    private static final String APP = "com.lordavia.xiaomi.thermometerhygrometer";
    private static final Path SHIPPED = Paths.get("src/main/assets/config.json");
    private static final Map<String, String> CONFIGS = new HashMap<>();

    private AdConfigRoutes() {
    }

    static void register(Server server) throws IOException {
        if (Files.exists(SHIPPED)) {
            CONFIGS.put(APP.replace('.', '_'), new String(Files.readAllBytes(SHIPPED), StandardCharsets.UTF_8));
        }
        server.route("GET", "/remoteconfig/{file}", AdConfigRoutes::remoteConfig);
        server.route("GET", "/remoteconfig/{dir}/{file}", AdConfigRoutes::remoteConfig);
        server.route("GET", "/remoteconfig/{dir}/{sub}/{file}", AdConfigRoutes::remoteConfig);
        server.route("GET", "/remoteconfig/{dir}/{channel}/{variant}/{file}", AdConfigRoutes::remoteConfig);
    }

    /** The app is named by a folder or by the file name; channel and variant folders share its config. */
    private static Object remoteConfig(Server.Request request) {
        for (String part : request.path.split("/")) {
            String config = CONFIGS.get(part.endsWith(".json") ? part.substring(0, part.length() - 5) : part);
            if (config != null) {
                return new Server.Reply(200, "application/json", config);
            }
        }
        return new Server.Reply(404, "text/plain", "no ad config");
    }
}
