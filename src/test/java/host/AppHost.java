/*
 * Runs the app's activities under Robolectric as a device's activity manager would, keeping its
 * own stack of ActivityControllers. start() pushes a new activity and pauses and stops the one it
 * covers. follow() advances the main looper in 100 ms steps, pushes the intents Robolectric
 * recorded as started in the order they were started, and calls closeFinished() to pop finished
 * activities with their lifecycle calls. app() also gives each new application a device-like
 * ANDROID_ID and creates its content providers eagerly. The stack is tied to the current
 * Application instance, so a test that gets a fresh application starts with an empty stack.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the app under Robolectric, as a device would: the Application is booted by
 * Robolectric from the manifest; this starts the manifest's launcher activity, lets the main looper run, and
 * brings up every activity the app starts, so a test sees the screen a user reaches. As Android does, an
 * activity covered by a new one is paused and stopped, and a finished one is destroyed, the one below it
 * restarted and resumed.
 */
public final class AppHost {
    /** The activities brought up for the current application, bottom to top. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The application the stack belongs to, compared by identity to notice that a new test's
     * application has replaced it.
     */
    private static Application stackApp;

    private AppHost() {
    }

    /**
     * Every use of the stack goes through here or follows a call to it, so controllers left from
     * an earlier application are dropped before any use.
     */
    private static List<ActivityController<? extends Activity>> stack() {
        if (stackApp != app()) {
            stack.clear();
            stackApp = app();
        }
        return stack;
    }

    /**
     * Null when nothing has been brought up yet; answerPermissionDialog needs a non-empty stack.
     */
    private static ActivityController<? extends Activity> top() {
        return stack().isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID; Robolectric's settings start empty.
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            // The ANDROID_ID check is also a once-per-application guard: the provider loop below
            // runs only while the ID is still unset.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1d2a3b4c5d6e7f");
            // A device creates the manifest's content providers at start (Picasso's among them); Robolectric
            // only on first use. FileProvider is left to its first use: it caches its folders per process, and
            // Robolectric moves the storage folders for each test.
            try {
                // GET_PROVIDERS fills providers with the manifest's content providers. Acquiring a
                // client forces each one to be created, and the client is released at once.
                for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                        PackageManager.GET_PROVIDERS).providers) {
                    if (!provider.name.endsWith("FileProvider")) {
                        app.getContentResolver().acquireContentProviderClient(provider.authority).close();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return app;
    }

    /** The launcher activity's intent, as the home screen sends it. */
    public static Intent launcherIntent() {
        // The package restriction keeps the query to the app's own activities; if several declare
        // the launcher category, the first match is used.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        // NEW_TASK matches how a launcher starts an app from outside any activity.
        return intent.setClassName(app(), found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the launcher and follows the app for the given time; returns the activity on top. */
    public static Activity launch(Duration time) {
        return follow(start(launcherIntent()), time);
    }

    /** Creates, starts and resumes the activity that the intent names; the one it covers is paused and stopped. */
    public static Activity start(Intent intent) {
        // The covered activity is paused before the new one is created and stopped only after the
        // new one is set up, the order Android uses.
        ActivityController<? extends Activity> below = top();
        if (below != null) {
            below.pause();
        }
        try {
            // Only explicit intents work here, since the component class is loaded by name. A
            // class that is not an Activity makes asSubclass throw ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() creates, starts and resumes the activity and makes its window visible.
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (below != null) {
            below.stop();
        }
        return top().get();
    }

    /**
     * Destroys the finished activities; when the top one has finished, it is paused first and the one below it
     * restarted and resumed before it stops. Returns whether any was destroyed.
     */
    private static boolean closeFinished() {
        // Only a finishing top activity gets the full hand-over, and it is removed first so the
        // loop below does not destroy it early. Example: with [Home, Library, Preview] and Preview
        // finishing, Preview is paused, Library restarts and resumes, then Preview stops and is
        // destroyed. A finished activity lower down is simply destroyed.
        ActivityController<? extends Activity> closing = top();
        if (closing != null && closing.get().isFinishing()) {
            stack.remove(closing);
            closing.pause();
        } else {
            closing = null;
        }
        boolean closed = closing != null;
        // Walks from the top down, so removing index i leaves the indices still to visit
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).destroy();
                closed = true;
            }
        }
        if (closing != null) {
            if (top() != null) {
                top().restart().resume();
            }
            // The closing activity stops only after the one below has resumed, as on Android.
            closing.stop().destroy();
        }
        return closed;
    }

    /** The user answers a permission dialog: as the system's dialog closes, the activity it covered resumes. */
    public static void answerPermissionDialog() {
        // A pause followed by a resume is how the covered activity sees a system dialog open and
        // close; the grant state must be set before this call.
        top().pause().resume();
    }

    /**
     * Runs the main looper in steps of 100 ms for the given time; each activity the app starts meanwhile is
     * brought up in turn, and each that finishes is closed. Returns the one on top (or the given one).
     */
    public static Activity follow(Activity top, Duration time) {
        // Steps run while ms < time: 300 ms runs three steps, any positive time under 100 ms runs
        // one, and 0 runs none and returns the given activity.
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric hands the started intents back last first; they are brought up in the order started.
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                // Intents without a component, such as the app settings action, are drained but
                // not brought up.
                if (next.getComponent() != null) {
                    top = start(next);
                }
            }
            // top is refreshed only when something closed; otherwise it keeps the last started
            // activity or the caller's one.
            if (closeFinished() && top() != null) {
                top = top().get();
            }
        }
        return top;
    }

    /** The texts of the visible text views on the activity's screen, top to bottom in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An INVISIBLE or GONE view skips its whole subtree, so texts inside a hidden group never
        // appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty labels add nothing, so a list like "[All photos, 2]" holds only the texts
            // actually shown.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file (needs Robolectric's NATIVE graphics mode). */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from failing on a window that has not been laid out
        // and still has size 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The quality value does not matter for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
