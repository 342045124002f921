/*
 * Column model for a note's installment titles. It has six plain columns, then two combo-box
 * columns at model indices 6 and 7 for the financial document type and the collection portfolio.
 * The choices for both combos are loaded from every stored record when the model is built. If a
 * query fails, the error is logged and shown, and the column is still added, but without the combo
 * editor.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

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

public class TituloNotaPropriaColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(TituloNotaPropriaColumnModel.class);

    public TituloNotaPropriaColumnModel() {
        addColumn(criaColuna(0, 20, true, "N. Título"));
        addColumn(criaColuna(1, 20, true, "Parcela"));
        addColumn(criaColuna(2, 30, true, "Data Vencimento"));
        addColumn(criaColuna(3, 30, true, "Data Competência"));
        addColumn(criaColuna(4, 20, true, "Valor"));
        addColumn(criaColuna(5, 20, true, "Obs"));
        // These two are added after the six plain columns, so they must keep model indices 6 and
        // 7, matching the table model's columns.
        addColumn(getColumnTipoDoc());
        addColumn(getColumnCarteira());
    }

    private TableColumn getColumnCarteira() {
        // The header is set only after the query succeeds, so on failure this column has no header
        // text.
        TableColumn tr = new TableColumn(7);
        try {
            // Loads every collection portfolio each time this column model is constructed.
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

        // Unlike the portfolio column, the header is set before the query and survives a failed
        // load.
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
