// Stand-in for the loyalty app's backend, for tests and the start command: the actions.
// xml(...) answers xml.php form posts (XML in <Denim>, or bare tokens the app compares literally:
// "1", "0", "invalid", "err", "insufficent points", "not available", "2"); json(...) answers
// jsonappfeatures.php (query parameters; formsubmit is multipart). Each reply is computed from the
// request and the State; changes (redeem, transfer, testimonial, profile, punches...) stay in it.
package standin;

import static standin.Out.el;
import static standin.Out.list;
import static standin.Out.o;
import static standin.Out.rgb;
import static standin.Out.start;
import static standin.Out.text;
import static standin.Out.update;
import static standin.State.num;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import standin.LoyaltyServer.Req;
import standin.Out.Reply;

final class Backend {
    final State st;

    Backend(State st) { this.st = st; }

    private static Reply tok(String s) { return Reply.text(s); }
    private static Reply xml(String inner) { return Reply.xml(inner); }
    private static Reply json(Object o) { return Reply.json(o); }

    private String img(String name) { return st.setting("imageBase") + name; }

    // =====================================================================================
    // xml.php
    // =====================================================================================

    Reply xml(Req r) {
        Map<String, String> p = r.p;
        String action = r.get("action");
        if (action.isEmpty()) return pushRegistration(r);
        Map<String, String> me = st.caller(p);
        switch (action.toLowerCase()) {
            case "login": return xml(me == null ? "" : user(me, p));
            case "template": return template(r.get("oId"));
            case "devicetoken":
                st.add("devices", "token", r.get("devToken"), "platform", r.get("platform"), "date", State.now());
                return tok("1");
            case "notification": return notifications();
            case "deal": return deals();
            case "info":
                return xml(start("AnyInfoUpdation") + text("status", "1") + text("dateTime", State.now()) + "</AnyInfoUpdation>"
                        + "<info>" + text("about", st.setting("about")) + text("terms", st.setting("terms"))
                        + text("website", st.setting("website")) + "</info>");
            case "geo": return geo();
            case "points": return points(me);
            case "redeem": return r.p.containsKey("rePwd") ? redeemAuth(me, r) : redeemSubmit(me, r);
            case "search": return search(me, r.get("keyword"));
            case "transfer": return transfer(me, r);
            case "gallery": return gallery(r.get("galtabid"));
            case "share":
                st.add("shares", "member", me == null ? "" : me.get("id"), "medium", r.get("medium"),
                        "section", r.get("section"), "item", r.get("id"), "date", State.now());
                return tok("1");
            case "review": return reviews();
            case "testimonial": return addTestimonial(me, r);
            case "gprscoupon": return gpsCoupons();
            case "validate": return validatePunch(me, r);
            case "location": {
                StringBuilder b = new StringBuilder();
                for (Map<String, String> s : st.rows("stores")) b.append(el("locationItem", "mapId", s.get("id"), "Name", s.get("name")));
                return xml(b.toString());
            }
            case "receipt": return receipt(me, r);
            case "updateprofile": return updateProfile(r);
            case "logout":
                if (me != null) st.add("logouts", "member", me.get("id"), "date", State.now());
                return tok(me == null ? "0" : "1");
            case "emailchange": return emailChange(me, r.get("emailAddress"));
            case "changepwd": {
                Map<String, String> m = st.check(r.get("emailAddress"), r.get("password"));
                if (m == null || r.get("newPwd").isBlank()) return tok("0");
                m.put("password", r.get("newPwd"));
                return tok("1");
            }
            case "forgotpwd": {   // Login's "Forgot password?": a new password, mailed to the member (logged here)
                Map<String, String> m = st.memberByEmail(r.get("emailAddress"));
                if (m == null) return tok("0");
                m.put("password", UUID.randomUUID().toString().substring(0, 8));
                System.out.println("[standin] mail to " + m.get("email") + ": your new password is " + m.get("password"));
                return tok("1");
            }
            case "dropdownlist": return dropdown(r);
            case "register": return register(r);
            case "refersubmit": return referSubmit(me, r.get("refercode"));
            case "addreceipt": return addReceipt(me, r);
            case "social": {   // SocialMedia: every <Social> row (no <update>); webTabId narrows to that tab's pages
                StringBuilder b = new StringBuilder();
                for (Map<String, String> x : st.where("social", x -> r.get("webTabId").isBlank() || x.get("tab").equals(r.get("webTabId").trim())))
                    b.append(el("Social", "socialId", x.get("id"), "titleSocial", x.get("title"), "urlSocial", x.get("url")));
                return xml(b.toString());
            }
            case "autopilot": {   // CommonUtilities.autopilot: push `id` was opened (no member is sent); reply unused
                if (st.first("notifications", "id", r.get("id")) == null) return tok("0");
                st.add("opens", "notification", r.get("id"), "platform", r.get("platform"), "date", State.now());
                return tok("1");
            }
            default: return Reply.error(400, "stand-in: unknown xml.php action '" + action + "'");
        }
    }

    /** ServerUtilities posts "regId=<token>" (no action) and needs HTTP 200; "?/unregister" drops it. */
    private Reply pushRegistration(Req r) {
        String id = r.get("regId");
        if (id.isEmpty()) return Reply.error(400, "stand-in: no action");
        st.rows("pushIds").removeIf(x -> x.get("regId").equals(id));
        if (!"/unregister".equals(r.rawQuery)) st.add("pushIds", "regId", id, "date", State.now());
        return tok("1");
    }

    /** LoginHandler's / UpdateHandler's &lt;User&gt; element. */
    private String user(Map<String, String> m, Map<String, String> p) {
        boolean fb = !p.getOrDefault("fbid", "0").isEmpty() && !p.getOrDefault("fbid", "0").equals("0");
        return el("User", "Id", m.get("id"), "emailAddress", m.get("email"), "Password", m.get("password"),
                "firstName", m.get("firstName"), "lastName", m.get("lastName"), "ageGroup", m.get("ageGroup"),
                "Phone", m.get("phone"), "Address", m.get("address"), "Country", m.get("country"), "State", m.get("province"),
                "referredBy", m.get("referredBy"), "referralcode", m.get("referralcode"), "cc", m.get("cc"), "tags", m.get("tags"),
                "logintype", fb ? "facebook" : "email", "outId", st.setting("outletId"),
                "mobilevarificationrequire", m.getOrDefault("mobileVerified", "0").equals("1") ? "0"
                        : st.first("mobileverify", "member", m.get("id")) != null ? "1" : st.setting("mobileVerification"),
                "zip", m.get("zip"), "city", m.get("city"), "Gender", m.get("gender"), "dob", m.get("dob"));
    }

    /** The [outlets] row of oId (the app's own outlet when oId is unknown). */
    private Map<String, String> outlet(String oId) {
        Map<String, String> o = st.first("outlets", "id", oId);
        return o != null ? o : st.first("outlets", "id", st.setting("outletId"));
    }

    /** The outlet's template: -Dstandin.tempId.<id>, else -Dstandin.tempId, else the seed's, read at each request. */
    private static String tempId(Map<String, String> outlet) {
        return System.getProperty("standin.tempId." + outlet.get("id"), System.getProperty("standin.tempId", outlet.get("tempId")));
    }

