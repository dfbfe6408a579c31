// Stand-in for PictureSelector v2's PictureSelectionConfig (outside code that can't be had here).
package com.luck.picture.lib.config;

import com.luck.picture.lib.style.PictureCropParameterStyle;

public final class PictureSelectionConfig {

    /** The crop screen's colours, shared by every selection; null until a caller sets one. */
    public static PictureCropParameterStyle cropStyle;
}
