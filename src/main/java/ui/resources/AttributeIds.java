/*
 * Holds fixed integer identifiers for attributes as public compile-time constants, so code refers
 * to them by name and the values are inlined where they are used.
 */
package ui.resources;

public final class AttributeIds {

    /**
     * Because of inlining, a changed value reaches only those classes that are recompiled against
     * it.
     */
    public static final int alpha = 2130903094;

    public static final int font = 2130903597;
    public static final int fontProviderAuthority = 2130903600;
    public static final int fontProviderCerts = 2130903601;
    public static final int fontProviderFetchStrategy = 2130903602;
    public static final int fontProviderFetchTimeout = 2130903603;
    public static final int fontProviderPackage = 2130903604;
    public static final int fontProviderQuery = 2130903605;
    public static final int fontProviderSystemFontFamily = 2130903606;
    public static final int fontStyle = 2130903607;
    public static final int fontVariationSettings = 2130903608;
    public static final int fontWeight = 2130903609;
    public static final int lStar = 2130903717;
    public static final int nestedScrollViewStyle = 2130903943;
    public static final int queryPatterns = 2130904074;
    public static final int shortcutMatchRequired = 2130904160;
    public static final int ttcIndex = 2130904431;
}