    private Reply template(String oId) {
        Map<String, String> out = outlet(oId);
        StringBuilder b = new StringBuilder(start("AnyTemplateUpdation") + update("1") + "</AnyTemplateUpdation>");
        b.append(el("Outlet", "tempId", tempId(out), "tempName", out.get("tempName"),
                "outletName", out.get("name"), "website", st.setting("website"),
                "outletLogoUrl", img("logo.png"), "outletLogoName", "logo.png",
                "outletHomeLogoName", "homelogo.png", "outletHomeLogoUrl", img("homelogo.png"),
                "pointSystem", st.setting("pointSystem"), "distance", out.get("distance"), "icon", img("icon.png"), "bg", "",
                "bgPhoneUrl", img("bg-phone.png"), "bgTabletUrl", img("bg-tablet.png"),
                "nav_top_hex", st.setting("nav_top_hex"), "nav_bot_hex", st.setting("nav_bot_hex"),
                "nav_title_hex", st.setting("nav_title_hex"), "background_hex", st.setting("background_hex"),
                "title_hex", st.setting("title_hex"), "title_value_hex", st.setting("title_value_hex"),
                "point_head_hex", st.setting("point_head_hex"), "point_subhead_hex", st.setting("point_subhead_hex"),
                "point_headtitle_hex", st.setting("point_headtitle_hex"), "gallery_text_hex", st.setting("gallery_text_hex"),
                "fonts", ""));
        b.append(el("items", "signup", st.setting("signup"), "applanguage", st.setting("language"), "login", st.setting("login"),
                "groupofapps", st.setting("groupofapps"), "homelistorderby", st.setting("homelistorderby")));
        b.append(el("colors", "userurl", st.setting("userurl"), "fieldtexthex", st.setting("fieldtexthex"),
                "fieldbghex", st.setting("fieldbghex"), "buttontexthex", st.setting("buttontexthex"),
                "buttonbghex", st.setting("buttonbghex"), "labeltexthex", st.setting("labeltexthex"),
                "backgroundhex", st.setting("background_hex"), "topbackgroundhex", st.setting("topbackgroundhex"),
                "boxcolorhex", st.setting("boxcolorhex"), "pointpurchaseurl", st.setting("pointpurchaseurl")));
        b.append(el("information", "privacypolicy", st.setting("privacypolicy"), "useragreement", st.setting("useragreement")));
        int order = 1;
        for (Map<String, String> m : st.rows("menu")) {
            String file = m.get("image").substring(m.get("image").lastIndexOf('/') + 1);
            b.append(el("tab", "cName", m.get("cName"), "label", m.get("label"), "activeStatus", "1",
                    "order", order++, "tabUrl", m.get("image"), "tabImgName", file));
        }
        return xml(b.toString());
    }

    private Reply notifications() {
        StringBuilder b = new StringBuilder(start("AnyUpdation") + update("1") + "</AnyUpdation><notificationDetails>");
        for (Map<String, String> n : st.rows("notifications"))
            b.append(el("Notification", "notId", n.get("id"), "notificationstatus", "0", "notName", n.get("name"),
                    "shortDescription", n.get("short"), "description", n.get("description"), "startDate", n.get("start"),
                    "dimage", n.get("image"), "expireDate", n.get("end")));
        return xml(b + "</notificationDetails>");
    }

    private Reply deals() {
        StringBuilder b = new StringBuilder(start("AnyUpdation") + update("1") + "</AnyUpdation><dealDetails>");
        for (Map<String, String> d : st.rows("deals"))
            b.append(el("Deal", "dealId", d.get("id"), "Name", d.get("name"), "shortDescription", d.get("short"),
                    "Description", d.get("description"), "startDate", d.get("start"), "expireDate", d.get("end"),
                    "dealImageUrl", d.get("image"), "dealImageName", "deal" + d.get("id") + ".png", "status", "0"));
        return xml(b + "</dealDetails>");
    }

    private Reply geo() {
        StringBuilder b = new StringBuilder(start("AnyUpdation") + update("1") + "</AnyUpdation><geoDetails>");
        for (Map<String, String> g : st.rows("geo"))
            b.append(el("Geo", "geoId", g.get("id"), "name", g.get("name"), "message", g.get("message"),
                    "latitude", g.get("lat"), "longitude", g.get("lng"), "radius", g.get("radius"), "delStatus", "0"));
        return xml(b + "</geoDetails>");
    }

    /** PointsHandler's six sections; an unknown caller gets status "0" everywhere (nothing changes). */
    private Reply points(Map<String, String> me) {
        String s = me == null ? "0" : "1", id = me == null ? "-" : me.get("id");
        StringBuilder b = new StringBuilder(start("AnyOrderUpdation") + update(s));
        for (Map<String, String> o : st.where("orders", "member", id))
            b.append(el("orders", "Order", o.get("id"), "InvoiceNo", o.get("invoice"), "Amount", o.get("amount"),
                    "Points", o.get("points"), "Date", o.get("date"), "status", "0"));
        b.append("</AnyOrderUpdation>").append(start("AnyReferralUpdation")).append(update(s));
        for (Map<String, String> f : st.where("referrals", "member", id))
            b.append(el("ref", "refId", f.get("id"), "refFrnd", f.get("friendName"), "refFrndEid", f.get("friendEmail"),
                    "userId", id, "outId", st.setting("outletId"), "Points", f.get("points"), "refDate", f.get("date")));
        b.append("</AnyReferralUpdation>").append(start("AnyRedeemUpdation")).append(update(s));
        for (Map<String, String> x : st.where("redeems", "member", id))
            b.append(el("redeem", "reId", x.get("id"), "rePoints", x.get("points"), "InvoiceNo", x.get("invoice"),
                    "reCdate", x.get("date"), "status", "0"));
        b.append("</AnyRedeemUpdation>").append(start("AnyTransferOutUpdation")).append(update(s));
        for (Map<String, String> t : st.where("transfers", "from", id))
            b.append(el("transfer", "transId", t.get("id"), "transTo", State.fullName(st.member(t.get("to"))),
                    "transPoints", t.get("points"), "transDate", t.get("date")));
        b.append("</AnyTransferOutUpdation>").append(start("AnyTransferInUpdation")).append(update(s));
        for (Map<String, String> t : st.where("transfers", "to", id))
            b.append(el("transfer", "transId", t.get("id"), "transFrm", State.fullName(st.member(t.get("from"))),
                    "transPoints", t.get("points"), "transDate", t.get("date")));
        b.append("</AnyTransferInUpdation>").append(start("AnyRewardPointUpdation")).append(update(s));
        for (Map<String, String> w : st.where("rewards", "member", id))
            b.append(el("rewardPoint", "earnedId", w.get("id"), "actionname", w.get("action"),
                    "earnedPoints", w.get("points"), "earnedCdate", w.get("date")));
        return xml(b + "</AnyRewardPointUpdation>");
    }

    /** Step 1 of a redeem: rePwd is the store's redeem PIN (or the member's own password). */
    private Reply redeemAuth(Map<String, String> me, Req r) {
        String pin = r.get("rePwd");
        if (me == null || !(pin.equals(st.setting("redeemPassword")) || pin.equals(me.get("password")))) return tok("invalid");
        long id = 1000 + st.nextId("redeemAuth");
        st.add("redeemAuth", "id", id, "member", me.get("id"), "date", State.now());
        return tok(String.valueOf(id));
    }

    /** Step 2: rePoints leave the balance; "insufficent points" (sic) when the balance is short. */
    private Reply redeemSubmit(Map<String, String> me, Req r) {
        long pts = num(r.get("rePoints"));
        if (me == null || pts <= 0 || !r.get("rePoints").trim().matches("\\d+(\\.0+)?")) return tok("err");
        String auth = r.get("redeemoid");
        if (!auth.isEmpty() && st.where("redeemAuth", x -> x.get("id").equals(auth) && x.get("member").equals(me.get("id"))).isEmpty())
            return tok("err");
        if (pts > st.balance(me.get("id"))) return tok("insufficent points");
        st.rows("redeemAuth").removeIf(x -> x.get("id").equals(auth));
        st.add("redeems", "member", me.get("id"), "invoice", r.get("orderId"), "points", pts,
                "date", r.get("date").isEmpty() ? State.now() : r.get("date"), "lat", r.get("latitude"), "lng", r.get("longitude"));
        return tok("1");
    }

    private Reply search(Map<String, String> me, String keyword) {
        String k = keyword.trim().toLowerCase();
        StringBuilder b = new StringBuilder();
        for (Map<String, String> m : st.rows("members")) {
            if (me != null && m.get("id").equals(me.get("id"))) continue;
            String hay = (State.fullName(m) + " " + m.get("email")).toLowerCase();
            if (!k.isEmpty() && hay.contains(k))
                b.append(el("result", "memId", m.get("id"), "name", State.fullName(m), "emailId", m.get("email")));
        }
        return xml(b.toString());
    }

    /**
     * "insufficent points" when amt exceeds the balance (the only refusal the app tells apart);
     * "0" for an unknown caller, an unknown or own recipient, or a bad amount; "1" when done.
     */
    private Reply transfer(Map<String, String> me, Req r) {
        Map<String, String> to = st.member(r.get("transTo"));
        long amt = num(r.get("amt"));
        if (me == null || to == null || to == me || amt <= 0 || !r.get("amt").trim().matches("\\d+(\\.0+)?")) return tok("0");
        if (amt > st.balance(me.get("id"))) return tok("insufficent points");
        st.add("transfers", "from", me.get("id"), "to", to.get("id"), "points", amt, "date", State.now());
        return tok("1");
    }

