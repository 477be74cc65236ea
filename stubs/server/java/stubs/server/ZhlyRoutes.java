package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The server stand-in's routes for the zhly app: its API base (gmp.server.url in the app's
 * config.properties) is http://nav.portal.example/gmp/, so every path starts with GMP. The lists
 * are POST forms answered from the files under data/zhly/, filtered by city and name, sorted by
 * distance when a position is sent, and paged (pageNo from 1, pageSize or limit rows).
 */
final class ZhlyRoutes {

    /** Path prefix of the zhly app's API. */
    static final String GMP = "gmp/";

    private ZhlyRoutes() {
    }

    static void register() {
        // Splash picture of the newest release not newer than the app: {success, msg, data:{resUrl}}.
        StubServer.route(GMP + "mobile/upload", r -> {
            JsonObject best = null;
            int version = r.intParam("version", 0);
            for (JsonElement e : rows("welcome.json")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("system").getAsString().equals(r.param("system")) && w.get("version").getAsInt() <= version
                        && (best == null || w.get("version").getAsInt() > best.get("version").getAsInt())) {
                    best = w;
                }
            }
            JsonObject data = new JsonObject();
            if (best != null) {
                data.add("resUrl", best.get("resUrl"));
            }
            return envelope(best != null ? "true" : "false", best != null ? "" : "no picture for this client", data);
        });
        // Banner of a region: [{titleImage, link}].
        StubServer.route(GMP + "indexTopAdvert", r -> byCity(rows("adverts.json"), r.param("cityCode"), 0));
        // Travel notes: [{title, userName, commentNum, readNum, userImage, attr, href}].
        StubServer.route(GMP + "getTrevelnot", r -> rows("travelnotes.json"));
        // A city's page: {success, msg, data:{bannerList, ticketList, travelLineList, guideList}}.
        StubServer.route(GMP + "mobile/index/second", r -> {
            String city = r.param("cityCode");
            if (city == null || city.isEmpty()) {
                return envelope(false, "缺少城市编码", new JsonObject());
            }
            JsonObject data = new JsonObject();
            data.add("bannerList", byCity(rows("adverts.json"), city, 0));
            data.add("ticketList", byCity(rows("tickets.json"), city, 4));
            data.add("travelLineList", byCity(rows("lines.json"), city, 3));
            data.add("guideList", byCity(rows("guides.json"), city, 4));
            return envelope(true, "", data);
        });
        StubServer.route(GMP + "scenicList/list", r -> list(r, "scenic.json", "limit", "latitude", "longitude"));
        StubServer.route(GMP + "ticket/asynTicketList", r -> list(r, "tickets.json", "pageSize", null, null));
        StubServer.route(GMP + "travelline/asynLineList", r -> list(r, "lines.json", "pageSize", null, null));
        StubServer.route(GMP + "getIndexGuide", r -> list(r, "guides.json", "pageSize", null, null));
        StubServer.route(GMP + "xcly/getData", r -> list(r, "rural.json", "pageSize", "lat", "lng"));
        ZhlyUserRoutes.register();
    }

    static JsonArray rows(String file) throws IOException {
        return StubServer.json("zhly/" + file).getAsJsonArray();
    }

    /** The rows of one city (all when city is empty), at most max of them (0: no limit). */
    static JsonArray byCity(JsonArray rows, String city, int max) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (max > 0 && out.size() == max) {
                break;
            }
            JsonElement c = e.getAsJsonObject().get("cityCode");
            if (city == null || city.isEmpty() || (c != null && c.getAsString().equals(city))) {
                out.add(e);
            }
        }
        return out;
    }

    /**
     * One page of a list: rows of the cityCode given, whose name holds the name given, nearest
     * first when the request carries a non-zero position (the rows' own fields latField/lonField).
     */
    private static JsonArray list(StubServer.Request r, String file, String sizeParam, String latField, String lonField)
            throws IOException {
        List<JsonObject> rows = new ArrayList<>();
        String name = r.param("name");
        for (JsonElement e : byCity(rows(file), r.param("cityCode"), 0)) {
            JsonObject o = e.getAsJsonObject();
            if (name == null || name.isEmpty() || o.get("name").getAsString().contains(name)) {
                rows.add(o);
            }
        }
        if (latField != null) {
            final double lat = number(r.param(latField)), lon = number(r.param(lonField));
            if (lat != 0 && lon != 0) {
                rows.sort(Comparator.comparingDouble(o -> Math.pow(o.get(latField).getAsDouble() - lat, 2)
                        + Math.pow((o.get(lonField).getAsDouble() - lon) * Math.cos(Math.toRadians(lat)), 2)));
            }
        }
        int size = Math.max(1, r.intParam(sizeParam, 10));
        int from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static double number(String v) {
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject envelope(Object success, String msg, JsonObject data) {
        JsonObject o = new JsonObject();
        if (success instanceof Boolean) {
            o.addProperty("success", (Boolean) success);
        } else {
            o.addProperty("success", String.valueOf(success));
        }
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }
}
