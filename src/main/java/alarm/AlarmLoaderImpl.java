/*
 * Runs alarm data-source reads off the caller's thread through one shared instance. loadAlarms
 * reads the full list on the disk-IO executor and hands it to the main-thread executor, which then
 * calls onEmpty or onLoaded. fetchAlarm looks up one alarm by id on the disk-IO executor and only
 * prints the outcome to standard output. The executors and data source are fixed by the first
 * getInstance call.
 */
package alarm;

import ef.gh.alarm.data.AlarmModel;

import java.util.List;

import threading.AppExecutors;

public class AlarmLoaderImpl implements AlarmLoader {

    private static volatile AlarmLoaderImpl INSTANCE;
    private final AlarmDataSource dataSource;
    private final AppExecutors executors;

    private AlarmLoaderImpl(AppExecutors executor, AlarmDataSource dataSource) {
        this.executors = executor;
        this.dataSource = dataSource;
    }

    /**
     * Double-checked locking on the volatile field. Arguments passed after the first successful
     * call are ignored and the existing instance is returned.
     */
    public static AlarmLoaderImpl getInstance(AppExecutors executor, AlarmDataSource dataSource) {
        if (INSTANCE == null) {
            synchronized (AlarmLoaderImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AlarmLoaderImpl(executor, dataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Any exception from the lookup is caught and its message printed, so fetchAlarm never reports
     * a failure to its caller.
     */
    private void printAlarm(AlarmModel model) {
        try {
            var alarm = this.dataSource.getAlarm(model.getAlarmId());
            System.out.println("XXXXXX_alarm" + alarm);
        } catch (Exception e) {
            System.out.println("XXXXXX" + e.getMessage());
        }
    }

    @Override
    public void fetchAlarm(AlarmModel model) {
        Runnable runnable = () -> printAlarm(model);
        executors.getDiskIO().execute(runnable);
    }

    @Override
    public void loadAlarms(LoadCallback callback) {
        Runnable runnable = new Runnable() {

            private static void deliverResult(List<AlarmModel> alarms, LoadCallback callback) {
                // An empty list goes to onEmpty only, so on this path onLoaded always receives at
                // least one alarm.
                if (alarms.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onLoaded(alarms);
                }
            }

            @Override
            public void run() {
                List<AlarmModel> alarms = dataSource.getAlarms();
                // Deliver the result on the main thread
                executors.getMainThread().execute(() -> deliverResult(alarms, callback));
            }
        };
        executors.getDiskIO().execute(runnable);
    }

}
