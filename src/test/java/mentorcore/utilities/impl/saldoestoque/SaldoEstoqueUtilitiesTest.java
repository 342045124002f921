/*
 * Saves real records through CoreBaseDAO and asks SaldoEstoqueUtilities for balances, so it needs
 * the full Spring and database context that iniciarBanco starts once. Before each test, cadastrar
 * saves a new company, product, grid, colour and two stock centres. Each test then adds purchases,
 * requisitions or a transfer on chosen days, and apagar deletes everything salvar recorded. Every
 * movement goes into deposito, except the transfer, which moves stock on to loja.
 */
package mentorcore.utilities.impl.saldoestoque;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.auxmain.SpringMain;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A product's stock as the stock screens read it, from purchase invoices, requisitions and
 * transfers saved in the database.
 */
public class SaldoEstoqueUtilitiesTest {

    /**
     * Every object salvar returned, in save order; apagar walks it backwards. JUnit makes a new
     * instance for each test, so one test's records never reach another test's cleanup.
     */
    private final List<Object> criados = new ArrayList<Object>();
    private Empresa empresa;
    private Produto produto;
    private GradeCor gradeCor;
    private CentroEstoque deposito;
    private CentroEstoque loja;

    @BeforeClass
    public static void iniciarBanco() {
        // Skips starting when an earlier test class in the same JVM already loaded the context.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @Before
    public void cadastrar() throws Exception {
        empresa = salvar(new Empresa());
        produto = new Produto();
        // The nanosecond suffix keeps each run's product name apart from those of earlier runs.
        produto.setNome("Produto do saldo " + System.nanoTime());
        produto = salvar(produto);
        // Saved in dependency order: the product before the grid that points at it, and the grid
        // before its colour.
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        pg = salvar(pg);
        gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(pg);
        gradeCor = salvar(gradeCor);
        // Both centres belong to empresa, so centro() must run after empresa is saved.
        deposito = salvar(centro());
        loja = salvar(centro());
    }

    @After
    public void apagar() throws Exception {
        // Deletes newest first, so a record goes before the ones it references, e.g. the colour
        // before its grid and the grid before the product.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void saldoEPrecoMedioDepoisDeDuasEntradasEUmaSaida() throws Exception {
        // Two entries of 10 at 5 and at 8 give 20 units worth 130, an average of 6.5; the
        // requisition of 4 on day 25 leaves 16 units worth 16 × 6.5 = 104, as asserted below.
        compra(data(10), 10.0, 5.0);
        compra(data(20), 10.0, 8.0);
        requisicao(data(25), 4.0);

        SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, gradeCor, data(31), empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null);
        assertEquals(16.0, saldo.getQuantidade(), 0.0001);
        assertEquals(6.5, saldo.getValorMedio(), 0.0001);
        assertEquals(104.0, saldo.getValor(), 0.0001);

        // On day 15 only the first purchase counts, so the average is its cost, 5.
        assertEquals(5.0, SaldoEstoqueUtilities.findPrecoMedioPorProduto(data(15), produto, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null), 0.0001);
        // Before any movement the lookup yields null rather than a zero balance.
        assertNull(SaldoEstoqueUtilities.findSaldoGradeCorBasico(produto, gradeCor, data(5), empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, (short) 1, null));
    }

    @Test
    public void transferenciaMudaOSaldoDeCentroSemMudarODoProduto() throws Exception {
        // 3 of the 10 bought units move from deposito to loja on day 12.
        compra(data(10), 10.0, 5.0);
        TransferenciaCentroEstoque t = new TransferenciaCentroEstoque();
        t.setEmpresa(empresa);
        t.setDataTransferencia(data(12));
        ItemTransfCentroEstoque i = new ItemTransfCentroEstoque();
        i.setTransfCentroEstoque(t);
        i.setProduto(produto);
        i.setOrigem(deposito);
        i.setDestino(loja);
        GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
        g.setItemTransfCentroEst(i);
        g.setGradeCor(gradeCor);
        g.setQuantidade(3.0);
        i.setGradeItemTransCentroEst(Arrays.asList(g));
        t.setItemTransfCentroEstoque(Arrays.asList(i));
        salvar(t);

        List<SaldoEstoqueGeral> porCentro = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, gradeCor, gradeCor, data(31), null,
                null, null, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null);
        // The two centres come back: deposito with 10 − 3 = 7 and loja with 3, each keeping the
        // purchase cost 5 as average.
        assertEquals(2, porCentro.size());
        for (SaldoEstoqueGeral s : porCentro) {
            assertEquals(s.getCentroEstoque().equals(deposito) ? 7.0 : 3.0, s.getQuantidade(), 0.0001);
            assertEquals(5.0, s.getValorMedio(), 0.0001);
        }
        // The product's overall balance stays 10, since the transfer only moves units between its
        // own centres.
        assertEquals(10.0, SaldoEstoqueUtilities.findSaldoProdutoBasico(produto, data(31), empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, (short) 9, (short) 1, null)
                .getQuantidade(), 0.0001);
    }

    private CentroEstoque centro() {
        CentroEstoque c = new CentroEstoque();
        c.setEmpresa(empresa);
        c.setTipoEstProprioTerceiros((short) 1);
        c.setTipoCentroEstoque((short) 9);
        return c;
    }

    /**
     * Saves one purchase note with one item and one grid line of quantidade units at unit cost
     * custo, entering deposito. Both ends of each parent–child link are set before salvar, which
     * is given only the note.
     */
    private void compra(Date data, double quantidade, double custo) throws Exception {
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(empresa);
        n.setDataEntrada(data);
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setNotaFiscalTerceiros(n);
        i.setProduto(produto);
        i.setCentroEstoque(deposito);
        i.setFatorConversao(1.0);
        GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
        g.setItemNotaTerceiros(i);
        g.setGradeCor(gradeCor);
        g.setQuantidade(quantidade);
        g.setValorCusto(custo);
        g.setMovimentacaoFisica((short) 1);
        i.setGrade(Arrays.asList(g));
        n.setItemNotaTerceiros(Arrays.asList(i));
        salvar(n);
    }

    /**
     * Saves a requisition taking quantidade units of the colour out of deposito, with its links
     * set both ways as in compra.
     */
    private void requisicao(Date data, double quantidade) throws Exception {
        Requisicao r = new Requisicao();
        r.setEmpresa(empresa);
        r.setDataRequisicao(data);
        ItemRequisicao i = new ItemRequisicao();
        i.setRequisicao(r);
        i.setProduto(produto);
        i.setCentroEstoque(deposito);
        GradeItemRequisicao g = new GradeItemRequisicao();
        g.setItemRequisicao(i);
        g.setGradeCor(gradeCor);
        g.setQuantidade(quantidade);
        i.setGradeItemRequisicao(Arrays.asList(g));
        r.setItensRequisicao(Arrays.asList(i));
        salvar(r);
    }

    /**
     * Day dia of one fixed month, so the tests order their movements by the day number alone.
     */
    private static Date data(int dia) {
        return DateUtil.intToDate(2024, 1, dia);
    }

    /**
     * Keeps and returns what saveOrUpdate gave back, which callers use in place of vo, as
     * cadastrar does when it reassigns its fields.
     */
    private <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
