/*
 * Reads the stored alarm configuration from the shared preferences store singleton.
 */
package app.alarm.config

import app.preferences.PreferencesStoreImpl
import ef.gh.alarm.data.AlarmConfig

object AlarmConfigs {
    fun getAlarmConfig(): AlarmConfig {
        return PreferencesStoreImpl.getInstance().alarmConfig
    }
}
