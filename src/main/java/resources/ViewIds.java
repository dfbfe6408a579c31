/*
 * Holds view id constants as static final ints; most are set where they are declared, while four
 * blank finals are set in the static block below.
 */
package resources;

public final class ViewIds {

    public static final int animSpeaking;

    public static final int button_last = 2131296424;

    public static final int button_next = 2131296425;

    public static final int card_content = 2131296433;

    public static final int desLeft;

    public static final int desRight;

    public static final int desView;

    public static final int imageViewBottomArrow = 2131296635;

    public static final int imageViewTooltipClose = 2131296636;

    public static final int imageViewTopArrow = 2131296637;

    public static final int linearCompat_buttons = 2131296723;

    public static final int mainRoot = 2131296767;

    public static final int textViewTooltipDescription = 2131297109;

    public static final int textViewTooltipTitle = 2131297110;

    static {
        // Each blank final must be assigned exactly once here, or the class will not compile.
        animSpeaking = 2131296346;
        desLeft = 2131296511;
        desRight = 2131296512;
        desView = 2131296513;
    }
}
