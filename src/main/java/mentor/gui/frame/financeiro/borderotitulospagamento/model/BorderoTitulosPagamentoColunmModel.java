/*
 * Builds the twelve-column layout of the bordero payment grid: each column gets its model index, a
 * width and a header, and index 8 gets a combo-box editor filled with the payment methods returned
 * by the DAO lookup. The payment-method list is loaded once, when the column model is constructed,
 * so methods stored later appear only in a new instance.
 */
package mentor.gui.frame.financeiro.borderotitulospagamento.model;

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

public class BorderoTitulosPagamentoColunmModel extends StandardColumnModel {

    //Utilizado para logar os principais erros.
    private final static Logger logger = Logger.getLogger(BorderoTitulosPagamentoColunmModel.class);

    public BorderoTitulosPagamentoColunmModel() {
        addColumn(criaColuna(0, 5, true, "Nº Título"));
        addColumn(criaColuna(1, 5, true, "Nº Nota"));
        addColumn(criaColuna(2, 20, true, "Nome"));
        addColumn(criaColuna(3, 7, true, "Valor Título"));
        addColumn(criaColuna(4, 7, true, "Data de Emissão"));
        addColumn(criaColuna(5, 7, true, "Data de Vencimento"));
        addColumn(criaColuna(6, 7, true, "Carteira de Cobrança"));
        addColumn(criaColuna(7, 7, true, "Data Pagamento"));
        // Index 8 is built separately because it needs its own editor; its position must match the
        // index 8 that the table model reads and writes as the item's payment method.
        addColumn(getColumnMeioPagamento());
        addColumn(criaColuna(9, 7, true, "Saldo Atual"));
        addColumn(criaColuna(10, 7, true, "Valor Pagamento"));
        addColumn(criaColuna(11, 7, true, "Compõe Remessa"));
    }

    private TableColumn getColumnMeioPagamento() {
        TableColumn tr = new TableColumn(8);

        List meioPagamentos;
        try {
            meioPagamentos = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());

            tr.setHeaderValue("Meio Pagamento");

            // The combo box holds the entity objects themselves, so the editor hands the selected
            // MeioPagamento object, not its text, to the table model's setValueAt for column 8.
            DefaultComboBoxModel d = new DefaultComboBoxModel(meioPagamentos.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);

            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Meios de Pagamentos.");
        }

        return tr;
    }
}
