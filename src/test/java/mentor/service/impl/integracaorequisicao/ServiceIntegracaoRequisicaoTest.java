/*
 * Sets up once per class a company, a product with its stock account and one GradeCor, and two
 * stock centres, then drives the requisition integration service over stock movements built by
 * compra, transferencia and requisicao. The tests share the product and its stock. Each movement
 * is saved through salvar into the static criados list, which apagar empties only after the last
 * test, newest first. custo reads back from the database the average cost and credit account the
 * service wrote into a requisition's single item, and the integration the service returns holds
 * one item per day with that day's entries.
 */
package mentor.service.impl.integracaorequisicao;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicao;
import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The requisitions of a period looked up for their integration into the accounts: the database
 * procedure first gives each item the product's average cost at its requisition's date (an exit
 * leaves at the running average, a transfer moves stock at it) and the product's account as its
 * credit account.
 */
public class ServiceIntegracaoRequisicaoTest {

    /**
     * Static, so objects from every test stay until apagar runs after the class, when they are
     * deleted in reverse save order.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    private static Empresa empresa;
    private static Produto produto;
    private static GradeCor gradeCor;
    private static CentroEstoque deposito;
    private static CentroEstoque loja;

    @BeforeClass
    public static void cadastrar() throws Exception {
        PrepararBancoDados.preparar();
        GrupoEmpresa grupo = new GrupoEmpresa();
        // System.nanoTime makes the group's description, the account's code and the product's name
        // differ from one run to the next.
        grupo.setDescricao("GRUPO " + System.nanoTime());
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(salvar(grupo));
        empresa = new Empresa();
        empresa.setEmpresaDados(salvar(dados));
        empresa = salvar(empresa);
        PlanoConta conta = new PlanoConta();
        // "1" followed by at most eight digits taken from the clock.
        conta.setCodigo("1" + System.nanoTime() % 100000000L);
        conta.setDescricao("ESTOQUES");
        conta.setMarca(1);
        // The stock account belongs to the test company; the product points to it, and the first
        // test expects it as each item's credit account.
        conta.setEmpresa(empresa);
        produto = new Produto();
        produto.setNome("Produto requisitado " + System.nanoTime());
        produto.setPlanoConta(salvar(conta));
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        gradeCor = new GradeCor();
        gradeCor.setProdutoGrade(salvar(pg));
        gradeCor = salvar(gradeCor);
        // Both centres come from centro and are saved here; purchases always go into deposito, and
        // transfers always go from deposito to loja.
        deposito = salvar(centro());
        loja = salvar(centro());
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            // Deletes straight through the DAO, newest first, so requisitions, purchases and the
            // transfer go before the product, centres and company they refer to.
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void cadaItemTemOCustoMedioDoDiaDaRequisicao() throws Exception {
        compra(data(10), 10.0, 5.0);
        Requisicao antes = requisicao(data(12), 6.0, deposito);
        compra(data(20), 4.0, 8.0);
        transferencia(data(22), 3.0);
        Requisicao depois = requisicao(data(25), 2.0, loja);

        IntegracaoRequisicao integracao = new IntegracaoRequisicao();
        integracao.setEmpresa(empresa);
        integracao.setDataInicial(data(1));
        integracao.setDataFinal(data(31));
        integracao.setEspecies(new ArrayList<>());
        integracao.setSubespecies(new ArrayList<>());
        integracao.setNaturezasRequisicao(new ArrayList<>());
        // All three kinds of entries are switched off, so the call is made for the costs and
        // accounts it writes into the items, which custo reads back.
        integracao.setGerarLancContabil(0);
        integracao.setGerarLancGerencial(0);
        integracao.setGerarLancCentroCusto(0);
        // This request also asks for no update of the accounts and no analytical entries.
        ServiceFactory.getIntegrandoRequisicaoService().execute(CoreRequestContext.newInstance().setAttribute("integracao", integracao)
                .setAttribute("atualizarPlanosConta", false).setAttribute("gerarLancAnalitico", false), ServiceIntegracaoRequisicao.FIND_REQUISICOES_CONTABILIZACAO);

        // 10 at 5; 6 leave at 5; 4 at 8 make 8 worth 52; the transfer moves 3 at 6.5.
        assertEquals(5.0, (Double) custo(antes)[0], 0.000001);
        // The exit from loja draws on the 3 units the transfer brought in at 6.5, so its cost is
        // 6.5 as well.
        assertEquals(6.5, (Double) custo(depois)[0], 0.000001);
        assertEquals("the product's account credited", produto.getPlanoConta().getIdentificador(), custo(depois)[1]);
    }

    /**
     * With the accounts brought up to date from the nature's parametrization and the management
     * and cost centre entries asked for, each day's requisitions give one debit on the nature's
     * management account and one entry into their cost centre, at the quantity's average cost.
     */
    @Test
    public void geraOsLancamentosGerenciaisEDeCentroDeCustoDeCadaDia() throws Exception {
        NaturezaRequisicao natureza = new NaturezaRequisicao();
        natureza.setDescricao("CONSUMO " + System.nanoTime());
        natureza = salvar(natureza);
        PlanoContaGerencial gerencial = new PlanoContaGerencial();
        // The management account gets a "3" prefix and the later test's account a "4", each on the
        // same eight-digit clock suffix as the stock account.
        gerencial.setCodigo("3" + System.nanoTime() % 100000000L);
        gerencial.setDescricao("MATERIAL DE CONSUMO");
        gerencial.setMarca(1);
        gerencial.setEmpresa(empresa);
        gerencial = salvar(gerencial);
        ParametrizacaoCtbRequisicao parametrizacao = new ParametrizacaoCtbRequisicao();
        parametrizacao.setNaturezaRequisicao(natureza);
        parametrizacao.setPlanoCtbGerencial(gerencial);
        // The nature's accounting account is the product's own stock account here; this test
        // checks only the management and cost centre entries.
        parametrizacao.setPlanoConta(produto.getPlanoConta());
        salvar(parametrizacao);
        CentroCusto centroCusto = new CentroCusto();
        centroCusto.setNome("MANUTENCAO");
        centroCusto.setCodigo("9" + System.nanoTime() % 100000L);
        centroCusto = salvar(centroCusto);

        // 10 units at 4.00, then two exits on day 10 of 2 and 3 units and one on day 15 of 1 unit,
        // all from deposito with the same nature and cost centre.
        compra(DateUtil.intToDate(2024, 2, 1), 10.0, 4.0);
        requisicao(DateUtil.intToDate(2024, 2, 10), 2.0, deposito, natureza, centroCusto);
        requisicao(DateUtil.intToDate(2024, 2, 10), 3.0, deposito, natureza, centroCusto);
        Requisicao ultima = requisicao(DateUtil.intToDate(2024, 2, 15), 1.0, deposito, natureza, centroCusto);

        IntegracaoRequisicao integracao = new IntegracaoRequisicao();
        integracao.setEmpresa(empresa);
        integracao.setDataInicial(DateUtil.intToDate(2024, 2, 1));
        integracao.setDataFinal(DateUtil.intToDate(2024, 2, 29));
        integracao.setEspecies(new ArrayList<>());
        integracao.setSubespecies(new ArrayList<>());
        integracao.setNaturezasRequisicao(new ArrayList<>());
        integracao.setGerarLancContabil(0);
        integracao.setGerarLancGerencial(1);
        integracao.setGerarLancCentroCusto(1);
        // Unlike the first test, the request asks for the accounts to be updated and for two kinds
        // of entries.
        integracao = (IntegracaoRequisicao) ServiceFactory.getIntegrandoRequisicaoService().execute(CoreRequestContext.newInstance().setAttribute("integracao", integracao)
                .setAttribute("atualizarPlanosConta", true).setAttribute("gerarLancAnalitico", false), ServiceIntegracaoRequisicao.FIND_REQUISICOES_CONTABILIZACAO);

        // One item per day that has requisitions: day 10 and day 15.
        assertEquals(2, integracao.getItens().size());
        IntegracaoRequisicaoItem dia10 = integracao.getItens().get(0);
        assertEquals(0, DateUtil.intToDate(2024, 2, 10).compareTo(dia10.getDataLote()));
        assertEquals(1, dia10.getLancamentosGerenciais().size());
        LancamentoCtbGerencial debito = dia10.getLancamentosGerenciais().get(0);
        assertEquals(gerencial, debito.getPlanoContaGerencial());
        assertEquals(centroCusto, debito.getCentroCusto());
        assertEquals(Short.valueOf((short) 0), debito.getDebCred());
        // Both day 10 exits together: (2 + 3) × 4.00 = 20.00, in a single entry.
        assertEquals(20.0, debito.getValor(), 0.000001);
        assertEquals(1, dia10.getLancamentosCentroCusto().size());
        LancamentoCentroCusto entrada = dia10.getLancamentosCentroCusto().get(0);
        assertEquals(centroCusto, entrada.getCentroCusto());
        // The cost centre entry sums the quantities as well: 2 + 3 = 5 units worth 20.00.
        assertEquals(5.0, entrada.getQuantidade(), 0.000001);
        assertEquals(20.0, entrada.getValor(), 0.000001);
        // Day 15: 1 × 4.00 = 4.00.
        assertEquals(4.0, integracao.getItens().get(1).getLancamentosGerenciais().get(0).getValor(), 0.000001);

        // Saved, the integration is found again from one of its requisitions, as the search panel
        // finds it.
        integracao = (IntegracaoRequisicao) new CoreBaseDAO().saveOrUpdate(integracao);
        try {
            // Looked up by the day 15 requisition alone.
            IntegracaoRequisicao achada = (IntegracaoRequisicao) ServiceFactory.getIntegrandoRequisicaoService().execute(
                    CoreRequestContext.newInstance().setAttribute("requisicao", ultima), "pesquisarIntegrandoRequisicaoPorRequisicao");
            assertEquals(integracao.getIdentificador(), achada.getIdentificador());
        } finally {
            new CoreBaseDAO().delete(integracao);
        }
    }

