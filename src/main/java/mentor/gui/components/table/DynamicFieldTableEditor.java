/*
 * Edits table cells whose input type varies by row. A subclass names a value class for each row,
 * and a shared MutableComponent supplies a matching text field that becomes the editing field.
 * Each field gets the shared focus handler and one action delegate, both reused when already
 * present. The delegate returns the committed value as a native-form string.
 */
package mentor.gui.components.table;

import contato.swing.ContatoTable;
import contato.swing.table.edit.ContatoTableCellEditor;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import mentor.gui.components.swing.mutablecomp.MutableComponent;

import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;

public abstract class DynamicFieldTableEditor extends ContatoTableCellEditor {

    /**
     * One component serves every row, so its date-time flag is reset for each row before a field
     * is looked up.
     */
    private MutableComponent component = new MutableComponent();

    /**
     * A single handler instance is shared by all fields, which lets addSetFocusListener find it by
     * equals and avoid attaching it twice.
     */
    private FocusEventHandler focusEvent = new FocusEventHandler(this);
    /**
     * Constructs a <code>ContatoTableCellEditor</code> that uses a check box to edit cell contents.
     */
    public DynamicFieldTableEditor(JCheckBox checkBox) {
        super(checkBox);
    }

    /**
     * Constructs a <code>ContatoTableCellEditor</code> that uses a combo box to edit cell contents.
     */
    public DynamicFieldTableEditor(JComboBox comboBox) {
        super(comboBox);
    }

    /**
     * Constructs a <code>ContatoTableCellEditor</code> that uses a text field.
     */
    public DynamicFieldTableEditor(JTextField textField) {
        super(textField);
    }

    /**
     * Constructs a <code>ContatoTableCellEditor</code> that uses a formatted text field.
     */
    public DynamicFieldTableEditor(JFormattedTextField textField) {
        super(textField);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
        //TODO: Verificar aqui depois a instancia
        Object sel = (((ContatoTable) table).getObject(rowIndex));
        // A row with no backing object keeps the default editor.
        if (sel == null) {
            return super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
        }
        String clazz = getClazz(sel);
        // A null class name means no type-specific field applies, so the default editor is used.
        if (clazz == null) {
            return super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
        }
        component.setUseDateTime(useDateTime(sel));
        JTextComponent j = component.getCurrentCompAcClazz(clazz);
        j.setText(String.valueOf(value));
        // The row's field is installed before the superclass call, so that call works with this
        // row's field.
        this.setSaveTextField(j);
        return super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
    }

    /**
     * Returns the value class name for a row object; null selects the default editor.
     */
    public abstract String getClazz(Object sel);

    public abstract boolean useDateTime(Object sel);
    
    @Override
    public void setSaveTextField(JTextComponent text) {
        super.setSaveTextField(text);
        this.addSetFocusListener(text);
        this.setClickCountToStart(1);
        this.addSetDelegate(((JTextField) text));
    }

    /**
     * Adds the shared focus handler only when the field does not already have it, so repeated
     * edits of one field do not stack handlers; the result is always false.
     */
    private boolean addSetFocusListener(JTextComponent text) {
        FocusListener found = null;
        for (FocusListener focusListener : text.getFocusListeners()) {
            if (focusListener.equals(focusEvent)) {
                found = focusListener;
            }
        }
        if (found == null) {
            this.getSaveTextField().addFocusListener(focusEvent);
        }
        return false;
    }

    /**
     * Reuses the last ContatoEditorDelegate found among the field's action listeners, or creates
     * and registers one, then makes it active; this keeps one delegate per field across edits.
     */
    private void addSetDelegate(JTextField text) {
        ContatoTableCellEditor.ContatoEditorDelegate temp = null;
        for (ActionListener act : text.getActionListeners()) {
            if (act instanceof ContatoTableCellEditor.ContatoEditorDelegate) {
                temp = (ContatoTableCellEditor.ContatoEditorDelegate) act;
            }
        }
        if (temp == null) {
            temp = getDelegate(text);
            text.addActionListener(temp);
        }
        super.delegate = temp;
    }
    
        protected ContatoEditorDelegate getDelegate(final JTextField fTextField) {
        ContatoEditorDelegate  d  = new ContatoTableCellEditor.ContatoEditorDelegate(this, fTextField) {
            /**
             * Converte o valor editado para sua forma textual nativa.
             */
            @Override
            public Object getCellEditorValue() {

                Object found = super.getCellEditorValue();
                if (found == null) {
                    return null;
                }
                // The restriction follows the runtime class of the edited value, not the row's
                // class name.
                OpFinder op = FinderRestrictionsFactory.getRestrictions(found.getClass());
                String str = op.convertValueToStringNative(found);
                
                return str;
            }
        };
        // Creating a delegate already makes it active, before addSetDelegate assigns it again.
        super.delegate = d;
        return d;
    }
}
