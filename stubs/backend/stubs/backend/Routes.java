// Stand-in for the REST routes the app calls (the Retrofit interfaces in net.elraria.remote), the same for every country.
package stubs.backend;

import static stubs.backend.Backend.BASE;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Routes {
    interface H { Object run(Req r); }
    record Route(String method, String[] pat, int session, H h) {}

    static final class Req {
        final String method, path, base, country; // country = the code in the URL, e.g. pl or pl-test-DEV
        final Map<String, List<String>> q;
        final Headers h;
        JsonObject body = new JsonObject();
        List<String> p = List.of();
        JsonObject c; // the session's customer
        Req(String method, String path, Map<String, List<String>> q, Headers h, String base, String country) {
            this.method = method; this.path = path; this.q = q; this.h = h; this.base = base; this.country = country;
        }
        String h(String n) { return h.getFirst(n); }
        String q(String n) { return Backend.first(q, n); }
        int qi(String n, int def) { try { return Integer.parseInt(q(n)); } catch (RuntimeException e) { return def; } }
        String p(int i) { return p.get(i); }
        String b(String... keys) { for (String k : keys) if (s(body, k) != null) return s(body, k); return null; }
    }

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final String[] PROFILE = {"cardNr", "hallNr", "groupNr", "salutation", "name", "patronymic", "lastname", "phone", "topClient", "concessions"};
    static final Map<String, String> ORDER_STATUS = Map.of("PENDING", "Awaiting payment", "CONFIRMED", "Paid, being prepared", "CANCELLED", "Cancelled");
    static final Map<String, String> PAY_TEXT = Map.of("PENDING", "Payment not confirmed yet", "CONFIRMED", "Payment confirmed", "CANCELLED", "Payment cancelled");

    final Backend b;
    final List<Route> list = new ArrayList<>();
    long nextOrder = 1000, nextSlot = 1;

    Routes(Backend b) { this.b = b; register(); }

    static final int N = 0, O = 1, R = 2; // route takes no session / an optional one / needs one (else error 12)

    void add(String m, String pat, int session, H h) { list.add(new Route(m, pat.isEmpty() ? new String[0] : pat.split("/"), session, h)); }

    /** Runs the matching route; null = no route. */
    JsonElement call(Req r) {
        String[] seg = r.path.isEmpty() ? new String[0] : r.path.split("/");
        for (Route rt : list) {
            if (!rt.method.equals(r.method) || rt.pat.length != seg.length) continue;
            List<String> p = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < seg.length && ok; i++)
                if (rt.pat[i].equals("*")) p.add(URLDecoder.decode(seg[i], StandardCharsets.UTF_8)); else ok = rt.pat[i].equals(seg[i]);
            if (!ok) continue;
            r.p = p;
            if (rt.session != N) r.c = cust(r, rt.session == R);
            Object o = rt.h.run(r);
            return o == null ? JsonNull.INSTANCE : o instanceof JsonElement e ? e : Backend.G.toJsonTree(o);
        }
        return null;
    }

    private void register() {
        JsonObject d = b.d;
        // general
        add("GET", "", N, r -> d.get("apiVersion"));
        add("GET", "config", O, r -> d.get("config"));
        add("GET", "menu", O, r -> d.get("menu"));
        add("GET", "popups", O, r -> d.get("popups"));
        add("GET", "page/*", N, r -> Optional.ofNullable(ob(ob(d, "pages"), r.p(0))).orElseThrow(() -> err(3, "Page not found")));
        add("GET", "vacation-voucher", R, r -> d.get("vacationVoucher"));
        add("POST", "analytics", O, r -> { record("analytics", r, r.c); return null; });
        add("POST", "notification", O, r -> { record("push", r, r.c); return null; });
        add("GET", "notification/history", O, r -> d.get("notifications"));
        add("GET", "hall", N, r -> arr(objs(ar(d, "halls")).stream().map(Routes::hallShort).toList()));
        add("GET", "hall/*", N, r -> { JsonObject h = hall(r.p(0)); if (h == null) throw err(3, "Hall not found"); h = h.deepCopy(); h.remove("cnc"); return h; });
        add("GET", "home", O, this::home);
        add("GET", "home-story/*", N, r -> story("id", r.p(0)));
        add("GET", "home-story/code/*", N, r -> story("code", r.p(0)));
        add("GET", "banners/*", O, r -> { JsonObject x = banner(r.p(0)); x.remove("details"); return arr(List.of(x)); });
        add("GET", "banners/details/*", O, r -> { JsonObject x = banner(r.p(0)); x.add("int", x.get("id")); return x; });
        add("GET", "card/banner", O, r -> d.get("cardBanners"));
        add("GET", "bulletin", O, r -> d.get("bulletins"));
        add("GET", "bulletin/ids", O, r -> {
            JsonObject bl = ob(d, "bulletins");
            return o("current", arr(objs(ar(bl, "current")).stream().map(x -> x.get("id")).toList()), "next", arr(objs(ar(bl, "next")).stream().map(x -> x.get("id")).toList()));
        });
        add("GET", "contact-form/category", N, r -> d.get("contactCategories"));
        add("POST", "contact-form", O, this::contact);
        // coupons and event calendar
        add("GET", "coupon", O, r -> arr(coupons(r.c)));
        add("POST", "coupon/*", R, r -> activate(r.c, r.p(0)));
        add("GET", "coupon/auto-activate", R, r -> {
            JsonObject c = r.c;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : objs(ar(d, "coupons")))
                if (bool(x, "autoActivate") && "active".equals(s(x, "status"))) { activate(c, s(x, "id")); out.add(coupon(x, c)); }
            return arr(out);
        });
        add("GET", "event-calendar", O, r -> calendar(r.c));
        add("GET", "event-calendar/activated", R, r -> calendarCoupon(r.c));
        add("POST", "event-calendar/*/*", R, r -> {
            JsonObject c = r.c, cal = ob(d, "eventCalendar");
            JsonObject day = find(ar(cal, "days"), "dayId", r.p(1));
            if (!r.p(0).equals(s(cal, "id")) || day == null) throw err(3, "Event calendar day not found");
            if (num(day, "offset", 0) != 0) throw err(2, "Only today's coupon can be activated");
            state(c, "_calendar").addProperty(r.p(1), LocalDate.now().toString());
            return null;
        });
        // offers and products
        add("GET", "promo", O, r -> {
            JsonObject pr = ob(d, "promo"), cur = ob(pr, "current").deepCopy(), nx = ob(pr, "next").deepCopy();
            cur.add("list", tree(ar(pr, "categories"), "cat", p -> "current".equals(s(p, "promo"))));
            nx.add("list", tree(ar(pr, "categories"), "cat", p -> "next".equals(s(p, "promo"))));
            return o("current", cur, "next", nx);
        });
        add("GET", "promo/category/*", O, r -> inCategory(r, ar(ob(d, "promo"), "categories"), "cat", period(r), r.c));
        add("GET", "promo/product", O, r -> search(r, period(r), r.c));
        add("GET", "promo/product/*", O, r -> prod(product(r.p(0), p -> true), r.c));
        add("GET", "product/*", O, r -> prod(product(r.p(0), p -> true), r.c));
        add("GET", "product/compare/*", O, r -> compare(r.p(0), r.c));
        // B2B
        add("GET", "brand", R, r -> { business(r.c); return d.get("brands"); });
        add("GET", "retro-bonus", R, r -> {
            JsonObject c = r.c, x = d.getAsJsonObject("retro").deepCopy(), acc = o("cardNo", s(c, "cardNr"), "customerName", business(c));
            x.add("mainAccount", acc); x.add("account", acc);
            return x;
        });
        // click & collect
        add("GET", "cart/config", O, r -> d.get("cncConfig"));
        add("GET", "cart/hall", O, r -> arr(objs(ar(d, "halls")).stream().filter(h -> bool(h, "cnc")).map(Routes::hallShort).toList()));
        add("GET", "cart/category", O, r -> o("list", tree(ar(d, "cncCategories"), "cncCat", p -> true)));
        add("GET", "cart/category/*", O, r -> inCategory(r, ar(d, "cncCategories"), "cncCat", p -> true, r.c));
        add("GET", "cart/product", O, r -> search(r, p -> p.has("cncCat"), r.c));
        add("GET", "cart/product/*", O, r -> prod(product(r.p(0), p -> p.has("cncCat")), r.c));
        add("GET", "cart/wishlist", R, r -> {
            JsonObject c = r.c;
            return arr(state(c, "_wish").keySet().stream().map(id -> find(ar(d, "products"), "productId", id)).filter(Objects::nonNull).map(p -> prod(p, c)).toList());
        });
        add("PUT", "cart/wishlist/*", R, r -> { state(r.c, "_wish").addProperty(s(product(r.p(0), p -> p.has("cncCat")), "productId"), true); return null; });
        add("DELETE", "cart/wishlist/*", R, r -> { state(r.c, "_wish").remove(r.p(0)); return null; });
        add("GET", "cart/collect", O, this::slots);
        add("POST", "cart/collect", R, this::reserve);
        add("GET", "cart/payments", O, r -> d.get("paymentTypes"));
        add("POST", "cart", R, this::placeOrder);
        add("GET", "cart/*/payment-status", R, r -> {
            JsonObject o = myOrder(r);
            String st = s(o, "paymentStatus");
            return o("orderId", o.get("id"), "status", st, "statusText", PAY_TEXT.get(st));
        });
        add("GET", "cart/*/again", R, r -> {
            JsonObject o = myOrder(r);
            if ("CONFIRMED".equals(s(o, "paymentStatus"))) throw err(2, "The order is already paid");
            o.addProperty("paymentStatus", "PENDING");
            return o("payment", payment(o));
        });
        add("GET", "cart/status", R, r -> {
            JsonObject c = r.c;
            List<JsonObject> l = b.log("orders").stream().filter(o -> s(c, "cardNr").equals(s(o, "cardNr"))).map(Routes::orderItem).collect(Collectors.toList());
            Collections.reverse(l);
            return arr(l);
        });
        add("GET", "cart/*/status/details", R, this::orderDetails);
        add("GET", "cart/*/status/cart-products", R, this::orderDetails);
        // user: login, password, card, registration, account
        add("POST", "user/auth", N, this::login);
        add("POST", "user/resetpassword", N, r -> {
            String e = r.b("email", "login");
            if (e == null) for (Map.Entry<String, JsonElement> en : r.body.entrySet()) if (en.getValue().isJsonPrimitive()) e = en.getValue().getAsString();
            JsonObject c = customerByLogin(e);
            if (c == null || s(c, "email") == null) throw err(3, "No account with this e-mail");
            String tmp = "Tmp" + (100000 + new Random().nextInt(900000)) + "!";
            c.addProperty("password", tmp);
            c.addProperty("changePassword", true);
            b.log("mail").add(o("to", s(c, "email"), "subject", "Password reset", "password", tmp));
            return null;
        });
        add("POST", "user/changepassword", N, r -> {
            JsonObject c = customerByLogin(r.b("email", "login"));
            String np = r.b("newPassword");
            if (c == null || !Objects.equals(s(c, "password"), r.b("password"))) throw err(1, "Wrong e-mail or password");
            if (np == null || np.length() < 6 || np.equals(r.b("password"))) throw err(2, "The new password must have 6+ characters and differ from the old one");
            c.addProperty("password", np);
            c.addProperty("changePassword", false);
            return null;
        });
        add("POST", "user/validate-auth", R, r -> {
            JsonObject c = r.c;
            String e = r.b("email", "login");
            return o("valid", Objects.equals(s(c, "password"), r.b("password")) && (e == null || e.equalsIgnoreCase(s(c, "email")) || e.equals(s(c, "cardNr"))));
        });
        add("GET", "user/agreements", N, r -> {
            JsonObject c = byCard(r.h("X-REST-CUSTOMER"));
            if (c == null) throw err(471, "Card not found");
            JsonObject a = Optional.ofNullable(ob(c, "agreements")).orElse(new JsonObject()).deepCopy();
            a.addProperty("cardNr", s(c, "cardNr"));
            return a;
        });
        add("GET", "user/barcodes", R, r -> {
            JsonObject c = r.c;
            List<String> sizes = r.q.getOrDefault("size", List.of("1400x300"));
            JsonArray out = new JsonArray();
            for (String sz : sizes) {
                String[] wh = sz.split("x");
                byte[] png = Backend.barcode(s(c, "cardNr"), Backend.size(wh[0], 1400), Backend.size(wh.length > 1 ? wh[1] : null, 300));
                out.add(o("size", sz, "contentType", "image/png", "data", Base64.getEncoder().encodeToString(png)));
            }
            return out;
        });
        add("POST", "user/account-remove", R, r -> {
            JsonObject c = r.c;
            c.addProperty("_removal", true);
            b.log("removal").add(o("cardNr", s(c, "cardNr"), "email", s(c, "email"), "at", now("yyyy-MM-dd HH:mm:ss")));
            return null;
        });
        add("GET", "user/account-remove", R, r -> o("pendingRequest", bool(r.c, "_removal")));
        add("POST", "user/create/valid/card", N, r -> valid(() -> freeCard(r.b("cardNr"), r.b("name"), r.b("lastname"))));
        add("POST", "user/create/card-data", N, r -> {
            JsonObject c = freeCard(r.b("cardNr")), co = ob(c, "company");
            return o("company", o("name", z(co, "name"), "nip", z(co, "nip")), "customer", o("cardNr", s(c, "cardNr")), "attributes", o("consents", c.has("agreements")));
        });
        add("POST", "user/activate", N, r -> {
            JsonObject cu = ob(r.body, "customer"), acc = ob(r.body, "account"), c = freeCard(s(cu, "cardNr"), s(cu, "firstname"), s(cu, "lastname"));
            String email = or(s(acc, "email"), s(acc, "login"));
            newAccount(email, s(acc, "password"));
            c.addProperty("email", email);
            c.addProperty("password", s(acc, "password"));
            if (s(ob(cu, "contact"), "phone") != null) c.addProperty("phone", s(ob(cu, "contact"), "phone"));
            c.add("agreements", agreements(ob(cu, "consents")));
            return regData(c);
        });
        add("POST", "user/create/valid/email", N, r -> valid(() -> newEmail(r.b("email", "login"))));
        add("POST", "user/create/valid/nip", N, r -> valid(() -> { if (!nip(r.b("nip"))) throw err(5, "Invalid NIP"); }));
        add("POST", "user/create/valid/regon", N, r -> valid(() -> { if (!regon(r.b("regon"))) throw err(5, "Invalid REGON"); }));
        add("GET", "user/create/valid/nip/*", N, r -> {
            if (!nip(r.p(0))) throw err(5, "Invalid NIP");
            String n = digits(r.p(0));
            JsonObject f = find(ar(d, "companies"), "nip", n);
            if (f != null) return f;
            for (JsonObject c : objs(customers())) {
                JsonObject co = ob(c, "company");
                if (co != null && n.equals(s(co, "nip")))
                    return o("nip", n, "companyName", z(co, "name"), "street", z(co, "street"), "houseNr", "", "postcode", z(co, "postcode"), "city", z(co, "city"),
                        "regon", z(co, "regon"), "phone", z(c, "phone").replaceFirst("^\\+48", ""), "extraPhone", null, "email", z(c, "email"));
            }
            throw err(3, "No company found for this NIP");
        });
        add("POST", "user/create", N, this::register);
        add("GET", "user/create/regions", N, r -> d.get("regions"));
        add("GET", "user/create/industries", N, r -> d.get("industries"));
        add("GET", "user/create/halls", N, r -> arr(objs(ar(d, "halls")).stream().map(Routes::hallShort).toList()));
    }

    // ---- sessions and customers ----

    JsonObject cust(Req r, boolean need) {
        String id = r.h("X-REST-SESSION-ID");
        if (id == null || id.isEmpty()) { if (need) throw err(12, "Please log in"); return null; }
        Backend.Sess s = b.sessions.get(id);
        if (s == null || s.validTo() < System.currentTimeMillis()) throw err(12, "Session expired");
        return s.c();
    }

    JsonArray customers() { return b.d.getAsJsonArray("customers"); }
    JsonObject byCard(String card) { return card == null ? null : find(customers(), "cardNr", digits(card)); }

    JsonObject customerByLogin(String v) {
        if (v == null) return null;
        for (JsonObject c : objs(customers())) if (v.trim().equalsIgnoreCase(s(c, "email")) || v.trim().equals(s(c, "cardNr"))) return c;
        return null;
    }

    /** Per-customer state kept inside the customer record (keys start with "_"). */
    static JsonObject state(JsonObject c, String k) { if (!c.has(k)) c.add(k, new JsonObject()); return c.getAsJsonObject(k); }

    JsonObject login(Req r) {
        String pw = r.b("password");
        JsonObject c = customerByLogin(r.b("email", "login"));
        if (c == null || pw == null || !pw.equals(s(c, "password"))) throw err(1, "Wrong e-mail or password");
        String sid = UUID.randomUUID().toString();
        long now = System.currentTimeMillis(), to = now + (long) (num(b.d, "sessionTtlSeconds", 3600) * 1000);
        b.sessions.put(sid, new Backend.Sess(c, to));
        JsonObject cu = new JsonObject(), co = ob(c, "company");
        for (String k : PROFILE) if (c.has(k)) cu.add(k, c.get(k));
        if (ob(c, "concessions") == null) {
            JsonObject a = o("number", "", "validTo", "");
            cu.add("concessions", o("lowAlcohol", a, "midAlcohol", a, "highAlcohol", a, "tobacco", o("numberFid", "", "numberEoid", "")));
        }
        return o("session", o("sessionId", sid, "timestamp", now, "validTo", to, "changePassword", bool(c, "changePassword")),
            "customer", cu, "company", co == null ? null : o("name", s(co, "name"), "nip", s(co, "nip")));
    }

    static String business(JsonObject c) { return s(Optional.ofNullable(ob(c, "company")).orElseThrow(() -> err(2, "Available for business customers only")), "name"); }

    JsonObject freeCard(String card) {
        JsonObject c = byCard(card);
        if (c == null) throw err(471, "Card not found");
        if (s(c, "email") != null) throw err(470, "This card already has an online account");
        return c;
    }

    JsonObject freeCard(String card, String name, String lastname) {
        JsonObject c = freeCard(card);
        if (!same(s(c, "name"), name) || !same(s(c, "lastname"), lastname)) throw err(2, "The name does not match the card");
        return c;
    }

    void newAccount(String email, String pw) {
        newEmail(email);
        if (pw == null || pw.length() < 6) throw err(2, "The password must have at least 6 characters");
    }

    void newEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw err(2, "Invalid e-mail");
        if (customerByLogin(email) != null) throw err(4, "This e-mail is already registered");
    }

    JsonObject register(Req r) {
        JsonObject acc = ob(r.body, "account"), cu = ob(r.body, "customer"), co = ob(r.body, "company"), addr = ob(co, "address");
        String email = or(or(s(acc, "email"), s(acc, "login")), or(s(ob(cu, "contact"), "email"), s(ob(co, "contact"), "email")));
        String pw = s(acc, "password");
        newAccount(email, pw);
        if (co != null && s(co, "nip") != null && !s(co, "nip").isEmpty() && !nip(s(co, "nip"))) throw err(5, "Invalid NIP");
        if (co != null && s(co, "regon") != null && !s(co, "regon").isEmpty() && !regon(s(co, "regon"))) throw err(5, "Invalid REGON");
        long card = objs(customers()).stream().mapToLong(c -> Long.parseLong(s(c, "cardNr"))).max().orElse(1000000000L) + 1;
        JsonObject c = o("cardNr", String.valueOf(card), "email", email, "password", pw, "changePassword", false, "hallNr", (int) num(ob(r.body, "hall"), "hallNr", 1),
            "groupNr", co != null ? 2 : 1, "salutation", z(cu, "salutation"), "name", z(cu, "firstname"), "patronymic", "", "lastname", z(cu, "lastname"),
            "phone", z(ob(cu, "contact"), "phone"), "topClient", false, "agreements", agreements(ob(co != null ? co : cu, "consents")));
        if (co != null)
            c.add("company", o("name", z(co, "name"), "nip", digits(z(co, "nip")), "regon", z(co, "regon"), "city", z(addr, "city"), "street", z(addr, "street"), "postcode", z(addr, "postcode")));
        customers().add(c);
        return regData(c);
    }

    static JsonObject agreements(JsonObject consents) {
        return o("newsletter", String.valueOf(bool(consents, "newsletter")), "newsletterByPost", String.valueOf(bool(consents, "postage")),
            "additionalSms", String.valueOf(bool(consents, "sms")), "additionalPhone", String.valueOf(bool(consents, "phone")));
    }

    static JsonObject regData(JsonObject c) {
        JsonObject co = ob(c, "company");
        return o("companyName", z(co, "name"), "name", z(c, "name"), "lastname", z(c, "lastname"), "cardNr", s(c, "cardNr"), "hallNr", c.get("hallNr"),
            "nip", z(co, "nip"), "regon", z(co, "regon"), "city", z(co, "city"), "street", z(co, "street"), "postcode", z(co, "postcode"));
    }

    /** A form's check: valid, or refused with the check's reason as the error beside {"valid": "false"} (the forms show that msg). */
    static JsonObject valid(Runnable check) {
        try { check.run(); } catch (Backend.ApiError e) { throw new Backend.ApiError(e.code, e.getMessage(), o("valid", "false")); }
        return o("valid", "true");
    }
    static boolean same(String a, String b) { return a != null && b != null && a.trim().equalsIgnoreCase(b.trim()); }
    static String digits(String v) { return v == null ? "" : v.replaceAll("(?i)^PL|[\\s-]", ""); }

    static boolean nip(String v) {
        v = digits(v);
        if (!v.matches("\\d{10}")) return false;
        int[] w = {6, 5, 7, 2, 3, 4, 5, 6, 7};
        int s = 0;
        for (int i = 0; i < 9; i++) s += w[i] * (v.charAt(i) - '0');
        return s % 11 == v.charAt(9) - '0';
    }

    static boolean regon(String v) {
        v = digits(v);
        if (!v.matches("\\d{9}|\\d{14}")) return false;
        int[] w = v.length() == 9 ? new int[]{8, 9, 2, 3, 4, 5, 6, 7} : new int[]{2, 4, 8, 5, 0, 9, 7, 3, 6, 1, 2, 4, 8};
        int s = 0;
        for (int i = 0; i < w.length; i++) s += w[i] * (v.charAt(i) - '0');
        return s % 11 % 10 == v.charAt(w.length) - '0';
    }

    void record(String kind, Req r, JsonObject c) {
        JsonObject x = r.body.deepCopy();
        x.addProperty("_hall", r.h("X-REST-HALL"));
        x.addProperty("_cardNr", c == null ? null : s(c, "cardNr"));
        x.addProperty("_country", r.country);
        b.log(kind).add(x);
    }

    JsonElement contact(Req r) {
        JsonObject c = r.c;
        String msg = r.b("message"), cat = r.b("categoryId");
        if (msg == null || msg.isBlank()) throw err(2, "The message is empty");
        boolean known = false;
        for (JsonObject x : objs(ar(b.d, "contactCategories")))
            known |= Objects.equals(cat, s(x, "id")) || find(ar(x, "children"), "id", cat) != null;
        if (!known) throw err(2, "Unknown category");
        if (r.b("email") == null && c == null) throw err(2, "The e-mail is required");
        record("contact", r, c);
        return null;
    }

    // ---- home, coupons, calendar ----

    JsonArray home(Req r) {
        JsonObject c = r.c;
        JsonArray out = new JsonArray();
        for (JsonObject sec : objs(ar(b.d, "home"))) {
            JsonObject x = sec.deepCopy();
            String f = s(x, "fill");
            JsonArray ids = ar(x, "ids");
            x.remove("fill");
            x.remove("ids");
            if ("coupons".equals(f)) x.add("items", arr(coupons(c)));
            if ("bulletins".equals(f)) x.add("items", ar(ob(b.d, "bulletins"), "current"));
            if ("products".equals(f)) {
                JsonArray it = new JsonArray();
                for (JsonElement id : ids) it.add(prod(product(id.getAsString(), p -> true), c));
                x.add("items", it);
            }
            out.add(x);
        }
        return out;
    }

    List<JsonObject> coupons(JsonObject c) {
        return objs(ar(b.d, "coupons")).stream().sorted(Comparator.comparingDouble(x -> num(x, "priority", 0))).map(x -> coupon(x, c)).toList();
    }

    static JsonObject coupon(JsonObject src, JsonObject c) {
        JsonObject x = src.deepCopy();
        x.remove("autoActivate");
        JsonElement t = c == null ? null : state(c, "_coupons").get(s(src, "id"));
        if (t != null) {
            x.addProperty("status", "activated");
            long st = t.getAsLong(), dur = (long) num(ob(src, "timer"), "duration", 0);
            if ("timer_barcode".equals(s(src, "type"))) x.add("timer", o("start", st, "end", st + dur * 60000, "duration", dur));
        }
        return x;
    }

    JsonElement activate(JsonObject c, String id) {
        JsonObject x = find(ar(b.d, "coupons"), "id", id);
        if (x == null) throw err(3, "Coupon not found");
        if (!"active".equals(s(x, "status"))) throw err(2, "This coupon cannot be activated");
        JsonObject st = state(c, "_coupons");
        if (!st.has(id)) {
            st.addProperty(id, System.currentTimeMillis());
            b.log("coupons").add(o("cardNr", s(c, "cardNr"), "couponId", id));
        }
        return ob(coupon(x, c), "timer");
    }

    JsonObject calendar(JsonObject c) {
        JsonObject cal = ob(b.d, "eventCalendar").deepCopy();
        for (JsonObject day : objs(ar(cal, "days"))) {
            int off = (int) num(day, "offset", 0);
            day.remove("offset");
            day.addProperty("date", LocalDate.now().plusDays(off).toString());
            day.addProperty("status", off < 0 ? "PAST_ITEM" : off == 0 ? "CURRENT_ITEM" : "NEXT_ITEM");
            day.addProperty("itemUsed", c != null && state(c, "_calendar").has(s(day, "dayId")));
        }
        return cal;
    }

    JsonObject calendarCoupon(JsonObject c) {
        JsonObject cal = ob(b.d, "eventCalendar"), st = state(c, "_calendar");
        String today = LocalDate.now().toString();
        for (JsonObject day : objs(ar(cal, "days")))
            if (today.equals(s(st, s(day, "dayId"))))
                return o("eventCalendarId", Integer.valueOf(s(cal, "id")), "eventCalendarDayId", Integer.valueOf(s(day, "dayId")), "date", today, "title", s(day, "title"),
                    "infoText", s(cal, "infoText"), "barcodeUrl", s(day, "barcodeUrl"), "imageUrl", s(day, "imageUrl"), "backgroundUrl", s(cal, "backgroundUrl"),
                    "regulationsUrl", s(cal, "regulationsUrl"));
        return null;
    }

    JsonObject story(String key, String v) { return Optional.ofNullable(find(ar(b.d, "stories"), key, v)).orElseThrow(() -> err(3, "Story not found")); }

    JsonObject banner(String id) { return Optional.ofNullable(find(ar(b.d, "banners"), "id", id)).orElseThrow(() -> err(3, "Banner not found")).deepCopy(); }

    JsonObject hall(String nr) { return find(ar(b.d, "halls"), "hallNr", nr); }
    static JsonObject hallShort(JsonObject h) { return o("name", s(h, "name"), "hallNr", h.get("hallNr"), "sapHallNr", s(h, "sapHallNr")); }

    // ---- products and categories ----

    List<JsonObject> products() { return objs(ar(b.d, "products")); }

    JsonObject product(String id, Predicate<JsonObject> f) {
        return Optional.ofNullable(find(ar(b.d, "products"), "productId", id)).filter(f).orElseThrow(() -> err(3, "Product not found"));
    }

    static Predicate<JsonObject> period(Req r) {
        String per = "next".equalsIgnoreCase(r.h("X-REST-PROMO")) ? "next" : "current";
        return p -> per.equals(s(p, "promo"));
    }

    static JsonObject price(double br, int vat, int pc, String pt) {
        double net = r2(br / (1 + vat / 100.0));
        return o("available", true, "userPrice", false, "netto", net, "brutto", br, "discount", 0.0, "packCount", pc, "thresholdCount", 1,
            "nettoTotal", r2(net * pc), "bruttoTotal", r2(br * pc), "showTotal", pc > 1, "title", "", "singlePackType", pt,
            "totalPackType", pc > 1 ? "opak." : pt, "stopTitle", "");
    }

    /** One product in a shape that fits every product DTO of the app (promo list, details, click & collect, home). */
    JsonObject prod(JsonObject p, JsonObject c) {
        int pc = (int) num(p, "packCount", 1), vat = (int) num(p, "vat", 23);
        String pt = or(s(p, "packType"), "szt."), id = s(p, "productId");
        JsonObject pr = price(num(p, "price", 0), vat, pc, pt), per = ob(ob(b.d, "promo"), or(s(p, "promo"), "-"));
        JsonObject x = o("productId", p.get("productId"), "name", s(p, "name"), "description", z(p, "description"), "packType", pt,
            "salesPackType", pc > 1 ? "opak." : pt, "packWeight", num(p, "packWeight", 0), "packWeightUm", or(s(p, "packWeightUm"), "kg"),
            "marketingSign", "", "marketingSignUrl", "", "marketingSigns", new JsonArray(), "bestPrice", pr,
            "omnibusPrice", o("netto", pr.get("netto"), "brutto", pr.get("brutto")), "features", ar(p, "features"), "prices", arr(List.of(pr)),
            "taxValue", vat, "images", p.has("images") ? ar(p, "images") : arr(List.of(new JsonPrimitive(BASE + "img/product-" + id + ".png"))),
            "attrGroups", groups(List.of(p)), "unitPrice", pr, "restricted", bool(p, "restricted"), "stopSign", "",
            "promoDateFrom", z(per, "dateFrom"), "promoDateTo", z(per, "dateTo"), "addedToWishlist", c != null && state(c, "_wish").has(id), "quantity", 0);
        if (p.has("energyClass")) x.add("energyClass", p.get("energyClass"));
        return x;
    }

    /** attrGroups with one value per product (the compare screen reads value[i] for product i). */
    static JsonArray groups(List<JsonObject> ps) {
        Map<String, Map<String, String[]>> g = new LinkedHashMap<>();
        for (int i = 0; i < ps.size(); i++) {
            JsonObject a = ob(ps.get(i), "attrs");
            if (a != null) for (Map.Entry<String, JsonElement> e : a.entrySet())
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet())
                    g.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>()).computeIfAbsent(f.getKey(), k -> new String[ps.size()])[i] = f.getValue().getAsString();
        }
        JsonArray out = new JsonArray();
        g.forEach((name, attrs) -> {
            JsonArray at = new JsonArray();
            attrs.forEach((k, v) -> at.add(o("name", k, "value", Backend.G.toJsonTree(Arrays.stream(v).map(s -> s == null ? "-" : s).toList()))));
            out.add(o("groupName", name, "attributes", at));
        });
        return out;
    }

    JsonObject compare(String codes, JsonObject c) {
        List<JsonObject> ps = Arrays.stream(codes.split(",")).map(String::trim).filter(x -> !x.isEmpty()).map(id -> product(id, p -> true)).toList();
        JsonArray items = new JsonArray();
        for (JsonObject p : ps) { JsonObject x = prod(p, c); x.add("raw", x.deepCopy()); items.add(x); }
        return o("products", items, "attrGroups", groups(ps));
    }

    int count(String key, String id, Predicate<JsonObject> f) { return (int) products().stream().filter(p -> id.equals(s(p, key)) && f.test(p)).count(); }

    /** Category tree with product counts; empty categories are left out. */
    JsonArray tree(JsonArray cats, String key, Predicate<JsonObject> f) {
        JsonArray out = new JsonArray();
        for (JsonObject c : objs(cats)) {
            JsonObject x = c.deepCopy();
            int total = 0;
            if (c.has("children")) {
                JsonArray ch = new JsonArray();
                for (JsonObject k : objs(ar(c, "children"))) {
                    int n = count(key, s(k, "id"), f);
                    JsonObject y = k.deepCopy();
                    y.addProperty("count", n);
                    if (n > 0) ch.add(y);
                    total += n;
                }
                x.add("children", ch);
            } else total = count(key, s(c, "id"), f);
            x.addProperty("count", total);
            if (total > 0) out.add(x);
        }
        return out;
    }

    static Comparator<JsonObject> sort(String s) {
        Comparator<JsonObject> name = Comparator.comparing(p -> s(p, "name"), Collator.getInstance(new Locale("pl")));
        Comparator<JsonObject> price = Comparator.comparingDouble(p -> num(p, "price", 0) * num(p, "packCount", 1));
        return switch (s == null ? "" : s) {
            case "nameAsc" -> name;
            case "nameDesc" -> name.reversed();
            case "priceAsc" -> price;
            case "priceDesc" -> price.reversed();
            default -> (a, z) -> 0;
        };
    }

    JsonObject inCategory(Req r, JsonArray cats, String key, Predicate<JsonObject> f, JsonObject cust) {
        String id = r.p(0);
        JsonObject parent = null, cat = null;
        List<JsonObject> leaves = new ArrayList<>();
        for (JsonObject c : objs(cats)) {
            if (id.equals(s(c, "id"))) cat = c;
            if (ar(c, "children").isEmpty()) leaves.add(c);
            for (JsonObject k : objs(ar(c, "children"))) {
                leaves.add(k);
                if (id.equals(s(k, "id"))) { cat = k; parent = c; }
            }
        }
        if (cat == null) throw err(3, "Category not found");
        Set<String> ids = new HashSet<>(Set.of(id));
        for (JsonObject k : objs(ar(cat, "children"))) ids.add(s(k, "id"));
        JsonArray items = arr(products().stream().filter(p -> ids.contains(s(p, key)) && f.test(p)).sorted(sort(r.q("sort"))).map(p -> prod(p, cust)).toList());
        JsonArray crumbs = new JsonArray(), next = new JsonArray();
        if (parent != null) crumbs.add(small(parent));
        crumbs.add(small(cat));
        int i = leaves.indexOf(cat);
        if (i >= 0 && i + 1 < leaves.size()) next.add(small(leaves.get(i + 1)));
        return o("categories", crumbs, "nextCategories", next, "products", items, "count", items.size(), "totalCount", items.size());
    }

    static JsonObject small(JsonObject c) { return o("id", c.get("id"), "name", s(c, "name"), "image", s(c, "image")); }

    JsonObject search(Req r, Predicate<JsonObject> f, JsonObject c) {
        String n = or(r.q("name"), "").trim().toLowerCase();
        int lim = r.qi("limit", -1), off = Math.max(0, r.qi("offset", 0));
        List<JsonObject> all = products().stream().filter(p -> f.test(p) && s(p, "name").toLowerCase().contains(n)).toList();
        JsonArray page = arr(all.stream().skip(off).limit(lim <= 0 ? Long.MAX_VALUE : lim).map(p -> prod(p, c)).toList());
        return o("categories", new JsonArray(), "nextCategories", new JsonArray(), "products", page, "count", page.size(), "totalCount", all.size());
    }

    // ---- click & collect: slots, orders, payment ----

    long taken(String day, String hours) { return b.log("slots").stream().filter(x -> day.equals(s(x, "day")) && hours.equals(s(x, "hours"))).count(); }

    JsonArray slots(Req r) {
        JsonObject cfg = ob(b.d, "slots");
        LocalDate from;
        try { from = LocalDate.parse(r.q("offset"), DMY); } catch (RuntimeException e) { from = LocalDate.now().plusDays(1); }
        JsonArray out = new JsonArray();
        for (int i = 0; i < r.qi("limit", (int) num(cfg, "days", 7)); i++) {
            LocalDate day = from.plusDays(i);
            JsonArray sl = new JsonArray();
            for (JsonElement h : ar(cfg, "hours"))
                sl.add(o("hours", h, "available", day.getDayOfWeek() != DayOfWeek.SUNDAY && taken(day.format(DMY), h.getAsString()) < num(cfg, "capacity", 1)));
            out.add(o("day", day.format(DMY), "slots", sl));
        }
        return out;
    }

    JsonObject reserve(Req r) {
        JsonObject c = r.c, cfg = ob(b.d, "slots");
        String day = r.b("day"), h = r.b("hours");
        LocalDate dd;
        try { dd = LocalDate.parse(day, DMY); } catch (RuntimeException e) { throw err(2, "Invalid day"); }
        b.log("slots").removeIf(x -> s(c, "cardNr").equals(s(x, "cardNr")) && !bool(x, "used"));
        if (!ar(cfg, "hours").contains(new JsonPrimitive(String.valueOf(h))) || !dd.isAfter(LocalDate.now()) || dd.getDayOfWeek() == DayOfWeek.SUNDAY
            || taken(day, h) >= num(cfg, "capacity", 1)) throw err(2, "This pickup slot is not available");
        long id = nextSlot++;
        b.log("slots").add(o("slotId", id, "day", day, "hours", h, "cardNr", s(c, "cardNr"), "hallNr", r.h("X-REST-CART-HALL"), "used", false));
        return o("slotId", id);
    }

    JsonObject placeOrder(Req r) {
        JsonObject c = r.c, cfg = ob(b.d, "cncConfig"), col = ob(r.body, "collect"), add = ob(r.body, "additionals");
        JsonObject slot = b.log("slots").stream().filter(x -> Objects.equals(s(x, "slotId"), s(col, "slotId")) && s(c, "cardNr").equals(s(x, "cardNr")) && !bool(x, "used"))
            .findFirst().orElseThrow(() -> err(2, "Please reserve a pickup slot first"));
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonObject it : objs(ar(r.body, "products"))) {
            JsonObject p = product(s(it, "productId"), x -> x.has("cncCat"));
            double n = num(it, "count", 0), w = num(p, "packWeight", 0); // a product with a pack weight: n packs of w at its price per unit
            if (n <= 0 || n > num(cfg, "maximumAmountPerProduct", 99)) throw err(2, "Wrong amount of " + s(p, "name"));
            total += num(p, "price", 0) * num(p, "packCount", 1) * n * (w > 0 ? w : 1);
            items.add(o("productId", p.get("productId"), "count", n));
        }
        if (items.isEmpty()) throw err(2, "The cart is empty");
        if (total < num(cfg, "minCartValue", 0) || total > num(cfg, "maxCartValue", 1e9))
            throw err(2, "The cart value must be between " + s(cfg, "minCartValue") + " and " + s(cfg, "maxCartValue"));
        double pack = bool(add, "pack") ? num(cfg, "packingCost", 0) : 0;
        slot.addProperty("used", true);
        long id = nextOrder++;
        String[] h = s(slot, "hours").split("-");
        JsonObject o = o("id", id, "paymentId", id + 50000, "code", r.country, "cardNr", s(c, "cardNr"), "hallNr", or(r.h("X-REST-CART-HALL"), s(slot, "hallNr")),
            "createdAt", now("yyyy-MM-dd HH:mm"), "paymentStatus", "PENDING", "paymentAt", "", "bruttoTotal", r2(total + pack), "packCost", pack,
            "phone", s(ob(r.body, "customer"), "phone"), "paymentType", s(add, "paymentType"),
            "slot", o("date", LocalDate.parse(s(slot, "day"), DMY).toString(), "timeFrom", h[0], "timeTo", h.length > 1 ? h[1] : ""), "products", items);
        b.log("orders").add(o);
        return o("payment", payment(o));
    }

    static JsonObject payment(JsonObject o) {
        String id = s(o, "id");
        String data = Base64.getEncoder().encodeToString(("orderId=" + id + "&amount=" + s(o, "bruttoTotal")).getBytes(StandardCharsets.UTF_8));
        return o("url", BASE + "pay/form", "key", "env_" + id, "data", data);
    }

    JsonObject order(long id) { return b.log("orders").stream().filter(o -> String.valueOf(id).equals(s(o, "id"))).findFirst().orElse(null); }

    JsonObject myOrder(Req r) {
        JsonObject c = r.c, o;
        try { o = order(Long.parseLong(r.p(0))); } catch (NumberFormatException e) { o = null; }
        if (o == null || !s(c, "cardNr").equals(s(o, "cardNr"))) throw err(3, "Order not found");
        return o;
    }

    static JsonObject orderItem(JsonObject o) {
        String ps = s(o, "paymentStatus");
        return o("id", o.get("id"), "paymentId", o.get("paymentId"), "createdAt", s(o, "createdAt"), "status", ORDER_STATUS.get(ps), "paymentStatus", ps,
            "statusUrl", BASE + "img/status-" + ps.toLowerCase() + ".png", "bruttoTotal", o.get("bruttoTotal"), "slot", o.get("slot"));
    }

    JsonObject orderDetails(Req r) {
        JsonObject o = myOrder(r), x = orderItem(o), h = Optional.ofNullable(hall(s(o, "hallNr"))).orElse(objs(ar(b.d, "halls")).get(0));
        JsonArray ps = new JsonArray();
        for (JsonObject it : objs(ar(o, "products"))) {
            JsonObject p = prod(product(s(it, "productId"), z -> true), null);
            p.addProperty("quantity", (int) Math.round(num(it, "count", 0)));
            ps.add(p);
        }
        x.add("paymentAt", o.get("paymentAt"));
        x.add("hall", hallShort(h));
        x.add("packCost", o.get("packCost"));
        x.add("products", ps);
        x.add("inaccessible", new JsonArray());
        return x;
    }

    // ---- JSON helpers ----

    static Backend.ApiError err(int code, String msg) { return new Backend.ApiError(code, msg); }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] == null ? JsonNull.INSTANCE : kv[i + 1] instanceof JsonElement e ? e : Backend.G.toJsonTree(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String z(JsonObject o, String k) { return or(s(o, k), ""); }
    static String or(String a, String b) { return a != null ? a : b; }
    static JsonObject ob(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }
    static JsonArray ar(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }
    static boolean bool(JsonObject o, String k) { return "true".equals(s(o, k)); }
    static double r2(double v) { return Math.round(v * 100) / 100.0; }
    static String now(String fmt) { return new SimpleDateFormat(fmt).format(new Date()); }

    static double num(JsonObject o, String k, double def) { try { return Double.parseDouble(s(o, k)); } catch (RuntimeException e) { return def; } }

    static List<JsonObject> objs(JsonArray a) { return a.asList().stream().filter(JsonElement::isJsonObject).map(JsonElement::getAsJsonObject).toList(); }

    static JsonArray arr(Collection<? extends JsonElement> c) { JsonArray a = new JsonArray(); c.forEach(a::add); return a; }

    static JsonObject find(JsonArray a, String k, String v) { return objs(a).stream().filter(x -> v != null && v.equals(s(x, k))).findFirst().orElse(null); }
}
