/*
 * Shows a LiberacaoMTC record and works out the cost analysis of its order. currentObjectToScreen
 * fills the header fields: identifier, date, order number and client name. processarDadosPedido, a
 * separate call, rebuilds the item table and the sale, cost and margin totals from the order's
 * items, so the caller must run it after the current object is set. Every field but the identifier
 * is read-only, and the table cannot be edited.
 */
package mentor.gui.frame.mercado.gestaovendas.mtc;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoMTC;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.tools.ContatoFormatUtil;

/**
 * The release of an order by the analysis of its costs (LiberacaoMTC): the order, and each item's
 * sale value against its cost, with the margin it leaves, and the order's totals.
 */
public class LiberacaoMTCFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoDateTextField txtDataCadastro = new ContatoDateTextField();
    private final ContatoTextField txtPedido = new ContatoTextField();
    private final ContatoTextField txtCliente = new ContatoTextField();
    private final ContatoDoubleTextField txtValorVenda = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorCusto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtMargem = new ContatoDoubleTextField();
    /**
     * The cells are never editable; rows are added only by processarDadosPedido.
     */
    private final DefaultTableModel itens = new DefaultTableModel(new Object[]{"Produto", "Quantidade", "Valor Unitário", "Custo Unitário",
        "Valor Total", "Custo Total", "Margem %"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public LiberacaoMTCFrame() {
        setLayout(new GridBagLayout());
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Data Cadastro", txtDataCadastro, 1, 0, 100);
        Celulas.add(this, "Pedido", txtPedido, 2, 0, 80);
        Celulas.add(this, "Cliente", txtCliente, 3, 0, 300);
        Celulas.add(this, "Valor de Venda", txtValorVenda, 0, 1, 100);
        Celulas.add(this, "Custo", txtValorCusto, 1, 1, 100);
        Celulas.add(this, "Margem %", txtMargem, 2, 1, 80);
        Celulas.addArea(this, "Itens", new JScrollPane(new JTable(itens)), 0, 2, 4);
        txtDataCadastro.setReadOnly();
        txtPedido.setReadOnly();
        txtCliente.setReadOnly();
        txtValorVenda.setReadOnly();
        txtValorCusto.setReadOnly();
        txtMargem.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        LiberacaoMTC vo = (LiberacaoMTC) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            Pedido p = vo.getPedido();
            // Order number and client are left blank when the record has no order.
            txtPedido.setText(p != null && p.getIdentificador() != null ? p.getIdentificador().toString() : null);
            txtCliente.setText(p != null && p.getUnidadeFatCliente() != null ? p.getUnidadeFatCliente().getCliente().getPessoa().getNome() : null);
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * The order's items with their sale value, cost (the item's unit cost) and margin, the margin
     * being the share of the sale value the cost leaves; and the order's totals.
     */
    public void processarDadosPedido() {
        // Rows are cleared first so repeated calls do not pile up; with no record, order or item
        // list the table stays empty and the total fields keep their earlier values.
        itens.setRowCount(0);
        LiberacaoMTC vo = (LiberacaoMTC) currentObject;
        if (vo == null || vo.getPedido() == null || vo.getPedido().getItemPedido() == null) {
            return;
        }
        double venda = 0.0;
        double custo = 0.0;
        for (ItemPedido i : vo.getPedido().getItemPedido()) {
            // nz turns a missing quantity, value or cost into 0, so an incomplete item counts as
            // zero instead of failing.
            double qtd = nz(i.getQuantidadeTotal());
            double total = nz(i.getValorTotal());
            // Cost total is unit cost times quantity, while the sale total is the item's own
            // stored total; 10 units, total 150.00 and unit cost 9.00 give cost 90.00 and margin
            // (150 - 90) / 150 * 100 = 40.0.
            double custoTotal = nz(i.getValorCusto()) * qtd;
            // Unit value and unit cost are shown as stored, possibly null; only the cost total is
            // rounded for display.
            itens.addRow(new Object[]{i.getProduto().getNome(), qtd, i.getValorUnitario(), i.getValorCusto(), total, arredondar(custoTotal), margem(total, custoTotal)});
            // The sums keep the unrounded figures and are rounded once below, so the order's
            // margin is worked from the exact sums.
            venda += total;
            custo += custoTotal;
        }
        txtValorVenda.setDouble(arredondar(venda));
        txtValorCusto.setDouble(arredondar(custo));
        txtMargem.setDouble(margem(venda, custo));
    }

    private static double margem(double venda, double custo) {
        // A sale value of zero or less gives margin 0 instead of dividing by zero.
        return venda > 0 ? arredondar((venda - custo) / venda * 100) : 0.0;
    }

    private static double nz(Double d) {
        return d != null ? d : 0.0;
    }

    private static double arredondar(double v) {
        // Rounds through ContatoFormatUtil with precision 2.
        return ContatoFormatUtil.arrredondarNumero(v, 2);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoMTC();
    }

    @Override
    public void getFirstFocus() {
        txtIdentificador.requestFocus();
    }
}
