package mentor.gui.components.swing.mentorcombobox.listeners;

/**
 * Hears a MentorComboBox (the source) reload its items from the DAO, before and after.
 */
public interface ComboBoxUpdateListener {

    void beforeUpdateComboBox(Object source);

    void afterUpdateComboBox(Object source);
}
