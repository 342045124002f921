/*
 * Tests two helpers that turn a payroll sheet into managerial entries: one posts the earnings on
 * the calculation type's managerial account, and the other posts the employer's contributions and,
 * in one test, the month's provisions on each cost centre's tax accounts. Each test saves what the
 * helpers look up (cost centres, the employee, the month's allocation to another centre, account
 * mappings, company settings) through salvar into criados, and apagar deletes them after the test,
 * newest first. The sheet built by movimento and item is never saved; the helpers add their
 * entries to its list of managerial entries, which the tests read back. The contribution tests set
 * their own company as the logged one for the call and put the previous one back in finally.
 */
package mentor.service.impl.lancamentoctbgerencial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.auxmain.SpringMain;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The managerial entries of a payroll when it is integrated: the employee's earnings on the
 * managerial account of their calculation type, shared among the cost centres of the month's
 * allocation by days, the days not allocated on the employee's own cost centre.
 */
public class UtilLancamentoGerencialMovimentoFolhaTest {

    /**
     * Unique to each test instance, it goes before cost centre codes and names, account codes and
     * the other names, so one test's rows differ from those of any other run; the tests strip it
     * again when building map keys.
     */
    private final String prefixo = "T" + System.nanoTime() + "-";
    private final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() {
        // Starts the full Spring database only if no test class in this JVM has already started
        // it.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @After
    public void apagar() throws Exception {
        // Reverse order deletes allocation items before their allocation, the employee before the
        // person, and each mapping before its accounts and histories.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private <T> T salvar(T o) throws Exception {
        // The returned instance is the one recorded for deletion and handed back.
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        criados.add(s);
        return s;
    }

    /**
     * Code and name both carry the prefix, which the contribution tests strip to build their keys.
     */
    private CentroCusto centroCusto(String nome) throws Exception {
        CentroCusto c = new CentroCusto();
        c.setCodigo(prefixo + nome);
        c.setNome(prefixo + nome);
        return salvar(c);
    }

    /**
     * Builds an unsaved chain from event to calculation-type event to employee event to sheet
     * item; only the description, event type and value change from one item to the next.
     */
    private static ItemMovimentoFolha item(MovimentoFolha mov, TipoCalculo tipo, String evento, short tipoEvento, double valor) {
        Evento e = new Evento();
        e.setDescricao(evento);
        e.setTipoEvento(tipoEvento);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(e);
        t.setTipoCalculo(tipo);
        EventoColaborador ec = new EventoColaborador();
        ec.setTipoCalculoEvento(t);
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setEventoColaborador(ec);
        i.setMovimentoFolha(mov);
        i.setValor(valor);
        return i;
    }

    /**
     * An unsaved sheet for one calendar month: 22 worked days, 8 days off and no holidays make the
     * 30 days the allocation is shared over. Its items are earnings of 3000.00 and 300.00 (type 0)
     * and an INSS of 330.00 (type 1).
     */
    private MovimentoFolha movimento(Colaborador colaborador, TipoCalculo tipo) {
        AberturaPeriodo a = new AberturaPeriodo();
        a.setDataInicio(DateUtil.strToDate("01/03/2024"));
        a.setDataFinal(DateUtil.strToDate("31/03/2024"));
        a.setTipoCalculo(tipo);
        MovimentoFolha mov = new MovimentoFolha();
        mov.setColaborador(colaborador);
        mov.setAberturaPeriodo(a);
        mov.setDiasTrabalhados(22.0);
        mov.setDiasFolgas(8.0);
        mov.setDiasFeriados(0.0);
        List<ItemMovimentoFolha> itens = new ArrayList<>();
        itens.add(item(mov, tipo, "SALARIO", (short) 0, 3000.0));
        itens.add(item(mov, tipo, "HORAS EXTRAS", (short) 0, 300.0));
        itens.add(item(mov, tipo, "INSS", (short) 1, 330.0));
        mov.setItensMovimentoFolha(itens);
        return mov;
    }

    /**
     * Saved with only a person and their own cost centre; the contribution tests add a
     * collaborator kind afterwards.
     */
    private Colaborador colaborador(CentroCusto proprio) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(prefixo + "COLABORADOR");
        p = salvar(p);
        Colaborador c = new Colaborador();
        c.setPessoa(p);
        c.setCentroCusto(proprio);
        return salvar(c);
    }

