/*
 * Builds a throwaway company, product, two accounts and three production notices, then runs the
 * production-notice integration service over one fixed month and checks the day batches, entry
 * values and accounts it makes. Every entity saved through salvar goes into criados, and apagar
 * deletes that list newest first, so notices and integrations go before the company and accounts
 * they point to. integrar repeats the normal-integration request without saving, to count the days
 * that still have notices to integrate. The screen tests drive the frame through its own actions
 * and toolbar buttons.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.constants.enums.integracaocomunicadoprod.ConstEnumIntegracaoComunicadoProd;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IntegracaoComProducaoItem;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbComProd;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The production notices of a period integrated into the accounts as the screen asks for them by
 * name: one batch a day, each valued grade from the item's debit to its credit account, grades
 * without value reported; the integration saved as the screen saves it keeps its batches.
 */
public class IntegrandoComunicadoProducaoFrameTest {

    /**
     * Saved entities in save order; each one is saved after what it references, so deleting from
     * the end removes referrers before their targets.
     */
    private static final List<Object> criados = new ArrayList<>();
    /**
     * Company created for this class with a new group, so integrations filtered by it meet only
     * the notices made here.
     */
    private static Empresa empresa;
    private static Produto produto;
    /**
     * Debit account of every notice item, expected as the entries' debit when atualizarPlanosConta
     * is false.
     */
    private static PlanoConta estoque;
    /**
     * Credit account of every notice item.
     */
    private static PlanoConta producao;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        GrupoEmpresa grupo = new GrupoEmpresa();
        // nanoTime keeps the description distinct from groups left by earlier runs.
        grupo.setDescricao("GRUPO " + System.nanoTime());
        EmpresaDados dados = new EmpresaDados();
        // Group, company data and company are saved in that order because each is set on the next
        // and has to be stored first.
        dados.setGrupoEmpresa(salvar(grupo));
        empresa = new Empresa();
        empresa.setEmpresaDados(salvar(dados));
        empresa = salvar(empresa);
        // The accounts come after the company is saved, since conta sets the static empresa on
        // them.
        estoque = salvar(conta("ESTOQUE PRODUTOS ACABADOS"));
        producao = salvar(conta("PRODUCAO EM ANDAMENTO"));
        produto = new Produto();
        produto.setNome("Produto produzido " + System.nanoTime());
        produto = salvar(produto);
        // Arguments after the date are quantity, unit value pairs: day 3 gets one notice with 4 x
        // 2.5 and 6 x 0.0 and another with 2 x 3.0; day 7 gets 1 x 10.0.
        comunicado(data(3), 4.0, 2.5, 6.0, 0.0);
        comunicado(data(3), 2.0, 3.0);
        comunicado(data(7), 1.0, 10.0);
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Walks criados backwards so an entity is deleted before anything it references.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void umLotePorDiaComOsGradesValoradosEOsZeradosNosErros() throws Exception {
        IntegracaoComunicadoProducao integracao = new IntegracaoComunicadoProducao();
        integracao.setEmpresa(empresa);
        // The whole month data() builds, so both days with notices fall inside the period.
        integracao.setDataInicial(data(1));
        integracao.setDataFinal(data(31));
        integracao.setTipoIntegracao(ConstEnumIntegracaoComunicadoProd.INTEGRACAO_NORMAL.value);
        // Only accounting entries are asked for; management and cost-centre entries are off.
        integracao.setGerarLancContabil((short) 1);
        integracao.setGerarLancGerencial((short) 0);
        integracao.setGerarLancCentroCusto((short) 0);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", integracao);
        // False keeps the accounts already on each item, estoque and producao, instead of the
        // product parametrization used in planosDaParametrizacaoDoProduto.
        request.setAttribute("atualizarPlanosConta", Boolean.FALSE);
        request.setAttribute("gerarLancAnalitico", Boolean.FALSE);
        // The service answers with a map that holds the filled integration under "integracao" and
        // the messages under "erros".
        HashMap hash = (HashMap) CoreServiceFactory.getCoreServiceIntegracaoComunicadoProducao().execute(request, "gerarLancamentosComunicadoProducao");

        integracao = (IntegracaoComunicadoProducao) hash.get("integracao");
        // Days 3 and 7 give one batch each.
        assertEquals(2, integracao.getItensLotesContabeisDia().size());
        assertTrue(hash.get("erros").toString().contains("valor unitário zerado"));
        // Saved so that lancamento can query the entries; salvar also records it in criados, so
        // apagar deletes it.
        salvar(integracao);

        // Day 3: 4 x 2.5 and 2 x 3.0 grouped in one entry; the grade of unit value 0 left out.
        Object[] dia3 = lancamento(data(3));
        // 4 x 2.5 = 10 and 2 x 3.0 = 6, summed to 16.
        assertEquals(16.0, (Double) dia3[0], 0.001);
        // lancamento returns identifiers, so the accounts are compared by id.
        assertEquals(estoque.getIdentificador(), dia3[1]);
        assertEquals(producao.getIdentificador(), dia3[2]);
        // Day 7: 1 x 10.0 = 10.
        assertEquals(10.0, (Double) lancamento(data(7))[0], 0.001);
    }

