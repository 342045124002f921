package mentor.gui.components.swing.mentortable.interfaces;

import java.awt.Component;
import java.util.List;

/**
 * Returns the rows that may enter a MentorTable; null adds nothing.
 */
public interface TableValidationListener {

    List validateObjects(Component source, List<Object> objects);
}
