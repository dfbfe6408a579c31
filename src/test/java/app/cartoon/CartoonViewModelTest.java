/*
 * Drives CartoonViewModel.startCartoon end to end against a local CartoonServer and throwaway
 * HttpServers, then checks which of the model's two LiveData values was set. Each test writes a
 * 600x400 PNG to a temp file and starts a job with a style parsed from JSON. It then pumps the
 * main looper until an error code or an image result appears. The expected outcomes are code 98
 * when no server will take the job, 99 when the server fails it, and an image URL on the server
 * when a pending job finishes.
 */
package app.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import cartoonserver.CartoonServer;
import ef.gh.model.CartoonAI;
import standins.Settings;

/** How a generate request ends: busy servers, a failed job, a job that is pending at first. */
@RunWith(RobolectricTestRunner.class)
public class CartoonViewModelTest {
    /**
     * Port 0 lets the system pick a free port, so tests learn the address only through getBaseUrl.
     */
    private final CartoonServer server = new CartoonServer(0);
    private final CartoonViewModel model = new CartoonViewModel();
    private File photo;

    @Before
    public void setUp() throws Exception {
        // Set before start and cleared in tearDown, together with cartoon.server, so no test
        // inherits another's properties.
        System.setProperty("cartoon.port", "0");
        server.start();
        photo = File.createTempFile("photo", ".png");
        // A blank image whose width, 600, the last test checks on the returned picture.
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", photo);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("cartoon.server");
        System.clearProperty("cartoon.port");
    }

    /**
     * Gson accepts the single-quoted JSON; the style gets a one-entry api list holding the given
     * URL, plus the token read from Settings.
     */
    private CartoonAI style(String api) {
        return new Gson().fromJson("{'style':'sketch','api':['" + api + "'],'token':'" + Settings.get("cartoon.token") + "'}", CartoonAI.class);
    }

    /**
     * Polls at most 200 rounds. Each round advances the paused main looper by 100 ms so posted
     * LiveData updates run, and sleeps 20 ms of real time so background network work can progress.
     * It stops as soon as either value is non-null.
     */
    private void run(String image, CartoonAI style) throws InterruptedException {
        model.startCartoon(image, null, style, 1.0, "female");
        for (int i = 0; i < 200 && model.getErrorCode().getValue() == null && model.getImageResult().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void serversWithFifteenJobsQueuedAnswerBusy() throws Exception {
        // A server with only a health route, reporting 15 jobs in process; the test expects that
        // load to end the request with code 98.
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        busy.createContext("/health", exchange -> {
            byte[] body = "{\"code\":0,\"process\":15}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        busy.start();
        try {
            run("file://" + photo, style("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + busy.getAddress().getPort() + "/"));
        } finally {
            // Stopped in finally so the port is released even if run throws.
            busy.stop(0);
        }
        assertEquals(Integer.valueOf(98), model.getErrorCode().getValue());
    }

    @Test
    public void aStyleWithNoServerListAnswersBusy() throws Exception {
        // With no api list at all, the expected result is the same busy code 98, not the
        // job-failure code 99.
        run("file://" + photo, new Gson().fromJson("{'style':'sketch'}", CartoonAI.class));
        assertEquals(Integer.valueOf(98), model.getErrorCode().getValue());
    }

    @Test
    public void aJobTheServerCannotProcessFailsWith99() throws Exception {
        // A .png name around plain text bytes, so the server cannot decode it as an image.
        File notAnImage = File.createTempFile("notes", ".png");
        Files.write(notAnImage.toPath(), "not a picture".getBytes());
        run("file://" + notAnImage, style(server.getBaseUrl()));
        assertEquals(Integer.valueOf(99), model.getErrorCode().getValue());
        assertNull(model.getImageResult().getValue());
    }

    @Test
    public void aPendingJobIsPolledUntilItsImageIsReady() throws Exception {
        // The real server answers pending first; the polling in run must keep going until the
        // model has fetched the finished image.
        run("file://" + photo, style(server.getBaseUrl()));
        assertNull(model.getErrorCode().getValue());
        String url = model.getImageResult().getValue().getUrl();
        assertTrue(url, url.startsWith(server.getBaseUrl() + "images/"));
        // Downloading the result and finding width 600 shows the output kept the input's size.
        BufferedImage styled = ImageIO.read(new java.net.URL(url));
        assertEquals(600, styled.getWidth());
    }
}
