package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The server stand-in's routes for the Dest part: weather, the guide list, and the ticket and
 * line lists (also read by home). cityMenu.json and cityNotesTags.json are static files.
 */
final class DestRoutes {

    private DestRoutes() {
    }

    static void register() {
        StubServer.route("webappService/weather/getWeather", DestRoutes::weather);
        StubServer.route("GuideReserve/home/wellGuide/10", DestRoutes::guides);
        StubServer.route("api/ticket/list", r -> list(r, "dest/tickets.json"));
        StubServer.route("api/line/list", r -> list(r, "dest/lines.json"));
    }

    /** {data: [{weatherIcon, weather, low, high}]} for cityCode; an unknown city gets an empty list. */
    private static Object weather(StubServer.Request r) throws IOException {
        JsonElement day = StubServer.json("dest/weather.json").getAsJsonObject().get(String.valueOf(r.param("cityCode")));
        JsonArray data = new JsonArray();
        if (day != null) {
            JsonObject d = day.getAsJsonObject().deepCopy();
            d.addProperty("weatherIcon", "http://cityguide.example/webappService/weather/icons/" + d.remove("icon").getAsString() + ".png");
            data.add(d);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The guides whose destination is the dest parameter, at most the count that ends the path. */
    private static Object guides(StubServer.Request r) throws IOException {
        int max = Integer.parseInt(r.path.substring(r.path.lastIndexOf('/') + 1));
        JsonArray out = new JsonArray();
        for (JsonElement g : StubServer.json("dest/guides.json").getAsJsonArray()) {
            if (out.size() < max && g.getAsJsonObject().get("destination").getAsString().equals(r.param("dest"))) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * A page (pageNo from 1, pageSize) of the entries whose fields named in the JSON list searchKey
     * equal the values at the same place in searchValue (e.g. ["area"] and [620100]).
     */
    private static Object list(StubServer.Request r, String file) throws IOException {
        JsonArray keys = array(r.param("searchKey"));
        JsonArray values = array(r.param("searchValue"));
        List<JsonElement> hits = new ArrayList<>();
        for (JsonElement e : StubServer.json(file).getAsJsonArray()) {
            boolean match = true;
            for (int i = 0; i < keys.size(); i++) {
                JsonElement field = e.getAsJsonObject().get(keys.get(i).getAsString());
                match &= i < values.size() && field != null && field.getAsString().equals(values.get(i).getAsString());
            }
            if (match) {
                hits.add(e);
            }
        }
        int size = r.intParam("pageSize", 10);
        int from = (Math.max(1, r.intParam("pageNo", 1)) - 1) * size;
        JsonArray datas = new JsonArray();
        for (int i = from; i < hits.size() && i < from + size; i++) {
            datas.add(hits.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("msg", "success");
        answer.addProperty("total", hits.size());
        answer.add("datas", datas);
        return answer;
    }

    private static JsonArray array(String text) {
        return text == null || text.isEmpty() ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
    }
}
