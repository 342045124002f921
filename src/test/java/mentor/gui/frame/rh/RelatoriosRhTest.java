/*
 * Tests that open HR screens, give each one a record, print its reports in preview mode and check
 * the text of the captured pages. entrar logs in once, installs a hook that takes every preview
 * window's JasperPrint into VISTOS, and saves a company and an employee that all tests reuse.
 * Records are saved through salvar, which also lists them in CRIADOS so that apagar can delete
 * them after the class. Each print first empties VISTOS, then prints on the event thread through
 * naEdt, then waits with esperar until the hook has caught the expected pages. SUFIXO ties names
 * and codes to this run.
 */
package mentor.gui.frame.rh;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EsocTipoRubrica;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.movimentofolha.MovimentoFolhaFrame;
import mentor.gui.frame.rh.movimentofolha.relatorios.RelatoriosMovimentoFolha;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualAvisoPrevio;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualDemonstracaoCalculoMediaSalarial;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoComAviso;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoSemAviso;
import mentor.gui.frame.rh.relatorios.ListagemBCFrame;
import mentor.gui.frame.rh.rotinasperiodicas.relatorios.ListagemVencimentosRealizacoesRotinasFrame;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.ControleEntregaEquipamentoFrame;
import mentor.gui.frame.rh.segurancatrabalho.equipamento.relatorioindividual.RelatorioIndividualControleEntregaEquipamentoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The HR documents of a record open on its screen (a rescission, an equipment delivery, a payroll
 * sheet), printed (Visualizar) from the report panels that the screen's Imprimir offers: each
 * shipped design shows the record's values.
 */
public class RelatoriosRhTest {