    private Reply gallery(String galtabid) {
        StringBuilder b = new StringBuilder();
        if (!galtabid.isEmpty())
            b.append(el("galtab", "galItems", st.where("gallery", "tab", galtabid).stream().map(g -> g.get("id")).collect(Collectors.joining(","))));
        b.append(start("AnyUpdation")).append(update("1")).append("</AnyUpdation><galleryDetails>");
        for (Map<String, String> g : st.rows("gallery"))
            b.append(el("Gallery", "imageId", g.get("id"), "image", g.get("image"), "name", g.get("name"), "title", g.get("title"),
                    "description", g.get("description"), "status", "0", "imageOrder", g.get("order")));
        return xml(b + "</galleryDetails>");
    }

    private Reply reviews() {
        StringBuilder b = new StringBuilder(start("AnyUpdation") + update("1") + "</AnyUpdation><testimonialDetails>");
        for (Map<String, String> t : st.rows("testimonials"))
            b.append(el("Testimonial", "testimonialId", t.get("id"), "name", t.get("name"), "desc", t.get("review"),
                    "date", t.get("date"), "testiDeleteStatus", "0", "testimonialActiveStatus", t.get("active")));
        return xml(b + "</testimonialDetails>");
    }

    private Reply addTestimonial(Map<String, String> me, Req r) {
        if (r.get("name").isBlank() || r.get("review").isBlank()) return tok("0");
        String email = me != null ? me.get("email") : r.get("emailAddress");
        st.add("testimonials", "name", r.get("name"), "email", email, "review", r.get("review"),
                "date", State.now(), "active", "1", "wallstatus", r.get("wallstatus"));
        return tok("1");
    }

    private Reply gpsCoupons() {
        StringBuilder b = new StringBuilder(start("AnyUpdation") + update("1") + "</AnyUpdation><gprsDetails>");
        for (Map<String, String> c : st.rows("coupons"))
            b.append(el("Coupon", "cId", c.get("id"), "name", c.get("name"), "shortDescription", c.get("short"),
                    "latitude", c.get("lat"), "longitude", c.get("lng"), "gprsrange", c.get("range"), "expireDate", c.get("expire"),
                    "gprsImageName", "gps" + c.get("id") + ".png", "gprsImageUrl", c.get("image"), "status", "0"));
        return xml(b + "</gprsDetails>");
    }

    /** The member's punch row for a card, made on first use. */
    private Map<String, String> punches(String member, String card) {
        for (Map<String, String> x : st.rows("punches"))
            if (x.get("member").equals(member) && x.get("card").equals(card)) return x;
        Map<String, String> x = new LinkedHashMap<>(Map.of("member", member, "card", card, "punched", "0", "redeemed", "0"));
        st.rows("punches").add(x);
        return x;
    }

    /** Minutes-between rule: 0 = no rule; otherwise punching is open once that long has passed. */
    private boolean punchOpen(Map<String, String> card, Map<String, String> row) {
        long minutes = num(card.get("timebetween"));
        String last = row.getOrDefault("last", "");
        return minutes == 0 || last.isEmpty()
                || java.time.LocalDateTime.parse(last, State.STAMP).plusMinutes(minutes).isBefore(java.time.LocalDateTime.now());
    }

    /**
     * X-validate, named as the app uses it: status "redeem" adds `number` punches, status "punch"
     * clears a full card and counts one more redemption. cpassword is the card's staff PIN. "1" = done.
     */
    private Reply validatePunch(Map<String, String> me, Req r) {
        Map<String, String> card = st.first("punchcards", "id", r.get("cpId"));
        if (me == null || card == null || !card.get("password").equals(r.get("cpassword"))) return tok("0");
        Map<String, String> row = punches(me.get("id"), card.get("id"));
        long punched = num(row.get("punched")), valid = num(card.get("validno"));
        if (r.get("status").equals("redeem")) {
            long n = Math.max(1, num(r.get("number")));
            if (punched + n > valid || !punchOpen(card, row)) return tok("0");
            row.put("punched", String.valueOf(punched + n));
            row.put("last", State.now());
        } else {
            if (punched < valid) return tok("0");
            row.put("punched", "0");
            row.put("redeemed", String.valueOf(num(row.get("redeemed")) + 1));
        }
        return tok("1");
    }

    private Reply receipt(Map<String, String> me, Req r) {
        Map<String, String> store = st.first("stores", "id", r.get("mapId"));
        double amount;
        try { amount = Double.parseDouble(r.get("amountSpent").trim()); } catch (NumberFormatException e) { amount = -1; }
        if (me == null || store == null || amount <= 0 || r.get("receiptNo").isBlank()
                || !st.where("receipts", x -> x.get("store").equals(store.get("id")) && x.get("receiptNo").equalsIgnoreCase(r.get("receiptNo").trim())).isEmpty())
            return tok("0");
        st.add("receipts", "member", me.get("id"), "store", store.get("id"), "receiptNo", r.get("receiptNo").trim(),
                "date", r.get("transactionDate"), "amount", r.get("amountSpent").trim());
        return tok("1");
    }

    /**
     * Profile save: the caller is found by fbid, by emailAddress + password, or (when the form
     * changed the email) by a password only one member has. Replies the updated &lt;User&gt;, or "0".
     */
    private Reply updateProfile(Req r) {
        Map<String, String> me = st.caller(r.p);
        if (me == null && !r.get("password").isEmpty()) {
            List<Map<String, String>> same = st.where("members", "password", r.get("password"));
            if (same.size() == 1) me = same.get(0);
        }
        if (me == null) return tok("0");
        Map<String, String> other = st.memberByEmail(r.get("emailAddress"));
        if (other != null && other != me) return tok("0");
        String[][] fields = {{"firstName", "firstName"}, {"lastName", "lastName"}, {"emailAddress", "email"}, {"gender", "gender"},
                {"DOB", "dob"}, {"phone", "phone"}, {"address", "address"}, {"country", "country"}, {"province", "province"},
                {"cc", "cc"}, {"tags", "tags"}, {"zip", "zip"}, {"city", "city"}};
        for (String[] f : fields) if (r.p.containsKey(f[0]) && !(f[1].equals("email") && r.get(f[0]).isBlank())) me.put(f[1], r.get(f[0]).trim());
        if (r.files.containsKey("userimage")) st.profileImages.put(me.get("id"), r.files.get("userimage"));
        return xml(user(me, r.p));
    }

    private Reply emailChange(Map<String, String> me, String email) {
        if (me == null || email.isBlank() || !email.contains("@")) return tok("0");
        Map<String, String> other = st.memberByEmail(email);
        if (other != null && other != me) return tok("not available");
        me.put("email", email.trim());
        return tok("1");
    }

    /** With emailAddress: members to pick as referrer; without: the outlet plus countries and states. */
    private Reply dropdown(Req r) {
        StringBuilder b = new StringBuilder();
        if (r.p.containsKey("emailAddress")) {
            for (Map<String, String> m : st.rows("members"))
                if (!m.get("email").equalsIgnoreCase(r.get("emailAddress")))
                    b.append(el("RegisterdUser", "Id", m.get("id"), "userName", State.fullName(m), "emailAddress", m.get("email")));
            return xml(b.toString());
        }
        b.append(el("Outlet", "Id", st.setting("outletId"), "Name", outlet(st.setting("outletId")).get("name")));
        for (Map<String, String> c : st.rows("countries")) {
            b.append(start("Country", "Id", c.get("id"), "Name", c.get("name")));
            for (String s : c.get("states").split(";")) {
                String[] kv = s.split(":", 2);
                if (kv.length == 2) b.append(el("State", "Id", kv[0].trim(), "Name", kv[1].trim()));
            }
            b.append("</Country>");
        }
        return xml(b.toString());
    }

