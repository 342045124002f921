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

import java.util.Arrays;
import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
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

    private static Produto produto;
    private static GradeCor gradeCor;
    private static LoteFabricacao lote;
    private static CentroEstoque origem;
    private static CentroEstoque destino;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        Cor cor = new Cor();
        cor.setNome("AZUL");
        cor = salvar(cor);
        produto = new Produto();
        produto.setNome("PRODUTO DA TRANSFERENCIA " + System.nanoTime());
        produto.setLoteUnico((short) 0);
        produto.setAtivo((short) 1);
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg = salvar(pg);
        gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(pg);
        gradeCor.setCor(cor);
        gradeCor.setAtivo((short) 1);
        gradeCor = salvar(gradeCor);
        lote = new LoteFabricacao();
        lote.setLoteFabricacao("L1");
        lote.setProduto(produto);
        lote = salvar(lote);
        origem = salvar(centro("DEPOSITO"));
        destino = salvar(centro("LOJA"));

        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        implantacao.setDataEntradaSaida(DateUtil.intToDate(2024, 1, 10));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(produto);
        item.setCentroEstoque(origem);
        GradeItemImpSaldo grade = new GradeItemImpSaldo(gradeCor);
        grade.setItemImplantaSaldo(item);
        grade.setLoteFabricacao(lote);
        grade.setQuantidade(10.0);
        grade.setValorUnitario(2.0);
        item.setGradeItem(Arrays.asList(grade));
        implantacao.setItemImplantaSaldo(Arrays.asList(item));
        salvar(implantacao);
    }

    private static CentroEstoque centro(String descricao) {
        CentroEstoque c = new CentroEstoque();
        c.setDescricao(descricao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setTipoEstProprioTerceiros((short) 1);
        c.setTipoCentroEstoque((short) 9);
        return c;
    }

    private static <T> T salvar(T vo) throws Exception {
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    private static double saldo(CentroEstoque centro) throws Exception {
        SaldoEstoqueGeral s = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(produto, gradeCor, new Date(), lote, centro,
                StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null);
        return s != null ? s.getQuantidade() : 0.0;
    }

    private static void clicar(String dica) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica).doClick());
    }

    @Test
    public void transfereParteDoLoteDaOrigemParaODestino() throws Exception {
        TransferenciaEstoqueFrame tela = abrir(TransferenciaEstoqueFrame.class);
        clicar("Novo [Alt + 1]");
        ItemTransferenciaEstoqueFrame itens = campo(tela, "pnlItemTransfEstFrame");
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCentroOrigem")).setAndShowCurrentObject(origem);
            ((SearchEntityFrame) campo(tela, "pnlCentroDestino")).setAndShowCurrentObject(destino);
            ContatoToolbarItens barra = campo(itens, "contatoToolbarItens");
            barra.getBtnNew().doClick();
            ((SearchEntityFrame) campo(itens, "pnlProduto")).setAndShowCurrentObject(produto);
        });
        ContatoTable grades = campo(itens, "tblGradeItem");
        assertEquals("one row per colour grade of the product", 1, grades.getObjects().size());
        assertEquals("the lot with a balance in the origin", "L1", grades.getModel().getValueAt(0, 2));
        assertEquals(10.0, (Double) grades.getModel().getValueAt(0, 6), 0.0001);
        naEdt(() -> {
            grades.getModel().setValueAt(4.0, 0, 7);
            ((ContatoToolbarItens) campo(itens, "contatoToolbarItens")).getBtnConfirm().doClick();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.getList().size());
        clicar("Salvar [Alt + 3]");

        TransferenciaCentroEstoque salva = (TransferenciaCentroEstoque) tela.getCurrentObject();
        assertNotNull("saved", salva.getIdentificador());
        assertEquals(4.0, salva.getItemTransfCentroEstoque().get(0).getQuantidadeTotal(), 0.0001);
        assertEquals(6.0, saldo(origem), 0.0001);
        assertEquals(4.0, saldo(destino), 0.0001);
    }
}
