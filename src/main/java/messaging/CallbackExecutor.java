/*
 * Singleton Executor that runs each command at once on the calling thread.
 */
package messaging;

import java.util.concurrent.Executor;

public enum CallbackExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
