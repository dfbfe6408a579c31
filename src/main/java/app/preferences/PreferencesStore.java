/*
 * Contract for app settings: permission-denied flags, premium state, language, alarm config,
 * app-open count, revenue, and per-model daily usage counts that can be recorded and fetched.
 */
package app.preferences;

import ef.gh.alarm.data.AlarmConfig;
import ef.gh.model.Premium;

public interface PreferencesStore {

    void setDeniedNotification(boolean isDenied);
    AlarmConfig getAlarmConfig();
    void setPremium(Premium premium);
    void incrementOpenAppCount();
    void setTroasRevenue(float rev);
    boolean isDeniedGallery();
    boolean isDeniedNotification();
    boolean isDeniedCamera();
    void setDeniedGallery(boolean isDenied);
    void setLanguage(String language);
    int getOpenAppCount();
    float getTroasRevenue();
    Premium getPremium();
    String getLanguage();
    int getUsedOnDayCount(String model);
    void recordUsedOnDay(String model);
    void fetchUsedOnDay( String model);
}
