/*
 * show asks the similar-products service for the product's similar items and builds one HashMap
 * row for each, under the keys "item", "valorSugerido" and "quantidade". It then opens a modal
 * dialog on those rows. SimilaresTableModel reads the rows by column index. The Selecionar button
 * stores the chosen row's item in result, which show returns after the dialog closes. Price and
 * stock are looked up for every item before the dialog opens, so a list of n items costs n price
 * lookups and n stock lookups.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ShowProdutosSimilaresColumnModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * The products similar to one being sold, each with its suggested price on the sale's terms and
 * its stock, for the user to take one instead.
 */
public class ShowProdutosSimilaresFrame extends ContatoDialog {

    private static final Logger logger = Logger.getLogger(ShowProdutosSimilaresFrame.class);
    private final ContatoTable tblProdutos = new ContatoTable();
    /**
     * Null unless a row was selected and Selecionar pressed, so closing the window otherwise makes
     * show return null.
     */
    private HashMap result;

    private ShowProdutosSimilaresFrame(List<HashMap> linhas) {
        super(MainFrame.getInstance(), true);
        setTitle("Produtos Similares");
        // The model holds the HashMap rows built by show, not products.
        tblProdutos.setModel(new SimilaresTableModel(linhas));
        tblProdutos.setColumnModel(new ShowProdutosSimilaresColumnModel());
        tblProdutos.setReadOnly();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblProdutos);
        ContatoButton btnSelecionar = new ContatoButton("Selecionar");
        btnSelecionar.addActionListener(e -> {
            HashMap linha = (HashMap) tblProdutos.getSelectedObject();
            if (linha != null) {
                result = new HashMap();
                // Only the ProdutosSimilaresItens is handed back, not the price or stock shown
                // with it.
                result.put("produtoSimilar", linha.get("item"));
                dispose();
            }
        });
        ContatoPanel panel = new ContatoPanel(new BorderLayout());
        panel.add(scroll, BorderLayout.CENTER);
        panel.add(btnSelecionar, BorderLayout.SOUTH);
        setContentPane(panel);
        setSize(800, 350);
        setLocationRelativeTo(null);
    }

    /**
     * Blocks until the dialog is closed: the chosen similar product under "produtoSimilar", or
     * null. A product without similar ones is told so.
     */
    public static HashMap show(UnidadeFatCliente unidade, Representante representante, CondicoesPagamento condicoes, Date data, TipoFrete tipoFrete,
            String parcelas, Produto produto, Moeda moeda, NaturezaOperacao natureza) {
        try {
            // The product goes under the attribute "produto". The loop below casts each returned
            // element to ProdutosSimilaresItens.
            List itens = (List) CoreServiceFactory.getServiceProdutosSimilares().execute(new CoreRequestContext().setAttribute("produto", produto), "findProdutosSimilares");
            // A null or empty answer ends here with a message and no dialog.
            if (itens == null || itens.isEmpty()) {
                DialogsHelper.showInfo("O produto " + produto + " não tem produtos similares.");
                return null;
            }
            List<HashMap> linhas = new ArrayList<>();
            for (Object o : itens) {
                ProdutosSimilaresItens item = (ProdutosSimilaresItens) o;
                HashMap linha = new HashMap();
                linha.put("item", item);
                try {
                    // The price is for the similar product, on the same payment, currency, date,
                    // freight, client, representative and nature as the sale.
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(condicoes, parcelas, moeda, data, tipoFrete, unidade, representante,
                            item.getProduto(), natureza, null);
                    // A null result still puts the key, with a null value.
                    linha.put("valorSugerido", val != null ? val.getValorSugerido() : null);
                } catch (ExceptionService ex) {
                    logger.info(ex.getMessage());
                }
                // a product without any balance has none in stock
                SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(item.getProduto(), data != null ? data : new Date(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, null, null);
                // For example, a product with no balance shows 0.0, not a blank cell.
                linha.put("quantidade", saldo != null ? saldo.getQuantidade() : 0.0);
                linhas.add(linha);
            }
            ShowProdutosSimilaresFrame d = new ShowProdutosSimilaresFrame(linhas);
            d.setVisible(true);
            // Read only after the modal dialog has closed.
            return d.result;
        } catch (ExceptionService ex) {
            // A failed search shows the error and returns null without opening the dialog.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os produtos similares.\n" + ex.getMessage());
            return null;
        }
    }

    /**
     * Six read-only columns over the HashMap rows: identifier, auxiliary code, name, manufacturer,
     * suggested price and stock.
     */
    private static class SimilaresTableModel extends StandardTableModel {

        SimilaresTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            // Column 0 is Long and columns 1 to 3 are String. Columns 4 and 5 fall through to
            // Double; for example, 4 is not 0 and not below 4.
            return columnIndex == 0 ? Long.class : columnIndex < 4 ? String.class : Double.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            HashMap linha = (HashMap) getObject(rowIndex);
            // Every row's item must have a product, because no column checks for null here.
            Produto p = ((ProdutosSimilaresItens) linha.get("item")).getProduto();
            switch (columnIndex) {
                case 0:
                    return p.getIdentificador();
                case 1:
                    return p.getCodigoAuxiliar();
                case 2:
                    return p.getNome();
                case 3:
                    // A product without a manufacturer shows a blank cell.
                    return p.getFabricante() != null ? p.getFabricante().getNome() : null;
                case 4:
                    return linha.get("valorSugerido");
                // Column 5, the stock quantity.
                default:
                    return linha.get("quantidade");
            }
        }
    }
}
