/*
 * Builds the column layout for a grid of CTe financial titles. Six plain columns come first:
 * number, installment, due date, competence date, value and notes. Two combo-box columns follow,
 * at model indexes 6 and 7. Each combo is filled once, when the column model is built, from a full
 * database query. A failed query is logged and shown, and the column is still added, only without
 * the combo editor.
 */
package mentor.gui.frame.transportador.cte.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class TituloCteColumnModel extends StandardColumnModel {

    private final static Logger logger = Logger.getLogger(TituloCteColumnModel.class);

    public TituloCteColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 20, true, "Parcela"));
        addColumn(criaColuna(2, 30, true, "Data Vencimento"));
        addColumn(criaColuna(3, 30, true, "Data Competência"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        addColumn(getColumnTipoDoc());
        addColumn(getColumnCarteira());
    }

    /**
     * Builds the collection portfolio column at model index 7. Its combo lists every
     * CarteiraCobranca that the DAO returns, and the list stays fixed until the column model is
     * built again.
     */
    private TableColumn getColumnCarteira() {
        TableColumn tableColumn = new TableColumn(7);
        DefaultComboBoxModel comboBoxModel;
        try {
            List tipoDoc = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            // The header is set inside the try block, so it is only applied when the query
            // succeeds.
            tableColumn.setHeaderValue("Cart. Cobrança");
            comboBoxModel = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(comboBoxModel);
            DefaultCellEditor cellEditor = new DefaultCellEditor(comboBox);
            tableColumn.setCellEditor(cellEditor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tableColumn;
    }

    /**
     * Builds the financial document type column at model index 6, with a combo of every TipoDoc
     * from the DAO. The header is set before the query, so the column keeps its title even when
     * the query fails.
     */
    private TableColumn getColumnTipoDoc() {
        TableColumn tableColumn = new TableColumn(6);
        tableColumn.setHeaderValue("Tipo doc. Financeiro");
        try {
            List tipoDoc = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDoc());
            DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(comboBoxModel);
            DefaultCellEditor cellEditor = new DefaultCellEditor(comboBox);
            tableColumn.setCellEditor(cellEditor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar tipo documento financeiro.");
        }
        return tableColumn;
    }
}
