package mentor.gui.frame.framework.main.simultaneostasks;

import java.awt.Component;

/**
 * A background task of the main window. The id tells tasks apart (one task per id runs at a
 * time), the description shows in the window's task list, and with LOCK_SCREEN the component
 * given stays disabled while the task runs.
 */
public abstract class MentorRunnable implements Runnable {

    public static final int FREE_SCREEN = 0;
    public static final int LOCK_SCREEN = 1;

    private String id;
    private String description;
    private Component component;
    private int stateScreen = FREE_SCREEN;

    public MentorRunnable(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public int getStateScreen() {
        return stateScreen;
    }

    public void setStateScreen(int stateScreen) {
        this.stateScreen = stateScreen;
    }

    @Override
    public String toString() {
        return description;
    }
}
