// Stand-in for the AI cartoon server that the styles' "api" addresses point at (outside code that
// can't be had here): a loopback HTTP server that stylises uploaded photos.
package cartoonserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import standins.Settings;

/**
 * Endpoints: GET health, POST cartoonize (multipart), POST get-image, GET images/&lt;id&gt;.png.
 * health and cartoonize need "Authorization: Bearer &lt;cartoon.token&gt;". The port comes from
 * the setting cartoon.port (0 = any free port); once started, the setting cartoon.server is set to
 * this server's address.
 */
public class CartoonServer {
    private final long waitMillis;
    private final Gson gson = new Gson();
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    private final AtomicInteger queueLength = new AtomicInteger();
    private HttpServer server;
    private ExecutorService requestThreads;
    private ExecutorService worker;

    private static final class Job {
        final String id = UUID.randomUUID().toString().replace("-", "");
        Future<?> future;
        volatile byte[] png;
        int width, height;
    }

    public CartoonServer() {
        this(2000);
    }

    /**
     * @param waitMillis how long cartoonize waits for its image before answering "pending" (code 2)
     */
    public CartoonServer(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    public synchronized void start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = Integer.parseInt(Settings.get("cartoon.port").trim());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        requestThreads = Executors.newCachedThreadPool(daemon("cartoon-http"));
        worker = Executors.newSingleThreadExecutor(daemon("cartoon-worker"));
        server.setExecutor(requestThreads);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("cartoon.server", getBaseUrl());
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            requestThreads.shutdownNow();
            worker.shutdownNow();
            server = null;
        }
    }

    /** "http://&lt;loopback&gt;:&lt;port&gt;/" */
    public synchronized String getBaseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        CartoonServer cartoonServer = new CartoonServer();
        cartoonServer.start();
        System.out.println("Cartoon server at " + cartoonServer.getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("GET") && path.startsWith("/images/") && path.endsWith(".png")) {
                serveImage(exchange, path.substring("/images/".length(), path.length() - ".png".length()));
            } else if (method.equals("POST") && path.equals("/get-image")) {
                getImage(exchange);
            } else if (!(method.equals("GET") && path.equals("/health"))
                    && !(method.equals("POST") && path.equals("/cartoonize"))) {
                send(exchange, 404, reply(404, "not found"));
            } else if (!authorized(exchange)) {
                send(exchange, 401, reply(401, "unauthorized"));
            } else if (path.equals("/health")) {
                Map<String, Object> health = reply(0, null);
                health.put("process", queueLength.get());
                send(exchange, 200, health);
            } else {
                cartoonize(exchange);
            }
        } catch (Exception e) {
            send(exchange, 500, reply(1, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private boolean authorized(HttpExchange exchange) {
        String token = Settings.get("cartoon.token");
        return token == null || ("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"));
    }

    private void cartoonize(HttpExchange exchange) throws IOException, InterruptedException {
        Map<String, Multipart.Part> parts = Multipart.parse(
                exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody().readAllBytes());
        BufferedImage photo = null;
        if (parts.containsKey("file")) {
            photo = ImageIO.read(new ByteArrayInputStream(parts.get("file").data));
        } else if (parts.containsKey("image_url") && !parts.get("image_url").text().trim().isEmpty()) {
            photo = ImageIO.read(new URL(parts.get("image_url").text().trim()));
        }
        if (photo == null) {
            send(exchange, 200, reply(1, "no readable image in file or image_url"));
            return;
        }
        BufferedImage mask = parts.containsKey("mask") ? ImageIO.read(new ByteArrayInputStream(parts.get("mask").data)) : null;
        String style = parts.containsKey("style") ? parts.get("style").text().trim() : "";
        double strength = 1.0;
        if (parts.containsKey("strength")) {
            try {
                strength = Double.parseDouble(parts.get("strength").text().trim());
            } catch (NumberFormatException ignored) {
                // An unreadable strength keeps the full effect.
            }
        }
        Job job = new Job();
        jobs.put(job.id, job);
        queueLength.incrementAndGet();
        final BufferedImage input = photo;
        final double finalStrength = strength;
        job.future = worker.submit(() -> {
            try {
                BufferedImage styled = Stylizer.apply(input, mask, style, finalStrength);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(styled, "png", png);
                job.width = styled.getWidth();
                job.height = styled.getHeight();
                job.png = png.toByteArray();
                return null;
            } finally {
                queueLength.decrementAndGet();
            }
        });
        try {
            job.future.get(waitMillis, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | ExecutionException e) {
            // Still running (answered as pending) or failed (answered with code 1) below.
        }
        List<Job> list = new ArrayList<>();
        list.add(job);
        send(exchange, 200, images(list));
    }

    /** Body {"images":[{"id":...},...]}: code 0 with the images once all are done, else code 2. */
    private void getImage(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        List<Job> list = new ArrayList<>();
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        if (request.has("images")) {
            for (JsonElement image : request.getAsJsonArray("images")) {
                Job job = jobs.get(image.getAsJsonObject().get("id").getAsString());
                if (job == null) {
                    send(exchange, 200, reply(1, "unknown image"));
                    return;
                }
                list.add(job);
            }
        }
        if (list.isEmpty()) {
            send(exchange, 200, reply(1, "no images"));
            return;
        }
        send(exchange, 200, images(list));
    }

    private Map<String, Object> images(List<Job> list) {
        int code = 0;
        for (Job job : list) {
            if (!job.future.isDone()) {
                code = 2;
            } else if (job.png == null) {
                return reply(1, "processing failed");
            }
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (Job job : list) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", job.id);
            image.put("name", job.id + ".png");
            if (code == 0) {
                image.put("url", getBaseUrl() + "images/" + job.id + ".png");
                Map<String, Object> size = new LinkedHashMap<>();
                size.put("width", job.width);
                size.put("height", job.height);
                image.put("size", size);
            }
            images.add(image);
        }
        Map<String, Object> reply = reply(code, null);
        reply.put("images", images);
        return reply;
    }

    private void serveImage(HttpExchange exchange, String id) throws IOException {
        Job job = jobs.get(id);
        if (job == null || job.png == null) {
            send(exchange, 404, reply(404, "not found"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, job.png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(job.png);
        }
    }

    private static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        if (msg != null) {
            reply.put("msg", msg);
        }
        return reply;
    }

    private void send(HttpExchange exchange, int status, Map<String, Object> json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
