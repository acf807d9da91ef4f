// Stand-in for the loyalty app's backend, for tests and the start command: reply builders.
// XML the way the app's SAX handlers read it (root <Denim>, attributes on rows), and a small JSON
// writer for maps/lists built with o(...) and list(...).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Out {
    private Out() {}

    /** One reply: HTTP status, content type and body. */
    record Reply(int status, String type, byte[] body) {
        static Reply text(String s) { return new Reply(200, "text/html; charset=UTF-8", utf8(s)); }
        static Reply xml(String inner) { return new Reply(200, "text/xml; charset=UTF-8", utf8(denim(inner))); }
        static Reply json(Object o) { return new Reply(200, "application/json; charset=UTF-8", utf8(Out.json(o))); }
        static Reply error(int status, String s) { return new Reply(status, "text/plain; charset=UTF-8", utf8(s)); }
        String preview() {
            String s = new String(body, StandardCharsets.UTF_8);
            return type.startsWith("image") ? body.length + " bytes" : s.length() > 160 ? s.substring(0, 160) + "..." : s;
        }
    }

    static byte[] utf8(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    // ---- XML ----

    static String denim(String inner) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Denim>" + inner + "</Denim>";
    }

    /** An empty element with attributes given as name, value, name, value... */
    static String el(String name, Object... attrs) { return start(name, attrs).replaceFirst(">$", "/>"); }

    static String start(String name, Object... attrs) {
        StringBuilder b = new StringBuilder("<").append(name);
        for (int i = 0; i + 1 < attrs.length; i += 2)
            b.append(' ').append(attrs[i]).append("=\"").append(esc(attrs[i + 1])).append('"');
        return b.append('>').toString();
    }

    /** An element holding text. */
    static String text(String name, Object value) { return "<" + name + ">" + esc(value) + "</" + name + ">"; }

    /** The section header every XML feed carries; rows are applied only when status is "1". */
    static String update(String status) { return el("update", "status", status, "dateTime", State.now()); }

    static String esc(Object o) {
        String s = o == null ? "" : String.valueOf(o);
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    // ---- JSON ----

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }

    static List<Object> list(Collection<?> items) { return new ArrayList<>(items); }

    /** Adds prefix+"hex" and its red/green/blue parts prefix+"r"/"g"/"b" (ints) to m. */
    static Map<String, Object> rgb(Map<String, Object> m, String prefix, String hex) {
        m.put(prefix + "hex", hex);
        int v = hex != null && hex.matches("#[0-9A-Fa-f]{6}") ? Integer.parseInt(hex.substring(1), 16) : 0;
        m.put(prefix + "r", (v >> 16) & 255);
        m.put(prefix + "g", (v >> 8) & 255);
        m.put(prefix + "b", v & 255);
        return m;
    }

    static String json(Object o) {
        StringBuilder b = new StringBuilder();
        write(b, o);
        return b.toString();
    }

    private static void write(StringBuilder b, Object o) {
        if (o == null) b.append("null");
        else if (o instanceof Number || o instanceof Boolean) b.append(o);
        else if (o instanceof Map<?, ?> m) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) b.append(',');
                first = false;
                write(b, String.valueOf(e.getKey()));
                b.append(':');
                write(b, e.getValue());
            }
            b.append('}');
        } else if (o instanceof Collection<?> c) {
            b.append('[');
            boolean first = true;
            for (Object x : c) {
                if (!first) b.append(',');
                first = false;
                write(b, x);
            }
            b.append(']');
        } else {
            b.append('"');
            for (char ch : String.valueOf(o).toCharArray()) {
                switch (ch) {
                    case '"' -> b.append("\\\"");
                    case '\\' -> b.append("\\\\");
                    case '\n' -> b.append("\\n");
                    case '\r' -> b.append("\\r");
                    case '\t' -> b.append("\\t");
                    default -> {
                        if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
                        else b.append(ch);
                    }
                }
            }
            b.append('"');
        }
    }
}
