/*
 * Binds a list of InfPagamentoPedido rows to the eight payment columns laid out by
 * InfPagamentoPedidoColumnModel, reading and writing each field by column index. The card columns
 * (authorization number, brand, search button, integration type) are editable only when the row's
 * NFe payment type has cartaoDebCred equal to 1, and changing the payment type to a non-card one
 * clears those fields. The credenciadora column is never edited directly; the action callback
 * fills it by running a Pessoa search when the search column is clicked.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

public class InfPagamentoPedidoTableModel extends StandardTableModel implements ContatoButtonColumnListener {


    public InfPagamentoPedidoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row object is needed only by the card columns 3, 4, 6 and 7.
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                // Card-only column: with no payment type, or with cartaoDebCred other than 1, the
                // cell stays locked.
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 4:
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 5:
                // Credenciadora is read-only text; it is set through the search button at index 6.
                return false;
            case 6:
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 7:
                if (vo.getTipoPagamentoNFe() != null && vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return ContatoComboBox.class;
            case 1:
                return ContatoComboBox.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
            case 4:
                return ContatoComboBox.class;
            case 5:
                return String.class;
            case 6:
                return ContatoButton.class;
            case 7:
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMeioPagamento();
            case 1:
                return vo.getTipoPagamentoNFe();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getNrAutorizacao() != null ? vo.getNrAutorizacao() : "";
            case 4:
                return vo.getBandeiraCartaoNFe();
            case 5:
                // Shows the toString of the chosen Pessoa, or an empty string when none is set.
                return vo.getCredenciadoraCreditoDebito() != null ? vo.getCredenciadoraCreditoDebito().toString() : "";
            case 7:
                // Stored codes 1 and 2 map to the same labels the column model's combo offers; any
                // other value, or null, falls through to default and shows null. Column 6 has no
                // case and likewise yields null.
                if (vo.getTipoIntegracao() != null && vo.getTipoIntegracao().equals(new Short("1")) ) {
                    return "1-Pagamento Integrado (TEF)";

                } else if (vo.getTipoIntegracao() != null && vo.getTipoIntegracao().equals(new Short("2"))) {
                    return "2-Pagamento Nao Integrado (POS)";
                }
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(row);

        switch (column) {
            case 0:
                // Choosing a payment method copies its NFe payment type when it has one; otherwise
                // the earlier type stays. Unlike column 1, card fields are not cleared here.
                vo.setMeioPagamento((MeioPagamento) aValue);
                if (vo.getMeioPagamento() != null && vo.getMeioPagamento().getTipoPagamentoNFe() != null) {
                    vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                }
                break;
            case 1:
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);
                // A null type or a cartaoDebCred of 0 wipes the card data: for example, switching
                // from a card type to one with flag 0 resets brand and credenciadora to null, the
                // authorization number to "" and the integration type to null.
                if (vo.getTipoPagamentoNFe() == null || vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 0)) {
                    vo.setBandeiraCartaoNFe(null);
                    vo.setCredenciadoraCreditoDebito(null);
                    vo.setNrAutorizacao("");
                    vo.setTipoIntegracao(null);
                }
                break;
            case 2:
                // A value is accepted only after a payment method is set; otherwise the entry is
                // dropped and an error dialog is shown.
                if (vo.getMeioPagamento() != null) {
                    vo.setValor((Double) aValue);
                } else {
                    DialogsHelper.showError("Primeiro, informe o Meio de Pagamento!");
                }
                break;
            case 3:
                vo.setNrAutorizacao((String) aValue);
                break;
            case 4:
                vo.setBandeiraCartaoNFe((BandeiraCartaoNFe) aValue);
                break;
            case 7:
                // Decides by substring: "1-Pagamento Integrado (TEF)" contains "1" and stores 1,
                // while "2-Pagamento Nao Integrado (POS)" has no "1" and stores 2.
                String tipo = (String) aValue;
                if (tipo.contains("1")) {
                    vo.setTipoIntegracao(new Short("1"));
                } else {
                    vo.setTipoIntegracao(new Short("2"));
                }
                break;
            // Columns 5 and 6 are not written here; index 5 is filled by action.
            default:
                break;
        }
    }

    /**
     * arg1 is the row and arg2 the model column. Only column 6 reacts: it opens a Pessoa finder
     * and stores the result as the row's credenciadora, which column 5 then shows through
     * toString.
     */
    @Override
    public void action(JTable jtable, int arg1, int arg2) {
        InfPagamentoPedido vo = (InfPagamentoPedido) getObject(arg1);
        if (arg2 == 6) {
            Pessoa pessoa = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
            vo.setCredenciadoraCreditoDebito(pessoa);
        }
    }

}
