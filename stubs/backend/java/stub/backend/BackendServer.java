/*
 * Stands in for the app's REST backend (every API_Interface endpoint, under /api/) and for the push
 * sender's fcm/send. It is NOT the real server: a small in-memory HTTP server on 127.0.0.1 for local
 * runs and tests, seeded from seed.json on the class path. Each app endpoint answers HTTP 200 with the envelope
 * {status, status_code, message, items[, pagination]}, computed from the state and the request.
 * Calls of its own, which the app never makes, live under /backoffice/ (see backoffice, moveOrder).
 */
package stub.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    /** The image behind every seeded image URL ({host}/img/...). */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNYceMDAAScAnHy1IRKAAAAAElFTkSuQmCC");
    private static final String[] ID_PATHS = {"category/get/", "user/logout/", "order/single/", "order/cancel/", "order/rate/"};
    /** Endpoints that need a logged-in user; the others also answer guests and fresh installs. */
    private static final Pattern PRIVATE = Pattern.compile(".*(cart/(?!count)|replacment|order/|favorite/|_address|notification/|get-user|update-profile).*");

    private HttpServer http;
    private ExecutorService pool;
    private String host;
    private JsonObject seed;
    private ZoneId zone;
    private final Map<String, JsonObject> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(), places = new LinkedHashMap<>(),
            suppliers = new LinkedHashMap<>(), drivers = new LinkedHashMap<>(), coupons = new HashMap<>(), users = new HashMap<>();
    private final Map<String, String> phones = new HashMap<>(), tokens = new HashMap<>();
    private final Set<String> inactivePlaces = new HashSet<>();
    private final Map<String, List<JsonObject>> carts = new HashMap<>(), favs = new HashMap<>(), addresses = new HashMap<>(), notes = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>(), pushes = new ArrayList<>(), uncovered = new ArrayList<>(), complaints = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final long started = Instant.now().getEpochSecond();
    private long seq;
    private int orderNo = 1000;

    /** A product and quantity, as priced in a cart, a refill list or an order. */
    private record Item(JsonObject p, int qty, String cartId, String supplier) {}

    /** One request: the headers MyHeaders sends, the query, the JSON body (empty when none). */
    private static final class Req {
        String key, id = "", lang = "en", token = "", place = "", supplier = "", type = "";
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];

        String s(String k) { return str(body, k); }
        Double d(String k) { try { return Double.valueOf(s(k)); } catch (NumberFormatException e) { return null; } }
        int i(String k, int def) { Double v = d(k); return v == null ? def : v.intValue(); }
        boolean b(String k) { return "true".equalsIgnoreCase(s(k)); }
        int q(String k, int def) { try { return Integer.parseInt(query.get(k)); } catch (RuntimeException e) { return def; } }
    }

    // --- life cycle and the API for tests

    /** Starts a server on 127.0.0.1 (port 0 = any free port), running. */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.host = "http://127.0.0.1:" + s.port();
        s.load();
        s.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return host + "/api/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Bodies received at fcm/send, oldest first, with received_at and authorization added. */
    public synchronized List<JsonObject> pushes() { return copy(pushes); }

    /** The pending verify code of a phone ("966..." or the local digits), null when none. */
    public synchronized String verifyCode(String phone) {
        JsonObject u = userByPhone(phone);
        return u == null || !u.has("verify_code") ? null : str(u, "verify_code");
    }

    public synchronized List<JsonObject> uncoveredPoints() { return copy(uncovered); }

    public synchronized List<JsonObject> complaints() { return copy(complaints); }

    /** Orders as stored (StatusId, driver_id, lines, totals...), oldest first. */
    public synchronized List<JsonObject> orders() { return copy(orders); }

    /** The notifications of a phone's user as stored, oldest first. */
    public synchronized List<JsonObject> notifications(String phone) {
        JsonObject u = userByPhone(phone);
        return u == null ? List.of() : copy(list(notes, str(u, "_id")));
    }

    /** An inactive place covers no point, so check/place can fail (the not-supported-area path). */
    public synchronized void setPlaceActive(String placeId, boolean active) { if (active) inactivePlaces.remove(placeId); else inactivePlaces.add(placeId); }

    /**
     * The back office, also POST /backoffice/order/status {order_id, StatusId, driver_id?}: moves an order
     * to statusId (1 new, 2 accepted, 3 on the way, 4 delivered, 5 canceled); for 2-4 it assigns driverId or,
     * when none is given or assigned yet, the seeded driver of the order's supplier; then it records the
     * user's notification. Returns the envelope (English) with the order row and its driver.
     */
    public synchronized JsonObject moveOrder(String orderId, int statusId, String driverId) {
        Req r = new Req();
        JsonObject o = find(orders, orderId);
        boolean given = driverId != null && !driverId.isEmpty();
        if (o == null || given && !drivers.containsKey(driverId)) return fail(r, "not_found");
        if (statusId < 1 || statusId > 5) return fail(r, "bad_status");
        if (statusId >= 2 && statusId <= 4 && (given || !o.has("driver_id"))) o.addProperty("driver_id", given ? driverId
                : str(drivers.values().stream().filter(d -> str(d, "supplier_id").equals(str(o, "supplier_id"))).findFirst()
                .orElse(drivers.values().iterator().next()), "_id"));
        o.addProperty("StatusId", statusId);
        notify(o, "n_" + statusId);
        JsonObject row = summary(r, o);
        if (o.has("driver_id")) row.add("employee_id", drivers.get(str(o, "driver_id")));
        return ok(r, row.deepCopy());
    }

    /** Port from args[0], else the system property backend.port, else 8080; prints the base URL. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"))).baseUrl());
        Thread.currentThread().join();
    }

    private void load() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path beside stub.backend.BackendServer");
            seed = parse(new String(in.readAllBytes(), UTF_8).replace("{host}", host)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        zone = ZoneId.of(seed.get("timezone").getAsString());
        Map.of("products", products, "categories", categories, "places", places, "suppliers", suppliers, "drivers", drivers)
                .forEach((k, m) -> seed.getAsJsonArray(k).forEach(e -> m.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject())));
        seed.getAsJsonArray("coupons").forEach(c -> coupons.put(str(c.getAsJsonObject(), "code"), c.getAsJsonObject()));
        for (JsonObject p : products.values()) {   // every price key is sent; a non-refill product's replacement price is its new price
            if (!p.has("price_for_replacment")) p.add("price_for_replacment", p.get("price_for_new"));
            if (!p.has("discountPriceReplacment")) p.add("discountPriceReplacment", p.get("discountPrice"));
            for (String k : new String[]{"isNewProduct", "isReplacement", "isDeleted"}) if (!p.has(k)) p.addProperty(k, k.equals("isNewProduct"));
        }
    }

    // --- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), UTF_8);
            byte[] raw = ex.getRequestBody().readAllBytes(), out;
            if (path.startsWith("/img/") || path.startsWith("/uploads/")) {
                synchronized (this) { out = path.startsWith("/img/") ? PNG : files.get(path.substring(9)); }
                send(ex, out == null ? 404 : 200, out == null ? new byte[0] : out, path.startsWith("/img/") ? "image/png" : "image/jpeg");
                return;
            }
            Req r = request(ex, path, raw);
            JsonObject o;
            synchronized (this) {
                if (path.equals("/fcm/send") || path.equals("/api/fcm/send")) o = push(ex, raw);
                else if (path.startsWith("/backoffice/")) o = backoffice(r, path.substring(12));
                else o = path.startsWith("/api/mobile/") ? api(r, tokens.get(r.token)) : null;
            }
            if (o == null) o = reply(false, 404, "no such endpoint: " + r.key, null);
            send(ex, o.get("status_code").getAsInt() == 404 ? 404 : 200, o.toString().getBytes(UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, reply(false, 200, "server error: " + e, null).toString().getBytes(UTF_8), "application/json; charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static String header(HttpExchange ex, String name) { return Objects.toString(ex.getRequestHeaders().getFirst(name), ""); }

    private static Req request(HttpExchange ex, String path, byte[] raw) {
        Req r = new Req();
        r.lang = header(ex, "Accept-Language").toLowerCase().startsWith("ar") ? "ar" : "en";
        r.token = header(ex, "token");
        r.place = header(ex, "place");
        r.supplier = header(ex, "supplier");
        r.type = header(ex, "Content-Type");
        r.raw = raw;
        String q = ex.getRequestURI().getRawQuery(), p = path.startsWith("/api/mobile/") ? path.substring(12) : path;
        if (q != null) for (String kv : q.split("&")) {
            String[] x = kv.split("=", 2);
            r.query.put(URLDecoder.decode(x[0], UTF_8), x.length > 1 ? URLDecoder.decode(x[1], UTF_8) : "");
        }
        try {
            if (raw.length > 0 && !r.type.startsWith("multipart/")) r.body = parse(new String(raw, UTF_8)).getAsJsonObject();
        } catch (RuntimeException ignored) { /* not a JSON object: an empty body */ }
        for (String pre : ID_PATHS) if (p.startsWith(pre)) { r.id = p.substring(pre.length()); p = pre + "{id}"; break; }
        r.key = ex.getRequestMethod() + " " + p;   // e.g. "POST cart/add", "GET order/single/{id}"
        return r;
    }

    // --- the app's endpoints (paths under /api/mobile/)

    private JsonObject api(Req r, String uid) {
        if (uid == null && PRIVATE.matcher(r.key).matches()) return fail(r, "login_required");
        switch (r.key) {
            case "GET constant/static": return ok(r, loc(seed.get("pages"), r.lang));
            case "GET constant/welcome": return ok(r, loc(seed.get("welcome"), r.lang));
            case "GET constant/get": return ok(r, loc(seed.get("constants"), r.lang));
            case "GET constant/contact_options": return ok(r, loc(seed.get("contact_options"), r.lang));
            case "GET constant/days": {
                LocalDate d = LocalDate.now(zone).plusDays(slots(LocalDate.now(zone), "").isEmpty() ? 1 : 0);
                JsonArray a = new JsonArray();
                for (int k = 0; k < 7; k++) a.add(d.plusDays(k).toString());
                return ok(r, a);
            }
            case "POST constant/times": {
                LocalDate d = date(r.s("date"));
                return d == null ? fail(r, "bad_date") : ok(r, array(slots(d, suppliers.containsKey(r.s("supplier_id")) ? r.s("supplier_id") : headerSupplier(r))));
            }
            case "POST constant/add-complain":
                if (r.s("details").isBlank()) return fail(r, "missing");
                complaints.add(obj("_id", newId(), "details", r.s("details"), "full_name", r.s("full_name"), "email", r.s("email"),
                        "phone_number", r.s("phone_number"), "user_id", uid, "createAt", now()));
                return ok(r, "complaint_saved", null);
            case "GET guest/token": return obj(ok(r, null), "guest_token", "guest-" + newId());   // any token reads the public data
            case "POST user/create_login": return login(r);
            case "POST user/verify": {
                JsonObject u = users.containsKey(r.s("id")) ? users.get(r.s("id")) : userByPhone(r.s("phone_number"));
                if (u == null) return fail(r, "not_found");
                if (!u.has("verify_code") || !str(u, "verify_code").equals(r.s("verify_code"))) return fail(r, "bad_code");
                u.remove("verify_code");
                u.addProperty("isVerify", true);
                return ok(r, user(r, issueToken(r, u)));
            }
            case "POST user/resend": {
                JsonObject u = users.get(r.s("id"));
                if (u == null) return fail(r, "not_found");
                u.addProperty("verify_code", newCode());
                return ok(r, "code_sent", null);
            }
            case "GET user/get-user": return ok(r, user(r, users.get(uid)));
            case "POST user/update-profile": return updateProfile(r, users.get(uid));
            case "POST user/logout/{id}": {
                tokens.remove(r.token);
                JsonObject u = users.get(uid != null ? uid : r.id);
                if (u != null) u.remove("fcmToken");
                return ok(r, "logged_out", null);
            }
            case "GET user/get_address": return ok(r, array(copy(list(addresses, uid))));
            case "POST user/add_address": case "POST user/update_address": case "POST user/delete_address": case "POST user/default_address":
                return address(r, list(addresses, uid));
            case "POST check/place": {
                Double lat = r.d("lat"), lng = r.d("lng");
                JsonObject p = lat == null || lng == null ? null : placeAt(lat, lng);
                if (p == null) return fail(r, lat == null || lng == null ? "missing" : "not_covered");
                return ok(r, array(List.of(pick(p, "_id", "arName", "enName", "city_id"))));
            }
            case "POST supplier/get": {
                JsonObject p = places.get(r.place);
                return p == null || inactivePlaces.contains(r.place) ? fail(r, "not_covered") : ok(r, p.get("supplier_id"));
            }
            case "POST uncovered/add": {
                JsonObject m = obj("_id", newId(), "lat", r.d("lat") == null ? 0 : r.d("lat"), "lng", r.d("lng") == null ? 0 : r.d("lng"),
                        "createAt", now(), "user_id", uid, "user_type", uid != null ? "user" : "guest");
                uncovered.add(m);
                return ok(r, m.deepCopy());
            }
            case "POST home/get": {
                JsonArray cats = new JsonArray();
                for (JsonObject c : categories.values())
                    cats.add(obj(loc(c, r.lang).getAsJsonObject(), "products", array(forSale(str(c, "_id")).stream().map(p -> product(r, p, uid)).toList())));
                return ok(r, obj("advs", loc(seed.get("ads"), r.lang), "results", cats));
            }
            case "GET category/get/{id}":
                if (!categories.containsKey(r.id)) return fail(r, "not_found");
                return paged(r, forSale(r.id).stream().map(p -> product(r, p, uid)).toList(), r.q("page", 0), r.q("limit", 10));
            case "GET product/refill":
                return paged(r, products.values().stream().filter(p -> bool(p, "isReplacement") && !bool(p, "isDeleted"))
                        .map(p -> product(r, p, uid)).toList(), r.q("page", 0), r.q("limit", 10));
            case "POST category/search": return search(r, uid);
            case "GET favorite/get":
                return paged(r, reversed(list(favs, uid)).stream().map(f -> obj(f, "product_id", product(r, products.get(str(f, "product_id")), uid))).toList(),
                        r.q("page", 0), r.q("limit", 10));
            case "POST favorite/add": {   // the same call adds and removes
                if (!products.containsKey(r.s("product_id"))) return fail(r, "not_found");
                List<JsonObject> l = list(favs, uid);
                if (l.removeIf(f -> str(f, "product_id").equals(r.s("product_id")))) return ok(r, "fav_removed", null);
                l.add(obj("_id", newId(), "product_id", r.s("product_id"), "user_id", uid, "createAt", now()));
                return ok(r, "fav_added", null);
            }
            case "POST cart/add": return cartAdd(r, uid);
            case "GET cart/count": return ok(r, new JsonPrimitive(list(carts, uid).size()));
            case "POST cart/get": return ok(r, obj(totals(cartItems(uid), false, headerPlace(r), null), "results", groups(r, uid, cartItems(uid))));
            case "POST cart/update": {
                JsonElement c = r.body.get("Cart");
                JsonObject e = c != null && c.isJsonArray() && c.getAsJsonArray().size() > 0 && c.getAsJsonArray().get(0).isJsonObject()
                        ? c.getAsJsonArray().get(0).getAsJsonObject() : new JsonObject();
                JsonObject line = find(list(carts, uid), str(e, "cart_id"));
                int qty = (int) num(e, "qty");
                if (line == null) return fail(r, "not_found");
                if (qty < 1 || qty > 99) return fail(r, "bad_qty");
                line.addProperty("qty", qty);
                return ok(r, "saved", null);
            }
            case "POST cart/delete":
                return list(carts, uid).removeIf(x -> str(x, "_id").equals(r.query.get("cart_id"))) ? ok(r, "deleted", null) : fail(r, "not_found");
            case "POST cart/delete-cart": carts.remove(uid); return ok(r, "cart_cleared", null);
            case "POST cart/total": return ok(r, totals(cartItems(uid), false, headerPlace(r), null));
            case "POST cart/coupon": return coupon(r, cartItems(uid), false);
            case "POST cart/replacment_total": {
                List<Item> items = bodyItems(r.body.get("Cart"), headerSupplier(r));
                return items == null ? fail(r, "bad_products") : ok(r, totals(items, true, headerPlace(r), null));
            }
            case "POST replacment/coupon": return coupon(r, bodyItems(r.body.get("items"), headerSupplier(r)), true);
            case "POST order/check": return check(r, uid);
            case "POST order/add": return addOrder(r, uid, false);
            case "POST order/refill": return addOrder(r, uid, true);
            case "GET order/get": {   // the "current" tab (3) also lists accepted orders (2): the app shows both alike
                int st = r.q("StatusId", 1);
                return paged(r, reversed(orders).stream().filter(o -> str(o, "user_id").equals(uid))
                        .filter(o -> num(o, "StatusId") == st || st == 3 && num(o, "StatusId") == 2)
                        .map(o -> summary(r, o)).toList(), r.q("page", 0), r.q("limit", 10));
            }
            case "GET order/single/{id}": case "POST order/cancel/{id}": case "POST order/rate/{id}": {
                JsonObject o = find(orders, r.id);
                // a missing order reads as found with no items (OrderDetails then says "something wrong" and goes back)
                if (o == null || !str(o, "user_id").equals(uid)) return r.key.startsWith("GET") ? ok(r, obj("items", new JsonArray())) : fail(r, "not_found");
                if (r.key.startsWith("GET")) return ok(r, details(r, o));
                if (r.key.contains("cancel")) {
                    if (num(o, "StatusId") != 1 || r.i("StatusId", 5) != 5) return fail(r, "cannot_cancel");
                    o.addProperty("StatusId", 5);
                    notify(o, "n_5");
                    return ok(r, "order_cancelled", null);
                }
                int rate = r.i("rate_from_user_to_provider", 0);
                if (num(o, "StatusId") != 4 || bool(o, "isRate")) return fail(r, "cannot_rate");
                if (rate < 1 || rate > 5) return fail(r, "bad_rate");
                o.addProperty("isRate", true);
                o.addProperty("rate", rate);
                o.addProperty("note", r.s("note_from_user_to_provider"));
                notify(o, "n_rated");
                return ok(r, "rated", null);
            }
            case "GET notification/get": {   // newest first, texts in the reader's language
                JsonArray a = new JsonArray();
                for (JsonObject n : reversed(list(notes, uid))) {
                    a.add(obj(pick(n, "_id", "user_id", "type", "body_parms", "dt_date", "isRead", "fromId"), "title", msg(r, "n_title", str(n, "no")),
                            "msg", msg(r, str(n, "key")), "fromName", loc(suppliers.get(str(n, "fromId")), r.lang).getAsJsonObject().get("name"),
                            "toName", users.get(uid).get("full_name")));
                    n.addProperty("isRead", true);
                }
                return ok(r, a);
            }
            default: return null;
        }
    }

    // --- users and addresses

    private JsonObject login(Req r) {
        String phone = r.s("phone_number");
        // The app reads items.getId() on every answer and opens the code sheet unless items.isVerify,
        // so a refusal still carries a user object, marked verified.
        if (!phone.matches("966\\d{8,12}")) return reply(false, 200, msg(r, "bad_phone"), obj("isVerify", true));
        JsonObject u = userByPhone(phone);
        if (u == null) {
            u = obj("_id", newId(), "phone_number", phone, "full_name", "", "email", "", "image", "", "address", "", "os", "",
                    "isVerify", false, "isBlock", false, "isEnableNotifications", true, "wallet", 0, "lat", 0, "lng", 0, "createAt", now());
            users.put(str(u, "_id"), u);
            phones.put(phone, str(u, "_id"));
        }
        for (String k : new String[]{"os", "fcmToken", "address"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
        if (r.d("lat") != null && r.d("lng") != null) { u.addProperty("lat", r.d("lat")); u.addProperty("lng", r.d("lng")); }
        if (bool(u, "isVerify")) return ok(r, user(r, issueToken(r, u)));
        u.addProperty("verify_code", newCode());
        return reply(true, 410, msg(r, "code_sent"), user(r, u));
    }

    private JsonObject issueToken(Req r, JsonObject u) {
        tokens.put(r.token = "tk-" + UUID.randomUUID().toString().replace("-", ""), str(u, "_id"));
        u.addProperty("token", r.token);
        return u;
    }

    private JsonObject userByPhone(String phone) { return users.get(phones.get(phone.startsWith("966") ? phone : "966" + phone)); }

    /** The user as the app reads it: no verify code, the caller's own token, favorite and order counts. */
    private JsonObject user(Req r, JsonObject u) {
        String id = str(u, "_id");
        JsonObject o = obj(u, "favorite", list(favs, id).size(), "orders", orders.stream().filter(x -> str(x, "user_id").equals(id)).count());
        o.remove("verify_code");
        if (id.equals(tokens.get(r.token))) o.addProperty("token", r.token);
        return o;
    }

    /** Multipart fields full_name, email, phone_number, lat, lng, os and an optional file part "image". */
    private JsonObject updateProfile(Req r, JsonObject u) {
        Map<String, String> f = new HashMap<>();
        byte[] img = null;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(r.type);
        for (String part : bm.find() ? new String(r.raw, ISO_8859_1).split(Pattern.quote("--" + bm.group(1))) : new String[0]) {
            int h = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
            if (!m.find()) continue;
            byte[] data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1);
            if (m.group(1).equals("image")) img = data; else f.put(m.group(1), new String(data, UTF_8).trim());
        }
        String phone = f.getOrDefault("phone_number", str(u, "phone_number"));   // a new number must be free
        if (!phone.matches("966\\d{8,12}") || !phones.getOrDefault(phone, str(u, "_id")).equals(str(u, "_id"))) return fail(r, "bad_phone");
        phones.remove(str(u, "phone_number"));
        phones.put(phone, str(u, "_id"));
        for (String k : new String[]{"full_name", "email", "phone_number", "os", "address"}) if (f.containsKey(k)) u.addProperty(k, f.get(k));
        for (String k : new String[]{"lat", "lng"}) if (f.getOrDefault(k, "").matches("-?[0-9.]+(E-?[0-9]+)?")) u.addProperty(k, Double.parseDouble(f.get(k)));
        if (img != null && img.length > 0) {
            String name = str(u, "_id") + "-" + (++seq) + ".jpg";
            files.put(name, img);
            u.addProperty("image", host + "/uploads/" + name);
        }
        return ok(r, "saved", user(r, u));
    }

    /** add (title, address, lat, lng; the first is the default), update, delete, set default (by id). */
    private JsonObject address(Req r, List<JsonObject> l) {
        if (r.key.endsWith("add_address")) {
            if (r.s("title").isBlank() || r.d("lat") == null || r.d("lng") == null) return fail(r, "missing");
            JsonObject a = obj("_id", newId(), "title", r.s("title"), "address", r.s("address"), "lat", r.d("lat"), "lng", r.d("lng"),
                    "isDefault", l.isEmpty(), "createAt", now());
            l.add(a);
            return ok(r, "saved", a.deepCopy());
        }
        JsonObject a = find(l, r.s("id"));
        if (a == null) return fail(r, "not_found");
        if (r.key.endsWith("update_address")) {
            for (String k : new String[]{"title", "address"}) if (!r.s(k).isEmpty()) a.addProperty(k, r.s(k));
            for (String k : new String[]{"lat", "lng"}) if (r.d(k) != null) a.addProperty(k, r.d(k));
            return ok(r, "saved", a.deepCopy());
        }
        if (r.key.endsWith("delete_address")) {
            l.remove(a);
            if (bool(a, "isDefault") && !l.isEmpty()) l.get(0).addProperty("isDefault", true);
            return ok(r, "deleted", null);
        }
        l.forEach(x -> x.addProperty("isDefault", x == a));
        return ok(r, "saved", null);
    }

    // --- catalogue and delivery times

    private List<JsonObject> forSale(String categoryId) {
        return products.values().stream().filter(p -> str(p, "category").equals(categoryId) && bool(p, "isNewProduct") && !bool(p, "isDeleted"))
                .sorted(Comparator.comparingDouble(p -> num(p, "sort"))).toList();
    }

    /** A product as the app reads it, with favorite_id only for the user's favourites. */
    private JsonObject product(Req r, JsonObject p, String uid) {
        JsonObject o = obj(loc(p, r.lang).getAsJsonObject(), "category_id", loc(categories.get(str(p, "category")), r.lang));
        o.remove("category");
        list(favs, uid).stream().filter(f -> str(f, "product_id").equals(str(p, "_id"))).findFirst().ifPresent(f -> o.add("favorite_id", f.get("_id")));
        return o;
    }

    /** name (either language, any case), category_id, sort_field with sort_value 1 = highest first, -1 = lowest first. */
    private JsonObject search(Req r, String uid) {
        String name = r.s("name").trim().toLowerCase(), cat = r.s("category_id"), field = r.s("sort_field");
        List<JsonObject> l = products.values().stream().filter(p -> bool(p, "isNewProduct") && !bool(p, "isDeleted"))
                .filter(p -> cat.isEmpty() || str(p, "category").equals(cat))
                .filter(p -> p.getAsJsonObject("name").entrySet().stream().anyMatch(e -> e.getValue().getAsString().toLowerCase().contains(name)))
                .collect(Collectors.toList());
        if (!field.isEmpty() && l.stream().allMatch(p -> p.has(field))) {
            Comparator<JsonObject> c = Comparator.comparingDouble(p -> num(p, field));
            l.sort(r.i("sort_value", 1) >= 0 ? c.reversed() : c);
        }
        return paged(r, l.stream().map(p -> product(r, p, uid)).toList(), r.i("page", 0), r.i("limit", 100));
    }

    /** The seeded slots of a day for a supplier, less today's slots that have begun. */
    private List<JsonObject> slots(LocalDate d, String supplierId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = seed.getAsJsonArray("times");
        for (int k = 0; k < all.size(); k++) {
            JsonObject t = all.get(k).getAsJsonObject();
            if (!d.equals(LocalDate.now(zone)) || LocalTime.parse(str(t, "from")).isAfter(LocalTime.now(zone)))
                out.add(obj(t, "_id", supplierId + "-t" + (k + 1), "isDeleted", false, "supplier_id", supplierId));
        }
        return out;
    }

    /** A yyyy-MM-dd day from today to 30 days on, else null. */
    private LocalDate date(String s) {
        try {
            LocalDate d = LocalDate.parse(s.split("T")[0]), today = LocalDate.now(zone);
            return d.isBefore(today) || d.isAfter(today.plusDays(30)) ? null : d;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // --- places, cart and prices

    /** The smallest active place whose bounds [minLat, maxLat, minLng, maxLng] hold the point (none = everywhere). */
    private JsonObject placeAt(double lat, double lng) {
        JsonObject best = null;
        double bestArea = Double.MAX_VALUE;
        for (JsonObject p : places.values()) {
            double[] b = p.get("bounds").isJsonArray() ? new Gson().fromJson(p.get("bounds"), double[].class) : null;
            if (inactivePlaces.contains(str(p, "_id")) || b != null && (lat < b[0] || lat > b[1] || lng < b[2] || lng > b[3])) continue;
            double area = b == null ? Double.MAX_VALUE / 2 : (b[1] - b[0]) * (b[3] - b[2]);
            if (area < bestArea) { best = p; bestArea = area; }
        }
        return best;
    }

    private JsonObject headerPlace(Req r) { return places.getOrDefault(r.place, places.values().iterator().next()); }

    private String headerSupplier(Req r) { return suppliers.containsKey(r.supplier) ? r.supplier : str(headerPlace(r), "supplier_id"); }

    /** The delivery point of a body: the user's address-book entry, or lat/lng (numbers or strings). */
    private double[] location(Req r, String uid) {
        JsonObject a = r.b("is_address_book") ? find(list(addresses, uid), r.s("address_book")) : null;
        if (a != null) return new double[]{num(a, "lat"), num(a, "lng")};
        return r.d("lat") == null || r.d("lng") == null ? null : new double[]{r.d("lat"), r.d("lng")};
    }

    /** Adds qty to the user's line for the product and header supplier (a new line if none). */
    private JsonObject cartAdd(Req r, String uid) {
        JsonObject p = products.get(r.s("product_id"));
        if (p == null || !bool(p, "isNewProduct") || bool(p, "isDeleted")) return fail(r, "not_found");
        String sid = headerSupplier(r);
        List<JsonObject> l = list(carts, uid);
        JsonObject line = l.stream().filter(x -> str(x, "product_id").equals(str(p, "_id")) && str(x, "supplier_id").equals(sid)).findFirst().orElse(null);
        int qty = r.i("qty", 1) + (line == null ? 0 : (int) num(line, "qty"));
        if (r.i("qty", 1) < 1 || qty > 99) return fail(r, "bad_qty");
        if (line == null) l.add(line = obj("_id", newId(), "product_id", p.get("_id"), "supplier_id", sid, "user_id", uid, "createAt", now()));
        line.addProperty("qty", qty);
        // BasketAddModel: Total and TotalDiscount are ints there
        return ok(r, "cart_added", obj(line, "Total", Math.round(num(p, "price_for_new") * qty), "TotalDiscount", Math.round(num(p, "discountPrice") * qty)));
    }

    private List<Item> cartItems(String uid) {
        return list(carts, uid).stream().map(x -> new Item(products.get(str(x, "product_id")), (int) num(x, "qty"), str(x, "_id"), str(x, "supplier_id"))).toList();
    }

    /** Refill items of a body ([{product_id, qty}]); null unless every one is a refill product with qty 1-99. */
    private List<Item> bodyItems(JsonElement e, String supplierId) {
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) return null;
        List<Item> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) {
            JsonObject p = x.isJsonObject() ? products.get(str(x.getAsJsonObject(), "product_id")) : null;
            int qty = p == null ? 0 : (int) num(x.getAsJsonObject(), "qty");
            if (p == null || !bool(p, "isReplacement") || qty < 1 || qty > 99) return null;
            out.add(new Item(p, qty, null, supplierId));
        }
        return out;
    }

    private static double price(Item it, boolean refill) { return num(it.p, refill ? "price_for_replacment" : "price_for_new") * it.qty; }

    private static double off(Item it, boolean refill) { return num(it.p, refill ? "discountPriceReplacment" : "discountPrice") * it.qty; }

    /** tax = taxRate x (price - discount); final = price - discount + tax + delivery (or express) cost; a coupon adds to the discount. */
    private JsonObject totals(List<Item> items, boolean refill, JsonObject place, JsonObject coupon) {
        double price = items.stream().mapToDouble(it -> price(it, refill)).sum(), disc = items.stream().mapToDouble(it -> off(it, refill)).sum();
        double v = num(coupon, "value");
        disc += coupon == null ? 0 : "percent".equals(str(coupon, "type")) ? (price - disc) * v / 100 : Math.min(v, price - disc);
        double net = price - disc, tax = round(net * seed.get("taxRate").getAsDouble());
        double del = items.isEmpty() ? 0 : num(place, "deliveryCost"), exp = items.isEmpty() ? 0 : num(place, "expressCost");
        return obj("total_price", round(price), "total_discount", round(disc), "tax", tax, "deliveryCost", del, "expressCost", exp,
                "final_total", round(net + tax + del), "final_express_total", round(net + tax + exp));
    }

    /** A priced line (BasketProductProduct): the six Double keys are always present. */
    private JsonObject line(Req r, String uid, Item it, boolean refill) {
        return obj(product(r, it.p, uid), "cart_id", it.cartId, "qty", it.qty, "supplier_id", it.supplier,
                "Total", round(price(it, refill)), "TotalDiscount", round(off(it, refill)));
    }

    /** Cart lines grouped by supplier (basket Results: the supplier's keys plus products). */
    private JsonArray groups(Req r, String uid, List<Item> items) {
        Map<String, JsonArray> by = new LinkedHashMap<>();
        for (Item it : items) by.computeIfAbsent(it.supplier, k -> new JsonArray()).add(line(r, uid, it, false));
        JsonArray a = new JsonArray();
        by.forEach((sid, lines) -> a.add(obj(loc(suppliers.get(sid), r.lang).getAsJsonObject(), "products", lines)));
        return a;
    }

    private JsonObject couponFor(String code, boolean refill) {
        JsonObject c = coupons.get(code.trim().toUpperCase());
        return c != null && (str(c, "for").equals("all") || str(c, "for").equals(refill ? "refill" : "cart")) ? c : null;
    }

    private JsonObject coupon(Req r, List<Item> items, boolean refill) {
        if (items == null || items.isEmpty()) return fail(r, refill ? "bad_products" : "cart_empty");
        JsonObject c = couponFor(r.s("coupon"), refill);
        return c == null ? fail(r, "coupon_bad") : ok(r, "coupon_ok", totals(items, refill, headerPlace(r), c));
    }

    /** order/check, refill shape (items) or basket shape (the cart): 200 in the header's place, 300 if another place covers the point. */
    private JsonObject check(Req r, String uid) {
        boolean refill = r.body.has("items") && r.body.get("items").isJsonArray() && r.body.getAsJsonArray("items").size() > 0;
        List<Item> items = refill ? bodyItems(r.body.get("items"), "") : cartItems(uid);
        if (items == null || items.isEmpty()) return fail(r, refill ? "bad_products" : "cart_empty");
        double[] at = location(r, uid);
        JsonObject place = at == null ? null : placeAt(at[0], at[1]);
        if (place == null) return fail(r, at == null ? "missing" : "not_covered");
        String sid = str(place, "supplier_id");
        boolean other = !str(place, "_id").equals(r.place);
        List<Item> moved = items.stream().map(it -> new Item(it.p, it.qty, it.cartId, sid)).toList();
        JsonObject t = obj(totals(moved, refill, place, null), "new_place_id", other ? place.get("_id") : null, "new_supplier_id", other ? sid : null,
                "products", refill ? array(moved.stream().map(it -> line(r, uid, it, true)).toList()) : groups(r, uid, moved));
        return reply(true, other ? 300 : 200, msg(r, other ? "prices_change" : "ok"), t);
    }

    // --- orders

    /** order/add (the cart, then emptied) or order/refill (the listed items), priced in the place covering the point. */
    private JsonObject addOrder(Req r, String uid, boolean refill) {
        List<Item> items = refill ? bodyItems(r.body.get("items"), "") : cartItems(uid);
        if (items == null || items.isEmpty()) return fail(r, refill ? "bad_products" : "cart_empty");
        int pay = r.i("PaymentType", 0);
        if (pay < 1 || pay > 3) return fail(r, "bad_payment");
        boolean express = r.b("isExpress");
        if (!express && (date(r.s("dt_date")) == null || r.s("dt_time").isEmpty())) return fail(r, "bad_date");
        double[] at = location(r, uid);
        JsonObject place = at == null ? null : placeAt(at[0], at[1]), coupon = null;
        if (place == null) return fail(r, at == null ? "missing" : "not_covered");
        if (!r.s("couponCode").isEmpty() && (coupon = couponFor(r.s("couponCode"), refill)) == null) return fail(r, "coupon_bad");
        JsonObject t = totals(items, refill, place, coupon);
        JsonObject book = r.b("is_address_book") ? find(list(addresses, uid), r.s("address_book")) : null;
        String no = String.valueOf(++orderNo);
        JsonObject o = obj(pick(t, "total_price", "total_discount", "tax"), "_id", newId(), "Order_no", no, "OrderType", refill ? 2 : 1, "StatusId", 1,
                "user_id", uid, "place_id", place.get("_id"), "supplier_id", place.get("supplier_id"), "PaymentType", pay, "isExpress", express,
                "address", r.s("address").isEmpty() && book != null ? str(book, "address") : r.s("address"), "lat", at[0], "lng", at[1],
                "couponCode", coupon == null ? null : coupon.get("code"), "isRate", false, "rate", 0, "createAt", now(),
                "address_book", book == null ? null : book.get("_id"), "dt_date", express ? null : r.s("dt_date"), "dt_time", express ? null : r.s("dt_time"),
                "deliveryCost", t.get(express ? "expressCost" : "deliveryCost"), "final_total", t.get(express ? "final_express_total" : "final_total"),
                "lines", array(items.stream().map(it -> obj("product_id", it.p.get("_id"), "qty", it.qty)).toList()));
        orders.add(o);
        if (!refill) carts.remove(uid);
        notify(o, "n_1");
        return reply(true, 200, msg(r, "order_added", no), null);
    }

    /** OrdersModel, a row of the orders list. */
    private JsonObject summary(Req r, JsonObject o) {
        return obj(pick(o, "_id", "address", "dt_date", "dt_time", "Order_no", "OrderType", "StatusId", "isExpress"), "Total", o.get("final_total"),
                "supplier_id", pick(loc(suppliers.get(str(o, "supplier_id")), r.lang).getAsJsonObject(), "_id", "name", "image"));
    }

    /** OrderDetailsModel: totals and flags, the order as the one element of items, its driver as employee_id. */
    private JsonObject details(Req r, JsonObject o) {
        JsonObject u = users.get(str(o, "user_id")), sup = loc(suppliers.get(str(o, "supplier_id")), r.lang).getAsJsonObject();
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject x = e.getAsJsonObject();
            lines.add(line(r, str(u, "_id"), new Item(products.get(str(x, "product_id")), (int) num(x, "qty"), null, str(o, "supplier_id")), num(o, "OrderType") == 2));
        }
        JsonObject in = obj(pick(o, "_id", "address", "dt_date", "dt_time", "Order_no", "OrderType", "StatusId", "isExpress", "PaymentType", "lat", "lng",
                "isRate", "rate", "supplier_id"), "name", sup.get("name"), "image", sup.get("image"), "Total", o.get("final_total"), "products", lines,
                "client_id", u.get("_id"), "client_name", u.get("full_name"), "client_image", u.get("image"), "client_phone_number", u.get("phone_number"),
                "employee_id", o.has("driver_id") ? drivers.get(str(o, "driver_id")).deepCopy() : null);
        boolean chat = o.has("driver_id") && (num(o, "StatusId") == 2 || num(o, "StatusId") == 3);
        return obj(pick(o, "deliveryCost", "final_total", "tax", "total_discount", "total_price"), "isChatEnabled", chat, "isTrackingEnabled", chat,
                "isRated", bool(o, "isRate"), "items", array(List.of(in)));
    }

    /** Records a type-1 (order) notification; its texts are chosen in the reader's language. */
    private void notify(JsonObject o, String key) {
        list(notes, str(o, "user_id")).add(obj("_id", newId(), "user_id", o.get("user_id"), "type", 1, "body_parms", o.get("_id"),
                "key", key, "no", o.get("Order_no"), "dt_date", now(), "isRead", false, "fromId", o.get("supplier_id")));
    }

    // --- push sender and back office

    private JsonObject push(HttpExchange ex, byte[] raw) {
        JsonObject p;
        try {
            p = parse(new String(raw, UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            p = obj("raw", new String(raw, UTF_8));
        }
        // The Authorization header is only recorded and nothing reaches any device; the FCM legacy
        // send endpoint answers 401 when the server key is missing or wrong.
        pushes.add(obj(p, "received_at", now(), "authorization", header(ex, "Authorization")));
        // Each call reports exactly one success and one result however many tokens the body names,
        // whereas FCM returns one result per registration token along with canonical_ids.
        return obj("multicast_id", pushes.size(), "success", 1, "failure", 0, "results", array(List.of(obj("message_id", "msg-" + newId()))),
                "status", true, "status_code", 200, "message", "sent");
    }

    /** POST order/status {order_id, StatusId, driver_id?} (= moveOrder), POST place/active {place_id, active}, GET verify_code?phone_number= */
    private JsonObject backoffice(Req r, String what) {
        switch (r.key.split(" ")[0] + " " + what) {
            case "POST order/status": return moveOrder(r.s("order_id"), r.i("StatusId", 0), r.s("driver_id"));
            case "POST place/active": setPlaceActive(r.s("place_id"), r.b("active")); return ok(r, null);
            case "GET verify_code": {
                String code = verifyCode(Objects.toString(r.query.get("phone_number"), ""));
                return code == null ? fail(r, "not_found") : ok(r, new JsonPrimitive(code));
            }
            default: return null;
        }
    }

    // --- small helpers

    private static JsonObject reply(boolean status, int code, String message, JsonElement items) {
        return obj("status", status, "status_code", code, "message", message, "items", items);
    }

    private JsonObject ok(Req r, String key, JsonElement items) { return reply(true, 200, msg(r, key), items); }

    private JsonObject ok(Req r, JsonElement items) { return ok(r, "ok", items); }

    private JsonObject fail(Req r, String key) { return reply(false, 200, msg(r, key), null); }

    /** One zero-based page, with pagination {page, limit, total, totalPages}; a page past the end has no items. */
    private JsonObject paged(Req r, List<JsonObject> all, int page, int limit) {
        int p = Math.max(0, page), l = limit > 0 ? limit : 10;
        return obj(ok(r, array(all.stream().skip((long) p * l).limit(l).toList())),
                "pagination", obj("page", p, "limit", l, "total", all.size(), "totalPages", (all.size() + l - 1) / l));
    }

    private String msg(Req r, String key, String... no) {
        String t = seed.getAsJsonObject("messages").getAsJsonObject(key).get(r.lang).getAsString();
        return no.length > 0 ? t.replace("{no}", no[0]) : t;
    }

    /** A copy with every {"en": .., "ar": ..} object replaced by the text in the language. */
    private static JsonElement loc(JsonElement e, String lang) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(loc(x, lang)));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject(), c = new JsonObject();
        if (o.size() == 2 && o.has("en") && o.has("ar")) return o.get(lang);
        o.entrySet().forEach(x -> c.add(x.getKey(), loc(x.getValue(), lang)));
        return c;
    }

    private static JsonElement parse(String s) {
        JsonElement e = new Gson().fromJson(s, JsonElement.class);
        if (e == null) throw new JsonParseException("empty");
        return e;
    }

    /** An object of key, value pairs (nulls left out), on a copy of a base object if one comes first. */
    private static JsonObject obj(Object... kv) {
        int from = kv.length % 2;
        JsonObject o = from == 1 ? ((JsonObject) kv[0]).deepCopy() : new JsonObject();
        for (int k = from; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[k], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[k], v.toString());
        }
        return o;
    }

    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) if (o.has(k)) c.add(k, o.get(k).deepCopy());
        return c;
    }

    private static JsonArray array(List<JsonObject> l) { JsonArray a = new JsonArray(); l.forEach(a::add); return a; }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double num(JsonObject o, String k) { try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; } }

    private static boolean bool(JsonObject o, String k) { return "true".equals(str(o, k)); }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static JsonObject find(List<JsonObject> l, String id) { return l.stream().filter(x -> str(x, "_id").equals(id)).findFirst().orElse(null); }

    /** The user's list in a per-user map (a throw-away empty list without a user). */
    private static List<JsonObject> list(Map<String, List<JsonObject>> m, String uid) {
        return uid == null ? new ArrayList<>() : m.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static List<JsonObject> copy(List<JsonObject> l) { return l.stream().map(JsonObject::deepCopy).toList(); }

    private static List<JsonObject> reversed(List<JsonObject> l) { List<JsonObject> c = new ArrayList<>(l); Collections.reverse(c); return c; }

    private String newId() { return String.format("%08x%016x", started, ++seq); }

    private static String newCode() { return String.valueOf(1000 + new Random().nextInt(9000)); }

    private static String now() { return ISO.format(Instant.now()); }
}
