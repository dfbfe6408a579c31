package threading;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Runs tasks one at a time on a single background thread.
class SerialExecutor implements Executor {

    private final Executor executor = Executors.newSingleThreadExecutor();

    public SerialExecutor() {}

    @Override
    public void execute(Runnable command) {
        // With a single worker, tasks run in submission order and never overlap.
        executor.execute(command);
    }
}
