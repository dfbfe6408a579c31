/*
 * A two-value direction for a popup's arrow, with no fields or behavior.
 */
package popuparrow;

/**
 * Which way a popup's arrow points: UP when the popup sits below its anchor, DOWN when above.
 */
public enum ArrowPosition {
    UP,
    DOWN
}
