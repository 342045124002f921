/*
 * Table cell editor that, each time editing starts, fills its combo box with the stock centres of
 * the company set on the row being edited. getTableCellEditorComponent looks up the row's
 * DeParaFornecedorCentroEstoque in the ContatoTable. It then swaps the combo's model for the one
 * built by getCentroEstoque, which loads every stock centre and keeps those whose company matches.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.DeParaFornecedorCentroEstoque;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ComboCentroEstoqueEditor extends DefaultCellEditor {

    private static Logger logger = Logger.getLogger(ComboCentroEstoqueEditor.class);

    public ComboCentroEstoqueEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model index so the right object is picked even when the
        // table is sorted or filtered; the cast expects a ContatoTable holding
        // DeParaFornecedorCentroEstoque rows.
        DeParaFornecedorCentroEstoque de = (DeParaFornecedorCentroEstoque) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));

        // The model is rebuilt on every edit so the choices follow the row's current company.
        combo.setModel(getCentroEstoque(de));

        return combo;
    }

    private DefaultComboBoxModel getCentroEstoque(DeParaFornecedorCentroEstoque de) {
        try {
            List<CentroEstoque> lista = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroEstoque());
            // Only the stock centres belonging to the row's company
            List centroEstoque = new ArrayList();
            for (CentroEstoque c : lista) {
                // Keeps a centre only when its company equals the row's company; for example, a
                // row set to company A lists only A's centres.
                if (c.getEmpresa().equals(de.getEmpresa())) {
                    centroEstoque.add(c);
                }
            }
            return new DefaultComboBoxModel(centroEstoque.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
        return new DefaultComboBoxModel();
    }
}
