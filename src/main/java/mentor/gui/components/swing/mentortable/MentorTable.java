package mentor.gui.components.swing.mentortable;

public class MentorTable {
}
