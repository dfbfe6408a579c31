/*
 * Serves alarms straight from an AlarmConfig and keeps no list of its own.
 */
package alarm;

import ef.gh.alarm.data.AlarmConfig;
import ef.gh.alarm.data.AlarmModel;

import java.util.List;

/**
 * Alarms of an AlarmConfig, with their ids, read afresh on every call.
 */
public class ConfigAlarmDataSource implements AlarmDataSource {
    private final AlarmConfig config;

    public ConfigAlarmDataSource(AlarmConfig config) {
        this.config = config;
    }

    @Override
    public List<AlarmModel> getAlarms() {
        return config.getListAlarmWithId();
    }

    @Override
    public AlarmModel getAlarm(long id) throws Exception {
        // Scans the freshly read list in order. The first alarm whose id matches is returned, so
        // duplicate ids resolve to the earliest one.
        for (AlarmModel alarm : config.getListAlarmWithId()) {
            if (alarm.getAlarmId() == id) {
                return alarm;
            }
        }
        throw new Exception("No alarm with id " + id);
    }
}
