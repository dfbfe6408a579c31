/*
 * Holds one language entry for display: a name, a lang string, an icon drawable and two flags, all
 * set together by the single constructor and changeable through setters.
 */
package ef.gh.model;

import android.graphics.drawable.Drawable;

public class Language extends Representation {
    private String name;

    private Drawable icon;
    private String lang;

    private boolean selected;
    private boolean nativeAd;

    /**
     * The parameter order is name, lang, icon, which differs from the field order, and swapping
     * the two string arguments still compiles without error.
     */
    public Language(String name, String lang, Drawable icon, boolean selected, boolean nativeAd) {
        this.name = name;
        this.icon = icon;
        this.lang = lang;
        this.selected = selected;
        this.nativeAd = nativeAd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(boolean nativeAd) {
        this.nativeAd = nativeAd;
    }
}
