// Stand-in for Firebase Remote Config (outside code that can't be had here). The "server" values
// are the class-path file remote_config.json, in which ${name} is replaced by
// standins.Settings.get(name). Until fetchAndActivate() runs, every key has its default value
// ("", false, 0). A System property remote_config.<key> overrides that key.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standins.Settings;

public final class FirebaseRemoteConfig {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([^}]+)\\}");
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> lastFetched;
    private long lastFetchMillis;

    private FirebaseRemoteConfig() {
    }

    /**
     * Needs no initialized FirebaseApp; the real getInstance throws without one.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Fetches the values (or reuses the last fetch while it is younger than the minimum fetch
     * interval) and makes them active; true when the active values changed.
     */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (lastFetched == null || now - lastFetchMillis >= settings.getMinimumFetchIntervalInSeconds() * 1000L) {
            try {
                lastFetched = fetch();
                lastFetchMillis = now;
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
        }
        // True only when the values differ; the real call returns true whenever newly fetched
        // values are activated, even identical ones.
        boolean changed = !lastFetched.equals(activated);
        activated.clear();
        activated.putAll(lastFetched);
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && value.trim().toLowerCase().matches("1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private synchronized String value(String key) {
        String override = System.getProperty("remote_config." + key);
        return override != null ? override : activated.get(key);
    }

    private static Map<String, String> fetch() throws IOException, JSONException {
        String text;
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("remote_config.json")) {
            if (in == null) {
                throw new IOException("remote_config.json not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
        StringBuffer substituted = new StringBuffer();
        Matcher matcher = PLACEHOLDER.matcher(text);
        while (matcher.find()) {
            String setting = Settings.get(matcher.group(1));
            if (setting == null) {
                throw new IOException("no setting " + matcher.group(1) + " for remote_config.json");
            }
            String quoted = JSONObject.quote(setting);
            matcher.appendReplacement(substituted, Matcher.quoteReplacement(quoted.substring(1, quoted.length() - 1)));
        }
        matcher.appendTail(substituted);
        JSONObject json = new JSONObject(substituted.toString());
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.startsWith("_")) {
                values.put(key, String.valueOf(json.get(key)));
            }
        }
        return values;
    }
}