    /**
     * With the accounting entries asked for, each day's requisitions give one batch: their items'
     * quantity at their average cost, from the nature's account to the product's, grouped by the
     * pair of accounts.
     */
    @Test
    public void geraOLoteContabilDeCadaDia() throws Exception {
        NaturezaRequisicao natureza = new NaturezaRequisicao();
        natureza.setDescricao("CONSUMO CONTABIL " + System.nanoTime());
        natureza = salvar(natureza);
        PlanoConta consumo = new PlanoConta();
        consumo.setCodigo("4" + System.nanoTime() % 100000000L);
        consumo.setDescricao("MATERIAL CONSUMIDO");
        consumo.setMarca(1);
        consumo.setEmpresa(empresa);
        ParametrizacaoCtbRequisicao parametrizacao = new ParametrizacaoCtbRequisicao();
        parametrizacao.setNaturezaRequisicao(natureza);
        parametrizacao.setPlanoConta(salvar(consumo));
        salvar(parametrizacao);
        compra(DateUtil.intToDate(2024, 11, 1), 10.0, 4.0);
        // No cost centre on these items; only the accounting batch is asked for.
        Requisicao r = requisicao(DateUtil.intToDate(2024, 11, 10), 2.0, deposito, natureza, null);
        requisicao(DateUtil.intToDate(2024, 11, 10), 3.0, deposito, natureza, null);

        IntegracaoRequisicao integracao = new IntegracaoRequisicao();
        integracao.setEmpresa(empresa);
        integracao.setDataInicial(DateUtil.intToDate(2024, 11, 1));
        integracao.setDataFinal(DateUtil.intToDate(2024, 11, 30));
        integracao.setEspecies(new ArrayList<>());
        integracao.setSubespecies(new ArrayList<>());
        integracao.setNaturezasRequisicao(new ArrayList<>());
        // Only accounting entries are asked for this time.
        integracao.setGerarLancContabil(1);
        integracao.setGerarLancGerencial(0);
        integracao.setGerarLancCentroCusto(0);
        integracao = (IntegracaoRequisicao) ServiceFactory.getIntegrandoRequisicaoService().execute(CoreRequestContext.newInstance().setAttribute("integracao", integracao)
                .setAttribute("atualizarPlanosConta", true).setAttribute("gerarLancAnalitico", false), ServiceIntegracaoRequisicao.FIND_REQUISICOES_CONTABILIZACAO);

        // Both exits fall on the same day, so there is one item, and their shared pair of accounts
        // gives one entry.
        assertEquals(1, integracao.getItens().size());
        List<Lancamento> lancamentos = integracao.getItens().get(0).getLoteContabil().getLancamentos();
        assertEquals(1, lancamentos.size());
        // The day's two items (2 and 3) at the product's average cost of the day.
        double medio = (Double) custo(r)[0];
        // Math.round(x * 100) / 100.0 keeps two decimals: an average of 4.00 gives 5 × 4.00 =
        // 20.00. The four values are compared as one list, so a failure shows them side by side,
        // and the history carries the day in day/month/year form.
        assertEquals(Arrays.asList(consumo, produto.getPlanoConta(), Math.round(5 * medio * 100) / 100.0, "Requisicoes de 10/11/2024"),
                Arrays.asList(lancamentos.get(0).getPlanoContaDeb(), lancamentos.get(0).getPlanoContaCred(), lancamentos.get(0).getValor(), lancamentos.get(0).getHistorico()));
    }