    @Test
    public void proventosRateadosPelosDiasDeAlocacao() throws Exception {
        CentroCusto proprio = centroCusto("PROPRIO");
        CentroCusto obra = centroCusto("OBRA");
        Colaborador colaborador = colaborador(proprio);
        // The allocation to obra starts on the month's first day, and its item gives the employee
        // 10 days there.
        MovimentoCentroCustoColaborador alocacao = salvar(new MovimentoCentroCustoColaborador(obra, DateUtil.strToDate("01/03/2024")));
        salvar(new ItemMovCentroCustoColaborador(10.0, alocacao, colaborador));

        // Neither the account nor the calculation type is saved; the entries are expected to carry
        // this very account object.
        PlanoContaGerencial conta = new PlanoContaGerencial();
        conta.setCodigo("3.1.01");
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("MENSAL");
        tipo.setPlanoContaGerencial(conta);
        MovimentoFolha mov = movimento(colaborador, tipo);
        IntegracaoMovimentoFolha integracao = new IntegracaoMovimentoFolha();
        integracao.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
        // A blank, unsaved company is enough for this helper.
        integracao.setEmpresa(new Empresa());

        UtilLancamentoGerencialMovimentoFolha.gerarLancamentoGerencialIntegracaoMovFolha(mov, integracao);

        // One entry per cost centre: obra for the allocated days, proprio for the rest.
        assertEquals(2, mov.getLancsGerenciais().size());
        Map<CentroCusto, Double> valores = new HashMap<>();
        for (ItemLancGerencialFolha i : mov.getLancsGerenciais()) {
            assertSame(mov, i.getMovimentoFolha());
            assertSame(conta, i.getLancamentoGerencial().getPlanoContaGerencial());
            assertEquals(Short.valueOf((short) 0), i.getLancamentoGerencial().getDebCred());
            // The entry's date is the last day of the sheet's period.
            assertEquals(DateUtil.strToDate("31/03/2024"), i.getLancamentoGerencial().getDataCadastro());
            assertTrue(i.getLancamentoGerencial().getHistorico().contains("MENSAL"));
            valores.put(i.getLancamentoGerencial().getCentroCusto(), i.getLancamentoGerencial().getValor());
        }
        // The type 0 items, 3000 + 300 = 3300, split by days: 3300 × 10 / 30 = 1100 to obra and
        // 3300 × 20 / 30 = 2200 to proprio, so the INSS item is not part of the total.
        assertEquals(1100.0, valores.get(obra), 0.001);
        assertEquals(2200.0, valores.get(proprio), 0.001);
    }

