/*
 * Lists the order items of one product for the logged company within a period and sets the price
 * table's sale price for that product beside each one. showEvolucaoPrecosProduto queries the items
 * and remembers the table, product and tipo. The inner model reads those fields to fill the last
 * column, and the Atualizar button calls the same method again with the dates typed in the
 * parameter panel.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

/**
 * How a product of a price table has been sold: the unit prices of its items in the company's
 * orders, newest first, beside the table's current price. The period can be narrowed in the
 * panel's own fields once setParamsInternalFrame shows them.
 */
public class EvolucaoTabPrecosBaseFrame extends ContatoPanel {

    private final ContatoTable tblPrecos = new ContatoTable();
    private final ContatoPanel pnlParametros = new ContatoPanel();
    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    /**
     * These hold the last arguments of showEvolucaoPrecosProduto, reused by the Atualizar button
     * and read by PrecosTableModel for the table price.
     */
    private TabelaPrecoBase tabelaPrecoBase;
    private Produto produto;
    private short tipo;

    public EvolucaoTabPrecosBaseFrame() {
        setLayout(new BorderLayout());
        tblPrecos.setModel(new PrecosTableModel(null));
        tblPrecos.setColumnModel(new PrecosColumnModel());
        tblPrecos.setReadOnly();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblPrecos);
        ContatoButton btnAtualizar = new ContatoButton("Atualizar");
        btnAtualizar.addActionListener(e -> {
            // Before the first showEvolucaoPrecosProduto there is no product, and the button does
            // nothing.
            if (produto != null) {
                showEvolucaoPrecosProduto(tabelaPrecoBase, produto, tipo, txtDataInicial.getDate(), txtDataFinal.getDate());
            }
        });
        pnlParametros.add(new ContatoLabel("Data Inicial"));
        pnlParametros.add(txtDataInicial);
        pnlParametros.add(new ContatoLabel("Data Final"));
        pnlParametros.add(txtDataFinal);
        pnlParametros.add(btnAtualizar);
        // Hidden by default; only setParamsInternalFrame shows it.
        pnlParametros.setVisible(false);
        add(pnlParametros, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
    }

    /**
     * Shows the period fields, for a panel that is refreshed by the user rather than by its
     * screen.
     */
    public void setParamsInternalFrame() {
        pnlParametros.setVisible(true);
    }

    /**
     * The product's order prices between the dates (null: open); tipo is kept for the panel's own
     * refreshes.
     */
    public void showEvolucaoPrecosProduto(TabelaPrecoBase tabelaPrecoBase, Produto produto, short tipo, Date dataInicial, Date dataFinal) {
        this.tabelaPrecoBase = tabelaPrecoBase;
        this.produto = produto;
        this.tipo = tipo;
        // Queries by product, logged company and dates; tipo plays no part in the query.
        List itens = DAOFactory.getInstance().getItemPedidoDAO().findItensProdutoPeriodo(produto, StaticObjects.getLogedEmpresa(), dataInicial, dataFinal);
        // The product and table are stored before the rows are added, so the table-price column
        // reads the new ones.
        tblPrecos.addRows(itens, false);
    }

    /**
     * Not static, so it can read tabelaPrecoBase and produto of the enclosing panel.
     */
    private class PrecosTableModel extends StandardTableModel {

        PrecosTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            // Column 0 is the emission date, 1 the order id, 2 the client name, and 3 to 5 are
            // Double quantity and prices.
            return columnIndex == 0 ? Date.class : columnIndex == 1 ? Long.class : columnIndex == 2 ? String.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemPedido i = (ItemPedido) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return i.getPedido().getDataEmissao();
                case 1:
                    return i.getPedido().getIdentificador();
                case 2:
                    // The client name is null when the order's getUnidadeFatCliente() is null.
                    return i.getPedido().getUnidadeFatCliente() != null ? i.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getNome() : null;
                case 3:
                    return i.getQuantidadeTotal();
                case 4:
                    return i.getValorUnitario();
                default:
                    // Every column past 4 returns the table price, which is the same for all rows.
                    return precoTabela();
            }
        }

        /**
         * Finds the first entry of the price table whose product equals the shown one and returns
         * its sale price. It returns null when there is no table, no product list or no match. The
         * price is recomputed for each cell drawn.
         */
        private Double precoTabela() {
            if (tabelaPrecoBase != null && tabelaPrecoBase.getProdutos() != null) {
                return tabelaPrecoBase.getProdutos().stream().filter(t -> produto.equals(t.getProduto()))
                        .map(t -> t.getValorVenda()).findFirst().orElse(null);
            }
            return null;
        }
    }

    private static class PrecosColumnModel extends StandardColumnModel {

        PrecosColumnModel() {
            // Indexes 0 to 5 match the columns of PrecosTableModel.
            addColumn(criaColuna(0, 20, true, "Data Emissão"));
            addColumn(criaColuna(1, 15, true, "Pedido"));
            addColumn(criaColuna(2, 60, true, "Cliente"));
            addColumn(criaColuna(3, 15, true, "Quantidade"));
            addColumn(criaColuna(4, 15, true, "Vr. Unitário"));
            addColumn(criaColuna(5, 15, true, "Preço Tabela"));
        }
    }
}