    private static Object[] custo(Requisicao r) throws Exception {
        // uniqueResult expects exactly one row, which holds because requisicao always builds one
        // item per requisition; the two columns are the item's average cost and the identifier of
        // its credit account.
        return CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select i.valorPrecoMedioCont, i.planoContaCred.identificador"
                + " from ItemRequisicao i where i.requisicao.identificador = :id").setParameter("id", r.getIdentificador()).uniqueResult());
    }

    private static CentroEstoque centro() {
        // Built but not saved; the caller saves it.
        CentroEstoque c = new CentroEstoque();
        c.setEmpresa(empresa);
        c.setTipoEstProprioTerceiros((short) 1);
        c.setTipoCentroEstoque((short) 9);
        return c;
    }

    /**
     * A third-party invoice entered on the given date with one item into deposito and one grade
     * line on gradeCor, at the given quantity and unit cost with a conversion factor of 1.0. Only
     * the note is passed to salvar and recorded in criados.
     */
    private static void compra(Date data, double quantidade, double custo) throws Exception {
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
     * Moves the given quantity of the product, on gradeCor, from deposito to loja on the given
     * date; only the transfer is passed to salvar.
     */
    private static void transferencia(Date data, double quantidade) throws Exception {
        TransferenciaCentroEstoque t = new TransferenciaCentroEstoque();
        t.setEmpresa(empresa);
        t.setDataTransferencia(data);
        ItemTransfCentroEstoque i = new ItemTransfCentroEstoque();
        i.setTransfCentroEstoque(t);
        i.setProduto(produto);
        i.setOrigem(deposito);
        i.setDestino(loja);
        GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque();
        g.setItemTransfCentroEst(i);
        g.setGradeCor(gradeCor);
        g.setQuantidade(quantidade);
        i.setGradeItemTransCentroEst(Arrays.asList(g));
        t.setItemTransfCentroEstoque(Arrays.asList(i));
        salvar(t);
    }

    /**
     * A requisition without nature or cost centre, as the first test uses.
     */
    private static Requisicao requisicao(Date data, double quantidade, CentroEstoque centro) throws Exception {
        return requisicao(data, quantidade, centro, null, null);
    }

    /**
     * One requisition with one item and one grade line, the item's total equal to the grade's
     * quantity; custo relies on there being a single item.
     */
    private static Requisicao requisicao(Date data, double quantidade, CentroEstoque centro, NaturezaRequisicao natureza, CentroCusto centroCusto) throws Exception {
        Requisicao r = new Requisicao();
        r.setEmpresa(empresa);
        r.setDataRequisicao(data);
        ItemRequisicao i = new ItemRequisicao();
        i.setRequisicao(r);
        i.setProduto(produto);
        i.setCentroEstoque(centro);
        i.setNaturezaRequisicao(natureza);
        i.setCentroCusto(centroCusto);
        i.setQuantidadeTotal(quantidade);
        GradeItemRequisicao g = new GradeItemRequisicao();
        g.setItemRequisicao(i);
        g.setGradeCor(gradeCor);
        g.setQuantidade(quantidade);
        i.setGradeItemRequisicao(Arrays.asList(g));
        r.setItensRequisicao(Arrays.asList(i));
        return salvar(r);
    }

    /**
     * A day in the month the first test works in; the other tests use months of their own.
     */
    private static Date data(int dia) {
        return DateUtil.intToDate(2024, 1, dia);
    }

    private static <T> T salvar(T vo) throws Exception {
        // The instance saveOrUpdate returns is the one recorded and handed back; callers keep
        // using it.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
