// Stand-in for Google Mobile Ads' AdValue, the value of a paid event (outside code that can't be had here).
package com.google.android.gms.ads;

public final class AdValue {

    /** The value the stand-in's ads earn per impression. */
    public static final AdValue TEST_IMPRESSION = new AdValue(PrecisionType.ESTIMATED, "USD", 5000L);

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    /**
     * Google Mobile Ads also defines UNKNOWN (0), PUBLISHER_PROVIDED (2) and PRECISE (3); this
     * stub has only ESTIMATED.
     */
    public @interface PrecisionType {
        int ESTIMATED = 1;
    }
}
