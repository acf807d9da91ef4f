// Stand-in for the SHOP module's backend (Kotlin part, com.dravitec.supplyapply): answers
// <mm_baseurl>/index.php?route=openapi/<route> (mm_baseurl = the Ecommerce tile's xtra,
// https://shop.example) on the loyalty stand-in's ports, through LoyaltyServer.mount("index.php").
// State in memory, seeded from stubs/server/shop-seed.txt; every reply is computed from the request
// and that state (cart, wishlist, addresses, checkout choices, orders, OTPs). Keys follow the
// shop's Gson models (@SerializedName), "success" is a JSON boolean.
//
// Customers are found by the customer_id field, else by the "cookie_id" header/field that
// customer/login, customer/register and customer/supplyapplycheck hand out.
// Checkout: cart/add -> checkout/getpaymentaddress -> checkout/getshippingmethods ->
// checkout/submitshippingmethod -> checkout/getpaymentmethods -> checkout/submitpaymentmethod
// (data.payment.action = <base>/index.php?route=openapi/checkout/confirm for cod/cheque) ->
// POST that action (customer_id, coupon_code) places the order and empties the cart ->
// checkout/success -> order/orders. Stripe is not rebuilt: createstripeintent hands out a dummy
// secret, checkout/ephemeralkey a key for a customer only Stripe would know, and
// checkout/stripeconfirm always answers "not paid". Addresses: address/countries (no sign-in
// needed), address/save (address_id empty: a new one), address/addresses, address/delete.
// Routes the app's missing classes would call (names chosen here): product/sort (SortModel),
// product/filter[&category_id=|&search=] (FilterModel). Unknown routes: success false.
package standin;

import com.sun.net.httpserver.HttpExchange;
import standin.LoyaltyServer.Req;
import standin.Out.Reply;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;
import java.util.stream.Collectors;

import static standin.Out.o;

final class ShopBackend {
    private final State st;
    private final boolean quiet = Boolean.getBoolean("standin.quiet");
    /** Per customer id: ship_addr, bill_addr, ship, pay, coupon, last_order, recent (csv). */
    private final Map<String, Map<String, String>> sess = new HashMap<>();
    private final Map<String, String> cookies = new HashMap<>();   // cookie_id -> customer id
    private final Map<String, String> otps = new HashMap<>();      // email -> pending OTP
    private final Map<String, byte[]> licenses = new HashMap<>();
    private int counter = 1000;

    ShopBackend(State st) { this.st = st; }

