// Stand-in for the loyalty app's backend, for tests and the start command: the in-memory state.
// Every table of stubs/server/seed.txt becomes a list of rows (column name -> text); requests read
// and change these rows, so replies follow from what earlier requests did. Nothing is persisted.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class State {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern TODAY = Pattern.compile("today([+-]\\d+)?( .*)?");

    final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    final Map<String, String> settings = new LinkedHashMap<>();
    /** Uploaded profile pictures by member id, served back at /profile_image/<id>_userimage.jpg. */
    final Map<String, byte[]> profileImages = new LinkedHashMap<>();

    /** Reads the seed file: "[table]", a header of column names, then rows; cells split on "|". */
    static State load(Path seed) throws IOException {
        State s = new State();
        List<Map<String, String>> rows = null;
        String[] header = null;
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) continue;
            if (t.startsWith("[") && t.endsWith("]")) {
                rows = new ArrayList<>();
                s.tables.put(t.substring(1, t.length() - 1), rows);
                header = null;
            } else if (rows == null) {
                throw new IOException("seed line outside a [table]: " + line);
            } else if (header == null) {
                header = cells(t);
            } else {
                String[] c = cells(t);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) row.put(header[i], i < c.length ? dates(c[i]) : "");
                rows.add(row);
            }
        }
        for (Map<String, String> r : s.rows("settings")) s.settings.put(r.get("key"), r.get("value"));
        return s;
    }

    private static String[] cells(String line) {
        String[] c = line.split("\\|", -1);
        for (int i = 0; i < c.length; i++) c[i] = c[i].trim();
        return c;
    }

    /** A cell "today", "today+3", "today-10 14:30:00" becomes that date (yyyy-MM-dd), counted from now. */
    private static String dates(String cell) {
        Matcher m = TODAY.matcher(cell);
        if (!m.matches()) return cell;
        long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
        return LocalDate.now().plusDays(days) + (m.group(2) == null ? "" : m.group(2));
    }

    static String now() { return LocalDateTime.now().format(STAMP); }

    // ---- generic table access ----

    List<Map<String, String>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<Map<String, String>> where(String table, Predicate<Map<String, String>> p) {
        return rows(table).stream().filter(p).collect(Collectors.toList());
    }

    List<Map<String, String>> where(String table, String col, String value) {
        return where(table, r -> value != null && value.equals(r.get(col)));
    }

    Map<String, String> first(String table, String col, String value) {
        List<Map<String, String>> l = where(table, col, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Appends a row, giving it the next free numeric "id" unless one is given. */
    Map<String, String> add(String table, Object... kv) {
        Map<String, String> row = new LinkedHashMap<>();
        if (!contains(kv, "id")) row.put("id", String.valueOf(nextId(table)));
        for (int i = 0; i + 1 < kv.length; i += 2) row.put(String.valueOf(kv[i]), kv[i + 1] == null ? "" : String.valueOf(kv[i + 1]));
        rows(table).add(row);
        return row;
    }

    private static boolean contains(Object[] kv, String key) {
        for (int i = 0; i < kv.length; i += 2) if (key.equals(kv[i])) return true;
        return false;
    }

    long nextId(String table) {
        long max = 0;
        for (Map<String, String> r : rows(table)) max = Math.max(max, num(r.get("id")));
        return max + 1;
    }

    String setting(String key) { return settings.getOrDefault(key, ""); }

    static long num(String s) {
        try { return s == null || s.isBlank() ? 0 : Math.round(Double.parseDouble(s.trim())); }
        catch (NumberFormatException e) { return 0; }
    }

    // ---- members ----

    Map<String, String> member(String id) { return first("members", "id", id); }

    Map<String, String> memberByEmail(String email) {
        if (email == null || email.isBlank()) return null;
        for (Map<String, String> m : rows("members")) if (m.get("email").equalsIgnoreCase(email.trim())) return m;
        return null;
    }

    /**
     * Who is asking: fbid when it is set and not "0"; otherwise emailAddress + password, also tried
     * the other way round because wordinfo sends them swapped. Null when nothing matches.
     */
    Map<String, String> caller(Map<String, String> p) {
        String fb = p.getOrDefault("fbid", "");
        if (!fb.isEmpty() && !fb.equals("0")) return first("members", "fbid", fb);
        Map<String, String> m = check(p.get("emailAddress"), p.get("password"));
        return m != null ? m : check(p.get("password"), p.get("emailAddress"));
    }

    Map<String, String> check(String email, String password) {
        Map<String, String> m = memberByEmail(email);
        return m != null && password != null && m.get("password").equals(password) ? m : null;
    }

    static String fullName(Map<String, String> m) {
        return m == null ? "" : (m.get("firstName") + " " + m.get("lastName")).trim();
    }

    /** Points available: orders + referrals + transfers in + rewards - redeems - transfers out. */
    long balance(String memberId) {
        long sum = 0;
        for (Map<String, String> r : where("orders", "member", memberId)) sum += num(r.get("points"));
        for (Map<String, String> r : where("referrals", "member", memberId)) sum += num(r.get("points"));
        for (Map<String, String> r : where("rewards", "member", memberId)) sum += num(r.get("points"));
        for (Map<String, String> r : where("transfers", "to", memberId)) sum += num(r.get("points"));
        for (Map<String, String> r : where("redeems", "member", memberId)) sum -= num(r.get("points"));
        for (Map<String, String> r : where("transfers", "from", memberId)) sum -= num(r.get("points"));
        return sum;
    }
}
