package mentor.utilities.movimentofolha;

import static mentor.gui.TelasTeste.campo;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocIndicativoInss;
import com.touchcomp.basementor.model.vo.EsocMotivoAfastamento;
import com.touchcomp.basementor.model.vo.EsocTipoRubrica;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaINSSSalarioFamilia;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PreEventoSaldoNegativo;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaIRRFPlr;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.auxmain.SpringMain;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A month of payroll for a monthly employee: salary, overtime, and the INSS and IRRF of the 2018
 * tables, as the payroll screen calculates each sheet of an opening.
 */
public class CalculoEventoUtilitiesTest {

    private static final List<Object> criados = new ArrayList<Object>();
    private static final String sufixo = String.valueOf(System.nanoTime() % 100000000L);
    private static Empresa empresa;
    private static EmpresaRh rh;
    private static TipoCalculo mensal;
    private static StatusFolhaPagamento normal;
    private static TipoColaborador empregado;
    private static TipoSalario mensalista;
    private static EsocCategoriaTrabalhador categoria;
    private static EsocTipoRubrica vencimento;
    private static TipoCalculoEvento salario;
    private static TipoCalculoEvento horaExtra;
    private static TipoCalculoEvento atestado;

    @BeforeClass
    public static void criarEmpresa() throws Exception {
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO " + sufixo);
        salvar(grupo);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        salvar(dados);
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA " + sufixo));
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        StaticObjects.setLogedEmpresa(empresa);

        mensal = new TipoCalculo();
        mensal.setDescricao("MENSAL " + sufixo);
        mensal.setTipoFolha((short) 0);
        salvar(mensal);
        normal = semeado(StatusFolhaPagamento.class, "codigo", (short) 1);
        // The calculation takes the INSS table items for the employee types 0, 3, 5 and 6 by
        // their identifiers, which the seed fixes.
        empregado = (TipoColaborador) Service.simpleFindByPrimaryKey(new CoreBaseDAO(TipoColaborador.class), 3L);
        mensalista = semeado(TipoSalario.class, "codigo", "1");
        categoria = semeado(EsocCategoriaTrabalhador.class, "codigo", "101");

        // eSocial's rubric type 1 (earnings): the net salary sums the items of types 1 and 2.
        vencimento = semeado(EsocTipoRubrica.class, "codigo", "1");
        salario = tipoCalculoEvento("SALARIO", "@salario@", (short) 0);
        horaExtra = tipoCalculoEvento("HORA EXTRA 50", "@valor_hora@*1.5*@referencia@", (short) 0);
        atestado = tipoCalculoEvento("ATESTADO", "@salario@/30*@referencia@", (short) 0);
        rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        rh.setBuscarApenasAutonomoRPA((short) 0);
        rh.setBuscarContribuicaoSindical((short) 0);
        rh.setCalcularDsrPorDiasRestantes((short) 0);
        rh.setCalcularIrrfPlr((short) 0);
        rh.setCalcularMensalistasTrintaDias((short) 0);
        rh.setDescartarAtestado2230((short) 0);
        rh.setGerarAdiantamentoIntegral((short) 0);
        rh.setGerarDSRHoraExtra((short) 0);
        rh.setGerarDsrAdiconalNoturno((short) 0);
        rh.setGerarSalarioFamilia((short) 0);
        rh.setMesesApuracaoBancoHoras((short) 0);
        rh.setPermitirSalarioNegativo((short) 0);
        rh.setRatearDiasAdiantamentoCompetencia((short) 0);
        rh.setRatearEventosFerias((short) 0);
        rh.setGerarArredondamento((short) 0);
        rh.setAliquotaPis(0.0);
        rh.setFatorDivisor(0.0);
        rh.setDiasDireitoAdd(0.0);
        // The company names the maternity pay event, which the calculation requires.
        rh.setTipoCalculoAtestado(atestado);
        rh.setTipoCalculoMaternidade(tipoCalculoEvento("SALARIO MATERNIDADE", "@salario@/30*@referencia@", (short) 0));
        salvar(rh);

        TabelaINSS inss = new TabelaINSS();
        inss.setEmpresa(empresa);
        inss.setDataInicial(data(2018, 1, 1));
        inss.setDataFinal(data(2018, 12, 31));
        inss.setVrLimiteMaximoInss(5645.80);
        inss.setVrSalarioMinimo(954.0);
        inss.setItensTabelaINSS(Arrays.asList(itemInss(inss, 1, 1693.72, 8.0), itemInss(inss, 2, 2822.90, 9.0), itemInss(inss, 3, 5645.80, 11.0)));
        salvar(inss);
        TabelaIRRF irrf = new TabelaIRRF();
        irrf.setEmpresa(empresa);
        irrf.setDataInicial(data(2018, 1, 1));
        irrf.setDataFinal(data(2018, 12, 31));
        irrf.setVrDeducaoPorDependente(189.59);
        irrf.setVrMinimoADescontar(10.0);
        irrf.setItensTabela(Arrays.asList(itemIrrf(irrf, 1, 1903.98, 0.0, 0.0), itemIrrf(irrf, 2, 2826.65, 7.5, 142.80),
                itemIrrf(irrf, 3, 3751.05, 15.0, 354.80), itemIrrf(irrf, 4, 4664.68, 22.5, 636.13), itemIrrf(irrf, 5, 999999999.0, 27.5, 869.36)));
        salvar(irrf);
    }

    private static TipoCalculoEvento tipoCalculoEvento(String descricao, String formula, short tipoEvento) throws Exception {
        Evento e = new Evento();
        e.setCodigo(Long.parseLong(sufixo) * 10 + criados.size() % 10);
        e.setDescricao(descricao + " " + sufixo);
        e.setFormula(formula);
        e.setTipoEvento(tipoEvento);
        e.setUtilizarDescontoImpostoFormula((short) 0);
        salvar(e);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(e);
        t.setTipoCalculo(mensal);
        t.setIncidenciaInss((short) 1);
        t.setIncidenciaIrrf((short) 1);
        t.setIncidenciaFgts((short) 1);
        t.setEsocTipoRubrica(vencimento);
        t.setIncidenciaPis((short) 0);
        t.setIncidenciaSalarioFamilia((short) 0);
        t.setCompeDRSHoraExtra((short) 0);
        t.setCompoeDSRAddNoturno((short) 0);
        t.setCompoeDSRComissao((short) 0);
        t.setCompoeIrrfPPL((short) 0);
        return salvar(t);
    }

    private static ItemTabelaINSS itemInss(TabelaINSS t, double indice, double ate, double aliquota) {
        ItemTabelaINSS i = new ItemTabelaINSS();
        i.setTabelaINSS(t);
        i.setIndice(indice);
        i.setValorAte(ate);
        i.setAliquotaInss(aliquota);
        return i;
    }

