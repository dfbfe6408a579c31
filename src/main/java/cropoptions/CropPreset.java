package cropoptions;

/**
 * Which crop layout a CropFragment inflates.
 */
public enum CropPreset {
    RECT, CIRCULAR, CUSTOM, MIN_MAX_OVERRIDE, SCALE_CENTER_INSIDE, CUSTOMIZED_OVERLAY
}