    /**
     * The employer's contributions on the sheet's INSS base of 2000.00 over the month's 30 days,
     * 7 of them allocated to the site and 23 left on the employee's own cost centre, posted on
     * each centre's tax accounts: the employer's 20% (466.67 gives 93.33, 1533.33 gives 306.67),
     * the RAT of 3% times the FAP index 1.0 and the third parties' 5.8%, of which the last centre
     * takes the month's total less what the first took: RAT 14.00 and 60.00 - 14.00 = 46.00,
     * third parties 27.07 and 116.00 - 27.07 = 88.93.
     */
    @Test
    public void contribuicoesDaEmpresaRateadasPelosDiasDeAlocacao() throws Exception {
        CentroCusto proprio = centroCusto("PROPRIO");
        CentroCusto obra = centroCusto("OBRA");
        Colaborador colaborador = colaborador(proprio);
        // An employee (kind 3), by the code the other payroll tests make it with.
        colaborador.setTipoColaborador(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoColaborador.class, 3L)));
        // Saved again directly rather than through salvar, since the employee is already in
        // criados.
        Service.simpleSave(new CoreBaseDAO(), colaborador);
        MovimentoCentroCustoColaborador alocacao = salvar(new MovimentoCentroCustoColaborador(obra, DateUtil.strToDate("01/03/2024")));
        // 7 days on obra, leaving 23 of the 30 on proprio.
        salvar(new ItemMovCentroCustoColaborador(7.0, alocacao, colaborador));
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao(prefixo + "MENSAL");
        salvar(tipo);
        // Accounts shared by both centres' mappings, their codes carrying the prefix.
        PlanoContaGerencial inss = conta("INSS");
        PlanoContaGerencial rat = conta("RAT");
        PlanoContaGerencial terceiros = conta("TERCEIROS");
        // Both centres map the calculation type to the same three accounts and histories, so the
        // map keys tell the entries apart by centre name.
        for (CentroCusto c : new CentroCusto[]{obra, proprio}) {
            PlanoContaImpostoFolha p = new PlanoContaImpostoFolha();
            p.setCentroCusto(c);
            p.setTipoCalculo(tipo);
            p.setIncideImpostoGuiInss((short) 1);
            p.setPlanoCGInssEmpresa(inss);
            p.setHistoricoInssEmpresa(historico("INSS EMPRESA"));
            p.setPlanoCGInssRat(rat);
            p.setHistoricoInssRat(historico("RAT"));
            p.setPlanoCGInssTerceiros(terceiros);
            p.setHistoricoInssTerceiros(historico("TERCEIROS"));
            salvar(p);
        }
        Pessoa p = new Pessoa();
        p.setNome(prefixo + "EMPRESA");
        Empresa empresa = new Empresa();
        // The company is saved with a person of its own, and its payroll settings carry the rates
        // behind the expected values.
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        rh.setPossuiDesoneracao((short) 0);
        rh.setPercEmpresa(20.0);
        rh.setIndiceFAP(1.0);
        rh.setPercRat(3.0);
        rh.setPercTerceiros(5.8);
        salvar(rh);
        // The logged company is swapped for the test's own for the call, and the previous one is
        // restored in finally whatever the outcome.
        Empresa logada = StaticObjects.getLogedEmpresa();
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        try {
            MovimentoFolha mov = movimento(colaborador, tipo);
            // The sheet's INSS base the contributions are computed on.
            mov.setBcInssSalario(2000.0);
            IntegracaoMovimentoFolha integracao = new IntegracaoMovimentoFolha();
            integracao.setEmpresa(empresa);

            UtilLancamentoGerencialImpostoFolha.gerarLancamentosGerenciaisImpostoFolha(mov, integracao, rh);

            Map<String, Double> valores = new HashMap<>();
            for (ItemLancGerencialFolha i : mov.getLancsGerenciais()) {
                // The key is the centre's name and the account's code with the prefix taken out,
                // as in "OBRA INSS"; a second entry with the same key would overwrite the first.
                valores.put(i.getLancamentoGerencial().getCentroCusto().getNome().replace(prefixo, "") + " "
                        + i.getLancamentoGerencial().getPlanoContaGerencial().getCodigo().replace(prefixo, ""), i.getLancamentoGerencial().getValor());
            }
            // Two centres times three accounts give six distinct keys.
            assertEquals(6, valores.size());
            assertEquals(93.33, valores.get("OBRA INSS"), 0.001);
            assertEquals(14.0, valores.get("OBRA RAT"), 0.001);
            assertEquals(27.07, valores.get("OBRA TERCEIROS"), 0.001);
            assertEquals(306.67, valores.get("PROPRIO INSS"), 0.001);
            assertEquals(46.0, valores.get("PROPRIO RAT"), 0.001);
            assertEquals(88.93, valores.get("PROPRIO TERCEIROS"), 0.001);
        } finally {
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(logada);
        }
    }

    /**
     * With the company posting the provisions monthly, the employee's vacation provision of 250.00
     * and thirteenth salary provision of 180.00 of the period's last day go, as debits, on the
     * provision accounts of his cost centre, beside the employer's 20% on the base of 2000.00.
     */
    @Test
    public void provisoesMensaisDeFeriasEDecimoTerceiro() throws Exception {
        CentroCusto proprio = centroCusto("PROPRIO");
        Colaborador colaborador = colaborador(proprio);
        colaborador.setTipoColaborador(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoColaborador.class, 3L)));
        Service.simpleSave(new CoreBaseDAO(), colaborador);
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao(prefixo + "MENSAL");
        salvar(tipo);
        // A single mapping for proprio holds the three contribution accounts and, with their
        // histories, the vacation and thirteenth salary provision accounts.
        PlanoContaImpostoFolha plano = new PlanoContaImpostoFolha();
        plano.setCentroCusto(proprio);
        plano.setTipoCalculo(tipo);
        plano.setIncideImpostoGuiInss((short) 1);
        plano.setPlanoCGInssEmpresa(conta("INSS"));
        plano.setHistoricoInssEmpresa(historico("INSS EMPRESA"));
        plano.setPlanoCGInssRat(conta("RAT"));
        plano.setHistoricoInssRat(historico("RAT"));
        plano.setPlanoCGInssTerceiros(conta("TERCEIROS"));
        plano.setHistoricoInssTerceiros(historico("TERCEIROS"));
        plano.setPlanoCGFeriasProv(conta("FERIAS"));
        plano.setHistoricoFeriasProv(historico("PROVISAO FERIAS"));
        plano.setPlanoCGDecSalarioProv(conta("DECIMO"));
        plano.setHistoricoDecSalarioProv(historico("PROVISAO 13"));
        salvar(plano);
        // Both provisions are dated on the period's last day, each with one item holding the
        // employee's monthly value.
        ProvisaoFerias ferias = new ProvisaoFerias();
        ferias.setPeriodo(DateUtil.strToDate("31/03/2024"));
        ItemProvisaoFerias itemFerias = new ItemProvisaoFerias();
        itemFerias.setProvisao(salvar(ferias));
        itemFerias.setColaborador(colaborador);
        itemFerias.setValorMensal(250.0);
        salvar(itemFerias);
        ProvisaoDec dec = new ProvisaoDec();
        dec.setPeriodo(DateUtil.strToDate("31/03/2024"));
        ItemProvisaoDec itemDec = new ItemProvisaoDec();
        itemDec.setProvisao(salvar(dec));
        itemDec.setColaborador(colaborador);
        itemDec.setValorMensal(180.0);
        salvar(itemDec);
        Pessoa p = new Pessoa();
        p.setNome(prefixo + "EMPRESA");
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        rh.setPossuiDesoneracao((short) 0);
        rh.setPercEmpresa(20.0);
        rh.setIndiceFAP(1.0);
        // With RAT and third parties at zero, only the employer's 20% is left among the
        // contributions.
        rh.setPercRat(0.0);
        rh.setPercTerceiros(0.0);
        rh.setContabilizarProvisaoGerencialMensal((short) 1);
        salvar(rh);
        Empresa logada = StaticObjects.getLogedEmpresa();
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        try {
            MovimentoFolha mov = movimento(colaborador, tipo);
            mov.setBcInssSalario(2000.0);
            IntegracaoMovimentoFolha integracao = new IntegracaoMovimentoFolha();
            integracao.setEmpresa(empresa);

            UtilLancamentoGerencialImpostoFolha.gerarLancamentosGerenciaisImpostoFolha(mov, integracao, rh);

            Map<String, Double> valores = new HashMap<>();
            for (ItemLancGerencialFolha i : mov.getLancsGerenciais()) {
                // There is no allocation in this test, so every entry falls on the employee's own
                // centre.
                assertSame(proprio, i.getLancamentoGerencial().getCentroCusto());
                // The key is the account code without the prefix plus the debit/credit flag, as in
                // "FERIAS 0".
                valores.put(i.getLancamentoGerencial().getPlanoContaGerencial().getCodigo().replace(prefixo, "") + " "
                        + i.getLancamentoGerencial().getDebCred(), i.getLancamentoGerencial().getValor());
            }
            // 2000.00 × 20% = 400.00; only three keys are checked, and RAT and TERCEIROS have
            // accounts but zero percentages.
            assertEquals(400.0, valores.get("INSS 0"), 0.001);
            assertEquals(250.0, valores.get("FERIAS 0"), 0.001);
            assertEquals(180.0, valores.get("DECIMO 0"), 0.001);
        } finally {
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(logada);
        }
    }

    /**
     * A self-employed carrier (kind 2) on his own cost centre, on the INSS base of 2000.00: the
     * employer's 20%, 400.00, and as credits on his centre's tax accounts the freight INSS of 11%,
     * 220.00 on the freight account, and the SEST of 2.5%, 50.00.
     */
    @Test
    public void autonomoDeFreteLancaOFreteEOSestNoSeuCentro() throws Exception {
        CentroCusto proprio = centroCusto("PROPRIO");
        Colaborador colaborador = colaborador(proprio);
        colaborador.setTipoColaborador(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoColaborador.class, 2L)));
        Service.simpleSave(new CoreBaseDAO(), colaborador);
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao(prefixo + "MENSAL");
        salvar(tipo);
        PlanoContaImpostoFolha plano = new PlanoContaImpostoFolha();
        plano.setCentroCusto(proprio);
        plano.setTipoCalculo(tipo);
        plano.setIncideImpostoGuiInss((short) 0);
        plano.setPlanoCGInssEmpresa(conta("INSS"));
        plano.setHistoricoInssEmpresa(historico("INSS EMPRESA"));
        plano.setPlanoCGInssAutonomoFrete(conta("FRETE"));
        plano.setPlanoCGInssTerceiros(conta("TERCEIROS"));
        plano.setHistoricoInssTerceiros(historico("TERCEIROS"));
        // TERCEIROS has an account and a history, yet no third-parties percentage is set, and the
        // count of three keys shows that no TERCEIROS entry is expected.
        plano.setPlanoCGInssSestSenac(conta("SEST"));
        plano.setHistoricoInssSestSenac(historico("SEST SENAT"));
        salvar(plano);
        Pessoa p = new Pessoa();
        p.setNome(prefixo + "EMPRESA");
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        EmpresaRh rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        rh.setPossuiDesoneracao((short) 0);
        rh.setPercEmpresa(20.0);
        rh.setPercFrete(11.0);
        rh.setPercSEST(2.5);
        salvar(rh);
        Empresa logada = StaticObjects.getLogedEmpresa();
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        try {
            MovimentoFolha mov = movimento(colaborador, tipo);
            mov.setBcInssSalario(2000.0);
            IntegracaoMovimentoFolha integracao = new IntegracaoMovimentoFolha();
            integracao.setEmpresa(empresa);

            UtilLancamentoGerencialImpostoFolha.gerarLancamentosGerenciaisImpostoFolha(mov, integracao, rh);

            Map<String, Double> valores = new HashMap<>();
            for (ItemLancGerencialFolha i : mov.getLancsGerenciais()) {
                assertSame(proprio, i.getLancamentoGerencial().getCentroCusto());
                valores.put(i.getLancamentoGerencial().getPlanoContaGerencial().getCodigo().replace(prefixo, "") + " "
                        + i.getLancamentoGerencial().getDebCred(), i.getLancamentoGerencial().getValor());
            }
            // The map's contents are the failure message, so a wrong count shows every entry
            // found.
            assertEquals(valores.toString(), 3, valores.size());
            assertEquals(400.0, valores.get("INSS 0"), 0.001);
            assertEquals(220.0, valores.get("FRETE 1"), 0.001);
            assertEquals(50.0, valores.get("SEST 1"), 0.001);
        } finally {
            StaticObjects.clear();
            StaticObjects.setLogedEmpresa(logada);
        }
    }

    /**
     * The code carries the prefix so it is unique to the run; the description does not.
     */
    private PlanoContaGerencial conta(String codigo) throws Exception {
        PlanoContaGerencial c = new PlanoContaGerencial();
        c.setCodigo(prefixo + codigo);
        c.setDescricao(codigo);
        return salvar(c);
    }

    /**
     * A saved standard history with the given description.
     */
    private HistoricoPadrao historico(String descricao) throws Exception {
        HistoricoPadrao h = new HistoricoPadrao();
        h.setDescricao(descricao);
        return salvar(h);
    }

    @Test
    public void semContaGerencialNoTipoDeCalculoFalha() throws Exception {
        Colaborador colaborador = colaborador(centroCusto("PROPRIO"));
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("MENSAL");
        // The calculation type has no managerial account, and neither it nor the sheet is saved.
        MovimentoFolha mov = movimento(colaborador, tipo);
        try {
            UtilLancamentoGerencialMovimentoFolha.gerarLancamentoGerencialIntegracaoMovFolha(mov, new IntegracaoMovimentoFolha());
            // fail throws an AssertionError, which the catch below does not take, so the test
            // fails if the helper returns normally.
            fail("o tipo de cálculo não tem conta gerencial");
        } catch (ExceptionPlanoContaEventoNotFound ex) {
            // The message has to name the SALARIO event, the first item on the sheet.
            assertTrue(ex.getMessage(), ex.getMessage().contains("SALARIO"));
        }
    }
}
