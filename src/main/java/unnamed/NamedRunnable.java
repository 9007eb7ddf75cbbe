package unnamed;

import okhttp3.internal.Util;

/**
 * A {@link Runnable} which has a name for itself. The current thread carries
 * this name while {@link #execute()} runs and gets its old name back afterwards.
 */
public abstract class NamedRunnable implements Runnable {
  public final String threadName;

  public NamedRunnable(String threadName, Object... args) {
    // The name is formatted once, at construction, from threadName and args.
    this.threadName = Util.format(threadName, args);
  }

  @Override public final void run() {
    String oldName = Thread.currentThread().getName();
    Thread.currentThread().setName(threadName);
    try {
      execute();
    } finally {
      // This runs in finally so the thread gets its old name back even if execute throws.
      Thread.currentThread().setName(oldName);
    }
  }

  public abstract void execute();
}
