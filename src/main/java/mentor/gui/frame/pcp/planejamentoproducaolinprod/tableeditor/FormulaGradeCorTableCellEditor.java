/*
 * Cell editor whose combo box lists the product formulations of the row being edited. Each time
 * editing starts, it takes the row object from the ContatoTable, reads its gradeCor property by
 * reflection, fetches that grade's formulations and installs them as a fresh combo model.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

import com.touchcomp.basementor.model.vo.GradeCor;

import contato.swing.ContatoTable;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.utilities.formulacaoprodutos.FormulacaoProdutosUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * Combo editor offering product formulations of the edited row's colour grade. The row must have a
 * gradeCor; the list is rebuilt each time editing starts.
 */
public class FormulaGradeCorTableCellEditor extends DefaultCellEditor {

    private static final Logger logger = Logger.getLogger(FormulaGradeCorTableCellEditor.class);

    public FormulaGradeCorTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The table must be a ContatoTable, because the row object comes from its getObject.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        combo.setModel(getModel(((ContatoTable) table).getObject(row)));
        // Reselects the edited value after the model swap; if that value is not among the new
        // formulations, the first one, which the new model selects, stays selected.
        combo.setSelectedItem(value);
        return combo;
    }

    private ComboBoxModel getModel(Object linha) {
        try {
            // The grade is read by property name, so any row type with a gradeCor getter works; a
            // row without one raises NoSuchMethodException, which is logged below.
            GradeCor gradeCor = (GradeCor) PropertyUtils.getProperty(linha, "gradeCor");
            if (gradeCor != null) {
                return new DefaultComboBoxModel(FormulacaoProdutosUtilities.findGradeFormulaProduto(gradeCor).toArray());
            }
        } catch (ExceptionService | ReflectiveOperationException ex) {
            logger.error(ex.getClass(), ex);
        }
        // A null grade or a failure leaves the combo with no choices.
        return new DefaultComboBoxModel();
    }
}
