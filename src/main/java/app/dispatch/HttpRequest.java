/*
 * Combines a JSON-to-Java converter and a one-shot GET client in one mutable object. For a
 * request, execute() appends params to url as an encoded query string and sets each header. It
 * then reads the status and the whole body as UTF-8 and stores both on this object, which it
 * returns. The connection is disconnected even when reading fails.
 */
package app.dispatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Kind 6 parses JSON text into nested Maps and Lists. Made with params and a url it is a GET request:
 * execute() sends it with the headers and fills code and body.
 */
public final class HttpRequest {
    public int kind;
    public Map params;
    public String url;
    public final Map<String, String> headers = new HashMap<>();
    public int code;
    public String body;

    /**
     * The parser constructor leaves params and url null, so execute() needs the other constructor.
     */
    public HttpRequest(int kind) {
        this.kind = kind;
    }

    public HttpRequest(Map params, String url) {
        this.params = params;
        this.url = url;
    }

    public Object parse(String json) throws Exception {
        // nextValue reads only the first JSON value; any text after it is ignored.
        return toJava(new JSONTokener(json).nextValue());
    }

    // Whole numbers come out of JSONTokener as Integer (Long when too big), others as Double.
    static Object toJava(Object value) throws Exception {
        if (value instanceof JSONObject o) {
            // Each value is converted recursively, so nested objects become nested Maps.
            Map map = new HashMap();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, toJava(o.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray a) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < a.length(); i++) {
                list.add(toJava(a.get(i)));
            }
            return list;
        }
        // JSON null becomes Java null; strings, numbers and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    public HttpRequest execute() throws IOException {
        StringBuilder query = new StringBuilder(url);
        // Example: a url ending in "?a=1" gets "&instance=x" appended, while one with no "?" gets
        // "?instance=x".
        char sep = url.contains("?") ? '&' : '?';
        for (Object e : params.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            // Keys and values are form-encoded, so a space becomes '+', and String.valueOf turns a
            // null value into the text "null".
            query.append(sep).append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            sep = '&';
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // getResponseCode sends the request, so every header must be set before it.
            code = connection.getResponseCode();
            // Codes of 400 and above are read from the error stream, which can be null; the body
            // then stays null.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            // Cleared first so that a reused object never keeps an earlier body.
            body = null;
            if (in != null) {
                try (in) {
                    body = new String(readAll(in), StandardCharsets.UTF_8);
                }
            }
        } finally {
            connection.disconnect();
        }
        return this;
    }

    // The whole stream; the app's minimum SDK has no InputStream.readAllBytes.
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 only at the end of the stream, and each pass copies just the bytes read,
        // so a short read copies no stale bytes.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
