package app.tasks;

import java.io.Serializable;

public interface Task extends Serializable {
    public Serializable run();
}
