package text.format;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Immutable set of four symbols; equality and hash use all four characters, so instances can serve
 * as map keys.
 */
public final class DecimalStyle {

    /**
     * The standard set of non-localized decimal style symbols.
     * <p>
     * This uses standard ASCII characters for zero, positive, negative and a dot for the decimal.
     */
    public static final DecimalStyle STANDARD = new DecimalStyle('0', '+', '-', '.');
    /**
     * The cache of DecimalStyle instances.
     */
    private static final ConcurrentMap<Locale, DecimalStyle> CACHE = new ConcurrentHashMap<Locale, DecimalStyle>(16, 0.75f, 2);

    /**
     * The zero digit.
     */
    private final char zeroDigit;
    /**
     * The positive sign.
     */
    private final char positiveSign;
    /**
     * The negative sign.
     */
    private final char negativeSign;
    /**
     * The decimal separator.
     */
    private final char decimalSeparator;

    /**
     * Restricted constructor.
     *
     * @param zeroChar       the character to use for the digit of zero
     * @param positiveSignChar the character to use for the positive sign
     * @param negativeSignChar the character to use for the negative sign
     * @param decimalPointChar the character to use for the decimal point
     */
    private DecimalStyle(char zeroChar, char positiveSignChar, char negativeSignChar, char decimalPointChar) {
        this.zeroDigit = zeroChar;
        this.positiveSign = positiveSignChar;
        this.negativeSign = negativeSignChar;
        this.decimalSeparator = decimalPointChar;
    }

    /**
     * Converts the input numeric text to the internationalized form using the zero character.
     *
     * @param numericText the text, consisting of digits 0 to 9, to convert, not null
     * @return the internationalized text, not null
     */
    String localizeDigits(String numericText) {
        // Fast path that returns the same string instance when digits are already ASCII, which
        // covers STANDARD.
        if (this.zeroDigit == '0') {
            return numericText;
        }
        // Offset from ASCII zero to this style's zero. With zero digit U+0660 the offset is 0x630,
        // so '7' (0x37) becomes U+0667.
        int diff = this.zeroDigit - '0';
        // Input must hold only '0' to '9'; any other character, a sign or separator included, is
        // shifted by the same offset.
        char[] array = numericText.toCharArray();
        for (int i = 0; i < array.length; i++) {
            // Compound assignment narrows back to char with no range check.
            array[i] += diff;
        }
        return new String(array);
    }

    /**
     * Gets the character that represents the decimal point.
     *
     * @return the character for the decimal point
     */
    public char getDecimalSeparator() {
        return decimalSeparator;
    }

    /**
     * Gets the character that represents the negative sign.
     *
     * @return the character for the negative sign
     */
    public char getNegativeSign() {
        return negativeSign;
    }

    /**
     * Gets the character that represents the positive sign.
     *
     * @return the character for the positive sign
     */
    public char getPositiveSign() {
        return positiveSign;
    }

    /**
     * Gets the character that represents zero.
     *
     * @return the character for zero
     */
    public char getZeroDigit() {
        return zeroDigit;
    }

    /**
     * Checks whether this instance equals another instance.
     *
     * @param obj  the object to check, null returns false
     * @return true if this is equal to the other instance
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DecimalStyle) {
            DecimalStyle other = (DecimalStyle) obj;
            return (this.zeroDigit == other.zeroDigit &&
                    this.positiveSign == other.positiveSign &&
                    this.negativeSign == other.negativeSign &&
                    this.decimalSeparator == other.decimalSeparator);
        }
        return false;
    }

    /**
     * A hash code for this DecimalStyle.
     *
     * @return a suitable hash code
     */
    @Override
    public int hashCode() {
        // Equal styles give equal sums, but different styles can collide, such as two styles whose
        // positive and negative signs are swapped.
        return zeroDigit + positiveSign + negativeSign + decimalSeparator;
    }

    /**
     * Returns a string describing this DecimalStyle.
     *
     * @return a string description, not null
     */
    @Override
    public String toString() {
        // The four characters are joined with no separator, so STANDARD prints as
        // "DecimalStyle[0+-.]".
        return "DecimalStyle[" + zeroDigit + positiveSign + negativeSign + decimalSeparator + "]";
    }

}
