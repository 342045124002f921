package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.utilities.formulacaoprodutos.FormulacaoProdutosUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Combo editor for the Formulação column. It offers the formulas found for the edited row's
 * GradeCor, and an empty list if the lookup fails.
 */
public class FormulaGradeCorTableCellEditor extends DefaultCellEditor {

    private Logger logger = Logger.getLogger(this.getClass());

    public FormulaGradeCorTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        SubdivisaoOSProdLinhaProd it = ((SubdivisaoOSProdLinhaProd) ((ContatoTable) table).getObject(row));
        combo.setModel(getModel(it));
        return combo;
    }

    private ComboBoxModel getModel(SubdivisaoOSProdLinhaProd it) {
        try {
            List aux = FormulacaoProdutosUtilities.findGradeFormulaProduto(it.getGradeCor());
            return new DefaultComboBoxModel(aux.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return new DefaultComboBoxModel();
        }
    }
}
