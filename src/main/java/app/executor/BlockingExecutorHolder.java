/*
 * Provides one shared, stateless executor that runs each task synchronously on the calling thread.
 */
package app.executor;

import java.util.concurrent.Executor;

/**
 * A direct executor: each task runs at once on the calling thread, so a blocking call finishes
 * before execute returns.
 */
final class BlockingExecutorHolder implements Executor {

    private static final Executor INSTANCE = new BlockingExecutorHolder();

    private BlockingExecutorHolder() {
    }

    static Executor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        // An exception thrown by the task reaches the caller of execute.
        command.run();
    }
}