    /** Sign-up (SignUpActivity's multipart or Registration's legacy form): new id, "0", or "not available". */
    private Reply register(Req r) {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        p.putAll(r.p);
        String email = p.getOrDefault("emailAddress", "").trim(), pass = p.getOrDefault("password", "");
        if (!email.contains("@") || pass.isEmpty()) return tok("0");
        if (st.memberByEmail(email) != null) return tok("not available");
        String first = p.getOrDefault("firstname", "");
        String code = (first.isEmpty() ? "MEMBER" : first.toUpperCase().replaceAll("[^A-Z]", "")) + st.nextId("members") + "0";
        Map<String, String> referrer = referrer(p.getOrDefault("refercode", p.getOrDefault("referredBy", "")));
        Map<String, String> m = st.add("members", "email", email, "password", pass, "fbid", "0", "firstName", first,
                "lastName", p.getOrDefault("lastname", ""), "gender", p.getOrDefault("gender", ""), "dob", p.getOrDefault("dob", ""),
                "phone", p.getOrDefault("phone", ""), "address", p.getOrDefault("address", ""), "country", p.getOrDefault("country", ""),
                "province", p.getOrDefault("province", ""), "zip", p.getOrDefault("zip", ""), "city", p.getOrDefault("city", ""),
                "cc", "", "tags", "", "referralcode", code, "referredBy", referrer == null ? "0" : referrer.get("id"), "ageGroup", "");
        if (r.files.containsKey("userimage")) st.profileImages.put(m.get("id"), r.files.get("userimage"));
        if (num(st.setting("signupPoints")) > 0)
            st.add("rewards", "member", m.get("id"), "action", "Sign up", "points", st.setting("signupPoints"), "date", State.now());
        if (referrer != null) credit(referrer, m);
        return tok(referrer == null ? m.get("id") + "signup" : m.get("id"));   // "signup": no invite code given yet
    }

    private void credit(Map<String, String> referrer, Map<String, String> friend) {
        st.add("referrals", "member", referrer.get("id"), "friendName", State.fullName(friend), "friendEmail", friend.get("email"),
                "points", st.setting("referralPoints"), "date", State.now());
    }

    /** A referrer named by referral code, or by member id (what ReferFriend's list hands back). */
    private Map<String, String> referrer(String code) {
        Map<String, String> m = st.first("members", "referralcode", code.trim());
        return m != null || code.isBlank() ? m : st.member(code.trim());
    }

    /** Invite code: "1" when it is another member's code (or id) and the caller was not referred yet, else "2". */
    private Reply referSubmit(Map<String, String> me, String code) {
        Map<String, String> referrer = referrer(code);
        if (me == null || referrer == null || referrer == me || !me.getOrDefault("referredBy", "0").matches("0?")) return tok("2");
        me.put("referredBy", referrer.get("id"));
        credit(referrer, me);
        return tok("1");
    }

    /** SubmitRecieptImageService's photo upload (action addreceipt): {"code":"1"}. */
    private Reply addReceipt(Map<String, String> me, Req r) {
        if (me == null || r.files.isEmpty()) return json(o("code", "0", "message", me == null ? "invalid user" : "no photo"));
        Map.Entry<String, byte[]> f = r.files.entrySet().iterator().next();
        st.add("receiptPhotos", "member", me.get("id"), "part", f.getKey(), "bytes", f.getValue().length, "date", State.now());
        return json(o("code", "1", "message", "Receipt received"));
    }

    // =====================================================================================
    // jsonappfeatures.php
    // =====================================================================================

    Reply json(Req r) {
        String action = r.get("action");
        Map<String, String> me = st.caller(r.p);
        switch (action.toLowerCase()) {
            case "language": return json(o("lamguage", st.setting("language"), "code", "1"));
            case "signupfields": return signupFields();
            case "loginpagedetail": return loginPage();
            case "homemultilinkandvideo": return home(r, me);
            case "tapevent":
                st.add("taps", "member", me == null ? "" : me.get("id"), "tile", r.get("id"), "type", r.get("type"), "date", State.now());
                return json(o("code", 1));
            case "menu": return menu();
            case "althomecategory": return json(o("code", "1", "catdata", list(st.rows("altcategories").stream().map(c -> o("catId", c.get("id"),
                    "title", c.get("title"), "imageUrl", c.get("image"), "background", c.get("background"))).toList()), "data", List.of()));
            case "althomepromo": {
                List<Object> promos = list(st.rows("altpromos").stream().map(x -> o("imageUrl", x.get("image"))).toList());
                return json(o("code", "1", "promodata", promos, "data", promos));
            }
            case "althomeitem": return places(r);
            case "althomeaddress": return addresses(me);
            case "addalthomeaddress": {
                if (me == null || r.get("title").isBlank()) return json(o("code", "0", "message", "invalid"));
                st.add("altaddresses", "member", me.get("id"), "title", r.get("title"), "address", r.get("address"),
                        "lat", r.get("latitude"), "lng", r.get("longitude"));
                return addresses(me);
            }
            case "deletealthomeaddress": {
                // RetrofitHelper.deleteAddress sends the address id in "title" and the title in "name".
                if (me == null) return json(o("code", "0", "message", "invalid user"));
                boolean gone = st.rows("altaddresses").removeIf(a -> a.get("member").equals(me.get("id"))
                        && (a.get("id").equals(r.get("title")) || a.get("title").equals(r.get("name"))));
                return gone ? addresses(me) : json(o("code", "0", "message", "not found"));
            }
            case "punchdetail": return punchDetail(me, r.get("cpId"));
            case "profilesetting": return json(o("code", 1, "setting", o("backgroundhex", st.setting("background_hex"),
                    "topbackgroundhex", st.setting("topbackgroundhex"), "boxcolorhex", st.setting("boxcolorhex"),
                    "buttonbghex", st.setting("buttonbghex"), "buttontexthex", st.setting("buttontexthex"),
                    "labeltexthex", st.setting("labeltexthex"), "fieldtexthex", st.setting("fieldtexthex"),
                    "fieldbghex", st.setting("fieldbghex"), "userurl", st.setting("userurl"),
                    "pointpurchaseurl", st.setting("pointpurchaseurl"), "labelposition", st.setting("labelposition")),
                    "imagedisplaytype", "circle", "fields", fields(true)));
            case "tags": return json(o("code", 1, "taglist", st.setting("tags")));
            case "wordinfo": return wordInfo(r.get("parent_id"));
            case "form": return form(r.get("form_id"));
            case "formsubmit": return formSubmit(r);
            case "quee_request": return queue(me, r);
            case "gallery": {
                List<String> ids = List.of(r.get("galtabid").split("\\s*,\\s*"));
                List<Object> tabs = list(st.where("galtabs", t -> r.get("galtabid").isBlank() || ids.contains(t.get("id"))).stream()
                        .map(t -> o("id", t.get("id"), "title", t.get("title"), "imageurl", t.get("image"))).toList());
                return json(o("code", 1, "message", "success", "data", tabs));
            }
            case "storesingle": {
                Map<String, String> s = st.first("stores", "id", r.get("map_id"));
                if (s == null) return json(o("code", 0, "message", "store not found"));
                return json(o("code", 1, "list", o("mapId", s.get("id"), "place", s.get("name"), "email", s.get("email"),
                        "descriptionwithinfo", s.get("description") + "||" + s.get("phone") + "$$", "latitude", s.get("lat"), "longitude", s.get("lng"))));
            }
            case "mapcoordinates": return json(o("code", 1, "list", list(st.rows("stores").stream().map(s -> o("mapId", s.get("id"),
                    "place", s.get("name"), "latitude", s.get("lat"), "longitude", s.get("lng"))).toList())));
            case "eventcalendar": return events(parse(r.get("latitude")), parse(r.get("longitude")));
            case "podcast": return podcast(r.get("id"));
            case "spinwheel": case "spinwheelnew": return spinWheel(me, r.get("card_id"), action.equalsIgnoreCase("spinwheelnew"));
            case "spinstart": return spinStep(me, r.get("spin_attemp_id"), "start", null);
            case "submitspinpasscode": return spinStep(me, r.get("spin_attemp_id"), "claim", r.get("passcode"));
            case "spinshare": return spinStep(me, r.get("spin_attemp_id"), "share", null);
            case "scratchcard": case "scratchnew": return scratch(me, r, action.equalsIgnoreCase("scratchnew"));
            case "scratchpercentage": return scratchPercent(me, r.get("card_id"), r.get("scratch_percent"));
            case "submitpasscode": return scratchClaim(me, r.get("scratch_attemp_id"), r.get("passcode"));
            case "userpointscan": return pointScan(me, r);
            case "userwalletscan": return walletScan(me, r);
            case "wallettransactionprogress": return walletProgress(me, r.get("transactionid"));
            case "deleteaccount": {
                if (me == null) return json(o("code", "0", "message", "invalid user"));
                st.rows("members").remove(me);
                return json(o("code", "1", "message", "Account deleted"));
            }
            case "addreceipt": return addReceipt(me, r);
            case "verifymobile": {
                String mobile = r.get("mobileno").replaceAll("\\D", "");
                if (me == null || mobile.length() < 4) return json(o("code", 0, "message", "Invalid mobile number"));
                me.put("phone", mobile);
                me.put("otp", mobile.substring(mobile.length() - 4));   // the code is the number's last 4 digits
                return json(o("code", 1, "message", "A code was sent to " + mobile));
            }
            case "verifyotp": {
                if (me == null || me.get("otp") == null || !me.get("otp").equals(r.get("confirmationcode").trim()))
                    return json(o("code", 0, "message", "Invalid code"));
                me.put("mobileVerified", "1");
                return json(o("code", 1, "message", "Mobile verified"));
            }
            case "alertrequestaccess": {   // granted by an [access] row; a first request is recorded as pending
                if (me == null) return json(o("code", 0, "message", "Please sign in first"));
                Map<String, String> a = st.where("access", x -> x.get("feature").equals(r.get("requestfeature"))
                        && x.get("member").equals(me.get("id"))).stream().findFirst().orElse(null);
                if (a == null) st.add("access", "feature", r.get("requestfeature"), "member", me.get("id"), "status", "pending", "date", State.now());
                return a != null && a.get("status").equals("granted") ? json(o("code", 1, "message", "Access granted"))
                        : json(o("code", 0, "message", a == null ? "Request sent. Staff will review it." : "Your request is waiting for approval."));
            }
            case "updatedevicetoken": case "devicetoken":
                st.add("devices", "token", r.get("devToken"), "platform", r.get("platform"), "date", State.now());
                return json(o("code", 1, "message", "saved"));
            case "notificationcount": return json(o("code", "1", "message", String.valueOf(st.rows("notifications").size())));
            default: return Reply.error(400, "stand-in: unknown jsonappfeatures.php action '" + action + "'");
        }
    }

