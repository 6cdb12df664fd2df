// Stand-in for play-services-tasks' main-thread executor, under the name the app's MapFragment uses
// (l6.v_2): it hands each task on to TaskExecutors.MAIN_THREAD.
package l6;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class v_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        TaskExecutors.MAIN_THREAD.execute(command);
    }
}
