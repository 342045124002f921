/*
 * A panel that lists a price table's items. setTabelaPrecoBase builds one HashMap per item,
 * holding the item under "item". pesquisarEstoque later puts each row's stock quantity into the
 * same maps under "QTD_ESTOQUE" and repaints the table, without rebuilding its rows. A table must
 * be set before the search; the field tabelaPrecoBase is what that check reads.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseEstoqueColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseEstoqueTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * The products of a price table beside their stock today in the logged company, and the stock's
 * worth at the table's sale prices. The stock is read when asked, since it takes a query per
 * product.
 */
public class TabelaBasePrecosEstoqueFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(TabelaBasePrecosEstoqueFrame.class);
    private final ContatoTable tblProdutos = new ContatoTable();
    /**
     * The table last given, or null; while it is null, pesquisarEstoque only shows a message.
     */
    private TabelaPrecoBase tabelaPrecoBase;

    public TabelaBasePrecosEstoqueFrame() {
        setLayout(new BorderLayout());
        // The model starts without rows; setTabelaPrecoBase supplies them.
        tblProdutos.setModel(new ProdutoTabBaseEstoqueTableModel(null));
        tblProdutos.setColumnModel(new ProdutoTabBaseEstoqueColumnModel());
        tblProdutos.setReadOnly();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblProdutos);
        ContatoButton btnPesquisar = new ContatoButton("Pesquisar estoque");
        btnPesquisar.addActionListener(e -> pesquisarEstoque());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnPesquisar);
        add(botoes, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
    }

    /**
     * The table whose products are shown; null empties the panel.
     */
    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
        List linhas = new ArrayList();
        // A null table, or one whose product list is null, leaves the list of rows empty.
        if (tabelaPrecoBase != null && tabelaPrecoBase.getProdutos() != null) {
            for (TabelaPrecoBaseProduto t : tabelaPrecoBase.getProdutos()) {
                HashMap h = new HashMap();
                h.put("item", t);
                linhas.add(h);
            }
        }
        tblProdutos.addRows(linhas, false);
    }

    private void pesquisarEstoque() {
        if (tabelaPrecoBase == null) {
            DialogsHelper.showInfo("Primeiro, selecione uma tabela de preços.");
            return;
        }
        try {
            for (Object o : tblProdutos.getObjects()) {
                HashMap h = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
                // The balance is taken as of now and for the logged company; only the quantity of
                // the result is kept in the row.
                h.put("QTD_ESTOQUE", SaldoEstoqueUtilities.findSaldoProdutoBasico(t.getProduto(), new Date(), StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, null, null).getQuantidade());
            }
            tblProdutos.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o estoque dos produtos.\n" + ex.getMessage());
        }
    }
}
