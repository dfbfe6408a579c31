package text.format;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import java.time.temporal.TemporalField;

/**
 * Provides localized text for field values.
 */
public abstract class TextProvider {

    /** Single instance of provider. */
    private static final AtomicReference<TextProvider> provider = new AtomicReference<>();

    /**
     * Gets the text for a field value.
     *
     * @param field the field.
     * @param value the value.
     * @param style the style.
     * @param locale the Locale.
     *
     * @return The text string.
     */
    public abstract String getText(TemporalField field, long value, TextStyle style, Locale locale);
}
