/*
 * Drives the stock transfer screen through its toolbar. The class setup saves a product with one
 * colour grade and lot L1, two stock centres, and an implantation of 10 units at 2.0 each in the
 * origin. The first test moves 4 of those units and reads both centres' lot balances back through
 * SaldoEstoqueUtilities. The second test creates two more products and checks quantities and
 * values on the stock position screen. Records are saved through CoreBaseDAO.saveOrUpdate, and
 * product names carry System.nanoTime so each run creates distinct products.
 */
package mentor.gui.frame.estoque.transferenciaestoque;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.consultaposicaoestoque.ConsultaPosicaoEstoqueFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A transfer between two stock centres made on the screen opened from the menu: the item's grade
 * comes with the lot that has a balance in the origin, part of it is moved, and the balances of
 * both centres follow.
 */
public class TransferenciaEstoqueFrameTest {

    /**
     * Set once in cadastrar and shared by both tests. The second test uses only origem and
     * destino; it brings its own products.
     */
    private static Produto produto;
    private static GradeCor gradeCor;
    private static LoteFabricacao lote;
    private static CentroEstoque origem;
    private static CentroEstoque destino;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        // The result holds the product, its grade and its lot, in that order. implantar reads the
        // same positions.
        Object[] p = produto("PRODUTO DA TRANSFERENCIA ");
        produto = (Produto) p[0];
        gradeCor = (GradeCor) p[1];
        lote = (LoteFabricacao) p[2];
        // The centres must be assigned before implantar runs, because implantar reads the origem
        // field.
        origem = salvar(centro("DEPOSITO"));
        destino = salvar(centro("LOJA"));
        // 10 units at 2.0 each are placed in the origin on a fixed past day, so saldo, which asks
        // for the balance as of now, includes them.
        implantar(p, DateUtil.intToDate(2024, 1, 10), 10.0, 2.0);
    }

    /**
     * A product with a colour grade and a lot "L1".
     */
    private static Object[] produto(String nome) throws Exception {
        Cor cor = new Cor();
        cor.setNome("AZUL");
        // Each salvar result is assigned back, so later references point at the saved instance.
        cor = salvar(cor);
        Produto p = new Produto();
        p.setNome(nome + System.nanoTime());
        p.setLoteUnico((short) 0);
        p.setAtivo((short) 1);
        p = salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(pg);
        g.setCor(cor);
        g.setAtivo((short) 1);
        g = salvar(g);
        LoteFabricacao l = new LoteFabricacao();
        l.setLoteFabricacao("L1");
        l.setProduto(p);
        return new Object[]{p, g, salvar(l)};
    }

    /**
     * A balance implantation of the product's grade and lot (produto's result) in the origin.
     */
    private static void implantar(Object[] p, Date data, double quantidade, double valorUnitario) throws Exception {
        // Builds one implantation with one item and one grade line for the given grade and lot,
        // always in the origin centre.
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        implantacao.setDataEntradaSaida(data);
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto((Produto) p[0]);
        item.setCentroEstoque(origem);
        GradeItemImpSaldo grade = new GradeItemImpSaldo((GradeCor) p[1]);
        grade.setItemImplantaSaldo(item);
        grade.setLoteFabricacao((LoteFabricacao) p[2]);
        grade.setQuantidade(quantidade);
        grade.setValorUnitario(valorUnitario);
        item.setGradeItem(Arrays.asList(grade));
        implantacao.setItemImplantaSaldo(Arrays.asList(item));
        salvar(implantacao);
    }

    private static CentroEstoque centro(String descricao) {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setTipoEstProprioTerceiros((short) 1);
        // The same 9 is passed to the balance lookup in saldo.
        c.setTipoCentroEstoque((short) 9);
        return c;
    }

    /**
     * Casts the Object returned by saveOrUpdate back to the argument's type. Callers keep the
     * returned instance.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    private static double saldo(CentroEstoque centro) throws Exception {
        // Asks for the shared product's balance as of now, for its grade and lot at the given
        // centre, counted by lot and with quantity only.
        SaldoEstoqueGeral s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, gradeCor, new Date(), lote, centro,
                StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);
        // A null result means the centre holds none of the product, which reads as 0.0.
        return s != null ? s.getQuantidade() : 0.0;
    }

    /**
     * Uses TelasTeste.botao to find the button matching the given text on the main frame's basic
     * operation toolbar, then clicks it.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    @Test
    public void transfereParteDoLoteDaOrigemParaODestino() throws Exception {
        TransferenciaEstoqueFrame tela = abrir(TransferenciaEstoqueFrame.class);
        // New is clicked first so that the centres and items below go into a fresh transfer.
        clicar("Novo [Alt + 1]");
        ItemTransferenciaEstoqueFrame itens = campo(tela, "pnlItemTransfEstFrame");
        // Both centres are set before any item is added, because the lot offered for a grade is
        // the one with a balance in the origin.
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCentroOrigem")).setAndShowCurrentObject(origem);
            ((SearchEntityFrame) campo(tela, "pnlCentroDestino")).setAndShowCurrentObject(destino);
        });
        novoItem(itens, produto);
        ContatoTable grades = campo(itens, "tblGradeItem");
        assertEquals("one row per colour grade of the product", 1, grades.getObjects().size());
        // Column 2 holds the lot and column 6 its balance in the origin, which is the 10 implanted
        // in setup.
        assertEquals("the lot with a balance in the origin", "L1", grades.getModel().getValueAt(0, 2));
        assertEquals(10.0, (Double) grades.getModel().getValueAt(0, 6), 0.0001);
        naEdt(() -> {
            // Column 7 takes the quantity to move, 4 of the 10. Confirm then adds the item to the
            // list checked below.
            grades.getModel().setValueAt(4.0, 0, 7);
            ((ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnConfirm().doClick();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.getList().size());
        clicar("Salvar [Alt + 3]");

        TransferenciaCentroEstoque salva = (TransferenciaCentroEstoque) tela.getCurrentObject();
        assertNotNull("saved", salva.getIdentificador());
        // Moving 4 leaves 10 − 4 = 6 in the origin. The destination, which held none of this
        // product before, ends with 4.
        assertEquals(4.0, salva.getItemTransfCentroEstoque().get(0).getQuantidadeTotal(), 0.0001);
        assertEquals(6.0, saldo(origem), 0.0001);
        assertEquals(4.0, saldo(destino), 0.0001);
    }

    /**
     * Clicks New on the item toolbar, then sets the product in its finder. This fills the grade
     * table that callers then edit.
     */
    private static void novoItem(ItemTransferenciaEstoqueFrame itens, Produto p) throws Exception {
        naEdt(() -> {
            ((ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnNew().doClick();
            ((SearchEntityFrame) campo(itens, "pnlProduto")).setAndShowCurrentObject(p);
        });
    }

    /**
     * 100 units at 2.50 of two products implanted in the origin and 30 of each transferred on the
     * same day: the stock position shows each product's 70 in the origin and 30 in the destination,
     * worth 175.00 and 75.00, its 250.00 unchanged.
     */
    @Test
    public void transferenciaNoDiaDaImplantacaoMantemOValor() throws Exception {
        // Each product gets its own grade and lot L1, and today's implantation of 100 units at 2.5
        // each, worth 250.00.
        Object[][] produtos = {produto("PORCA DA TRANSFERENCIA "), produto("ARRUELA DA TRANSFERENCIA ")};
        for (Object[] p : produtos) {
            implantar(p, new Date(), 100.0, 2.5);
        }
        TransferenciaEstoqueFrame tela = abrir(TransferenciaEstoqueFrame.class);
        clicar("Novo [Alt + 1]");
        ItemTransferenciaEstoqueFrame itens = campo(tela, "pnlItemTransfEstFrame");
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCentroOrigem")).setAndShowCurrentObject(origem);
            ((SearchEntityFrame) campo(tela, "pnlCentroDestino")).setAndShowCurrentObject(destino);
        });
        for (Object[] p : produtos) {
            novoItem(itens, (Produto) p[0]);
            // Each product has a single grade, so row 0 is always the one given 30.
            naEdt(() -> {
                ((ContatoTable) campo(itens, "tblGradeItem")).getModel().setValueAt(30.0, 0, 7);
                ((ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnConfirm().doClick();
            });
        }
        clicar("Salvar [Alt + 3]");
        assertNotNull(TelasTeste.MENSAGENS.toString(), ((TransferenciaCentroEstoque) tela.getCurrentObject()).getIdentificador());

        // The position screen is opened after the save, so it reads the balances the transfer
        // left.
        ConsultaPosicaoEstoqueFrame posicao = abrir(ConsultaPosicaoEstoqueFrame.class);
        for (Object[] p : produtos) {
            naEdt(() -> posicao.preencherProduto((Produto) p[0]));
            List<String> linhas = new ArrayList<>();
            for (Object o : ((ContatoTable) campo(posicao, "tblGrades")).getObjects()) {
                SaldoEstoqueGeral s = (SaldoEstoqueGeral) o;
                // Each row is a centre's balance, with its value rounded to cents: 70 × 2.5 =
                // 175.0 in the origin and 30 × 2.5 = 75.0 in the destination.
                linhas.add(s.getCentroEstoque().getDescricao() + " " + s.getQuantidade() + " " + Math.round(s.getValor() * 100) / 100.0);
            }
            // The order and the exact list mean these two centres are the only ones holding the
            // product, with the origin's row first.
            assertEquals(Arrays.asList("DEPOSITO 70.0 175.0", "LOJA 30.0 75.0"), linhas);
        }
    }
}
