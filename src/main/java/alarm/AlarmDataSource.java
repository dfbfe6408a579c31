/*
 * Abstracts how alarms are fetched: either the whole list or a single alarm looked up by its id.
 */
package alarm;

import ef.gh.alarm.data.AlarmModel;

import java.util.List;

/**
 * Where AlarmLoaderImpl reads the alarms from.
 */
public interface AlarmDataSource {
    List<AlarmModel> getAlarms();

    /**
     * Throws when no alarm has this id.
     */
    AlarmModel getAlarm(long id) throws Exception;
}
