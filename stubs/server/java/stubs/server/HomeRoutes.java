package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/** The server stand-in's routes for the Home part (the JSON files it fetches are under data/static). */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register() {
        // Home banner pictures of one region: [{imagePath, tarUrl}].
        StubServer.route("indexTopAdvert", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : StubServer.json("home/banners.json").getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (b.remove("cityCode").getAsString().equals(r.param("cityCode"))) {
                    out.add(b);
                }
            }
            return out;
        });
        // CMS resources of one kind (QJ = panoramas): {status, data: [{titleImage, resPath, score}]}.
        StubServer.route("api/wtcp-cms/pub/resInfo/findListByKind", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : StubServer.json("home/resinfo.json").getAsJsonArray()) {
                if (e.getAsJsonObject().get("kind").getAsString().equals(r.param("kind"))) {
                    data.add(e);
                }
            }
            return envelope(data);
        });
        // The media of the resources named by ids (comma separated) of one type.
        StubServer.route("api/wtcp-bic/public/resources/getListByIds", r -> {
            List<String> ids = Arrays.asList(String.valueOf(r.param("ids")).split(","));
            JsonArray data = new JsonArray();
            for (JsonElement e : StubServer.json("home/village_media.json").getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("type").getAsString().equals(r.param("type"))
                        && ids.contains(m.getAsJsonObject("tourVillageEntity").get("id").getAsString())) {
                    data.add(m);
                }
            }
            return envelope(data);
        });
    }

    private static JsonObject envelope(JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "success");
        o.add("data", data);
        return o;
    }
}
