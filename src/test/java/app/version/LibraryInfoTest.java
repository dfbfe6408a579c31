package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import kotlin.KotlinVersion;

/** The platform-info components in Firebase's component runtime, as Firebase wires them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryInfoTest {
    @Test
    public void describesTheContributedVersionsThenTheRegisteredOnes() {
        Context app = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(app, Context.class),
                LibraryInfoImpl.component(),
                LibraryVersionComponents.libraryComponent("fire-core", "20.0.0"),
                LibraryVersionComponents.contextComponent("kotlin", ctx -> VersionReader.readRuntimeVersion()));
        LibraryInfo info = runtime.get(LibraryInfo.class);
        String described = info.describe();
        assertEquals(2, described.split(" ").length);
        assertTrue(described.contains("fire-core/20.0.0") && described.contains("kotlin/" + KotlinVersion.CURRENT));

        VersionSet.getInstance().registerVersion("games", "1.2");
        assertEquals(described + " games/1.2", info.describe());
    }
}