    private static ItemTabelaIRRF itemIrrf(TabelaIRRF t, int indice, double ate, double aliquota, double deducao) {
        ItemTabelaIRRF i = new ItemTabelaIRRF();
        i.setTabelaIRRF(t);
        i.setIndice((short) indice);
        i.setValorAte(ate);
        i.setAliquota(aliquota);
        i.setVrDeducao(deducao);
        return i;
    }

    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(new Complemento()));
        return salvar(p);
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    /**
     * April 2018 for a monthly employee of 3000.00 (30 days of 8 hours, an hour of 12.50) with 10
     * overtime hours at 50%: 187.50. The INSS base 3187.50 falls in the 11% bracket: 350.625,
     * truncated to 350.62. The IRRF base 3187.50 - 350.62 = 2836.88 falls in the 15% bracket less
     * 354.80: 70.732, rounded to 70.73. The net salary is 3187.50 - 350.62 - 70.73 = 2766.15.
     */
    private static Colaborador mensalista(String nome) throws Exception {
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa(nome + " " + sufixo));
        c.setEmpresa(empresa);
        c.setNumeroRegistro(sufixo + nome.charAt(0));
        c.setDataAdmissao(data(2017, 1, 2));
        c.setTipoSalario(mensalista);
        c.setTipoColaborador(empregado);
        c.setEsocCategoriaTrabalhador(categoria);
        c.setDiasJornada(30.0);
        c.setHorasTrabDia(8.0);
        c.setAtivo((short) 1);
        c.setPossuiDescontoPensao((short) 0);
        c.setGerarArredondamento((short) 0);
        c.setGerarFinanceiro((short) 1);
        c.setAddNoturnoHabitual((short) 0);
        c.setHoraExtraHabitual((short) 0);
        salvar(c);
        ColaboradorSalario s = new ColaboradorSalario();
        s.setColaborador(c);
        s.setPeriodo(data(2017, 1, 1));
        s.setValorSalario(3000.0);
        salvar(s);
        return (Colaborador) Service.simpleFindByPrimaryKey(new CoreBaseDAO(Colaborador.class), c.getIdentificador());
    }

    /**
     * The April 2018 sheet of the employee, as the opening makes it: 30 days, 5 of them Sundays.
     */
    private static MovimentoFolha folhaDeAbril(Colaborador c) throws Exception {
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(empresa);
        abertura.setTipoCalculo(mensal);
        abertura.setIndice((short) 1);
        abertura.setDataInicio(data(2018, 4, 1));
        abertura.setDataFinal(data(2018, 4, 30));
        abertura.setPeriodoApuracao(data(2018, 4, 1));
        abertura.setDataPagamento(data(2018, 5, 5));
        abertura.setPercCalculo(100.0);
        abertura.setNumeroDiasUteis(25.0);
        abertura.setNumeroFolgas(5.0);
        abertura.setNumeroFeriados(0.0);
        salvar(abertura);
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(abertura);
        m.setColaborador(c);
        m.setEmpresa(empresa);
        m.setStatusFolha(normal);
        m.setFinalizado((short) 0);
        m.setDiasMes(30.0);
        m.setDiasUteis(25.0);
        m.setDiasFolgas(5.0);
        m.setDiasTrabalhados(25.0);
        return m;
    }

    /**
     * April 2018 for a monthly employee of 3000.00 (30 days of 8 hours, an hour of 12.50) with 10
     * overtime hours at 50%: 187.50. The INSS base 3187.50 falls in the 11% bracket: 350.625,
     * truncated to 350.62. The IRRF base 3187.50 - 350.62 = 2836.88 falls in the 15% bracket less
     * 354.80: 70.732, rounded to 70.73. The net salary is 3187.50 - 350.62 - 70.73 = 2766.15.
     */
    @Test
    public void mesDeUmMensalistaComHorasExtras() throws Exception {
        Colaborador c = mensalista("ANA");
        MovimentoFolha m = folhaDeAbril(c);
        m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));
        m.getItensMovimentoFolha().add(item(m, evento(c, horaExtra), 10.0));

        m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

        assertEquals(3000.0, valor(m, salario), 0.001);
        assertEquals(187.5, valor(m, horaExtra), 0.001);
        assertEquals(3187.5, m.getBcInssSalario(), 0.001);
        assertEquals(11.0, m.getAliqInssSalario(), 0.001);
        assertEquals(350.62, m.getVrInssSalario(), 0.001);
        assertEquals(2836.88, m.getBcIrrfSalario(), 0.001);
        assertEquals(15.0, m.getAliqIrrfSalario(), 0.001);
        assertEquals(70.73, m.getVrIrrfSalario(), 0.001);
        assertEquals(2766.15, m.getVrSalarioLiquido(), 0.001);
    }

    /**
     * A 13th-salary earning of 1000.00 with INSS paid on April's sheet beside the salary of
     * 3000.00: it makes the sheet's 13th-salary INSS base, 1000.00, at the 8% bracket: 80.00; the
     * salary's base stays 3000.00.
     */
    @Test
    public void decimoTerceiroPagoNaFolhaMensal() throws Exception {
        Colaborador c = mensalista("EVA");
        TipoCalculo decimo = new TipoCalculo();
        decimo.setDescricao("13 SALARIO " + sufixo);
        decimo.setTipoFolha((short) 2);
        salvar(decimo);
        TipoCalculoEvento parcela = tipoCalculoEvento("13 SALARIO", "1000", (short) 0);
        parcela.setTipoCalculo(decimo);
        Service.simpleSave(new CoreBaseDAO(), parcela);
        MovimentoFolha m = folhaDeAbril(c);
        m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));
        m.getItensMovimentoFolha().add(item(m, evento(c, parcela), 0.0));

        m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

        assertEquals(1000.0, valor(m, parcela), 0.001);
        assertEquals(3000.0, m.getBcInssSalario(), 0.001);
        assertEquals(1000.0, m.getBcInss13Sal(), 0.001);
        assertEquals(80.0, m.getVrInss13Sal(), 0.001);
    }

    /**
     * An event of the holidays' formula typed on a sheet and calculated before the sheet is saved,
     * as the sheet's screen does: no holidays are linked to the new item, so it counts 0 beside
     * the salary, instead of failing on the unsaved item.
     */
    @Test
    public void eventoDeFeriasDigitadoNaFolhaAntesDeSalvar() throws Exception {
        Colaborador c = mensalista("RUI");
        TipoCalculoEvento ferias = tipoCalculoEvento("FERIAS", "@maior_salario@/30*@dias_gozo_ferias@", (short) 0);
        MovimentoFolha m = folhaDeAbril(c);
        m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));
        m.getItensMovimentoFolha().add(item(m, evento(c, ferias), 0.0));

        m = CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(m);

        assertEquals(3000.0, valor(m, salario), 0.001);
        assertEquals(0.0, valor(m, ferias), 0.001);
        assertEquals(2, m.getItensMovimentoFolha().size());
    }

    /**
     * A weekly employee (salary type 2) of 3000.00 a week: the salary token of his sheet's
     * calculation is the week's pay over its 7 days, 428.57.
     */
    @Test
    public void salarioDoSemanalistaPorDia() throws Exception {
        Colaborador c = mensalista("SOL");
        c.setTipoSalario(semeado(TipoSalario.class, "codigo", "2"));
        Service.simpleSave(new CoreBaseDAO(), c);
        MovimentoFolha m = folhaDeAbril(c);
        m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));

        m = CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(m);

        assertEquals(428.57, valor(m, salario), 0.005);
    }

    /**
     * The monthly payroll opening of April 2018 calculated as its screen calculates it: the
     * sheet of a monthly employee of 3000.00 takes the employee's salary event, INSS 11%: 330.00,
     * IRRF over 2670.00 in the 7.5% bracket less 142.80: 57.45, and the net 2612.55.
     */
    @Test
    public void folhaMensalDaAbertura() throws Exception {
        Colaborador c = mensalista("LIA");
        eventoDoMes(c, salario, (short) 0, null, null, null);
        MovimentoFolha m = folhaDeAbril(c);
        m.getAberturaPeriodo().setMovimentoFolha(new ArrayList<MovimentoFolha>(Arrays.asList(m)));

        CalculoEventoUtilities.calcularEventosPorAberturaPeriodo(m.getAberturaPeriodo());

        m = m.getAberturaPeriodo().getMovimentoFolha().get(0);
        assertEquals(3000.0, valor(m, salario), 0.001);
        assertEquals(330.0, m.getVrInssSalario(), 0.001);
        assertEquals(57.45, m.getVrIrrfSalario(), 0.001);
        assertEquals(2612.55, m.getVrSalarioLiquido(), 0.001);
    }

    /**
     * An absence for illness (eSocial reason 01) from 10 April whose benefit starts on the 25th (up to 31 May): the company pays
     * the 15 days before the benefit (10 to 24) as certificate days, 3000.00 / 30 * 15 = 1500.00;
     * the leave takes 25 to 30 April, 6 days (5 working days and the Sunday the 29th), so of the
     * month's 25 working days 20 remain, less the 15 certificate days: 5 days worked.
     */
    @Test
    public void atestadoEAfastamentoNoMes() throws Exception {
        Colaborador c = mensalista("BETO");
        AfastamentoColaborador af = new AfastamentoColaborador();
        af.setColaborador(c);
        af.setDataInicio(data(2018, 4, 10));
        af.setDataAfastamento(data(2018, 4, 25));
        af.setDataFinal(data(2018, 5, 31));
        EsocMotivoAfastamento doenca = new EsocMotivoAfastamento();
        doenca.setCodigo("01");
        af.setEsocMotivoAfastamento(salvar(doenca));
        salvar(af);
        MovimentoFolha m = folhaDeAbril(c);
        m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));

        m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

        assertEquals(15.0, m.getDiasAtestado(), 0.001);
        assertEquals(1500.0, valor(m, atestado), 0.001);
        assertEquals(data(2018, 4, 25), m.getDataInicialAfastamento());
        assertEquals(data(2018, 4, 30), m.getDataFinalAfastamento());
        assertEquals(6.0, m.getDiasAfastamentos(), 0.001);
        assertEquals(4.0, m.getDiasFolgas(), 0.001);
        assertEquals(5.0, m.getDiasTrabalhados(), 0.001);
    }

    /**
     * An autonomous worker (type 1) with two receipts (RPA) of the same event not yet posted in
     * April, 500.00 and 250.00, and one of May: the April sheet gets one item of that event worth
     * 750.00, and both April receipts are linked to the sheet and marked posted.
     */
    @Test
    public void recibosDeAutonomoDoMesEntramNaFolha() throws Exception {
        // An earlier INSS table of the same year, with as many ranges: the worker's rate, the top
        // range's, still comes from the table of April.
        TabelaINSS bimestre = new TabelaINSS();
        bimestre.setDataInicial(data(2018, 1, 1));
        bimestre.setDataFinal(data(2018, 2, 28));
        bimestre.setVrLimiteMaximoInss(5531.31);
        bimestre.setVrSalarioMinimo(954.0);
        bimestre.setItensTabelaINSS(Arrays.asList(itemInss(bimestre, 1, 1659.38, 8.0), itemInss(bimestre, 2, 2765.66, 9.0), itemInss(bimestre, 3, 5531.31, 10.0)));
        salvar(bimestre);
        Colaborador c = mensalista("CAIO");
        c.setTipoColaborador((TipoColaborador) Service.simpleFindByPrimaryKey(new CoreBaseDAO(TipoColaborador.class), 1L));
        Service.simpleSave(new CoreBaseDAO(), c);
        TipoCalculoEvento servico = tipoCalculoEvento("SERVICO AUTONOMO", "0", (short) 0);
        GeracaoReciboRpa abril = rpa(c, servico, data(2018, 4, 1), 500.0);
        GeracaoReciboRpa abril2 = rpa(c, servico, data(2018, 4, 1), 250.0);
        rpa(c, servico, data(2018, 5, 1), 900.0);
        MovimentoFolha m = folhaDeAbril(c);
        m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));

        m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

        assertEquals(750.0, valor(m, servico), 0.001);
        assertEquals(2, m.getRps().size());
        GeracaoReciboRpa primeiro = campo(m.getRps().get(0), "reciboRpa");
        GeracaoReciboRpa segundo = campo(m.getRps().get(1), "reciboRpa");
        assertEquals(Arrays.asList(abril, abril2), Arrays.asList(primeiro, segundo));
        assertEquals(Short.valueOf((short) 1), segundo.getLancado());
        assertEquals(11.0, m.getAliqInssSalario(), 0.001);
    }

    /**
     * Two days of absence and one lost weekly rest day typed on the April sheet: the calculation
     * adds the company's absence event, whose formula takes the salary event it names by key,
     * 3000.00 / 30 * 2 = 200.00, and its rest-day discount, a day's value 3000.00 / 30 = 100.00
     * times 1 day, with the reference 1 from its reference formula.
     */
    @Test
    public void faltasEDescontoDeDsrDoMes() throws Exception {
        Colaborador c = mensalista("DORA");
        TipoCalculoEvento base = tipoCalculoEvento("SALARIO BASE", "@salario@", (short) 0);
        base.getEvento().setChave("SALBASE" + sufixo);
        Service.simpleSave(new CoreBaseDAO(), base.getEvento());
        TipoCalculoEvento faltas = tipoCalculoEvento("FALTAS", "@SALBASE" + sufixo + "@/30*@referencia@", (short) 1);
        TipoCalculoEvento dsr = tipoCalculoEvento("DESCONTO DSR", "@valor_dia@*@dias_descontos_dsr@", (short) 1);
        dsr.getEvento().setReferencia("@dias_descontos_dsr@");
        Service.simpleSave(new CoreBaseDAO(), dsr.getEvento());
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        empresaRh.setTpFaltas(faltas);
        empresaRh.setTpDescontoDSR(dsr);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.getItensMovimentoFolha().add(item(m, evento(c, base), 0.0));
            m.setDiasFaltosos(2.0);
            m.setDiasDescontoDSR(1.0);

            m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

            assertEquals(3000.0, valor(m, base), 0.001);
            assertEquals(200.0, valor(m, faltas), 0.001);
            assertEquals(100.0, valor(m, dsr), 0.001);
            assertEquals(1.0, item(m, dsr).getReferencia(), 0.001);
        } finally {
            empresaRh.setTpFaltas(null);
            empresaRh.setTpDescontoDSR(null);
        }
    }

    /**
     * An employee admitted on 11 April 2018 with two children whose papers are handed in and a
     * third whose allowance ended in January: 2 quotas. The salary event counts for the allowance,
     * 3000.00 is below the table's second bound, 5000.00, at 30.00 a quota: 60.00 for the month,
     * of which the 20 days from the 11th to the 30th are paid, 60.00 / 30 * 20 = 40.00.
     */
    @Test
    public void salarioFamiliaProporcionalNaAdmissao() throws Exception {
        Colaborador c = mensalista("EDU");
        c.setDataAdmissao(data(2018, 4, 11));
        Service.simpleSave(new CoreBaseDAO(), c);
        filho(c, data(2030, 1, 1));
        filho(c, data(2030, 1, 1));
        filho(c, data(2018, 1, 31));
        TipoCalculoEvento base = tipoCalculoEvento("SALARIO SF", "@salario@", (short) 0);
        base.setIncidenciaSalarioFamilia((short) 1);
        Service.simpleSave(new CoreBaseDAO(), base);
        TipoCalculoEvento salarioFamilia = tipoCalculoEvento("SALARIO FAMILIA", "0", (short) 0);
        TabelaINSS inss = (TabelaINSS) Service.simpleFindByCriteria(new CoreBaseDAO(TabelaINSS.class), "empresa", empresa, 0, null, true).get(0);
        inss.setItensTabelaINSSSalarioFamilia(new ArrayList<ItemTabelaINSSSalarioFamilia>(Arrays.asList(cota(1000.0, 40.0), cota(5000.0, 30.0))));
        criados.addAll(((TabelaINSS) Service.simpleSave(new CoreBaseDAO(), inss)).getItensTabelaINSSSalarioFamilia());
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        empresaRh.setGerarSalarioFamilia((short) 1);
        empresaRh.setTipoCalculoSalarioFamilia(salarioFamilia);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.getItensMovimentoFolha().add(item(m, evento(c, base), 0.0));

            m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

            assertEquals(Short.valueOf((short) 2), m.getNrQuota());
            assertEquals(40.0, valor(m, salarioFamilia), 0.001);
            assertEquals(2.0, item(m, salarioFamilia).getReferencia(), 0.001);
        } finally {
            empresaRh.setGerarSalarioFamilia((short) 0);
            empresaRh.setTipoCalculoSalarioFamilia(null);
        }
    }

    /**
     * The salary advance sheet of April 2018, as the opening screen calculates an opening of that
     * kind before saving it: an advance of 40% of the 3000.00 salary, 1200.00, for a company that
     * prorates it over the month's 30 days, paid for the 15 days (5 rest, 10 worked) of the
     * sheet: 1200.00 / 30 * 15 = 600.00, typed in as the sheet's only item, which is finished.
     * The advance bears no salary IRRF.
     */
    @Test
    public void adiantamentoSalarialProporcionalDaAbertura() throws Exception {
        Colaborador c = mensalista("GIL");
        c.setTipoAdiantamento((short) 0);
        c.setPercValorAdiantamento(40.0);
        Service.simpleSave(new CoreBaseDAO(), c);
        TipoCalculo adiantamento = new TipoCalculo();
        adiantamento.setDescricao("ADIANTAMENTO " + sufixo);
        adiantamento.setTipoFolha((short) 4);
        salvar(adiantamento);
        TipoCalculoEvento pagamento = tipoCalculoEvento("ADIANTAMENTO SALARIAL", "0", (short) 0);
        pagamento.setTipoCalculo(adiantamento);
        Service.simpleSave(new CoreBaseDAO(), pagamento);
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        empresaRh.setTipoCalculoPagAdiantamentoSalario(pagamento);
        empresaRh.setRatearDiasAdiantamentoCompetencia((short) 1);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.getAberturaPeriodo().setTipoCalculo(adiantamento);
            m.setDiasTrabalhados(10.0);
            m.getAberturaPeriodo().setMovimentoFolha(new ArrayList<MovimentoFolha>(Arrays.asList(m)));

            CalculoEventoUtilities.calcularEventosPorAberturaPeriodo(m.getAberturaPeriodo());

            assertEquals(Arrays.asList(m), m.getAberturaPeriodo().getMovimentoFolha());
            assertEquals(1, m.getItensMovimentoFolha().size());
            assertEquals(600.0, valor(m, pagamento), 0.001);
            assertEquals(Short.valueOf((short) 1), item(m, pagamento).getInformarValor());
            assertEquals(0.0, m.getVrIrrfSalario(), 0.001);
            assertEquals(600.0, m.getVrSalarioLiquido(), 0.001);
            assertEquals(Short.valueOf((short) 1), m.getFinalizado());
        } finally {
            empresaRh.setTipoCalculoPagAdiantamentoSalario(null);
            empresaRh.setRatearDiasAdiantamentoCompetencia((short) 0);
        }
    }

    /**
     * The thirteenth salary payment opening of December 2018: its sheet takes the employee's
     * thirteenth items not yet posted, 3000.00 of thirteenth salary and the 1500.00 advance
     * already paid, as typed-in values, and marks them posted. The INSS over 3000.00 falls in the
     * 11% bracket: 330.00; the IRRF base 3000.00 - 330.00 = 2670.00 in the 7.5% bracket less
     * 142.80: 57.45. The net is 3000.00 - 1500.00 - 330.00 - 57.45 = 1112.55.
     */
    @Test
    public void pagamentoDoDecimoTerceiroDaAbertura() throws Exception {
        Colaborador c = mensalista("HELIO");
        TipoCalculo decimo = new TipoCalculo();
        decimo.setDescricao("DECIMO TERCEIRO " + sufixo);
        decimo.setTipoFolha((short) 2);
        salvar(decimo);
        TipoCalculoEvento salario13 = tipoCalculoEvento("13 SALARIO", "0", (short) 0);
        TipoCalculoEvento adiantamento13 = tipoCalculoEvento("ADIANTAMENTO 13 SALARIO", "0", (short) 1);
        adiantamento13.setIncidenciaInss((short) 0);
        adiantamento13.setIncidenciaIrrf((short) 0);
        for (TipoCalculoEvento t : Arrays.asList(salario13, adiantamento13)) {
            t.setTipoCalculo(decimo);
            Service.simpleSave(new CoreBaseDAO(), t);
        }
        ItemMovimentoFolhaDec dec = itemDec(evento(c, salario13), 3000.0);
        itemDec(evento(c, adiantamento13), 1500.0);
        MovimentoFolha m = folhaDeAbril(c);
        AberturaPeriodo abertura = m.getAberturaPeriodo();
        abertura.setTipoCalculo(decimo);
        abertura.setDataInicio(data(2018, 12, 1));
        abertura.setDataFinal(data(2018, 12, 31));
        abertura.setDataPagamento(data(2018, 12, 20));
        abertura.setMovimentoFolha(new ArrayList<MovimentoFolha>(Arrays.asList(m)));

        CalculoEventoUtilities.calcularEventosPorAberturaPeriodo(abertura);

        assertEquals(3000.0, valor(m, salario13), 0.001);
        assertEquals(1500.0, valor(m, adiantamento13), 0.001);
        ItemMovimentoFolhaDec lancado = campo(item(m, salario13), "itemMovDec");
        assertEquals(dec, lancado);
        assertEquals(Short.valueOf((short) 1), campo(lancado, "lancado"));
        assertEquals(3000.0, m.getBcInss13Sal(), 0.001);
        assertEquals(330.0, m.getVrInss13Sal(), 0.001);
        assertEquals(2670.0, m.getBcIrrf13Sal(), 0.001);
        assertEquals(57.45, m.getVrIrrf13Sal(), 0.001);
        assertEquals(1112.55, m.getVrSalarioLiquido(), 0.001);
        assertEquals(Arrays.asList(m), abertura.getMovimentoFolha());
    }

    private static ItemMovimentoFolhaDec itemDec(EventoColaborador e, double valor) throws Exception {
        ItemMovimentoFolhaDec i = new ItemMovimentoFolhaDec();
        i.setEventoColaborador(e);
        i.setValor(valor);
        i.setReferencia(0.0);
        i.setLancado((short) 0);
        return salvar(i);
    }

    private static void filho(Colaborador c, Date baixa) throws Exception {
        FilhoSalFamiliaColab f = new FilhoSalFamiliaColab();
        f.setColaborador(c);
        f.setDataBaixa(baixa);
        f.setFilhoInvalido((short) 0);
        f.setEntregaDocumetos((short) 1);
        salvar(f);
    }

    private static ItemTabelaINSSSalarioFamilia cota(double ate, double valor) {
        ItemTabelaINSSSalarioFamilia i = new ItemTabelaINSSSalarioFamilia();
        i.setValorAte(ate);
        i.setValorSalarioFamilia(valor);
        return i;
    }

    /**
     * The payroll screen's calculation of one sheet, for a company that pays the weekly rest on
     * habitual overtime and night work, over 25 working days and 5 rest days: 10 overtime hours,
     * 187.50, bring a rest item of 10 / 25 * 5 = 2 hours, worth 12.50 * 1.5 * 2 = 37.50; the rest
     * item of 25 night hours (62.50) already on the sheet is set to 25 / 25 * 5 = 5 hours, 12.50 *
     * 0.2 * 5 = 12.50; a commission of 500.00 typed in brings its rest, 500.00 / 25 * 5 = 100.00.
     */
    @Test
    public void dsrSobreHorasExtrasNoturnoEComissoes() throws Exception {
        Colaborador c = mensalista("FABI");
        c.setHoraExtraHabitual((short) 1);
        c.setAddNoturnoHabitual((short) 1);
        Service.simpleSave(new CoreBaseDAO(), c);
        TipoCalculoEvento dsr = tipoCalculoEvento("DSR HORA EXTRA", "@valor_hora@*1.5*@referencia@", (short) 0);
        TipoCalculoEvento extra = tipoCalculoEvento("HORA EXTRA DSR", "@valor_hora@*1.5*@referencia@", (short) 0);
        extra.setCompeDRSHoraExtra((short) 1);
        extra.setTipoCalculoDSRHoraExtra(dsr);
        Service.simpleSave(new CoreBaseDAO(), extra);
        TipoCalculoEvento dsrNoturno = tipoCalculoEvento("DSR NOTURNO", "@valor_hora@*0.2*@referencia@", (short) 0);
        TipoCalculoEvento noturno = tipoCalculoEvento("ADICIONAL NOTURNO", "@valor_hora@*0.2*@referencia@", (short) 0);
        noturno.setCompoeDSRAddNoturno((short) 1);
        noturno.setTipoCalculoDSRAddNoturno(dsrNoturno);
        Service.simpleSave(new CoreBaseDAO(), noturno);
        TipoCalculoEvento dsrComissao = tipoCalculoEvento("DSR COMISSAO", "0", (short) 0);
        TipoCalculoEvento comissao = tipoCalculoEvento("COMISSAO", "0", (short) 0);
        comissao.setCompoeDSRComissao((short) 1);
        comissao.setTipoCalculoDSRComissao(dsrComissao);
        Service.simpleSave(new CoreBaseDAO(), comissao);
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        empresaRh.setGerarDSRHoraExtra((short) 1);
        empresaRh.setGerarDsrAdiconalNoturno((short) 1);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));
            m.getItensMovimentoFolha().add(item(m, evento(c, extra), 10.0));
            m.getItensMovimentoFolha().add(item(m, evento(c, noturno), 25.0));
            m.getItensMovimentoFolha().add(item(m, evento(c, dsrNoturno), 0.0));
            ItemMovimentoFolha vendas = item(m, evento(c, comissao), 0.0);
            vendas.setInformarValor((short) 1);
            vendas.setValor(500.0);
            m.getItensMovimentoFolha().add(vendas);

            m = CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(m);

            assertEquals(187.5, valor(m, extra), 0.001);
            assertEquals(2.0, item(m, dsr).getReferencia(), 0.001);
            assertEquals(37.5, valor(m, dsr), 0.001);
            assertEquals(62.5, valor(m, noturno), 0.001);
            assertEquals(5.0, item(m, dsrNoturno).getReferencia(), 0.001);
            assertEquals(12.5, valor(m, dsrNoturno), 0.001);
            assertEquals(100.0, valor(m, dsrComissao), 0.001);
        } finally {
            empresaRh.setGerarDSRHoraExtra((short) 0);
            empresaRh.setGerarDsrAdiconalNoturno((short) 0);
        }
    }

    /**
     * The employee's events enter the April sheet by their occurrence: a yearly event of April
     * (500.00) does, one of May does not; a temporary event from March to June (300.00) does, one
     * from 15 April to 15 May, which covers only part of the month, does not. A temporary event
     * worth nothing this month stays on the sheet, to be typed in, while it runs past the month;
     * one ending with the month goes.
     */
    @Test
    public void eventosAnuaisETemporariosDoMes() throws Exception {
        Colaborador c = mensalista("IVO");
        TipoCalculoEvento anualAbril = tipoCalculoEvento("GRATIFICACAO ABRIL", "500", (short) 0);
        TipoCalculoEvento anualMaio = tipoCalculoEvento("GRATIFICACAO MAIO", "700", (short) 0);
        TipoCalculoEvento ajuda = tipoCalculoEvento("AJUDA DE CUSTO", "300", (short) 0);
        TipoCalculoEvento parcial = tipoCalculoEvento("BONUS PARCIAL", "200", (short) 0);
        eventoDoMes(c, anualAbril, (short) 1, 4, null, null);
        eventoDoMes(c, anualMaio, (short) 1, 5, null, null);
        eventoDoMes(c, ajuda, (short) 2, null, data(2018, 3, 1), data(2018, 6, 30));
        eventoDoMes(c, parcial, (short) 2, null, data(2018, 4, 15), data(2018, 5, 15));
        TipoCalculoEvento aInformar = tipoCalculoEvento("PREMIO A INFORMAR", "0", (short) 0);
        TipoCalculoEvento encerrado = tipoCalculoEvento("PREMIO ENCERRADO", "0", (short) 0);
        eventoDoMes(c, aInformar, (short) 2, null, data(2018, 3, 1), data(2018, 6, 30));
        eventoDoMes(c, encerrado, (short) 2, null, data(2018, 3, 1), data(2018, 4, 30));
        // A temporary event is taken only when the company names its own events of these kinds.
        TipoCalculoEvento proprio = tipoCalculoEvento("EVENTO DA EMPRESA", "0", (short) 0);
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        empresaRh.setTipoCalculoDescAdiantamentoSalario(proprio);
        empresaRh.setTipoCalculoEventoArredMesAnterior(proprio);
        empresaRh.setTipoCalculoDescSalarioNeg(proprio);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));

            m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

            assertEquals(500.0, valor(m, anualAbril), 0.001);
            assertEquals(300.0, valor(m, ajuda), 0.001);
            assertEquals(null, item(m, anualMaio));
            assertEquals(null, item(m, parcial));
            assertEquals(0.0, item(m, aInformar).getValor(), 0.001);
            assertEquals(null, item(m, encerrado));
            assertEquals(3800.0, m.getBcInssSalario(), 0.001);
        } finally {
            empresaRh.setTipoCalculoDescAdiantamentoSalario(null);
            empresaRh.setTipoCalculoEventoArredMesAnterior(null);
            empresaRh.setTipoCalculoDescSalarioNeg(null);
        }
    }

    private static void eventoDoMes(Colaborador c, TipoCalculoEvento t, short ocorrencia, Integer mes, Date inicio, Date fim) throws Exception {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(c);
        e.setTipoCalculoEvento(t);
        e.setAtivo((short) 1);
        e.setTipoOcorrencia(ocorrencia);
        e.setMes(mes);
        e.setDataInicial(inicio);
        e.setDataFinal(fim);
        salvar(e);
    }

    /**
     * The sheet of an employee on a leave during which the company keeps depositing the FGTS
     * (status 12): the items of the month give way to the FGTS complement and its discount, 8% of
     * the 3000.00 salary each, 240.00, with no INSS and a net of 0.00.
     */
    @Test
    public void afastamentoComDepositoDeFgts() throws Exception {
        Colaborador c = mensalista("JOAO");
        TipoCalculoEvento complemento = tipoCalculoEvento("COMPLEMENTO FGTS", "@salario@*0.08", (short) 0);
        TipoCalculoEvento desconto = tipoCalculoEvento("DESCONTO FGTS", "@salario@*0.08", (short) 1);
        for (TipoCalculoEvento t : Arrays.asList(complemento, desconto)) {
            t.setIncidenciaInss((short) 0);
            t.setIncidenciaIrrf((short) 0);
            t.setIncidenciaFgts((short) 0);
            Service.simpleSave(new CoreBaseDAO(), t);
        }
        StatusFolhaPagamento afastadoComFgts = new StatusFolhaPagamento();
        afastadoComFgts.setCodigo((short) 12);
        salvar(afastadoComFgts);
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        empresaRh.setComplementoFgts(complemento);
        empresaRh.setDescontoFgts(desconto);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.setStatusFolha(afastadoComFgts);
            m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));

            m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

            assertEquals(null, item(m, salario));
            assertEquals(240.0, valor(m, complemento), 0.001);
            assertEquals(240.0, valor(m, desconto), 0.001);
            assertEquals(0.0, m.getBcInssSalario(), 0.001);
            assertEquals(0.0, m.getVrSalarioLiquido(), 0.001);
        } finally {
            empresaRh.setComplementoFgts(null);
            empresaRh.setDescontoFgts(null);
        }
    }

    /**
     * A company that lets a net salary go negative carries it to the next sheet: the 150.00 paid
     * in March to cover a negative net is discounted in April as typed in, linked to that March
     * payment. April's 3000.00 bears INSS of 330.00 (11%) and IRRF of 57.45 (2670.00 at 7.5% less
     * 142.80), so the net is 3000.00 - 330.00 - 57.45 - 150.00 = 2462.55.
     */
    @Test
    public void saldoNegativoDoMesAnteriorDescontado() throws Exception {
        Colaborador c = mensalista("KAI");
        TipoCalculoEvento pagamento = tipoCalculoEvento("PAGAMENTO SALDO NEGATIVO", "0", (short) 0);
        TipoCalculoEvento desconto = tipoCalculoEvento("DESCONTO SALDO NEGATIVO", "0", (short) 1);
        MovimentoFolha marco = folhaDeAbril(c);
        marco.getAberturaPeriodo().setDataInicio(data(2018, 3, 1));
        marco.getAberturaPeriodo().setDataFinal(data(2018, 3, 31));
        marco.getAberturaPeriodo().setDataPagamento(data(2018, 4, 5));
        Service.simpleSave(new CoreBaseDAO(), marco.getAberturaPeriodo());
        salvar(marco);
        // The March payment's event, as the calculation makes it: of that month only.
        EventoColaborador evento = evento(c, pagamento);
        evento.setTipoOcorrencia((short) 2);
        evento.setDataInicial(data(2018, 3, 1));
        evento.setDataFinal(data(2018, 3, 31));
        Service.simpleSave(new CoreBaseDAO(), evento);
        ItemMovimentoFolha pago = item(marco, evento, 0.0);
        pago.setInformarValor((short) 1);
        pago.setValor(150.0);
        salvar(pago);
        PreEventoSaldoNegativo saldo = new PreEventoSaldoNegativo();
        saldo.setEvento(evento);
        saldo.setItemOrigem(pago);
        saldo.setValor(150.0);
        salvar(saldo);
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        empresaRh.setPermitirSalarioNegativo((short) 1);
        empresaRh.setTipoCalculoDescSalarioNeg(desconto);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));

            m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

            assertEquals(150.0, valor(m, desconto), 0.001);
            assertEquals(Short.valueOf((short) 1), item(m, desconto).getInformarValor());
            assertEquals(saldo, campo(item(m, desconto), "preEvtSaldoSalDest"));
            assertEquals(330.0, m.getVrInssSalario(), 0.001);
            assertEquals(57.45, m.getVrIrrfSalario(), 0.001);
            assertEquals(2462.55, m.getVrSalarioLiquido(), 0.001);
        } finally {
            empresaRh.setPermitirSalarioNegativo((short) 0);
            empresaRh.setTipoCalculoDescSalarioNeg(null);
        }
    }

    /**
     * An employee with a second job (4000.00 a month there) whose indicator has this company
     * withhold on the rest of the ceiling: of the April salary of 3000.00 only 5645.80 - 4000.00 =
     * 1645.80 bears INSS, at the 11% of the 3000.00 bracket: 181.03. The sheet records the other
     * job.
     */
    @Test
    public void inssComOutroVinculoAteOTeto() throws Exception {
        Colaborador c = mensalista("LIA");
        EsocIndicativoInss restante = comOutroVinculo(c, 4000.0);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));

            m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

            assertEquals(1, m.getMultiplosVinculos().size());
            assertEquals(4000.0, m.getMultiplosVinculos().get(0).getValorRemuneracaoRecebida(), 0.001);
            assertEquals(restante, m.getEsocIndInssMv());
            assertEquals(3000.0, m.getBcInssSalario(), 0.001);
            assertEquals(11.0, m.getAliqInssSalario(), 0.001);
            assertEquals(181.03, m.getVrInssSalario(), 0.001);
        } finally {
            c.getMultiplosVinculos().clear();
            c.setEsocIndicativoInss(null);
            Service.simpleSave(new CoreBaseDAO(), c);
        }
    }

    /**
     * Gives the collaborator a second job paying the value a month, under the indicator that has
     * this company withhold on the rest of the ceiling, which it returns.
     */
    private EsocIndicativoInss comOutroVinculo(Colaborador c, double valor) throws Exception {
        EsocIndicativoInss restante = new EsocIndicativoInss();
        restante.setCodigo("2");
        salvar(restante);
        CadastroMultiplosVinculos outro = new CadastroMultiplosVinculos();
        outro.setAtivo((short) 1);
        outro.setCnpj("11222333000181");
        outro.setNome("OUTRA EMPRESA");
        outro.setEsocCategoria(categoria);
        outro.setValorRemuneracaoRecebida(valor);
        c.setEsocIndicativoInss(restante);
        c.setMultiplosVinculos(new ArrayList<CadastroMultiplosVinculos>(Arrays.asList(salvar(outro))));
        Service.simpleSave(new CoreBaseDAO(), c);
        return restante;
    }

    /**
     * Salary 3000.00 and holidays 2000.00 on April's sheet, 1500.00 in a second job: each alone
     * with the other job stays under the ceiling, all three pass it, so the salary bears INSS on
     * 5645.80 - 2000.00 - 1500.00 = 2145.80 only; at 11% with the holidays: 456.03 - 220.00 = 236.03.
     */
    @Test
    public void inssDoSalarioComFeriasEOutroVinculoAcimaDoTeto() throws Exception {
        Colaborador c = mensalista("TEO");
        comOutroVinculo(c, 1500.0);
        TipoCalculo tipoFerias = new TipoCalculo();
        tipoFerias.setDescricao("FERIAS " + sufixo);
        tipoFerias.setTipoFolha((short) 1);
        salvar(tipoFerias);
        TipoCalculoEvento ferias = tipoCalculoEvento("FERIAS FIXAS", "2000", (short) 0);
        ferias.setTipoCalculo(tipoFerias);
        Service.simpleSave(new CoreBaseDAO(), ferias);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));
            m.getItensMovimentoFolha().add(item(m, evento(c, ferias), 0.0));

            m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

            assertEquals(220.0, m.getVrInssFerias(), 0.001);
            assertEquals(236.03, m.getVrInssSalario(), 0.001);
        } finally {
            c.getMultiplosVinculos().clear();
            c.setEsocIndicativoInss(null);
            Service.simpleSave(new CoreBaseDAO(), c);
        }
    }

    /**
     * A payroll-deductible loan of 2018 whose third installment the March sheet took: the April
     * sheet brings the loan's event with the next installment, 4, as its reference. A colleague
     * with the same event and no loan gets reference 0: no installment. One with the same loan
     * and no earlier sheet gets 4.12: April is the fourth of its 12 installments.
     */
    @Test
    public void parcelaSeguinteDoEmprestimoConsignado() throws Exception {
        Colaborador c = mensalista("LEO");
        TipoCalculoEvento parcela = tipoCalculoEvento("EMPRESTIMO CONSIGNADO", "200", (short) 1);
        parcela.getEvento().setReferencia("@referencia_consignado@");
        Service.simpleSave(new CoreBaseDAO(), parcela.getEvento());
        CadastroEventoConsignado emprestimo = new CadastroEventoConsignado();
        emprestimo.setColaborador(c);
        emprestimo.setEventoConsignado(parcela);
        emprestimo.setDataInicioDesconto(data(2018, 1, 1));
        emprestimo.setDataFinalDesconto(data(2018, 12, 31));
        emprestimo.setNrParcelas(12);
        emprestimo.setValor(2400.0);
        salvar(emprestimo);
        EventoColaborador evento = evento(c, parcela);
        evento.setTipoOcorrencia((short) 0);
        evento.setInformarReferencia((short) 0);
        Service.simpleSave(new CoreBaseDAO(), evento);
        MovimentoFolha marco = folhaDeAbril(c);
        marco.getAberturaPeriodo().setDataInicio(data(2018, 3, 1));
        marco.getAberturaPeriodo().setDataFinal(data(2018, 3, 31));
        marco.getAberturaPeriodo().setDataPagamento(data(2018, 4, 5));
        Service.simpleSave(new CoreBaseDAO(), marco.getAberturaPeriodo());
        salvar(marco);
        salvar(item(marco, evento, 3.0));
        MovimentoFolha m = folhaDeAbril(c);
        m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));

        m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

        assertEquals(200.0, valor(m, parcela), 0.001);
        assertEquals(4.0, item(m, parcela).getReferencia(), 0.001);

        Colaborador semEmprestimo = mensalista("OTO");
        EventoColaborador outro = evento(semEmprestimo, parcela);
        outro.setTipoOcorrencia((short) 0);
        outro.setInformarReferencia((short) 0);
        Service.simpleSave(new CoreBaseDAO(), outro);
        MovimentoFolha sem = folhaDeAbril(semEmprestimo);
        sem.getItensMovimentoFolha().add(item(sem, evento(semEmprestimo, salario), 0.0));
        sem = CalculoEventoUtilities.calcularFolhaFolhaPagamento(sem);
        assertEquals(0.0, item(sem, parcela).getReferencia(), 0.001);

        Colaborador semFolhaAnterior = mensalista("PIA");
        CadastroEventoConsignado novo = new CadastroEventoConsignado();
        novo.setColaborador(semFolhaAnterior);
        novo.setEventoConsignado(parcela);
        novo.setDataInicioDesconto(data(2018, 1, 1));
        novo.setDataFinalDesconto(data(2018, 12, 31));
        novo.setNrParcelas(12);
        novo.setValor(2400.0);
        salvar(novo);
        EventoColaborador primeiro = evento(semFolhaAnterior, parcela);
        primeiro.setTipoOcorrencia((short) 0);
        primeiro.setInformarReferencia((short) 0);
        Service.simpleSave(new CoreBaseDAO(), primeiro);
        MovimentoFolha abril = folhaDeAbril(semFolhaAnterior);
        abril.getItensMovimentoFolha().add(item(abril, evento(semFolhaAnterior, salario), 0.0));
        abril = CalculoEventoUtilities.calcularFolhaFolhaPagamento(abril);
        assertEquals(4.12, item(abril, parcela).getReferencia(), 0.001);
    }

    /**
     * A profit share of 10000.00 paid with April's salary, for a company that withholds its own
     * IRRF: by the profit-share table of 2018 it falls in the 15% band less 1244.99, 255.01, made
     * an item of the company's PLR IRRF event. Bearing neither INSS nor the salary's IRRF, it
     * leaves those as for the salary alone (330.00 and 57.45): the net is 13000.00 - 330.00 -
     * 57.45 - 255.01 = 12357.54.
     */
    @Test
    public void irrfDaParticipacaoNosLucros() throws Exception {
        Colaborador c = mensalista("MIA");
        TipoCalculoEvento plr = tipoCalculoEvento("PARTICIPACAO LUCROS", "10000", (short) 0);
        plr.setIncidenciaInss((short) 0);
        plr.setIncidenciaIrrf((short) 0);
        plr.setCompoeIrrfPPL((short) 1);
        Service.simpleSave(new CoreBaseDAO(), plr);
        TipoCalculoEvento irrfPlr = tipoCalculoEvento("IRRF PLR", "0", (short) 1);
        TabelaIRRFPlr tabela = new TabelaIRRFPlr();
        tabela.setEmpresa(empresa);
        tabela.setDataInicial(data(2018, 1, 1));
        tabela.setDataFinal(data(2018, 12, 31));
        tabela.setVrMinimoADescontar(10.0);
        tabela.setItensTabela(new ArrayList<ItemTabelaIRRFPlr>());
        double[][] faixas = {{6677.55, 0.0, 0.0}, {9922.28, 7.5, 500.82}, {13167.0, 15.0, 1244.99}, {16380.38, 22.5, 2232.51}, {999999999.0, 27.5, 3051.53}};
        for (int i = 0; i < faixas.length; i++) {
            ItemTabelaIRRFPlr f = new ItemTabelaIRRFPlr();
            f.setTabelaIRRFPlr(tabela);
            f.setIndice((short) (i + 1));
            f.setValorAte(faixas[i][0]);
            f.setAliquota(faixas[i][1]);
            f.setVrDeducao(faixas[i][2]);
            tabela.getItensTabela().add(f);
        }
        salvar(tabela);
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        empresaRh.setCalcularIrrfPlr((short) 1);
        empresaRh.setTpIrrfPlr(irrfPlr);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));
            m.getItensMovimentoFolha().add(item(m, evento(c, plr), 0.0));

            m = CalculoEventoUtilities.calcularFolhaFolhaPagamento(m);

            assertEquals(10000.0, valor(m, plr), 0.001);
            assertEquals(255.01, valor(m, irrfPlr), 0.001);
            assertEquals(330.0, m.getVrInssSalario(), 0.001);
            assertEquals(57.45, m.getVrIrrfSalario(), 0.001);
            assertEquals(12357.54, m.getVrSalarioLiquido(), 0.001);
        } finally {
            empresaRh.setCalcularIrrfPlr((short) 0);
            empresaRh.setTpIrrfPlr(null);
        }
    }

    /**
     * The same screen's calculation for a company that spreads the rest over the sheet's own days
     * (here 20 working days, 4 rest days and a holiday): the rest item on the sheet for 10
     * overtime hours is set to 10 / 20 * 5 = 2.5 hours, 12.50 * 1.5 * 2.5 = 46.88.
     */
    @Test
    public void dsrSobreHorasExtrasPelosDiasDaFolha() throws Exception {
        Colaborador c = mensalista("NINA");
        c.setHoraExtraHabitual((short) 1);
        Service.simpleSave(new CoreBaseDAO(), c);
        TipoCalculoEvento dsr = tipoCalculoEvento("DSR DIAS DA FOLHA", "@valor_hora@*1.5*@referencia@", (short) 0);
        TipoCalculoEvento extra = tipoCalculoEvento("HORA EXTRA DIAS DA FOLHA", "@valor_hora@*1.5*@referencia@", (short) 0);
        extra.setCompeDRSHoraExtra((short) 1);
        extra.setTipoCalculoDSRHoraExtra(dsr);
        Service.simpleSave(new CoreBaseDAO(), extra);
        EmpresaRh empresaRh = StaticObjects.getEmpresaRh();
        empresaRh.setGerarDSRHoraExtra((short) 1);
        empresaRh.setCalcularDsrPorDiasRestantes((short) 1);
        try {
            MovimentoFolha m = folhaDeAbril(c);
            m.setDiasUteis(20.0);
            m.setDiasFolgas(4.0);
            m.setDiasFeriados(1.0);
            m.getItensMovimentoFolha().add(item(m, evento(c, salario), 0.0));
            m.getItensMovimentoFolha().add(item(m, evento(c, extra), 10.0));
            m.getItensMovimentoFolha().add(item(m, evento(c, dsr), 0.0));

            m = CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(m);

            assertEquals(2.5, item(m, dsr).getReferencia(), 0.001);
            assertEquals(46.88, valor(m, dsr), 0.001);
        } finally {
            empresaRh.setGerarDSRHoraExtra((short) 0);
            empresaRh.setCalcularDsrPorDiasRestantes((short) 0);
        }
    }

    private static GeracaoReciboRpa rpa(Colaborador c, TipoCalculoEvento t, Date periodo, double valor) throws Exception {
        GeracaoReciboRpa r = new GeracaoReciboRpa();
        r.setColaborador(c);
        r.setEmpresa(empresa);
        r.setTipoCalculoEvento(t);
        r.setPeriodoFolha(periodo);
        r.setValorRpa(valor);
        r.setLancado((short) 0);
        return salvar(r);
    }

    private static EventoColaborador evento(Colaborador c, TipoCalculoEvento t) throws Exception {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(c);
        e.setTipoCalculoEvento(t);
        e.setAtivo((short) 1);
        return salvar(e);
    }

    private static ItemMovimentoFolha item(MovimentoFolha m, EventoColaborador e, double referencia) {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(m);
        i.setEventoColaborador(e);
        i.setReferencia(referencia);
        i.setInformarReferencia((short) (referencia > 0 ? 1 : 0));
        i.setInformarValor((short) 0);
        i.setValor(0.0);
        return i;
    }

    private static double valor(MovimentoFolha m, TipoCalculoEvento t) {
        ItemMovimentoFolha i = item(m, t);
        return i == null ? 0.0 : i.getValor();
    }

    private static ItemMovimentoFolha item(MovimentoFolha m, TipoCalculoEvento t) {
        for (ItemMovimentoFolha i : m.getItensMovimentoFolha()) {
            if (i.getEventoColaborador().getTipoCalculoEvento().equals(t)) {
                return i;
            }
        }
        return null;
    }
}
