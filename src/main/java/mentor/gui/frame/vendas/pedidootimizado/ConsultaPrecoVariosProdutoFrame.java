/*
 * A modal price lookup. Typing at least two characters and pressing Enter or Pesquisar queries
 * products with ativo null or 1 whose upper-cased name contains the text or whose auxiliary code
 * equals it, up to 100 rows, and fills the table. For each product, the suggested, minimum and
 * maximum prices are asked of UtilValoresProdutoTabPrecos only when the order has a client billing
 * unit and payment terms. The list linhas is kept parallel to the table model, so confirmar
 * (double click or Confirmar) can map the selected row back to its product and suggested price.
 * showDialog returns that pair once the modal dialog closes.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The prices of the products whose name holds the text typed (or whose code is it), at the
 * order's payment terms, client and nature of operation and for the representative: suggested,
 * minimum and maximum. Without an order only the products are listed. Confirming a row gives it
 * back under "PRODUTO", with its suggested price under "VALOR".
 */
public class ConsultaPrecoVariosProdutoFrame extends JDialog {

    private static final Logger logger = Logger.getLogger(ConsultaPrecoVariosProdutoFrame.class);
    private static final int MAX_LINHAS = 100;
    private final Pedido pedido;
    private final Representante representante;
    private final ContatoTextField txtProduto = new ContatoTextField();
    /**
     * No cell can be edited; the table only shows search results.
     */
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Id.", "Produto", "Valor Sugerido", "Valor Mínimo", "Valor Máximo"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable tblProdutos = new JTable(model);
    /**
     * Each entry holds the Produto and its suggested price, which may be null. Entries are in the
     * same order as the model rows, so confirmar can read them by model index.
     */
    private final List<Object[]> linhas = new ArrayList<>();
    /**
     * Stays null unless confirmar runs, so closing with Fechar or the window makes showDialog
     * return null.
     */
    private HashMap retorno;

    private ConsultaPrecoVariosProdutoFrame(Pedido pedido, Representante representante) {
        super(MainFrame.getInstance(), "Consultar Preços", true);
        this.pedido = pedido;
        this.representante = representante;
        txtProduto.setColumns(40);
        // Enter in the field searches, the same as the Pesquisar button.
        txtProduto.addActionListener(e -> pesquisar());
        tblProdutos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblProdutos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click confirms; a single click just selects the row.
                if (e.getClickCount() == 2) {
                    confirmar();
                }
            }
        });
        ContatoPanel busca = new ContatoPanel();
        busca.add(new ContatoLabel("Produto"));
        busca.add(txtProduto);
        ContatoButton btnPesquisar = new ContatoButton("Pesquisar");
        btnPesquisar.addActionListener(e -> pesquisar());
        busca.add(btnPesquisar);
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnFechar = new ContatoButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnConfirmar);
        botoes.add(btnFechar);
        getContentPane().add(busca, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblProdutos), BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(800, 500);
        setLocationRelativeTo(null);
    }

    /**
     * The product chosen and its price, or null.
     */
    public static HashMap showDialog(Pedido pedido, Representante representante) {
        // setVisible blocks until the dialog is disposed because the dialog is modal, so retorno
        // is read only after the user has finished.
        ConsultaPrecoVariosProdutoFrame d = new ConsultaPrecoVariosProdutoFrame(pedido, representante);
        d.setVisible(true);
        return d.retorno;
    }

    private void pesquisar() {
        String texto = txtProduto.getText() != null ? txtProduto.getText().trim() : "";
        // Fewer than two characters after trimming does nothing, and the previous results stay in
        // the table.
        if (texto.length() < 2) {
            return;
        }
        // The model and linhas are cleared together so their indices stay aligned.
        model.setRowCount(0);
        linhas.clear();
        // The same text is bound twice: as a pattern on the upper-cased name and as an exact code.
        // For example, "cafe" matches names containing "CAFE" and the code "cafe" exactly. Results
        // are ordered by name.
        List<Produto> produtos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where (p.ativo is null or p.ativo = 1) and (upper(p.nome) like :texto or p.codigoAuxiliar = :codigo) order by p.nome")
                .setParameter("texto", "%" + texto.toUpperCase() + "%").setParameter("codigo", texto).setMaxResults(MAX_LINHAS).list();
        try {
            for (Produto p : produtos) {
                Double sugerido = null;
                Double minimo = null;
                Double maximo = null;
                // With no order, or one without a client unit or payment terms, the row is still
                // added, with null prices.
                if (pedido != null && pedido.getUnidadeFatCliente() != null && pedido.getCondicoesPagamento() != null) {
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(pedido.getCondicoesPagamento(), pedido.getCondPagMut(),
                            StaticObjects.getOpcoesFaturamento().getMoeda(), pedido.getDataEmissao(), null, pedido.getUnidadeFatCliente(),
                            representante, p, pedido.getNaturezaOperacao(), null);
                    sugerido = val.getValorSugerido();
                    minimo = val.getValorMinimo();
                    maximo = val.getValorMaximo();
                }
                // Both lists get the row only after the price call succeeds, so a failure never
                // leaves them with different lengths.
                linhas.add(new Object[]{p, sugerido});
                model.addRow(new Object[]{p.getIdentificador(), p.getNome(), sugerido, minimo, maximo});
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os preços.\n" + ex.getMessage());
        }
    }

    private void confirmar() {
        int linha = tblProdutos.getSelectedRow();
        // Nothing selected does nothing, and the dialog stays open.
        if (linha < 0) {
            return;
        }
        // The view row is converted to a model index, so the right entry is read even if the
        // table's rows are sorted.
        Object[] l = linhas.get(tblProdutos.convertRowIndexToModel(linha));
        retorno = new HashMap();
        retorno.put("PRODUTO", l[0]);
        retorno.put("VALOR", l[1]);
        dispose();
    }
}
