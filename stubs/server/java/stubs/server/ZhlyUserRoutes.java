package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server stand-in's zhly user routes (sign-in, register, SMS codes, avatar upload, profile edit).
 * A plain stand-in: the users are those of data/zhly/user/users.json plus those it registered,
 * codes are the ones it issued (readable through {@link #sentCode}, the SMS it would send).
 * Each answer uses the keys the app reads for that call. Also the search over the zhly lists.
 */
public final class ZhlyUserRoutes {

    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** Rows per kind in a search answer (the screen offers "more" below them). */
    private static final int SEARCH_ROWS = 3;
    private static final Random RANDOM = new Random();
    private static int uploads;

    private ZhlyUserRoutes() {
    }

    /** The last code sent to this number, or null. */
    public static String sentCode(String phone) {
        return CODES.get(phone);
    }

    static void register() {
        try {
            for (JsonElement e : StubServer.json("zhly/user/users.json").getAsJsonArray()) {
                USERS.put(e.getAsJsonObject().get("mobile").getAsString(), e.getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        StubServer.route(ZhlyRoutes.GMP + "mobile/login/asynGetSmsCode", r -> {
            String phone = r.param("phoneNumber");
            if (!USERS.containsKey(phone)) {
                return answer("state", "1", "message", "该手机号未注册");
            }
            return sendCode(phone);
        });
        StubServer.route(ZhlyRoutes.GMP + "mobile/login/isHavePhone", r -> {
            String phone = r.param("phoneNumber");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return answer("state", "1", "message", "手机号码格式不正确");
            }
            if (USERS.containsKey(phone)) {
                return answer("state", "1", "message", "该手机号已注册");
            }
            return sendCode(phone);
        });
        StubServer.route(ZhlyRoutes.GMP + "mobile/login/login", r -> {
            if ("1".equals(r.param("loginType"))) {
                String phone = b64(r.param("phoneNumber"));
                JsonObject user = USERS.get(phone);
                if (user == null || !b64(r.param("authCode")).equals(CODES.get(phone))) {
                    return answer("ret", "1", "msg", "验证码错误");
                }
                CODES.remove(phone);
                JsonObject a = answer("ret", "0", "msg", "登录成功");
                a.add("userInfo", info(user));
                return a;
            }
            JsonObject user = USERS.get(b64(r.param("account")));
            if (user == null || !b64(r.param("password")).equals(user.get("password").getAsString())) {
                return answer("state", "1", "message", "账号或密码错误");
            }
            JsonObject a = answer("state", "0", "message", "登录成功");
            a.add("userInfo", info(user));
            return a;
        });
        StubServer.route(ZhlyRoutes.GMP + "mobile/login/toRegister", r -> {
            String phone = r.param("phoneNumber");
            String code = b64(r.param("authCode"));
            if (phone == null || USERS.containsKey(phone)) {
                return answer("ret", "1", "msg", "该手机号已注册");
            }
            if (!code.equals(CODES.get(phone))) {
                return answer("ret", "1", "msg", "验证码错误");
            }
            CODES.remove(phone);
            JsonObject user = new JsonObject();
            user.addProperty("id", 1000 + USERS.size() + 1);
            user.addProperty("mobile", phone);
            user.addProperty("account", phone);
            user.addProperty("password", b64(r.param("password")));
            user.addProperty("nick_name", r.param("nickName"));
            user.addProperty("sex", 0);
            user.addProperty("platform", "android");
            USERS.put(phone, user);
            return answer("ret", "0", "msg", "注册成功");
        });
        StubServer.route(ZhlyRoutes.GMP + "mobile/upload/upload", r -> {
            JsonObject user = byId(r.param("id"));
            byte[] file = filePart(r);
            if (user == null || file == null || file.length == 0) {
                return answer("state", "1", "msg", user == null ? "用户不存在" : "请选择图片");
            }
            String path = "upload/head/" + user.get("id").getAsString() + "-" + (++uploads) + ".png";
            StubServer.route(path, x -> file);
            user.addProperty("head_img", "http://" + r.host + "/" + path);
            JsonObject a = answer("state", "0", "msg", "上传成功");
            a.add("userInfo", info(user));
            return a;
        });
        // One search over the five kinds: {success, msg, data:{scenicList:{list}, lineList, ticketList, guideList, xclyList}}.
        StubServer.route(ZhlyRoutes.GMP + "mobile/index/allSearch", r -> {
            String text = r.param("name") == null ? "" : r.param("name").trim();
            JsonObject scenic = new JsonObject();
            scenic.add("list", matches("scenic.json", "name", text));
            JsonObject data = new JsonObject();
            data.add("scenicList", scenic);
            data.add("lineList", matches("lines.json", "name", text));
            data.add("ticketList", matches("tickets.json", "name", text));
            data.add("guideList", matches("guides.json", "userName", text));
            data.add("xclyList", matches("rural.json", "name", text));
            JsonObject a = new JsonObject();
            a.addProperty("success", true);
            a.addProperty("msg", "");
            a.add("data", data);
            return a;
        });
        StubServer.route(ZhlyRoutes.GMP + "mobile/modifyUser/edit", r -> {
            JsonObject user = byId(r.param("id"));
            if (user == null) {
                return answer("state", "1", "msg", "用户不存在");
            }
            user.addProperty("real_name", r.param("name"));
            user.addProperty("nick_name", r.param("nickName"));
            user.addProperty("id_card", r.param("idCard"));
            user.addProperty("email", r.param("email"));
            user.addProperty("QQ", r.param("QQ"));
            user.addProperty("sex", r.intParam("sex", 0));
            return answer("state", "0", "msg", "保存成功");
        });
    }

    /** Rows of a data file whose field holds the text, at most SEARCH_ROWS of them. */
    private static JsonArray matches(String file, String field, String text) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonElement e : ZhlyRoutes.rows(file)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (out.size() < SEARCH_ROWS && !text.isEmpty() && v != null && v.isJsonPrimitive()
                    && v.getAsString().contains(text)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject sendCode(String phone) {
        CODES.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return answer("state", "0", "message", "验证码已发送");
    }

    private static JsonObject answer(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    /** The user as userInfo: every field but the password. */
    private static JsonObject info(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        return o;
    }

    private static JsonObject byId(String id) {
        for (JsonObject u : USERS.values()) {
            if (u.get("id").getAsString().equals(id)) {
                return u;
            }
        }
        return null;
    }

    private static String b64(String v) {
        return v == null ? "" : new String(Base64.getMimeDecoder().decode(v), StandardCharsets.UTF_8);
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(StubServer.Request r) {
        String type = r.header("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return null;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                String data = part.substring(head + 4);
                return data.substring(0, Math.max(0, data.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
