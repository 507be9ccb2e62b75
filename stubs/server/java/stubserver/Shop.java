/*
 * Keeps the whole shop in one JSON tree parsed from the seed text, with sessions, SMS codes,
 * uploads and chats in plain in-memory maps, so all state is lost when the process ends. register
 * binds each endpoint path to a handler that reads and changes that shared state directly.
 * Payments, SMS, third-party login and chat are all answered locally, without contacting any
 * outside service.
 */
package stubserver;

// Stand-in for the app's own server: the in-memory shop state (loaded from seed.json) and one
// handler per endpoint the app calls (http/Api.java, http/FileApi.java).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Shop {
    static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 10;

    private final Server server;
    private final String base;
    private final JsonObject db;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, LocalDateTime> smsExpiry = new HashMap<>();
    private final Map<String, Server.Part> uploads = new HashMap<>();
    private final Random rnd = new Random();
    /** Chat account → its conversation with customer service (the stand-in chat service). */
    private final Map<String, JsonArray> chats = new HashMap<>();

    Shop(Server server, String base, String seed) {
        this.server = server;
        this.base = base;
        this.db = JsonParser.parseString(expand(seed)).getAsJsonObject();
        for (JsonObject o : list("orders")) normalizeOrder(o);
        for (JsonObject r : list("refunds")) normalizeRefund(r);
    }

    /** Seed placeholders: @BASE@ = this server's URL, @NOW@ / @NOW-90@ = now ± minutes. */
    private String expand(String seed) {
        String s = seed.replace("@BASE@", base);
        Matcher m = Pattern.compile("@NOW([+-]\\d+)?@").matcher(s);
        StringBuilder sb = new StringBuilder();
        LocalDateTime now = LocalDateTime.now();
        while (m.find()) {
            long min = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            m.appendReplacement(sb, now.plusMinutes(min).format(TIME_FORMAT));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject env(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return env(1, "操作成功", data);
    }

    static JsonObject ok(String msg) {
        return env(1, msg, null);
    }

    static JsonObject fail(String msg) {
        return env(0, msg, null);
    }

    static JsonObject needLogin() {
        return env(-1, "请先登录", null);
    }

    static int toInt(String s) {
        if (s == null) return 0;
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (Exception e2) {
                return 0;
            }
        }
    }

    static int intOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return p.getAsNumber().intValue();
        if (p.isBoolean()) return p.getAsBoolean() ? 1 : 0;
        return toInt(p.getAsString());
    }

    static String textOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    static String moneyText(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(TIME_FORMAT);
    }

    private static void def(JsonObject o, String k, String v) {
        if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, v);
    }

    private static void def(JsonObject o, String k, int v) {
        if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, v);
    }

    /** A string holding a JSON array, or a real array (product/comment sends its arrays as strings). */
    private static JsonArray arrayParam(JsonObject p, String k) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        try {
            JsonElement x = JsonParser.parseString(e.getAsString());
            if (x.isJsonArray()) return x.getAsJsonArray();
        } catch (Exception ignored) {
        }
        return new JsonArray();
    }

    private static String textOf(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private JsonArray arr(String n) {
        if (!db.has(n)) db.add(n, new JsonArray());
        return db.getAsJsonArray(n);
    }

    private List<JsonObject> list(String n) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(n)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> list(String n, Predicate<JsonObject> f) {
        List<JsonObject> l = list(n);
        l.removeIf(f.negate());
        return l;
    }

    private JsonObject find(String n, String key, int id) {
        for (JsonObject o : list(n)) if (intOf(o, key) == id) return o;
        return null;
    }

    private int nextId(String n, String key) {
        int max = 0;
        for (JsonObject o : list(n)) max = Math.max(max, intOf(o, key));
        return max + 1;
    }

    private JsonObject cfg() {
        return db.getAsJsonObject("settings");
    }

    private static JsonArray page(List<JsonElement> all, int page) {
        JsonArray a = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) a.add(all.get(i));
        return a;
    }

    private static <T> List<T> desc(List<T> l) {
        java.util.Collections.reverse(l);
        return l;
    }

    /** Newest first by the given time field; later entries first among equal times. */
    private static List<JsonObject> newest(List<JsonObject> l, String timeKey) {
        List<JsonObject> x = desc(l);
        x.sort(Comparator.comparing((JsonObject o) -> textOf(o, timeKey)).reversed());
        return x;
    }

    private static int memberId(JsonObject user) {
        return intOf(user, "id");
    }

    // ------------------------------------------------------------------ members and sessions

    JsonObject userByTokens(List<String> tokens) {
        for (String t : tokens) {
            if (t == null || t.isEmpty() || !sessions.containsKey(t)) continue;
            JsonObject m = find("members", "id", sessions.get(t));
            if (m != null && intOf(m, "m_isDelete") == 0 && intOf(m, "m_isDisable") == 0) return m;
        }
        return null;
    }

    private String currentToken(Server.Req r) {
        for (String t : r.tokens) {
            if (t != null && sessions.containsKey(t) && sessions.get(t) == memberId(r.user)) return t;
        }
        return "";
    }

    private String newSession(JsonObject m) {
        String t = UUID.randomUUID().toString().replace("-", "");
        sessions.put(t, memberId(m));
        return t;
    }

    private void revoke(int memberId) {
        sessions.values().removeIf(v -> v == memberId);
    }

    private JsonObject memberByPhone(String phone) {
        for (JsonObject m : list("members")) {
            if (intOf(m, "m_isDelete") == 0 && textOf(m, "m_account").equals(phone)) return m;
        }
        return null;
    }

    private JsonObject memberByCode(String code) {
        for (JsonObject m : list("members")) {
            if (intOf(m, "m_isDelete") == 0 && !code.isEmpty() && textOf(m, "m_invitation_code").equalsIgnoreCase(code)) return m;
        }
        return null;
    }

    private boolean hasBought(int memberId) {
        for (JsonObject o : list("orders")) {
            if (intOf(o, "o_mid") == memberId && !textOf(o, "o_paytime").isEmpty()) return true;
        }
        return false;
    }

    private JsonObject userOut(JsonObject m, String token) {
        JsonObject u = m.deepCopy();
        u.remove("m_password");
        u.remove("pay_password");
        u.addProperty("m_payment_password", textOf(m, "pay_password").isEmpty() ? "" : "1");
        u.addProperty("m_isbuy", hasBought(memberId(m)) ? 2 : 1);
        for (String k : new String[]{"m_nickname", "m_thumb", "m_account", "m_invitation_code", "m_fatherId", "m_createTime"}) def(u, k, "");
        def(u, "m_total", "0.00");
        def(u, "m_integral", "0");
        if (token != null) u.addProperty("token", token);
        return u;
    }

    private JsonObject newMember(String phone, String password, String invitation, String nickname, String thumb) {
        JsonObject m = new JsonObject();
        int id = nextId("members", "id");
        m.addProperty("id", id);
        m.addProperty("m_account", phone);
        m.addProperty("m_password", password);
        m.addProperty("pay_password", "");
        m.addProperty("m_nickname", nickname.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nickname);
        m.addProperty("m_thumb", thumb.isEmpty() ? base + "img/avatar_default.png" : thumb);
        String code;
        do {
            code = "FW" + (1000 + rnd.nextInt(9000)) + id;
        } while (memberByCode(code) != null);
        m.addProperty("m_invitation_code", code);
        JsonObject inviter = memberByCode(invitation);
        m.addProperty("m_fatherId", inviter == null ? "" : textOf(inviter, "m_invitation_code"));
        m.addProperty("m_total", "0.00");
        m.addProperty("m_integral", "0");
        m.addProperty("m_ispush", 2);
        m.addProperty("m_level", 1);
        m.addProperty("m_isDisable", 0);
        m.addProperty("m_isDelete", 0);
        m.addProperty("m_createTime", now());
        m.addProperty("m_wx_openId", "");
        m.addProperty("m_ali_token", "");
        m.addProperty("easemob_uuid", UUID.randomUUID().toString());
        m.addProperty("easemob_username", "fw" + id);
        m.addProperty("easemob_password", "chat" + (1000 + rnd.nextInt(9000)));
        arr("members").add(m);
        return m;
    }

    // ------------------------------------------------------------------ SMS (stand-in gateway)

    String lastSmsCode(String phone, String type) {
        synchronized (this) {
            return smsCodes.get(phone + "|" + type);
        }
    }

    private boolean checkSms(String phone, String type, String code) {
        String k = phone + "|" + type;
        String c = smsCodes.get(k);
        if (c == null || code.isEmpty() || !c.equals(code) || smsExpiry.get(k).isBefore(LocalDateTime.now())) return false;
        smsCodes.remove(k);
        smsExpiry.remove(k);
        return true;
    }

    // ------------------------------------------------------------------ ledgers and messages

    private void addWallet(JsonObject m, BigDecimal delta, String info, int oid, int type) {
        BigDecimal before = money(textOf(m, "m_total"));
        BigDecimal after = before.add(delta);
        m.addProperty("m_total", moneyText(after));
        JsonObject b = new JsonObject();
        b.addProperty("b_id", String.valueOf(nextId("wallet", "b_id")));
        b.addProperty("b_mid", memberId(m));
        b.addProperty("b_total", moneyText(delta.abs()));
        b.addProperty("b_before", moneyText(before));
        b.addProperty("b_after", moneyText(after));
        b.addProperty("b_createTime", now());
        b.addProperty("b_type", type);
        b.addProperty("b_info", info);
        b.addProperty("b_isplus", delta.signum() > 0 ? 1 : 0);
        b.addProperty("b_oid", oid == 0 ? "" : String.valueOf(oid));
        b.addProperty("r_type", "");
        arr("wallet").add(b);
    }

    private void addPoints(JsonObject m, int delta, int type, String info, int itemId, int nid) {
        if (delta == 0 || m == null) return;
        int before = toInt(textOf(m, "m_integral"));
        m.addProperty("m_integral", String.valueOf(before + delta));
        JsonObject b = new JsonObject();
        b.addProperty("b_id", nextId("points", "b_id"));
        b.addProperty("b_mid", memberId(m));
        b.addProperty("b_total", String.valueOf(Math.abs(delta)));
        b.addProperty("b_before", String.valueOf(before));
        b.addProperty("b_after", String.valueOf(before + delta));
        b.addProperty("b_createTime", now());
        b.addProperty("b_type", type);
        b.addProperty("b_info", info);
        b.addProperty("b_isplus", delta > 0 ? 1 : 0);
        b.addProperty("b_item_id", itemId == 0 ? "" : String.valueOf(itemId));
        b.addProperty("b_nid", nid == 0 ? "" : String.valueOf(nid));
        arr("points").add(b);
    }

    private void message(int memberId, int type, int itemId, String title, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId("messages", "id"));
        n.addProperty("m_id", memberId);
        n.addProperty("type", type);
        n.addProperty("item_id", itemId);
        n.addProperty("title", title);
        n.addProperty("message", text);
        n.addProperty("read", 0);
        n.addProperty("createtime", now());
        arr("messages").add(n);
    }

    // ------------------------------------------------------------------ products

    private JsonObject product(int id) {
        return find("products", "id", id);
    }

    private static List<JsonObject> skus(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : p.getAsJsonObject("skus").getAsJsonArray("items")) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject sku(JsonObject p, int skuId) {
        if (p == null) return null;
        for (JsonObject s : skus(p)) if (intOf(s, "sku_id") == skuId) return s;
        return null;
    }

    /** The price of the last ladder tier with n >= num, else the sku price. */
    private static BigDecimal unitPrice(JsonObject sku, int n) {
        BigDecimal price = money(textOf(sku, "price"));
        JsonArray ladder = sku.has("ladder") ? sku.getAsJsonArray("ladder") : new JsonArray();
        for (JsonElement e : ladder) {
            if (n >= intOf(e.getAsJsonObject(), "num")) price = money(textOf(e.getAsJsonObject(), "price"));
        }
        return price;
    }

    private static BigDecimal shownPrice(JsonObject p) {
        return money(textOf(skus(p).get(0), "price"));
    }

    private JsonObject listItem(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("skus");
        List<String> imgs = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("p_imgs")) imgs.add(e.getAsString());
        o.addProperty("p_imgs", String.join(",", imgs));
        o.addProperty("p_oldprice", moneyText(shownPrice(p)));
        int stock = 0;
        for (JsonObject s : skus(p)) stock += intOf(s, "stock");
        o.addProperty("p_stock", stock);
        return o;
    }

    private JsonArray listItems(List<JsonObject> ps) {
        JsonArray a = new JsonArray();
        for (JsonObject p : ps) a.add(listItem(p));
        return a;
    }

    private static void sortProducts(List<JsonObject> ps, Server.Req r) {
        int price = r.intParam("price");
        int sales = r.intParam("sales");
        Comparator<JsonObject> c = null;
        if (price == 1 || price == 2) {
            c = Comparator.comparing(Shop::shownPrice);
            if (price == 2) c = c.reversed();
        } else if (sales == 1 || sales == 2) {
            c = Comparator.comparingInt(p -> intOf(p, "p_sales"));
            if (sales == 2) c = c.reversed();
        }
        if (c != null) ps.sort(c);
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject m = find("members", "id", intOf(c, "m_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", intOf(c, "id"));
        o.addProperty("m_thumb", textOf(m, "m_thumb"));
        o.addProperty("m_nickname", m == null ? "" : textOf(m, "m_nickname"));
        o.addProperty("star", intOf(c, "star"));
        o.addProperty("comment", textOf(c, "comment"));
        o.add("img", c.has("img") ? c.get("img").deepCopy() : new JsonArray());
        o.addProperty("sku", textOf(c, "sku"));
        o.addProperty("createtime", textOf(c, "createtime"));
        return o;
    }

    private static final String[] DETAIL_TEXTS = {"p_video", "p_video_img", "p_html", "p_brand", "p_leibie", "p_isjinkou",
            "p_yuanchan", "p_codes", "p_shelf_life", "p_name_of_factory", "p_garde", "p_baozhuang", "p_shengchan", "p_shoumai",
            "p_techan", "p_ingredient_list", "p_production_license", "p_huohao"};

    private JsonObject detail(JsonObject p, JsonObject user) {
        JsonObject d = p.deepCopy();
        d.remove("skus");
        for (String k : DETAIL_TEXTS) def(d, k, "");
        def(d, "p_weight", "0");
        int pid = intOf(p, "id");
        boolean collected = user != null && !list("collections", c -> intOf(c, "m_id") == memberId(user) && intOf(c, "p_id") == pid).isEmpty();
        d.addProperty("is_collection", collected ? 2 : 1);
        List<JsonObject> comments = desc(list("comments", c -> intOf(c, "p_id") == pid));
        d.addProperty("comment_num", comments.size());
        d.add("comment_list", comments.isEmpty() ? JsonNull.INSTANCE : commentOut(comments.get(0)));
        JsonObject sku = new JsonObject();
        JsonObject key = new JsonObject();
        key.addProperty("attr_name", textOf(p.getAsJsonObject("skus"), "attr_name"));
        sku.add("sku_key", key);
        JsonArray values = new JsonArray();
        JsonArray data = new JsonArray();
        boolean first = true;
        for (JsonObject s : skus(p)) {
            JsonObject v = new JsonObject();
            v.addProperty("attr_value", textOf(s, "attr_value"));
            v.addProperty("symbol", textOf(s, "symbol"));
            v.addProperty("is_checked", first);
            first = false;
            values.add(v);
            JsonObject sd = new JsonObject();
            sd.addProperty("sku_id", intOf(s, "sku_id"));
            sd.addProperty("attr_symbol_path", textOf(s, "symbol"));
            sd.addProperty("price", textOf(s, "price"));
            sd.addProperty("stock", intOf(s, "stock"));
            sd.add("ladder", s.has("ladder") ? s.get("ladder").deepCopy() : new JsonArray());
            data.add(sd);
        }
        sku.add("sku_value", values);
        sku.add("sku_data", data);
        d.add("sku", sku);
        return d;
    }

    private List<Integer> categoryAndBelow(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        for (int i = 0; i < ids.size(); i++) {
            int cur = ids.get(i);
            for (JsonObject c : list("categories")) if (intOf(c, "pid") == cur) ids.add(intOf(c, "id"));
        }
        return ids;
    }

    private JsonObject category(JsonObject c, boolean withChildren) {
        JsonObject o = new JsonObject();
        o.addProperty("id", intOf(c, "id"));
        o.addProperty("name", textOf(c, "name"));
        o.addProperty("img", textOf(c, "img"));
        if (withChildren) {
            JsonArray ch = new JsonArray();
            for (JsonObject x : list("categories", x -> intOf(x, "pid") == intOf(c, "id"))) ch.add(category(x, false));
            o.add("children", ch);
        }
        return o;
    }

    String sharePage(int pid) {
        JsonObject p = product(pid);
        if (p == null) return null;
        return "<html><head><meta charset=\"utf-8\"><title>" + textOf(p, "p_name") + "</title></head><body><h3>" + textOf(p, "p_name")
                + "</h3><img src=\"" + textOf(p, "p_img") + "\"><p>￥" + moneyText(shownPrice(p)) + "</p></body></html>";
    }

    // ------------------------------------------------------------------ addresses and cart

    private List<JsonObject> addresses(int memberId) {
        List<JsonObject> l = list("addresses", a -> intOf(a, "m_id") == memberId);
        l.sort(Comparator.comparingInt(a -> intOf(a, "isDefault") == 1 ? 0 : 1));
        return l;
    }

    private JsonObject defaultAddress(int memberId) {
        List<JsonObject> l = addresses(memberId);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject addressOut(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("m_id");
        return o;
    }

    private JsonObject cartLine(int memberId, int cId) {
        JsonObject c = find("carts", "c_id", cId);
        return c != null && intOf(c, "c_mid") == memberId ? c : null;
    }

    private JsonObject cartOut(JsonObject c) {
        JsonObject p = product(intOf(c, "c_pid"));
        JsonObject s = sku(p, intOf(c, "c_sku_id"));
        JsonObject o = c.deepCopy();
        o.addProperty("c_price", moneyText(unitPrice(s, intOf(c, "c_num"))));
        o.addProperty("p_name", textOf(p, "p_name"));
        o.addProperty("p_img", textOf(p, "p_img"));
        o.addProperty("sku_name", textOf(s, "attr_value"));
        JsonArray path = new JsonArray();
        path.add(textOf(s, "symbol"));
        o.add("attr_symbol_path", path);
        def(o, "c_isDelete", 0);
        return o;
    }

    // ------------------------------------------------------------------ orders

    private JsonObject order(int memberId, int oid) {
        JsonObject o = find("orders", "o_id", oid);
        return o != null && intOf(o, "o_mid") == memberId && intOf(o, "o_isDelete") == 0 ? o : null;
    }

    private static List<JsonObject> lines(JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("order_detail")) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject line(JsonObject o, int dId) {
        for (JsonObject l : lines(o)) if (intOf(l, "d_id") == dId) return l;
        return null;
    }

    private int nextLineId() {
        int max = 0;
        for (JsonObject o : list("orders")) for (JsonObject l : lines(o)) max = Math.max(max, intOf(l, "d_id"));
        return max + 1;
    }

    /** Fills every derived order field (line prices, totals, number, address snapshot, dates). */
    private void normalizeOrder(JsonObject o) {
        int oid = intOf(o, "o_id");
        BigDecimal ptotal = BigDecimal.ZERO;
        int num = 0;
        for (JsonObject l : lines(o)) {
            JsonObject p = product(intOf(l, "d_productId"));
            JsonObject s = sku(p, intOf(l, "d_sku_id"));
            int n = intOf(l, "d_num");
            l.addProperty("d_orderId", oid);
            def(l, "d_name", textOf(p, "p_name"));
            def(l, "d_img", textOf(p, "p_img"));
            def(l, "d_sku", textOf(s, "attr_value"));
            def(l, "d_price", moneyText(unitPrice(s, n)));
            def(l, "d_total", moneyText(money(textOf(l, "d_price")).multiply(BigDecimal.valueOf(n))));
            def(l, "d_weight", moneyText(money(textOf(p, "p_weight")).multiply(BigDecimal.valueOf(n))));
            def(l, "d_refund", 1);
            def(l, "r_id", 0);
            ptotal = ptotal.add(money(textOf(l, "d_total")));
            num += n;
        }
        def(o, "o_ptotal", moneyText(ptotal));
        def(o, "o_freight", "0.00");
        def(o, "o_integral", "0.00");
        def(o, "o_jifen", "0");
        def(o, "o_discount_type", "0");
        def(o, "o_discount", "0.00");
        BigDecimal goods = ptotal.subtract(money(textOf(o, "o_integral"))).max(BigDecimal.ZERO);
        def(o, "o_actual_payment", moneyText(goods.add(money(textOf(o, "o_freight")))));
        def(o, "o_total", textOf(o, "o_actual_payment"));
        o.addProperty("o_num", num);
        def(o, "o_createtime", now());
        LocalDateTime created = LocalDateTime.parse(textOf(o, "o_createtime"), TIME_FORMAT);
        def(o, "o_sn", "SN" + created.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", oid));
        def(o, "o_unpaid", created.plusMinutes(intOf(cfg(), "unpaid_minutes")).format(TIME_FORMAT));
        if (!o.has("o_name")) {
            JsonObject a = intOf(o, "o_distribution_mode") == 2 ? cfg().getAsJsonObject("storage_room") : defaultAddress(intOf(o, "o_mid"));
            o.addProperty("o_name", textOf(a, "name"));
            o.addProperty("o_phone", textOf(a, "phone"));
            o.addProperty("o_name_path", intOf(o, "o_distribution_mode") == 2 ? "" : textOf(a, "name_path"));
            o.addProperty("o_address", textOf(a, "address"));
        }
        for (String k : new String[]{"o_paytime", "o_sendtime", "o_endtime", "o_remark", "o_qiwangtime", "o_payType", "c_id",
                "o_info", "o_expresssn", "o_expresssns", "o_isexp", "o_pname", "o_unpaid_time"}) def(o, k, "");
        def(o, "o_isDelete", 0);
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject x = o.deepCopy();
        x.remove("logistics");
        if (intOf(o, "o_status") == 1) {
            long min = Math.max(0, java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(textOf(o, "o_unpaid"), TIME_FORMAT)).toMinutes());
            x.addProperty("o_unpaid_time", (min / 60 > 0 ? min / 60 + "小时" : "") + min % 60 + "分钟");
        }
        return x;
    }

    private JsonArray ordersOut(List<JsonObject> os, int page) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject o : desc(os)) l.add(orderOut(o));
        return page(l, page);
    }

    private void restock(JsonObject o, int sign) {
        for (JsonObject l : lines(o)) {
            JsonObject s = sku(product(intOf(l, "d_productId")), intOf(l, "d_sku_id"));
            if (s != null) s.addProperty("stock", intOf(s, "stock") + sign * intOf(l, "d_num"));
        }
    }

    /** Unpaid orders whose deadline has passed are closed (→ 7), returning stock and points. */
    void expireUnpaid() {
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject o : list("orders", o -> intOf(o, "o_status") == 1)) {
            if (LocalDateTime.parse(textOf(o, "o_unpaid"), TIME_FORMAT).isBefore(now)) {
                o.addProperty("o_status", 7);
                restock(o, 1);
                JsonObject m = find("members", "id", intOf(o, "o_mid"));
                addPoints(m, toInt(textOf(o, "o_jifen")), 2, "订单关闭退还积分", intOf(o, "o_id"), 0);
                message(intOf(o, "o_mid"), 1, intOf(o, "o_id"), "订单已关闭", "订单" + textOf(o, "o_sn") + "超时未支付，已关闭");
            }
        }
    }

    boolean ship(int oid) {
        JsonObject o = find("orders", "o_id", oid);
        if (o == null || intOf(o, "o_status") != 2) return false;
        o.addProperty("o_status", 3);
        o.addProperty("o_sendtime", now());
        int mode = intOf(o, "o_distribution_mode");
        if (mode == 3) {
            JsonObject courier = list("couriers").get(0);
            String nu = textOf(courier, "code") + (100000000L + rnd.nextInt(900000000));
            JsonObject lg = new JsonObject();
            lg.addProperty("ename", textOf(courier, "name"));
            lg.addProperty("nu", nu);
            JsonArray data = new JsonArray();
            JsonObject step = new JsonObject();
            step.addProperty("context", "【北京市】快件已从仓库发出");
            step.addProperty("ftime", now());
            data.add(step);
            lg.add("data", data);
            o.add("logistics", lg);
            o.addProperty("o_expresssn", nu);
            o.addProperty("o_expresssns", textOf(courier, "name"));
            o.addProperty("o_isexp", textOf(courier, "code"));
        } else if (mode == 1 || mode == 4) {
            o.addProperty("logistics", "<p>" + now() + " 商品已出库，" + (mode == 1 ? "平台配送员配送中" : "已交物流公司承运，运费到付") + "</p>");
        }
        message(intOf(o, "o_mid"), 1, oid, "订单已发货", "您的订单" + textOf(o, "o_sn") + "已发货");
        return true;
    }

    // ------------------------------------------------------------------ checkout

    /** One line of a checkout: a cart line (c_id > 0) or a direct purchase. */
    private record Item(int cId, JsonObject product, JsonObject sku, int num) {
    }

    private List<Item> items(Server.Req r, boolean cart) {
        List<Item> items = new ArrayList<>();
        if (cart) {
            for (String id : r.param("c_id").split(",")) {
                JsonObject c = cartLine(memberId(r.user), toInt(id));
                if (c == null) return null;
                JsonObject p = product(intOf(c, "c_pid"));
                items.add(new Item(intOf(c, "c_id"), p, sku(p, intOf(c, "c_sku_id")), intOf(c, "c_num")));
            }
        } else {
            JsonObject p = product(r.intParam("p_id"));
            JsonObject s = sku(p, r.intParam("sku_id"));
            if (s == null || r.intParam("num") < 1) return null;
            items.add(new Item(0, p, s, r.intParam("num")));
        }
        for (Item it : items) if (it.product == null || it.sku == null) return null;
        return items.isEmpty() ? null : items;
    }

    private JsonArray deliveryTypes(boolean beijing) {
        JsonArray a = new JsonArray();
        boolean first = true;
        for (JsonObject t : list("delivery_types")) {
            if (intOf(t, "id") == 1 && !beijing) continue; // 平台配送 only within the platform's city
            JsonObject x = t.deepCopy();
            x.addProperty("is_check", first ? 1 : 0);
            first = false;
            a.add(x);
        }
        return a;
    }

    private JsonObject preview(JsonObject user, List<Item> items) {
        JsonObject d = new JsonObject();
        JsonArray prods = new JsonArray();
        BigDecimal price = BigDecimal.ZERO;
        for (Item it : items) {
            BigDecimal unit = unitPrice(it.sku, it.num);
            BigDecimal basePrice = money(textOf(it.sku, "price"));
            JsonObject x = new JsonObject();
            x.addProperty("c_id", it.cId);
            x.addProperty("p_img", textOf(it.product, "p_img"));
            x.addProperty("p_name", textOf(it.product, "p_name"));
            x.addProperty("p_price", moneyText(basePrice));
            x.addProperty("p_price_ladder", unit.compareTo(basePrice) == 0 ? "" : moneyText(unit));
            x.addProperty("sku", textOf(it.sku, "attr_value"));
            x.addProperty("p_num", it.num);
            prods.add(x);
            price = price.add(unit.multiply(BigDecimal.valueOf(it.num)));
        }
        JsonObject addr = defaultAddress(memberId(user));
        boolean beijing = addr != null && textOf(addr, "name_path").contains("北京");
        int ratio = intOf(cfg(), "point_ratio");
        int usable = Math.min(toInt(textOf(user, "m_integral")), price.multiply(BigDecimal.valueOf(ratio)).intValue());
        BigDecimal threshold = money(textOf(cfg(), "free_threshold"));
        boolean free = price.compareTo(threshold) >= 0;
        BigDecimal dispatching = free ? BigDecimal.ZERO : money(textOf(cfg(), "dispatching"));
        d.add("product", prods);
        JsonArray types = deliveryTypes(beijing);
        d.add("peisong_type", types);
        d.add("address", addr == null ? JsonNull.INSTANCE : addressOut(addr));
        d.add("storage_room", cfg().get("storage_room").deepCopy());
        d.addProperty("s_integral", String.valueOf(usable));
        d.addProperty("q_total", moneyText(BigDecimal.valueOf(usable).divide(BigDecimal.valueOf(ratio), 2, RoundingMode.DOWN)));
        d.addProperty("is_beijing", beijing ? 2 : 1);
        d.addProperty("price", moneyText(price));
        d.addProperty("freight", textOf(cfg(), "freight"));
        d.addProperty("freight_ex", free ? "0" : moneyText(threshold.subtract(price)));
        d.addProperty("dispatching", moneyText(dispatching));
        int firstMode = types.size() == 0 ? 0 : intOf(types.get(0).getAsJsonObject(), "id");
        d.addProperty("totals", moneyText(price.add(fee(d, firstMode))));
        return d;
    }

    private static BigDecimal fee(JsonObject preview, int mode) {
        return mode == 1 ? money(textOf(preview, "dispatching")) : mode == 3 ? money(textOf(preview, "freight")) : BigDecimal.ZERO;
    }

    private JsonObject submit(Server.Req r) {
        JsonObject user = r.user;
        boolean cart = "cart".equals(r.param("type"));
        List<Item> items = items(r, cart);
        if (items == null) return fail("商品不存在");
        for (Item it : items) {
            if (it.num > intOf(it.sku, "stock")) return fail(textOf(it.product, "p_name") + "库存不足");
        }
        JsonObject pv = preview(user, items);
        int mode = r.intParam("peisong_type");
        boolean offered = false;
        for (JsonElement t : pv.getAsJsonArray("peisong_type")) offered |= intOf(t.getAsJsonObject(), "id") == mode;
        if (!offered) return fail("请选择配送方式");
        JsonObject addr = defaultAddress(memberId(user));
        if (mode != 2 && addr == null) return fail("请先添加收货地址");
        JsonObject o = new JsonObject();
        int oid = nextId("orders", "o_id");
        o.addProperty("o_id", oid);
        o.addProperty("o_mid", memberId(user));
        o.addProperty("o_status", 1);
        o.addProperty("o_distribution_mode", mode);
        o.addProperty("o_createtime", now());
        o.addProperty("o_freight", moneyText(fee(pv, mode)));
        if (r.intParam("isdikou") == 2) {
            o.addProperty("o_integral", textOf(pv, "q_total"));
            o.addProperty("o_jifen", textOf(pv, "s_integral"));
        }
        o.addProperty("o_remark", r.param("remark"));
        o.addProperty("o_qiwangtime", mode == 1 ? r.param("qiwangtime") : "");
        o.addProperty("xiadan_type", cart ? "cart" : "product");
        o.addProperty("c_id", cart ? r.param("c_id") : "");
        JsonArray ls = new JsonArray();
        int dId = nextLineId();
        for (Item it : items) {
            JsonObject l = new JsonObject();
            l.addProperty("d_id", dId++);
            l.addProperty("d_productId", intOf(it.product, "id"));
            l.addProperty("d_sku_id", intOf(it.sku, "sku_id"));
            l.addProperty("d_num", it.num);
            ls.add(l);
        }
        o.add("order_detail", ls);
        normalizeOrder(o);
        arr("orders").add(o);
        restock(o, -1);
        addPoints(user, -toInt(textOf(o, "o_jifen")), 2, "订单积分抵扣", oid, 0);
        for (Item it : items) {
            JsonObject c = cartLine(memberId(user), it.cId);
            if (c != null) c.addProperty("c_isDelete", 1); // kept for "再次购买" by c_id
        }
        return ok(new JsonPrimitive(oid));
    }

    // ------------------------------------------------------------------ refunds

    private static String channel(JsonObject o) {
        String t = textOf(o, "o_payType");
        return "wx".equals(t) ? "1" : "ali".equals(t) ? "2" : "3";
    }

    private static BigDecimal refundable(JsonObject o, JsonObject l) {
        BigDecimal total = money(textOf(l, "d_total"));
        BigDecimal ptotal = money(textOf(o, "o_ptotal"));
        if (ptotal.signum() == 0) return total;
        BigDecimal share = money(textOf(o, "o_integral")).multiply(total).divide(ptotal, 2, RoundingMode.HALF_UP);
        return total.subtract(share).max(BigDecimal.ZERO);
    }

    private static int refundPoints(JsonObject o, JsonObject l) {
        BigDecimal ptotal = money(textOf(o, "o_ptotal"));
        if (ptotal.signum() == 0) return 0;
        return BigDecimal.valueOf(toInt(textOf(o, "o_jifen"))).multiply(money(textOf(l, "d_total"))).divide(ptotal, 0, RoundingMode.DOWN).intValue();
    }

    private void normalizeRefund(JsonObject r) {
        JsonObject o = find("orders", "o_id", intOf(r, "o_id"));
        JsonObject l = line(o, intOf(r, "d_id"));
        def(r, "m_id", intOf(o, "o_mid"));
        def(r, "total", moneyText(refundable(o, l)));
        def(r, "integral", String.valueOf(refundPoints(o, l)));
        def(r, "createtime", now());
        def(r, "sn", "TK" + LocalDateTime.parse(textOf(r, "createtime"), TIME_FORMAT).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", intOf(r, "id")));
        for (String k : new String[]{"info", "img", "phone", "shopTime", "endTime", "reject_info", "express", "rephone"}) def(r, k, "");
        def(r, "r_channel", channel(o));
        def(r, "deleted", 0);
    }

    private JsonObject refund(int memberId, int id) {
        JsonObject r = find("refunds", "id", id);
        return r != null && intOf(r, "m_id") == memberId && intOf(r, "deleted") == 0 ? r : null;
    }

    private JsonObject refundOut(JsonObject r, boolean detail) {
        JsonObject o = find("orders", "o_id", intOf(r, "o_id"));
        JsonObject l = line(o, intOf(r, "d_id"));
        JsonObject x = new JsonObject();
        x.addProperty("id", intOf(r, "id"));
        x.addProperty("refundReview", intOf(r, "refundReview"));
        for (String k : new String[]{"d_img", "d_name", "d_sku", "d_price"}) x.addProperty(k, textOf(l, k));
        x.addProperty("d_num", intOf(l, "d_num"));
        x.addProperty("total", textOf(r, "total"));
        x.addProperty("integral", textOf(r, "integral"));
        x.addProperty("status", intOf(r, "status"));
        if (detail) {
            for (String k : new String[]{"info", "createtime", "sn", "shopTime", "endTime", "reject_info", "express", "rephone", "img"}) {
                x.addProperty(k, textOf(r, k));
            }
            JsonObject ret = cfg().getAsJsonObject("return_address");
            x.addProperty("name", textOf(ret, "name"));
            x.addProperty("phone", textOf(ret, "phone"));
            x.addProperty("address", textOf(ret, "address"));
        } else {
            x.addProperty("sn", textOf(o, "o_sn"));
            x.addProperty("d_orderId", intOf(o, "o_id"));
            x.addProperty("d_id", intOf(l, "d_id"));
            x.addProperty("d_productId", intOf(l, "d_productId"));
            x.addProperty("d_sku_id", intOf(l, "d_sku_id"));
        }
        return x;
    }

    boolean agreeRefund(int id) {
        JsonObject r = find("refunds", "id", id);
        if (r == null || intOf(r, "refundReview") != 1) return false;
        r.addProperty("refundReview", 2);
        r.addProperty("shopTime", now());
        message(intOf(r, "m_id"), 2, id, "退款审核通过", intOf(r, "status") == 2 ? "商家已同意退货，请寄回商品并填写物流单号" : "商家已同意退款");
        return true;
    }

    boolean rejectRefund(int id, String reason) {
        JsonObject r = find("refunds", "id", id);
        if (r == null || (intOf(r, "refundReview") != 1 && intOf(r, "refundReview") != 2)) return false;
        r.addProperty("refundReview", 4);
        r.addProperty("shopTime", now());
        r.addProperty("reject_info", reason == null ? "" : reason);
        JsonObject l = line(find("orders", "o_id", intOf(r, "o_id")), intOf(r, "d_id"));
        l.addProperty("d_refund", 1);
        message(intOf(r, "m_id"), 2, id, "退款被驳回", "驳回原因：" + textOf(r, "reject_info"));
        return true;
    }

    boolean completeRefund(int id) {
        JsonObject r = find("refunds", "id", id);
        if (r == null || intOf(r, "refundReview") != 2) return false;
        r.addProperty("refundReview", 3);
        r.addProperty("endTime", now());
        JsonObject o = find("orders", "o_id", intOf(r, "o_id"));
        line(o, intOf(r, "d_id")).addProperty("d_refund", 3);
        JsonObject m = find("members", "id", intOf(r, "m_id"));
        if ("3".equals(textOf(r, "r_channel"))) addWallet(m, money(textOf(r, "total")), "退款", intOf(o, "o_id"), 3);
        addPoints(m, toInt(textOf(r, "integral")), 2, "退款退还积分", intOf(o, "o_id"), 0);
        boolean all = true;
        for (JsonObject l : lines(o)) all &= intOf(l, "d_refund") == 3;
        if (all) o.addProperty("o_status", 7);
        message(intOf(r, "m_id"), 2, id, "退款成功", "退款￥" + textOf(r, "total") + "已退回");
        return true;
    }

    boolean approveRecharge(int id, String total) {
        JsonObject c = find("recharges", "id", id);
        if (c == null || intOf(c, "status") != 1) return false;
        c.addProperty("status", 2);
        c.addProperty("total", moneyText(money(total)));
        c.addProperty("updateTime", now());
        addWallet(find("members", "id", intOf(c, "m_id")), money(total), "余额充值", 0, 1);
        message(intOf(c, "m_id"), 4, id, "充值成功", "您的充值￥" + textOf(c, "total") + "已到账");
        return true;
    }

    boolean rejectRecharge(int id, String info) {
        JsonObject c = find("recharges", "id", id);
        if (c == null || intOf(c, "status") != 1) return false;
        c.addProperty("status", 3);
        c.addProperty("info", info == null ? "" : info);
        c.addProperty("updateTime", now());
        message(intOf(c, "m_id"), 4, id, "充值失败", "原因：" + textOf(c, "info"));
        return true;
    }

    // ------------------------------------------------------------------ uploads

    Server.Part upload(String key) {
        synchronized (this) {
            return uploads.get(key);
        }
    }

    private String store(Server.Part f) {
        String name = f.filename().toLowerCase(Locale.ROOT);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).replaceAll("[^a-z0-9]", "") : "";
        String type = switch (ext) {
            case "jpg", "jpeg", "jpe" -> "image/jpeg";
            case "png" -> "image/png";
            case "gif" -> "image/gif";
            case "mp4" -> "video/mp4";
            case "mp3" -> "audio/mpeg";
            case "amr" -> "audio/amr";
            default -> f.contentType();
        };
        String key = "f" + (uploads.size() + 1) + (ext.isEmpty() ? "" : "." + ext);
        uploads.put(key, new Server.Part(f.name(), f.filename(), type, f.data()));
        return base + "upload/" + key;
    }

    // ------------------------------------------------------------------ endpoints

    void register() {
        Server s = server;

        // --- login and accounts (no token)
        s.route("index", false, r -> ok("ok"));
        // The auth info has fixed app_id, pid and sign values rather than an RSA2 signature made
        // with a merchant key, so the Alipay SDK cannot complete an authorization with it.
        s.route("index/login/aliAuth", false, r -> ok(new JsonPrimitive(
                "apiname=com.alipay.account.auth&app_id=stub&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&pid=stub&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id="
                        + System.nanoTime() + "&sign=stub")));
        s.route("index/login/userAgreement", false, r -> {
            JsonElement v = db.getAsJsonObject("config").get(r.param("code"));
            return v == null ? fail("参数错误") : ok(v.deepCopy());
        });
        s.route("index/login/sendSms", false, r -> {
            String phone = r.param("phone");
            String type = r.param("type");
            if (!phone.matches("^1[3-9]\\d{9}$")) return fail("请输入正确的手机号");
            JsonObject m = memberByPhone(phone);
            switch (type) {
                case "register":
                    break;
                case "update_phone":
                    if (m != null) return fail("该手机号已注册");
                    break;
                case "forget":
                case "update_pwd":
                case "update_paypwd":
                    if (m == null) return fail("该手机号未注册");
                    break;
                default:
                    return fail("参数错误");
            }
            String code = String.format("%06d", rnd.nextInt(1000000));
            smsCodes.put(phone + "|" + type, code);
            smsExpiry.put(phone + "|" + type, LocalDateTime.now().plusMinutes(10));
            // The code is only printed to standard output and kept in smsCodes. No SMS provider is
            // contacted, so it can be read from the log or through lastSmsCode.
            System.out.println("[SMS] " + phone + " " + type + " " + code);
            return ok("发送成功");
        });
        s.route("index/login/register", false, r -> {
            String phone = r.param("account");
            if (!phone.matches("^1[3-9]\\d{9}$")) return fail("请输入正确的手机号");
            if (memberByPhone(phone) != null) return fail("该手机号已注册");
            if (r.param("password").isEmpty() || !r.param("password").equals(r.param("password1"))) return fail("两次密码不一致");
            if (!checkSms(phone, "register", r.param("code"))) return fail("验证码错误");
            newMember(phone, r.param("password"), r.param("invitation"), "", "");
            return ok("注册成功");
        });
        s.route("index/login/forget", false, r -> {
            JsonObject m = memberByPhone(r.param("account"));
            if (m == null) return fail("该手机号未注册");
            if (r.param("password").isEmpty() || !r.param("password").equals(r.param("password1"))) return fail("两次密码不一致");
            if (!checkSms(r.param("account"), "forget", r.param("code"))) return fail("验证码错误");
            m.addProperty("m_password", r.param("password"));
            revoke(memberId(m));
            return ok("密码修改成功");
        });
        s.route("index/login/login", false, r -> {
            JsonObject m = memberByPhone(r.param("account"));
            if (m == null || r.param("password").isEmpty() || !textOf(m, "m_password").equals(r.param("password"))) return fail("账号或密码错误");
            if (intOf(m, "m_isDisable") == 1) return fail("账号异常，请联系平台客服");
            return env(1, "登录成功", userOut(m, newSession(m)));
        });
        s.route("index/login/logout", true, r -> {
            sessions.remove(currentToken(r));
            return ok("退出成功");
        });
        s.route("index/login/ThirdPartyLanding", false, r -> {
            int type = r.intParam("type");
            // The client's code is used directly as the openid or Alipay token. WeChat and Alipay
            // logins would normally trade such a code for an id through the provider's API, and no
            // such call is made here.
            String id = r.param("code");
            if (id.isEmpty() || (type != 1 && type != 2)) return fail("授权失败");
            String field = type == 1 ? "m_wx_openId" : "m_ali_token";
            for (JsonObject m : list("members")) {
                if (intOf(m, "m_isDelete") == 0 && id.equals(textOf(m, field))) {
                    if (intOf(m, "m_isDisable") == 1) return fail("账号异常，请联系平台客服");
                    return env(1, "登录成功", userOut(m, newSession(m)));
                }
            }
            JsonObject who = new JsonObject();
            who.addProperty("type", type);
            who.addProperty("openid", id);
            who.addProperty("nickname", type == 1 ? "微信用户" : "支付宝用户");
            who.addProperty("headimgurl", base + "img/avatar_third.png");
            return env(-2, "请绑定手机号", who);
        });
        s.route("index/login/ThirdPartyRegister", false, r -> {
            String phone = r.param("account");
            int type = r.intParam("type");
            if (!phone.matches("^1[3-9]\\d{9}$")) return fail("请输入正确的手机号");
            if (r.param("password").isEmpty() || !r.param("password").equals(r.param("password1"))) return fail("两次密码不一致");
            JsonObject who;
            try {
                who = JsonParser.parseString(r.param("param")).getAsJsonObject();
            } catch (Exception e) {
                return fail("授权信息有误");
            }
            if (textOf(who, "openid").isEmpty() || (type != 1 && type != 2)) return fail("授权信息有误");
            if (!checkSms(phone, "register", r.param("capthe"))) return fail("验证码错误");
            JsonObject m = memberByPhone(phone);
            if (m == null) m = newMember(phone, r.param("password"), r.param("invitation"), textOf(who, "nickname"), textOf(who, "headimgurl"));
            m.addProperty("m_password", r.param("password"));
            m.addProperty(type == 1 ? "m_wx_openId" : "m_ali_token", textOf(who, "openid"));
            return ok("绑定成功");
        });

        // --- profile
        s.route("index/member/member", true, r -> ok(userOut(r.user, currentToken(r))));
        s.route("index/member/setPush", true, r -> {
            int v = r.intParam("ispush");
            if (v != 1 && v != 2) return fail("参数错误");
            r.user.addProperty("m_ispush", v);
            return ok("设置成功");
        });
        s.route("index/member/bindingRecommend", true, r -> {
            String code = r.param("invitation");
            String cur = textOf(r.user, "m_fatherId");
            if (!cur.isEmpty() && !cur.equals("0")) return cur.equalsIgnoreCase(code) ? ok("绑定成功") : fail("已绑定推荐人");
            JsonObject inviter = memberByCode(code);
            if (inviter == null) return fail("邀请码不存在");
            if (memberId(inviter) == memberId(r.user)) return fail("不能绑定自己的邀请码");
            r.user.addProperty("m_fatherId", textOf(inviter, "m_invitation_code"));
            return ok("绑定成功");
        });
        s.route("index/member/updateNickname", true, r -> {
            if (r.param("name").trim().isEmpty()) return fail("请输入昵称");
            r.user.addProperty("m_nickname", r.param("name").trim());
            return ok("修改成功");
        });
        s.route("index/member/updatePhone", true, r -> {
            String phone = r.param("phone");
            if (!phone.matches("^1[3-9]\\d{9}$")) return fail("请输入正确的手机号");
            if (memberByPhone(phone) != null) return fail("该手机号已注册");
            if (!checkSms(phone, "update_phone", r.param("code"))) return fail("验证码错误");
            r.user.addProperty("m_account", phone);
            return ok("修改成功");
        });
        s.route("index/member/dealPwd", true, r -> {
            if (!r.param("account").equals(textOf(r.user, "m_account"))) return fail("手机号与当前账号不符");
            if (!r.param("password").matches("\\d{6}")) return fail("支付密码为6位数字");
            if (!r.param("password").equals(r.param("password1"))) return fail("两次密码不一致");
            if (!checkSms(r.param("account"), "update_paypwd", r.param("code"))) return fail("验证码错误");
            r.user.addProperty("pay_password", r.param("password"));
            return ok("支付密码设置成功");
        });
        s.route("index/member/updatePwd", true, r -> {
            if (!r.param("account").equals(textOf(r.user, "m_account"))) return fail("手机号与当前账号不符");
            if (r.param("pwd").isEmpty() || !r.param("pwd").equals(r.param("pwd1"))) return fail("两次密码不一致");
            if (!checkSms(r.param("account"), "update_pwd", r.param("code"))) return fail("验证码错误");
            r.user.addProperty("m_password", r.param("pwd"));
            revoke(memberId(r.user));
            return ok("密码修改成功，请重新登录");
        });
        s.route("index/member/updateHeadImg", true, r -> {
            Server.Part f = r.files.stream().filter(x -> x.name().equals("image")).findFirst().orElse(null);
            if (f == null || f.data().length == 0) return fail("请选择图片");
            String url = store(f);
            r.user.addProperty("m_thumb", url);
            JsonObject d = new JsonObject();
            d.addProperty("url", url);
            return env(1, "上传成功", d);
        });
        s.route("index/index/uploadImages", true, r -> {
            List<String> urls = new ArrayList<>();
            for (Server.Part f : r.files) {
                if ((f.name().equals("image[]") || f.name().equals("voice[]")) && f.data().length > 0) urls.add(store(f));
            }
            return urls.isEmpty() ? fail("请选择文件") : env(1, "上传成功", new JsonPrimitive(String.join(",", urls)));
        });
        s.route("index/member/cancellation", true, r -> {
            r.user.addProperty("m_isDelete", 1);
            revoke(memberId(r.user));
            return ok("注销成功");
        });
        s.route("index/member/feedback", true, r -> {
            if (r.param("info").trim().isEmpty()) return fail("请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("id", nextId("feedback", "id"));
            f.addProperty("m_id", memberId(r.user));
            f.addProperty("info", r.param("info"));
            f.addProperty("img", r.param("img"));
            f.addProperty("createtime", now());
            arr("feedback").add(f);
            return ok("提交成功，感谢您的反馈");
        });

        // --- addresses
        s.route("index/member/myAddress", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : addresses(memberId(r.user))) a.add(addressOut(x));
            return ok(a);
        });
        s.route("index/member/instartAddress", true, r -> {
            if (!r.has("name") || !r.has("phone") || !r.has("name_path") || !r.has("address")) return fail("请填写完整的收货信息");
            JsonObject a;
            if (r.intParam("id") > 0) {
                a = find("addresses", "id", r.intParam("id"));
                if (a == null || intOf(a, "m_id") != memberId(r.user)) return fail("地址不存在");
            } else {
                a = new JsonObject();
                a.addProperty("id", nextId("addresses", "id"));
                a.addProperty("m_id", memberId(r.user));
                a.addProperty("isDefault", addresses(memberId(r.user)).isEmpty() ? 1 : 0);
                arr("addresses").add(a);
            }
            for (String k : new String[]{"name", "phone", "name_path", "address"}) a.addProperty(k, r.param(k));
            if (r.intParam("isDefault") == 1) for (JsonObject x : addresses(memberId(r.user))) x.addProperty("isDefault", x == a ? 1 : 0);
            return ok("保存成功");
        });
        s.route("index/member/deleteAddress", true, r -> {
            JsonObject a = find("addresses", "id", r.intParam("id"));
            if (a == null || intOf(a, "m_id") != memberId(r.user)) return fail("地址不存在");
            arr("addresses").remove(a);
            List<JsonObject> rest = addresses(memberId(r.user));
            if (intOf(a, "isDefault") == 1 && !rest.isEmpty()) rest.get(0).addProperty("isDefault", 1);
            return ok("删除成功");
        });
        s.route("index/member/setDefault", true, r -> {
            JsonObject a = find("addresses", "id", r.intParam("id"));
            if (a == null || intOf(a, "m_id") != memberId(r.user)) return fail("地址不存在");
            for (JsonObject x : addresses(memberId(r.user))) x.addProperty("isDefault", x == a ? 1 : 0);
            return ok("设置成功");
        });

        // --- home, categories, products
        s.route("index/index/homePage", false, r -> {
            JsonObject d = new JsonObject();
            d.add("banner", arr("banners").deepCopy());
            JsonArray notices = new JsonArray();
            for (JsonObject n : list("notices")) {
                JsonObject x = new JsonObject();
                x.addProperty("id", intOf(n, "id"));
                x.addProperty("title", textOf(n, "title"));
                notices.add(x);
            }
            d.add("notice", notices);
            JsonArray cats = new JsonArray();
            for (JsonObject c : list("categories", c -> intOf(c, "pid") == 0)) cats.add(category(c, false));
            d.add("category", cats);
            d.add("recommend_category", arr("zones").deepCopy());
            JsonArray promos = new JsonArray();
            for (JsonObject pr : list("promotions")) promos.add(promotionOut(pr, null));
            d.add("promotion_list", promos);
            List<JsonObject> hot = list("products", p -> intOf(p, "p_isHot") == 1);
            hot.sort(Comparator.comparingInt((JsonObject p) -> intOf(p, "p_sales")).reversed());
            d.add("product_list", listItems(hot));
            return ok(d);
        });
        s.route("index/index/noticeDetail", false, r -> {
            JsonObject n = find("notices", "id", r.intParam("id"));
            return n == null ? fail("公告不存在") : ok(n.deepCopy());
        });
        s.route("index/index/promotionList", false, r -> {
            JsonObject pr = find("promotions", "id", r.intParam("id"));
            if (pr == null) return fail("活动不存在");
            return ok(promotionOut(pr, r).get("product_list"));
        });
        s.route("index/Category/index", false, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : list("categories", c -> intOf(c, "pid") == r.intParam("pid"))) a.add(category(c, true));
            JsonObject d = new JsonObject();
            d.add("category_list", a);
            return ok(d);
        });
        s.route("index/Category/categoryProduct", false, r -> {
            List<Integer> ids = categoryAndBelow(r.intParam("category_id"));
            List<JsonObject> ps = list("products", p -> ids.contains(intOf(p, "p_category_id")));
            sortProducts(ps, r);
            return ok(pageOf(listItems(ps), r.intParam("page")));
        });
        s.route("index/product/productList", false, r -> {
            String kw = r.param("keyword").trim();
            List<Integer> ids = r.intParam("category_id") > 0 ? categoryAndBelow(r.intParam("category_id")) : null;
            List<JsonObject> ps = list("products", p -> (kw.isEmpty() || textOf(p, "p_name").contains(kw) || textOf(p, "p_brand").contains(kw))
                    && (ids == null || ids.contains(intOf(p, "p_category_id"))));
            sortProducts(ps, r);
            if (r.user != null && !kw.isEmpty()) {
                arr("history").remove(findHistory(memberId(r.user), kw));
                JsonObject h = new JsonObject();
                h.addProperty("m_id", memberId(r.user));
                h.addProperty("content", kw);
                h.addProperty("createtime", now());
                arr("history").add(h);
            }
            return ok(pageOf(listItems(ps), r.intParam("page")));
        });
        s.route("index/product/productDetail", false, r -> {
            JsonObject p = product(r.intParam("p_id"));
            return p == null ? fail("商品不存在") : ok(detail(p, r.user));
        });
        s.route("index/product/productComment", false, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject c : desc(list("comments", c -> intOf(c, "p_id") == r.intParam("p_id")))) l.add(commentOut(c));
            return ok(page(l, r.intParam("page")));
        });
        s.route("index/product/recommendProduct", false, r -> {
            JsonObject p = product(r.intParam("p_id"));
            List<JsonObject> ps;
            if (p != null) {
                int top = topCategory(intOf(p, "p_category_id"));
                ps = list("products", x -> intOf(x, "id") != intOf(p, "id") && topCategory(intOf(x, "p_category_id")) == top);
                if (ps.isEmpty()) ps = list("products", x -> intOf(x, "id") != intOf(p, "id") && intOf(x, "p_isHot") == 1);
            } else {
                ps = list("products", x -> intOf(x, "p_isHot") == 1);
            }
            return ok(listItems(ps.subList(0, Math.min(6, ps.size()))));
        });
        s.route("index/product/shareing", true, r -> {
            JsonObject p = product(r.intParam("id"));
            if (p == null) return fail("商品不存在");
            JsonObject d = new JsonObject();
            d.addProperty("link", base + "share?id=" + intOf(p, "id") + "&code=" + textOf(r.user, "m_invitation_code"));
            d.addProperty("title", textOf(p, "p_name") + " 批发价￥" + moneyText(shownPrice(p)));
            d.addProperty("image", textOf(p, "p_img"));
            return ok(d);
        });
        s.route("index/product/collection", true, r -> {
            if (product(r.intParam("p_id")) == null) return fail("商品不存在");
            List<JsonObject> l = list("collections", c -> intOf(c, "m_id") == memberId(r.user) && intOf(c, "p_id") == r.intParam("p_id"));
            if (!l.isEmpty()) {
                arr("collections").remove(l.get(0));
                return ok("已取消收藏");
            }
            JsonObject c = new JsonObject();
            c.addProperty("m_id", memberId(r.user));
            c.addProperty("p_id", r.intParam("p_id"));
            c.addProperty("createtime", now());
            arr("collections").add(c);
            return ok("收藏成功");
        });
        s.route("index/member/myCollection", true, r -> {
            List<JsonObject> ps = new ArrayList<>();
            for (JsonObject c : desc(list("collections", c -> intOf(c, "m_id") == memberId(r.user)))) {
                JsonObject p = product(intOf(c, "p_id"));
                if (p != null) ps.add(p);
            }
            return ok(pageOf(listItems(ps), r.intParam("page")));
        });
        s.route("index/product/comment", true, r -> {
            JsonArray stars = arrayParam(r.params, "info");
            JsonArray pids = arrayParam(r.params, "p_ids");
            JsonArray texts = arrayParam(r.params, "text");
            JsonArray imgs = arrayParam(r.params, "imgs");
            JsonArray sns = arrayParam(r.params, "sn");
            JsonArray skus = arrayParam(r.params, "sku");
            if (pids.size() == 0 || sns.size() == 0) return fail("参数错误");
            String sn = textOf(sns.get(0));
            JsonObject o = null;
            for (JsonObject x : list("orders", x -> intOf(x, "o_mid") == memberId(r.user) && intOf(x, "o_isDelete") == 0)) {
                if (textOf(x, "o_sn").equals(sn)) o = x;
            }
            if (o == null) return fail("订单不存在");
            if (intOf(o, "o_status") != 4) return fail("该订单不能评价");
            for (int i = 0; i < pids.size(); i++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", nextId("comments", "id"));
                c.addProperty("p_id", toInt(textOf(pids.get(i))));
                c.addProperty("m_id", memberId(r.user));
                c.addProperty("o_id", intOf(o, "o_id"));
                c.addProperty("star", i < stars.size() ? Math.max(1, Math.min(5, toInt(textOf(stars.get(i))))) : 5);
                c.addProperty("comment", i < texts.size() ? textOf(texts.get(i)) : "");
                JsonArray im = new JsonArray();
                if (i < imgs.size()) for (String u : textOf(imgs.get(i)).split(",")) if (!u.trim().isEmpty()) im.add(u.trim());
                c.add("img", im);
                c.addProperty("sku", i < skus.size() ? textOf(skus.get(i)) : "");
                c.addProperty("createtime", now());
                arr("comments").add(c);
            }
            finish(o);
            return ok("评价成功");
        });

        // --- cart
        s.route("index/cart/cartList", true, r -> {
            JsonArray a = new JsonArray();
            BigDecimal tot = BigDecimal.ZERO;
            boolean all = true;
            List<JsonObject> cs = list("carts", c -> intOf(c, "c_mid") == memberId(r.user) && intOf(c, "c_isDelete") == 0);
            for (JsonObject c : cs) {
                JsonObject x = cartOut(c);
                a.add(x);
                if (intOf(c, "c_issel") == 2) tot = tot.add(money(textOf(x, "c_price")).multiply(BigDecimal.valueOf(intOf(c, "c_num"))));
                else all = false;
            }
            JsonObject d = new JsonObject();
            d.addProperty("sel", all && !cs.isEmpty() ? 2 : 1);
            d.addProperty("tot", moneyText(tot));
            d.add("list", a);
            return ok(d);
        });
        s.route("index/cart/addCart", true, r -> {
            JsonObject p = product(r.intParam("product_id"));
            JsonObject sk = sku(p, r.intParam("sku_id"));
            if (sk == null) return fail("商品规格不存在");
            if (r.intParam("num") < 1) return fail("数量有误");
            JsonObject c = null;
            for (JsonObject x : list("carts", x -> intOf(x, "c_mid") == memberId(r.user) && intOf(x, "c_isDelete") == 0)) {
                if (intOf(x, "c_pid") == intOf(p, "id") && intOf(x, "c_sku_id") == intOf(sk, "sku_id")) c = x;
            }
            int num = r.intParam("num") + (c == null ? 0 : intOf(c, "c_num"));
            if (num > intOf(sk, "stock")) return fail("库存不足");
            if (c == null) {
                c = new JsonObject();
                c.addProperty("c_id", nextId("carts", "c_id"));
                c.addProperty("c_mid", memberId(r.user));
                c.addProperty("c_pid", intOf(p, "id"));
                c.addProperty("c_sku_id", intOf(sk, "sku_id"));
                c.addProperty("c_issel", 2);
                c.addProperty("c_isDelete", 0);
                c.addProperty("c_createTime", now());
                arr("carts").add(c);
            }
            c.addProperty("c_num", num);
            return ok("加入购物车成功");
        });
        s.route("index/cart/cartSelection", true, r -> {
            JsonObject c = cartLine(memberId(r.user), r.intParam("c_id"));
            int v = r.intParam("c_issel");
            if (c == null) return fail("商品不存在");
            if (v != 1 && v != 2) return fail("参数错误");
            c.addProperty("c_issel", v);
            return ok("操作成功");
        });
        s.route("index/cart/cartSelectionAll", true, r -> {
            int v = r.intParam("sel");
            if (v != 1 && v != 2) return fail("参数错误");
            for (JsonObject c : list("carts", c -> intOf(c, "c_mid") == memberId(r.user) && intOf(c, "c_isDelete") == 0)) c.addProperty("c_issel", v);
            return ok("操作成功");
        });
        s.route("index/cart/delCart", true, r -> {
            int n = 0;
            for (String id : r.param("ids").split(",")) {
                JsonObject c = cartLine(memberId(r.user), toInt(id));
                if (c != null) {
                    arr("carts").remove(c);
                    n++;
                }
            }
            return n == 0 ? fail("请选择商品") : ok("删除成功");
        });
        s.route("index/cart/setCartNum", true, r -> {
            JsonObject c = cartLine(memberId(r.user), r.intParam("c_id"));
            if (c == null) return fail("商品不存在");
            int num = r.intParam("num");
            if (num < 1) return fail("数量有误");
            if (num > intOf(sku(product(intOf(c, "c_pid")), intOf(c, "c_sku_id")), "stock")) return fail("库存不足");
            c.addProperty("c_num", num);
            return ok("操作成功");
        });

        // --- checkout and orders
        s.route("index/order/orderDetail", true, r -> {
            List<Item> items = items(r, false);
            return items == null ? fail("商品不存在") : ok(preview(r.user, items));
        });
        s.route("index/order/cartDetail", true, r -> {
            List<Item> items = items(r, true);
            return items == null ? fail("商品不存在") : ok(preview(r.user, items));
        });
        s.route("index/order/submitOrder", true, this::submit);
        s.route("index/order/storageRoom", true, r -> ok(cfg().get("storage_room").deepCopy()));
        s.route("index/order/order_count", true, r -> {
            JsonObject d = new JsonObject();
            List<JsonObject> os = list("orders", o -> intOf(o, "o_mid") == memberId(r.user) && intOf(o, "o_isDelete") == 0);
            for (int st = 1; st <= 4; st++) {
                int status = st;
                d.addProperty("status" + st, (int) os.stream().filter(o -> intOf(o, "o_status") == status).count());
            }
            d.addProperty("status5", list("refunds", x -> intOf(x, "m_id") == memberId(r.user) && intOf(x, "deleted") == 0
                    && (intOf(x, "refundReview") == 1 || intOf(x, "refundReview") == 2)).size());
            return ok(d);
        });
        s.route("index/order/message_count", false, r -> env(1, "", new JsonPrimitive(unread(r.user))));
        s.route("index/member/myOrderList", true, r -> {
            int st = r.intParam("status");
            return ok(ordersOut(list("orders", o -> intOf(o, "o_mid") == memberId(r.user) && intOf(o, "o_isDelete") == 0
                    && (st == 0 || intOf(o, "o_status") == st)), r.intParam("page")));
        });
        s.route("index/member/customerOrder", true, r -> {
            JsonObject m = find("members", "id", r.intParam("id"));
            if (intOf(r.user, "m_level") != 2) return fail("无权查看");
            if (m == null || !textOf(m, "m_fatherId").equalsIgnoreCase(textOf(r.user, "m_invitation_code"))) return fail("该会员不是您的推荐客户");
            return ok(ordersOut(list("orders", o -> intOf(o, "o_mid") == memberId(m) && intOf(o, "o_isDelete") == 0), r.intParam("page")));
        });
        s.route("index/member/orderDetails", true, r -> {
            JsonObject o = order(memberId(r.user), r.intParam("o_id"));
            return o == null ? fail("订单不存在") : ok(orderOut(o));
        });
        s.route("index/member/cancelOrder", true, r -> {
            JsonObject o = order(memberId(r.user), r.intParam("id"));
            if (o == null) return fail("订单不存在");
            if (intOf(o, "o_status") != 1) return fail("该订单不能取消");
            o.addProperty("o_status", 6);
            restock(o, 1);
            addPoints(r.user, toInt(textOf(o, "o_jifen")), 2, "取消订单退还积分", intOf(o, "o_id"), 0);
            return ok("取消成功");
        });
        s.route("index/member/confirmOrder", true, r -> {
            JsonObject o = order(memberId(r.user), r.intParam("id"));
            if (o == null) return fail("订单不存在");
            if (intOf(o, "o_status") != 3) return fail("该订单不能确认收货");
            o.addProperty("o_status", 4);
            o.addProperty("o_endtime", now());
            return ok("确认收货成功");
        });
        s.route("index/member/delOrder", true, r -> {
            JsonObject o = order(memberId(r.user), r.intParam("id"));
            if (o == null) return fail("订单不存在");
            int st = intOf(o, "o_status");
            if (st != 5 && st != 6 && st != 7) return fail("该订单不能删除");
            o.addProperty("o_isDelete", 1);
            return ok("删除成功");
        });
        s.route("index/member/viewLogistics", true, r -> {
            JsonObject o = order(memberId(r.user), r.intParam("o_id"));
            if (o == null) return fail("订单不存在");
            JsonObject d = new JsonObject();
            d.add("order", orderOut(o));
            int mode = intOf(o, "o_distribution_mode");
            if (mode == 2) {
                d.add("logistics", cfg().get("storage_room").deepCopy());
            } else if (o.has("logistics")) {
                d.add("logistics", o.get("logistics").deepCopy());
            } else if (mode == 3) {
                JsonObject lg = new JsonObject();
                lg.addProperty("ename", "");
                lg.addProperty("nu", "");
                lg.add("data", new JsonArray());
                d.add("logistics", lg);
            } else {
                d.addProperty("logistics", "<p>订单尚未发货</p>");
            }
            return ok(d);
        });
        s.route("index/member/payOrder", true, r -> {
            JsonObject o = order(memberId(r.user), r.intParam("id"));
            if (o == null) return fail("订单不存在");
            if (intOf(o, "o_status") != 1) return fail("该订单不是待付款状态");
            String type = r.param("pay_type");
            JsonObject d = new JsonObject();
            d.addProperty("o_id", intOf(o, "o_id"));
            switch (type) {
                case "money": {
                    String pwd = textOf(r.user, "pay_password");
                    if (pwd.isEmpty()) return fail("请先设置支付密码");
                    if (!pwd.equals(r.param("payment_password"))) return fail("支付密码错误");
                    BigDecimal amount = money(textOf(o, "o_actual_payment"));
                    if (money(textOf(r.user, "m_total")).compareTo(amount) < 0) return fail("余额不足");
                    addWallet(r.user, amount.negate(), "订单支付", intOf(o, "o_id"), 2);
                    o.addProperty("o_status", 2);
                    o.addProperty("o_paytime", now());
                    o.addProperty("o_payType", "money");
                    for (JsonObject l : lines(o)) {
                        JsonObject p = product(intOf(l, "d_productId"));
                        if (p != null) p.addProperty("p_sales", intOf(p, "p_sales") + intOf(l, "d_num"));
                    }
                    d.addProperty("o_status", 2);
                    return env(1, "支付成功", d);
                }
                case "ali":
                    // The order stays unpaid: only the payment provider's notification could mark it paid.
                    d.addProperty("payData", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + textOf(o, "o_sn")
                            + "&total_amount=" + textOf(o, "o_actual_payment") + "&timestamp=" + now().replace(' ', '+') + "&sign=stub");
                    return ok(d);
                // Like the ali branch, this returns fixed WeChat Pay parameters (appid, partnerid,
                // sign) with no real prepay order behind them, so the WeChat SDK cannot complete
                // the payment. The order's status is not changed here.
                case "app": {
                    JsonObject pay = new JsonObject();
                    pay.addProperty("appid", "wxstub");
                    pay.addProperty("partnerid", "stub");
                    pay.addProperty("prepayid", "wx" + textOf(o, "o_sn"));
                    pay.addProperty("package", "Sign=WXPay");
                    pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                    pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    pay.addProperty("sign", "stub");
                    d.add("payData", pay);
                    return ok(d);
                }
                default:
                    return fail("支付方式有误");
            }
        });

        // --- refunds
        s.route("index/member/refundProduct", true, r -> {
            JsonObject o = order(memberId(r.user), r.intParam("o_id"));
            JsonObject l = o == null ? null : line(o, r.intParam("d_id"));
            if (l == null) return fail("订单商品不存在");
            JsonObject d = l.deepCopy();
            d.addProperty("order_no", textOf(o, "o_sn"));
            d.addProperty("status", intOf(o, "o_status"));
            d.addProperty("r_total", refundable(o, l).floatValue());
            d.addProperty("r_integral", String.valueOf(refundPoints(o, l)));
            d.addProperty("r_channel", channel(o));
            return ok(d);
        });
        s.route("index/member/refund", true, r -> {
            JsonObject o = order(memberId(r.user), r.intParam("o_id"));
            JsonObject l = o == null ? null : line(o, r.intParam("d_id"));
            if (l == null) return fail("订单商品不存在");
            int st = intOf(o, "o_status");
            if (st != 2 && st != 4 && st != 5) return fail("该订单不能申请退款");
            if (intOf(l, "d_refund") != 1) return fail("该商品已申请退款");
            if (r.param("info").trim().isEmpty()) return fail("请填写退款原因");
            int status = r.intParam("status") == 2 ? 2 : 1;
            JsonObject x = new JsonObject();
            int id = nextId("refunds", "id");
            x.addProperty("id", id);
            x.addProperty("o_id", intOf(o, "o_id"));
            x.addProperty("d_id", intOf(l, "d_id"));
            x.addProperty("status", status);
            x.addProperty("refundReview", 1);
            x.addProperty("info", r.param("info"));
            x.addProperty("img", r.param("img"));
            x.addProperty("phone", r.param("phone"));
            normalizeRefund(x);
            arr("refunds").add(x);
            l.addProperty("d_refund", 2);
            l.addProperty("r_id", id);
            return ok("提交成功，等待审核");
        });
        s.route("index/member/refundList", true, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject x : desc(list("refunds", x -> intOf(x, "m_id") == memberId(r.user) && intOf(x, "deleted") == 0))) l.add(refundOut(x, false));
            return ok(page(l, r.intParam("page")));
        });
        s.route("index/member/refundDetail", true, r -> {
            JsonObject x = refund(memberId(r.user), r.intParam("id"));
            return x == null ? fail("退款记录不存在") : ok(refundOut(x, true));
        });
        s.route("index/member/delRefund", true, r -> {
            JsonObject x = refund(memberId(r.user), r.intParam("id"));
            if (x == null) return fail("退款记录不存在");
            if (intOf(x, "refundReview") != 3 && intOf(x, "refundReview") != 4) return fail("当前状态不能删除");
            x.addProperty("deleted", 1);
            return ok("删除成功");
        });
        s.route("index/order/cancel_refund", true, r -> {
            JsonObject x = refund(memberId(r.user), r.intParam("t_id"));
            if (x == null) return fail("退款记录不存在");
            if (intOf(x, "refundReview") != 1) return fail("当前状态不能取消");
            JsonObject l = line(find("orders", "o_id", intOf(x, "o_id")), intOf(x, "d_id"));
            l.addProperty("d_refund", 1);
            l.addProperty("r_id", 0);
            arr("refunds").remove(x);
            return ok("已取消退款");
        });
        s.route("index/member/refundSn", true, r -> {
            JsonObject x = refund(memberId(r.user), r.intParam("id"));
            if (x == null) return fail("退款记录不存在");
            if (intOf(x, "refundReview") != 2 || intOf(x, "status") != 2) return fail("当前状态不能提交物流信息");
            if (arrayParam(r.params, "param").size() == 0) return fail("请填写物流信息");
            x.addProperty("express", r.param("param"));
            x.addProperty("rephone", r.param("phone"));
            return ok("提交成功");
        });
        s.route("index/member/expressCode", true, r -> ok(arr("couriers").deepCopy()));

        // --- wallet, points, recharge
        s.route("index/member/myWallet", true, r -> {
            int plus = r.intParam("type") == 1 ? 1 : 0;
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject b : newest(list("wallet", b -> intOf(b, "b_mid") == memberId(r.user) && intOf(b, "b_isplus") == plus), "b_createTime")) l.add(b.deepCopy());
            return ok(page(l, r.intParam("page")));
        });
        s.route("index/member/walletInfo", true, r -> {
            for (JsonObject b : list("wallet", b -> intOf(b, "b_mid") == memberId(r.user))) {
                if (textOf(b, "b_id").equals(r.param("id"))) return ok(b.deepCopy());
            }
            return fail("记录不存在");
        });
        s.route("index/member/integralList", true, r -> {
            int plus = r.intParam("type") == 1 ? 1 : 0;
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject b : newest(list("points", b -> intOf(b, "b_mid") == memberId(r.user) && intOf(b, "b_isplus") == plus), "b_createTime")) {
                JsonObject x = b.deepCopy();
                JsonObject who = find("members", "id", toInt(textOf(b, "b_nid")));
                x.addProperty("m_nickname", who == null ? "" : textOf(who, "m_nickname"));
                x.addProperty("m_thumb", who == null ? "" : textOf(who, "m_thumb"));
                l.add(x);
            }
            return ok(page(l, r.intParam("page")));
        });
        s.route("index/member/rechargeInfo", true, r -> ok(cfg().get("bank").deepCopy()));
        s.route("index/member/recharge", true, r -> {
            if (r.param("code").trim().isEmpty()) return fail("请上传付款凭证");
            JsonObject c = new JsonObject();
            c.addProperty("id", nextId("recharges", "id"));
            c.addProperty("m_id", memberId(r.user));
            c.addProperty("status", 1);
            c.addProperty("createTime", now());
            c.addProperty("updateTime", "");
            c.addProperty("total", "0.00");
            c.addProperty("info", "");
            c.addProperty("code", r.param("code"));
            arr("recharges").add(c);
            return ok("提交成功，等待审核");
        });
        s.route("index/member/rechargeList", true, r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject c : newest(list("recharges", c -> intOf(c, "m_id") == memberId(r.user)), "createTime")) l.add(c.deepCopy());
            return ok(page(l, r.intParam("page")));
        });
        s.route("index/member/rechargeDetail", true, r -> {
            JsonObject c = find("recharges", "id", r.intParam("id"));
            return c == null || intOf(c, "m_id") != memberId(r.user) ? fail("记录不存在") : ok(c.deepCopy());
        });
        s.route("index/member/myRecommend", true, r -> {
            String code = textOf(r.user, "m_invitation_code");
            List<JsonObject> refs = list("members", m -> intOf(m, "m_isDelete") == 0 && !code.isEmpty() && textOf(m, "m_fatherId").equalsIgnoreCase(code));
            String from = r.param("start_time");
            String to = r.param("end_time");
            int isbuy = r.intParam("isbuy");
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject m : desc(new ArrayList<>(refs))) {
                String day = textOf(m, "m_createTime").length() >= 10 ? textOf(m, "m_createTime").substring(0, 10) : "";
                if (!from.isEmpty() && day.compareTo(from) < 0) continue;
                if (!to.isEmpty() && day.compareTo(to) > 0) continue;
                if ((isbuy == 2) != hasBought(memberId(m))) continue;
                JsonObject u = new JsonObject();
                for (String k : new String[]{"id", "m_nickname", "m_account", "m_thumb", "m_createTime"}) u.add(k, m.get(k).deepCopy());
                u.addProperty("m_isbuy", hasBought(memberId(m)) ? 2 : 1);
                l.add(u);
            }
            int earned = 0;
            for (JsonObject b : list("points", b -> intOf(b, "b_mid") == memberId(r.user) && intOf(b, "b_type") == 1 && intOf(b, "b_isplus") == 1)) {
                earned += toInt(textOf(b, "b_total"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("recommend", refs.size());
            d.addProperty("integral_num", earned);
            d.add("list", page(l, r.intParam("page")));
            return ok(d);
        });

        // --- search history
        s.route("index/member/historySearch", true, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : desc(list("history", h -> intOf(h, "m_id") == memberId(r.user)))) {
                JsonObject x = new JsonObject();
                x.addProperty("content", textOf(h, "content"));
                a.add(x);
            }
            return ok(a);
        });
        s.route("index/member/emptyHistorySearch", true, r -> {
            for (JsonObject h : list("history", h -> intOf(h, "m_id") == memberId(r.user))) arr("history").remove(h);
            return ok("清空成功");
        });

        // --- messages
        s.route("index/Message/numberOfRefreshes", true, r -> {
            for (JsonObject n : list("messages", n -> intOf(n, "m_id") == memberId(r.user))) n.addProperty("read", 1);
            return ok("操作成功");
        });
        s.route("index/Message/countNum", false, r -> env(1, "", new JsonPrimitive(unread(r.user))));
        s.route("index/Message/index", true, r -> messages(r, t -> true));
        s.route("index/Message/index1", true, r -> messages(r, t -> t != 1));
        s.route("index/Message/index2", true, r -> messages(r, t -> t == 1));

        // --- customer-service chat (stand-in chat service): signed in by the member's chat account;
        // each answers the whole conversation, oldest first
        s.route("chat/messages", false, r -> conversation(r, c -> { }));
        s.route("chat/send", false, r -> r.param("text").isBlank() ? fail("消息不能为空")
                : conversation(r, c -> c.add(chatMessage(true, r.param("text")))));
        s.route("chat/read", false, r -> conversation(r, c -> {
            for (int i = 0; i < Math.min(r.intParam("seen"), c.size()); i++) c.get(i).getAsJsonObject().addProperty("read", true);
        }));
    }

    private JsonObject conversation(Server.Req r, java.util.function.Consumer<JsonArray> step) {
        String account = r.param("account");
        JsonObject m = memberByChat(account);
        if (m == null || !textOf(m, "easemob_password").equals(r.param("password"))) return fail("聊天账号或密码错误");
        JsonArray c = chats.computeIfAbsent(account, k -> new JsonArray());
        step.accept(c);
        return ok(c.deepCopy());
    }

    private JsonObject memberByChat(String account) {
        for (JsonObject m : list("members")) {
            if (intOf(m, "m_isDelete") == 0 && !account.isEmpty() && textOf(m, "easemob_username").equals(account)) return m;
        }
        return null;
    }

    private static JsonObject chatMessage(boolean mine, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("mine", mine);
        o.addProperty("text", text);
        o.addProperty("read", mine);
        return o;
    }

    List<String> chatTexts(String account) {
        List<String> texts = new ArrayList<>();
        for (JsonElement m : chats.getOrDefault(account, new JsonArray())) texts.add(textOf(m.getAsJsonObject(), "text"));
        return texts;
    }

    /** An agent's reply to the chat account, unread until its conversation is shown. */
    boolean replyChat(String account, String text) {
        if (memberByChat(account) == null) return false;
        chats.computeIfAbsent(account, k -> new JsonArray()).add(chatMessage(false, text));
        return true;
    }

    private JsonObject findHistory(int memberId, String kw) {
        for (JsonObject h : list("history")) if (intOf(h, "m_id") == memberId && textOf(h, "content").equals(kw)) return h;
        return null;
    }

    private int topCategory(int id) {
        JsonObject c = find("categories", "id", id);
        while (c != null && intOf(c, "pid") != 0) c = find("categories", "id", intOf(c, "pid"));
        return c == null ? 0 : intOf(c, "id");
    }

    private static JsonArray pageOf(JsonArray all, int page) {
        List<JsonElement> l = new ArrayList<>();
        all.forEach(l::add);
        return page(l, page);
    }

    private JsonObject promotionOut(JsonObject pr, Server.Req sort) {
        List<JsonObject> ps = new ArrayList<>();
        for (JsonElement e : pr.getAsJsonArray("p_ids")) {
            JsonObject p = product(e.getAsInt());
            if (p != null) ps.add(p);
        }
        if (sort != null) sortProducts(ps, sort);
        JsonObject x = new JsonObject();
        x.addProperty("id", intOf(pr, "id"));
        x.addProperty("name", textOf(pr, "name"));
        x.add("product_list", listItems(ps));
        return x;
    }

    private int unread(JsonObject user) {
        return user == null ? 0 : list("messages", n -> intOf(n, "m_id") == memberId(user) && intOf(n, "read") == 0).size();
    }

    private JsonObject messages(Server.Req r, java.util.function.IntPredicate type) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject n : newest(list("messages", n -> intOf(n, "m_id") == memberId(r.user) && type.test(intOf(n, "type"))), "createtime")) {
            JsonObject x = n.deepCopy();
            x.remove("m_id");
            l.add(x);
        }
        return ok(page(l, r.intParam("page")));
    }

    /** Review done: 4 → 5, with completion points for the buyer and referral points for the inviter. */
    private void finish(JsonObject o) {
        o.addProperty("o_status", 5);
        JsonObject m = find("members", "id", intOf(o, "o_mid"));
        int paid = money(textOf(o, "o_actual_payment")).intValue();
        addPoints(m, paid, 2, "订单完成赠送积分", intOf(o, "o_id"), 0);
        JsonObject inviter = memberByCode(textOf(m, "m_fatherId"));
        if (inviter != null) addPoints(inviter, paid / 10, 1, "推荐会员消费奖励", intOf(o, "o_id"), memberId(m));
    }
}
