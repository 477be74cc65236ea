package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server stand-in's routes for the Me part: a plain sign-in by SMS code (not the real account
 * server), the user behind a token, and the Me tab's advert banner. The users start from
 * data/me/users.json; codes, registrations and tokens live in memory.
 */
public final class MeRoutes {

    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    private MeRoutes() {
    }

    /** The last code "sent by SMS" to this phone: what its owner reads on the phone. */
    public static String sentCode(String phone) {
        return CODES.get(phone);
    }

    static void register() {
        StubServer.route("api/me/sms/code", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("1[0-9]{10}")) {
                return "Fail";
            }
            CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
            return "Success";
        });
        StubServer.route("api/me/user/valid-phone", r -> status(users().containsKey(String.valueOf(r.param("phone"))) ? 1 : 0, null));
        StubServer.route("api/me/user/register", r -> {
            String phone = r.param("phone");
            if (users().containsKey(String.valueOf(phone))) {
                return status(0, "该手机号已注册");
            }
            if (!codeMatches(phone, r.param("code"))) {
                return status(0, "验证码错误");
            }
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("username", phone);
            user.addProperty("name", "");
            user.addProperty("headImage", "");
            JsonObject org = new JsonObject();
            org.addProperty("type", "1");
            user.add("org", org);
            USERS.put(phone, user);
            return status(1, null);
        });
        StubServer.route("api/me/oauth/token", r -> {
            String phone = r.param("mobile");
            JsonObject answer = new JsonObject();
            if (!"mobile".equals(r.param("grant_type"))) {
                answer.addProperty("error", "不支持的登录方式");
            } else if (!users().containsKey(String.valueOf(phone))) {
                answer.addProperty("error", "用户不存在");
            } else if (!codeMatches(phone, r.param("code"))) {
                answer.addProperty("error", "验证码错误");
            } else {
                CODES.remove(phone);
                String token = UUID.randomUUID().toString();
                TOKENS.put(token, phone);
                answer.addProperty("access_token", token);
                answer.addProperty("token_type", "bearer");
            }
            return answer;
        });
        StubServer.route("api/me/user/current", r -> {
            String auth = r.header("Authorization");
            String phone = auth == null || !auth.startsWith("Bearer ") ? null : TOKENS.get(auth.substring(7));
            return phone == null ? null : users().get(phone);
        });
        StubServer.route("api/me/advert/banner", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : StubServer.json("me/banner.json").getAsJsonArray()) {
                if (e.getAsJsonObject().get("cityCode").getAsString().equals(r.param("cityCode"))) {
                    list.add(e.getAsJsonObject());
                }
            }
            list.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            JsonArray answer = new JsonArray();
            for (JsonObject o : list) {
                JsonObject image = new JsonObject();
                image.add("titleImage", o.get("titleImage"));
                image.add("link", o.get("link"));
                answer.add(image);
            }
            return answer;
        });
    }

    private static synchronized Map<String, JsonObject> users() throws Exception {
        if (USERS.isEmpty()) {
            for (JsonElement e : StubServer.json("me/users.json").getAsJsonArray()) {
                USERS.put(e.getAsJsonObject().get("phone").getAsString(), e.getAsJsonObject());
            }
        }
        return USERS;
    }

    private static boolean codeMatches(String phone, String code) {
        return code != null && code.equals(CODES.get(phone));
    }

    private static JsonObject status(int status, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (data != null) {
            o.addProperty("data", data);
        }
        return o;
    }
}
