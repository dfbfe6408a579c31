/*
 * Contract for loading alarms via a callback that reports a list or emptiness, plus single-alarm
 * fetch.
 */
package alarm;

import ef.gh.alarm.data.AlarmModel;

import java.util.List;

public interface AlarmLoader {

    interface LoadCallback {
        void onLoaded(List<AlarmModel> alarms);

        void onEmpty();
    }

    void loadAlarms(LoadCallback callback);

    void fetchAlarm(AlarmModel model);
}
