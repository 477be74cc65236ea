package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The server stand-in's routes for the shell app's start: the welcome picture, the newest version
 * (forced when any version newer than the caller's versionCode is marked forced) and the guide
 * pages of the caller's version, from data/shell/*.json.
 */
final class ShellRoutes {

    private ShellRoutes() {
    }

    static void register() {
        StubServer.route("api/app/welcome", r -> ok(StubServer.json("shell/welcome.json")));
        StubServer.route("api/app/version", r -> {
            int client = r.intParam("versionCode", 0);
            JsonObject newest = null;
            boolean forced = false;
            for (JsonElement e : StubServer.json("shell/versions.json").getAsJsonArray()) {
                JsonObject v = e.getAsJsonObject();
                int number = v.get("versionNumber").getAsInt();
                if (number > client) {
                    forced |= v.get("forced").getAsBoolean();
                }
                if (newest == null || number > newest.get("versionNumber").getAsInt()) {
                    newest = v;
                }
            }
            JsonObject data = newest.deepCopy();
            data.remove("forced");
            data.addProperty("ifForcedToUpgrade", forced ? 1 : 0);
            return ok(data);
        });
        StubServer.route("api/app/guidePage", r -> {
            JsonArray pages = new JsonArray();
            for (JsonElement e : StubServer.json("shell/guide.json").getAsJsonArray()) {
                if (e.getAsJsonObject().get("versionCode").getAsString().equals(r.param("versionCode"))) {
                    JsonObject page = new JsonObject();
                    page.add("picUrl", e.getAsJsonObject().get("picUrl"));
                    pages.add(page);
                }
            }
            return ok(pages);
        });
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 1);
        answer.add("data", data);
        return answer;
    }
}
