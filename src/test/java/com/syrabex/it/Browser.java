/*
 * Carries the JSF view state of each response into the next post, so a sequence of get and post
 * calls behaves like one user working on one page. The first request from any instance starts the
 * server. Its base address is then shared by every Browser in the JVM.
 */
package com.syrabex.it;

import java.io.File;
import java.io.IOException;
import java.net.CookieManager;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * A client with its own cookies, against the packaged war in Payara Micro. The server is started
 * once for all integration tests (--nocluster, a free port, reached on 127.0.0.1) and stopped when
 * the test JVM ends.
 */
final class Browser {

    /**
     * Assumes that name comes before value inside the tag of the hidden field.
     */
    private static final Pattern VIEW_STATE = Pattern.compile("name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]+)\"");
    private static String base;

    /**
     * A cookie store per instance keeps each Browser on its own session.
     */
    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
            .followRedirects(HttpClient.Redirect.NORMAL).build();
    /**
     * Null when the latest response had no JSF form.
     */
    private String viewState;

    HttpResponse<String> get(String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url(path)));
        // headers holds name and value pairs; the empty case is skipped because headers() rejects
        // an empty array.
        if (headers.length > 0) {
            request.headers(headers);
        }
        return send(request);
    }

    /** Posts the fields, with the view state of the last page, to a path. */
    HttpResponse<String> post(String path, Map<String, String> fields) throws Exception {
        // Keys and values are URL-encoded, with a space becoming a plus sign, so the value a b is
        // sent as a+b.
        String body = fields.entrySet().stream().map(e -> encode(e.getKey()) + "=" + encode(e.getValue()))
                .collect(Collectors.joining("&"));
        // JSF treats a post as a postback only when this field is present.
        if (viewState != null) {
            body += "&javax.faces.ViewState=" + encode(viewState);
        }
        return send(HttpRequest.newBuilder(URI.create(url(path)))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(body)));
    }

    private HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
        Matcher matcher = VIEW_STATE.matcher(response.body());
        // Every response replaces the stored state; a page with no form clears it.
        viewState = matcher.find() ? matcher.group(1) : null;
        return response;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    /**
     * Synchronized so that concurrent tests start only one server; if start throws, base stays
     * null and the next call tries again.
     */
    private static synchronized String url(String path) throws Exception {
        if (base == null) {
            base = start();
        }
        return base + path;
    }

    private static String start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The war is deployed at the root context, and all server output goes to the log file
        // named in the failure message.
        Process server = new ProcessBuilder(java, "-jar", "target/payara-micro.jar", "--nocluster",
                "--port", String.valueOf(port), "--contextroot", "/", "--deploy", "target/common.war",
                "--postbootcommandfile", "src/main/payara/post-boot-commands.txt")
                .redirectErrorStream(true).redirectOutput(new File("target/payara-micro-it.log")).start();
        // When the JVM exits, the server first gets a normal stop, then a forced one if it has not
        // ended after 30 seconds or if the wait is interrupted.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.destroy();
            try {
                if (!server.waitFor(30, TimeUnit.SECONDS)) {
                    server.destroyForcibly();
                }
            } catch (InterruptedException e) {
                server.destroyForcibly();
            }
        }));
        String url = "http://127.0.0.1:" + port;
        HttpClient probe = HttpClient.newHttpClient();
        // Polls once a second for up to 300 seconds; only a 200 from the index page counts as
        // ready, and a refused connection means the server is still booting.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(300);
        // The loop also ends when the process dies, so a failed boot reaches the exception without
        // waiting out the deadline.
        while (System.nanoTime() < deadline && server.isAlive()) {
            try {
                HttpRequest request = HttpRequest.newBuilder(URI.create(url + "/index.xhtml"))
                        .timeout(Duration.ofSeconds(10)).build();
                if (probe.send(request, HttpResponse.BodyHandlers.discarding()).statusCode() == 200) {
                    return url;
                }
            } catch (IOException notYet) {
                // not listening yet
            }
            Thread.sleep(1000);
        }
        throw new IllegalStateException("Payara Micro did not serve the war: see target/payara-micro-it.log");
    }
}
