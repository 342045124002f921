/*
 * Exercises the employee-leave screen and the eSocial service behind it against the database the
 * test session logs into, seeding each case with saved employees, leaves and pre-events. Class
 * setup logs in through TelasTeste and gives the logged company an EmpresaRh row when it has none;
 * teardown removes that row only if setup made it. Helpers build leaves, with the final date taken
 * from the start and the granted days, save them through CoreBdUtil.executeWork, and make dates
 * from 1-based months. Screen calls run on the Swing event thread through naEdt or invokeLater,
 * dialogs they open are handled by aoAbrir callbacks registered before the call, and the messages
 * shown are read back from TelasTeste.MENSAGENS.
 */
package mentor.gui.frame.rh.afastamentocolaborador;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.aoAbrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocMotivoAfastamento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.MediaAfastamentoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoSefip;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.controladoria.gestaotributos.reinf.EventosRetificacaoEsocialPanel;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;
import mentor.gui.model.OptionMenu;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An employee's leave opened from the menu: its "Eventos Esocial" option lists the eSocial
 * pre-events generated from the leave; the days of a sick leave give the day the social security
 * pays from; a new leave inside another is refused and a leave with pre-events is deleted; a
 * leave saved with the company automating leaves makes its exit and return events.
 */
public class CadastroAfastamentoColaboradorFrameTest {

    /**
     * The EmpresaRh that entrar saved; it stays null when the company already had one, so apagar
     * only deletes a row this class made.
     */
    private static EmpresaRh rh;