    /**
     * The last (at most eight) digits of System.nanoTime, e.g. 123456789012 % 100000000 gives
     * "56789012". It is added to names and used as the registration number and, parsed as a long,
     * as event codes, so the asserts match rows of this run and not older ones.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * The hook adds to this list and the test thread clears and polls it. The synchronized wrapper
     * covers each single call.
     */
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());
    /**
     * Fixtures set by entrar and shared by every test. The payroll listing test also makes empresa
     * the logged company for a while.
     */
    private static Empresa empresa;
    private static Colaborador colaborador;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // For each JasperViewer that opens, the fields "viewer" and then "viewerContext" are read
        // by reflection to reach the JasperPrint on show. A reflection failure is rethrown
        // unchecked, because the lambda cannot throw it.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                JRViewer viewer = campo(w, "viewer");
                VISTOS.add(((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            // The window is closed once its print is taken, so no preview window is left open
            // between prints.
            w.dispose();
        });
        empresa = new Empresa();
        empresa.setPessoa(pessoa("EMPRESA RESCISAO " + SUFIXO));
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3152501");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DA FABRICA");
        endereco.setCidade(cidade);
        // The person was already saved inside pessoa(). The address is saved first, and the merge
        // in the next step writes the person's new link to it.
        empresa.getPessoa().setEndereco(salvar(endereco));
        CoreBdUtil.getInstance().executeWork(s -> s.merge(empresa.getPessoa()));
        salvar(empresa);
        Cbo cbo = new Cbo();
        cbo.setCodigo("784205");
        Funcao funcao = new Funcao();
        funcao.setDescricao("OPERADOR " + SUFIXO);
        // Each referenced row is saved before the row that points to it: CBO before function,
        // function before employee. apagar depends on this order.
        funcao.setCbo(salvar(cbo));
        colaborador = new Colaborador();
        colaborador.setPessoa(pessoa("CARLOS RESCISAO " + SUFIXO));
        colaborador.setEmpresa(empresa);
        colaborador.setFuncao(salvar(funcao));
        // The registration number opens the payroll listing's employee line checked in
        // mostrarFolha.
        colaborador.setNumeroRegistro(SUFIXO);
        // The admission date shows as "01/02/2023" in the resignation request. It also makes the
        // rescission of 31/10/2023 fall within the first year.
        colaborador.setDataAdmissao(data(2023, 2, 1));
        // Loaded by id, not saved, so it is not in CRIADOS and apagar leaves it in place.
        colaborador.setTipoColaborador(CoreBdUtil.getInstance().executeWork(s -> s.get(TipoColaborador.class, 3L)));
        colaborador.setTipoSalario(semeado(TipoSalario.class, "codigo", "1"));
        CentroCusto cc = new CentroCusto();
        cc.setCodigo("31");
        cc.setNome("PRODUCAO " + SUFIXO);
        // The listing prints this name with a "CC " prefix after the function.
        colaborador.setCentroCusto(salvar(cc));
        salvar(colaborador);
    }

    /**
     * The record of the code that the payroll finds by it (a status, a salary type), saved when there is none.
     */
    private static <T> T existente(T vo, Object codigo) throws Exception {
        // The HQL is built from the entity's simple class name and takes the first row whose
        // codigo matches.
        Object achado = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from " + vo.getClass().getSimpleName() + " where codigo = :c")
                .setParameter("c", codigo).setMaxResults(1).uniqueResult());
        // A row that already exists is returned untracked, so apagar never deletes shared rows. A
        // new one is saved and tracked.
        return achado != null ? (T) achado : salvar(vo);
    }

    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Each save runs in its own unit of work. It returns the same instance, so calls can nest,
     * e.g. funcao.setCbo(salvar(cbo)).
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * What the test saved goes, the last first, so that the other tests find no company of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // Deleting in reverse order removes dependents before what they reference, e.g. the
            // employee before its function and the function before its CBO.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // The instances are detached from the sessions that saved them, so each one is
                // merged into this session before it is deleted.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        CRIADOS.clear();
    }

    /**
     * Every person gets its own saved complement with the same CNPJ value, so each call adds two
     * rows to CRIADOS.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj("52998224725");
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    private static Date data(int ano, int mes, int dia) {
        // GregorianCalendar counts months from zero, so mes - 1 is passed. data(2023, 10, 31) uses
        // month index 9, which is 31 Oct 2023, printed as "31/10/2023".
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * The screen opened from the menu with the record as its current one.
     */
    private static void mostrar(Class<? extends BasePanel> tela, Object registro) throws Exception {
        BasePanel aberta = abrir(tela);
        // Swing components are changed only on the event thread, so the record is handed to the
        // screen through naEdt.
        naEdt(() -> aberta.setCurrentObject(registro));
    }

    /**
     * Prints one report from the print panel of the given type on the open screen, and returns the
     * texts of the first captured print.
     */
    private static List<String> imprimir(Class<? extends PrintReportListener> tipo) throws Exception {
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> TelasTeste.painelImpressao(tipo).print("", RelatorioService.VISUALIZAR));
        // If nothing was previewed, the failure message is the list of messages the screens
        // raised, which shows why.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        return RelatoriosTeste.textos(VISTOS.get(0));
    }

    /**
     * Saves a rescission with indemnified notice, 33 notice days, 0 avos of 13th, 7 avos of
     * vacation and a highest salary of 3100. Items and averages added later exist only on the
     * instance handed to the screen.
     */
    private static Recisao rescisao(Date afastamento) throws Exception {
        Recisao r = new Recisao();
        r.setEmpresa(empresa);
        r.setColaborador(colaborador);
        r.setAvisoIndenizado((short) 1);
        r.setDataAfastamento(afastamento);
        r.setDiasAviso(33);
        r.setNrAvosDec(0.0);
        r.setNrAvosFerias(7.0);
        r.setMaiorSalario(3100.0);
        return salvar(r);
    }

    /**
     * A rescission's notice, resignation requests and salary averages statement; the statement
     * sorts the rescission's averages with those its items give (by average type, then event).
     */
    @Test
    public void documentosDaRescisao() throws Exception {
        Recisao r = rescisao(data(2023, 10, 31));
        TipoCalculoEvento comissao = new TipoCalculoEvento();
        comissao.setIdentificador(7L);
        EventoColaborador evento = new EventoColaborador();
        // The item's event gets an empty TipoCalculoEvento, unlike the averages, whose type has
        // identificador 7.
        evento.setTipoCalculoEvento(new TipoCalculoEvento());
        ItemMovimentoRescisao item = new ItemMovimentoRescisao();
        item.setEventoColaborador(evento);
        // The flag puts the item's 250.0 into the averages the statement shows next to the
        // rescission's own.
        item.setCompoeMediaRescisao((short) 1);
        item.setValor(250.0);
        r.getItemRescisao().add(item);
        // The two averages are alike except for their last argument, null in one and 2 in the
        // other. The statement has to sort both of them together with the item's average.
        r.getMediaRecisao().add(RelatorioIndividualDemonstracaoCalculoMediaSalarial.createMediaRecisao(comissao, 1.0, 300.0, (short) 1, (short) 1, null));
        r.getMediaRecisao().add(RelatorioIndividualDemonstracaoCalculoMediaSalarial.createMediaRecisao(comissao, 1.0, 300.0, (short) 1, (short) 1, (short) 2));
        mostrar(RecisaoNovaFrame.class, r);
        // The screen keeps r as its current record through all four prints. Each print empties
        // VISTOS first, so index 0 is always the report just asked for.
        List<String> aviso = imprimir(RelatorioIndividualAvisoPrevio.class);
        // "33" comes from the notice days and "OPERADOR ..." from the employee's function.
        assertTrue(aviso.toString(), aviso.contains("Aviso Prévio") && aviso.contains("CARLOS RESCISAO " + SUFIXO) && aviso.contains("31/10/2023")
                && aviso.contains("33") && aviso.contains("OPERADOR " + SUFIXO));
        List<String> com = imprimir(RelatorioIndividualPedidoDemissaoComAviso.class);
        assertTrue(com.toString(), com.contains("Pedido de Demissão com Aviso Prévio") && com.contains("EMPRESA RESCISAO " + SUFIXO) && com.contains("01/02/2023"));
        List<String> sem = imprimir(RelatorioIndividualPedidoDemissaoSemAviso.class);
        assertTrue(sem.toString(), sem.contains("Pedido de Demissão sem Aviso Prévio") && sem.contains("CARLOS RESCISAO " + SUFIXO));
        // Less than a year of work: the notice's avos are the vacation ones; none of 13th count as 1.
        List<String> media = imprimir(RelatorioIndividualDemonstracaoCalculoMediaSalarial.class);
        // "3.100,00" is the highest salary in Brazilian format. "Avos do aviso: 7.0" is the
        // vacation avos printed as a double.
        assertTrue(media.toString(), media.contains("3.100,00") && media.contains("Avos do aviso: 7.0") && media.contains("1,00"));
    }

    @Test
    public void reciboDeEntregaDeEquipamentos() throws Exception {
        ControleEntregaEquipamento c = new ControleEntregaEquipamento();
        c.setEmpresa(empresa);
        c.setColaborador(colaborador);
        c.setDataEntrega(data(2024, 8, 12));
        // Saved before it is shown, so it has an identificador, which the receipt is expected to
        // print.
        mostrar(ControleEntregaEquipamentoFrame.class, salvar(c));
        List<String> recibo = imprimir(RelatorioIndividualControleEntregaEquipamentoFrame.class);
        assertTrue(recibo.toString(), recibo.contains("Controle de Entrega de Equipamentos") && recibo.contains("12/08/2024")
                && recibo.contains("CARLOS RESCISAO " + SUFIXO) && recibo.contains(String.valueOf(c.getIdentificador())));
    }

    /**
     * A payroll sheet of September 2023 of the logged company (the employee's, meanwhile) open on its
     * screen, both reports asked on the report panel that its Imprimir offers: the employee's pay
     * envelope first, then the listing ("Folha"), the employee with his salary event and value, and
     * the net.
     */
    @Test
    public void listagemDaFolhaDoColaborador() throws Exception {
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("MENSAL LISTAGEM " + SUFIXO);
        salvar(tipo);
        Evento e = new Evento();
        // The event code is SUFIXO as a number. folhaComBases uses SUFIXO + 1, so the two events'
        // codes differ.
        e.setCodigo(Long.parseLong(SUFIXO));
        e.setDescricao("SALARIO LISTAGEM");
        e.setTipoEvento((short) 0);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setTipoCalculo(tipo);
        t.setEvento(salvar(e));
        t.setEsocTipoRubrica(semeado(EsocTipoRubrica.class, "codigo", "1"));
        EventoColaborador salario = new EventoColaborador();
        salario.setColaborador(colaborador);
        salario.setTipoCalculoEvento(salvar(t));
        salvar(salario);
        Empresa modelo = StaticObjects.getLogedEmpresa();
        // The sheet and period are built for the logged company, so the test's company is logged
        // in for the duration.
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.clear();
        try {
            mostrarFolha(tipo, salario);
        } finally {
            StaticObjects.setLogedEmpresa(modelo);
            StaticObjects.clear();
        }
    }

    private static void mostrarFolha(TipoCalculo tipo, EventoColaborador salario) throws Exception {
        // A period of September 2023 for the logged company, which the caller has set to the
        // test's company.
        AberturaPeriodo a = new AberturaPeriodo();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setTipoCalculo(tipo);
        a.setDataInicio(data(2023, 9, 1));
        a.setDataFinal(data(2023, 9, 30));
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(salvar(a));
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setColaborador(colaborador);
        m.setFuncao(colaborador.getFuncao());
        StatusFolhaPagamento normal = new StatusFolhaPagamento();
        normal.setCodigo((short) 1);
        // Status code 1 is reused when one exists. Otherwise it is saved and deleted again by
        // apagar.
        m.setStatusFolha(existente(normal, normal.getCodigo()));
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(m);
        i.setEventoColaborador(salario);
        i.setReferencia(30.0);
        i.setValor(2750.0);
        // The item is not saved or tracked by itself. It reaches the screen only through the
        // sheet's item list.
        m.getItensMovimentoFolha().add(i);
        mostrar(MovimentoFolhaFrame.class, salvar(m));

        // Emptied here instead of through imprimir, because one print with both boxes checked
        // gives two previews.
        VISTOS.clear();
        naEdt(() -> {
            RelatoriosMovimentoFolha painel = TelasTeste.painelImpressao(RelatoriosMovimentoFolha.class);
            ((ContatoCheckBox) campo(painel, "chcEnvelopePagamento")).setSelected(true);
            ((ContatoCheckBox) campo(painel, "chcTipoFolha")).setSelected(true);
            painel.print("", RelatorioService.VISUALIZAR);
        });
        // Waits for both previews. Index 0 is then the pay envelope and index 1 the listing.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> VISTOS.size() == 2));
        List<String> envelope = RelatoriosTeste.textos(VISTOS.get(0));
        assertTrue(envelope.toString(), envelope.contains("CARLOS RESCISAO " + SUFIXO) && envelope.contains("Folha: MENSAL LISTAGEM " + SUFIXO)
                && envelope.contains("2.750,00"));
        List<String> folha = RelatoriosTeste.textos(VISTOS.get(1));
        // The employee line is registration, name, function and "CC " plus cost center name,
        // joined by " - ". The net equals the single item of 2750.0.
        assertTrue(folha.toString(), folha.contains(SUFIXO + " - CARLOS RESCISAO " + SUFIXO + " - OPERADOR " + SUFIXO + " - CC PRODUCAO " + SUFIXO) && folha.contains("SALARIO LISTAGEM")
                && folha.contains("2.750,00") && folha.contains("Líquido: 2.750,00"));
    }

    /**
     * The screen's listing printed as its print panel does: checked, then printed.
     */
    private static List<String> listar(PrintReportListener tela) throws Exception {
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            // The screen's own check runs first, as its print panel does. If it fails, nothing
            // prints, and the wait fails with the screen's messages.
            if (tela.isValidBeforePrint("")) {
                tela.print("", RelatorioService.VISUALIZAR);
            }
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        return RelatoriosTeste.textos(VISTOS.get(0));
    }

    /**
     * The routines due in the period ordered by due date: the one due first comes first though
     * its person's name comes after; one due after the period is left out.
     */
    @Test
    public void vencimentosDeRotinasPorDataDeVencimento() throws Exception {
        ExamePeriodo rotina = new ExamePeriodo();
        rotina.setDescricao("EXAME PERIODICO " + SUFIXO);
        salvar(rotina);
        // By due date the order is Zulmira (10/04), Alberto (20/04), Marcos (03/05), which is the
        // reverse of alphabetical order for the first two. Marcos falls in May.
        for (Object[] o : new Object[][]{{"ZULMIRA " + SUFIXO, data(2036, 4, 10)}, {"ALBERTO " + SUFIXO, data(2036, 4, 20)}, {"MARCOS " + SUFIXO, data(2036, 5, 3)}}) {
            ItemManutencaoRotinasPessoas item = new ItemManutencaoRotinasPessoas();
            item.setPessoa(pessoa((String) o[0]));
            item.setRotina(rotina);
            item.setDataVencimento((Date) o[1]);
            salvar(item);
        }
        ListagemVencimentosRealizacoesRotinasFrame tela = abrir(ListagemVencimentosRealizacoesRotinasFrame.class);
        // Both period bounds get 1 April 2036, yet the assert expects 20/04 in the listing and
        // 03/05 left out.
        naEdt(() -> {
            ((ContatoPeriodTextField) campo(tela, "txtPeriodoInicial")).setPeriod(data(2036, 4, 1));
            ((ContatoPeriodTextField) campo(tela, "txtPeriodoFinal")).setPeriod(data(2036, 4, 1));
            ((ContatoRadioButton) campo(tela, "rdbVencimento")).setSelected(true);
            ((ContatoRadioButton) campo(tela, "rdbDataVencimento")).setSelected(true);
        });
        List<String> t = listar(tela);
        // indexOf checks that Zulmira is present and printed before Alberto.
        assertTrue(t.toString(), t.contains("EXAME PERIODICO " + SUFIXO) && t.contains("10/04/2036") && !t.contains("MARCOS " + SUFIXO)
                && t.indexOf("ZULMIRA " + SUFIXO) >= 0 && t.indexOf("ZULMIRA " + SUFIXO) < t.indexOf("ALBERTO " + SUFIXO));
    }

    /**
     * A payroll sheet of the period, with its INSS and FGTS bases and an event in the INSS base
     * only.
     */
    private static void folhaComBases(TipoCalculo tipo, Date inicio) throws Exception {
        Evento e = new Evento();
        e.setCodigo(Long.parseLong(SUFIXO) + 1);
        e.setDescricao("HORAS EXTRAS BASE " + SUFIXO);
        TipoCalculoEvento t = new TipoCalculoEvento();
        t.setTipoCalculo(tipo);
        t.setEvento(salvar(e));
        // The event counts for INSS and not for FGTS, so it appears only in the INSS listing.
        t.setIncidenciaInss((short) 1);
        t.setIncidenciaFgts((short) 0);
        EventoColaborador horas = new EventoColaborador();
        horas.setColaborador(colaborador);
        horas.setTipoCalculoEvento(salvar(t));
        salvar(horas);
        AberturaPeriodo a = new AberturaPeriodo();
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setTipoCalculo(tipo);
        a.setDataInicio(inicio);
        MovimentoFolha m = new MovimentoFolha();
        m.setAberturaPeriodo(salvar(a));
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setColaborador(colaborador);
        // The bases are set on the sheet directly. The FGTS base of 3333.0 must be missing from
        // the INSS listing.
        m.setBcInssSalario(3210.5);
        m.setBcInss13Sal(1605.25);
        m.setBcFgtsSalario(3333.0);
        // The sheet is saved before its items, since each item references it and is saved on its
        // own.
        salvar(m);
        // Two items of the same event, 120.0 + 80.5 = 200.50, the total the per-event listing is
        // expected to print.
        for (double valor : new double[]{120.0, 80.5}) {
            ItemMovimentoFolha i = new ItemMovimentoFolha();
            i.setMovimentoFolha(m);
            i.setEventoColaborador(horas);
            i.setValor(valor);
            salvar(i);
        }
    }

    /**
     * The INSS bases of the period's sheets of the payroll type, by employee.
     */
    @Test
    public void basesDoInssPorColaborador() throws Exception {
        // Each listing test has its own calculation type and month (July and September 2036), so
        // one test's sheets do not show up in the other's listing.
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("MENSAL BASES " + SUFIXO);
        salvar(tipo);
        folhaComBases(tipo, data(2036, 7, 1));
        ListagemBCFrame tela = abrir(ListagemBCFrame.class);
        naEdt(() -> {
            ((ContatoPeriodTextField) campo(tela, "txtPeriodo")).setPeriod(data(2036, 7, 1));
            ContatoComboBox tipos = campo(tela, "cmbTipoCalculoFolha");
            tipos.addItem(tipo);
            tipos.setSelectedItem(tipo);
            ((ContatoRadioButton) campo(tela, "rdbColaborador")).setSelected(true);
            ((ContatoRadioButton) campo(tela, "rdbINSS")).setSelected(true);
        });
        List<String> t = listar(tela);
        // "3.210,50" is the INSS salary base and "1.605,25" the 13th base. The FGTS base
        // "3.333,00" must not appear.
        assertTrue(t.toString(), t.contains("Listagem da Base de Cálculo do INSS") && t.contains("CARLOS RESCISAO " + SUFIXO) && t.contains("3.210,50")
                && t.contains("1.605,25") && !t.contains("3.333,00"));
    }

    /**
     * The events in the INSS base of the period's sheets, each with its total.
     */
    @Test
    public void baseDoInssPorEvento() throws Exception {
        TipoCalculo tipo = new TipoCalculo();
        tipo.setDescricao("MENSAL EVENTOS " + SUFIXO);
        salvar(tipo);
        folhaComBases(tipo, data(2036, 9, 1));
        ListagemBCFrame tela = abrir(ListagemBCFrame.class);
        naEdt(() -> {
            ((ContatoPeriodTextField) campo(tela, "txtPeriodo")).setPeriod(data(2036, 9, 1));
            ContatoComboBox tipos = campo(tela, "cmbTipoCalculoFolha");
            tipos.addItem(tipo);
            tipos.setSelectedItem(tipo);
            ((ContatoRadioButton) campo(tela, "rdbEventos")).setSelected(true);
            ((ContatoRadioButton) campo(tela, "rdbINSS")).setSelected(true);
        });
        List<String> t = listar(tela);
        // "200,50" is the sum of the two items of the overtime event set up in folhaComBases.
        assertTrue(t.toString(), t.contains("Listagem de Conferencia de Base de INSS") && t.contains("HORAS EXTRAS BASE " + SUFIXO) && t.contains("200,50"));
    }
}
