package app.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutputOptionsTest {
    @Test
    public void optionsWithoutAnyTargetAreRefused() {
        OutputOptions options = OutputOptions.ofFile(null).build();
        assertEquals(Metadata.builder().build(), options.getMetadata());
        assertThrows(IllegalStateException.class, options::toOutputOptions);
        assertEquals(OutputResults.of(Uri.parse("file:///a.jpg")), OutputResults.of(Uri.parse("file:///a.jpg")));
    }
}
