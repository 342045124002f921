/*
 * Keeps one payment entry of an invoice per row, reading and writing InfPagamentoNfPropria fields
 * for the columns built by InfPagamentoNfPropriaColumnModel. Card-related columns unlock only when
 * the chosen NF-e payment type has cartaoDebCred equal to 1. Changing the payment type to a
 * non-card one clears the card data. Picking a payment method fills in its own payment type. The
 * card acquirer cannot be typed in and is set only through the column 6 search button, which calls
 * action.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.BandeiraCartaoNFe;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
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

public class InfPagamentoNfPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public InfPagamentoNfPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 2 are always editable and column 5 never is. Columns 3, 4, 6 and 7 require
        // a payment type whose cartaoDebCred equals 1.
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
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
                return (contato.swing.ContatoComboBox.class);
            case 1:
                return contato.swing.ContatoComboBox.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
            case 4:
                return contato.swing.ContatoComboBox.class;
            case 5:
                return String.class;
            case 6:
                return ContatoButton.class;
            case 7:
                return contato.swing.ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMeioPagamento();
            case 1:
                return vo.getTipoPagamentoNFe();
            case 2:
                return vo.getValor();
            case 3:
                // Shows an empty string instead of null for a missing authorization number.
                return vo.getNrAutorizacao() != null ? vo.getNrAutorizacao() : "";
            case 4:
                return vo.getBandeiraCartaoNFe();
            case 5:
                // Displays the acquirer person through its toString.
                return vo.getCredenciadoraCreditoDebito() != null ? vo.getCredenciadoraCreditoDebito().toString() : "";
            case 7:
                // Column 6 has no case and yields null. A null or unrecognized integration type
                // falls through to the default case, which also returns null.
                if (vo.getTipoIntegracao() != null && vo.getTipoIntegracao().equals(new Short("1"))) {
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
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) getObject(row);
        switch (column) {
            case 0:
                vo.setMeioPagamento((MeioPagamento) aValue);
                // Copies the method's payment type only when it has one, so clearing the method or
                // choosing one without a type keeps the previous type.
                if (vo.getMeioPagamento() != null && vo.getMeioPagamento().getTipoPagamentoNFe() != null) {
                    vo.setTipoPagamentoNFe(vo.getMeioPagamento().getTipoPagamentoNFe());
                }

                break;
            case 1:
                vo.setTipoPagamentoNFe((TipoPagamentoNFe) aValue);

                // A null type or a cartaoDebCred of 0 clears every card field, so a non-card
                // payment carries no stale brand, acquirer, authorization or integration type. Any
                // other value keeps them.
                if ((vo.getTipoPagamentoNFe() != null && !vo.getTipoPagamentoNFe().getCartaoDebCred().equals((short) 0))) {
                    break;
                }

                vo.setBandeiraCartaoNFe(null);
                vo.setCredenciadoraCreditoDebito(null);
                vo.setNrAutorizacao("");
                vo.setTipoIntegracao(null);
                break;
            case 2:
                // The amount is accepted only after a payment method is chosen. Otherwise it is
                // discarded with an error dialog.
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
                // "1-Pagamento Integrado (TEF)" contains "1" and stores 1. "2-Pagamento Nao
                // Integrado (POS)" does not, so it stores 2.
                String tipo = (String) aValue;
                if (tipo.contains("1")) {
                    vo.setTipoIntegracao(new Short("1"));
                } else {
                    vo.setTipoIntegracao(new Short("2"));
                }
                break;
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        InfPagamentoNfPropria vo = (InfPagamentoNfPropria) getObject(rowIndex);
        if (columnIndex == 6) {
            Pessoa pessoa = (Pessoa) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPessoa());
            vo.setCredenciadoraCreditoDebito(pessoa);
        }
    }
}
