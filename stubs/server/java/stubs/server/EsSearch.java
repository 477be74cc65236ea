package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's doc/search: POST form fields indexName and esJsonQuery, a JSON list of clauses
 * {name, value, filter (must, must_not, should), type}. Types: term (equal, or contained in a list
 * field), prefix, wildcard (* and ?), match_phrase (contains), global (any field contains the
 * value), sort (by name, value asc or desc), geoSort (by distance from value1 = lat, value2 = lng),
 * page ("from,size"). A ".keyword" suffix on a name is dropped. The documents of an index are the
 * JSON lists in data/es/<indexName>/*.json, each entry {_id, _source}. Answer: {status: 1,
 * errorCode: 0, msg, total, data: [documents]}; a query that does not parse answers status 0.
 */
final class EsSearch {

    private EsSearch() {
    }

    static Object handle(StubServer.Request r) throws IOException {
        JsonObject answer = new JsonObject();
        List<JsonObject> docs = documents(r.param("indexName"));
        JsonArray clauses;
        try {
            clauses = JsonParser.parseString(r.param("esJsonQuery")).getAsJsonArray();
        } catch (RuntimeException e) {
            answer.addProperty("status", 0);
            answer.addProperty("errorCode", 1);
            answer.addProperty("msg", "bad esJsonQuery");
            answer.add("data", new JsonArray());
            return answer;
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject d : docs) {
            if (matches(d.getAsJsonObject("_source"), clauses)) {
                hits.add(d);
            }
        }
        Comparator<JsonObject> order = null;
        int from = 0;
        int size = 10;
        for (JsonElement e : clauses) {
            JsonObject c = e.getAsJsonObject();
            String type = str(c, "type");
            if ("sort".equals(type)) {
                Comparator<JsonObject> by = Comparator.comparing(d -> sortKey(d, field(c)), EsSearch::compare);
                order = then(order, "asc".equalsIgnoreCase(str(c, "value")) ? by : by.reversed());
            } else if ("geoSort".equals(type)) {
                double lat = c.get("value1").getAsDouble();
                double lng = c.get("value2").getAsDouble();
                Comparator<JsonObject> by = Comparator.comparingDouble(d -> distance(d.getAsJsonObject("_source"), lat, lng));
                order = then(order, "desc".equalsIgnoreCase(str(c, "value")) ? by.reversed() : by);
            } else if ("page".equals(type)) {
                String[] p = str(c, "value").split(",");
                from = Integer.parseInt(p[0].trim());
                size = Integer.parseInt(p[1].trim());
            }
        }
        if (order != null) {
            hits.sort(order);
        }
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, from); i < hits.size() && i < from + size; i++) {
            data.add(hits.get(i));
        }
        answer.addProperty("status", 1);
        answer.addProperty("errorCode", 0);
        answer.addProperty("msg", "success");
        answer.addProperty("total", hits.size());
        answer.add("data", data);
        return answer;
    }

    private static List<JsonObject> documents(String index) throws IOException {
        List<JsonObject> docs = new ArrayList<>();
        if (index == null || index.contains("/") || index.contains("..")) {
            return docs;
        }
        File[] files = StubServer.dataFile("es/" + index).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            return docs;
        }
        Arrays.sort(files);
        for (File f : files) {
            for (JsonElement e : StubServer.json("es/" + index + "/" + f.getName()).getAsJsonArray()) {
                docs.add(e.getAsJsonObject());
            }
        }
        return docs;
    }

    private static boolean matches(JsonObject src, JsonArray clauses) {
        boolean anyShould = false;
        boolean should = false;
        for (JsonElement e : clauses) {
            JsonObject c = e.getAsJsonObject();
            String type = str(c, "type");
            if (type == null || Arrays.asList("sort", "geoSort", "page").contains(type)) {
                continue;
            }
            boolean hit = test(src, type, field(c), str(c, "value"));
            String filter = str(c, "filter");
            if ("must_not".equals(filter)) {
                if (hit) {
                    return false;
                }
            } else if ("should".equals(filter)) {
                anyShould = true;
                should |= hit;
            } else if (!hit) {
                return false;
            }
        }
        // Any clause marked should makes at least one should hit required, even next to must
        // clauses. In an Elasticsearch bool query, by contrast, should clauses become optional by
        // default once a must or filter clause is present.
        return !anyShould || should;
    }

    private static boolean test(JsonObject src, String type, String name, String value) {
        if (value == null) {
            return false;
        }
        if ("global".equals(type)) {
            for (Map.Entry<String, JsonElement> e : src.entrySet()) {
                for (String v : values(e.getValue())) {
                    if (v.contains(value)) {
                        return true;
                    }
                }
            }
            return false;
        }
        for (String v : values(src.get(name))) {
            switch (type) {
                case "term":
                    if (v.equals(value)) {
                        return true;
                    }
                    break;
                case "prefix":
                    if (v.startsWith(value)) {
                        return true;
                    }
                    break;
                case "wildcard":
                    if (v.matches(value.replace(".", "\\.").replace("*", ".*").replace("?", "."))) {
                        return true;
                    }
                    break;
                // This is a plain, case-sensitive substring test on the whole value, whereas an
                // Elasticsearch match_phrase query matches the analysed words of the phrase in
                // order.
                case "match_phrase":
                    if (v.contains(value)) {
                        return true;
                    }
                    break;
                default:
                    return false;
            }
        }
        return false;
    }

    private static List<String> values(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.addAll(values(x));
            }
        } else if (e.isJsonPrimitive()) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static String field(JsonObject c) {
        String name = str(c, "name");
        return name != null && name.endsWith(".keyword") ? name.substring(0, name.length() - 8) : name;
    }

    private static String str(JsonObject c, String key) {
        JsonElement e = c.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Comparator<JsonObject> then(Comparator<JsonObject> first, Comparator<JsonObject> next) {
        return first == null ? next : first.thenComparing(next);
    }

    /**
     * A missing or non-primitive field sorts as the empty string, so it comes first in ascending
     * order and last in descending order, whereas Elasticsearch by default puts documents missing
     * the sort field last in both orders.
     */
    private static Object sortKey(JsonObject doc, String name) {
        JsonElement e = doc.getAsJsonObject("_source").get(name);
        if (e == null || !e.isJsonPrimitive()) {
            return "";
        }
        try {
            return Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return e.getAsString();
        }
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Double && b instanceof Double) {
            return Double.compare((Double) a, (Double) b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /** Metres between the document's latitude/longitude and the given point; far when unknown. */
    static double distance(JsonObject src, double lat, double lng) {
        try {
            double dLat = Math.toRadians(src.get("latitude").getAsDouble() - lat);
            double dLng = Math.toRadians(src.get("longitude").getAsDouble() - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(src.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
            return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }
}
