package app.tasks;

import com.install4j.api.context.RemoteCallable;

import java.io.Serializable;

public final class TaskRunner implements RemoteCallable {
    private Task task;

    public TaskRunner(Task task) {
        this.task = task;
    }

    public Serializable execute() {
        return task.run();
    }

    @Override
    public String toString() {
        return super.toString() + " - " + task;
    }
}
