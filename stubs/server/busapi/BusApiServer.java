package busapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Stands in for the bus API server (https://gateway.transit.example) that the app's remote.BusApi
 * calls. It listens on 127.0.0.1 and answers from buses.json beside this file (read from the project
 * directory):
 * GET /buses (every bus, without coordinates), GET /buses/{id} (one bus with its ida and regreso
 * coordinates; an unknown id answers 404 with an ApiError body {"message": ...}) and
 * GET /nearby?latOri&lngOri[&latDes&lngDes]&distance (the buses, without coordinates, with a route
 * point within distance metres of the origin and, when latDes and lngDes are not empty, one within
 * distance metres of the destination too).
 * Run main (optionally with a port) to start it; it prints its URL.
 */
public final class BusApiServer {
    public static final Path DATA = Paths.get("stubs", "server", "busapi", "buses.json");

    public static HttpServer start(int port) throws IOException {
        JsonArray buses;
        try (Reader reader = Files.newBufferedReader(DATA, StandardCharsets.UTF_8)) {
            buses = JsonParser.parseReader(reader).getAsJsonArray();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, buses));
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(url(start(args.length > 0 ? Integer.parseInt(args[0]) : 0)));
    }

    private static void answer(HttpExchange exchange, JsonArray buses) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonElement body;
        if (path.equals("/buses")) {
            body = withoutCoordinates(buses, null, null, 0);
        } else if (path.startsWith("/buses/")) {
            String id = path.substring(7);
            body = find(buses, id);
            if (body == null) {
                status = 404;
                body = error("No bus with id " + id);
            }
        } else if (path.equals("/nearby")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            try {
                double[] origin = Objects.requireNonNull(point(query.get("latOri"), query.get("lngOri")));
                double[] destination = point(query.get("latDes"), query.get("lngDes"));
                body = withoutCoordinates(buses, origin, destination, Double.parseDouble(query.get("distance")));
            } catch (RuntimeException e) {
                status = 400;
                body = error("latOri, lngOri and distance must be numbers; latDes and lngDes numbers or empty");
            }
        } else {
            status = 404;
            body = error("No route " + path);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject find(JsonArray buses, String id) {
        for (JsonElement bus : buses) {
            if (bus.getAsJsonObject().get("id").getAsString().equals(id)) {
                return bus.getAsJsonObject();
            }
        }
        return null;
    }

    /** The buses (all when origin is null) near origin and destination, without their coordinates. */
    private static JsonArray withoutCoordinates(JsonArray buses, double[] origin, double[] destination, double metres) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : buses) {
            JsonObject bus = element.getAsJsonObject();
            if (origin == null || (passesNear(bus, origin, metres) && (destination == null || passesNear(bus, destination, metres)))) {
                JsonObject copy = bus.deepCopy();
                copy.remove("coordinates");
                answer.add(copy);
            }
        }
        return answer;
    }

    private static boolean passesNear(JsonObject bus, double[] point, double metres) {
        for (JsonElement coordinate : bus.getAsJsonArray("coordinates")) {
            JsonArray lngLat = coordinate.getAsJsonObject().getAsJsonObject("location").getAsJsonArray("coordinates");
            if (haversine(point[0], point[1], lngLat.get(1).getAsDouble(), lngLat.get(0).getAsDouble()) <= metres) {
                return true;
            }
        }
        return false;
    }

    /** The great-circle distance in metres between two latitude/longitude points. */
    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** {lat, lng}, or null when both are empty or absent (no destination). */
    private static double[] point(String lat, String lng) {
        if ((lat == null || lat.isEmpty()) && (lng == null || lng.isEmpty())) {
            return null;
        }
        return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }
}
