package mentor.gui.components.swing.mentorcombobox.listeners;

public interface ComboBoxUpdateListener {
}
