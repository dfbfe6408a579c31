/*
 * Holds one fixed integer identifier as a compile-time constant.
 */
package ui.lifecycle;

public final class ViewTreeIds {

    public static final int view_tree_saved_state_registry_owner = 2131297552;
}
