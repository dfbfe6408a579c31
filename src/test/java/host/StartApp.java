package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The start command (README): opens the app twice, as a user would from the launcher — the first open and a
 * later one — and prints the screen each reaches (activity and visible texts), writing a screenshot of each
 * to target/. Not part of the test suite (its name doesn't match Surefire's test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.WARNING);
        show("first open", AppHost.launch(Duration.ofSeconds(5)), "target/start-first-open.png");
        show("later open", AppHost.launch(Duration.ofSeconds(5)), "target/start-later-open.png");
    }

    private static void show(String title, Activity screen, String png) throws Exception {
        AppHost.screenshot(screen, png);
        System.out.println("== " + title + ": " + screen.getClass().getName() + " (screenshot " + png + ")");
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