    /**
     * In a cost analysis the production goes to the transitory account, item by item when the
     * entries are analytic.
     */
    @Test
    public void analiseDeCustosCreditaATransitoria() throws Exception {
        // Saved through salvar so it is deleted with the rest.
        PlanoConta transitoria = salvar(conta("TRANSITORIA CUSTOS"));
        IntegracaoComunicadoProducao integracao = new IntegracaoComunicadoProducao();
        integracao.setEmpresa(empresa);
        // Only day 3, whose two notices carry one item each.
        integracao.setDataInicial(data(3));
        integracao.setDataFinal(data(3));
        integracao.setTipoIntegracao(ConstEnumIntegracaoComunicadoProd.INTEGRACAO_ANALISE_CUSTOS.value);
        integracao.setPlanoContaTransitoria(transitoria);
        integracao.setGerarLancContabil((short) 1);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", integracao);
        request.setAttribute("atualizarPlanosConta", Boolean.FALSE);
        request.setAttribute("gerarLancAnalitico", Boolean.TRUE);
        HashMap hash = (HashMap) CoreServiceFactory.getCoreServiceIntegracaoComunicadoProducao().execute(request, "gerarLancamentosComunicadoProducao");

        // Not saved, so the transitory account is all this test leaves for apagar.
        integracao = (IntegracaoComunicadoProducao) hash.get("integracao");
        List<Lancamento> lancamentos = integracao.getItensLotesContabeisDia().get(0).getLoteContabil().getLancamentos();
        // Two items on day 3 give two entries, 10 and 6, not one summed entry of 16 as in the
        // first test.
        assertEquals(2, lancamentos.size());
        for (Lancamento l : lancamentos) {
            // Only the credit is replaced; each item's debit account stays.
            assertEquals(transitoria, l.getPlanoContaCred());
            assertEquals(estoque, l.getPlanoContaDeb());
        }
    }

    /**
     * Saved from the screen opened from the menu, the integration marks its notices with their
     * day's batch, so integrating the period again finds none; deleted from the screen, it frees them.
     */
    @Test
    public void integracaoSalvaNaTelaNaoIntegraDuasVezes() throws Exception {
        IntegrandoComunicadoProducaoFrame tela = TelasTeste.abrir(IntegrandoComunicadoProducaoFrame.class);
        TelasTeste.naEdt(() -> {
            // The first day batch leads back to the integration that holds every batch of the run;
            // confirmAction stores it as the screen's confirm would.
            tela.setCurrentObject(integrar().get(0).getIntegracaoComunicadoProd());
            tela.confirmAction();
        });
        // An empty list means no day of the month is left with a free notice.
        assertTrue(integrar().isEmpty());
        TelasTeste.naEdt(tela::deleteAction);
        // Days 3 and 7 are free again, one batch each; the notice of
        // planosDaParametrizacaoDoProduto lies in another month and does not count.
        assertEquals(2, integrar().size());
    }

