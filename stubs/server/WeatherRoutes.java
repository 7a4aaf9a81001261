package server;

/** Part of the server stand-in ({@link Server}): the weather API: current weather and forecast for the nearest place of places.tsv. */
final class WeatherRoutes {

    private WeatherRoutes() {
    }

    static void register(Server server) {
    }
}
