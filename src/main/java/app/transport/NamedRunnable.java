/*
 * Base for tasks that run under a formatted thread name: run renames the current thread, calls
 * execute, and restores the previous name even when execute throws.
 */
package app.transport;

/** Runnable implementation which always sets its thread name. */
public abstract class NamedRunnable implements Runnable {
  protected final String threadName;

  public NamedRunnable(String format, Object... args) {
    this.threadName = okhttp3.internal.Util.format(format, args);
  }

  @Override
  public final void run() {
    String oldName = Thread.currentThread().getName();
    Thread.currentThread().setName(threadName);
    try {
      execute();
    } finally {
      Thread.currentThread().setName(oldName);
    }
  }

  protected abstract void execute();
}
