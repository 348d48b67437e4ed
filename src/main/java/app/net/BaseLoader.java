package app.net;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.prefs.AppPreferences;

/**
 * One server call: posts the body as JSON to the base URL plus the api id, reads the answer's
 * code, message and data, and hands the data text to parse. Code 0 means no business error.
 */
public abstract class BaseLoader<T> {
    private final int apiId;
    private final JsonReadable body;
    private boolean flag;
    private boolean allowEmptyResponse;

    private boolean success;
    private T result;
    private int code;
    private int status;
    private String message = "";

    public BaseLoader(int apiId, JsonReadable body, boolean flag) {
        this.apiId = apiId;
        this.body = body;
        this.flag = flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setAllowEmptyResponse(boolean allowEmptyResponse) {
        this.allowEmptyResponse = allowEmptyResponse;
    }

    public abstract T parse(@NonNull String data) throws Exception;

    public boolean load() {
        success = false;
        HttpURLConnection connection = null;
        try {
            String text;
            if (body.isArray()) {
                JSONArray array = new JSONArray();
                body.writeTo(array);
                text = array.toString();
            } else {
                JSONObject object = new JSONObject();
                body.writeTo(object);
                text = object.toString();
            }
            String base = AppPreferences.getBaseUrl();
            connection = (HttpURLConnection) new URL(base.endsWith("/") ? base + apiId : base + "/" + apiId).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (!AppPreferences.getAuthorization().isEmpty()) {
                connection.setRequestProperty("Authorization", AppPreferences.getAuthorization());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                message = connection.getResponseMessage();
                return false;
            }
            JSONObject answer;
            try (InputStream in = connection.getInputStream()) {
                answer = new JSONObject(read(in));
            }
            code = answer.optInt("code");
            message = answer.optString("message");
            if (code != 0) {
                return false;
            }
            String data = answer.isNull("data") ? "" : String.valueOf(answer.get("data"));
            if (data.isEmpty() && !allowEmptyResponse) {
                return false;
            }
            result = parse(data);
            success = true;
        } catch (Exception e) {
            message = String.valueOf(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return success;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    public boolean isSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
