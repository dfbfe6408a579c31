/*
 * Keeps one instance bound to the application context. schedule loads the config's alarms, sets
 * one wake-up alarm per reminder at its next occurrence, exact when allowed, and schedules a
 * single job for when the earliest is due. An empty config schedules and cancels nothing.
 */
package scheduler

import alarm.AlarmLoader
import alarm.AlarmLoaderImpl
import alarm.ConfigAlarmDataSource
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import app.alarm.job.AlarmJobService
import ef.gh.alarm.data.AlarmConfig
import ef.gh.alarm.data.AlarmModel
import threading.AppExecutors
import threading.TimeUtils
import java.time.LocalDateTime

/**
 * Turns the reminders of an AlarmConfig into exact alarms that fire AlarmReceiver, and schedules
 * AlarmJobService for the first of them.
 */
class MessagingHolder private constructor(private val context: Context) {

    companion object {
        private const val JOB_ID = 2024

        @Volatile
        private var instance: MessagingHolder? = null

        fun getInstance(context: Context): MessagingHolder =
            instance ?: synchronized(this) {
                // Double-checked locking on a volatile field; the application context is stored so
                // a passed activity is not kept alive.
                instance ?: MessagingHolder(context.applicationContext).also { instance = it }
            }
    }

    fun schedule(config: AlarmConfig) {
        AlarmLoaderImpl.getInstance(AppExecutors(), ConfigAlarmDataSource(config))
            .loadAlarms(object : AlarmLoader.LoadCallback {
                override fun onLoaded(alarms: List<AlarmModel>) {
                    val triggers = alarms.map { setAlarm(it) }
                    // Example: at 08:00 with reminders for 09:30 and 20:00, the job delay is 90
                    // minutes, in milliseconds.
                    scheduleJob(triggers.min() - System.currentTimeMillis())
                }

                override fun onEmpty() {}
            })
    }

    // The next hour:min from now, today or tomorrow.
    private fun setAlarm(alarm: AlarmModel): Long {
        val now = LocalDateTime.now()
        var time = now.withHour(alarm.hour).withMinute(alarm.min).withSecond(0).withNano(0)
        // Example: at 10:00 a 09:30 reminder moves to tomorrow; at exactly 09:30:00.000 it does
        // too, since only times strictly later than now stay today.
        if (!time.isAfter(now)) time = time.plusDays(1)
        val triggerAt = TimeUtils.getTimeMillis(time)
        val intent = Intent(context, AlarmReceiver::class.java)
        // The alarm id is the request code, so each id gets its own PendingIntent, and setting an
        // id again replaces its earlier alarm.
        val pending = PendingIntent.getBroadcast(
            context, alarm.alarmId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From Android 12 exact alarms need the user's grant; without it the alarm is inexact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pending)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pending)
        }
        return triggerAt
    }

    private fun scheduleJob(delayMillis: Long) {
        val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // A delay that is zero or negative becomes 1 ms.
        val job = JobInfo.Builder(JOB_ID, ComponentName(context, AlarmJobService::class.java))
            .setMinimumLatency(delayMillis.coerceAtLeast(1L))
            .build()
        // Reusing JOB_ID makes each schedule replace the job still pending from the last one.
        jobScheduler.schedule(job)
    }
}