    /**
     * With the screen's "atualizar planos de conta" the items take the accounts of their product's
     * parametrization for the company's group before the batch is made.
     */
    @Test
    public void planosDaParametrizacaoDoProduto() throws Exception {
        // A month other than the one data() builds, so this notice stays out of the periods of the
        // other tests.
        Date junho = DateUtil.intToDate(2023, 6, 10);
        ParametrizacaoCtbComProd p = new ParametrizacaoCtbComProd();
        p.setProduto(produto);
        // Tied to the group of the fresh company.
        p.setGrupoEmpresa(empresa.getEmpresaDados().getGrupoEmpresa());
        p.setPlanoConta(salvar(conta("ESTOQUE PARAMETRIZADO")));
        p.setPlanoContaCredito(salvar(conta("PRODUCAO PARAMETRIZADA")));
        // salvar places the parametrization after its accounts in criados, so apagar deletes it
        // before them.
        salvar(p);
        // One grade, 5 x 2.0 = 10, the value checked below.
        comunicado(junho, 5.0, 2.0);
        IntegracaoComunicadoProducao integracao = new IntegracaoComunicadoProducao();
        integracao.setEmpresa(empresa);
        integracao.setDataInicial(junho);
        integracao.setDataFinal(junho);
        integracao.setTipoIntegracao(ConstEnumIntegracaoComunicadoProd.INTEGRACAO_NORMAL.value);
        integracao.setGerarLancContabil((short) 1);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", integracao);
        request.setAttribute("atualizarPlanosConta", Boolean.TRUE);
        request.setAttribute("gerarLancAnalitico", Boolean.FALSE);
        HashMap hash = (HashMap) CoreServiceFactory.getCoreServiceIntegracaoComunicadoProducao().execute(request, "gerarLancamentosComunicadoProducao");

        List<Lancamento> lancamentos = ((IntegracaoComunicadoProducao) hash.get("integracao")).getItensLotesContabeisDia().get(0).getLoteContabil().getLancamentos();
        // A single item, not analytic, gives a single entry.
        assertEquals(1, lancamentos.size());
        assertEquals(p.getPlanoConta(), lancamentos.get(0).getPlanoContaDeb());
        assertEquals(p.getPlanoContaCredito(), lancamentos.get(0).getPlanoContaCred());
        assertEquals(10.0, lancamentos.get(0).getValor(), 0.001);
    }