    private Reply signupFields() {
        Map<String, Object> s = o("submitbuttontitle", "Sign up", "canceltitle", "Cancel", "image", "signup.png", "imageurl", img("signup.png"));
        rgb(s, "fieldbg", st.setting("fieldbghex"));
        rgb(s, "fieldtext", st.setting("fieldtexthex"));
        rgb(s, "buttonbg", st.setting("buttonbghex"));
        rgb(s, "buttontext", st.setting("buttontexthex"));
        rgb(s, "canceltext", st.setting("labeltexthex"));
        return json(o("code", 1, "setting", s, "fields", fields(false)));
    }

    /** options is a JSON array: the seed's comma list, or for "province" (a picker over it) every state of [countries]. */
    private List<Object> fields(boolean profileOnly) {
        return list(st.where("signupfields", f -> !profileOnly || f.get("profile").equals("1")).stream()
                .map(f -> o("field", f.get("field"), "label", f.get("label"), "required", (int) num(f.get("required")),
                        "noneditable", 0, "position", f.get("position"), "options", options(f))).toList());
    }

    private List<String> options(Map<String, String> f) {
        if (!f.get("options").isBlank()) return List.of(f.get("options").trim().split("\\s*,\\s*"));
        if (!f.get("field").equalsIgnoreCase("province")) return List.of();
        return st.rows("countries").stream().flatMap(c -> java.util.Arrays.stream(c.get("states").split(";")))
                .map(x -> x.substring(x.indexOf(':') + 1).trim()).filter(x -> !x.isEmpty()).toList();
    }

    private Reply loginPage() {
        Map<String, Object> s = o("emaillabel", "Email", "passwordlabel", "Password", "loginbuttontitle", "Sign in",
                "registertitle", "Create an account", "forgottitle", "Forgot password?", "guesttitle", "Continue as guest");
        rgb(s, "fieldbg", st.setting("fieldbghex"));
        rgb(s, "fieldtext", st.setting("fieldtexthex"));
        rgb(s, "buttonbg", st.setting("buttonbghex"));
        rgb(s, "buttontext", st.setting("buttontexthex"));
        rgb(s, "linktext", st.setting("labeltexthex"));
        return json(o("code", 1, "setting", s));
    }

    /**
     * A tile or menu row: "Contact Us" gets its [contacts] as xtraarray; type "multi" its [hotspots]
     * as list (each with left/top/width/height in the tile's 640x240 image).
     */
    private Map<String, Object> tile(Map<String, String> t, String label) {
        String image = t.getOrDefault("image", "");
        boolean multi = t.getOrDefault("type", "").equals("multi");
        return o("id", t.get("id"), "cName", t.get("cName"), "class", t.getOrDefault("class", ""), "title", t.get(label),
                "xtra", t.getOrDefault("xtra", ""), "type", multi ? "multi" : "single", "imageUrl", image,
                "xtraarray", list(st.where("contacts", "tile", t.get("id")).stream().map(c -> o("no", c.get("no"), "title", c.get("title"))).toList()),
                "desc", t.getOrDefault("desc", ""), "width", t.getOrDefault("width", "640"), "height", t.getOrDefault("height", "240"),
                "left", t.getOrDefault("left", "0"), "top", t.getOrDefault("top", "0"), "videoattributes", "",
                "list", multi ? list(st.where("hotspots", "tile", t.get("id")).stream().map(h -> tile(h, "title")).toList()) : List.of(),
                "tabUrl", image, "tabImgName", image.substring(image.lastIndexOf('/') + 1), "label", t.get(label));
    }

    /**
     * Home tiles of outlet oId: the chosen category (or the uncategorised ones), narrowed by
     * searchstring; the outlet's list type and ticker; screenrouting while a [routing] row of the
     * outlet finds the caller's field empty.
     */
    private Reply home(Req r, Map<String, String> me) {
        Map<String, String> out = outlet(r.get("oId"));
        String cat = r.get("category"), q = r.get("searchstring").trim().toLowerCase(), oid = out.get("id");
        List<Object> tabs = list(st.where("tiles", t -> t.get("category").equals(cat)
                        && (t.getOrDefault("outlet", "").isEmpty() ? st.setting("outletId") : t.get("outlet")).equals(oid)
                        && (q.isEmpty() || (t.get("title") + " " + t.get("desc")).toLowerCase().contains(q)))
                .stream().map(t -> tile(t, "title")).toList());
        Map<String, String> route = cat.isEmpty() && me != null ? st.where("routing", x -> x.get("outlet").equals(oid)
                && x.get("member").equals(me.get("id")) && me.getOrDefault(x.get("missing"), "").isBlank()).stream().findFirst().orElse(null) : null;
        return json(o("code", 1,
                "search", o("code", st.setting("searchLabel").isEmpty() ? 0 : 1, "label", st.setting("searchLabel"), "cname", "outletsearch", "xtra", ""),
                // no "url" key without a ticker: HomeScreen.setTicker hides it only when the URL is null
                "ticker", !out.get("ticker").equals("1") ? o("display", "0", "height", "0")
                        : o("display", "1", "height", "40", "url", "https://backend.example/ticker.php?oId=" + oid),
                "listtype", out.get("listtype"),
                "screenrouting", route == null ? o("cName", "", "title", "", "xtra", "", "backbutton", "")
                        : o("cName", route.get("cName"), "title", route.get("title"), "xtra", route.get("xtra"), "backbutton", "Home"),
                "tabs", tabs));
    }

    /** The ticker page: the news running now, one line each. */
    Reply ticker() {
        StringBuilder b = new StringBuilder("<html><body style=\"margin:0;font:14px sans-serif\"><marquee>");
        String now = State.now();
        for (Map<String, String> n : st.rows("notifications"))
            if (n.get("start").compareTo(now) <= 0 && n.get("end").compareTo(now) >= 0)
                b.append(Out.esc(n.get("name") + ": " + n.get("short"))).append(" &#8226; ");
        return new Reply(200, "text/html; charset=UTF-8", Out.utf8(b + "</marquee></body></html>"));
    }

