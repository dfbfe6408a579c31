/*
 * Runs the app end to end for a person to watch rather than to assert anything. It starts a
 * CartoonServer and opens the launcher activity through AppHost. For each screen reached it prints
 * the activity class and its visible texts and saves a PNG under target/. It taps btnWelcomeNext
 * until the button is gone, closes the paywall with imgBack, then launches again to show the
 * screen a returning user reaches.
 */
package host;

import aistudio.aiheadshot.aiart.R;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cartoonserver.CartoonServer;

/**
 * The start command (README): starts the AI server's replacement (port and token from stubs/stand-ins.properties)
 * and, while it runs, opens the app from the launcher, prints the screen it reaches (activity and
 * visible texts) and writes a screenshot to target/. The first open reaches onboarding; there the example taps
 * Next through the slides and closes the paywall, as a first-time user does, then opens the app again: a later
 * open reaches Home. Not part of the test suite (its name doesn't match Surefire's test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Raising the root logger to WARNING keeps the printed screens from being buried in
        // java.util.logging output.
        java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.WARNING);
        CartoonServer server = new CartoonServer();
        server.start();
        System.out.println("== AI server replacement at " + server.getBaseUrl());
        Activity screen = AppHost.launch(Duration.ofSeconds(5));
        show("first open", screen, "target/start-first-open.png");
        // Each tap is followed for a second, so once the paywall opens, screen becomes that
        // activity, the button lookup returns null and the loop ends.
        while (screen.findViewById(R.id.btnWelcomeNext) != null) {
            screen.findViewById(R.id.btnWelcomeNext).performClick();
            screen = AppHost.follow(screen, Duration.ofSeconds(1));
        }
        show("after onboarding", screen, "target/start-paywall.png");
        screen.findViewById(R.id.imgBack).performClick();
        AppHost.follow(screen, Duration.ofSeconds(2));
        show("later open", AppHost.launch(Duration.ofSeconds(5)), "target/start-later-open.png");
        server.stop();
    }

    /**
     * The screenshot is taken before the texts are printed, so the PNG and the listed texts show
     * the same moment.
     */
    private static void show(String title, Activity screen, String png) throws Exception {
        AppHost.screenshot(screen, png);
        System.out.println("== " + title + ": " + screen.getClass().getName() + " (screenshot " + png + ")");
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
