/*
 * Builds the eight columns of the NF-e payment grid and attaches an editor to each. Combo boxes
 * are filled from the payment method, NF-e payment type and card brand tables, and a fixed
 * two-entry list is used for integration type. Each lookup runs once while the model is built. A
 * failed lookup shows an error dialog and leaves that combo empty instead of stopping
 * construction. Column 6 is a search button column, and its action is handled by the table model.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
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

public class InfPagamentoNfPropriaColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(InfPagamentoNfPropriaColumnModel.class);

    /**
     * The order of these calls sets the on-screen order. The model indices 0 to 7 match the
     * columns of InfPagamentoNfPropriaTableModel, and column 5 (card acquirer) has no editor
     * because it is filled through the search button.
     */
    public InfPagamentoNfPropriaColumnModel() {
        addColumn(getColumnMeioPagamento());
        addColumn(getColumnTipoPagamentoNFe());
        addColumn(criaColuna(2, 5, true, "Valor"));
        addColumn(criaColuna(3, 5, true, "Nr Aut. Cartão Cred/Deb"));
        addColumn(getColumnBandeiraCartaoNFe());
        addColumn(criaColuna(5, 10, true, "Credenciadora Cartão"));
        addColumn(getPesquisarCredenciadoraColumn());
        addColumn(getColumnTipoIntegracao());
    }

    private TableColumn getColumnMeioPagamento() {
        TableColumn t = criaColuna(0, 5, true, "Meio Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * On a lookup failure this returns an empty model after the error dialog.
     */
    private DefaultComboBoxModel getModel() {
        try {
            List l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Meios de Pagamento.");
            return new DefaultComboBoxModel();
        }
    }

    private TableColumn getColumnTipoPagamentoNFe() {
        TableColumn t = criaColuna(1, 5, true, "Tipo Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelTipoPagamento());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * Offers only NF-e payment types whose ativo flag equals 1. Inactive types stay stored but
     * cannot be picked.
     */
    private DefaultComboBoxModel getModelTipoPagamento() {
        try {
            List<TipoPagamentoNFe> l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
            List<TipoPagamentoNFe> lista = new ArrayList<TipoPagamentoNFe>();
            for (TipoPagamentoNFe tipoPagamentoNFe : l) {
                if (tipoPagamentoNFe.getAtivo().equals((short) 1)) {
                    lista.add(tipoPagamentoNFe);
                }
            }
            return new DefaultComboBoxModel(lista.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Tipos de Pagamento NFe. Entre em contato com o suporte técnico");
            return new DefaultComboBoxModel();
        }
    }

    private TableColumn getColumnTipoIntegracao() {
        TableColumn t = criaColuna(7, 5, true, "Tipo Integração");
        ContatoComboBox c = new ContatoComboBox();
        List lista = new ArrayList();
        // These texts must match exactly the ones InfPagamentoNfPropriaTableModel returns for
        // column 7, and it parses a selection by whether the text contains "1".
        lista.add("1-Pagamento Integrado (TEF)");
        lista.add("2-Pagamento Nao Integrado (POS)");
        c.setModel(new DefaultComboBoxModel(lista.toArray()));
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    private TableColumn getColumnBandeiraCartaoNFe() {
        TableColumn t = criaColuna(4, 5, true, "Bandeira Cartão");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModelBandeiraCartaoNFe());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * A failed lookup returns an empty model after the dialog, so the brand combo opens with no
     * choices.
     */
    private DefaultComboBoxModel getModelBandeiraCartaoNFe() {
        try {
            List l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOBandeiraCartaoNFe());
            return new DefaultComboBoxModel(l.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar as Bandeiras de Cartão NFe. Entre em contato com o suporte técnico");
            return new DefaultComboBoxModel();
        }
    }

    /**
     * A narrow 30-pixel column with no editor set here. Clicks reach the table model's action
     * method as column 6.
     */
    private TableColumn getPesquisarCredenciadoraColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(6);
        t.setMinWidth(30);
        t.setPreferredWidth(30);
        t.setHeaderValue("Pesquisar");
        return t;
    }
}
