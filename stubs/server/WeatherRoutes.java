/*
 * Serves current weather and a 40-step, three-hour forecast from the nearest row of places.tsv,
 * which register loads before adding the routes, and moves that row's temperature, humidity and
 * pressure through a daily cosine cycle set by local hour.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in ({@link Server}): the weather API (GET /data/2.5/weather and
 * /data/2.5/forecast with lat, lon and APPID) in its JSON shape. The answer is the nearest place
 * of places.tsv; the forecast (40 steps of 3 h) follows that place's values through a daily cycle.
 */
final class WeatherRoutes {
    private static final Path PLACES = Paths.get("stubs/server/places.tsv");
    private static final List<String[]> places = new ArrayList<>();

    private WeatherRoutes() {
    }

    static void register(Server server) throws IOException {
        for (String line : Files.readAllLines(PLACES, StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) {
                places.add(line.split("\t"));
            }
        }
        server.route("GET", "/data/2.5/weather", request -> answer(request, false));
        server.route("GET", "/data/2.5/forecast", request -> answer(request, true));
    }

    private static Object answer(Server.Request request, boolean forecast) {
        // Any non-empty APPID is accepted here, whereas the real weather service answers 401 for
        // keys it does not know.
        if (request.param("APPID") == null || request.param("APPID").isEmpty()) {
            return error(401, "Invalid API key");
        }
        double lat, lon;
        try {
            lat = Double.parseDouble(request.param("lat"));
            lon = Double.parseDouble(request.param("lon"));
        } catch (RuntimeException e) {
            return error(400, "wrong latitude or longitude");
        }
        String[] place = nearest(lat, lon);
        Server.log("weather for " + lat + "," + lon + ": " + place[0]);
        Map<String, Object> sys = new LinkedHashMap<>();
        sys.put("country", place[1]);
        if (!forecast) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("weather", List.of(Map.of("main", place[7])));
            json.put("main", main(place, 0));
            json.put("sys", sys);
            json.put("name", place[0]);
            json.put("cod", 200);
            return json;
        }
        List<Object> list = new ArrayList<>();
        long start = System.currentTimeMillis() / 1000 / 10800 * 10800 + 10800;
        for (int i = 0; i < 40; i++) {
            long dt = start + i * 10800L;
            // Local hour from the longitude; the temperature peaks at 15 h, the humidity at 3 h.
            double hour = ((dt % 86400) / 3600.0 + Double.parseDouble(place[3]) / 15 + 24) % 24;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("dt", dt);
            item.put("main", main(place, Math.cos(2 * Math.PI * (hour - 15) / 24)));
            list.add(item);
        }
        Map<String, Object> city = new LinkedHashMap<>(sys);
        city.put("name", place[0]);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("cod", "200");
        json.put("cnt", list.size());
        json.put("list", list);
        json.put("city", city);
        return json;
    }

    /** Temperature in kelvin, humidity and pressure of the place, moved by cycle (-1..1). */
    private static Map<String, Object> main(String[] place, double cycle) {
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("temp", Math.round((Double.parseDouble(place[4]) + 273.15 + 4 * cycle) * 100) / 100.0);
        main.put("humidity", (int) Math.max(0, Math.min(100, Integer.parseInt(place[5]) - 10 * cycle)));
        main.put("pressure", Math.round(Double.parseDouble(place[6]) - 2 * cycle));
        return main;
    }

    private static String[] nearest(double lat, double lon) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String[] place : places) {
            double dLat = Math.toRadians(Double.parseDouble(place[2]) - lat);
            double dLon = Math.toRadians(Double.parseDouble(place[3]) - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(Double.parseDouble(place[2]))) * Math.pow(Math.sin(dLon / 2), 2);
            if (a < bestDistance) {
                bestDistance = a;
                best = place;
            }
        }
        return best;
    }

    private static Server.Reply error(int code, String message) {
        return new Server.Reply(code, "application/json", Server.GSON.toJson(Map.of("cod", code, "message", message)));
    }
}
