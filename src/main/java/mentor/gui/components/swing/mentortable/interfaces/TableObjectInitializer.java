package mentor.gui.components.swing.mentortable.interfaces;

import java.awt.Component;
import java.util.List;

/**
 * Loads what the rows coming into a MentorTable need before they are shown.
 */
public interface TableObjectInitializer {

    List<Object> initializeTableObjects(Component source, List<Object> objects);
}
