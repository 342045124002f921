/*
 * Lays out eight columns for a table of títulos: six plain columns from criaColuna, plus two whose
 * editors are combo boxes listing every TipoDoc and every CarteiraCobranca. Both lists are read
 * once in the constructor, so records added later do not appear until a new column model is
 * created.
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

public class TituloGeradoAntecipadoColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(TituloGeradoAntecipadoColumnModel.class);

    public TituloGeradoAntecipadoColumnModel() {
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
     * Binds model column 7 to a combo holding all carteiras de cobrança returned by simpleFindAll.
     * If the query throws ExceptionService, an error dialog is shown and the column comes back
     * with neither header nor editor, because the header is set inside the try.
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
        // Unlike the carteira column, the header is set before the query, so it survives a failed
        // lookup; only the combo editor is then missing.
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