    private Reply menu() {
        Map<String, Object> s = o("layout", st.setting("menuLayout"), "image", "menuheader.png", "imageurl", img("menuheader.png"),
                "menuimage", st.setting("menuImage").substring(st.setting("menuImage").lastIndexOf('/') + 1),
                "menuimageurl", st.setting("menuImage"), "tabiconheight", "40");
        rgb(s, "bg", st.setting("menuBgHex"));
        rgb(s, "text", st.setting("menuTextHex"));
        rgb(s, "mbg", st.setting("menuBgHex"));
        List<Object> items = list(st.rows("menu").stream().map(m -> tile(m, "label")).toList());
        return json(o("code", 1, "setting", s, "list", items, "tabs", items));
    }

    private Reply places(Req r) {
        double lat = parse(r.get("latitude")), lng = parse(r.get("longitude"));
        String q = r.get("searchkey").trim().toLowerCase();
        List<Object> data = new ArrayList<>();
        for (Map<String, String> x : st.rows("altplaces")) {
            if (!r.get("category").isEmpty() && !x.get("category").equals(r.get("category"))) continue;
            if (!q.isEmpty() && !(x.get("name") + " " + x.get("description")).toLowerCase().contains(q)) continue;
            String dist = Double.isNaN(lat) || Double.isNaN(lng) ? ""
                    : String.format(java.util.Locale.ROOT, "%.1f km", km(lat, lng, parse(x.get("lat")), parse(x.get("lng"))));
            data.add(o("id", x.get("id"), "name", x.get("name"), "description", x.get("description"), "distance", dist,
                    "imageUrl", x.get("image"), "link", x.get("link"), "openon", x.get("openon"), "openstatus", x.get("openstatus"),
                    "latitude", x.get("lat"), "longitude", x.get("lng")));
        }
        return json(o("code", "1", "data", data, "items", List.of()));
    }

    private static double parse(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return Double.NaN; }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Reply addresses(Map<String, String> me) {
        if (me == null) return json(o("code", "0", "message", "invalid user", "data", List.of()));
        return json(o("code", "1", "data", list(st.where("altaddresses", "member", me.get("id")).stream().map(a -> o("addressid", a.get("id"),
                "title", a.get("title"), "address", a.get("address"), "latitude", a.get("lat"), "longitude", a.get("lng"))).toList())));
    }

    private Reply punchDetail(Map<String, String> me, String cpId) {
        Map<String, String> card = st.first("punchcards", "id", cpId);
        if (card == null) return json(o("code", 0, "message", "card not found"));
        Map<String, String> row = me == null ? Map.of("punched", "0", "redeemed", "0") : punches(me.get("id"), card.get("id"));
        return json(o("code", 1, "name", card.get("name"), "description", card.get("description"), "instruction", card.get("instruction"),
                "validno", card.get("validno"), "activeno", card.get("validno"), "qrstatus", card.get("qr"),
                "timebetween", (int) num(card.get("timebetween")), "punchingstatus", me != null && punchOpen(card, row) ? 1 : 0,
                "punched", row.get("punched"), "redeemed", row.get("redeemed"),
                "backgroundcolor", card.get("bg"), "textcolor", card.get("text"),
                "images", o("stampImageUrl", img("stamp-on.png"), "stampDeImageUrl", img("stamp-off.png"),
                        "headerimg_url", img("punch-header.png"), "headerimgsm_url", img("punch-header-sm.png"))));
    }

    private Reply wordInfo(String parent) {
        String pid = parent.isBlank() ? "0" : parent;
        List<Object> data = list(st.where("info", "parent", pid).stream().map(i -> o("word_id", i.get("id"), "title", i.get("title"),
                "imageurl", i.get("image"), "type", i.get("type"), "child", String.valueOf(st.where("info", "parent", i.get("id")).size()),
                "description", i.get("description"), "bgcolor", i.get("bg"), "headerimageurl", i.get("header"))).toList());
        Map<String, Object> setting = rgb(o("type", "list"), "bg", st.setting("background_hex"));
        rgb(setting, "text", st.setting("title_value_hex"));
        return json(o("message", data.isEmpty() ? "no data" : "success", "setting", setting, "data", data));
    }

    private Reply form(String formId) {
        Map<String, String> f = st.first("forms", "id", formId);
        if (f == null) return json(o("code", 0, "message", "form not found"));
        Map<String, List<Object>> tabs = new LinkedHashMap<>();
        for (Map<String, String> x : st.where("formfields", "form", formId))
            tabs.computeIfAbsent(x.get("tab"), k -> new ArrayList<>()).add(o("field_id", x.get("id"), "field_type", x.get("type"),
                    "required", x.get("required"), "list_options", x.get("options"), "placeholder", x.get("placeholder"),
                    "instruction", "", "field_order", x.get("order"), "name", x.get("name"), "label", x.get("label"),
                    "predefined", "", "user_interaction", "1"));
        List<Object> form = new ArrayList<>();
        tabs.forEach((tab, fl) -> form.add(o("tabName", tab, "fields", fl)));
        return json(o("code", 1, "title", f.get("title"), "form_id", f.get("id"), "message", f.get("message"), "button", f.get("button"),
                "formSetting", o("bghex", st.setting("background_hex"), "buttonbghex", st.setting("buttonbghex"),
                        "buttontexthex", st.setting("buttontexthex"), "texthex", st.setting("title_value_hex")),
                "confirm", o("text", f.get("confirmText"), "title", f.get("confirmTitle"), "submitbutton", f.get("button"), "cancelbutton", "Cancel"),
                "form", form));
    }

    /** Multipart: outletId, emailAddress, password, form_id and one part per field_id (files too). */
    private Reply formSubmit(Req r) {
        Map<String, String> f = st.first("forms", "id", r.get("form_id"));
        if (f == null) return json(o("code", 0, "title", "Error", "message", "form not found"));
        for (Map<String, String> x : st.where("formfields", "form", f.get("id")))
            if (x.get("required").equals("1") && r.get(x.get("id")).isBlank() && !r.files.containsKey(x.get("id")))
                return json(o("code", 0, "title", f.get("title"), "message", "Please fill in " + x.get("label")));
        Map<String, String> me = st.caller(r.p);
        Map<String, String> sub = st.add("submissions", "form", f.get("id"), "member", me == null ? "" : me.get("id"), "date", State.now());
        for (Map<String, String> x : st.where("formfields", "form", f.get("id"))) {
            String id = x.get("id");
            if (r.files.containsKey(id)) sub.put(id, r.files.get(id).length + " bytes");
            else if (r.p.containsKey(id)) sub.put(id, r.get(id));
        }
        return json(o("code", 1, "title", f.get("title"), "message", f.get("message")));
    }

    private Reply queue(Map<String, String> me, Req r) {
        Map<String, String> f = st.first("forms", "id", r.get("quee_id"));
        if (f == null) return json(o("code", 0, "title", "Queue", "message", "queue not found", "form_id", r.get("quee_id")));
        Map<String, String> mine = me == null ? null
                : st.where("queue", q -> q.get("form").equals(f.get("id")) && q.get("member").equals(me.get("id"))).stream().findFirst().orElse(null);
        if (mine == null) mine = st.add("queue", "form", f.get("id"), "member", me == null ? "" : me.get("id"), "date", State.now());
        String mineId = mine.get("id");
        long position = st.where("queue", q -> q.get("form").equals(f.get("id")) && num(q.get("id")) <= num(mineId)).size();
        return json(o("code", 1, "title", f.get("title"), "message", String.format(st.setting("queueMessage"), position), "form_id", f.get("id")));
    }

    /** Events by date; one with a place only when (lat, lng) is within its range km. */
    private Reply events(double lat, double lng) {
        Map<String, List<Object>> byDate = new TreeMap<>();
        for (Map<String, String> e : st.rows("events"))
            if (e.getOrDefault("lat", "").isEmpty() || !Double.isNaN(lat + lng) && km(lat, lng, parse(e.get("lat")), parse(e.get("lng"))) <= parse(e.get("range")))
                byDate.computeIfAbsent(e.get("date"), k -> new ArrayList<>()).add(o("eventTitle", e.get("title"),
                    "eventDescription", e.get("description"), "displayEventTime", e.get("time"), "source", e.get("source"), "source_id", e.get("sourceid")));
        List<Object> days = new ArrayList<>();
        byDate.forEach((d, ev) -> days.add(o("date", d, "state", "1", "event", ev)));
        return json(o("code", 1, "dateobj", days));
    }

