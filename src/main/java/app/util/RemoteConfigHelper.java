package app.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.FetchSettings;

import tasks.ConfigTask;

public class RemoteConfigHelper {
    private static void onFetchComplete(
            FirebaseRemoteConfig remoteConfig,
            ConfigTask task
    ) {
        // A failed fetch is dropped silently; applyConfig runs only on success, and nothing
        // retries here.
        if (!task.isSuccessful()) return;
        applyConfig(remoteConfig);
    }

    public static void fetchConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.j();
        final FetchSettings configSettings =
                new FetchSettings.FetchSettingsBuilder()
                        .setMinimumFetchInterval(30L)
                        .build();
        remoteConfig.t(configSettings);

        remoteConfig.h()
                .addOnCompleteListener(task -> onFetchComplete(remoteConfig, task));
    }

    public static void applyConfig(FirebaseRemoteConfig ignoredRemoteConfig) {
    }
}
