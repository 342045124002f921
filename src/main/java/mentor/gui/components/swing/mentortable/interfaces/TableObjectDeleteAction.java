package mentor.gui.components.swing.mentortable.interfaces;

import java.util.List;

/**
 * Called before rows leave a MentorTable: returns the rows that really go (null keeps them all).
 */
public interface TableObjectDeleteAction {

    List<Object> deleteBeforeAction(List<Object> objects, Object source);
}