    private Reply podcast(String feed) {
        List<Map<String, String>> rows = st.where("podcasts", "feed", feed);
        Map<String, Object> dark = o("theme", "dark"), light = o("theme", "light");
        rgb(dark, "bg", "#121212"); rgb(dark, "text", "#FFFFFF"); rgb(dark, "text2", "#BBBBBB");
        rgb(dark, "searchtextfieldbg", "#333333"); rgb(dark, "searchtextfieldtext", "#FFFFFF");
        rgb(light, "bg", "#FFFFFF"); rgb(light, "text", "#111111"); rgb(light, "text2", "#555555");
        rgb(light, "searchtextfieldbg", "#EEEEEE"); rgb(light, "searchtextfieldtext", "#111111");
        // PodAudioActivity colours the date/duration with Color.parseColor(text2g) (Colordark's doc: "#RRGGBB")
        dark.put("text2g", dark.get("text2hex")); light.put("text2g", light.get("text2hex"));
        return json(o("code", rows.isEmpty() ? "0" : "1", "nos", String.valueOf(rows.size()), "source", "podcast",
                "colordark", dark, "colorlight", light,
                "list", list(rows.stream().map(x -> o("title", x.get("title"), "duration", duration(x.get("seconds")),
                        "image", x.get("image"), "mediaurl", x.get("mediaurl"), "pubDate", x.get("pubDate"))).toList())));
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    private static String duration(String seconds) {
        long t = num(seconds);
        return t >= 3600 ? String.format("%d:%02d:%02d", t / 3600, t / 60 % 60, t % 60) : String.format("%d:%02d", t / 60, t % 60);
    }

    // ---- spin to win: attempts per member; the k-th attempt lands on prize k mod n (1-based frame) ----

    private Reply spinWheel(Map<String, String> me, String cardId, boolean fresh) {
        Map<String, String> card = st.first("spincards", "id", cardId);
        if (card == null && !st.rows("spincards").isEmpty()) card = st.rows("spincards").get(0);
        if (me == null || card == null) return json(o("code", "0", "message", me == null ? "invalid user" : "no card"));
        List<Map<String, String>> prizes = st.where("spinprizes", "card", card.get("id"));
        if (prizes.isEmpty()) return json(o("code", "0", "message", "card has no prizes"));
        String cid = card.get("id");
        List<Map<String, String>> mine = st.where("spinattempts", a -> a.get("member").equals(me.get("id")) && a.get("card").equals(cid));
        Map<String, String> last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        String message;
        if (card.get("expires").compareTo(java.time.LocalDate.now().toString()) < 0) message = "Sorry This Card has Expired";
        else {
            if (last == null || (fresh && last.get("started").equals("1"))) {
                long n = st.nextId("spinattempts");
                Map<String, String> prize = prizes.get((int) ((n - 1) % prizes.size()));
                last = st.add("spinattempts", "id", n, "member", me.get("id"), "card", cid, "prize", prize.get("id"),
                        "started", "0", "shared", "0", "validated", "0", "time", State.now());
                mine.add(last);
            }
            message = last.get("started").equals("1") ? "Retry" : "attempt";
        }
        int frame = 1;
        for (int i = 0; last != null && i < prizes.size(); i++) if (prizes.get(i).get("id").equals(last.get("prize"))) frame = i + 1;
        List<Object> history = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, String> a = mine.get(i), pz = st.first("spinprizes", "id", a.get("prize"));
            history.add(o("prizeexpires", prizeState(a, card), "spintime", a.get("time"), "claimoption", "passcode",
                    "status", a.get("validated").equals("1") ? "claimed" : a.get("started").equals("1") ? "spun" : "new",
                    "spin_attemp_id", a.get("id"), "spinstart", a.get("started"), "spin_winchance_id", a.get("prize"),
                    "prize", pz.get("prize"), "image", "spinprize" + pz.get("id") + ".png", "imageurl", pz.get("image")));
        }
        Map<String, String> cur = last;
        return json(o("code", "1", "message", message,
                "card", o("backimage", "spinback.png", "backimageurl", img("spinback.png"), "frame", String.valueOf(frame),
                        "frameimage", "spinframe.png", "frameimageurl", img("spinframe.png"), "centerimage", "spincenter.png",
                        "centerimageurl", img("spincenter.png"), "cardtitle", card.get("title"), "subtitle", card.get("subtitle"),
                        "termsncondition", card.get("terms"), "completeprofile", "0", "claimtext", card.get("claimtext"),
                        "sharetext", card.get("sharetext"), "share", "1",
                        "prizes", list(prizes.stream().map(pz -> o("spin_winchance_id", pz.get("id"), "prize", pz.get("prize"),
                                "image", "spinprize" + pz.get("id") + ".png", "imageurl", pz.get("image"), "bgimage", "spinbg.png",
                                "bgimagename", "spinbg.png", "bgimageurl", img("spinbg.png"), "androidbgimageurl", img("spinbg.png"),
                                "android2bgimageurl", img("spinbg2.png"), "android3bgimageurl", img("spinbg3.png"))).toList()),
                        "androidnotchimageurl", img("spinnotch.png"), "androidframeimageurl", img("spinframe.png")),
                "list", history,
                "data", message.equals("attempt") ? List.of(o("spin_attemp_id", cur.get("id"), "spintime", cur.get("time"),
                        "spin_winchance_id", cur.get("prize"))) : List.of()));
    }

    /** A won prize as the prize lists read it: "2" redeemed, "1" expired (its card has), else "0". */
    private static String prizeState(Map<String, String> attempt, Map<String, String> card) {
        return attempt.get("validated").equals("1") ? "2" : card.get("expires").compareTo(java.time.LocalDate.now().toString()) < 0 ? "1" : "0";
    }

    private static final Pattern POINTS_PRIZE = Pattern.compile("(\\d+)\\s*points?", Pattern.CASE_INSENSITIVE);

    /** spinstart -> "1"; spinshare -> "5" "Shared"; submitspinpasscode -> "3" "Validated" or "4" "Password Not matched". */
    private Reply spinStep(Map<String, String> me, String attemptId, String step, String passcode) {
        Map<String, String> a = st.first("spinattempts", "id", attemptId);
        if (me == null || a == null || !a.get("member").equals(me.get("id"))) return json(o("code", "0", "message", "attempt not found"));
        Map<String, String> prize = st.first("spinprizes", "id", a.get("prize"));
        switch (step) {
            case "start":
                a.put("started", "1");
                return json(o("code", "1", "message", "Started", "prize", prize.get("prize")));
            case "share":
                a.put("shared", "1");
                return json(o("code", "5", "message", "Shared"));
            default:
                Map<String, String> card = st.first("spincards", "id", a.get("card"));
                if (!card.get("passcode").equals(passcode)) return json(o("code", "4", "message", "Password Not matched"));
                if (!a.get("started").equals("1") || a.get("validated").equals("1") || prize.get("prize").equalsIgnoreCase("loser"))
                    return json(o("code", "0", "message", "Nothing to claim"));
                a.put("validated", "1");
                prizePoints(me, prize.get("prize"), card.get("title"));
                return json(o("code", "3", "message", "Validated"));
        }
    }

    /** A prize such as "50 points" is paid into the ledger as a reward when claimed. */
    private void prizePoints(Map<String, String> me, String prize, String from) {
        Matcher m = POINTS_PRIZE.matcher(prize);
        if (m.matches()) st.add("rewards", "member", me.get("id"), "action", from, "points", m.group(1), "date", State.now());
    }

    // ---- scratch cards: the k-th attempt on a card gets that card's prize k mod n ----

