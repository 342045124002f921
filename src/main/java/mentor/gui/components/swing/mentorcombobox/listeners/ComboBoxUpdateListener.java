package mentor.gui.components.swing.mentorcombobox.listeners;

import mentor.gui.components.swing.mentorcombobox.MentorComboBox;

/**
 * Hears a MentorComboBox reload its items from the DAO, before and after.
 */
public interface ComboBoxUpdateListener {

    void beforeUpdateComboBox(MentorComboBox comboBox);

    void afterUpdateComboBox(MentorComboBox comboBox);
}
