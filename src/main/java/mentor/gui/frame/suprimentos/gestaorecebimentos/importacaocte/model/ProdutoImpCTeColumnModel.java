/*
 * Builds seven columns for ProdutoImpCTeTableModel. Columns 0–4 show supplier data. Column 5 edits
 * the fiscal model through ComboModeloFiscalEditorCTeImp, whose choices depend on the row. Column
 * 6 edits the freight nature from one list loaded when the column model is built.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ProdutoImpCTeColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(ProdutoImpCTeColumnModel.class);

    public ProdutoImpCTeColumnModel() {
        addColumn(criaColuna(0, 120, false, "Id Fornecedor"));
        addColumn(criaColuna(1, 120, false, "Fornecedor"));
        addColumn(criaColuna(2, 120, false, "CNPJ"));
        addColumn(criaColuna(3, 120, false, "IE."));
        addColumn(criaColuna(4, 120, false, "UF"));
        addColumn(getModeloFiscalColumn());
        addColumn(getNaturezaFreteColumn());
    }

    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Model index 5 matches the "modelo" column of ProdutoImpCTeTableModel.
        t.setModelIndex(5);
        t.setMinWidth(180);
        // TableColumn clamps the preferred width to the minimum, so the preferred width becomes
        // 180, not 120.
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");

        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalEditorCTeImp(cb));

        return t;
    }

    private TableColumn getNaturezaFreteColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Model index 6 matches "naturezaFrete" in ProdutoImpCTeTableModel.
        t.setModelIndex(6);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza Frete");

        ContatoComboBox cb = new ContatoComboBox();
        // This list is loaded once here and shared by every row, unlike column 5, whose choices
        // are rebuilt for each row.
        cb.setModel(getModel());

        t.setCellEditor(new DefaultCellEditor(cb));

        return t;
    }

    /**
     * Shows an error and returns an empty model when loading fails.
     */
    private DefaultComboBoxModel getModel() {
        try {
            // Loads every NaturezaFrete record, in the order the service returns them.
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getNaturezaFreteDAO());
            DefaultComboBoxModel d = new DefaultComboBoxModel(l.toArray());
            return d;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as naturezas de frete.");
        }
        return new DefaultComboBoxModel();
    }

}
