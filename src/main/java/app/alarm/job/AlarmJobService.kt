package app.alarm.job

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService

@SuppressLint("SpecifyJobSchedulerIdRange")
class AlarmJobService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        println("BL + 222")
        // Returning true keeps the job running until jobFinished is called or the system stops it.
        return true // Return true if a background thread will continue the work asynchronously.
    }

    override fun onStopJob(params: JobParameters): Boolean {
        return true // true means the job should be rescheduled; false means drop it.
    }
}
