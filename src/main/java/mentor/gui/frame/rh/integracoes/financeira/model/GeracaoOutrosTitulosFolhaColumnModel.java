/*
 * Builds the column layout for a ten-column table of generated financial titles. Most columns come
 * from criaColuna with a fixed model index, width and header. Columns 6 and 7 get combo-box cell
 * editors, and each is filled by loading every record of its type once, when the model is built.
 * If a lookup fails, the error is logged and a dialog is shown, and the column is still added
 * without an editor, so building the model carries on.
 */
package mentor.gui.frame.rh.integracoes.financeira.model;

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

public class GeracaoOutrosTitulosFolhaColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(GeracaoOutrosTitulosFolhaColumnModel.class);

    /**
     * Columns are added in model-index order 0 to 9. The two helper methods create their columns
     * with the fixed indexes 6 and 7, so they must keep these positions.
     */
    public GeracaoOutrosTitulosFolhaColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 20, true, "Parcela"));
        addColumn(criaColuna(2, 30, true, "Data Vencimento"));
        addColumn(criaColuna(3, 30, true, "Data Competência"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        addColumn(getColumnTipoDoc());
        addColumn(getColumnCarteira());

        addColumn(criaColuna(8, 20, true, "Cart. Cobrança Dest."));
        addColumn(criaColuna(9, 20, true, "Origem"));
    }

    /**
     * Builds column 7 with a combo of all collection portfolios. Unlike getColumnTipoDoc, the
     * header is set inside the try block, so it is set only when the lookup succeeds.
     */
    private TableColumn getColumnCarteira() {
        TableColumn tr = new TableColumn(7);
        try {
            // The raw List result is turned into an array for DefaultComboBoxModel, so the combo
            // lists the records in the order the service returns them.
            List tipoDoc = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            tr.setHeaderValue("Cart. Cobrança");
            DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            // Logs the exception and shows a dialog instead of rethrowing it, so the constructor
            // still adds a column with no editor.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tr;
    }

    private TableColumn getColumnTipoDoc() {
        // The header is set before the lookup, so the column has a title even when loading
        // document types fails.
        TableColumn tr = new TableColumn(6);
        tr.setHeaderValue("Tipo doc. Financeiro");
        try {
            List tipoDoc = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDoc());
            DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar tipo documento financeiro.");
        }
        return tr;
    }
}
