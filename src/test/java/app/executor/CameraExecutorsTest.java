package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CameraExecutorsTest {
    @Test
    public void handlerExecutorRunsScheduledTasksOnTheLooperWhenDue() throws Exception {
        List<String> ran = new ArrayList<>();
        ScheduledFuture<String> later = CameraExecutors.createHandlerExecutor(new Handler(Looper.getMainLooper()))
                .schedule(() -> ran.add("later") ? "done" : "", 500, TimeUnit.MILLISECONDS);
        ScheduledFuture<?> cancelled = CameraExecutors.getScheduledExecutor()
                .schedule(() -> ran.add("cancelled"), 100, TimeUnit.MILLISECONDS);
        CameraExecutors.getScheduledExecutor().execute(() -> ran.add("now"));
        assertTrue(cancelled.cancel(false));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(List.of("now"), ran);
        assertFalse(later.isDone());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("done", later.get());
        assertEquals(List.of("now", "later"), ran);
    }

    @Test
    public void sequentialExecutorRunsInOrderOneAtATimePastAFailingTask() throws Exception {
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        Executor sequential = CameraExecutors.createSequentialExecutor(Executors.newFixedThreadPool(4));
        CountDownLatch done = new CountDownLatch(1);
        for (int i = 0; i < 50; i++) {
            int n = i;
            sequential.execute(() -> {
                order.add(n);
                if (n == 10) {
                    throw new IllegalStateException("task 10 fails");
                }
            });
        }
        sequential.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        for (int i = 0; i < 50; i++) {
            assertEquals(i, (int) order.get(i));
        }
    }
}
