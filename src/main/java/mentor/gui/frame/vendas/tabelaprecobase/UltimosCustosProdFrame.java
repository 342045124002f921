/*
 * showUltimosCustos asks the third-party note service, through findUltimosCustosProduto, for at
 * most MAX_RESULTADOS items of the product in the logged company. It puts the returned
 * ItemNotaTerceiros objects into the table. The nested CustosTableModel reads each column from the
 * item and its note, and CustosColumnModel declares the six columns in the same index order. The
 * unit cost is worked out each time its cell is read and is never stored.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The latest purchases of a product in the logged company: the note, its supplier, the quantity,
 * the unit price and the unit cost (the product's value with freight and expenses, less the
 * discount, per unit).
 */
public class UltimosCustosProdFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(UltimosCustosProdFrame.class);
    /**
     * Sent to the service as the largest number of items to return.
     */
    private static final int MAX_RESULTADOS = 20;
    private final ContatoTable tblCustos = new ContatoTable();

    public UltimosCustosProdFrame() {
        setLayout(new BorderLayout());
        // The model starts without rows; showUltimosCustos fills them.
        tblCustos.setModel(new CustosTableModel(null));
        tblCustos.setColumnModel(new CustosColumnModel());
        tblCustos.setReadOnly();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblCustos);
        add(scroll, BorderLayout.CENTER);
    }

    /**
     * produto must not be null and a company must be logged in, since both identifiers are read
     * before the call.
     */
    public void showUltimosCustos(Produto produto) {
        try {
            List itens = (List) ServiceFactory.getServiceNotaTerceiros().execute(new CoreRequestContext()
                    .setAttribute("ID_PRODUTO", produto.getIdentificador())
                    .setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador())
                    .setAttribute("MAX_RESULTADOS", MAX_RESULTADOS), "findUltimosCustosProduto");
            tblCustos.addRows(itens, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os últimos custos do produto.\n" + ex.getMessage());
        }
    }

    /**
     * Read-only model over ItemNotaTerceiros rows; the note's date, number and supplier come from
     * getNotaFiscalTerceiros, which each row needs to have.
     */
    private static class CustosTableModel extends StandardTableModel {

        CustosTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            // Must agree with the six columns added by CustosColumnModel.
            return 6;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            // Column 0 is a Date, 1 an Integer and 2 a String; every higher index, meaning
            // quantity, unit price and cost, is reported as Double.
            return columnIndex == 0 ? Date.class : columnIndex == 1 ? Integer.class : columnIndex == 2 ? String.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return i.getNotaFiscalTerceiros().getDataEntrada();
                case 1:
                    return i.getNotaFiscalTerceiros().getNumeroNota();
                case 2:
                    // If the note has no unidadeFatFornecedor, the supplier cell is empty.
                    return i.getNotaFiscalTerceiros().getUnidadeFatFornecedor() != null
                            ? i.getNotaFiscalTerceiros().getUnidadeFatFornecedor().getFornecedor().toString() : null;
                case 3:
                    return i.getQuantidadeTotal();
                case 4:
                    return i.getValorUnitario();
                default:
                    // A null or zero quantity leaves the cost cell empty, which avoids dividing by
                    // zero.
                    if (i.getQuantidadeTotal() == null || i.getQuantidadeTotal() == 0) {
                        return null;
                    }
                    // Missing amounts count as 0 through valor. For example, product 100, freight
                    // 10, expenses 5, discount 15 and quantity 4 give (100 + 10 + 5 − 15) / 4 =
                    // 25.
                    return (valor(i.getVrProduto()) + valor(i.getValorFrete()) + valor(i.getValorDespAcessoria()) - valor(i.getValorDesconto())) / i.getQuantidadeTotal();
            }
        }

        private static double valor(Double d) {
            return d != null ? d : 0.0;
        }
    }

    private static class CustosColumnModel extends StandardColumnModel {

        CustosColumnModel() {
            // Column indexes 0 to 5 follow the cases of CustosTableModel.getValueAt.
            addColumn(criaColuna(0, 20, true, "Data Entrada"));
            addColumn(criaColuna(1, 15, true, "Nr. Nota"));
            addColumn(criaColuna(2, 60, true, "Fornecedor"));
            addColumn(criaColuna(3, 15, true, "Quantidade"));
            addColumn(criaColuna(4, 15, true, "Vr. Unitário"));
            addColumn(criaColuna(5, 15, true, "Custo Unitário"));
        }
    }
}