    private Reply scratch(Map<String, String> me, Req r, boolean fresh) {
        Map<String, String> card = st.first("scratchcards", "id", r.get("card_id"));
        if (me == null || card == null) return json(o("code", 0, "message", me == null ? "invalid user" : "no card",
                "protectbypassword", 0, "liststatus", "0", "card", o("cardtitle", ""), "list", List.of(), "data", List.of()));
        Map<String, Object> cardJson = o("coverimage", "scratchcover.png", "coverimageurl", img("scratchcover.png"),
                "cardtitle", card.get("title"), "subtitle", card.get("subtitle"), "termsncondition", card.get("terms"),
                "completeprofile", "0", "claimtext", card.get("claimtext"), "share", "1", "sharetext", card.get("sharetext"));
        String pw = card.get("password");
        if (!pw.isEmpty() && !pw.equals(r.get("protectedpassword")))
            return json(o("code", 1, "message", r.get("protectedpassword").isEmpty() ? "Please enter the card password" : "Wrong password",
                    "protectbypassword", 1, "liststatus", "0", "card", cardJson, "list", List.of(), "data", List.of()));
        String cid = card.get("id");
        List<Map<String, String>> mine = st.where("scratchattempts", a -> a.get("member").equals(me.get("id")) && a.get("card").equals(cid));
        Map<String, String> last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        boolean expired = card.get("expires").compareTo(java.time.LocalDate.now().toString()) < 0;
        if (!expired && (last == null || (fresh && num(last.get("percent")) >= 80))) {
            List<Map<String, String>> prizes = st.where("scratchprizes", "card", cid);
            if (prizes.isEmpty()) return json(o("code", 0, "message", "card has no prizes", "protectbypassword", 0, "liststatus", "0",
                    "card", cardJson, "list", List.of(), "data", List.of()));
            Map<String, String> prize = prizes.get(mine.size() % prizes.size());
            last = st.add("scratchattempts", "member", me.get("id"), "card", cid, "prize", prize.get("id"),
                    "percent", "0", "validated", "0", "time", State.now());
            mine.add(last);
        }
        if (last == null) return json(o("code", 1, "message", "Sorry This Card has Expired", "protectbypassword", 0,
                "liststatus", "0", "card", cardJson, "list", List.of(), "data", List.of()));
        Map<String, String> prize = st.first("scratchprizes", "id", last.get("prize"));
        boolean loser = prize.get("prize").equalsIgnoreCase("loser");
        String message = expired ? "Sorry This Card has Expired"
                : last.get("validated").equals("1") ? "Validated"
                : num(last.get("percent")) >= 80 && loser ? "Retry" : "attempt";
        List<Object> history = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, String> a = mine.get(i), pz = st.first("scratchprizes", "id", a.get("prize"));
            history.add(o("prize", pz.get("prize"), "image", "scratchprize" + pz.get("id") + ".png", "imageurl", pz.get("image"),
                    "status", a.get("validated").equals("1") ? "claimed" : num(a.get("percent")) >= 80 ? "scratched" : "new",
                    "claimoption", "passcode", "scratchpercentage", a.get("percent"), "prizeexpires", prizeState(a, card),
                    "scratchtime", a.get("time"), "scratch_attemp_id", a.get("id")));
        }
        return json(o("code", 1, "message", message, "protectbypassword", 0, "liststatus", "1", "card", cardJson,
                "list", history, "data", List.of(o("prize", prize.get("prize"), "imageurl", prize.get("image")))));
    }

    /** RetrofitHelper.callPercentage sends the attempt id in card_id (scratch_attemp_id is ""). */
    private Reply scratchPercent(Map<String, String> me, String attemptId, String percent) {
        Map<String, String> a = st.first("scratchattempts", "id", attemptId);
        if (me == null || a == null || !a.get("member").equals(me.get("id"))) return json(o("code", "0", "message", "attempt not found"));
        a.put("percent", String.valueOf(Math.max(num(a.get("percent")), num(percent))));
        return json(o("code", "1", "message", "saved", "scratchpercentage", a.get("percent")));
    }

    private Reply scratchClaim(Map<String, String> me, String attemptId, String passcode) {
        Map<String, String> a = st.first("scratchattempts", "id", attemptId);
        if (me == null || a == null || !a.get("member").equals(me.get("id"))) return json(o("code", "0", "message", "attempt not found"));
        Map<String, String> card = st.first("scratchcards", "id", a.get("card"));
        Map<String, String> prize = st.first("scratchprizes", "id", a.get("prize"));
        if (!card.get("passcode").equals(passcode)) return json(o("code", "4", "message", "Password Not matched"));
        if (a.get("validated").equals("1") || prize.get("prize").equalsIgnoreCase("loser")) return json(o("code", "0", "message", "Nothing to claim"));
        a.put("validated", "1");
        prizePoints(me, prize.get("prize"), card.get("title"));
        return json(o("code", "3", "message", "Validated"));
    }

    // ---- QR scans ----

    private static double amount(String s) {
        try { double d = Double.parseDouble(s.trim()); return d > 0 ? d : -1; } catch (RuntimeException e) { return -1; }
    }

    /** A scanned till code + amount spent becomes an order worth amount x pointsPerDollar points. */
    private Reply pointScan(Map<String, String> me, Req r) {
        double amt = amount(r.get("amountspent"));
        if (me == null || amt <= 0 || r.get("userinfo").isBlank()) return json(o("code", 0, "message", "invalid scan"));
        long pts = (long) Math.floor(amt * Double.parseDouble(st.setting("pointsPerDollar")));
        st.add("orders", "member", me.get("id"), "invoice", r.get("userinfo"), "amount", String.format(java.util.Locale.ROOT, "%.2f", amt),
                "points", pts, "date", State.now());
        return json(o("code", 1, "message", pts + " points added"));
    }

    /** Paying with points: a pending transaction, settled (as a redeem) when its progress is asked. */
    private Reply walletScan(Map<String, String> me, Req r) {
        double amt = amount(r.get("amountspent"));
        if (me == null || amt <= 0) return json(o("code", 0, "msg", "Invalid request", "transactionid", 0));
        long pts = (long) Math.ceil(amt);
        if (pts > st.balance(me.get("id"))) return json(o("code", 0, "msg", "Not enough points", "transactionid", 0));
        Map<String, String> t = st.add("wallet", "member", me.get("id"), "points", pts, "till", r.get("userinfo"),
                "receipt", r.get("receipt"), "status", "pending", "date", State.now());
        return json(o("code", 1, "msg", "Waiting for approval of " + pts + " points", "transactionid", Integer.parseInt(t.get("id"))));
    }

    private Reply walletProgress(Map<String, String> me, String id) {
        Map<String, String> t = st.first("wallet", "id", id);
        if (me == null || t == null || !t.get("member").equals(me.get("id"))) return json(o("code", 0, "msg", "Unknown transaction"));
        if (t.get("status").equals("pending")) {
            if (num(t.get("points")) > st.balance(me.get("id"))) {
                t.put("status", "declined");
            } else {
                st.add("redeems", "member", me.get("id"), "invoice", "W-" + t.get("id"), "points", t.get("points"), "date", State.now());
                t.put("status", "approved");
            }
        }
        return json(o("code", t.get("status").equals("approved") ? 1 : 2, "msg", "Payment " + t.get("status")));
    }

    // =====================================================================================
    // files: uploaded profile pictures, else a small generated PNG for any image path, WAV for
    // audio (the podcast's mediaurl) and PDF for a .pdf
    // =====================================================================================

    Reply file(String path) {
        Matcher m = Pattern.compile(".*/profile_image/(\\d+)_userimage\\.jpg$").matcher(path);
        if (m.matches() && st.profileImages.containsKey(m.group(1)))
            return new Reply(200, "image/jpeg", st.profileImages.get(m.group(1)));
        if (path.matches("(?i).*\\.(wav|mp3)$")) return new Reply(200, "audio/wav", wav(440 + Math.floorMod(path.hashCode(), 440)));
        if (path.matches("(?i).*\\.pdf$")) return new Reply(200, "application/pdf", pdf(path.substring(path.lastIndexOf('/') + 1)));
        if (!path.matches("(?i).*\\.(png|jpe?g|gif|webp)$")) return Reply.error(404, "stand-in: nothing at " + path);
        return new Reply(200, "image/png", png(path.hashCode()));
    }

    /** A 16x16 PNG of one colour (derived from the path), built by hand: signature, IHDR, IDAT, IEND. */
    static byte[] png(int seed) {
        int w = 16, rgb = (0x40 + (seed & 0x7f)) << 16 | (0x40 + (seed >> 7 & 0x7f)) << 8 | (0x40 + (seed >> 14 & 0x7f));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);                                            // filter: none
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16 & 255); raw.write(rgb >> 8 & 255); raw.write(rgb & 255); }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream d = new java.util.zip.DeflaterOutputStream(z)) { raw.writeTo(d); }
        catch (IOException e) { throw new IllegalStateException(e); }
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** One second of a sine tone at hz: 8 kHz, 8-bit mono PCM in a RIFF/WAVE header. */
    static byte[] wav(int hz) {
        int rate = 8000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + rate).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + rate).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(rate);
        for (int i = 0; i < rate; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        return b.array();
    }

    /** A one-page PDF showing title, with its cross-reference table's offsets counted. */
    static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        crc.update(t);
        crc.update(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