    /**
     * The screen's eSocial events read the company's RH settings: the test makes them where the
     * company has none.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The row is looked up by the logged company; a new one is saved only when the query
        // returns nothing.
        if (CoreBdUtil.getInstance().getSession().createQuery("from EmpresaRh r where r.empresa = :e")
                .setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
            rh = new EmpresaRh();
            rh.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(rh);
        }
        StaticObjects.clear();
    }

    @AfterClass
    public static void apagar() throws Exception {
        StaticObjects.clear();
        if (rh != null) {
            // Bulk HQL delete in its own unit of work, matched on the entity saved in entrar.
            CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from EmpresaRh r where r = :r").setParameter("r", rh).executeUpdate());
        }
    }

    @Test
    public void listaOsPreEventosDoAfastamento() throws Exception {
        // The pre-event points at the leave and the leave's list holds the pre-event, so both
        // sides of the link are set before saving.
        AfastamentoColaborador afastamento = new AfastamentoColaborador();
        EsocPreEvento preEvento = new EsocPreEvento();
        preEvento.setAfastamentoColaborador(afastamento);
        preEvento.setDataCadastro(new Date());
        List<EsocPreEvento> preEventos = new ArrayList<>();
        preEventos.add(preEvento);
        afastamento.setPreEventosEsocial(preEventos);
        // The leave is saved before the pre-event that refers to it; the lambda's result is the
        // pre-event's save.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(afastamento);
            return s.save(preEvento);
        });

        // One-element array so the dialog callback can write the row count; -1 means the dialog
        // has not been seen yet, which the wait below checks.
        int[] linhas = {-1};
        // Registered before the option runs, so it handles the PreEventosEsocialDialog that option
        // 0 opens: it counts the table's objects and disposes the dialog.
        aoAbrir(PreEventosEsocialDialog.class, w -> {
            linhas[0] = procurar(w, ContatoTable.class).getObjects().size();
            w.dispose();
        });
        CadastroAfastamentoColaboradorFrame tela = abrir(CadastroAfastamentoColaboradorFrame.class);
        naEdt(() -> tela.setCurrentObject(afastamento));
        // Queued with invokeLater and not waited for, because this option opens the dialog; the
        // test instead polls the array.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(0)));
        // Fails when the dialog never opened and so the count never left -1.
        assertTrue(esperar(() -> linhas[0] >= 0));
        // One row, the single pre-event saved with the leave.
        assertEquals(1, linhas[0]);
    }

    /**
     * "Informar Saida(2230)" on a saved leave: the eSocial 2230 pre-event of inclusion from the
     * leave's day, by the user logged in, listed with the leave; a second one refused; "Informar
     * Retorno(2230)" adds the 2230 of alteration from the return date.
     */
    @Test
    public void saidaERetornoDoAfastamentoGeramOs2230() throws Exception {
        // Leave of 4 to 14 March 2024, as built by afastamentoSalvo.
        AfastamentoColaborador afastamento = afastamentoSalvo("RITA AFASTADA");
        try {
            CadastroAfastamentoColaboradorFrame tela = abrir(CadastroAfastamentoColaboradorFrame.class);
            // Emptied so only the messages of the three options below are compared.
            TelasTeste.MENSAGENS.clear();
            // Option 1 twice, to see the second exit refused, then option 2 for the return.
            for (int opcao : new int[]{1, 1, 2}) {
                naEdt(() -> {
                    // The leave is set only on the first pass, while no message exists yet; later
                    // passes keep the screen's current object as the earlier option left it.
                    if (opcao == 1 && TelasTeste.MENSAGENS.isEmpty()) {
                        tela.setCurrentObject(afastamento);
                    }
                    tela.processOption(OptionMenu.newInstance().setIdOption(opcao));
                });
            }
            assertEquals(java.util.Arrays.asList("Evento criado com sucesso", "Evento já criado.", "Evento criado com sucesso"), TelasTeste.MENSAGENS);
            // Read from the screen's current object, not reloaded from the database.
            List<EsocPreEvento> eventos = ((AfastamentoColaborador) tela.getCurrentObject()).getPreEventosEsocial();
            assertEquals(2, eventos.size());
            for (EsocPreEvento e : eventos) {
                assertEquals(Long.valueOf(2230), e.getTipoEventoEsocial().getIdentificador());
                assertEquals(StaticObjects.getUsuario(), e.getUsuario());
                // The return is told apart by its description: it must carry 14 March and the
                // alteration type, the exit 4 March and the inclusion type.
                boolean retorno = "Retorno de Afastamento".equals(e.getDescricaoEntidade());
                assertEquals(retorno ? data(2024, 3, 14) : data(2024, 3, 4), e.getDataInicioVal());
                assertEquals(retorno ? EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value : EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value, e.getTipoEvento().shortValue());
            }
        } finally {
            // Pre-events are deleted before the leave they reference, in one unit of work, whether
            // the assertions passed or not.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.createQuery("delete from EsocPreEvento e where e.afastamentoColaborador = :a").setParameter("a", afastamento).executeUpdate();
                return s.createQuery("delete from AfastamentoColaborador a where a = :a").setParameter("a", afastamento).executeUpdate();
            });
        }
    }

    /**
     * "Retificar Saida(2230)" on a leave whose exit event was made: in its dialog, the restricted
     * production chosen and "Gerar Evento" pressed, a retification pre-event takes the exit's place.
     */
    @Test
    public void retificarSaidaGeraOEventoQueSucedeODeSaida() throws Exception {
        // Leave dated today, saved with an empty pre-event list.
        AfastamentoColaborador afastamento = new AfastamentoColaborador();
        afastamento.setColaborador(colaborador("RITA RETIFICADA"));
        afastamento.setDataAfastamento(new Date());
        afastamento.setPreEventosEsocial(new ArrayList<>());
        salvar(afastamento);
        // The exit pre-event is made straight through the service's gerarEventoAfastamento with
        // tipo AF_SAIDA, not through the screen; its result is kept to find the retification
        // later.
        EsocPreEvento saida = (EsocPreEvento) CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(CoreRequestContext.newInstance()
                .setAttribute("vo", afastamento).setAttribute("tipo", ConstantsESocial.AF_SAIDA).setAttribute("usuario", StaticObjects.getUsuario())
                .setAttribute("empresa", StaticObjects.getLogedEmpresa()), "gerarEventoAfastamento");
        // Handles the retification panel when option 3 opens it: picks restricted production and
        // presses "Gerar Evento".
        aoAbrir(EventosRetificacaoEsocialPanel.class, w -> {
            try {
                TelasTeste.<ContatoRadioButton>campo(w, "rdbProducaoRestrita").setSelected(true);
            } catch (ReflectiveOperationException ex) {
                // campo throws a checked reflective exception, which the callback cannot declare,
                // so it is rethrown unchecked.
                throw new IllegalStateException(ex);
            }
            TelasTeste.botao(w, "Gerar Evento").doClick();
        });
        CadastroAfastamentoColaboradorFrame tela = abrir(CadastroAfastamentoColaboradorFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            tela.setCurrentObject(afastamento);
            tela.processOption(OptionMenu.newInstance().setIdOption(3));
        });
        // Waits for the success message; on failure the assertion text lists every message shown.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains("Evento de Retificação criado com sucesso!")));
        // Clearing the session makes get reload the exit from the database, so its eventoPosterior
        // is the one the retification stored.
        EsocPreEvento retificacao = CoreBdUtil.getInstance().executeWork(s -> {
            s.clear();
            return s.get(EsocPreEvento.class, saida.getIdentificador()).getEventoPosterior();
        });
        // Restricted production is stored as EVENTO_PRODUCAO_TESTE.
        assertEquals(ConstantsESocial.EVENTO_PRODUCAO_TESTE, retificacao.getEventoProdRestritaProducao());
        assertEquals(afastamento, retificacao.getAfastamentoColaborador());
    }

    /**
     * The exit of a leave retified after its return event was made too: the retification is the
     * exit's, from the leave's day.
     */
    @Test
    public void retificarSaidaDepoisDoRetornoRetificaASaida() throws Exception {
        AfastamentoColaborador afastamento = afastamentoSalvo("RITA RETORNOU");
        // One context carries the leave, user, company and the retification kind
        // RETIFICAR_AFASTAMENTO_SAIDA; tipo is added per call below.
        CoreRequestContext r = CoreRequestContext.newInstance().setAttribute("vo", afastamento).setAttribute("usuario", StaticObjects.getUsuario())
                .setAttribute("empresa", StaticObjects.getLogedEmpresa()).setAttribute("tipoRet", ConstantsESocial.RETIFICAR_AFASTAMENTO_SAIDA);
        // Exit first, then return, so the return event already exists when the exit is retified.
        for (Short tipo : new Short[]{ConstantsESocial.AF_SAIDA, ConstantsESocial.AF_RETORNO}) {
            CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r.setAttribute("tipo", tipo), "gerarEventoAfastamento");
        }
        EsocPreEvento retificacao = (EsocPreEvento) CoreServiceFactory.getServiceSaneamentoColaboradorEsocial().execute(r, "gerarEventoRetificacao");
        // The retification starts on the leave's day, 4 March, not on the return of 14 March.
        assertEquals(data(2024, 3, 4), retificacao.getDataInicioVal());
        assertEquals("Retificação Afastamento", retificacao.getDescricaoEntidade());
    }

    /**
     * A saved leave of a new employee from 4 to 14 March 2024, without pre-events.
     */
    private static AfastamentoColaborador afastamentoSalvo(String nome) throws Exception {
        // Ten days from 4 March give a final date of 13 March; the return is set separately to the
        // 14th.
        AfastamentoColaborador afastamento = afastamento(colaborador(nome), null, null, data(2024, 3, 4), 10);
        afastamento.setDataAfastamento(data(2024, 3, 4));
        afastamento.setDataRetorno(data(2024, 3, 14));
        afastamento.setPreEventosEsocial(new ArrayList<>());
        return salvar(afastamento);
    }

    /**
     * Returns the same object it was given, now saved, so calls can be nested as in colaborador.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

    /**
     * Each call saves a new Pessoa and Colaborador of the logged company.
     */
    private static Colaborador colaborador(String nome) throws Exception {
        Pessoa p = new Pessoa();
        // The nanoTime suffix makes every name distinct.
        p.setNome(nome + " " + System.nanoTime());
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(p));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return salvar(c);
    }

    private static AfastamentoColaborador afastamento(Colaborador c, EsocMotivoAfastamento motivo, String cid, Date inicio, int dias) {
        AfastamentoColaborador a = new AfastamentoColaborador();
        a.setColaborador(c);
        a.setEsocMotivoAfastamento(motivo);
        a.setCodigoCid(cid);
        a.setDataInicio(inicio);
        a.setQtdadeDiasConcedidos(dias);
        // The final date is inclusive: start plus days minus one, in milliseconds; 5 days from 11
        // March give 15 March, 20 days from 1 March give 20 March.
        a.setDataFinal(new Date(inicio.getTime() + (dias - 1) * 86400000L));
        return a;
    }

    private static Date data(int ano, int mes, int dia) {
        // GregorianCalendar months start at 0, hence mes - 1; the time is midnight in the default
        // zone.
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * A sick leave (eSocial motive 01) of CID J11 of 20 days from 10 April 2024, 30 days after one
     * of the same CID of 5 days: the company pays the 10 days left of its 15, the social security
     * from 20 April. Without that earlier leave, it pays from the 16th day, 25 April.
     */
    @Test
    public void diaDoAfastamentoSomaAtestadosDoMesmoCid() throws Exception {
        // Motive code "01" is the sick-leave motive the screen's count looks for.
        EsocMotivoAfastamento doenca = new EsocMotivoAfastamento();
        doenca.setCodigo("01");
        salvar(doenca);
        Colaborador c = colaborador("ATESTADO");
        // Earlier leave of the same employee and CID: 11 to 15 March 2024.
        salvar(afastamento(c, doenca, "J11", data(2024, 3, 11), 5));
        CadastroAfastamentoColaboradorFrame tela = abrir(CadastroAfastamentoColaboradorFrame.class);
        // buscarOutrosAfastamentos is private, so it is reached by reflection and made accessible.
        Method calcular = CadastroAfastamentoColaboradorFrame.class.getDeclaredMethod("buscarOutrosAfastamentos");
        calcular.setAccessible(true);
        Date[] dia = new Date[2];
        // Pass 0 uses the employee with the earlier leave, pass 1 a new employee without any.
        for (int i = 0; i < 2; i++) {
            // Copy of the loop index, since the lambda needs an effectively final value.
            int indice = i;
            naEdt(() -> {
                tela.setCurrentObject(afastamento(indice == 0 ? c : colaborador("SEM ATESTADO"), doenca, "J11", data(2024, 4, 10), 20));
                // Fields are filled from the leave before the calculation runs; the result is then
                // read back from txtDataAfastamento.
                tela.currentObjectToScreen();
                calcular.invoke(tela);
                dia[indice] = ((ContatoDateTextField) campo(tela, "txtDataAfastamento")).getDate();
            });
        }
        // 5 days already paid leave 10 of the company's 15: 10 April plus 10 days is 20 April.
        assertEquals(data(2024, 4, 20), dia[0]);
        // With no earlier leave the full 15 days come first: 10 April plus 15 days is 25 April.
        assertEquals(data(2024, 4, 25), dia[1]);
    }

    /**
     * A new leave that starts inside the employee's leave of 1 to 20 March 2024 is refused on
     * save; deleting a leave with its eSocial pre-events removes both.
     */
    @Test
    public void afastamentoDentroDeOutroRecusadoEExclusaoComPreEventos() throws Exception {
        Colaborador c = colaborador("AFASTADO");
        // Existing leave of 1 to 20 March 2024, saved below with one pre-event in its list.
        AfastamentoColaborador marco = afastamento(c, null, null, data(2024, 3, 1), 20);
        EsocPreEvento preEvento = new EsocPreEvento();
        preEvento.setAfastamentoColaborador(marco);
        preEvento.setDataCadastro(new Date());
        List<EsocPreEvento> preEventos = new ArrayList<>();
        preEventos.add(preEvento);
        marco.setPreEventosEsocial(preEventos);
        salvar(marco);

        CadastroAfastamentoColaboradorFrame tela = abrir(CadastroAfastamentoColaboradorFrame.class);
        naEdt(() -> {
            // NewAction runs on the body panel first, so the leave set next is confirmed as a new
            // record.
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            // Starts 15 March, inside 1 to 20 March.
            tela.setCurrentObject(afastamento(c, null, null, data(2024, 3, 15), 10));
            try {
                // Must throw ExceptionService; reaching fail means the save went through.
                tela.confirmAction();
                fail();
            } catch (ExceptionService ex) {
                assertEquals("Existe afastamento cadastrado dentro do periodo informado", ex.getMessage());
            }
        });
        // Still one leave for the employee: the refused one was not saved.
        assertEquals(1L, CoreBdUtil.getInstance().getSession().createQuery("select count(*) from AfastamentoColaborador a where a.colaborador = :c")
                .setParameter("c", c).uniqueResult());

        naEdt(() -> {
            tela.setCurrentObject(marco);
            // Deleting the March leave must also remove its pre-event.
            tela.deleteAction();
        });
        // Cleared so the two lookups below hit the database and not cached instances.
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreBdUtil.getInstance().getSession().get(AfastamentoColaborador.class, marco.getIdentificador()));
        assertNull(CoreBdUtil.getInstance().getSession().get(EsocPreEvento.class, preEvento.getIdentificador()));
    }

    /**
     * A new leave that starts on the return day (21 March 2024) of the employee's leave of 1 to 20
     * March is not taken as inside it.
     */
    @Test
    public void afastamentoNoDiaDoRetornoDeOutroAceito() throws Exception {
        Colaborador c = colaborador("RETORNOU");
        AfastamentoColaborador marco = afastamento(c, null, null, data(2024, 3, 1), 20);
        // Returns on 21 March, the day after its final date of 20 March.
        marco.setDataRetorno(data(2024, 3, 21));
        salvar(marco);
        CadastroAfastamentoColaboradorFrame tela = abrir(CadastroAfastamentoColaboradorFrame.class);
        // validarDatasAfastamento is private, reached by reflection; the test passes when the call
        // throws nothing.
        Method validar = CadastroAfastamentoColaboradorFrame.class.getDeclaredMethod("validarDatasAfastamento");
        validar.setAccessible(true);
        naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            // Starts on the return day, 21 March.
            tela.setCurrentObject(afastamento(c, null, null, data(2024, 3, 21), 10));
            validar.invoke(tela);
        });
    }

    /**
     * With the company's RH automating temporary leaves, a leave of 20 days saved on the screen
     * with its return makes its two 2230 pre-events: the exit from the leave's day and the return.
     */
    @Test
    public void salvarAfastamentoAutomatizadoGeraSaidaERetorno() throws Exception {
        Colaborador c = colaborador("AFASTAMENTO AUTOMATIZADO");
        // 20 days from 2 May 2023 end on 21 May; the return is the 22nd.
        AfastamentoColaborador afastamento = afastamento(c, null, null, data(2023, 5, 2), 20);
        afastamento.setDataAfastamento(data(2023, 5, 2));
        afastamento.setDataRetorno(data(2023, 5, 22));
        try {
            // Sets the flag on the EmpresaRh StaticObjects hands out; StaticObjects is cleared in
            // the finally block.
            StaticObjects.getEmpresaRh().setAutomatizarAfastamentoTemporario((short) 1);
            CadastroAfastamentoColaboradorFrame tela = abrir(CadastroAfastamentoColaboradorFrame.class);
            naEdt(() -> {
                new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
                tela.setCurrentObject(afastamento);
                tela.confirmAction();
            });
            // Session cleared and rows ordered by start date, so the exit of 2 May comes before
            // the return of 22 May.
            List<EsocPreEvento> eventos = CoreBdUtil.getInstance().executeWork(s -> {
                s.clear();
                return s.createQuery("from EsocPreEvento e where e.afastamentoColaborador.colaborador = :c order by e.dataInicioVal")
                        .setParameter("c", c).list();
            });
            assertEquals(2, eventos.size());
            assertEquals(data(2023, 5, 2), eventos.get(0).getDataInicioVal());
            assertEquals(EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value, eventos.get(0).getTipoEvento().shortValue());
            assertEquals(data(2023, 5, 22), eventos.get(1).getDataInicioVal());
            assertEquals(EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value, eventos.get(1).getTipoEvento().shortValue());
        } finally {
            StaticObjects.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                // Bulk delete matches the employee's leaves by a subselect of their ids, since a
                // bulk HQL delete cannot walk afastamentoColaborador.colaborador as the read query
                // does; pre-events go before the leaves.
                s.createQuery("delete from EsocPreEvento e where e.afastamentoColaborador.identificador in (select a.identificador from AfastamentoColaborador a where a.colaborador = :c)")
                        .setParameter("c", c).executeUpdate();
                return s.createQuery("delete from AfastamentoColaborador a where a.colaborador = :c").setParameter("c", c).executeUpdate();
            });
        }
    }

    /**
     * The leave's "Apurar Médias" of a SEFIP movement that collects FGTS (Q1): the employee's fixed
     * event that enters the leave's averages comes with its value (its formula: its reference of
     * 150.00 plus the event its key names, a third of that one's reference of 150.00) for each of
     * the six months, 1200.00, so an average of 200.00 on the salary of 2000.00 in force: 2200.00;
     * asked twice, the table keeps that one row.
     */
    @Test
    public void apuraAsMediasFixasDoColaborador() throws Exception {
        // A SEFIP movement that collects FGTS, chosen on the screen below.
        MovimentoSefip q1 = new MovimentoSefip();
        q1.setCodigo("Q1");
        q1.setRecolherFgts((short) 1);
        Evento parcela = new Evento();
        // Codes from nanoTime modulo 100000000 added to 700000000 or 800000000, so each run gets
        // new codes in separate ranges for the two events.
        parcela.setCodigo(700000000L + System.nanoTime() % 100000000L);
        // The key the other event's formula names between @ signs.
        parcela.setChave("PARCELA" + parcela.getCodigo());
        parcela.setDescricao("PARCELA DO ADICIONAL");
        parcela.setTipoEvento((short) 0);
        parcela.setFormula("@referencia@ / 3");
        parcela.setTipoReferenciaPadrao((short) 0);
        parcela.setValorReferenciaPadrao(150.0);
        Evento evento = new Evento();
        evento.setCodigo(800000000L + System.nanoTime() % 100000000L);
        evento.setDescricao("ADICIONAL FIXO AFASTAMENTO");
        evento.setTipoEvento((short) 0);
        // Own reference 150.00 plus the parcela's 150.00 / 3 = 50.00, so 200.00 for each month.
        evento.setFormula("@referencia@ + @" + parcela.getChave() + "@");
        evento.setValorReferenciaPadrao(150.0);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        // Flag that puts the event type into the leave's averages.
        tipo.setMediaAfastamentos((short) 1);
        Colaborador c = colaborador("LEO MEDIAS");
        EventoColaborador fixo = new EventoColaborador();
        fixo.setColaborador(c);
        fixo.setTipoCalculoEvento(tipo);
        // Fixed and active, the kind of employee event the averages pick up.
        fixo.setEventoFixo((short) 1);
        fixo.setAtivo((short) 1);
        ColaboradorSalario salario = new ColaboradorSalario();
        salario.setColaborador(c);
        // Salary in force from 1 January 2024, before the leave date of 3 June set below.
        salario.setPeriodo(data(2024, 1, 1));
        salario.setValorSalario(2000.0);
        // Saved in one unit of work, each entity before those that reference it: events before the
        // type, the type before the employee's event.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(salario);
            s.save(q1);
            s.save(parcela);
            s.save(evento);
            s.save(tipo);
            return s.save(fixo);
        });
        try {
            CadastroAfastamentoColaboradorFrame tela = abrir(CadastroAfastamentoColaboradorFrame.class);
            Method apurar = CadastroAfastamentoColaboradorFrame.class.getDeclaredMethod("apurarValoresMediaAfastamento");
            apurar.setAccessible(true);
            // Arrays let the lambda hand back the table rows and the two field values.
            List[] medias = new List[1];
            Double[] media = new Double[2];
            naEdt(() -> {
                ((ContatoComboBox) campo(tela, "cmbAfastamentoSefip")).setSelectedItem(q1);
                // The box the movement's flag fills while the leave is being edited.
                ((ContatoCheckBox) campo(tela, "chcRecolheFGTS")).setSelected(true);
                ((AutoCompleteSearchColaboradorEntityFrame) campo(tela, "pnlColaborador")).setCurrentObject(c);
                ((ContatoDateTextField) campo(tela, "txtDataAfastamento")).setDate(data(2024, 6, 3));
                apurar.invoke(tela);
                // Asked again, the event already in the table stays there.
                apurar.invoke(tela);
                medias[0] = ((ContatoTable) campo(tela, "tblMediaAfastamento")).getObjects();
                media[0] = ((ContatoDoubleTextField) campo(tela, "txtMedia")).getDouble();
                media[1] = ((ContatoDoubleTextField) campo(tela, "txtTotal")).getDouble();
            });
            // On failure the message list is shown as the assertion text.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, medias[0].size());
            MediaAfastamentoColaborador m = (MediaAfastamentoColaborador) medias[0].get(0);
            assertEquals(tipo, m.getTipoCalculoEvento());
            // 200.00 a month for six months.
            assertEquals(1200.0, m.getValor(), 0.001);
            assertEquals(TelasTeste.MENSAGENS.toString(), 200.0, media[0], 0.001);
            // Average of 200.00 on top of the 2000.00 salary.
            assertEquals(2200.0, media[1], 0.001);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The employee's events cascade: the event leaves his list before it goes.
                EventoColaborador f = (EventoColaborador) s.merge(fixo);
                f.getColaborador().getEventos().remove(f);
                s.delete(f);
                // Remaining rows deleted from dependents to what they reference; merge attaches
                // each detached object to this session before deleting it.
                for (Object o : new Object[]{tipo, evento, parcela, q1, salario}) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }
}
