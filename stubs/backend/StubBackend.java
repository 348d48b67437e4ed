/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on localhost that
 * answers every request name (the path after the base URL) with the envelope that app.net.BaseLoader
 * reads, {"code":0,"message":"","data":{}} unless an answer was set for that name (or for the
 * requests of that name whose body holds a given text, such as one page's number), and keeps every
 * request it received. Start it with `java stubs/backend/StubBackend.java [port]` and point the
 * app's base URL setting at the address it prints; the tests start it in-process.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubBackend implements AutoCloseable {
    /** One request as it arrived: its name and its body. */
    public record Call(String name, String body) {
    }

    private final HttpServer server;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> answersByBody = new ConcurrentHashMap<>();

    private StubBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            calls.add(new Call(name, body));
            String text = answers.getOrDefault(name, envelope(0, "", "{}"));
            for (Map.Entry<String, String> byBody : answersByBody.getOrDefault(name, Map.of()).entrySet()) {
                if (body.contains(byBody.getKey())) {
                    text = byBody.getValue();
                }
            }
            byte[] answer = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Sets the envelope that the given request name is answered with; data is JSON text. */
    public void answer(String name, int code, String message, String data) {
        answers.put(name, envelope(code, message, data));
    }

    /** Sets the envelope for the requests of the given name whose body contains bodyPart (e.g. "\"page\":2"). */
    public void answer(String name, String bodyPart, int code, String message, String data) {
        answersByBody.computeIfAbsent(name, n -> new ConcurrentHashMap<>()).put(bodyPart, envelope(code, message, data));
    }

    public List<Call> calls() {
        return calls;
    }

    private static String envelope(int code, String message, String data) {
        return "{\"code\":" + code + ",\"message\":\"" + message.replace("\"", "\\\"") + "\",\"data\":" + data + "}";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.url());
    }
}
