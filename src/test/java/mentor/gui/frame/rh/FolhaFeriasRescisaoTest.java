package mentor.gui.frame.rh;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Ano13oSalario;
import com.touchcomp.basementor.model.vo.ApuracaoQuantidadeBancoHoras;
import com.touchcomp.basementor.model.vo.CadastroRecisao;
import com.touchcomp.basementor.model.vo.CalculoComplementoSalario;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelEventos;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConvocacaoContratoIntermitente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.EsocTipoRubrica;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.ExportacaoArquivoConveniosFolha;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodo;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.FolhaComplementarPeriodoItem;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemConvocacaoContratoIntermitente;
import com.touchcomp.basementor.model.vo.ItemCompSalarioEvento;
import com.touchcomp.basementor.model.vo.ItemCompSalarioEventoPeriodo;
import com.touchcomp.basementor.model.vo.ItemDiasGozoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.PagamentoFolhaCompColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.action.CancelAction;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.EditAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.IntegracaoMovimentoFolhaFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.ColaboradorSalarioFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.colaborador.ManutencaoColabPopup;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrame;
import mentor.gui.frame.rh.aberturaperiodo.AberturaPeriodoFrameTest;
import mentor.gui.frame.rh.aberturaperiodo.CriarPlanilhaAvulsaPanel;
import mentor.gui.frame.rh.aberturaperiodo.GerarPlanilhaEventosPanel;
import mentor.gui.frame.rh.eventosesocial.EventosAlteracaoColaboradorESocialPanel;
import mentor.gui.frame.rh.ferias.FeriasFrame;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.gui.frame.rh.tabelainss.TabelaINSSFrame;
import mentor.gui.frame.rh.tabelairrf.TabelaIRRFFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.ServiceRecisaoNova;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Payroll screens reached by links, for a company of its own (logged in for the tests, the seeded
 * one logged back afterwards) and a monthly employee of 3000.00 admitted on 2 January 2017: the
 * sheet opened from its period opening shows its calculated events, and the employee's popup
 * starts his holidays and his termination, each calculated by the events of its kind and saved.
 * The payroll jobs that need the company's RH settings are here too: the period opening's
 * checks, its save that calculates each kind of sheet, its benefit update and deletion, the
 * payroll's accounting integration and a person registered as employee.
 */
public class FolhaFeriasRescisaoTest {

    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    private static Empresa modelo;
    private static Empresa empresa;
    private static Colaborador colaborador;
    private static TipoCalculo mensal;
    private static EsocTipoRubrica vencimento;
    private static int eventos;
    private static TabelaINSS inss;
    private static TabelaIRRF irrf;
    private static EmpresaRh rh;
    private static TipoSalario mensalista;
    private static EsocCategoriaTrabalhador categoria;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        modelo = StaticObjects.getLogedEmpresa();
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO RH " + SUFIXO);
        salvar(grupo);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        // The payroll's company stays when the test ends (its payroll goes with it): an inactive one, which the
        // company lists of other screens leave out.
        dados.setAtivo((short) 0);
        salvar(dados);
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA RH " + SUFIXO));
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.clear();

        mensal = tipoCalculo("MENSAL", 0);
        vencimento = semeado(EsocTipoRubrica.class, "codigo", "1");
        rh = new EmpresaRh();
        rh.setEmpresa(empresa);
        for (String flag : Arrays.asList("BuscarApenasAutonomoRPA", "BuscarContribuicaoSindical", "CalcularDsrPorDiasRestantes", "CalcularIrrfPlr",
                "CalcularMensalistasTrintaDias", "DescartarAtestado2230", "GerarAdiantamentoIntegral", "GerarDSRHoraExtra", "GerarDsrAdiconalNoturno",
                "GerarSalarioFamilia", "MesesApuracaoBancoHoras", "PermitirSalarioNegativo", "RatearDiasAdiantamentoCompetencia", "RatearEventosFerias",
                "GerarArredondamento", "AutomatizarAlteracaoContratual")) {
            EmpresaRh.class.getMethod("set" + flag, Short.class).invoke(rh, (short) 0);
        }
        rh.setAliquotaPis(0.0);
        rh.setFatorDivisor(0.0);
        rh.setDiasDireitoAdd(0.0);
        rh.setTipoCalculoMaternidade(tipoCalculoEvento(mensal, "SALARIO MATERNIDADE", "@salario@/30*@referencia@", 0));
        salvar(rh);
        // The program takes the tables in force at a date whatever the company: 2019 is this test's.
        inss = new TabelaINSS();
        inss.setEmpresa(empresa);
        inss.setDataInicial(data(2019, 1, 1));
        inss.setDataFinal(data(2019, 12, 31));
        inss.setVrLimiteMaximoInss(5645.80);
        inss.setVrSalarioMinimo(954.0);
        ItemTabelaINSS faixaInss = new ItemTabelaINSS();
        faixaInss.setTabelaINSS(inss);
        faixaInss.setIndice(1.0);
        faixaInss.setValorAte(5645.80);
        faixaInss.setAliquotaInss(11.0);
        inss.setItensTabelaINSS(Arrays.asList(faixaInss));
        salvar(inss);
        irrf = new TabelaIRRF();
        irrf.setEmpresa(empresa);
        irrf.setDataInicial(data(2019, 1, 1));
        irrf.setDataFinal(data(2019, 12, 31));
        irrf.setVrDeducaoPorDependente(189.59);
        irrf.setVrMinimoADescontar(10.0);
        ItemTabelaIRRF isento = new ItemTabelaIRRF();
        isento.setTabelaIRRF(irrf);
        isento.setIndice((short) 1);
        isento.setValorAte(999999999.0);
        isento.setAliquota(0.0);
        isento.setVrDeducao(0.0);
        irrf.setItensTabela(Arrays.asList(isento));
        salvar(irrf);

