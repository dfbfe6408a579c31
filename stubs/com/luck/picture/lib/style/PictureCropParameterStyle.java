// Stand-in for PictureSelector v2's PictureCropParameterStyle, the crop screen's style (outside
// code that can't be had here); the code only passes it around.
package com.luck.picture.lib.style;

public class PictureCropParameterStyle {
}
