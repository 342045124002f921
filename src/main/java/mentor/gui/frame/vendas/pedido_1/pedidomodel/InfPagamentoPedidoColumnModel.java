/*
 * Builds the column layout and cell editors for the order payment table, eight columns at model
 * indexes 0 to 7. The payment method, NFe payment type and card brand columns get combo editors
 * whose choices are read from their DAOs once, while this model is constructed. A failed lookup
 * logs the error, shows a message and leaves that combo empty. The integration type combo holds
 * two fixed labels that InfPagamentoPedidoTableModel returns and parses, and index 6 is a narrow
 * search column whose click is handled by that table model's action method.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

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

public class InfPagamentoPedidoColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(InfPagamentoPedidoColumnModel.class);

    public InfPagamentoPedidoColumnModel() {

        // Columns are added in model-index order 0 to 7, and each index must match the cases in
        // InfPagamentoPedidoTableModel.
        addColumn(getColumnMeioPagamento());
        addColumn(getColumnTipoPagamentoNFe());
        addColumn(criaColuna(2, 5, true, "Valor"));
        addColumn(criaColuna(3, 5, true, "Nr Aut. Cartão Cred/Deb"));
        addColumn(getColumnBandeiraCartaoNFe());
        addColumn(criaColuna(5, 10, true, "Credenciadora Cartão"));
        addColumn(getPesquisarCredenciadoraColumn());
        addColumn(getColumnTipoIntegracao());
    }

    /**
     * Choices are fetched when the column is created, so payment methods added later appear only
     * in a newly built column model.
     */
    private TableColumn getColumnMeioPagamento() {
        TableColumn t = criaColuna(0, 5, true, "Meio Pagamento");
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(getModel());
        t.setCellEditor(new DefaultCellEditor(c));
        return t;
    }

    /**
     * Lists every payment method as a combo choice. If the lookup fails, the error is logged, the
     * user sees a message, and an empty model is returned.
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

    private DefaultComboBoxModel getModelTipoPagamento() {
        try {
            // Only types whose ativo flag equals 1 become choices, so inactive types cannot be
            // picked from the combo.
            List<TipoPagamentoNFe> l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe());
            List<TipoPagamentoNFe> lista = new ArrayList<TipoPagamentoNFe>();
            for (TipoPagamentoNFe tipoPagamentoNFe : l) {
                // The literal is cast to short because equals on a boxed Short is false for an
                // Integer 1.
                if (tipoPagamentoNFe.getAtivo().equals((short) 1)) {
                    lista.add(tipoPagamentoNFe);
                }
            }
            return new DefaultComboBoxModel(lista.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os Tipos de Pagamento NFe. Entre em contato com o " +
                    "suporte técnico");
            return new DefaultComboBoxModel();
        }
    }

    private TableColumn getColumnTipoIntegracao() {
        TableColumn t = criaColuna(7, 5, true, "Tipo Integração");
        ContatoComboBox c = new ContatoComboBox();
        // The label text must stay in step with InfPagamentoPedidoTableModel: its getValueAt
        // returns these exact strings, and its setValueAt stores 1 when the chosen label contains
        // "1", else 2.
        List lista = new ArrayList<>();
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
     * Loads every card brand without filtering; on failure the error is logged and shown, and an
     * empty model is returned.
     */
    private DefaultComboBoxModel getModelBandeiraCartaoNFe() {
        try {
            List l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOBandeiraCartaoNFe());

            return new DefaultComboBoxModel(l.toArray());


        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar as Bandeiras de Cartão NFe. Entre em contato com o " +
                    "suporte técnico");
            return new DefaultComboBoxModel();
        }
    }

    /**
     * A plain ContatoTableColumn with no cell editor set and a fixed minimum and preferred width
     * of 30; the table model reports ContatoButton as this index's class and handles index 6 in
     * its action method.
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
