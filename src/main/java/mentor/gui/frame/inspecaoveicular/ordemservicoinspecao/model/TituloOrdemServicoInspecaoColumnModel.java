/*
 * Builds the column layout for a table of financial titles. The six plain columns come from the
 * shared helper; the last two use combo boxes as cell editors, and those combo boxes are filled
 * from the database. Model indices follow the order the columns are added, so the combo columns
 * sit at 6 (financial document type) and 7 (collection portfolio). Each combo list is loaded once,
 * when the column model is built, so records added to the database later do not appear until a new
 * model is made.
 */
package mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.model;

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

public class TituloOrdemServicoInspecaoColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(TituloOrdemServicoInspecaoColumnModel.class);

    public TituloOrdemServicoInspecaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 20, true, "Parcela"));
        addColumn(criaColuna(2, 30, true, "Data Vencimento"));
        addColumn(criaColuna(3, 30, true, "Data Competência"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        // The order of the addColumn calls sets the view order, so the document type column comes
        // before the portfolio column.
        addColumn(getColumnTipoDoc());
        addColumn(getColumnCarteira());
    }

    /**
     * Loads every collection portfolio into a combo box that becomes the cell editor of model
     * column 7. If the lookup fails, the error is logged and shown, and the column is still
     * returned. Because the header is set inside the try block, a failed lookup leaves the column
     * with no header text and no custom editor.
     */
    private TableColumn getColumnCarteira() {
        TableColumn tr = new TableColumn(7);
        try {
            List tipoDoc = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            tr.setHeaderValue("Cart. Cobrança");
            DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tr;
    }

    private TableColumn getColumnTipoDoc() {
        TableColumn tr = new TableColumn(6);
        // Unlike the portfolio column, the header is set before the query, so it still shows when
        // loading the document types fails.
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
