// Stand-in for the AI cartoon server's image model (outside code that can't be had here): a simple
// stylisation computed from the photo's own pixels.
package cartoonserver;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

final class Stylizer {
    private static final int CARTOON = 0, SEPIA = 1, SKETCH = 2, POP = 3, GRAY = 4, WARM = 5, COOL = 6, FADED = 7;

    private Stylizer() {
    }

    /**
     * The style key (the catalogue's "style") picks one of the effects; strength (0..1) blends it over
     * the photo. With a mask, only pixels where the mask is light are changed.
     */
    static BufferedImage apply(BufferedImage photo, BufferedImage mask, String style, double strength) {
        int w = photo.getWidth(), h = photo.getHeight();
        int[] src = photo.getRGB(0, 0, w, h, null, 0, w);
        int[] gray = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            gray[i] = luma(src[i]);
        }
        int[] edges = edges(gray, w, h);
        int[] maskPx = null;
        if (mask != null) {
            BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.drawImage(mask, 0, 0, w, h, null);
            g.dispose();
            maskPx = scaled.getRGB(0, 0, w, h, null, 0, w);
        }
        double s = Math.max(0, Math.min(1, strength));
        int effect = effectOf(style);
        int[] out = new int[src.length];
        for (int i = 0; i < src.length; i++) {
            if (maskPx != null && luma(maskPx[i]) < 128) {
                out[i] = src[i];
                continue;
            }
            int styled = effect(effect, src[i], gray[i], edges[i]);
            out[i] = blend(src[i], styled, s);
        }
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        result.setRGB(0, 0, w, h, out, 0, w);
        return result;
    }

    /** Several keys share an effect; a key it doesn't know gets the cartoon effect. */
    private static int effectOf(String style) {
        switch (style == null ? "" : style) {
            case "grayscale":
                return GRAY;
            case "warm":
                return WARM;
            case "cool":
            case "navysuit":
                return COOL;
            case "posterize":
                return POP;
            case "sketch":
                return SKETCH;
            case "sepia":
                return SEPIA;
            case "vintage":
            case "yearbook":
                return FADED;
            default:
                return CARTOON;
        }
    }

    private static int effect(int effect, int rgb, int gray, int edge) {
        int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
        switch (effect) {
            case CARTOON:
                // Flat colour areas with dark outlines.
                if (edge > 60) {
                    return 0x202020;
                }
                return rgb(posterize(r, 4), posterize(g, 4), posterize(b, 4));
            case SEPIA:
                return rgb((int) (0.393 * r + 0.769 * g + 0.189 * b),
                        (int) (0.349 * r + 0.686 * g + 0.168 * b),
                        (int) (0.272 * r + 0.534 * g + 0.131 * b));
            case SKETCH: {
                // Pencil lines on paper: the stronger the edge, the darker the stroke.
                int v = 255 - Math.min(255, edge * 2);
                return rgb(v, v, v);
            }
            case GRAY:
                return rgb(gray, gray, gray);
            case WARM:
                return rgb(r + 30, g + 10, b - 30);
            case COOL:
                return rgb(r - 30, g, b + 30);
            case FADED:
                // Lifted blacks, dimmed whites and a yellowed cast, as on an old print.
                return rgb(50 + r * 3 / 5, 45 + g * 3 / 5, 30 + b / 2);
            case POP:
            default:
                // Saturation pushed away from grey, then few colour levels.
                return rgb(posterize(gray + (r - gray) * 2, 3), posterize(gray + (g - gray) * 2, 3),
                        posterize(gray + (b - gray) * 2, 3));
        }
    }

    /** Gradient magnitude of the grey image (Sobel). */
    private static int[] edges(int[] gray, int w, int h) {
        int[] edges = new int[gray.length];
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int i = y * w + x;
                int gx = gray[i - w + 1] + 2 * gray[i + 1] + gray[i + w + 1]
                        - gray[i - w - 1] - 2 * gray[i - 1] - gray[i + w - 1];
                int gy = gray[i + w - 1] + 2 * gray[i + w] + gray[i + w + 1]
                        - gray[i - w - 1] - 2 * gray[i - w] - gray[i - w + 1];
                edges[i] = (Math.abs(gx) + Math.abs(gy)) / 4;
            }
        }
        return edges;
    }

    private static int posterize(int v, int levels) {
        int c = Math.max(0, Math.min(255, v));
        int step = 255 / (levels - 1);
        return Math.round(c / (float) step) * step;
    }

    private static int blend(int from, int to, double s) {
        int r = (int) Math.round(((from >> 16) & 0xff) * (1 - s) + ((to >> 16) & 0xff) * s);
        int g = (int) Math.round(((from >> 8) & 0xff) * (1 - s) + ((to >> 8) & 0xff) * s);
        int b = (int) Math.round((from & 0xff) * (1 - s) + (to & 0xff) * s);
        return rgb(r, g, b);
    }

    private static int luma(int rgb) {
        return (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
    }

    private static int rgb(int r, int g, int b) {
        return (Math.max(0, Math.min(255, r)) << 16) | (Math.max(0, Math.min(255, g)) << 8) | Math.max(0, Math.min(255, b));
    }
}