    /** Mounts index.php (and livechat) on the loyalty stand-in; called from its constructor. */
    static void install(Path root) throws IOException {
        ShopBackend b = new ShopBackend(State.load(root.resolve("stubs/server/shop-seed.txt")));
        LoyaltyServer.mount("index.php", b::handle);
        LoyaltyServer.mount("license", ex -> {   // the uploaded licence file, as license_url points here
            Map<String, String> q = new HashMap<>();
            LoyaltyServer.parseForm(ex.getRequestURI().getRawQuery(), q);
            byte[] f;
            synchronized (b) { f = b.licenses.get(q.getOrDefault("customer_id", "")); }
            String t = q.getOrDefault("type", "").toLowerCase();
            send(ex, f == null ? Reply.error(404, "no licence uploaded") : new Reply(200, t.endsWith("pdf") ? "application/pdf"
                    : t.matches(".*jpe?g") ? "image/jpeg" : t.endsWith("png") ? "image/png" : "application/octet-stream", f));
        });
        LoyaltyServer.mount("livechat", ex -> send(ex, Reply.text("<html><body><h3>Live chat</h3><p>"
                + Out.esc(ex.getRequestURI().getRawQuery()) + "</p><p>An agent will be with you shortly.</p></body></html>")));
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery());
        Reply reply;
        try {
            LoyaltyServer.parseForm(r.rawQuery, r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.toLowerCase().startsWith("multipart/")) LoyaltyServer.parseMultipart(body, type, r);
            else if (body.length > 0) LoyaltyServer.parseForm(new String(body, StandardCharsets.UTF_8), r.p);
            String ck = ex.getRequestHeaders().getFirst("cookie_id");
            if (ck != null && !r.p.containsKey("cookie_id")) r.p.put("cookie_id", ck);
            synchronized (this) { reply = Reply.json(route(r.get("route").replaceFirst("^openapi/", ""), r)); }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(o("success", false, "message", "stand-in error: " + e));
        }
        if (!quiet) System.out.println("[standin-shop] " + r.method + " route=" + r.get("route") + " -> " + reply.preview());
        send(ex, reply);
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream os = ex.getResponseBody()) { os.write(reply.body()); }
    }

    // ---- helpers ----

    private static Map<String, Object> ok(String msg, Object... kv) {
        Map<String, Object> m = o("success", true, "message", msg);
        m.putAll(o(kv));
        m.put("time_taken", 0.01);
        return m;
    }

    private static Map<String, Object> no(String msg, Object... kv) {
        Map<String, Object> m = ok(msg, kv);
        m.put("success", false);
        return m;
    }

    private String base() { return st.setting("base"); }
    private String img(String name) { return base() + "/image/" + name + ".png"; }
    private String money(double v) { return (v < 0 ? "-" : "") + st.setting("currency") + String.format(Locale.ROOT, "%.2f", Math.abs(v)); }
    private static double d(String s) {
        try { return s == null || s.isBlank() ? 0 : Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }
    private static boolean on(String s) { return "1".equals(s) || "true".equalsIgnoreCase(s); }

    private Map<String, String> cust(Req r) {
        Map<String, String> c = st.first("customers", "id", r.get("customer_id"));
        return c != null ? c : st.first("customers", "id", cookies.get(r.get("cookie_id")));
    }

    private Map<String, String> session(String cid) { return sess.computeIfAbsent(cid, k -> new HashMap<>()); }
    private Map<String, String> product(String id) { return st.first("products", "id", id); }
    private List<Map<String, String>> options(String pid) { return st.where("options", "product", pid); }
    private List<Map<String, String>> values(String optId) { return st.where("option_values", "option", optId); }
    private Map<String, String> value(String povId) { return st.first("option_values", "id", povId); }
    private Map<String, String> optionOf(Map<String, String> pov) { return st.first("options", "id", pov.get("option")); }

    private double basePrice(Map<String, String> p) { return d(p.get("special")) > 0 ? d(p.get("special")) : d(p.get("price")); }
    private double unit(Map<String, String> p, List<String> povs) {
        double u = basePrice(p);
        for (String v : povs) {
            Map<String, String> ov = value(v);
            if (ov != null) u += ("-".equals(ov.get("prefix")) ? -1 : 1) * d(ov.get("price"));
        }
        return u;
    }
    private String special(Map<String, String> p) { return d(p.get("special")) > 0 ? money(d(p.get("special"))) : "false"; }
    private boolean wished(Map<String, String> c, String pid) {
        return c != null && !st.where("wishlist", w -> w.get("customer").equals(c.get("id")) && w.get("product").equals(pid)).isEmpty();
    }
    /** Category ids of id and its sub-categories. */
    private Set<String> tree(String id) {
        Set<String> s = new HashSet<>(Set.of(id));
        for (Map<String, String> c : st.where("categories", "parent", id)) s.addAll(tree(c.get("id")));
        return s;
    }
    private List<Map<String, String>> inCategory(String id) {
        Set<String> t = tree(id);
        return st.where("products", p -> t.contains(p.get("category")));
    }

    // ---- JSON shapes ----

    private Map<String, Object> cat(Map<String, String> c) {
        return o("category_id", c.get("id"), "name", c.get("name"), "count", String.valueOf(inCategory(c.get("id")).size()),
                "thumb", img("category-" + c.get("id")), "background_color", c.get("color"));
    }

    /** Option in the listing shape (Option / DODOption / WishOption / SOption). */
    private Map<String, Object> listOption(Map<String, String> op) {
        return o("product_option_id", op.get("id"), "product_option_value", values(op.get("id")).stream().map(v -> o(
                        "product_option_value_id", v.get("id"), "option_value_id", v.get("option_value_id"), "name", v.get("name"),
                        "price", d(v.get("price")) > 0 ? v.get("prefix") + money(d(v.get("price"))) : "false")).toList(),
                "option_id", op.get("option_id"), "name", op.get("name"), "type", op.get("type"), "value", "", "required", op.get("required"));
    }

    /** Product card: Product / SProduct / DODProduct / WishListModel. */
    private Map<String, Object> card(Map<String, String> p, Map<String, String> c) {
        List<Map<String, String>> ops = options(p.get("id"));
        return o("product_id", p.get("id"), "thumb", img("product-" + p.get("id")), "orig_image", img("product-" + p.get("id") + "-big"),
                "name", p.get("name"), "model", p.get("model"), "stock_status", stock(p), "quantity", p.get("quantity"),
                "model_no.", p.get("model"), "options", ops.stream().map(this::listOption).toList(), "options_available", !ops.isEmpty(),
                "wishlist", wished(c, p.get("id")), "price", money(d(p.get("price"))), "special", special(p), "minimum", p.get("minimum"));
    }
    private static String stock(Map<String, String> p) { return State.num(p.get("quantity")) > 0 ? "In Stock" : "Out Of Stock"; }

    private Map<String, Object> mini(Map<String, String> p) {   // RecentViewed / BestSeller / SimilarProduct
        return o("product_id", p.get("id"), "thumb", img("product-" + p.get("id")), "name", p.get("name"),
                "price", money(d(p.get("price"))), "special", false, "tax", false, "minimum", p.get("minimum"),
                "rating", (int) State.num(p.get("rating")));
    }

    /** Filtered, sorted, paged product list (category and search). */
    private Map<String, Object> listing(Req r, List<Map<String, String>> all, Map<String, String> c) {
        List<Map<String, String>> ps = new ArrayList<>(all);
        Set<String> ov = csv(r.get("option"));
        if (!ov.isEmpty()) ps.removeIf(p -> options(p.get("id")).stream().flatMap(op -> values(op.get("id")).stream())
                .noneMatch(v -> ov.contains(v.get("option_value_id"))));
        String brand = r.get("brand");
        if (!brand.isBlank() && !brand.equals("null")) ps.removeIf(p -> !p.get("brand").equalsIgnoreCase(brand.trim()));
        if (d(r.get("minprice")) > 0) ps.removeIf(p -> basePrice(p) < d(r.get("minprice")));
        if (d(r.get("maxprice")) > 0) ps.removeIf(p -> basePrice(p) > d(r.get("maxprice")));
        Set<String> fc = new HashSet<>();
        for (String id : csv(r.get("filter_category_id"))) fc.addAll(tree(id));
        if (!fc.isEmpty()) ps.removeIf(p -> !fc.contains(p.get("category")));
        String[] sort = r.get("sortby").split("-");
        Comparator<Map<String, String>> cmp = switch (sort[0]) {
            case "p.price" -> Comparator.comparingDouble(this::basePrice);
            case "pd.name" -> Comparator.comparing(p -> p.get("name").toLowerCase());
            case "rating" -> Comparator.comparingLong(p -> State.num(p.get("rating")));
            default -> null;
        };
        if (cmp != null) ps.sort(sort.length > 1 && sort[1].equalsIgnoreCase("DESC") ? cmp.reversed() : cmp);
        int limit = (int) Math.max(1, State.num(st.setting("limit"))), page = (int) Math.max(1, State.num(r.get("page")));
        int pages = Math.max(1, (ps.size() + limit - 1) / limit);
        List<Object> rows = ps.stream().skip((long) (page - 1) * limit).limit(limit).map(p -> (Object) card(p, c)).toList();
        return withPaging(ps.isEmpty() ? no("No products found!", "products", rows) : ok("", "products", rows), ps.size(), pages, page, limit);
    }
    private static Map<String, Object> withPaging(Map<String, Object> m, int total, int pages, int page, int limit) {
        m.putAll(o("filter_available", true, "total_product", String.valueOf(total), "total_page", pages,
                "current_page", String.valueOf(page), "limit", limit));
        return m;
    }
    private static Set<String> csv(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty() && !x.equals("null")).collect(Collectors.toSet());
    }

    // ---- cart ----

    private List<Map<String, String>> cart(String cid) { return st.where("cart", "customer", cid); }
    private static List<String> povs(Map<String, String> line) { return line.get("options").isEmpty() ? List.of() : List.of(line.get("options").split(",")); }
    private List<Object> lineOptions(Map<String, String> line) {
        return povs(line).stream().map(this::value).filter(Objects::nonNull)
                .map(v -> (Object) o("name", optionOf(v).get("name"), "value", v.get("name"))).toList();
    }
    private double subTotal(String cid) {
        double s = 0;
        for (Map<String, String> l : cart(cid)) s += unit(product(l.get("product")), povs(l)) * State.num(l.get("quantity"));
        return s;
    }
    private double discount(Map<String, String> cp, double sub) {
        if (cp == null || sub < d(cp.get("minimum"))) return 0;
        return Math.min(sub, cp.get("type").equals("P") ? sub * d(cp.get("discount")) / 100 : d(cp.get("discount")));
    }
    private Map<String, String> shipping(String code) { return st.first("shipping", "code", code); }

    /** Totals rows (Sub-Total, coupon, shipping, Total); the last element's amount is the total. */
    private List<Map<String, Object>> totals(String cid, double[] total) {
        Map<String, String> s = session(cid);
        double sub = subTotal(cid), t = sub;
        List<Map<String, Object>> rows = new ArrayList<>(List.of(o("title", "Sub-Total", "text", money(sub))));
        Map<String, String> cp = st.first("coupons", "code", s.get("coupon"));
        double disc = discount(cp, sub);
        if (disc > 0) { rows.add(o("title", "Coupon (" + cp.get("code") + ")", "text", money(-disc))); t -= disc; }
        Map<String, String> sh = shipping(s.get("ship"));
        if (sh != null) { rows.add(o("title", sh.get("title"), "text", money(d(sh.get("cost"))))); t += d(sh.get("cost")); }
        rows.add(o("title", "Total", "text", money(t)));
        total[0] = t;
        return rows;
    }

    /** Adds qty of product with the given option values (merging into an equal line). Null on success, else why not. */
    private String addToCart(String cid, String pid, long qty, List<String> chosen) {
        Map<String, String> p = product(pid);
        if (p == null) return "Product not found!";
        if (qty < State.num(p.get("minimum"))) qty = State.num(p.get("minimum"));
        List<String> pv = new ArrayList<>();
        for (Map<String, String> op : options(pid)) {
            List<Map<String, String>> vs = values(op.get("id"));
            Optional<String> pick = chosen.stream().filter(v -> vs.stream().anyMatch(x -> x.get("id").equals(v))).findFirst();
            if (pick.isPresent()) pv.add(pick.get());
            else if (on(op.get("required")) && !vs.isEmpty()) pv.add(vs.get(0).get("id"));   // the app may send option[]=""
        }
        for (String v : chosen) if (value(v) == null || !options(pid).contains(optionOf(value(v)))) return "Invalid option for " + p.get("name") + "!";
        String key = String.join(",", pv);
        for (Map<String, String> l : cart(cid))
            if (l.get("product").equals(pid) && l.get("options").equals(key)) {
                l.put("quantity", String.valueOf(State.num(l.get("quantity")) + qty));
                return null;
            }
        st.add("cart", "id", ++counter, "customer", cid, "product", pid, "quantity", qty, "options", key);
        return null;
    }

    // ---- customers ----

    private Map<String, Object> signedIn(Map<String, String> c, String fresh) {
        String cookie = "ck" + c.get("id") + "x" + (++counter);
        cookies.put(cookie, c.get("id"));
        boolean up = on(c.get("license_upload")), ver = on(c.get("license_verify"));
        String msg = fresh != null ? fresh : !up ? "Please upload your trade licence to continue."
                : !ver ? "Your licence is awaiting verification." : "Welcome back, " + c.get("firstname") + "!";
        return ok(msg, "license_upload", up, "license_verify", ver, "data", o("app_token", "tok" + c.get("id") + "x" + counter,
                "cookie_id", cookie, "customer", o("customer_id", c.get("id"), "first_name", c.get("firstname"), "last_name",
                        c.get("lastname"), "email", c.get("email"), "telephone", c.get("telephone"))));
    }

    private Map<String, String> byEmail(String email) {
        for (Map<String, String> c : st.rows("customers")) if (c.get("email").equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    private Map<String, Object> address(Map<String, String> a, Map<String, String> c) {
        return o("address_id", a.get("id"), "firstname", a.get("firstname") + " " + a.get("lastname"), "email_id", c.get("email"),
                "phone", c.get("telephone"), "address", addressHtml(a), "zone_id", a.get("zone_id"), "country_id", a.get("country_id"));
    }
    private static String addressHtml(Map<String, String> a) {
        return a.get("firstname") + " " + a.get("lastname") + "<br />" + a.get("address") + "<br />" + a.get("city") + " " + a.get("postcode");
    }
    /** The customer's address with that id, else the default one, else the first. */
    private Map<String, String> pickAddress(String cid, String id) {
        List<Map<String, String>> as = st.where("addresses", "customer", cid);
        return as.stream().filter(a -> a.get("id").equals(id)).findFirst()
                .orElse(as.stream().filter(a -> on(a.get("default"))).findFirst().orElse(as.isEmpty() ? null : as.get(0)));
    }

    // ---- orders ----

    private Map<String, Object> orderJson(Map<String, String> ord, Map<String, String> c) {
        List<Map<String, String>> lines = st.where("order_products", "order", ord.get("id"));
        double sub = 0;
        List<Object> ps = new ArrayList<>();
        for (Map<String, String> l : lines) {
            double t = d(l.get("price")) * State.num(l.get("quantity"));
            sub += t;
            List<Object> opt = l.get("options").isEmpty() ? List.of() : Arrays.stream(l.get("options").split(";"))
                    .map(x -> (Object) o("name", x.split(":", 2)[0].trim(), "value", x.contains(":") ? x.split(":", 2)[1].trim() : "")).toList();
            ps.add(o("name", l.get("name"), "model", l.get("model"), "option", opt, "quantity", l.get("quantity"),
                    "price", money(d(l.get("price"))), "total", money(t), "order_product_id", l.get("id")));
        }
        List<Object> totals = new ArrayList<>(List.of(o("title", "Sub-Total", "text", money(sub))));
        if (d(ord.get("discount")) > 0) totals.add(o("title", "Coupon (" + ord.get("coupon") + ")", "text", money(-d(ord.get("discount")))));
        totals.add(o("title", ord.get("shipping"), "text", money(d(ord.get("shipping_cost")))));
        double total = sub - d(ord.get("discount")) + d(ord.get("shipping_cost"));
        totals.add(o("title", "Total", "text", money(total)));
        return o("order_id", ord.get("id"), "name", c.get("firstname") + " " + c.get("lastname"), "status", ord.get("status"),
                "date_added", ord.get("date").split(" ")[0], "products", lines.size(), "total", money(total),
                "order_info", o("order_id", ord.get("id"), "products", ps, "totals", totals, "payment_method", ord.get("payment"),
                        "histories", List.of(o("date_added", ord.get("date").split(" ")[0], "status", ord.get("status"),
                                "comment", "Payment: " + ord.get("payment")))));
    }

    // ---- routes ----

    private Map<String, Object> route(String route, Req r) {
        Map<String, String> c = cust(r);
        String cid = c == null ? null : c.get("id");
        switch (route) {
            case "customer/supplyapplytheme": return ok("", "current_theme", st.setting("theme"));
            case "checkout/getStripePublicKey": return ok("", "payment_stripepro_public_key", st.setting("stripe_public_key"));
            case "customer/supplyapplycheck": {
                Map<String, String> m = byEmail(r.get("mm_email"));
                return m == null ? no("No shop account for " + r.get("mm_email") + ". Please sign in or register.") : signedIn(m, null);
            }
            case "customer/login": {
                Map<String, String> m = byEmail(r.get("email"));
                return m == null || !m.get("password").equals(r.get("password"))
                        ? no("Warning: No match for E-Mail Address and/or Password.") : signedIn(m, null);
            }
            case "customer/register": {
                String email = r.get("email").trim();
                if (r.get("firstname").isBlank() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return no("Please enter your name and a valid e-mail address.");
                if (byEmail(email) != null) return no("Warning: E-Mail Address is already registered!");
                if (r.get("password").length() < 4 || !r.get("password").equals(r.get("confirm"))) return no("Password confirmation does not match password!");
                Map<String, String> m = st.add("customers", "email", email, "password", r.get("password"), "firstname", r.get("firstname"),
                        "lastname", "", "telephone", r.get("telephone"), "license_upload", "0", "license_verify", "0", "newsletter", "0", "notification", "1");
                return signedIn(m, "Your account has been created. Please upload your trade licence.");
            }
            case "customer/uploadlicense": {
                if (c == null) return no("Customer not found");
                byte[] f = r.files.get("file");
                if (f == null || f.length == 0) return no("Please choose a licence file.");
                String ext = r.get("type").replaceAll("[^A-Za-z0-9.]", "");
                licenses.put(cid, f);
                c.put("license_upload", "1");
                if (on(st.setting("autoverify"))) c.put("license_verify", "1");
                c.put("license", base() + "/license?customer_id=" + cid + "&type=" + ext);
                return ok("Licence uploaded (" + f.length + " bytes).", "license_url", c.get("license"));
            }
            case "customer/forgotpassword": {
                Map<String, String> m = byEmail(r.get("email"));
                if (m == null) return no("Warning: The E-Mail Address was not found in our records, please try again!");
                otps.put(m.get("email"), st.setting("otp"));
                if (!quiet) System.out.println("[standin-shop] OTP for " + m.get("email") + ": " + st.setting("otp"));
                return ok("An OTP has been sent to " + m.get("email") + ".");
            }
            case "customer/checkPasswordOtp": {
                Map<String, String> m = byEmail(r.get("email"));
                if (m == null || !otps.containsKey(m.get("email"))) return no("Please request an OTP first.");
                if (!otps.get(m.get("email")).equals(r.get("otp").trim())) return no("Warning: The OTP is incorrect!");
                if (r.get("password").length() < 4) return no("Password must be at least 4 characters!");
                otps.remove(m.get("email"));
                m.put("password", r.get("password"));
                return ok("Success: Your password has been changed.");
            }
            case "customer/logout":
                cookies.remove(r.get("cookie_id"));
                return ok("You have been logged out.");
            case "category/categories":
                return ok("", "category", st.where("categories", "parent", "0").stream().map(this::cat).toList());
            case "category": {
                Map<String, String> cat = st.first("categories", "id", r.get("category_id"));
                if (cat == null) return no("Category not found!", "category", List.of());
                List<Map<String, String>> subs = st.where("categories", "parent", cat.get("id"));
                if (!subs.isEmpty() && r.get("page").isEmpty()) return ok("", "category", subs.stream().map(this::cat).toList());
                Map<String, Object> m = listing(r, inCategory(cat.get("id")), c);
                m.put("category", List.of());
                return m;
            }
            case "search":
                return listing(r, st.where("products", p -> (p.get("name") + " " + p.get("model") + " " + p.get("brand") + " " + p.get("description"))
                        .toLowerCase().contains(r.get("search").toLowerCase().trim())), c);
            case "search/autocomplete": {
                String q = r.get("filter_name").toLowerCase().trim();
                return ok("", "products", st.where("products", p -> p.get("name").toLowerCase().contains(q) || p.get("model").toLowerCase().contains(q))
                        .stream().limit(5).map(p -> o("product_id", p.get("id"), "name", p.get("name"), "image", img("product-" + p.get("id")),
                                "model", p.get("model"), "price", money(basePrice(p)))).toList());
            }
            case "home/dealproduct": {
                List<Map<String, String>> ps = r.get("category_id").isBlank() ? st.rows("products") : inCategory(r.get("category_id"));
                Duration left = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay());
                String cd = String.format("%02d:%02d:%02d", left.toHours(), left.toMinutesPart(), left.toSecondsPart());
                List<Object> rows = ps.stream().filter(p -> on(p.get("deal"))).map(p -> {
                    Map<String, Object> m = card(p, c);
                    m.put("count_down", cd);
                    return (Object) m;
                }).toList();
                return rows.isEmpty() ? no("No deals in this category today.", "products", rows) : ok("", "products", rows);
            }
            case "product/productdev": return productPage(r, c);
            case "product/updatedprice": {
                Map<String, String> p = product(r.get("product_id"));
                if (p == null) return no("Product not found!");
                Map<String, String> v = value(r.get("product_option_value_id"));
                if (v == null || !options(p.get("id")).contains(optionOf(v))) return no("Invalid option!", "price", money(basePrice(p)));
                return ok("", "price", money(unit(p, List.of(v.get("id")))));
            }
            case "product/scanbarcode": {
                Map<String, String> p = st.first("products", "barcode", r.get("barcode").trim());
                return p == null ? no("Barcode not found") : ok("Barcode found", "product_id", p.get("id"), "name", p.get("name"));
            }
            case "product/sort":
                return ok("", "sorts", st.rows("sorts").stream().map(s -> o("text", s.get("text"), "value", s.get("value"))).toList());
            case "product/filter": return filter(r);
            case "information/aboutus": {
                Map<String, Object> m = ok("", "description", st.setting("about"));
                for (String k : List.of("store_telephone", "store_address", "store_email", "store_mobile", "store_fax", "store_lat", "store_long",
                        "facebook_url", "instagram_url", "whatsapp", "messenger")) m.put(k, st.setting(k));
                m.put("time_taken", "0.01");
                return m;
            }
            case "information/faq": return ok("", "description", st.setting("faq"));
            case "address/countries":
                return ok("", "default_country", st.setting("default_country"), "countries", st.rows("countries").stream().map(x -> o(
                        "country_id", x.get("id"), "name", x.get("name"), "iso_code_2", x.get("iso2"), "iso_code_3", x.get("iso3"),
                        "address_format", "", "postcode_required", x.get("postcode_required"), "status", "1")).toList());
            case "checkout/confirm": return confirm(r, c);
            case "checkout/stripeconfirm": return no("Payment not completed: card payments are not available on this server.");
            default:
        }
        if (c == null) return no("Please sign in first.");
        Map<String, String> s = session(cid);
        switch (route) {
            case "cart/cartcount":
                return ok("", "count", cart(cid).stream().mapToLong(l -> State.num(l.get("quantity"))).sum());
            case "cart/add": {
                long qty = Math.max(1, State.num(r.get("quantity")));
                List<String> chosen = r.p.entrySet().stream().filter(e -> e.getKey().matches("option\\[.+]") && !e.getValue().isBlank())
                        .map(e -> e.getValue().trim()).toList();
                Map<String, String> p = product(r.get("product_id"));
                String err = addToCart(cid, r.get("product_id"), qty, chosen);
                return err != null ? no(err) : ok("Success: You have added " + p.get("name") + " to your shopping cart!");
            }
            case "cart/index": {
                List<Map<String, String>> lines = cart(cid);
                if (lines.isEmpty()) return no("Your shopping cart is empty!", "shipping_required", false, "products", List.of(), "totals", List.of());
                List<Object> ps = new ArrayList<>();
                long items = 0;
                for (Map<String, String> l : lines) {
                    Map<String, String> p = product(l.get("product"));
                    long q = State.num(l.get("quantity"));
                    items += q;
                    double u = unit(p, povs(l));
                    ps.add(o("cart_id", l.get("id"), "product_id", p.get("id"), "thumb", img("product-" + p.get("id")), "name", p.get("name"),
                            "model", p.get("model"), "option", lineOptions(l), "recurring", "", "quantity", String.valueOf(q),
                            "stock", State.num(p.get("quantity")) >= q, "reward", "0", "price", money(u), "total", money(u * q)));
                }
                double[] t = new double[1];
                List<Map<String, Object>> totals = totals(cid, t);
                return ok("", "shipping_required", true, "products", ps, "totals", totals, "total", items + " item(s) - " + money(t[0]));
            }
            case "cart/edit": {
                int n = 0;
                for (Map.Entry<String, String> e : r.p.entrySet()) {
                    if (!e.getKey().matches("quantity\\[.+]")) continue;
                    String id = e.getKey().substring(9, e.getKey().length() - 1);
                    Map<String, String> l = st.first("cart", "id", id);
                    if (l == null || !l.get("customer").equals(cid)) return no("Cart item " + id + " not found!");
                    long q = State.num(e.getValue());
                    if (q <= 0) st.rows("cart").remove(l); else l.put("quantity", String.valueOf(q));
                    n++;
                }
                return n == 0 ? no("Nothing to update!") : ok("Success: You have modified your shopping cart!");
            }
            case "cart/remove": {
                Map<String, String> l = st.first("cart", "id", r.get("key"));
                if (l == null || !l.get("customer").equals(cid)) return no("Cart item not found!");
                st.rows("cart").remove(l);
                return ok("Success: You have removed an item from your shopping cart!");
            }
            case "wishlist/add": {
                Map<String, String> p = product(r.get("product_id"));
                if (p == null) return no("Product not found!");
                if (wished(c, p.get("id"))) return ok(p.get("name") + " is already in your wish list!");
                st.add("wishlist", "customer", cid, "product", p.get("id"));
                return ok("Success: You have added " + p.get("name") + " to your wish list!");
            }
            case "wishlist/remove": {
                boolean gone = st.rows("wishlist").removeIf(w -> w.get("customer").equals(cid) && w.get("product").equals(r.get("product_id")));
                return gone ? ok("Success: You have modified your wish list!") : no("This product is not in your wish list.");
            }
            case "wishlist/wishlist": {
                List<Object> ps = st.where("wishlist", "customer", cid).stream().map(w -> product(w.get("product")))
                        .filter(Objects::nonNull).map(p -> (Object) card(p, c)).toList();
                return ps.isEmpty() ? no("Your wish list is empty.", "products", ps) : ok("", "products", ps);
            }
            case "address/addresses": {
                List<Object> as = st.where("addresses", "customer", cid).stream().map(a -> (Object) o("address_id", a.get("id"),
                        "name", a.get("firstname") + " " + a.get("lastname"), "address", addressHtml(a), "default", on(a.get("default")))).toList();
                return as.isEmpty() ? no("You have no addresses in your account.", "addresses", as) : ok("", "addresses", as);
            }
            case "address/delete": {
                Map<String, String> a = st.first("addresses", "id", r.get("address_id"));
                if (a == null || !a.get("customer").equals(cid)) return no("Address not found!");
                if (on(a.get("default"))) return no("Warning: You can not delete your default address!");
                st.rows("addresses").remove(a);
                return ok("Success: Your address has been successfully deleted");
            }
            case "address/save": {
                Map<String, String> a = r.get("address_id").isBlank() ? null : st.first("addresses", "id", r.get("address_id"));
                if (!r.get("address_id").isBlank() && (a == null || !a.get("customer").equals(cid))) return no("Address not found!");
                Map<String, String> country = st.first("countries", "id", r.get("country_id"));
                for (String f : List.of("firstname", "lastname", "address_1", "city"))
                    if (r.get(f).isBlank()) return no("Warning: " + f.replace("_1", "") + " is required!");
                if (country == null) return no("Warning: Please select a country!");
                if (on(country.get("postcode_required")) && r.get("postcode").isBlank()) return no("Warning: Postcode is required for " + country.get("name") + "!");
                if (a == null) a = st.add("addresses", "customer", cid, "zone_id", "0", "default", st.where("addresses", "customer", cid).isEmpty() ? "1" : "0");
                a.putAll(Map.of("firstname", r.get("firstname").trim(), "lastname", r.get("lastname").trim(), "address", r.get("address_1").trim(),
                        "city", r.get("city").trim(), "postcode", r.get("postcode").trim(), "country_id", country.get("id")));
                return ok("Success: Your address has been saved.", "address_id", a.get("id"));
            }
            case "checkout/ephemeralkey": {   // the Stripe customer's key, as Stripe's API would hand it; Stripe itself is not reached
                long now = System.currentTimeMillis() / 1000;
                return o("id", "ephkey_standin_" + (++counter), "object", "ephemeral_key", "created", now, "expires", now + 3600, "livemode", false,
                        "secret", "ek_test_standin_" + counter, "associated_objects", List.of(o("type", "customer", "id", "cus_standin_" + cid)));
            }
            case "checkout/getpaymentaddress": {
                Map<String, String> ship = pickAddress(cid, r.get("shipping_address_id")), bill = pickAddress(cid, r.get("billing_address_id"));
                if (ship == null) return no("Please add an address first.", "shipping_address", List.of(), "payment_address", List.of());
                s.put("ship_addr", ship.get("id"));
                s.put("bill_addr", bill.get("id"));
                return ok("", "shipping_address", List.of(address(ship, c)), "payment_address", List.of(address(bill, c)));
            }
            case "checkout/getshippingmethods": {
                if (cart(cid).isEmpty()) return no("Your shopping cart is empty!", "shipping_methods", List.of());
                Map<String, String> a = pickAddress(cid, r.get("shipping_address_id"));
                if (a == null) return no("Warning: Shipping address required!", "shipping_methods", List.of());
                s.put("ship_addr", a.get("id"));
                double sub = subTotal(cid);
                List<Object> ms = st.rows("shipping").stream()
                        .filter(m -> !m.get("code").startsWith("free.") || sub >= d(st.setting("free_shipping_over")))
                        .map(m -> (Object) o("title", m.get("title"), "quote", o(m.get("code").split("\\.")[1], o("code", m.get("code"),
                                "title", m.get("title"), "cost", m.get("cost"), "tax_class_id", "0", "text", money(d(m.get("cost"))))))).toList();
                return ok("", "shipping_methods", ms);
            }
            case "checkout/submitshippingmethod": {
                if (shipping(r.get("shipping_method")) == null) return no("Warning: Shipping method required!");
                if (r.get("shipping_method").startsWith("free.") && subTotal(cid) < d(st.setting("free_shipping_over")))
                    return no("Free shipping needs a sub-total of " + money(d(st.setting("free_shipping_over"))) + ".");
                s.put("ship", r.get("shipping_method"));
                return ok("Success: shipping method saved.");
            }
            case "checkout/getpaymentmethods": {
                if (!r.get("billing_address_id").isBlank()) s.put("bill_addr", r.get("billing_address_id"));
                return ok("", "payment_methods", st.rows("payments").stream().map(m -> o("code", m.get("code"), "title", m.get("title"),
                        "terms", m.get("terms"), "sort_order", m.get("sort_order"))).toList());
            }
            case "checkout/submitpaymentmethod": {
                Map<String, String> pm = st.first("payments", "code", r.get("payment_method"));
                if (pm == null) return no("Warning: Payment method required!");
                if (cart(cid).isEmpty()) return no("Your shopping cart is empty!");
                if (s.get("ship") == null) return no("Warning: Shipping method required!");
                s.put("pay", pm.get("code"));
                List<Object> ps = cart(cid).stream().map(l -> {
                    Map<String, String> p = product(l.get("product"));
                    double u = unit(p, povs(l));
                    return (Object) o("cart_id", l.get("id"), "product_id", p.get("id"), "name", p.get("name"), "model", p.get("model"),
                            "option", lineOptions(l), "recurring", "", "quantity", l.get("quantity"), "subtract", "1", "price", money(u),
                            "total", money(u * State.num(l.get("quantity"))), "href", img("product-" + p.get("id")));
                }).toList();
                double[] t = new double[1];
                List<Map<String, Object>> totals = totals(cid, t);
                boolean offline = pm.get("code").equals("cod") || pm.get("code").equals("cheque");
                return ok("", "data", o("products", ps, "totals", totals, "complete_total", String.format(Locale.ROOT, "%.2f", t[0]),
                        "complete_total_currency", money(t[0]), "payment", o("webview", false, "redirect", "",
                                "action", offline ? base() + "/index.php?route=openapi/checkout/confirm" : ""), "payment_method", pm.get("code")));
            }
            case "checkout/coupon_check": {
                Map<String, String> cp = st.first("coupons", "code", r.get("coupon").trim().toUpperCase());
                if (cp == null) return no("Warning: Coupon is either invalid, expired or reached its usage limit!");
                if (subTotal(cid) < d(cp.get("minimum"))) return no("Warning: Coupon " + cp.get("code") + " needs a sub-total of " + money(d(cp.get("minimum"))) + "!");
                s.put("coupon", cp.get("code"));
                return ok("Success: Your coupon discount has been applied!");
            }
            case "checkout/createstripeintent":
                return o("publishableKey", st.setting("stripe_public_key"), "clientSecret", "pi_standin_" + (++counter) + "_secret_standin");
            case "checkout/success": {
                Map<String, String> ord = st.first("orders", "id", s.get("last_order"));
                if (ord == null) return no("No order has been placed yet.");
                return ok("<p>Your order <b>#" + ord.get("id") + "</b> has been successfully processed!</p><p>Total: "
                                + orderJson(ord, c).get("total") + " (" + ord.get("payment") + ")</p>",
                        "track_text", "Track order #" + ord.get("id"), "tracking_link", st.setting("track_link") + "?order_id=" + ord.get("id"));
            }
            case "order/orders": {
                List<Map<String, String>> os = new ArrayList<>(st.where("orders", "customer", cid));
                Collections.reverse(os);
                List<Object> rows = os.stream().map(x -> (Object) orderJson(x, c)).toList();
                return rows.isEmpty() ? no("You have not made any previous orders!", "orders", rows) : ok("", "orders", rows);
            }
            case "order/reorder": {
                Map<String, String> ord = st.first("orders", "id", r.get("order_id"));
                if (ord == null || !ord.get("customer").equals(cid)) return no("Order not found!");
                int n = 0;
                for (Map<String, String> l : st.where("order_products", "order", ord.get("id"))) {
                    Map<String, String> p = product(l.get("product"));
                    if (p == null) continue;
                    List<String> chosen = new ArrayList<>();   // option text "Name: Value" back to value ids
                    for (String pair : l.get("options").split(";"))
                        for (Map<String, String> op : options(p.get("id")))
                            for (Map<String, String> v : values(op.get("id")))
                                if (pair.trim().equals(op.get("name") + ": " + v.get("name"))) chosen.add(v.get("id"));
                    if (addToCart(cid, p.get("id"), State.num(l.get("quantity")), chosen) == null) n++;
                }
                return n == 0 ? no("None of these products can be ordered again.") : ok("Success: You have added " + n + " product(s) from order #" + ord.get("id") + " to your cart!");
            }
            case "account": {
                Map<String, String> a = pickAddress(cid, "");
                return ok("", "account_info", o("name", c.get("firstname") + " " + c.get("lastname"),
                        "address", a == null ? o("address_id", "", "name", "", "address", "") : o("address_id", a.get("id"),
                                "name", a.get("firstname") + " " + a.get("lastname"), "address", addressHtml(a)),
                        "email", c.get("email"), "phone", c.get("telephone"), "password", "********", "license", c.getOrDefault("license", "")),
                        "preferences", o("notification", on(c.get("notification")), "newsletter", on(c.get("newsletter"))));
            }
            case "account/livechat":
                return ok("", "livechat_api", base() + "/livechat?customer_id=" + cid + "&name=" + c.get("firstname"));
            default:
                return no("Unknown route: " + route);
        }
    }

    private Map<String, Object> productPage(Req r, Map<String, String> c) {
        Map<String, String> p = product(r.get("product_id"));
        if (p == null) return no("Product not found!");
        String pid = p.get("id");
        List<Map<String, String>> ops = options(pid);
        List<Object> recent = List.of();
        if (c != null) {
            Map<String, String> s = session(c.get("id"));
            List<String> ids = new ArrayList<>(csv(s.getOrDefault("recent", "")).isEmpty() ? List.of() : List.of(s.get("recent").split(",")));
            recent = ids.stream().filter(x -> !x.equals(pid)).map(this::product).filter(Objects::nonNull).map(x -> (Object) mini(x)).toList();
            ids.remove(pid);
            ids.add(0, pid);
            s.put("recent", String.join(",", ids.subList(0, Math.min(5, ids.size()))));
        }
        List<Object> best = st.rows("products").stream().filter(x -> !x.get("id").equals(pid))
                .sorted(Comparator.comparingLong(x -> -State.num(x.get("rating")))).limit(4).map(x -> (Object) mini(x)).toList();
        List<Object> similar = st.where("products", x -> x.get("category").equals(p.get("category")) && !x.get("id").equals(pid))
                .stream().map(x -> (Object) mini(x)).toList();
        Map<String, Object> data = o("product_id", pid, "name", p.get("name"), "quantity", p.get("quantity"), "minimum", p.get("minimum"),
                "bin", p.get("barcode"), "model", p.get("model"), "points", "0", "date_added", "2024-01-15", "date_modified", "2024-06-01",
                "reviews", "0 reviews", "rating", (int) State.num(p.get("rating")), "description", p.get("description"), "stock", stock(p),
                "images", List.of(o("popup", img("product-" + pid + "-big"), "thumb", img("product-" + pid)),
                        o("popup", img("product-" + pid + "-b-big"), "thumb", img("product-" + pid + "-b"))),
                "price", money(d(p.get("price"))), "special", special(p), "tax", money(basePrice(p)), "discounts", List.of(),
                "options", ops.stream().map(op -> o("product_option_id", op.get("id"), "product_option_value", values(op.get("id")).stream()
                                .map(v -> o("product_option_value_id", v.get("id"), "option_value_id", v.get("option_value_id"), "name", v.get("name"),
                                        "image", img("option-" + v.get("id")), "big-image", img("option-" + v.get("id") + "-big"),
                                        "price", d(v.get("price")) > 0 ? money(d(v.get("price"))) : "false", "price_prefix", v.get("prefix"),
                                        "hex_code", v.get("hex"))).toList(),
                        "option_id", op.get("option_id"), "name", op.get("name"), "type", op.get("type"), "value", "",
                        "required", op.get("required"), "is_color", op.get("is_color"))).toList(),
                "options_available", !ops.isEmpty(), "configurable", false, "on_wish_list", wished(c, pid),
                "recent_viewed", recent, "best_seller", best, "similar_products", similar,
                "specifications", List.of(o("attribute_group_id", "1", "name", "General", "attribute", List.of(
                        o("attribute_id", "1", "name", "Brand", "text", p.get("brand")), o("attribute_id", "2", "name", "Model", "text", p.get("model"))))));
        return ok("", "data", data);
    }

    /** FilterModel for a category (category_id) or a search (search=): colours, packet sizes, price range, brands, categories. */
    private Map<String, Object> filter(Req r) {
        boolean byCat = !r.get("category_id").isBlank();
        List<Map<String, String>> ps = byCat ? inCategory(r.get("category_id")) : st.where("products",
                p -> p.get("name").toLowerCase().contains(r.get("search").toLowerCase().trim()));
        Map<String, Map<String, Object>> colors = new LinkedHashMap<>(), sizes = new LinkedHashMap<>();
        for (Map<String, String> p : ps)
            for (Map<String, String> op : options(p.get("id")))
                for (Map<String, String> v : values(op.get("id")))
                    (on(op.get("is_color")) ? colors : sizes).putIfAbsent(v.get("option_value_id"), o("option_value_id", v.get("option_value_id"),
                            "name", v.get("name"), "sort_order", v.get("id"), "is_color", op.get("is_color"), "hex_code", v.get("hex")));
        DoubleSummaryStatistics price = ps.stream().mapToDouble(this::basePrice).summaryStatistics();
        Set<String> cats = ps.stream().map(p -> p.get("category")).collect(Collectors.toCollection(TreeSet::new));
        Map<String, Object> fd = o("Color", list(colors.values()), "Packet Size", list(sizes.values()),
                "price", o("minprice", String.valueOf((long) Math.floor(ps.isEmpty() ? 0 : price.getMin())),
                        "maxprice", String.valueOf((long) Math.ceil(ps.isEmpty() ? 0 : price.getMax())), "currency_title", st.setting("currency")),
                "brand", ps.stream().map(p -> p.get("brand")).distinct().map(b -> o("name", b)).toList(),
                "categories", cats.stream().map(id -> st.first("categories", "id", id)).map(x -> o("category_id", x.get("id"), "name", x.get("name"),
                        "count", String.valueOf(inCategory(x.get("id")).size()), "thumb", img("category-" + x.get("id")))).toList());
        return ok("", "filter_data", List.of(fd), "category_filter", !byCat);
    }
    private static List<Object> list(Collection<?> c) { return new ArrayList<>(c); }

    // ---- the order, placed by POSTing data.payment.action ----

    private Map<String, Object> confirm(Req r, Map<String, String> c) {
        if (c == null) return no("Please sign in first.");
        String cid = c.get("id");
        Map<String, String> s = session(cid);
        List<Map<String, String>> lines = cart(cid);
        if (lines.isEmpty()) return no("Your shopping cart is empty!");
        Map<String, String> sh = shipping(s.get("ship")), pm = st.first("payments", "code", s.get("pay"));
        if (sh == null) return no("Warning: Shipping method required!");
        if (pm == null || !(pm.get("code").equals("cod") || pm.get("code").equals("cheque"))) return no("Warning: Payment method required!");
        for (Map<String, String> l : lines) {
            Map<String, String> p = product(l.get("product"));
            if (State.num(p.get("quantity")) < State.num(l.get("quantity")))
                return no("Products marked with *** are not available in the desired quantity or not in stock! (" + p.get("name") + ")");
        }
        if (!r.get("coupon_code").isBlank()) {
            Map<String, String> cp = st.first("coupons", "code", r.get("coupon_code").trim().toUpperCase());
            if (cp == null) return no("Warning: Coupon is either invalid, expired or reached its usage limit!");
            s.put("coupon", cp.get("code"));
        }
        double sub = subTotal(cid);
        Map<String, String> cp = st.first("coupons", "code", s.get("coupon"));
        double disc = discount(cp, sub);
        Map<String, String> ord = st.add("orders", "customer", cid, "status", "Pending", "date", State.now(), "payment", pm.get("title"),
                "shipping", sh.get("title"), "shipping_cost", sh.get("cost"), "coupon", disc > 0 ? cp.get("code") : "", "discount", String.valueOf(disc));
        for (Map<String, String> l : lines) {
            Map<String, String> p = product(l.get("product"));
            String opts = povs(l).stream().map(this::value).map(v -> optionOf(v).get("name") + ": " + v.get("name")).collect(Collectors.joining(";"));
            st.add("order_products", "order", ord.get("id"), "product", p.get("id"), "name", p.get("name"), "model", p.get("model"),
                    "quantity", l.get("quantity"), "price", String.valueOf(unit(p, povs(l))), "options", opts);
            p.put("quantity", String.valueOf(State.num(p.get("quantity")) - State.num(l.get("quantity"))));
        }
        st.rows("cart").removeAll(lines);
        s.keySet().retainAll(Set.of("ship_addr", "bill_addr", "recent"));
        s.put("last_order", ord.get("id"));
        return ok("Your order #" + ord.get("id") + " has been placed!", "order_id", ord.get("id"));
    }
}
