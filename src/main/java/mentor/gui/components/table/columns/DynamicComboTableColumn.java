/*
 * Displays and edits a table column's raw values through a combo box of Value pairs, each pairing
 * a value with a description. The constructor sizes the column from the title and a character
 * count, then builds the renderer and the editor. It hands the item list to the editor, which
 * sorts that list in place by description. When drawing, the renderer swaps the cell value for the
 * matching Value so its description is shown. When editing, the matching Value is preselected and
 * the editor returns the underlying value rather than the wrapper. Matching in both directions
 * uses equals on the stored value.
 */
package mentor.gui.components.table.columns;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;
import contato.swing.table.edit.ContatoTableCellEditor;
import contato.swing.table.renderer.ContatoTableCellRenderer;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import mentor.gui.components.swing.mutablecomp.MutableComponent;

/**
 * Coluna de tabela cuja célula é editada por um combo com itens (valor/descrição).
 */
public class DynamicComboTableColumn extends ContatoTableColumn {

    /**
     * The renderer reads this same list on every paint, and build sorts it in place, so the
     * caller's list order changes too.
     */
    List<Value> itens;

    public DynamicComboTableColumn(int columnIndex, int charQuantity, boolean resizeable, String title, List<Value> itens) {
        this.itens = itens;
        JLabel l = new JLabel();
        FontMetrics fm = l.getFontMetrics(l.getFont());
        // Estimates two thirds of a "0" glyph width per character, dividing before multiplying: a
        // 9-character title with a 7 px glyph gives 63, then 63 / 3 = 21, then 21 * 2 = 42 px.
        int titleSize = (title.length() * fm.stringWidth("0")) / 3 * 2;
        int contentSize = (charQuantity * fm.stringWidth("0")) / 3 * 2;
        // The wider of the two estimates wins, so the column is never narrower than its title
        // estimate.
        if (titleSize > contentSize) {
            contentSize = titleSize;
        }
        DynamicComboFieldTableRenderer renderer = new DynamicComboFieldTableRenderer();
        DynamicComboFieldTableEditor editor = new DynamicComboFieldTableEditor(new ContatoComboBox());
        // build loads the sorted items into the editor's combo model.
        editor.build(itens);
        this.setIdentifier(columnIndex);
        this.setModelIndex(columnIndex);
        this.setCellRenderer(renderer);
        this.setCellEditor(editor);
        // With a null header renderer, Swing draws the title with the table header's default
        // renderer.
        this.setHeaderRenderer(null);
        this.setHeaderValue(title);
        this.setPreferredWidth(contentSize);
        this.setWidth(contentSize);
        this.setResizable(resizeable);
    }

    class DynamicComboFieldTableEditor extends ContatoTableCellEditor {

        private MutableComponent component;
        private FocusEventHandler focusEvent;

        public DynamicComboFieldTableEditor(JComboBox comboBox) {
            super(comboBox);
            this.component = new MutableComponent();
            this.focusEvent = new FocusEventHandler(this);
            // Replaces the delegate installed by the superclass, so the value committed to the
            // model is the raw value and not the Value wrapper.
            setDelegate();
        }

        public void build(List<Value> values) {
            // Sorts case-insensitively by description and reorders the caller's list in place; a
            // Value with a null description makes the comparison throw.
            Collections.sort(values, (Value o1, Value o2) -> o1.getDescricao().compareToIgnoreCase(o2.getDescricao()));
            // The model is filled from an array copy, so later changes to the list reach the
            // renderer but not the combo.
            DefaultComboBoxModel m = new DefaultComboBoxModel(values.toArray());
            ((JComboBox) this.editorComponent).setModel(m);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
            JComboBox combo = (JComboBox) this.editorComponent;
            Object selected = null;
            // Uses a linear scan. Items with a null value never match, so a null or unknown cell
            // value leaves selected as null and clears the combo selection.
            for (int i = 0; i < combo.getItemCount(); i++) {
                Value iten = (Value) combo.getItemAt(i);
                if (iten.getValue() != null && iten.getValue().equals(value)) {
                    selected = iten;
                    break;
                }
            }
            combo.setSelectedItem(selected);
            return this.editorComponent;
        }

        protected void setDelegate() {
            EditorDelegate d = new EditorDelegate() {
                @Override
                public Object getCellEditorValue() {
                    // Returns the wrapped value, or null when nothing is selected.
                    Value found = (Value) ((JComboBox) editorComponent).getSelectedItem();
                    if (found == null) {
                        return null;
                    }
                    return found.value;
                }
            };
            this.delegate = d;
        }
    }

    /**
     * Equality and hashing use only value, so two entries with the same value but different
     * descriptions are equal.
     */
    public static class Value {

        private Object value;
        private String descricao;

        public Value(Object value, String descricao) {
            this.value = value;
            this.descricao = descricao;
        }

        @Override
        public int hashCode() {
            int hash = 5;
            // For a null value this gives 41 * 5 + 0 = 205.
            hash = 41 * hash + Objects.hashCode(this.getValue());
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final Value other = (Value) obj;
            if (!Objects.equals(this.value, other.value)) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            // The combo and the renderer both show this description as the item text.
            return descricao;
        }

        /**
         * @return the value
         */
        public Object getValue() {
            return value;
        }

        /**
         * @param value the value to set
         */
        public void setValue(Object value) {
            this.value = value;
        }

        /**
         * @return the descricao
         */
        public String getDescricao() {
            return descricao;
        }

        /**
         * @param descricao the descricao to set
         */
        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

    }

    class DynamicComboFieldTableRenderer extends ContatoTableCellRenderer {

        MutableComponent component = new MutableComponent();

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // Troca o valor da célula pelo item correspondente, para exibir sua descrição
            for (Value iten : itens) {
                if (iten.getValue() != null && iten.getValue().equals(value)) {
                    value = iten;
                    break;
                }
            }
            // If no item matches, the raw value is drawn unchanged.
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

}
