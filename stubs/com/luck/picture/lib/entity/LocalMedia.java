// Stand-in for PictureSelector v2's LocalMedia (outside code that can't be had here): one picked
// image or video.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String mimeType;
    private String cutPath;
    private boolean checked;
    private boolean editorImage;
    private boolean maxSelectEnabledMask;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEditorImage() {
        return editorImage;
    }

    public void setEditorImage(boolean editorImage) {
        this.editorImage = editorImage;
    }

    public boolean isMaxSelectEnabledMask() {
        // Always false in this stub, which has no setter for it, unlike the real class.
        return maxSelectEnabledMask;
    }
}
