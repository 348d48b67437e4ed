/*
 * Sends one HTTPS GET: the constructor keeps a base URL and a query map, addHeader collects
 * headers, and execute builds the full URL through appendQuery and buildQuery, applies the
 * headers, and returns the status code and UTF-8 body as an AppConfig. The params map is held by
 * reference, so edits to it before execute change the request, and a null map makes execute fail
 * in buildQuery.
 */
package app.http;

import app.log.AppLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequest {
    public final String url;
    public final Map<String, String> headers;
    public final Map<String, String> params;

    /**
     * @param url    request address
     * @param params query parameters appended to the URL
     */
    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Joins entries as key=value with '&' in the map's iteration order. Only values are
     * URL-encoded, so {q: "a b"} gives "q=a+b", and an empty map gives an empty string.
     */
    public final String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Set<Entry<String, String>> entries = params.entrySet();
        boolean hasParam = false;

        for (Entry<String, String> entry : entries) {
            if (hasParam) {
                query.append("&");
            } else {
                hasParam = true;
            }

            // null values are written as an empty value
            query.append(entry.getKey()).append("=")
                    .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    public final String appendQuery(String url, Map<String, String> query) throws UnsupportedEncodingException {
        String queryString = this.buildQuery(query);
        if (queryString.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            url += url.endsWith("&") ? queryString : "&" + queryString;
        } else {
            url += "?" + queryString;
        }

        return url;
    }

    public AppConfig execute() throws IOException {
        InputStream is = null;
        HttpsURLConnection conn = null;
        int status_code = 0;
        String contentAsString = null;
        try {
            final String realUrl = this.appendQuery(url, params);
            AppLogger.INSTANCE.info("GET Request URL: " + realUrl);
            URL url = new URL(realUrl);
            // Because of the cast, a plain http URL fails here with ClassCastException, since only
            // https URLs open an HttpsURLConnection.
            conn = (HttpsURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(10000 /* milliseconds */);
            conn.setRequestMethod("GET");

            // Headers are added before connect, because request properties can't be set once the
            // connection is open.
            for (Entry<String, String> entry : headers.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

            conn.connect();
            status_code = conn.getResponseCode();
            is = conn.getInputStream();
            // Convert the InputStream into a string
            if (is != null) contentAsString = readStream(is);
        } finally {
            if (is != null) is.close();
            if (conn != null) conn.disconnect();
        }

        return new AppConfig(status_code, contentAsString);
    }

    public HttpRequest addHeader(String key, String value) {
        this.headers.put(key, value);
        return this;
    }

    /**
     * Reads an InputStream and converts it to a String.
     */
    public final String readStream(InputStream is) throws IOException {
        // Decodes as UTF-8 whatever charset the response declares, and leaves closing the stream
        // to the finally block in execute.
        final Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        final char[] rawBuffer = new char[8192];
        final StringBuilder buffer = new StringBuilder();
        int readSize;
        while ((readSize = reader.read(rawBuffer)) != -1) {
            buffer.append(rawBuffer, 0, readSize);
        }
        return buffer.toString();
    }
}
