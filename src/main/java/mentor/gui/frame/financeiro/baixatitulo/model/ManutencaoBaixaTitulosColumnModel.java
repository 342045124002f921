/*
 * Builds the nine columns of the title maintenance table, all created as editable. Columns 6 and 7
 * get combo-box editors whose choices are all TipoDoc and all SituacaoTitulo objects, loaded
 * through Service.simpleFindAll once when this model is constructed. The other columns come from
 * criaColuna. A failed lookup still yields the column, just without the combo editor.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ManutencaoBaixaTitulosColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(ManutencaoBaixaTitulosColumnModel.class);

    public ManutencaoBaixaTitulosColumnModel() {
        addColumn(criaColuna(0, 10, true, "N. Título"));
        addColumn(criaColuna(1, 50, true, "Pessoa"));
        addColumn(criaColuna(2, 15, true, "Data Vencimento"));
        addColumn(criaColuna(3, 15, true, "Data Competência"));
        addColumn(criaColuna(4, 15, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        addColumn(getColumnTipoDocAtual());
        addColumn(getColumnSituacaoTitulo());
        addColumn(criaColuna(8, 20, true, "Saldo"));
    }

    /**
     * Uses model column 6. If the lookup fails, the column is returned with its header but no cell
     * editor, so the table falls back to its default editor for that column class, and an error
     * dialog is shown.
     */
    private TableColumn getColumnTipoDocAtual() {
        TableColumn coluna = new TableColumn(6);
        coluna.setHeaderValue("Tipo doc. Financeiro");
        try {
            List tipoDoc = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDoc());
            // The choices are fixed for the life of this column model; TipoDoc objects added later
            // do not appear until a new model is built.
            DefaultComboBoxModel model = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(model);
            DefaultCellEditor editor = new DefaultCellEditor(combo);
            coluna.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar tipo documento financeiro.");
        }
        return coluna;
    }

    /**
     * Same pattern as getColumnTipoDocAtual, for model column 7 and the SituacaoTitulo list; a
     * failure likewise leaves the column without a combo editor.
     */
    private TableColumn getColumnSituacaoTitulo() {
        TableColumn coluna = new TableColumn(7);
        coluna.setHeaderValue("Situacao Titulo");

        try {
            List tipoDoc = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoTitulo());
            DefaultComboBoxModel model = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox combo = new ContatoComboBox();
            combo.setModel(model);
            DefaultCellEditor editor = new DefaultCellEditor(combo);
            coluna.setCellEditor(editor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situacao Titulo.");
        }

        return coluna;
    }
}
