/*
 * Lays out the columns of a table of títulos in one of two modes, chosen by the constructor flag.
 * The full mode adds two combo-edited columns whose choices are every TipoDoc and every
 * CarteiraCobranca, read once when each column is built. The short mode skips those queries. Each
 * column reads its cell data by model index, so these indexes must match the table model the
 * columns are used with.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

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

public class TituloGeradoColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(TituloGeradoColumnModel.class);

    /**
     * With mostrarTotal, model columns 0 to 10 are shown, with combo editors at 8 and 9. Without
     * it, only model indexes 0, 2, 3, 6 and 10 get columns and no combo editor is built, so no
     * lookup query runs.
     */
    public TituloGeradoColumnModel(boolean mostrarTotal) {
        if (mostrarTotal) {
            addColumn(criaColuna(0, 5, true, "N. Título"));
            addColumn(criaColuna(1, 5, true, "Nr. Lote Adic."));
            addColumn(criaColuna(2, 5, true, "Parcela"));
            addColumn(criaColuna(3, 10, true, "Data Vencimento"));
            addColumn(criaColuna(4, 10, true, "Data Emissão"));
            addColumn(criaColuna(5, 10, true, "Data Competência"));
            addColumn(criaColuna(6, 10, true, "Valor"));
            addColumn(criaColuna(7, 10, true, "Obs"));
            addColumn(getColumnTipoDoc());
            addColumn(getColumnCarteira());
            addColumn(criaColuna(10, 20, true, "Pessoa"));
        } else {
            addColumn(criaColuna(0, 20, true, "N. Título"));
            addColumn(criaColuna(2, 15, true, "Parcela"));
            addColumn(criaColuna(3, 15, true, "Data Vencimento"));
            addColumn(criaColuna(6, 15, true, "Valor"));
            addColumn(criaColuna(10, 60, true, "Pessoa"));
        }
    }

    /**
     * Binds model column 9 to a combo of all carteiras de cobrança. On ExceptionService the error
     * is logged and shown, and the column comes back with no editor and no header, because the
     * header is set inside the try. Neither this method nor getColumnTipoDoc sets a width, so both
     * columns keep TableColumn's default of 75.
     */
    private TableColumn getColumnCarteira() {
        TableColumn tr = new TableColumn(9);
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
        // Model column 8 gets its header before the query, so a failed TipoDoc lookup still leaves
        // a titled column, only without the combo editor.
        TableColumn tr = new TableColumn(8);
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
