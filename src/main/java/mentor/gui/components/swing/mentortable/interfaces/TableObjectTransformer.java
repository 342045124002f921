package mentor.gui.components.swing.mentortable.interfaces;

import java.awt.Component;
import java.util.List;

/**
 * Turns the objects coming into a MentorTable (those picked in the finder, say) into its rows;
 * null adds nothing.
 */
public interface TableObjectTransformer {

    List transformObject(Component source, List<Object> objects);
}
