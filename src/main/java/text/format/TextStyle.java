package text.format;

/**
 * Three widths, each with a stand-alone variant.
 */
public enum TextStyle {
	
	 /**
     * Full text.
     */
    FULL,
    /**
     * Full text for stand-alone use.
     */
    FULL_STANDALONE,
    /**
     * Short text.
     */
    SHORT,
    /**
     * Short text for stand-alone use.
     */
    SHORT_STANDALONE,
    /**
     * Narrow text.
     */
    NARROW,
    /**
     * Narrow text for stand-alone use.
     */
    NARROW_STANDALONE;
}