    /**
     * The screen opened from the menu: the search is refused without a start date; with the
     * period typed, it finds the logged company's notice of the period, and the integration saved
     * holds the stock and production blocks at the period's last day, of that company.
     */
    @Test
    public void pesquisadaESalvaNaTelaComOsBloqueiosNoFimDoPeriodo() throws Exception {
        // The screen searches the logged company's notices, so this notice belongs to it rather
        // than to the fresh company.
        Empresa logada = StaticObjects.getLogedEmpresa();
        // Still uses the class's product and accounts; salvar puts it in criados with the others.
        comunicado(logada, DateUtil.intToDate(2019, 2, 12), 3.0, 4.0);
        IntegrandoComunicadoProducaoFrame tela = TelasTeste.abrir(IntegrandoComunicadoProducaoFrame.class);
        ContatoTable itens = TelasTeste.campo(tela, "tblItensIntegracao");
        // Cleared so that the first recorded message comes from the dateless search below.
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            // Novo starts a new integration; the first search click comes before any date is
            // typed.
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((AbstractButton) TelasTeste.campo(tela, "btnPesquisarComunicados")).doClick();
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(DateUtil.intToDate(2019, 2, 1));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(DateUtil.intToDate(2019, 2, 28));
            ((AbstractButton) TelasTeste.campo(tela, "btnPesquisarComunicados")).doClick();
        });
        // Waits for the frame's tasks to finish before the table is read.
        assertTrue(TelasTeste.esperarTarefas(IntegrandoComunicadoProducaoFrame.class));
        // Exactly the one notice of the logged company in that month; on failure the message list
        // is shown.
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.getObjects().size());
        TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        // The screen's current object after the save; the finally block deletes it only when it
        // has an identificador.
        IntegracaoComunicadoProducao salva = (IntegracaoComunicadoProducao) tela.getCurrentObject();
        try {
            // The refusal of the first, dateless search.
            assertEquals("Campo Data Inicial é obrigatório!", TelasTeste.MENSAGENS.get(0));
            List<Object> lido = new ArrayList<>();
            // One query serves both blocks, joined through the property named in the loop; each
            // gives a dataBloqueio, empresa pair, added in loop order.
            for (String bloqueio : Arrays.asList("bloqueioAlteracaoEstoque", "bloqueioComProducao")) {
                lido.addAll(Arrays.asList(CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select b.dataBloqueio, b.empresa from IntegracaoComunicadoProducao i"
                        + " join i." + bloqueio + " b where i.identificador = :id").setParameter("id", salva.getIdentificador()).uniqueResult())));
            }
            Date fim = DateUtil.intToDate(2019, 2, 28);
            // The stock block's pair comes first, then the production block's, in the order of the
            // loop.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(fim, logada, fim, logada), lido);
        } finally {
            // Only a stored integration is deleted, through the screen's own delete action.
            if (salva != null && salva.getIdentificador() != null) {
                TelasTeste.naEdt(tela::deleteAction);
            }
        }
    }

    /**
     * Runs the normal integration of the first test over the whole month without saving and
     * returns its day batches; the list size is the number of days that still have free notices.
     */
    private static List<IntegracaoComProducaoItem> integrar() throws Exception {
        IntegracaoComunicadoProducao integracao = new IntegracaoComunicadoProducao();
        integracao.setEmpresa(empresa);
        integracao.setDataInicial(data(1));
        integracao.setDataFinal(data(31));
        integracao.setTipoIntegracao(ConstEnumIntegracaoComunicadoProd.INTEGRACAO_NORMAL.value);
        integracao.setGerarLancContabil((short) 1);
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("integracao", integracao);
        request.setAttribute("atualizarPlanosConta", Boolean.FALSE);
        request.setAttribute("gerarLancAnalitico", Boolean.FALSE);
        HashMap hash = (HashMap) CoreServiceFactory.getCoreServiceIntegracaoComunicadoProducao().execute(request, "gerarLancamentosComunicadoProducao");
        return ((IntegracaoComunicadoProducao) hash.get("integracao")).getItensLotesContabeisDia();
    }

    private static Object[] lancamento(Date dia) throws Exception {
        // Follows the integration item to its batch and the batch's entries, for the test company
        // and one batch day; uniqueResult fails when the day has more than one entry and gives
        // null when it has none. Returns value, debit id and credit id.
        return CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select l.valor, l.planoContaDeb.identificador, l.planoContaCred.identificador"
                + " from IntegracaoComProducaoItem i inner join i.loteContabil lo inner join lo.lancamentos l"
                + " where i.integracaoComunicadoProd.empresa = :empresa and lo.dataLote = :dia")
                .setParameter("empresa", empresa).setParameter("dia", dia).uniqueResult());
    }

    /**
     * Builds an unsaved account of the test company; callers pass it to salvar.
     */
    private static PlanoConta conta(String descricao) {
        PlanoConta c = new PlanoConta();
        // "1" plus up to eight digits taken from the clock, so each account gets its own code.
        c.setCodigo("1" + System.nanoTime() % 100000000L);
        c.setDescricao(descricao);
        c.setMarca(1);
        // Reads the static empresa, which is null until cadastrar has saved it.
        c.setEmpresa(empresa);
        return c;
    }

    /**
     * A notice of the test company.
     */
    private static void comunicado(Date data, double... quantidadeValor) throws Exception {
        comunicado(empresa, data, quantidadeValor);
    }

    /**
     * Saves a notice with a single item of produto, debit estoque and credit producao, and one
     * grade per quantity, unit value pair; an odd count of numbers fails on the missing unit
     * value.
     */
    private static void comunicado(Empresa empresa, Date data, double... quantidadeValor) throws Exception {
        ComunicadoProducao c = new ComunicadoProducao();
        c.setEmpresa(empresa);
        c.setDataEntradaSaida(data);
        ItemComunicadoProducao i = new ItemComunicadoProducao();
        i.setComunicadoProducao(c);
        i.setProduto(produto);
        i.setPlanoContaDeb(estoque);
        i.setPlanoContaCred(producao);
        i.setGradeItemComunicadoProducao(new ArrayList<>());
        // Steps two numbers at a time: for (4.0, 2.5, 6.0, 0.0), k = 0 gives the grade 4 x 2.5 and
        // k = 2 gives 6 x 0.0.
        for (int k = 0; k < quantidadeValor.length; k += 2) {
            GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
            g.setItemComunicadoProducao(i);
            g.setQuantidade(quantidadeValor[k]);
            g.setValorUnitario(quantidadeValor[k + 1]);
            i.getGradeItemComunicadoProducao().add(g);
        }
        c.setItemComunicadoProducao(Arrays.asList(i));
        // Only the notice goes through salvar, so only the notice is recorded in criados.
        salvar(c);
    }

    private static Date data(int dia) {
        // Every notice built with data() falls in this one month, which the tests' periods from
        // day 1 to day 31 cover.
        return DateUtil.intToDate(2023, 5, dia);
    }

    private static <T> T salvar(T vo) throws Exception {
        // Keeps what saveOrUpdate returns, so callers and criados hold the stored instance.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
