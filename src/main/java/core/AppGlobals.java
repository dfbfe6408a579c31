package core;

import android.app.Application;

import app.preferences.PreferencesStoreImpl;

/**
 * Process-wide set-up for entry points that may run before or without AppHolder, such as the
 * alarm screen.
 */
public final class AppGlobals {
    private static final Component COMPONENT = new Component();

    private AppGlobals() {
    }

    public static Component component() {
        return COMPONENT;
    }

    public static final class Component {
        private boolean attached;

        private Component() {
        }

        /**
         * Sets up the preference store once; later calls do nothing.
         */
        public synchronized void attach(Application app) {
            if (attached) {
                return;
            }
            attached = true;
            if (PreferencesStoreImpl.getInstance() == null) {
                PreferencesStoreImpl.init(app);
            }
        }
    }
}