        mensalista = semeado(TipoSalario.class, "codigo", "1");
        categoria = semeado(EsocCategoriaTrabalhador.class, "codigo", "101");
        colaborador = colaborador("ANA RH");
    }

    /**
     * A monthly employee of the company, of 3000.00, admitted on 2 January 2017.
     */
    private static Colaborador colaborador(String nome) throws Exception {
        Colaborador c = new Colaborador();
        c.setPessoa(pessoa(nome + " " + SUFIXO));
        c.setEmpresa(empresa);
        c.setNumeroRegistro(nome.substring(0, 2) + eventos++ + SUFIXO);
        c.setDataAdmissao(data(2017, 1, 2));
        c.setTipoSalario(mensalista);
        c.setTipoColaborador((TipoColaborador) Service.simpleFindByPrimaryKey(new CoreBaseDAO(TipoColaborador.class), 3L));
        c.setEsocCategoriaTrabalhador(categoria);
        c.setDiasJornada(30.0);
        c.setHorasTrabDia(8.0);
        c.setJornadaSemanal(44);
        c.setAtivo((short) 1);
        c.setPossuiDescontoPensao((short) 0);
        c.setGerarArredondamento((short) 0);
        c.setGerarFinanceiro((short) 1);
        c.setAddNoturnoHabitual((short) 0);
        c.setHoraExtraHabitual((short) 0);
        salvar(c);
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(c);
        salario.setPeriodo(data(2017, 1, 1));
        salario.setValorSalario(3000.0);
        salvar(salario);
        return c;
    }

    @AfterClass
    public static void sair() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.merge(inss));
            s.delete(s.merge(irrf));
            return null;
        });
        StaticObjects.setLogedEmpresa(modelo);
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(new Complemento()));
        return salvar(p);
    }

    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    private static TipoCalculo tipoCalculo(String descricao, int tipoFolha) throws Exception {
        TipoCalculo t = new TipoCalculo();
        t.setDescricao(descricao + " " + SUFIXO);
        t.setTipoFolha((short) tipoFolha);
        return salvar(t);
    }

    private static TipoCalculoEvento tipoCalculoEvento(TipoCalculo tipo, String descricao, String formula, int tipoEvento) throws Exception {
        Evento e = new Evento();
        e.setCodigo(Long.parseLong(SUFIXO) * 100 + eventos++);
        e.setDescricao(descricao + " " + SUFIXO);
        e.setFormula(formula);
        e.setTipoEvento((short) tipoEvento);
        e.setUtilizarDescontoImpostoFormula((short) 0);
        salvar(e);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setEvento(e);
        t.setTipoCalculo(tipo);
        t.setEsocTipoRubrica(vencimento);
        for (String flag : Arrays.asList("IncidenciaInss", "IncidenciaIrrf", "IncidenciaFgts")) {
            TipoCalculoEvento.class.getMethod("set" + flag, Short.class).invoke(t, (short) 1);
        }
        for (String flag : Arrays.asList("IncidenciaPis", "IncidenciaSalarioFamilia", "CompeDRSHoraExtra", "CompoeDSRAddNoturno", "CompoeDSRComissao", "CompoeIrrfPPL")) {
            TipoCalculoEvento.class.getMethod("set" + flag, Short.class).invoke(t, (short) 0);
        }
        return salvar(t);
    }

    /**
     * The employee's event of the calculation type, as his register gives it.
     */
    private static EventoColaborador evento(TipoCalculoEvento t) throws Exception {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(colaborador);
        e.setTipoCalculoEvento(t);
        e.setAtivo((short) 1);
        e.setTipoOcorrencia((short) 0);
        e.setValor(0.0);
        salvar(e);
        CoreBdUtil.getInstance().getSession().refresh(colaborador);
        // His events cascade, so the refresh leaves a list already read as it was: the event joins it.
        if (!colaborador.getEventos().contains(e)) {
            colaborador.getEventos().add(e);
        }
        return e;
    }

    /**
     * The employee's sheet of the month of 2019, opened for the company, with an item for each
     * event, saved.
     */
    private static MovimentoFolha folha(int mes, EventoColaborador... eventos) throws Exception {
        return folha(mensal, mes, eventos);
    }

    private static MovimentoFolha folha(TipoCalculo tipo, int mes, EventoColaborador... eventos) throws Exception {
        MovimentoFolha m = novaFolha(tipo, mes, eventos);
        // The opening saves its sheets with it.
        salvar(m.getAberturaPeriodo());
        return m;
    }

    /**
     * The sheet and its opening as the opening screen fills them, not saved yet.
     */
    private static MovimentoFolha novaFolha(TipoCalculo tipo, int mes, EventoColaborador... eventos) throws Exception {
        StatusFolhaPagamento normal = semeado(StatusFolhaPagamento.class, "codigo", (short) 1);
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(empresa);
        abertura.setTipoCalculo(tipo);
        abertura.setIndice((short) 1);
        abertura.setDataInicio(data(2019, mes, 1));
        abertura.setDataFinal(data(2019, mes, 30));
        abertura.setPeriodoApuracao(data(2019, mes, 1));
        abertura.setDataPagamento(data(2019, mes + 1, 6));
        abertura.setPercCalculo(100.0);
        abertura.setNumeroDiasUteis(25.0);
        abertura.setNumeroFolgas(5.0);
        abertura.setNumeroFeriados(0.0);
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(abertura);
        m.setColaborador(colaborador);
        m.setEmpresa(empresa);
        m.setStatusFolha(normal);
        m.setDiasMes(30.0);
        m.setDiasUteis(25.0);
        m.setDiasFolgas(5.0);
        m.setDiasTrabalhados(25.0);
        for (EventoColaborador e : eventos) {
            ItemMovimentoFolha item = new ItemMovimentoFolha();
            item.setMovimentoFolha(m);
            item.setEventoColaborador(e);
            item.setReferencia(0.0);
            item.setInformarReferencia((short) 0);
            item.setInformarValor((short) 0);
            item.setValor(0.0);
            m.getItensMovimentoFolha().add(item);
        }
        abertura.setMovimentoFolha(new ArrayList<MovimentoFolha>(Arrays.asList(m)));
        return m;
    }

    /**
     * April 2019: the sheet made by the opening holds the salary; the link of the opening's table
     * opens it, and calculating gives the salary of 3000.00, the INSS at 11% (330.00) and the net
     * 2670.00, which saving keeps.
     */
    @Test
    public void folhaAbertaPelaAberturaMostraOsEventosCalculados() throws Exception {
        EventoColaborador salario = evento(tipoCalculoEvento(mensal, "SALARIO", "@salario@", 0));
        MovimentoFolha m = folha(4, salario);
        AberturaPeriodo abertura = m.getAberturaPeriodo();

        AberturaPeriodoFrame telaAbertura = abrir(AberturaPeriodoFrame.class);
        assertNotNull(TelasTeste.MENSAGENS.toString(), telaAbertura);
        naEdt(() -> {
            telaAbertura.setCurrentObject(abertura);
            telaAbertura.currentObjectToScreen();
            ((ContatoTable) campo(telaAbertura, "tblAberturaColaborador")).setSelectRows(0, 0);
            Method ver = AberturaPeriodoFrame.class.getDeclaredMethod("openDialog");
            ver.setAccessible(true);
            ver.invoke(telaAbertura);
        });
        MovimentoFolhaFrame tela = (MovimentoFolhaFrame) MainFrame.getInstance().getBodyPanel().getContent();
        assertEquals(m, tela.getCurrentObject());
        ContatoTable itens = campo(tela, "tblItens");
        assertEquals(1, itens.getObjects().size());
        naEdt(() -> {
            // Calculating, as the screen's Calcular button does in edition.
            tela.calcular();
            assertEquals(TelasTeste.MENSAGENS.toString(), 3000.0, (Double) itens.getModel().getValueAt(0, 4), 0.001);
            assertEquals(330.0, ((ContatoDoubleTextField) campo(tela, "txtInss")).getDouble(), 0.001);
            assertEquals(2670.0, ((ContatoDoubleTextField) campo(tela, "txtLiquido")).getDouble(), 0.001);
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
        assertEquals(3000.0, salvo.getItensMovimentoFolha().get(0).getValor(), 0.001);
        assertEquals(2670.0, salvo.getVrSalarioLiquido(), 0.001);
    }

    /**
     * January 2019, the company taking the union contribution and settling the hour bank every
     * month: saving the opening calculates its sheet, which gets the contribution of one day's
     * salary (100.00) in the first sheet of the year, and the employee's 10 banked hours added to
     * the reference of the sheet's overtime item.
     */
    @Test
    public void aberturaCalculaContribuicaoSindicalEBancoDeHoras() throws Exception {
        TipoCalculoEvento extra = tipoCalculoEvento(mensal, "HORA EXTRA BANCO", "@salario@/30", 0);
        TipoCalculoEvento sindical = tipoCalculoEvento(mensal, "CONTRIBUICAO SINDICAL", "@salario@/30", 1);
        ApuracaoQuantidadeBancoHoras banco = new ApuracaoQuantidadeBancoHoras();
        banco.setColaborador(colaborador);
        banco.setTpCalculo(extra);
        banco.setReferencia(10.0);
        salvar(banco);
        MovimentoFolha m = folha(1, evento(tipoCalculoEvento(mensal, "SALARIO", "@salario@", 0)), evento(extra));
        rh.setBuscarContribuicaoSindical((short) 1);
        rh.setTipoCalculoContSind(sindical);
        rh.setMesesApuracaoBancoHoras((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
        StaticObjects.clear();
        try {
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(m.getAberturaPeriodo());
                tela.confirmAction();
            });
        } finally {
            rh.setBuscarContribuicaoSindical((short) 0);
            rh.setTipoCalculoContSind(null);
            rh.setMesesApuracaoBancoHoras((short) 0);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
            StaticObjects.clear();
        }
        CoreBdUtil.getInstance().getSession().clear();
        AberturaPeriodo salva = CoreBdUtil.getInstance().getSession().get(AberturaPeriodo.class, m.getAberturaPeriodo().getIdentificador());
        Map<Long, ItemMovimentoFolha> itens = new HashMap<Long, ItemMovimentoFolha>();
        for (ItemMovimentoFolha i : salva.getMovimentoFolha().get(0).getItensMovimentoFolha()) {
            itens.put(i.getEventoColaborador().getTipoCalculoEvento().getIdentificador(), i);
        }
        assertEquals(100.0, itens.get(sindical.getIdentificador()).getValor(), 0.001);
        assertEquals(10.0, itens.get(extra.getIdentificador()).getReferencia(), 0.001);
    }

    /**
     * June 2019's opening filled from its screen (Preencher Tabela): the sheet of an employee
     * admitted on Monday 17 June counts his days from the admission: 12 working days and the 2
     * Sundays off, none of them holidays; fewer than 30, his due working days are those 12.
     */
    @Test
    public void aberturaContaOsDiasDoAdmitidoNoMes() throws Exception {
        Colaborador admitido = colaborador("BRUNO ADMITIDO");
        admitido.setDataAdmissao(data(2019, 6, 17));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(admitido));
        AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoComboBox) campo(tela, "cmbTipoCalculo")).setSelectedItem(mensal);
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2019, 6, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2019, 6, 30));
            ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setDate(data(2019, 7, 5));
            ((ContatoPeriodTextField) campo(tela, "txtPeriodoApuracao")).setPeriod(data(2019, 6, 1));
            ((ContatoIntegerTextField) campo(tela, "txtIndice")).setInteger(1);
            ((ContatoDoubleTextField) campo(tela, "txtNumeroDiasUteis")).setDouble(25.0);
            ((ContatoDoubleTextField) campo(tela, "txtNumeroFolgas")).setDouble(5.0);
            ((ContatoDoubleTextField) campo(tela, "txtNumeroFeriado")).setDouble(0.0);
            ((ContatoButton) campo(tela, "btnPreencherTabela")).doClick();
        });
        MovimentoFolha folha = null;
        for (Object o : ((ContatoTable) campo(tela, "tblAberturaColaborador")).getObjects()) {
            if (admitido.equals(((MovimentoFolha) o).getColaborador())) {
                folha = (MovimentoFolha) o;
            }
        }
        assertNotNull(TelasTeste.MENSAGENS.toString(), folha);
        assertEquals(12.0, folha.getDiasTrabalhados(), 0.001);
        assertEquals(2.0, folha.getDiasFolgas(), 0.001);
        assertEquals(0.0, folha.getDiasFeriados(), 0.001);
        assertEquals(12.0, folha.getDiasUteis(), 0.001);
    }

    /**
     * March 2019, saved and calculated: updating the benefits from the opening puts the
     * employee's voucher closings of the period on the sheet and saves it: of the transport
     * voucher (credit 250.00, to be discounted) at most 6% of the salary of 3000.00 for the 30
     * days (180.00); of the food voucher (400.00) the 50.00 discounted and the company's 350.00.
     */
    @Test
    public void aberturaAtualizaBeneficios() throws Exception {
        TipoCalculoEvento vt = tipoCalculoEvento(mensal, "VALE TRANSPORTE", "0", 1);
        MovimentoFolha m = folha(3, evento(tipoCalculoEvento(mensal, "SALARIO", "@salario@", 0)));
        FechamentoColaboradorVT fechamento = new FechamentoColaboradorVT();
        fechamento.setColaborador(colaborador);
        fechamento.setDataApuracao(data(2019, 3, 1));
        fechamento.setDescontar((short) 1);
        fechamento.setTotalCredito(250.0);
        salvar(fechamento);
        // The closing of another month, made later, is not this sheet's.
        FechamentoColaboradorVT outroMes = new FechamentoColaboradorVT();
        outroMes.setColaborador(colaborador);
        outroMes.setDataApuracao(data(2019, 2, 1));
        outroMes.setDescontar((short) 1);
        outroMes.setTotalCredito(90.0);
        salvar(outroMes);
        TipoCalculoEvento va = tipoCalculoEvento(mensal, "VALE ALIMENTACAO", "0", 1);
        TipoCalculoEvento vaEmpresa = tipoCalculoEvento(mensal, "VALE ALIMENTACAO EMPRESA", "0", 2);
        FechamentoVAColaborador alimentacao = new FechamentoVAColaborador();
        alimentacao.setColaborador(colaborador);
        alimentacao.setDataApuracao(data(2019, 3, 1));
        alimentacao.setTipoTicket((short) 1);
        alimentacao.setValorDescontoFolha(50.0);
        alimentacao.setValorTotal(400.0);
        salvar(alimentacao);
        rh.setTipoCalculoValeTransportes(vt);
        rh.setTpDescontoRefeicao(va);
        rh.setTpValeAlimentacao(va);
        rh.setEventoParteEmpresaVA(vaEmpresa);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
        StaticObjects.clear();
        try {
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(m.getAberturaPeriodo());
                tela.confirmAction();
            });
            Method atualizar = AberturaPeriodoFrame.class.getDeclaredMethod("atualizarBeneficio");
            atualizar.setAccessible(true);
            atualizar.invoke(tela);
        } finally {
            rh.setTipoCalculoValeTransportes(null);
            rh.setTpDescontoRefeicao(null);
            rh.setTpValeAlimentacao(null);
            rh.setEventoParteEmpresaVA(null);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
            StaticObjects.clear();
        }
        CoreBdUtil.getInstance().getSession().clear();
        MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
        Map<Long, Double> valores = new HashMap<Long, Double>();
        for (ItemMovimentoFolha i : salvo.getItensMovimentoFolha()) {
            valores.put(i.getEventoColaborador().getTipoCalculoEvento().getIdentificador(), i.getValor());
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), 180.0, valores.get(vt.getIdentificador()), 0.001);
        assertEquals(50.0, valores.get(va.getIdentificador()), 0.001);
        assertEquals(350.0, valores.get(vaEmpresa.getIdentificador()), 0.001);
    }

    /**
     * May 2019, saved and calculated, integrated into accounting from its screen: the sheet's lot
     * takes the salary of 3000.00 and, the company having no payroll tax relief, the employer's
     * INSS at 20% of the INSS base (600.00) from the payroll's INSS account to the INSS account;
     * once the integration is saved, the same opening is refused, until the integration is deleted.
     */
    @Test
    public void integracaoContabilDaFolhaComInssEmpresa() throws Exception {
        PlanoConta inss = conta("INSS A RECOLHER");
        PlanoConta inssFolha = conta("INSS FOLHA");
        mensal.setPlanoConta(conta("SALARIOS"));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(mensal));
        // An employee of his own, whose sheet holds only his salary.
        Colaborador anterior = colaborador;
        colaborador = colaborador("BETO CONTABIL");
        MovimentoFolha m = folha(5, evento(tipoCalculoEvento(mensal, "SALARIO", "@salario@", 0)));
        EmpresaContabilidade contabil = new EmpresaContabilidade();
        contabil.setEmpresa(empresa);
        contabil.setPlanoContaInss(inss);
        contabil.setPlanoContaInssFolha(inssFolha);
        salvar(contabil);
        rh.setPossuiDesoneracao((short) 0);
        rh.setPercEmpresa(20.0);
        rh.setGerarLancamentosGerenciais((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
        StaticObjects.clear();
        List<String> mensagens;
        Map<String, Double> lancamentos = new HashMap<String, Double>();
        try {
            AberturaPeriodoFrame abertura = abrir(AberturaPeriodoFrame.class);
            naEdt(() -> {
                abertura.setCurrentObject(m.getAberturaPeriodo());
                abertura.confirmAction();
            });
            IntegracaoMovimentoFolhaFrame tela = abrir(IntegracaoMovimentoFolhaFrame.class);
            ContatoButton preencher = campo(tela, "btnPreencherDados");
            naEdt(() -> {
                tela.newAction();
                ((SearchEntityFrame) campo(tela, "pnlAberturaPeriodo")).setAndShowCurrentObject(abertura.getCurrentObject());
                tela.actionPerformed(new ActionEvent(preencher, ActionEvent.ACTION_PERFORMED, null));
            });
            for (Object o : ((ContatoTable) campo(tela, "tblMovFolhas")).getObjects()) {
                for (Lancamento l : ((MovimentoFolha) o).getLote().getLancamentos()) {
                    lancamentos.put(l.getPlanoContaDeb().getDescricao() + " <- " + l.getPlanoContaCred().getDescricao(), l.getValor());
                }
            }
            Object[] integracao = new Object[1];
            naEdt(() -> {
                tela.screenToCurrentObject();
                tela.confirmAction();
                integracao[0] = tela.getCurrentObject();
                TelasTeste.MENSAGENS.clear();
                ((SearchEntityFrame) campo(tela, "pnlAberturaPeriodo")).setAndShowCurrentObject(abertura.getCurrentObject());
                tela.actionPerformed(new ActionEvent(preencher, ActionEvent.ACTION_PERFORMED, null));
            });
            mensagens = new ArrayList<String>(TelasTeste.MENSAGENS);
            // Deleting the integration unlinks the sheets from its batch: the opening integrates again.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                tela.setCurrentObject(integracao[0]);
                tela.deleteAction();
                ((SearchEntityFrame) campo(tela, "pnlAberturaPeriodo")).setAndShowCurrentObject(abertura.getCurrentObject());
                tela.actionPerformed(new ActionEvent(preencher, ActionEvent.ACTION_PERFORMED, null));
            });
            mensagens.addAll(TelasTeste.MENSAGENS);
            CoreBdUtil.getInstance().getSession().clear();
            assertEquals(null, CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador()).getLote());
        } finally {
            colaborador = anterior;
            rh.setPossuiDesoneracao(null);
            rh.setPercEmpresa(null);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
            StaticObjects.clear();
        }
        assertEquals(3000.0, lancamentos.get(mensal.getPlanoConta().getDescricao() + " <- " + mensal.getPlanoConta().getDescricao()), 0.001);
        assertEquals(600.0, lancamentos.get(inss.getDescricao() + " <- " + inssFolha.getDescricao()), 0.001);
        assertEquals(Arrays.asList("Já existe integração contábil para a abertura de período " + m.getAberturaPeriodo().getIdentificador() + "."), mensagens);
    }

    private static PlanoConta conta(String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("3" + eventos++ + SUFIXO);
        conta.setDescricao(descricao + " " + SUFIXO);
        conta.setMarca(1);
        conta.setEmpresa(empresa);
        return salvar(conta);
    }

    /**
     * A complementary sheet of June 2019 paid on 6 July: saving its opening brings in the
     * employee's salary complements paid that day (80.00 and 20.00 of one event, joined; a
     * negative one left out) with their INSS, and not a complement paid another day.
     */
    @Test
    public void aberturaComplementarIntegraComplementosDoPagamento() throws Exception {
        TipoCalculoEvento diferenca = tipoCalculoEvento(mensal, "DIFERENCA SALARIAL", "0", 0);
        complemento(data(2019, 7, 6), 11.0, diferenca, 80.0, 20.0, -5.0);
        complemento(data(2019, 8, 6), 55.0, diferenca, 500.0);
        MovimentoFolha m = folha(tipoCalculo("COMPLEMENTAR", 6), 6);

        AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(m.getAberturaPeriodo());
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
        assertEquals(1, salvo.getItensMovimentoFolha().size());
        ItemMovimentoFolha item = salvo.getItensMovimentoFolha().get(0);
        assertEquals(diferenca.getIdentificador(), item.getEventoColaborador().getTipoCalculoEvento().getIdentificador());
        assertEquals(100.0, item.getValor(), 0.001);
        assertEquals(11.0, salvo.getVrInssSalario(), 0.001);
        assertEquals(Short.valueOf((short) 1), salvo.getFinalizado());
    }

    /**
     * July 2019: saving the opening of the payroll discounts the salary advance paid in the month
     * (the net of the month's advance sheet, 1200.00) by the company's advance discount event.
     */
    @Test
    public void aberturaDescontaAdiantamentoDoMes() throws Exception {
        MovimentoFolha adiantamento = folha(tipoCalculo("ADIANTAMENTO", 4), 7);
        adiantamento.setVrSalarioLiquido(1200.0);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(adiantamento));
        TipoCalculoEvento desconto = tipoCalculoEvento(mensal, "DESCONTO ADIANTAMENTO", "0", 1);
        MovimentoFolha m = folha(7, evento(tipoCalculoEvento(mensal, "SALARIO", "@salario@", 0)));
        rh.setTipoCalculoDescAdiantamentoSalario(desconto);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
        StaticObjects.clear();
        try {
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(m.getAberturaPeriodo());
                tela.confirmAction();
            });
        } finally {
            rh.setTipoCalculoDescAdiantamentoSalario(null);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
            StaticObjects.clear();
        }
        CoreBdUtil.getInstance().getSession().clear();
        MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
        Double valor = null;
        for (ItemMovimentoFolha i : salvo.getItensMovimentoFolha()) {
            if (desconto.getIdentificador().equals(i.getEventoColaborador().getTipoCalculoEvento().getIdentificador())) {
                valor = i.getValor();
            }
        }
        assertEquals(1200.0, valor, 0.001);
    }

    /**
     * February 2019: saving the opening of a thirteenth salary advance sheet brings in the
     * employee's thirteenth salary item not yet posted (1500.00) and marks it posted, one already
     * posted staying out; deleting the opening frees the item again.
     */
    @Test
    public void aberturaAdiantamentoDecimoIntegraItemDoDecimo() throws Exception {
        EventoColaborador decimo = evento(tipoCalculoEvento(tipoCalculo("DECIMO ADIANTADO", 5), "ADIANTAMENTO DECIMO", "0", 0));
        ItemMovimentoFolhaDec aLancar = new ItemMovimentoFolhaDec();
        aLancar.setEventoColaborador(decimo);
        aLancar.setValor(1500.0);
        aLancar.setReferencia(6.0);
        aLancar.setLancado((short) 0);
        salvar(aLancar);
        ItemMovimentoFolhaDec lancado = new ItemMovimentoFolhaDec();
        lancado.setEventoColaborador(decimo);
        lancado.setValor(700.0);
        lancado.setReferencia(6.0);
        lancado.setLancado((short) 1);
        salvar(lancado);
        MovimentoFolha m = folha(tipoCalculo("ADIANTAMENTO DECIMO", 5), 2);

        AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(m.getAberturaPeriodo());
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
        assertEquals(1, salvo.getItensMovimentoFolha().size());
        assertEquals(1500.0, salvo.getItensMovimentoFolha().get(0).getValor(), 0.001);
        String lancamento = "select i.lancado from ItemMovimentoFolhaDec i where i.identificador = :id";
        assertEquals(Short.valueOf((short) 1), CoreBdUtil.getInstance().getSession().createQuery(lancamento).setParameter("id", aLancar.getIdentificador()).uniqueResult());

        // Deleting the opening frees the item for a later sheet.
        naEdt(() -> tela.deleteAction());
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals(null, CoreBdUtil.getInstance().getSession().get(AberturaPeriodo.class, m.getAberturaPeriodo().getIdentificador()));
        assertEquals(Short.valueOf((short) 0), CoreBdUtil.getInstance().getSession().createQuery(lancamento).setParameter("id", aLancar.getIdentificador()).uniqueResult());
    }

    /**
     * November 2019: a payroll paying 1500.00 of thirteenth salary, the year having a thirteenth
     * salary sheet (base 1500.00, INSS 100.00 withheld), takes the INSS at 11% on the joined base
     * of 3000.00 less what was withheld: 230.00.
     */
    @Test
    public void folhaComDecimoTerceiroSomaAFolhaDeDecimoTerceiroDoAno() throws Exception {
        MovimentoFolha decimo = folha(tipoCalculo("DECIMO TERCEIRO", 2), 12);
        decimo.setBcInss13Sal(1500.0);
        decimo.setVrInss13Sal(100.0);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(decimo));
        MovimentoFolha m = folha(11, evento(tipoCalculoEvento(tipoCalculo("ADIANTAMENTO DECIMO", 5), "DECIMO NA FOLHA", "@salario@/2", 0)));

        MovimentoFolhaFrame tela = abrir(MovimentoFolhaFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(m);
            tela.currentObjectToScreen();
            tela.calcular();
        });
        MovimentoFolha calculada = (MovimentoFolha) tela.getCurrentObject();
        assertEquals(1500.0, calculada.getBcInss13Sal(), 0.001);
        assertEquals(230.0, calculada.getVrInss13Sal(), 0.001);
    }

    /**
     * An employee's complementary sheet of February 2019 of 1000.00 calculated on its screen: its INSS
     * is the table's 11% on the month's whole base (his monthly sheet's 3000.00 and these 1000.00:
     * 440.00) less the 330.00 the monthly sheet withheld, 110.00; its base stays its own 1000.00.
     */
    @Test
    public void folhaComplementarDescontaOInssJaRetidoNoMes() throws Exception {
        Colaborador anterior = colaborador;
        colaborador = colaborador("RITA COMPLEMENTAR");
        try {
            EventoColaborador salario = evento(tipoCalculoEvento(mensal, "SALARIO DO MES", "0", 0));
            MovimentoFolha mensalDoMes = folha(2, salario);
            mensalDoMes.getItensMovimentoFolha().get(0).setValor(3000.0);
            mensalDoMes.setVrInssSalario(330.0);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(mensalDoMes));
            TipoCalculo complementar = tipoCalculo("COMPLEMENTAR DO MES", 6);
            MovimentoFolha m = folha(complementar, 2, evento(tipoCalculoEvento(complementar, "DIFERENCA DO MES", "0", 0)));
            m.getItensMovimentoFolha().get(0).setValor(1000.0);
            m.getItensMovimentoFolha().get(0).setInformarValor((short) 1);

            MovimentoFolhaFrame tela = abrir(MovimentoFolhaFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(m);
                tela.currentObjectToScreen();
                tela.calcular();
            });
            MovimentoFolha calculada = (MovimentoFolha) tela.getCurrentObject();
            assertEquals(1000.0, calculada.getBcInssSalario(), 0.001);
            assertEquals(110.0, calculada.getVrInssSalario(), 0.001);
        } finally {
            colaborador = anterior;
        }
    }

    /**
     * A multiple events sheet imported on the May 2019 opening, as its screen imports it: the
     * employee's overtime of 250.00 is posted on his payroll, calculated with his salary (INSS of
     * 11% on 3250.00: 357.50) and saved.
     */
    @Test
    public void planilhaDeEventosImportadaNaFolhaDaAbertura() throws Exception {
        Colaborador anterior = colaborador;
        colaborador = colaborador("TITO PLANILHA");
        colaborador.setNumeroRegistro("8" + SUFIXO);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(colaborador));
        try {
            TipoCalculoEvento extra = tipoCalculoEvento(mensal, "HORA EXTRA PLANILHA", "0", 0);
            MovimentoFolha m = folha(5, evento(tipoCalculoEvento(mensal, "SALARIO PLANILHA", "@salario@", 0)));
            File arquivo = File.createTempFile("eventos", ".xls");
            arquivo.deleteOnExit();
            try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(arquivo)) {
                Row cabecalho = wb.createSheet().createRow(0);
                cabecalho.createCell(0).setCellValue("NR_REGISTRO");
                cabecalho.createCell(1).setCellValue(String.valueOf(extra.getEvento().getCodigo()));
                Row linha = wb.getSheetAt(0).createRow(1);
                linha.createCell(0).setCellValue(Double.parseDouble(colaborador.getNumeroRegistro()));
                linha.createCell(1).setCellValue(250.0);
                wb.write(out);
            }
            // the option "Importar Planilha Eventos (Modelo)": the file chosen, the first sheet model offered
            if (CoreBdUtil.getInstance().getSession().createQuery("from ConfPlanilhaExcelEventos").list().isEmpty()) {
                CoreBdUtil.getInstance().executeWork(s -> s.save(new ConfPlanilhaExcelEventos()));
            }
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFiles(new File[]{arquivo});
                    chooser.approveSelection();
                }
            });
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                tela.setCurrentObject(CoreBdUtil.getInstance().getSession().get(AberturaPeriodo.class, m.getAberturaPeriodo().getIdentificador()));
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Planilhas importadas com sucesso, confira os lançamentos pela Listagem de Proventos e Descontos!"));
            CoreBdUtil.getInstance().getSession().clear();
            MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
            Map<String, Double> itens = new HashMap<String, Double>();
            for (ItemMovimentoFolha i : salvo.getItensMovimentoFolha()) {
                itens.put(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao().replace(" " + SUFIXO, ""), i.getValor());
            }
            assertEquals("{HORA EXTRA PLANILHA=250.0, SALARIO PLANILHA=3000.0}", new TreeMap<String, Double>(itens).toString());
            assertEquals(357.5, salvo.getVrInssSalario(), 0.001);
        } finally {
            colaborador = anterior;
        }
    }

    /**
     * The opening's option "Gerar planilha Eventos": the event chosen of its calculation type makes
     * the sheet to fill, with a row for each employee of its payrolls (registration and name) and
     * a column for the event's code; "Criar Planilha Avulsa" one of the type chosen for all the
     * company's active employees.
     */
    @Test
    public void planilhaDeEventosGeradaDaAbertura() throws Exception {
        Colaborador anterior = colaborador;
        colaborador = colaborador("UGO PLANILHA");
        try {
            TipoCalculoEvento extra = tipoCalculoEvento(mensal, "ADICIONAL PLANILHA", "0", 0);
            MovimentoFolha m = folha(4);
            File arquivo = File.createTempFile("planilha", ".xls");
            arquivo.deleteOnExit();
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(arquivo);
                    chooser.approveSelection();
                }
            });
            TelasTeste.aoAbrir(GerarPlanilhaEventosPanel.class, w -> {
                JList eventos = TelasTeste.procurar(w, JList.class);
                for (int i = 0; i < eventos.getModel().getSize(); i++) {
                    if (extra.equals(eventos.getModel().getElementAt(i))) {
                        eventos.setSelectedIndex(i);
                    }
                }
                TelasTeste.botao(w, "Gerar Planilha").doClick();
            });
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                tela.setCurrentObject(m.getAberturaPeriodo());
                tela.processOption(OptionMenu.newInstance().setIdOption(0));
            });
            assertEquals(Arrays.asList("Planilha gerada com sucesso!"), TelasTeste.MENSAGENS);
            List<String> linhas = new ArrayList<String>();
            try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(arquivo))) {
                for (Row r : wb.getSheetAt(0)) {
                    List<String> celulas = new ArrayList<String>();
                    r.forEach(c -> celulas.add(c.getStringCellValue()));
                    linhas.add(String.join(";", celulas));
                }
            }
            assertEquals(Arrays.asList("NR_REGISTRO;NOME;" + extra.getEvento().getCodigo(), colaborador.getNumeroRegistro() + ";UGO PLANILHA " + SUFIXO), linhas);

            // "Criar Planilha Avulsa": the calculation type chosen, a row for each active employee
            // of the company, not only those of a payroll.
            TelasTeste.aoAbrir(CriarPlanilhaAvulsaPanel.class, w -> {
                TelasTeste.procurar(w, JComboBox.class).setSelectedItem(mensal);
                JList eventos = TelasTeste.procurar(w, JList.class);
                eventos.setSelectedValue(extra, false);
                TelasTeste.botao(w, "Gerar Planilha").doClick();
            });
            Colaborador semFolha = colaborador("VITOR AVULSA");
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(3)));
            List<String> registros = new ArrayList<String>();
            try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(arquivo))) {
                for (Row r : wb.getSheetAt(0)) {
                    registros.add(r.getCell(0).getStringCellValue() + (r.getRowNum() == 0 ? ";" + r.getCell(2).getStringCellValue() : ""));
                }
            }
            assertEquals("NR_REGISTRO;" + extra.getEvento().getCodigo(), registros.get(0));
            assertTrue(registros.toString(), registros.contains(colaborador.getNumeroRegistro()) && registros.contains(semFolha.getNumeroRegistro()));
        } finally {
            colaborador = anterior;
        }
    }

    /**
     * The opening's option "Importar Convenio": each line of the agreement's file gives a
     * registration and a value (its last two digits the cents); the agreement's event goes into
     * the sheet of that employee with the value, calculated and saved.
     */
    @Test
    public void convenioImportadoNaFolhaDaAbertura() throws Exception {
        Colaborador anterior = colaborador;
        colaborador = colaborador("RUI CONVENIO");
        colaborador.setNumeroRegistro("9" + SUFIXO);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(colaborador));
        ExportacaoArquivoConveniosFolha convenio = new ExportacaoArquivoConveniosFolha();
        try {
            convenio.setPosInicialColab("0");
            convenio.setPosFinalColab("10");
            convenio.setPosInicialValor("10");
            convenio.setPosFinalValor("19");
            convenio.setTpEvento(tipoCalculoEvento(mensal, "CONVENIO FARMACIA", "0", 1));
            salvar(convenio);
            MovimentoFolha m = folha(8, evento(tipoCalculoEvento(mensal, "SALARIO CONVENIO", "@salario@", 0)));
            File arquivo = File.createTempFile("convenio", ".txt");
            arquivo.deleteOnExit();
            Files.write(arquivo.toPath(), Arrays.asList(String.format("%010d%09d", Long.parseLong(colaborador.getNumeroRegistro()), 12550)));
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(arquivo);
                    chooser.approveSelection();
                }
            });
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                tela.setCurrentObject(m.getAberturaPeriodo());
                tela.processOption(OptionMenu.newInstance().setIdOption(2));
            });
            assertTrue(TelasTeste.esperar(() -> TelasTeste.MENSAGENS.size() > 1));
            assertEquals("Convenio importado com sucesso.", TelasTeste.MENSAGENS.get(1));
            CoreBdUtil.getInstance().getSession().clear();
            MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
            Map<String, Double> itens = new HashMap<String, Double>();
            for (ItemMovimentoFolha i : salvo.getItensMovimentoFolha()) {
                itens.put(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao().replace(" " + SUFIXO, ""), i.getValor());
            }
            assertEquals("{CONVENIO FARMACIA=125.5, SALARIO CONVENIO=3000.0}", new TreeMap<String, Double>(itens).toString());
        } finally {
            colaborador = anterior;
            if (convenio.getIdentificador() != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.merge(convenio));
                    return null;
                });
            }
        }
    }

    /**
     * The sheet being edited, its "Adicionar Eventos" picks the employee's events in the finder: his
     * bonus (of 200.00) comes as a new item, once however often picked; marked as informed, it
     * takes the 250.00 typed in its row, which calculating keeps, with his salary (INSS of 11% on
     * 3250.00: 357.50).
     */
    @Test
    public void eventoDoColaboradorAdicionadoNaFolha() throws Exception {
        Colaborador anterior = colaborador;
        colaborador = colaborador("LIA ADICIONADA");
        try {
            MovimentoFolha m = folha(4, evento(tipoCalculoEvento(mensal, "SALARIO ADICIONADA", "@salario@", 0)));
            EventoColaborador bonus = evento(tipoCalculoEvento(mensal, "BONUS ADICIONADO", "200", 0));
            TelasTeste.escolherNoFinder(EventoColaborador.class, "identificador", bonus.getIdentificador());
            MovimentoFolhaFrame tela = abrir(MovimentoFolhaFrame.class);
            List<MovimentoFolha> calculadas = new ArrayList<MovimentoFolha>();
            naEdt(() -> {
                tela.setCurrentObject(m);
                tela.currentObjectToScreen();
                new EditAction().edit(MainFrame.getInstance().getBodyPanel());
                TelasTeste.botao(tela, "Adicionar Eventos").doClick();
                TelasTeste.botao(tela, "Adicionar Eventos").doClick();
                // The bonus marked as informed takes the value typed in its row.
                ContatoTable itens = campo(tela, "tblItens");
                int linha = itens.getObjects().size() - 1;
                assertTrue(!itens.getModel().isCellEditable(linha, 4));
                itens.getModel().setValueAt(Boolean.TRUE, linha, 5);
                assertTrue(itens.getModel().isCellEditable(linha, 4));
                itens.getModel().setValueAt(250.0, linha, 4);
                tela.calcular();
                calculadas.add((MovimentoFolha) tela.getCurrentObject());
                new CancelAction().cancel(MainFrame.getInstance().getBodyPanel(), true);
            });
            MovimentoFolha calculada = calculadas.get(0);
            Map<String, Double> itens = new TreeMap<String, Double>();
            for (ItemMovimentoFolha i : calculada.getItensMovimentoFolha()) {
                itens.put(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao().replace(" " + SUFIXO, ""), i.getValor());
            }
            assertEquals("{BONUS ADICIONADO=250.0, SALARIO ADICIONADA=3000.0}", itens.toString());
            assertEquals(357.5, calculada.getVrInssSalario(), 0.001);
        } finally {
            colaborador = anterior;
        }
    }

    /**
     * A complementary rescission sheet of August 2019: saving its opening brings in the items not
     * yet posted of the employee's complementary rescissions paid in the period (150.00), marks
     * them posted, and closes the sheet; an item already posted, a rescission that is not
     * complementary and one paid in another month stay out. Deleting the opening frees the item.
     */
    @Test
    public void aberturaRescisaoComplementarIntegraItensDaRescisao() throws Exception {
        TipoCalculoEvento diferenca = tipoCalculoEvento(mensal, "DIFERENCA RESCISAO", "0", 0);
        EventoColaborador evento = evento(diferenca);
        ItemMovimentoRescisao aLancar = itemRescisao(1, data(2019, 8, 20), evento, 150.0, 0);
        itemRescisao(1, data(2019, 8, 20), evento, 70.0, 1);
        itemRescisao(0, data(2019, 8, 20), evento, 30.0, 0);
        itemRescisao(1, data(2019, 9, 20), evento, 40.0, 0);
        MovimentoFolha m = folha(tipoCalculo("RESCISAO COMPLEMENTAR", 8), 8);

        AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(m.getAberturaPeriodo());
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
        assertEquals(1, salvo.getItensMovimentoFolha().size());
        assertEquals(150.0, salvo.getItensMovimentoFolha().get(0).getValor(), 0.001);
        assertEquals(Short.valueOf((short) 3), salvo.getStatusFolha().getCodigo());
        String lancamento = "select i.lancado from ItemMovimentoRescisao i where i.identificador = :id";
        assertEquals(Short.valueOf((short) 1), CoreBdUtil.getInstance().getSession().createQuery(lancamento).setParameter("id", aLancar.getIdentificador()).uniqueResult());

        // Deleting the opening frees the item for a later sheet.
        naEdt(() -> tela.deleteAction());
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals(null, CoreBdUtil.getInstance().getSession().get(AberturaPeriodo.class, m.getAberturaPeriodo().getIdentificador()));
        assertEquals(Short.valueOf((short) 0), CoreBdUtil.getInstance().getSession().createQuery(lancamento).setParameter("id", aLancar.getIdentificador()).uniqueResult());
    }

    /**
     * The monthly opening of March 2019 for an employee who left on 15 March: filling it links his
     * rescission's items not yet posted (1500.00) to his sheet, closed as a rescission's; saving
     * it takes the sheet's INSS base and value from the rescission as it calculated them (1400.00,
     * 150.00) and marks the item posted.
     */
    @Test
    public void aberturaMensalIntegraRescisaoDoMesComSeusImpostos() throws Exception {
        Colaborador anterior = colaborador;
        colaborador = colaborador("SAULO DESLIGADO");
        try {
            ItemMovimentoRescisao item = itemRescisao(0, data(2019, 3, 25), evento(tipoCalculoEvento(mensal, "SALDO RESCISAO MES", "0", 0)), 1500.0, 0);
            Recisao r = item.getRecisao();
            r.setDataAfastamento(data(2019, 3, 15));
            r.setBcInssSalario(1400.0);
            r.setVlrInssSalario(150.0);
            r.setAliquotaInss(11.0);
            r.setCadastroRecisao(semeado(CadastroRecisao.class, "codigoCaged", "31"));
            CoreBdUtil.getInstance().executeWork(s -> s.merge(r));
            CoreBdUtil.getInstance().getSession().refresh(item);
            MovimentoFolha m = novaFolha(mensal, 3);

            AberturaPeriodoFrame tela = telaAbertura(mensal, 3, data(2019, 4, 5));
            Method interligar = AberturaPeriodoFrame.class.getDeclaredMethod("findItensRecisao", List.class, Short.class);
            interligar.setAccessible(true);
            naEdt(() -> {
                interligar.invoke(tela, Arrays.asList(m), (short) 0);
                tela.setCurrentObject(m.getAberturaPeriodo());
                tela.confirmAction();
            });
            CoreBdUtil.getInstance().getSession().clear();
            MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
            assertEquals(Short.valueOf((short) 3), salvo.getStatusFolha().getCodigo());
            assertEquals(1, salvo.getItensMovimentoFolha().size());
            assertEquals(1500.0, salvo.getItensMovimentoFolha().get(0).getValor(), 0.001);
            assertEquals(1400.0, salvo.getBcInssSalario(), 0.001);
            assertEquals(150.0, salvo.getVrInssSalario(), 0.001);
            assertEquals(Short.valueOf((short) 1), CoreBdUtil.getInstance().getSession()
                    .createQuery("select i.lancado from ItemMovimentoRescisao i where i.identificador = :id").setParameter("id", item.getIdentificador()).uniqueResult());
        } finally {
            colaborador = anterior;
        }
    }

    /**
     * An item of a rescission of the employee, complementary or not, paid on the date.
     */
    private static ItemMovimentoRescisao itemRescisao(int complementar, Date pagamento, EventoColaborador evento, double valor, int lancado) throws Exception {
        Recisao r = new Recisao();
        r.setColaborador(colaborador);
        r.setRecisaoComplementar((short) complementar);
        r.setDataPagamento(pagamento);
        // Its values, as the rescission's calculation leaves them.
        for (java.lang.reflect.Field f : Recisao.class.getDeclaredFields()) {
            if (f.getType() == Double.class) {
                f.setAccessible(true);
                f.set(r, 0.0);
            }
        }
        salvar(r);
        ItemMovimentoRescisao i = new ItemMovimentoRescisao();
        i.setRecisao(r);
        i.setEventoColaborador(evento);
        i.setTipoCalculoEvento(evento.getTipoCalculoEvento());
        i.setValor(valor);
        i.setReferencia(0.0);
        i.setInformarValor((short) 0);
        i.setLancado((short) lancado);
        return salvar(i);
    }

    /**
     * A thirteenth salary complement sheet of October 2019 paid on 6 November: saving its opening
     * brings in the employee's thirteenth salary complements paid that day (60.00 and 40.00 of one
     * event for 12 twelfths, joined), and not one paid another day.
     */
    @Test
    public void aberturaComplementoDecimoTerceiroIntegraComplementosDoPagamento() throws Exception {
        TipoCalculo complemento13 = tipoCalculo("COMPLEMENTO DECIMO", 7);
        TipoCalculoEvento diferenca = tipoCalculoEvento(complemento13, "DIFERENCA DECIMO", "0", 0);
        complementoDecimo(data(2019, 11, 6), diferenca, 60.0, 40.0);
        complementoDecimo(data(2019, 12, 6), diferenca, 500.0);
        MovimentoFolha m = folha(complemento13, 10);

        AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(m.getAberturaPeriodo());
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
        assertEquals(1, salvo.getItensMovimentoFolha().size());
        ItemMovimentoFolha item = salvo.getItensMovimentoFolha().get(0);
        assertEquals(diferenca.getIdentificador(), item.getEventoColaborador().getTipoCalculoEvento().getIdentificador());
        assertEquals(100.0, item.getValor(), 0.001);
        assertEquals(12.0, item.getReferencia(), 0.001);
    }

    /**
     * The employee's thirteenth salary complements of the event, paid on the date.
     */
    private static void complementoDecimo(Date pagamento, TipoCalculoEvento tipo, double... valores) throws Exception {
        CalculoComplementoSalario calculo = new CalculoComplementoSalario();
        calculo.setDataPagamento(pagamento);
        salvar(calculo);
        ItemCompSalarioEvento evento = new ItemCompSalarioEvento();
        evento.setComplementoSalario(calculo);
        evento.setTipoCalculo(tipo);
        salvar(evento);
        for (double v : valores) {
            ItemCompSalarioEventoPeriodo item = new ItemCompSalarioEventoPeriodo();
            item.setColaborador(colaborador);
            item.setItemEvento(evento);
            item.setAvos(12.0);
            item.setValorComplemento(v);
            salvar(item);
        }
    }

    /**
     * The employee's salary complement paid on the date, with its INSS and an item of the event
     * for each value.
     */
    private static void complemento(Date pagamento, double inss, TipoCalculoEvento tipo, double... valores) throws Exception {
        CalculoComplementoSalario calculo = new CalculoComplementoSalario();
        calculo.setDataPagamento(pagamento);
        salvar(calculo);
        PagamentoFolhaCompColaborador pagamentoColaborador = new PagamentoFolhaCompColaborador();
        pagamentoColaborador.setColaborador(colaborador);
        pagamentoColaborador.setCalculoComplementoSalario(calculo);
        salvar(pagamentoColaborador);
        FolhaComplementarPeriodo periodo = new FolhaComplementarPeriodo();
        periodo.setPagamentoComplementar(pagamentoColaborador);
        for (String valor : Arrays.asList("BaseFgts", "BaseInss", "BaseInssDec", "BaseIrrf", "BaseIrrfDec", "VrFgts", "VrInssDec", "VrIrrf", "VrIrrfDec")) {
            FolhaComplementarPeriodo.class.getMethod("set" + valor, Double.class).invoke(periodo, 0.0);
        }
        periodo.setVrInss(inss);
        periodo.setFolhaComplementarPeriodoItem(new ArrayList<FolhaComplementarPeriodoItem>());
        for (double v : valores) {
            FolhaComplementarPeriodoItem item = new FolhaComplementarPeriodoItem();
            item.setTipoCalculoEvento(tipo);
            item.setValorComplemento(v);
            periodo.getFolhaComplementarPeriodoItem().add(item);
        }
        salvar(periodo);
    }

    /**
     * Filling the opening's table asks, for a payroll, whether the company already has one in the
     * competence (October 2019 has one), and, for a complementary sheet, whether the competence has
     * no payroll of its own.
     */
    @Test
    public void aberturaAvisaFolhaRepetidaOuComplementarSemFolha() throws Exception {
        folha(10);
        TipoCalculo complementar = tipoCalculo("COMPLEMENTAR", 6);
        String jaExiste = "Para o Periodo informado já existe uma Folha de Pagamento.";
        String naoExiste = "Não existe Folha de Pagamento na mesma competencia da Folha Complementar.";
        assertEquals(Arrays.asList(jaExiste), preencherAbertura(mensal, 10, jaExiste, naoExiste));
        assertEquals(Arrays.asList(), preencherAbertura(mensal, 11, jaExiste, naoExiste));
        assertEquals(Arrays.asList(naoExiste), preencherAbertura(complementar, 11, jaExiste, naoExiste));
        assertEquals(Arrays.asList(), preencherAbertura(complementar, 10, jaExiste, naoExiste));
    }

    /**
     * Of the questions the opening screen asks when its table is filled for the month of 2019,
     * those that start as the ones given.
     */
    private List<String> preencherAbertura(TipoCalculo tipo, int mes, String... perguntas) throws Exception {
        AberturaPeriodoFrame tela = telaAbertura(tipo, mes, data(2019, mes, 30));
        TelasTeste.MENSAGENS.clear();
        // The "fill the table" button, whose job runs behind the wait window.
        Method criar = AberturaPeriodoFrame.class.getDeclaredMethod("criarFolhas");
        criar.setAccessible(true);
        criar.invoke(tela);
        List<String> feitas = new ArrayList<String>();
        for (String m : new ArrayList<String>(TelasTeste.MENSAGENS)) {
            for (String p : perguntas) {
                if (m.trim().startsWith(p)) {
                    feitas.add(p);
                }
            }
        }
        return feitas;
    }

    /**
     * The opening screen filled for the month of 2019, paid on the date.
     */
    private AberturaPeriodoFrame telaAbertura(TipoCalculo tipo, int mes, Date pagamento) throws Exception {
        AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
        naEdt(() -> {
            tela.afterShow();
            ((ContatoComboBox) campo(tela, "cmbTipoCalculo")).setSelectedItem(tipo);
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2019, mes, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2019, mes, 30));
            ((ContatoPeriodTextField) campo(tela, "txtPeriodoApuracao")).setPeriod(data(2019, mes, 1));
            ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setDate(pagamento);
            ((ContatoDateTextField) campo(tela, "txtDataCadastro")).setDate(data(2019, mes, 1));
            ((ContatoIntegerTextField) campo(tela, "txtIndice")).setInteger(1);
            ((ContatoDoubleTextField) campo(tela, "txtNumeroDiasUteis")).setDouble(22.0);
            ((ContatoDoubleTextField) campo(tela, "txtNumeroFeriado")).setDouble(0.0);
            ((ContatoDoubleTextField) campo(tela, "txtNumeroFolgas")).setDouble(8.0);
            ((ContatoDoubleTextField) campo(tela, "txtPercentualCalculo")).setDouble(100.0);
        });
        return tela;
    }

    /**
     * An opening is saved only when its payment date lies in an INSS table and an IRRF table: one
     * paid in September 2019 passes, one paid in 2031, which no table covers, is refused.
     */
    @Test
    public void aberturaSoSalvaComPagamentoNasTabelasInssEIrrf() throws Exception {
        boolean[] valida = new boolean[2];
        for (int i = 0; i < 2; i++) {
            int indice = i;
            AberturaPeriodoFrame tela = telaAbertura(mensal, 9, data(indice == 0 ? 2019 : 2031, 9, 30));
            naEdt(() -> {
                tela.screenToCurrentObject();
                valida[indice] = tela.isValidBeforeSave();
            });
        }
        assertTrue(TelasTeste.MENSAGENS.toString(), valida[0]);
        assertEquals(false, valida[1]);
        assertTrue(TelasTeste.MENSAGENS.contains("A data informada para pagamento deve existir em algum período de uma Tabela INSS e Tabela IRRF."));
    }

    /**
     * With the company's RH asking for it, registering a person as employee by the person's link
     * proposes the registration number after the highest numeric one of the company's employees of
     * the type chosen; saved from the toolbar, he is the company's employee of that number.
     */
    @Test
    public void pessoaCadastradaComoColaboradorGanhaProximoRegistro() throws Exception {
        // The type that the type's choice offers first, which the test's answer picks.
        TipoColaborador primeiro = (TipoColaborador) Service.simpleFindAll(new CoreBaseDAO(TipoColaborador.class)).get(0);
        for (String numero : Arrays.asList("41", "7")) {
            Colaborador c = new Colaborador();
            c.setPessoa(pessoa("REGISTRO " + numero + " " + SUFIXO));
            c.setEmpresa(empresa);
            c.setNumeroRegistro(numero);
            c.setTipoColaborador(primeiro);
            salvar(c);
        }
        Pessoa nova = pessoa("NOVO EMPREGADO " + SUFIXO);
        nova.getComplemento().setCnpj("52998224725");
        CoreBdUtil.getInstance().executeWork(s -> s.merge(nova.getComplemento()));
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3138203");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DO EMPREGADO");
        endereco.setBairro("CENTRO");
        endereco.setCidade(cidade);
        nova.setEndereco(salvar(endereco));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(nova));
        rh.setBuscarNumeroRegistro((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
        StaticObjects.clear();
        try {
            PessoaFrame tela = abrir(PessoaFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(nova);
                for (Object l : tela.getLinks()) {
                    if (((LinkClass) l).getIdLink() == 8) {
                        MenuDispatcher.processLinkGoToResource((LinkClass) l);
                    }
                }
            });
        } finally {
            rh.setBuscarNumeroRegistro((short) 0);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
            StaticObjects.clear();
        }
        ColaboradorFrame colab = (ColaboradorFrame) MainFrame.getInstance().getBodyPanel().getContent();
        assertEquals(TelasTeste.MENSAGENS.toString(), "42", ((javax.swing.text.JTextComponent) campo(colab, "txtNumeroRegistro")).getText());

        // Saved from the toolbar with his admission, he is the company's employee 42.
        naEdt(() -> {
            ((ContatoDateTextField) campo(colab, "txtDataAdmissao")).setDate(data(2019, 2, 1));
            ((SearchEntityFrame) campo(colab, "pnlTipoColaborador")).setCurrentObject(primeiro);
            new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
        });
        Object[] salvo = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select c.numeroRegistro, c.empresa, c.dataAdmissao, c.tipoColaborador"
                + " from Colaborador c where c.pessoa = :p").setParameter("p", nova).uniqueResult();
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList("42", empresa, data(2019, 2, 1), primeiro),
                Arrays.asList(salvo[0], salvo[1], new Date(((Date) salvo[2]).getTime()), salvo[3]));
        // He has none of the payroll data the company's other sheets need: he goes.
        CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from Colaborador c where c.pessoa = :p").setParameter("p", nova).executeUpdate());
    }

    /**
     * Holidays started from the employee's popup and brought into the month's sheet. The INSS (8% up to 2000.00, 11% up
     * to the ceiling of 6000.00) and IRRF tables of 2027 (free up to 1903.98, then 7.5% less 142.80, 15%, 22.5% and
     * 27.5% less 869.36, 10.00 the least withheld) typed on their screens; three employees admitted on 4 January 2026,
     * registered on the employee screen with the seeded salary, holidays and third of holidays events, their salary on its
     * panel. Two take their holidays from 4 January 2027 through the popup of their record ("Efetuar Ferias"): the
     * acquisition period runs from the admission to 3 January 2027 (12 months); 30 days of 6500.00 pay 6500.00 and
     * 2166.67 to 2 February, 20 days of 3000.00 pay 2000.00 and 666.67 to 23 January; saved first without the days, the
     * screen says so and saves nothing. The opening of January 2027 refuses the holidays' calculation type; of the
     * payroll's, it gives each sheet its holidays' items beside the days worked out of them, and the rules of the sheet's
     * calculation (CalculoEventoUtilities) give by hand:
     * - INSS at the one rate of the range of salary and holidays together, the holidays first under the ceiling: 8666.67
     *   takes the whole ceiling, 11% of 6000.00 (660.00), leaving none to the 650.00 of January 1 to 3; 1100.00 (the 11
     *   days out of the 20) and 2666.67 make 3766.67, 11% cut to the cent: 414.33, of which the holidays' 293.33;
     * - the holidays' IRRF on their pay less their INSS: 8006.67 at 27.5% less 869.36 (1332.47), 2373.34 at 7.5% less
     *   142.80 (35.20), which their screen shows beside their net, paid on it;
     * - the sheet's net is its salary less the INSS and the holidays' IRRF (650.00 - 660.00 - 1332.47; 1100.00 - 121.00
     *   - 293.33 - 35.20): the holidays are not paid again, and the sheet calculated again on its screen shows the same,
     *   its earnings without them. The third employee's sheet is as without holidays: 3000.00 less 11%,
     *   and 7.5% less 142.80 of IRRF on 2670.00.
     */
    @Test
    public void feriasIniciadasPeloPopupChegamAFolhaDoMes() throws Exception {
        TabelaINSSFrame inss = abrir(TabelaINSSFrame.class);
        AberturaPeriodoFrameTest.tabela(inss, 2027, "tblItemINSS", "btnInserirItemTabelaINSS", new Object[][]{{1.0, 2000.0, 8.0, 8.0}, {2.0, 6000.0, 11.0, 11.0}});
        naEdt(() -> {
            ((ContatoDoubleTextField) campo(inss, "txtValorSalarioMinimo")).setDouble(1500.0);
            ((ContatoDoubleTextField) campo(inss, "txtLimiteMaximoINSS")).setDouble(6000.0);
            barra("Salvar [Alt + 3]");
        });
        TabelaIRRFFrame irrf = abrir(TabelaIRRFFrame.class);
        AberturaPeriodoFrameTest.tabela(irrf, 2027, "tblItemIRRF", "btnInserirDependente", new Object[][]{{(short) 1, 1903.98, 0.0, 0.0},
            {(short) 2, 2826.65, 7.5, 142.8}, {(short) 3, 3751.05, 15.0, 354.8}, {(short) 4, 4664.68, 22.5, 636.13}, {(short) 5, 999999.0, 27.5, 869.36}});
        naEdt(() -> {
            ((ContatoDoubleTextField) campo(irrf, "txtValorDeducao")).setDouble(189.59);
            ((ContatoDoubleTextField) campo(irrf, "txtValorMinimo")).setDouble(10.0);
            barra("Salvar [Alt + 3]");
        });
        try {
            List<List<Object>> pagas = new ArrayList<List<Object>>();
            List<Colaborador> colaboradores = new ArrayList<Colaborador>();
            List<FeriasColaborador> ferias = new ArrayList<FeriasColaborador>();
            for (Object[] d : new Object[][]{{30, 6500.0}, {20, 3000.0}, {0, 3000.0}}) {
                int dias = (Integer) d[0];
                ColaboradorFrame cadastro = colaboradorNaTela("FERIAS " + dias, (Double) d[1], 1L, 1013L, 1014L);
                colaboradores.add((Colaborador) cadastro.getCurrentObject());
                if (dias == 0) {
                    continue;
                }
                popup(cadastro, "Efetuar Ferias");
                FeriasFrame tela = (FeriasFrame) MainFrame.getInstance().getBodyPanel().getContent();
                TelasTeste.MENSAGENS.clear();
                naEdt(() -> {
                    ((ContatoDateTextField) campo(tela, "txtDataGozoInicial")).setDate(data(2027, 1, 4));
                    ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setDate(data(2027, 1, 2));
                    barra("Salvar [Alt + 3]");
                });
                if (dias == 30) {
                    assertEquals(Arrays.asList("Erro ao salvar o registro.\nInforme o início, os dias de gozo e a data de pagamento das férias."), TelasTeste.MENSAGENS);
                }
                naEdt(() -> {
                    ((ContatoIntegerTextField) campo(tela, "txtDiasGozo")).setInteger(dias);
                    barra("Salvar [Alt + 3]");
                });
                CoreBdUtil.getInstance().getSession().clear();
                List<?> salvas = CoreBdUtil.getInstance().getSession().createQuery("from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :c")
                        .setParameter("c", colaboradores.get(colaboradores.size() - 1)).list();
                assertEquals(TelasTeste.MENSAGENS.toString(), 1, salvas.size());
                FeriasColaborador f = (FeriasColaborador) salvas.get(0);
                ferias.add(f);
                List<Object> paga = new ArrayList<Object>(Arrays.asList(f.getPeriodoAqFeriasColab().getDataInicial(), f.getPeriodoAqFeriasColab().getDataFinal(),
                        f.getNumeroAvos(), f.getDataGozoFinal()));
                for (ItemMovimentoFerias i : f.getItemMovimentoFerias()) {
                    paga.add(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo() + " " + i.getValor());
                }
                pagas.add(paga);
            }
            assertEquals(Arrays.asList(Arrays.asList(data(2026, 1, 4), data(2027, 1, 3), 12, data(2027, 2, 2), "1013 6500.0", "1014 2166.67"),
                    Arrays.asList(data(2026, 1, 4), data(2027, 1, 3), 12, data(2027, 1, 23), "1013 2000.0", "1014 666.67")), pagas);

            // The opening of January 2027 (25 working days, 5 Sundays, New Year's Day), paid on 5 February.
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                barra("Novo [Alt + 1]");
                ((ContatoComboBox) campo(tela, "cmbTipoCalculo")).setSelectedItem(semeado(TipoCalculo.class, "descricao", "Férias"));
                ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2027, 1, 1));
                ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2027, 1, 31));
                ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setDate(data(2027, 2, 5));
                ((ContatoPeriodTextField) campo(tela, "txtPeriodoApuracao")).setPeriod(data(2027, 1, 1));
                ((ContatoIntegerTextField) campo(tela, "txtIndice")).setInteger(1);
                ((ContatoDoubleTextField) campo(tela, "txtNumeroDiasUteis")).setDouble(25.0);
                ((ContatoDoubleTextField) campo(tela, "txtNumeroFolgas")).setDouble(5.0);
                ((ContatoDoubleTextField) campo(tela, "txtNumeroFeriado")).setDouble(1.0);
                barra("Salvar [Alt + 3]");
            });
            assertEquals(Arrays.asList("O tipo de cálculo não pode ser referente a Férias."), TelasTeste.MENSAGENS);
            naEdt(() -> {
                ((ContatoComboBox) campo(tela, "cmbTipoCalculo")).setSelectedItem(semeado(TipoCalculo.class, "descricao", "Folha de Pagamento"));
                ((ContatoButton) campo(tela, "btnPreencherTabela")).doClick();
                barra("Salvar [Alt + 3]");
            });
            CoreBdUtil.getInstance().getSession().clear();
            List<Object> folhas = new ArrayList<Object>();
            for (Colaborador c : colaboradores) {
                MovimentoFolha m = (MovimentoFolha) CoreBdUtil.getInstance().getSession().createQuery("from MovimentoFolha m where m.colaborador = :c")
                        .setParameter("c", c).uniqueResult();
                Map<Long, Object> itens = new TreeMap<Long, Object>();
                for (ItemMovimentoFolha i : m.getItensMovimentoFolha()) {
                    itens.put(i.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo(), i.getValor() + (i.getItemFeriasFolha() != null ? " de férias" : ""));
                }
                folhas.addAll(Arrays.asList(itens.toString(), m.getBcInssFerias(), m.getVrInssSalario(), m.getVrInssFerias(), m.getBcIrrfFerias(), m.getVrIrrfSalario(),
                        m.getVrIrrfFerias(), m.getVrSalarioLiquido()));
            }
            MovimentoFolhaFrame telaFolha = abrir(MovimentoFolhaFrame.class);
            naEdt(() -> {
                telaFolha.setCurrentObject(CoreBdUtil.getInstance().getSession().createQuery("from MovimentoFolha m where m.colaborador = :c")
                        .setParameter("c", colaboradores.get(0)).uniqueResult());
                telaFolha.currentObjectToScreen();
                telaFolha.calcular();
            });
            for (String campo : new String[]{"txtProventos", "txtInss", "txtIrrf", "txtLiquido"}) {
                folhas.add(TelasTeste.<ContatoDoubleTextField>campo(telaFolha, campo).getDouble());
            }
            // The holidays of each, linked to his sheet, shown on their screen as its search finds them.
            FeriasFrame telaFerias = abrir(FeriasFrame.class);
            for (FeriasColaborador f : ferias) {
                PeriodoFerias salvas = CoreBdUtil.getInstance().getSession().get(PeriodoFerias.class, f.getPeriodoFerias().getIdentificador());
                naEdt(() -> {
                    telaFerias.setCurrentObject(salvas);
                    telaFerias.currentObjectToScreen();
                });
                ContatoTable linhas = campo(telaFerias, "tblFerias");
                FeriasColaborador ligada = (FeriasColaborador) linhas.getObjects().get(0);
                folhas.add(ligada.getItemMovimentoFolha() == null ? null : ligada.getItemMovimentoFolha().getMovimentoFolha().getColaborador());
                for (int coluna = 8; coluna < linhas.getColumnCount(); coluna++) {
                    folhas.add(linhas.getColumnModel().getColumn(coluna).getHeaderValue() + " " + linhas.getValueAt(0, coluna));
                }
            }
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(
                    "{1=650.0, 1013=6500.0 de férias, 1014=2166.67 de férias}", 8666.67, 0.0, 660.0, 8006.67, 0.0, 1332.47, -1342.47,
                    "{1=1100.0, 1013=2000.0 de férias, 1014=666.67 de férias}", 2666.67, 121.0, 293.33, 2373.34, 0.0, 35.2, 650.47,
                    "{1=3000.0}", 0.0, 330.0, 0.0, 0.0, 57.45, 0.0, 2612.55, 650.0, 660.0, 1332.47, -1342.47,
                    colaboradores.get(0), "IRRF 1332.47", "Líquido 8666.67", colaboradores.get(1), "IRRF 35.2", "Líquido 2666.67"), folhas);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(inss.getCurrentObject()));
                s.delete(s.merge(irrf.getCurrentObject()));
                return null;
            });
        }
    }

    /**
     * An employee admitted on 4 January 2026, registered on the employee screen with the seeded events of the codes and
     * his salary from then on its panel: the screen is left showing him.
     */
    private static ColaboradorFrame colaboradorNaTela(String nome, double salario, long... eventos) throws Exception {
        ColaboradorFrame cadastro = abrir(ColaboradorFrame.class);
        EnderecoFrame endereco = campo(cadastro.getPnlPessoa(), "pnlEndereco");
        naEdt(() -> {
            barra("Novo [Alt + 1]");
            ((ContatoTextField) campo(cadastro.getPnlPessoa(), "txtNome")).setText(nome + " " + SUFIXO);
            ((ContatoTextField) campo(endereco, "txtLogradouro")).setText("Rua Barão de Jaguara");
            ((ContatoTextField) campo(endereco, "txtBairro")).setText("Centro");
            cadastro.setTxtNumeroRegistro(nome.replace(" ", "") + SUFIXO);
            cadastro.setChkAtivo(true);
            ((ContatoDateTextField) campo(cadastro, "txtDataAdmissao")).setDate(data(2026, 1, 4));
            ((ContatoDoubleTextField) campo(cadastro, "txtDiasJornada")).setDouble(30.0);
            ((ContatoDoubleTextField) campo(cadastro, "txtHorasTrabDia")).setDouble(8.0);
            ((ContatoIntegerTextField) campo(cadastro, "txtJornadaSemanal")).setInteger(44);
            ((ContatoComboBox) campo(cadastro, "cmbCategoriaTrabalhador")).setSelectedItem(categoria);
            ((ContatoComboBox) campo(cadastro, "cmbTipoSalario")).setSelectedItem(mensalista);
        });
        pesquisar(Cidade.class, "descricao", "Campinas", campo(endereco, "pnlCidade"));
        pesquisar(TipoColaborador.class, "descricao", "Empregado", campo(cadastro, "pnlTipoColaborador"));
        for (long codigo : eventos) {
            pesquisar(TipoCalculoEvento.class, "evento.codigo", codigo, campo(cadastro, "pnlTipoCalculoEvento"));
            naEdt(() -> ((ContatoButton) campo(cadastro, "btnAdicionarEvento")).doClick());
        }
        naEdt(() -> barra("Salvar [Alt + 3]"));
        ColaboradorSalarioFrame salarios = campo(cadastro, "pnlSalarios");
        naEdt(() -> {
            salarios.getToolbarItensBasicButtons1().getBtnNew().doClick();
            ((ContatoDateTextField) campo(salarios, "txtPeriodo")).setDate(data(2026, 1, 4));
            ((ContatoDoubleTextField) campo(salarios, "txtVrSalario")).setDouble(salario);
            ((MentorComboBox) campo(salarios, "cmbAlteracaoSalarial")).setSelectedIndex(0);
        });
        pesquisar(Funcao.class, "descricao", "Auxiliar administrativo", campo(salarios, "pnlFuncao"));
        naEdt(() -> salarios.getToolbarItensBasicButtons1().getBtnConfirm().doClick());
        return cadastro;
    }

    /**
     * The record found by the finder of the panel, searched by the field's value.
     */
    private static void pesquisar(Class<?> entidade, String campo, Object valor, SearchEntityFrame painel) throws Exception {
        TelasTeste.escolherNoFinder(entidade, campo, valor);
        naEdt(() -> painel.getBtnPesquisar().doClick());
    }

    private static void barra(String botao) {
        TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), botao).doClick();
    }

    /**
     * The item of the popup that the right button shows on the employee's record, shown on his screen over the main
     * window.
     */
    private static void popup(ColaboradorFrame cadastro, String item) throws Exception {
        naEdt(() -> MainFrame.getInstance().setVisible(true));
        JPanel dados = campo(cadastro, "pnlDados");
        naEdt(() -> {
            dados.dispatchEvent(new MouseEvent(dados, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON3));
            for (Window w : Window.getWindows()) {
                JPopupMenu popup = TelasTeste.procurar(w, ManutencaoColabPopup.class);
                if (popup != null && popup.isShowing()) {
                    popup.setVisible(false);
                    TelasTeste.botao(popup, item).doClick();
                }
            }
        });
    }

    /**
     * Holidays started for employees with an open acquisition period: one who took 10 of his 30
     * days (44 weekly hours give 30) gets the rest on that same period, from 2 January 2017 to a
     * year less a day later; one whose open period, left by a collective holiday, is shorter than
     * a year (June to December 2017) gets the rest on that period as it is, with no day taken.
     */
    @Test
    public void feriasDoSaldoDoPeriodoAquisitivoAberto() throws Exception {
        ItemDiasGozoFerias direito = new ItemDiasGozoFerias();
        direito.setIndice((short) 1);
        direito.setJornadaInicial(40.0);
        direito.setJornadaFinal(44.0);
        direito.setFaltasInicial(0L);
        direito.setFaltasFinal(5L);
        direito.setDiasGozo(30L);
        salvar(direito);
        try {
            Colaborador parte = colaborador("LUIZ");
            PeriodoAqFeriasColab aberto = periodoAquisitivo(parte, data(2017, 1, 2), data(2018, 1, 1));
            FeriasColaborador gozadas = new FeriasColaborador();
            gozadas.setPeriodoAqFeriasColab(aberto);
            gozadas.setDiasGozoFerias(10);
            salvar(gozadas);
            Colaborador coletiva = colaborador("MARA");
            periodoAquisitivo(coletiva, data(2017, 6, 1), data(2017, 12, 31));
            FeriasFrame tela = abrir(FeriasFrame.class);

            naEdt(() -> tela.realizarFeriasManutencaoColaborador(Arrays.asList(parte, coletiva)));

            List<FeriasColaborador> ferias = ((ContatoTable) campo(tela, "tblFerias")).getObjects();
            assertEquals(2, ferias.size());
            assertEquals(Arrays.asList(parte, data(2017, 1, 2), data(2018, 1, 1), 10.0),
                    Arrays.asList(ferias.get(0).getPeriodoAqFeriasColab().getColaborador(), ferias.get(0).getPeriodoAqFeriasColab().getDataInicial(),
                            ferias.get(0).getPeriodoAqFeriasColab().getDataFinal(), (Double) campo(ferias.get(0), "diasJaGozadosFerias")));
            assertEquals(Arrays.asList(coletiva, data(2017, 6, 1), data(2017, 12, 31), 0.0),
                    Arrays.asList(ferias.get(1).getPeriodoAqFeriasColab().getColaborador(), ferias.get(1).getPeriodoAqFeriasColab().getDataInicial(),
                            ferias.get(1).getPeriodoAqFeriasColab().getDataFinal(), (Double) campo(ferias.get(1), "diasJaGozadosFerias")));
        } finally {
            // The entitlement table is the whole program's: it goes.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(direito));
                return null;
            });
        }
    }

    private static PeriodoAqFeriasColab periodoAquisitivo(Colaborador c, Date inicio, Date fim) throws Exception {
        PeriodoAqFeriasColab p = new PeriodoAqFeriasColab();
        p.setColaborador(c);
        p.setDataInicial(inicio);
        p.setDataFinal(fim);
        p.setFechado((short) 0);
        return salvar(p);
    }

    /**
     * The employee's popup shows his photo in a dialog titled with his name; without a photo, it
     * says so.
     */
    @Test
    public void fotoDoColaboradorPeloPopup() throws Exception {
        Colaborador c = colaborador("VERA FOTO");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        c.setFotoColaborador(png.toByteArray());
        int[] foto = new int[2];
        String[] titulo = new String[1];
        // The photo's dialog is a plain one titled with the employee, the photo its label's icon.
        TelasTeste.aoAbrir(ContatoDialog.class, w -> {
            JLabel rotulo = TelasTeste.procurar(w, JLabel.class);
            if (c.toString().equals(((ContatoDialog) w).getTitle()) && rotulo != null && rotulo.getIcon() != null) {
                titulo[0] = ((ContatoDialog) w).getTitle();
                foto[0] = rotulo.getIcon().getIconWidth();
                foto[1] = rotulo.getIcon().getIconHeight();
                w.dispose();
            }
        });
        naEdt(() -> ((JMenuItem) campo(new ManutencaoColabPopup(c), "verFoto")).doClick());
        assertEquals(c.toString(), titulo[0]);
        assertEquals(Arrays.asList(3, 2), Arrays.asList(foto[0], foto[1]));

        c.setFotoColaborador(null);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> ((JMenuItem) campo(new ManutencaoColabPopup(c), "verFoto")).doClick());
        assertEquals(Arrays.asList("Foto não informada para o colaborador."), TelasTeste.MENSAGENS);
    }

    /**
     * Dismissed through the popup of his record on the employee screen ("Efetuar Rescisão"),
     * without just cause (the seeded kind, found and shown by its description on the
     * screen's finder) on 17 April 2018
     * with notice paid, by the seeded events: 17 days of salary (1700.00) and, after one full year,
     * 33 days of notice (3300.00), 5000.00 net; the termination service saves it and dismisses the
     * employee on the leave date.
     */
    @Test
    public void rescisaoIniciadaPeloPopupDoColaborador() throws Exception {
        evento(semeado(TipoCalculoEvento.class, "evento.codigo", 2L));
        evento(semeado(TipoCalculoEvento.class, "evento.codigo", 3L));
        TelasTeste.escolherNoFinder(CadastroRecisao.class, "codigoCaged", "31");

        // His record, shown on the employee's screen: its right button shows his popup.
        ColaboradorFrame cadastro = abrir(ColaboradorFrame.class);
        naEdt(() -> {
            cadastro.setList(new ArrayList<>(Arrays.asList(colaborador)));
            cadastro.first();
        });
        popup(cadastro, "Efetuar Rescisão");
        RecisaoNovaFrame tela = (RecisaoNovaFrame) MainFrame.getInstance().getBodyPanel().getContent();
        assertEquals(colaborador, ((Recisao) tela.getCurrentObject()).getColaborador());
        naEdt(() -> {
            ((SearchEntityFrame) campo(tela, "pnlCadastroRecisao")).getBtnPesquisar().doClick();
            assertEquals("31 - Dispensa sem justa causa", ((SearchEntityFrame) campo(tela, "pnlCadastroRecisao")).getTxtCustom().getText());
            ((ContatoDateTextField) campo(tela, "txtDataAfastamento")).setDate(data(2018, 4, 17));
            ((ContatoDateTextField) campo(tela, "txtDataPagamento")).setDate(data(2018, 4, 27));
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        Recisao salva = CoreBdUtil.getInstance().getSession().get(Recisao.class, ((Recisao) tela.getCurrentObject()).getIdentificador());
        assertEquals(3000.0, salva.getMaiorSalario(), 0.001);
        assertEquals(2, salva.getItemRescisao().size());
        double total = 0.0;
        for (ItemMovimentoRescisao i : salva.getItemRescisao()) {
            total += i.getValor();
        }
        assertEquals(5000.0, total, 0.001);
        assertEquals(5000.0, salva.getVlrLiquido(), 0.001);
        assertEquals(data(2018, 4, 17), salva.getColaborador().getDataDemissao());
    }

    /**
     * A dismissal by the company (no resignation) is refused while the employee holds stability:
     * back on 10 January 2018 from a work accident leave (SEFIP O1), or with a leave whose
     * stability date, 30 April 2018, reaches the leave date of 17 April 2018; the rescission
     * service, as the screen calls it to save, writes no rescission for either.
     */
    @Test
    public void rescisaoRecusadaDuranteEstabilidade() throws Exception {
        CadastroRecisao semJustaCausa = semeado(CadastroRecisao.class, "codigoCaged", "31");
        MovimentoSefip acidente = new MovimentoSefip();
        acidente.setCodigo("O1");
        salvar(acidente);
        Colaborador acidentado = colaborador("CIDA RH");
        AfastamentoColaborador volta = new AfastamentoColaborador();
        volta.setColaborador(acidentado);
        volta.setAfastamentoSefip(acidente);
        volta.setDataAfastamento(data(2017, 11, 1));
        volta.setDataRetorno(data(2018, 1, 10));
        salvar(volta);
        Colaborador gestante = colaborador("DORA RH");
        AfastamentoColaborador estavel = new AfastamentoColaborador();
        estavel.setColaborador(gestante);
        estavel.setDataAfastamento(data(2017, 10, 1));
        estavel.setDataRetorno(data(2018, 1, 30));
        estavel.setDataEstabilidade(data(2018, 4, 30));
        salvar(estavel);

        for (Colaborador c : Arrays.asList(acidentado, gestante)) {
            Recisao r = new Recisao();
            r.setColaborador(c);
            r.setCadastroRecisao(semJustaCausa);
            r.setRecisaoComplementar((short) 0);
            r.setDataAfastamento(data(2018, 4, 17));
            r.setDataPagamento(data(2018, 4, 27));
            try {
                ServiceFactory.getServiceRecisaoNova().execute(CoreRequestContext.newInstance().setAttribute("rescisao", r), ServiceRecisaoNova.SALVAR_RESCISAO);
                fail("Rescisao salva durante a estabilidade de " + c.getPessoa().getNome());
            } catch (ExceptionService ex) {
                assertTrue(ex.getMessage(), ex.getMessage().contains("estabilidade"));
            }
            assertEquals(0L, CoreBdUtil.getInstance().getSession().createQuery("select count(r) from Recisao r where r.colaborador = :c")
                    .setParameter("c", c).uniqueResult());
        }
    }

    /**
     * The time sheet integration of the opening lists, for May 2019, the company's active
     * employees admitted by its end and not dismissed before its start, of the chosen cost centre
     * when there is one (0 when none): one dismissed in April stays out, and the cost centre keeps
     * only its employee.
     */
    @Test
    public void integracaoPontoListaColaboradoresDoPeriodo() throws Exception {
        CentroCusto centro = new CentroCusto();
        centro.setCodigo("RH" + SUFIXO);
        centro.setNome("CENTRO RH " + SUFIXO);
        salvar(centro);
        Colaborador doCentro = colaborador("EVA RH");
        doCentro.setCentroCusto(centro);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(doCentro));
        Colaborador semCentro = colaborador("GIL RH");
        Colaborador demitido = colaborador("FABIO RH");
        demitido.setDataDemissao(data(2019, 4, 20));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(demitido));

        List todos = pontoDoPeriodo(0L);
        assertTrue(todos.contains(doCentro));
        assertTrue(todos.contains(semCentro));
        assertTrue(!todos.contains(demitido));
        assertEquals(Arrays.asList(doCentro), pontoDoPeriodo(centro.getIdentificador()));
    }

    /**
     * The employees of May 2019 as the opening's time sheet integration asks for them.
     */
    private static List pontoDoPeriodo(Long idCentroCusto) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", data(2019, 5, 1));
        r.setAttribute("periodoFinal", data(2019, 5, 31));
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("centroCusto", idCentroCusto);
        return (List) ServiceFactory.getAberturaPeriodoService().execute(r, "findColaboradoresIntegracaoPonto");
    }

    /**
     * Deleting a rescission from its screen takes away the rescission with its items and the
     * employee's events made for its payment day, and gives the employee back: no dismissal date,
     * situation 1 (active) instead of 3 (dismissed).
     */
    @Test
    public void rescisaoExcluidaDevolveColaborador() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.createNativeQuery("insert into situacao_colaborador (id_situacao_colaborador) values (1), (3) on conflict do nothing").executeUpdate());
        TipoCalculo tipo = tipoCalculo("RESCISAO EXCLUIDA", 3);
        Colaborador saindo = colaborador("IVO RH");
        CadastroRecisao pedido = semeado(CadastroRecisao.class, "codigoCaged", "40");
        EventoColaborador doPagamento = new EventoColaborador();
        doPagamento.setColaborador(saindo);
        doPagamento.setTipoCalculoEvento(tipoCalculoEvento(tipo, "SALDO RESCISAO EXCLUIDA", "0", 0));
        doPagamento.setAtivo((short) 1);
        doPagamento.setTipoOcorrencia((short) 0);
        doPagamento.setValor(0.0);
        doPagamento.setDataInicial(data(2018, 4, 27));
        doPagamento.setDataFinal(data(2018, 4, 27));
        salvar(doPagamento);
        Recisao r = new Recisao();
        r.setColaborador(saindo);
        r.setCadastroRecisao(pedido);
        r.setRecisaoComplementar((short) 0);
        r.setDataAfastamento(data(2018, 4, 17));
        r.setDataPagamento(data(2018, 4, 27));
        ItemMovimentoRescisao item = new ItemMovimentoRescisao();
        item.setRecisao(r);
        item.setEventoColaborador(doPagamento);
        item.setTipoCalculoEvento(doPagamento.getTipoCalculoEvento());
        item.setValor(1700.0);
        item.setReferencia(17.0);
        item.setInformarValor((short) 0);
        r.getItemRescisao().add(item);
        Recisao salva = (Recisao) ServiceFactory.getServiceRecisaoNova().execute(CoreRequestContext.newInstance().setAttribute("rescisao", r), ServiceRecisaoNova.SALVAR_RESCISAO);
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals(data(2018, 4, 17), CoreBdUtil.getInstance().getSession().get(Colaborador.class, saindo.getIdentificador()).getDataDemissao());

        RecisaoNovaFrame tela = abrir(RecisaoNovaFrame.class);
        naEdt(() -> {
            // As the screen's search finds it.
            tela.setCurrentObject(CoreBdUtil.getInstance().getSession().get(Recisao.class, salva.getIdentificador()));
            tela.deleteAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals(null, CoreBdUtil.getInstance().getSession().get(Recisao.class, salva.getIdentificador()));
        assertEquals(null, CoreBdUtil.getInstance().getSession().get(ItemMovimentoRescisao.class, item.getIdentificador()));
        assertEquals(null, CoreBdUtil.getInstance().getSession().get(EventoColaborador.class, doPagamento.getIdentificador()));
        Colaborador devolvido = CoreBdUtil.getInstance().getSession().get(Colaborador.class, saindo.getIdentificador());
        assertEquals(null, devolvido.getDataDemissao());
        assertEquals(1L, CoreBdUtil.getInstance().getSession().createQuery("select c.situacaoColaborador.identificador from Colaborador c where c = :c")
                .setParameter("c", devolvido).uniqueResult());
    }

    /**
     * Filling an opening of the thirteenth salary's advance (type 5) of November 2019 brings a
     * sheet for each employee whose 2019 first-instalment thirteenth salary has an item not yet
     * launched: not one whose item was launched, nor one of 2018's.
     */
    @Test
    public void aberturaAdiantamentoDecimoTrazColaboradoresComDecimoALancar() throws Exception {
        Colaborador aLancar = colaborador("ANA DECIMO");
        Colaborador lancado = colaborador("BIA DECIMO");
        Colaborador doAnoAnterior = colaborador("CAIO DECIMO");
        for (Object[] d : new Object[][]{{aLancar, 2019, 0}, {lancado, 2019, 1}, {doAnoAnterior, 2018, 0}}) {
            Ano13oSalario ano = new Ano13oSalario();
            ano.setAno((Integer) d[1]);
            ano.setTipoCalculo((short) 1);
            ItemMovimentoFolha item = new ItemMovimentoFolha();
            item.setLancado(((Integer) d[2]).shortValue());
            Salario13oColaborador decimo = new Salario13oColaborador();
            decimo.setColaborador((Colaborador) d[0]);
            decimo.setAno13Salario(salvar(ano));
            decimo.setItemMovimentoFolha(salvar(item));
            salvar(decimo);
        }

        AberturaPeriodoFrame tela = telaAbertura(tipoCalculo("ADIANTAMENTO DECIMO", 5), 11, data(2019, 11, 29));
        Method criar = AberturaPeriodoFrame.class.getDeclaredMethod("criarFolhas");
        criar.setAccessible(true);
        criar.invoke(tela);
        List<Colaborador> comFolha = new ArrayList<Colaborador>();
        for (Object o : ((ContatoTable) campo(tela, "tblAberturaColaborador")).getObjects()) {
            comFolha.add(((MovimentoFolha) o).getColaborador());
        }
        assertTrue(comFolha.toString() + TelasTeste.MENSAGENS, comFolha.contains(aLancar));
        assertTrue(!comFolha.contains(lancado));
        assertTrue(!comFolha.contains(doAnoAnterior));
    }

    /**
     * Filling a monthly opening of June 2019 brings a sheet for each employee of the company at
     * work in the month: one admitted before it comes, one dismissed in May and one away since
     * March on a leave without FGTS, not back, stay out.
     */
    @Test
    public void aberturaMensalTrazColaboradoresDoMes() throws Exception {
        Colaborador trabalhando = colaborador("JOAO RH");
        Colaborador demitido = colaborador("KAIO RH");
        demitido.setDataDemissao(data(2019, 5, 10));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(demitido));
        Colaborador afastado = colaborador("LUIZ RH");
        MovimentoSefip doenca = new MovimentoSefip();
        doenca.setCodigo("P1");
        salvar(doenca);
        AfastamentoColaborador licenca = new AfastamentoColaborador();
        licenca.setColaborador(afastado);
        licenca.setAfastamentoSefip(doenca);
        licenca.setDataAfastamento(data(2019, 3, 1));
        licenca.setRecolherFgts((short) 0);
        salvar(licenca);

        AberturaPeriodoFrame tela = telaAbertura(mensal, 6, data(2019, 7, 5));
        TelasTeste.MENSAGENS.clear();
        Method criar = AberturaPeriodoFrame.class.getDeclaredMethod("criarFolhas");
        criar.setAccessible(true);
        criar.invoke(tela);
        List<Colaborador> comFolha = new ArrayList<Colaborador>();
        for (Object o : ((ContatoTable) campo(tela, "tblAberturaColaborador")).getObjects()) {
            comFolha.add(((MovimentoFolha) o).getColaborador());
        }
        assertTrue(comFolha.toString() + TelasTeste.MENSAGENS, comFolha.contains(trabalhando));
        assertTrue(!comFolha.contains(demitido));
        assertTrue(!comFolha.contains(afastado));
    }

    /**
     * An intermittent employee (eSocial category 111) in August 2019: saving the opening pays his
     * convocations that end in the month, 200.00 and 100.00 of one event joined, with their INSS
     * (33.00), and links the sheet to each, whose days (7 each) it counts; one that ends in
     * September stays out.
     */
    @Test
    public void aberturaPagaConvocacoesDoIntermitente() throws Exception {
        EsocCategoriaTrabalhador intermitente = semeado(EsocCategoriaTrabalhador.class, "codigo", "111");
        Colaborador anterior = colaborador;
        categoria = intermitente;
        colaborador = colaborador("OTTO INTERMITENTE");
        categoria = anterior.getEsocCategoriaTrabalhador();
        CoreBdUtil.getInstance().getSession().refresh(colaborador);
        TipoCalculoEvento hora = tipoCalculoEvento(mensal, "HORA INTERMITENTE", "0", 0);
        convocacao(data(2019, 8, 5), data(2019, 8, 9), hora, 200.0);
        convocacao(data(2019, 8, 19), data(2019, 8, 23), hora, 100.0);
        convocacao(data(2019, 8, 26), data(2019, 9, 3), hora, 400.0);
        try {
            MovimentoFolha m = folha(8);
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(m.getAberturaPeriodo());
                tela.confirmAction();
            });
            CoreBdUtil.getInstance().getSession().clear();
            MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
            assertEquals(1, salvo.getItensMovimentoFolha().size());
            ItemMovimentoFolha item = salvo.getItensMovimentoFolha().get(0);
            assertEquals(hora.getIdentificador(), item.getEventoColaborador().getTipoCalculoEvento().getIdentificador());
            assertEquals(300.0, item.getValor(), 0.001);
            assertEquals(33.0, salvo.getVrInssSalario(), 0.001);
            assertEquals(2, salvo.getContratoIntermitente().size());
            assertEquals(14.0, (Double) CoreBdUtil.getInstance().getSession().createQuery("select m.numeroDiasIntermitente from MovimentoFolha m where m = :m")
                    .setParameter("m", salvo).uniqueResult(), 0.001);
        } finally {
            colaborador = anterior;
        }
    }

    /**
     * Rounding up to the company's factor (10.00): the January 2019 sheet of 3005.00 less its INSS
     * (330.55) is rounded by 5.55 into the next month; the February sheet, new, discounts that
     * 5.55 by the company's previous month event, and rounds its own 2668.90 by 1.10.
     */
    @Test
    public void arredondamentoDescontadoNoMesSeguinte() throws Exception {
        TipoCalculo arredondada = tipoCalculo("MENSAL ARREDONDADA", 0);
        arredondada.setGerarArrendondamento((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(arredondada));
        TipoCalculoEvento arred = tipoCalculoEvento(arredondada, "ARREDONDAMENTO", "0", 0);
        TipoCalculoEvento anterior = tipoCalculoEvento(arredondada, "ARREDONDAMENTO ANTERIOR", "0", 1);
        Colaborador outro = colaborador;
        colaborador = colaborador("RUI ARREDONDADO");
        EventoColaborador salario = evento(tipoCalculoEvento(arredondada, "SALARIO ARREDONDADO", "3005", 0));
        rh.setGerarArredondamento((short) 1);
        rh.setFatorDivisor(10.0);
        rh.setTipoCalculoEventoArred(arred);
        rh.setTipoCalculoEventoArredMesAnterior(anterior);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
        StaticObjects.clear();
        try {
            MovimentoFolha janeiro = folha(arredondada, 1, salario);
            MovimentoFolha fevereiro = novaFolha(arredondada, 2, salario);
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            for (MovimentoFolha m : Arrays.asList(janeiro, fevereiro)) {
                m.setArredondamentoMesSeguinte((short) 1);
                naEdt(() -> {
                    tela.setCurrentObject(m.getAberturaPeriodo());
                    tela.confirmAction();
                });
            }
            CoreBdUtil.getInstance().getSession().clear();
            assertEquals(Arrays.asList(5.55, 2680.0), valores(janeiro, arred));
            assertEquals(Arrays.asList(1.1, 5.55, 2670.0), valores(fevereiro, arred, anterior));
        } finally {
            colaborador = outro;
            rh.setGerarArredondamento((short) 0);
            rh.setFatorDivisor(0.0);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
            StaticObjects.clear();
        }
    }

    /**
     * The saved sheet's values of the events, then its net.
     */
    private static List<Double> valores(MovimentoFolha m, TipoCalculoEvento... tipos) {
        MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
        List<Double> ret = new ArrayList<Double>();
        for (TipoCalculoEvento t : tipos) {
            for (ItemMovimentoFolha i : salvo.getItensMovimentoFolha()) {
                if (i.getEventoColaborador().getTipoCalculoEvento().equals(t)) {
                    ret.add(i.getValor());
                }
            }
        }
        ret.add(salvo.getVrSalarioLiquido());
        return ret;
    }

    /**
     * An autonomous worker in September 2019: saving the opening pays his receipt of the month
     * (800.00) on his sheet and marks it posted; deleting the opening frees it again.
     */
    @Test
    public void aberturaIntegraReciboDoAutonomoEExclusaoOLibera() throws Exception {
        Colaborador anterior = colaborador;
        colaborador = colaborador("PAULO AUTONOMO");
        colaborador.setTipoColaborador((TipoColaborador) Service.simpleFindByPrimaryKey(new CoreBaseDAO(TipoColaborador.class), 1L));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(colaborador));
        CoreBdUtil.getInstance().getSession().refresh(colaborador);
        TipoCalculoEvento servico = tipoCalculoEvento(mensal, "SERVICO AUTONOMO", "0", 0);
        GeracaoReciboRpa rpa = new GeracaoReciboRpa();
        rpa.setColaborador(colaborador);
        rpa.setEmpresa(empresa);
        rpa.setTipoCalculoEvento(servico);
        rpa.setValorRpa(800.0);
        rpa.setPeriodoFolha(data(2019, 9, 15));
        rpa.setLancado((short) 0);
        salvar(rpa);
        String lancamento = "select r.lancado from GeracaoReciboRpa r where r.identificador = :id";
        try {
            MovimentoFolha m = folha(9);
            AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
            naEdt(() -> {
                tela.setCurrentObject(m.getAberturaPeriodo());
                tela.confirmAction();
            });
            CoreBdUtil.getInstance().getSession().clear();
            MovimentoFolha salvo = CoreBdUtil.getInstance().getSession().get(MovimentoFolha.class, m.getIdentificador());
            assertEquals(1, salvo.getItensMovimentoFolha().size());
            assertEquals(800.0, salvo.getItensMovimentoFolha().get(0).getValor(), 0.001);
            assertEquals(Short.valueOf((short) 1), CoreBdUtil.getInstance().getSession().createQuery(lancamento).setParameter("id", rpa.getIdentificador()).uniqueResult());

            naEdt(() -> tela.deleteAction());
            CoreBdUtil.getInstance().getSession().clear();
            assertEquals(null, CoreBdUtil.getInstance().getSession().get(AberturaPeriodo.class, m.getAberturaPeriodo().getIdentificador()));
            assertEquals(Short.valueOf((short) 0), CoreBdUtil.getInstance().getSession().createQuery(lancamento).setParameter("id", rpa.getIdentificador()).uniqueResult());
        } finally {
            colaborador = anterior;
        }
    }

    private static void convocacao(Date inicio, Date fim, TipoCalculoEvento tipo, double valor) throws Exception {
        ConvocacaoContratoIntermitente c = new ConvocacaoContratoIntermitente();
        c.setColaborador(colaborador);
        c.setDataInicio(inicio);
        c.setDataFinal(fim);
        c.setDiasTrabalhados(5);
        c.setDiasFeriados(0);
        c.setDiasFolgas(2);
        ItemConvocacaoContratoIntermitente i = new ItemConvocacaoContratoIntermitente();
        i.setConvocacao(c);
        i.setTipoCalculoEvento(tipo);
        i.setValor(valor);
        c.setItens(Arrays.asList(i));
        salvar(c);
    }

    /**
     * A new opening typed for November 2018 takes the order after the company's openings of that
     * period (1 and 3): 4.
     */
    @Test
    public void novaAberturaTomaOProximoNumeroDeOrdem() throws Exception {
        for (int indice : new int[]{1, 3}) {
            AberturaPeriodo a = new AberturaPeriodo();
            a.setEmpresa(empresa);
            a.setTipoCalculo(mensal);
            a.setIndice((short) indice);
            a.setDataInicio(data(2018, 11, 1));
            a.setDataFinal(data(2018, 11, 30));
            salvar(a);
        }
        AberturaPeriodoFrame tela = abrir(AberturaPeriodoFrame.class);
        Method setarDatas = AberturaPeriodoFrame.class.getDeclaredMethod("setarDatas");
        setarDatas.setAccessible(true);
        naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((ContatoPeriodTextField) campo(tela, "txtPeriodoApuracao")).setPeriod(data(2018, 11, 1));
            setarDatas.invoke(tela);
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), Integer.valueOf(4), ((ContatoIntegerTextField) campo(tela, "txtIndice")).getInteger());
    }

    /**
     * The salary register: a salary of a new period saved from its screen gives the employee its
     * function and salary; one of an earlier period leaves them; deleting the latest gives the
     * employee back those of the latest left.
     */
    @Test
    public void salarioDoPeriodoMaisRecenteDaFuncaoAoColaborador() throws Exception {
        Colaborador c = colaborador("NINA RH");
        Funcao auxiliar = new Funcao();
        auxiliar.setDescricao("AUXILIAR " + SUFIXO);
        salvar(auxiliar);
        Funcao analista = new Funcao();
        analista.setDescricao("ANALISTA " + SUFIXO);
        salvar(analista);
        ColaboradorSalarioFrame tela = abrir(ColaboradorSalarioFrame.class);
        ColaboradorSalario recente = salario(tela, c, data(2019, 3, 1), analista, 3500.0);
        assertEquals(Arrays.asList(analista.getIdentificador(), 3500.0), funcaoESalario(c));
        salario(tela, c, data(2018, 6, 1), auxiliar, 3300.0);
        assertEquals(Arrays.asList(analista.getIdentificador(), 3500.0), funcaoESalario(c));

        naEdt(() -> {
            tela.setCurrentObject(CoreBdUtil.getInstance().getSession().get(ColaboradorSalario.class, recente.getIdentificador()));
            tela.deleteAction();
        });
        assertEquals(Arrays.asList(auxiliar.getIdentificador(), 3300.0), funcaoESalario(c));
    }

    /**
     * With the company's contract changes automated, a salary saved for an employee whose
     * admission (S-2200) went to the eSocial, and whose last change (S-2206) it accepted, opens the
     * changes panel: generating it in production makes a new S-2206 pre-event of the employee.
     */
    @Test
    public void salarioDeColaboradorEnviadoGeraAlteracaoContratual() throws Exception {
        Colaborador c = colaborador("ZECA ESOCIAL");
        preEvento(c, ConstantsESocial.REGISTRO_2200, null);
        EsocEvento aceito = new EsocEvento();
        aceito.setStatus(201L);
        preEvento(c, ConstantsESocial.REGISTRO_2206, salvar(aceito));
        TelasTeste.aoAbrir(EventosAlteracaoColaboradorESocialPanel.class, w -> {
            try {
                ((ContatoRadioButton) campo(w, "rdbProducao")).setSelected(true);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            TelasTeste.botao(w, "Gerar Evento").doClick();
        });
        rh.setAutomatizarAlteracaoContratual((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
        StaticObjects.clear();
        TelasTeste.MENSAGENS.clear();
        try {
            salario(abrir(ColaboradorSalarioFrame.class), c, data(2019, 5, 1), null, 3200.0);
        } finally {
            rh.setAutomatizarAlteracaoContratual((short) 0);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(rh));
            StaticObjects.clear();
        }
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Evento de Alteração criado com sucesso!"));
        assertEquals(2L, CoreBdUtil.getInstance().getSession().createQuery("select count(p) from EsocPreEvento p where p.colaborador = :c"
                + " and p.tipoEventoEsocial.identificador = 2206 and p.eventoProdRestritaProducao = 1").setParameter("c", c).uniqueResult());
    }

    private static void preEvento(Colaborador c, Long registro, EsocEvento evento) throws Exception {
        EsocPreEvento p = new EsocPreEvento();
        p.setColaborador(c);
        p.setEmpresa(empresa);
        p.setTipoEventoEsocial((TipoEventoEsocial) Service.simpleFindByPrimaryKey(new CoreBaseDAO(TipoEventoEsocial.class), registro));
        p.setEventoProdRestritaProducao(ConstantsESocial.EVENTO_PRODUCAO);
        p.setEsocEvento(evento);
        salvar(p);
    }

    /**
     * A salary of the employee for the period, saved from the salary register screen.
     */
    private static ColaboradorSalario salario(ColaboradorSalarioFrame tela, Colaborador c, Date periodo, Funcao funcao, double valor) throws Exception {
        ColaboradorSalario[] salvo = new ColaboradorSalario[1];
        naEdt(() -> {
            ColaboradorSalario s = new ColaboradorSalario();
            s.setColaborador(CoreBdUtil.getInstance().getSession().get(Colaborador.class, c.getIdentificador()));
            s.setPeriodo(periodo);
            s.setFuncao(funcao);
            s.setValorSalario(valor);
            tela.setCurrentObject(s);
            tela.confirmAction();
            salvo[0] = (ColaboradorSalario) tela.getCurrentObject();
        });
        return salvo[0];
    }

    /**
     * The employee's function and salary as saved.
     */
    private static List<Object> funcaoESalario(Colaborador c) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            return Arrays.asList((Object[]) s.createQuery("select c.funcao.identificador, c.valorSalario from Colaborador c where c = :c").setParameter("c", c).uniqueResult());
        });
    }
}
