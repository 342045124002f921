/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing.table.edit;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Cell editor that edits through a text field, a formatted field handing the table its typed
 * value, a check box or a combo box. The text field can be swapped for another one ("save text
 * field") before each edit.
 */
public class ContatoTableCellEditor extends DefaultCellEditor {

    private JTextComponent saveTextField;

    public ContatoTableCellEditor(JCheckBox checkBox) {
        super(checkBox);
    }

    public ContatoTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    public ContatoTableCellEditor(JTextField textField) {
        super(textField);
        textField.removeActionListener(delegate);
        delegate = new ContatoEditorDelegate(this, textField);
        textField.addActionListener(delegate);
    }

    public ContatoTableCellEditor(JFormattedTextField textField) {
        this((JTextField) textField);
    }

    public JTextComponent getSaveTextField() {
        return saveTextField;
    }

    /**
     * The field that edits the next cells, in place of the one given at construction.
     */
    public void setSaveTextField(JTextComponent saveTextField) {
        this.saveTextField = saveTextField;
    }

    /**
     * A delegate that gives the table the value of the given field, made the one of this editor;
     * as an action listener of the field it ends the edit.
     */
    public ContatoEditorDelegate getDelegate(JTextComponent textField) {
        ContatoEditorDelegate d = new ContatoEditorDelegate(this, textField);
        delegate = d;
        return d;
    }

    @Override
    public Component getComponent() {
        return saveTextField != null ? saveTextField : super.getComponent();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (saveTextField == null) {
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }
        delegate.setValue(value);
        return saveTextField;
    }

    /**
     * Gives the table the value of a formatted field, or the text of a plain one.
     */
    public static class ContatoEditorDelegate extends DefaultCellEditor.EditorDelegate {

        private final JTextComponent textField;

        public ContatoEditorDelegate(ContatoTableCellEditor editor, JTextField textField) {
            this(editor, (JTextComponent) textField);
        }

        public ContatoEditorDelegate(ContatoTableCellEditor editor, JTextComponent textField) {
            editor.super();
            this.textField = textField;
        }

        @Override
        public void setValue(Object value) {
            if (textField instanceof JFormattedTextField) {
                ((JFormattedTextField) textField).setValue(value);
            } else {
                textField.setText(value == null ? "" : value.toString());
            }
        }

        @Override
        public Object getCellEditorValue() {
            if (textField instanceof JFormattedTextField) {
                JFormattedTextField field = (JFormattedTextField) textField;
                try {
                    field.commitEdit();
                } catch (ParseException ex) {
                    return field.getValue();
                }
                return field.getValue();
            }
            return textField.getText();
        }
    }

    /**
     * Ends the edit, keeping the value, when the editing field loses the focus to something
     * other than the table.
     */
    public static class FocusEventHandler implements FocusListener {

        private final ContatoTableCellEditor editor;

        public FocusEventHandler(ContatoTableCellEditor editor) {
            this.editor = editor;
        }

        @Override
        public void focusGained(FocusEvent e) {
        }

        @Override
        public void focusLost(FocusEvent e) {
            if (!e.isTemporary()) {
                editor.stopCellEditing();
            }
        }
    }
}
