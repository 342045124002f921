/*
 * Runs the core DAOs and services against the database with the full Spring context, started once
 * if no other class has started it. Each test saves what it needs through novoCbo or salvar, and
 * both add the record to criados. After every test, apagar deletes those records in reverse order.
 * JUnit makes a new instance per test method, so each test has its own prefixo and criados.
 * Searches narrowed by that prefix see only the current test's rows. The tests cover save, find
 * and delete, criteria searches with projection, service calls by method name, and several DAO
 * queries on receipts, price tables and stock.
 */
package mentorcore;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoa;
import com.touchcomp.basementor.model.vo.TabelaPrecoPessoaProduto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.auxmain.SpringMain;
import mentor.dao.impl.CboDAO;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.Service;
import mentor.service.impl.dirf.ServiceDirf;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.impl.DAOGeracaoReciboRPA;
import mentorcore.dao.impl.DAOSaldoEstProprio;
import mentorcore.dao.impl.DAOTabelaPrecoBase;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.enums.BaseEnumFieldOption;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The core against the database, started as the program starts it (all the entities). The
 * records made here carry a code of their own and are deleted at the end.
 */
public class CoreDatabaseTest {

    /**
     * nanoTime makes the codes differ between runs, so rows left from an earlier run never match
     * this prefix.
     */
    private final String prefixo = "T" + System.nanoTime() + "-";
    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() {
        // The guard skips a second full start when another test class in the same JVM has already
        // loaded the context.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @After
    public void apagar() throws Exception {
        // Reverse order removes the children, such as grade entries, items and fields, before the
        // records they point to. The list is never cleared because each test method has its own
        // instance.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    /**
     * Saves a Cbo whose code is the prefix plus the suffix, registers it for deletion, and returns
     * the instance simpleSave gives back.
     */
    private Cbo novoCbo(String codigo) throws ExceptionService {
        Cbo cbo = new Cbo();
        cbo.setCodigo(prefixo + codigo);
        cbo = (Cbo) Service.simpleSave(new CboDAO(), cbo);
        criados.add(cbo);
        return cbo;
    }

    @Test
    public void salvarPesquisarApagarPeloDAODoProduto() throws Exception {
        CboDAO dao = new CboDAO();
        Cbo cbo = novoCbo("1");
        assertNotNull(cbo.getIdentificador());
        assertEquals(cbo.getCodigo(), ((Cbo) Service.simpleFindByPrimaryKey(dao, cbo.getIdentificador())).getCodigo());
        assertEquals(1, dao.findCboByCodigo(cbo.getCodigo()).size());
        // A prefix search matches only this test's single Cbo, whatever other Cbo rows the
        // database holds.
        assertEquals(1, Service.simpleFindByCriteria(dao, "codigo", prefixo, BaseEnumCriteria.LIKE_START.value, "codigo", true).size());

        // Renaming and saving again must update the same row: the old code is no longer found, so
        // no second row was inserted.
        cbo.setCodigo(prefixo + "2");
        Service.simpleSave(dao, cbo);
        assertNull(Service.simpleFindByCriteriaUniqueResult(dao, "codigo", prefixo + "1", BaseEnumCriteria.EQUAL.value));

        Service.simpleDelete(dao, cbo);
        // It is already deleted here, so it leaves criados to keep apagar from deleting it a
        // second time.
        criados.remove(cbo);
        assertNull(Service.simpleFindByPrimaryKey(dao, cbo.getIdentificador()));
    }

    /**
     * A DAO query on a thread of its own (a print or a wait dialog's job) holds a connection until the
     * thread's next unit of work; more threads than the pool's 20 connections end without one.
     */
    @Test
    public void consultasDeThreadsQueTerminaramNaoEsgotamAsConexoes() throws Exception {
        // Each thread is started and joined before the next one, so 30 finished threads pass
        // through in turn.
        Cbo cbo = novoCbo("t");
        List<Object> achados = new ArrayList<Object>();
        for (int i = 0; i < 30; i++) {
            Thread t = new Thread(() -> {
                try {
                    // Exceptions are collected instead of thrown, because a throw would die inside
                    // the thread. A failed query then shows up only as a missing Cbo in the count.
                    achados.addAll(new CboDAO().findCboByCodigo(cbo.getCodigo()));
                } catch (RuntimeException ex) {
                    achados.add(ex);
                }
            });
            t.start();
            // join also makes the thread's additions to the unsynchronized list visible to this
            // thread before the next one starts.
            t.join();
        }
        // Every one of the 30 queries must have found the single Cbo: 30 Cbo results and no
        // exceptions.
        assertEquals(30, achados.stream().filter(o -> o instanceof Cbo).count());
    }

    @Test
    public void pesquisaPorCriteriosComGrupoOuOrdemEProjecao() throws Exception {
        novoCbo("a");
        novoCbo("b");
        novoCbo("c");
        BaseCriteria b = BaseCriteria.create(Cbo.class);
        // Worked case: the and-group keeps a, b and c by prefix, and the or-group keeps a or c,
        // which leaves two. Sorting descending gives c before a, and selecting only codigo makes
        // each result a plain string.
        b.and().ilike("codigo", prefixo);
        b.or().equal("codigo", prefixo + "a").equal("codigo", prefixo + "c");
        b.descend("codigo");
        b.select(new String[]{"codigo"});
        List ret = Service.executeSearch(b);
        assertEquals(2, ret.size());
        assertEquals(prefixo + "c", ret.get(0));
        assertEquals(prefixo + "a", ret.get(1));
    }

    @Test
    public void executeChegaAoMetodoPeloNome() throws Exception {
        SearchClass sc = new SearchClass();
        sc.setVoClass(prefixo + "Classe");
        Service.simpleSave(new CoreBaseDAO(), sc);
        criados.add(sc);
        CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("voClass", sc.getVoClass());
        // execute finds the service method from its name and hands it the context, which here
        // carries voClass.
        assertEquals(sc.getIdentificador(), ((SearchClass) CoreServiceFactory.getServiceSearch().execute(r, "findSearchClassByClass")).getIdentificador());
        try {
            // An unknown method name must fail with an ExceptionService whose message names the
            // method.
            CoreServiceFactory.getServiceSearch().execute(r, "naoExiste");
            fail();
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage().contains("naoExiste"));
        }
    }

    @Test
    public void falhaDoMetodoChegaComoCausa() throws Exception {
        try {
            // An empty context makes this DIRF method fail, and the NullPointerException must
            // arrive as the cause of the ExceptionService.
            new ServiceDirf().execute(CoreRequestContext.newInstance(), ServiceDirf.GERAR_ARQUIVO_DIRF_2018);
            fail();
        } catch (ExceptionService ex) {
            assertTrue(ex.getCause() instanceof NullPointerException);
        }
    }

    @Test
    public void pesquisaComFiltroFixoDaClasseDePesquisa() throws Exception {
        novoCbo("x");
        Cbo outro = novoCbo("y");
        // the search definition the installation has for the class, or a new one
        SearchClass sc = CoreBdUtil.getInstance().executeWork(s -> (SearchClass) s.createQuery("from SearchClass c left join fetch c.searchFields where c.voClass = :c")
                .setParameter("c", Cbo.class.getCanonicalName()).setMaxResults(1).uniqueResult());
        boolean nova = sc == null;
        if (nova) {
            sc = new SearchClass();
            sc.setVoClass(Cbo.class.getCanonicalName());
            sc.setSearchFields(new ArrayList<SearchClassField>());
        }
        // Adds a fixed system filter on codigo with NOT_EQUAL to the other Cbo's code, so searches
        // of Cbo through the search class leave that row out.
        SearchClassField f = new SearchClassField();
        f.setSearchClass(sc);
        f.setPathField("codigo");
        f.setFieldClass(String.class.getName());
        f.setFieldTypeOpt(BaseEnumFieldOption.FIXED_FILTER_SYSTEM.value);
        f.setDefaultCriteria(BaseEnumCriteria.NOT_EQUAL.value);
        f.setDefaultValue(outro.getCodigo());
        sc.getSearchFields().add(f);
        sc = (SearchClass) Service.simpleSave(new CoreBaseDAO(), sc);
        // the new definition goes afterwards, or only the filter added to the installation's one
        criados.add(0, nova ? sc : sc.getSearchFields().get(sc.getSearchFields().size() - 1));

        BaseCriteria b = BaseCriteria.create(Cbo.class);
        b.and().ilike("codigo", prefixo);
        // Of the two prefixed Cbo rows, x and y, the fixed filter drops y, so exactly one result
        // is expected.
        List ret = Service.executeSearchRest(b, null);
        assertEquals(1, ret.size());
        assertEquals(prefixo + "x", ((Cbo) ret.get(0)).getCodigo());
    }

    /**
     * Registers and returns the argument itself, not what simpleSave returns, so later code works
     * with the caller's object.
     */
    private <T> T salvar(T vo) throws ExceptionService {
        Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(vo);
        return vo;
    }

    private static Date d(String data) {
        return DateUtil.strToDate(data);
    }

    /**
     * Saves a receipt for the collaborator with the given payroll period and a payment date parsed
     * from text.
     */
    private GeracaoReciboRpa recibo(Colaborador c, Date periodo, String pagamento) throws ExceptionService {
        GeracaoReciboRpa r = new GeracaoReciboRpa();
        r.setColaborador(c);
        r.setPeriodoFolha(periodo);
        r.setDataPagamento(d(pagamento));
        return salvar(r);
    }

    /**
     * Keeps the list order, so the assertEquals calls below check the order of the receipts as
     * well as their identifiers.
     */
    private static List<Long> ids(List recibos) {
        List<Long> ret = new ArrayList<Long>();
        for (Object o : recibos) {
            ret.add(((GeracaoReciboRpa) o).getIdentificador());
        }
        return ret;
    }

    @Test
    public void recibosRpaAnterioresEPosterioresDoPeriodo() throws Exception {
        Colaborador c = salvar(new Colaborador());
        Date periodo = d("01/03/2024");
        // r1 is paid on the 5th, and r2 and r3 on the 10th, all for the March period. The receipt
        // saved just below belongs to the February period and must never appear.
        GeracaoReciboRpa r1 = recibo(c, periodo, "05/03/2024");
        GeracaoReciboRpa r2 = recibo(c, periodo, "10/03/2024");
        GeracaoReciboRpa r3 = recibo(c, periodo, "10/03/2024");
        recibo(c, d("01/02/2024"), "02/03/2024");
        DAOGeracaoReciboRPA dao = new DAOGeracaoReciboRPA();
        // Passing r3's id expects r1 and r2 back, without r3. Passing 0L expects all three of the
        // period.
        assertEquals(Arrays.asList(r1.getIdentificador(), r2.getIdentificador()), ids(dao.findReciboRPSAnterior(c, periodo, r3.getIdentificador(), d("10/03/2024"))));
        assertEquals(Arrays.asList(r1.getIdentificador(), r2.getIdentificador(), r3.getIdentificador()), ids(dao.findReciboRPSAnterior(c, periodo, 0L, d("10/03/2024"))));
        // The expectations: after r2 there is r3 on the same date, giving 1. After r3 there is
        // none, giving 0.
        assertEquals(Integer.valueOf(1), dao.existeReciboPosterior(c, periodo, r2.getIdentificador(), d("10/03/2024")));
        assertEquals(Integer.valueOf(0), dao.existeReciboPosterior(c, periodo, r3.getIdentificador(), d("10/03/2024")));
    }

    @Test
    public void precoEComissaoDaTabelaDaPessoa() throws Exception {
        Produto produto = new Produto();
        produto.setNome(prefixo + "produto");
        salvar(produto);
        Pessoa cliente = new Pessoa();
        cliente.setNome(prefixo + "cliente");
        salvar(cliente);
        TabelaPrecoBase base = new TabelaPrecoBase();
        base.setDataInicial(d("01/01/2024"));
        salvar(base);
        TabelaPrecoBaseProduto item = new TabelaPrecoBaseProduto();
        item.setTabelaPrecoBase(base);
        item.setProduto(produto);
        item.setValorVenda(100.0);
        salvar(item);
        TabelaPrecoPessoa tabela = new TabelaPrecoPessoa();
        tabela.setPessoa(cliente);
        tabela.setTabelaBase(base);
        salvar(tabela);
        TabelaPrecoPessoaProduto pessoaProduto = new TabelaPrecoPessoaProduto();
        pessoaProduto.setTabPrecoPessoa(tabela);
        pessoaProduto.setProduto(produto);
        pessoaProduto.setPercReajuste(10.0);
        pessoaProduto.setPercComissao(5.0);
        pessoaProduto.setPercMaxMinorComissao(2.0);
        salvar(pessoaProduto);

        DAOTabelaPrecoBase dao = new DAOTabelaPrecoBase();
        // Expected price: the base value of 100.0 raised by the person's 10% adjustment gives
        // 110.0.
        assertEquals(110.0, (Double) dao.findPrecosTabelaBasePessoa(cliente, null, produto, d("15/06/2024"), null, null).getAttribute("valorVenda"), 0.0001);
        CoreRequestContext comissao = dao.findPrecosTabelaPessoaComissao(cliente, null, produto);
        // Expected commission range: the 5% commission minus the 2% maximum reduction gives 3%
        // minimum, with 5% as the maximum.
        assertEquals(3.0, (Double) comissao.getAttribute("percPesMinimo"), 0.0001);
        assertEquals(5.0, (Double) comissao.getAttribute("percPesMaximo"), 0.0001);
        try {
            // The date falls before the base table's start on 01/01/2024, so no price applies, and
            // the exception must name the product.
            dao.findPrecosTabelaBasePessoa(cliente, null, produto, d("31/12/2023"), null, null);
            fail();
        } catch (ProdutoSemTabPrecoException ex) {
            assertTrue(ex.getMessage().contains(produto.getNome()));
        }
    }

    @Test
    public void melhorLoteEOSaldoDoProdutoPelosMovimentos() throws Exception {
        Empresa empresa = salvar(new Empresa());
        Produto produto = new Produto();
        produto.setNome(prefixo + "produto");
        salvar(produto);
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        salvar(produtoGrade);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(produtoGrade);
        salvar(grade);
        CentroEstoque centro = new CentroEstoque();
        centro.setTipoEstProprioTerceiros((short) 1);
        salvar(centro);
        // Three lots are made, but only the two passed to entrada receive stock. The lot expiring
        // first, on 01/01/2025, has no stock and is not the expected choice.
        LoteFabricacao venceDepois = lote(produto, "31/12/2025");
        LoteFabricacao venceAntes = lote(produto, "30/06/2025");
        lote(produto, "01/01/2025");
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(empresa);
        implantacao.setDataEntradaSaida(d("01/03/2024"));
        salvar(implantacao);
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(produto);
        item.setCentroEstoque(centro);
        salvar(item);
        entrada(item, grade, venceDepois, 5.0);
        entrada(item, grade, venceAntes, 3.0);

        DAOSaldoEstProprio dao = new DAOSaldoEstProprio();
        // Of the two lots with stock, the one expiring on 30/06/2025 is expected.
        assertEquals(venceAntes, dao.findMelhorLote(grade, d("10/03/2024"), empresa, (short) 1));
        // The date falls before the implantation on 01/03/2024, so no lot has stock and the result
        // is null.
        assertNull(dao.findMelhorLote(grade, d("28/02/2024"), empresa, (short) 1));
        // Without a lot filter, both entries add up to 5.0 + 3.0 = 8.0.
        SaldoEstoqueGeralBasico saldo = dao.findSaldoProdutoUnicoBasico(produto.getIdentificador(), d("10/03/2024"), empresa.getIdentificador(), 1, 1, 3,
                null, (short) 9, null, null, null, null, null, null);
        assertEquals(8.0, saldo.getQuantidade(), 0.0001);
        // Passing venceAntes's id in that argument position narrows the balance to its own 3.0.
        assertEquals(3.0, dao.findSaldoProdutoUnicoBasico(produto.getIdentificador(), d("10/03/2024"), empresa.getIdentificador(), 1, 1, 3,
                null, (short) 9, null, null, null, venceAntes.getIdentificador(), null, null).getQuantidade(), 0.0001);
    }

    private LoteFabricacao lote(Produto produto, String validade) throws ExceptionService {
        LoteFabricacao lote = new LoteFabricacao();
        lote.setProduto(produto);
        lote.setDataValidade(d(validade));
        return salvar(lote);
    }

    /**
     * Saves one grade entry of the implantation item with the given lot and quantity. The unit
     * value does not take part in the quantity checks.
     */
    private void entrada(ItemImplantaSaldo item, GradeCor grade, LoteFabricacao lote, Double quantidade) throws ExceptionService {
        GradeItemImpSaldo g = new GradeItemImpSaldo();
        g.setItemImplantaSaldo(item);
        g.setGradeCor(grade);
        g.setLoteFabricacao(lote);
        g.setQuantidade(quantidade);
        g.setValorUnitario(2.0);
        salvar(g);
    }
}
