/*
 * Drives a Reinf lot through the sending and query services, first by calling them directly and
 * then by clicking the lot screen's send button, against a local Reinf server started for the
 * whole class. Class setup saves a company group, a taxpayer company and its R1000, and every
 * object saved through salvar goes into CRIADOS so that class cleanup deletes them all in reverse.
 * The first test also deletes the pre-events the service created and checks that the event keeps
 * its receipt. The second test depends on the screen's send task starting the query task, and on
 * the session's R1000 cache being reset afterwards.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.frame.controladoria.gestaotributos.reinf.LoteEventosREINFFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.ReinfStandIn;

/**
 * A Reinf lot sent as the sending task sends it, through the services it takes from the
 * application context: the alteration of the taxpayer's record made on its screen for the
 * restricted production, sent to the web service (its stand-in here) and consulted, the receipt
 * kept on the event; then the restricted production's pre-events of the group, which the task
 * removes after a lot that clears the test base.
 */
public class SendLoteEventosReinfRunnableTest {

    /**
     * Everything saved by salvar, in save order; apagar walks it backwards so that referencing
     * rows go before the rows they point to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Local Reinf server shared by both tests; it is stopped in apagar.
     */
    private static ReinfStandIn standIn;
    /**
     * Group whose restricted-production pre-events the first test counts.
     */
    private static GrupoEmpresa grupo;
    /**
     * Taxpayer record the first test creates pre-events for; apagar also uses it to find the
     * pre-events the services made, which are not in CRIADOS.
     */
    private static R1000 r1000;

    @BeforeClass
    public static void preparar() throws Exception {
        // The base must be prepared before anything is saved below.
        PrepararBancoDados.preparar();
        standIn = new ReinfStandIn(18095);
        // Sets the Reinf address property to the local server just started; apagar clears the
        // property again.
        System.setProperty("mentor.reinf.url", "http://localhost:18095/reinf");
        grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO REINF");
        salvar(grupo);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        salvar(dados);
        Complemento c = new Complemento();
        c.setCnpj("11.222.333/0001-81");
        salvar(c);
        Pessoa p = new Pessoa();
        p.setNome("CONTRIBUINTE DO LOTE REINF");
        p.setComplemento(c);
        salvar(p);
        Empresa empresa = new Empresa();
        empresa.setPessoa(p);
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        r1000 = new R1000();
        r1000.setEmpresa(empresa);
        // The validity start set here is the one the alteration created in the first test changes.
        r1000.setInicioValidade(DateUtil.strToDate("01/03/2031"));
        salvar(r1000);
    }

    /**
     * Saves in its own unit of work and returns the same object, so calls can be nested inside
     * setters.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The server and the property are released before the rows, so they are freed even if a
        // delete fails.
        standIn.parar();
        System.clearProperty("mentor.reinf.url");
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // On reaching r1000, pending deletes are flushed first because the bulk HQL delete
                // goes straight to the base. That delete then removes any pre-events still
                // pointing at r1000, including ones a failed test left behind, before r1000 itself
                // is deleted.
                if (CRIADOS.get(i) == r1000) {
                    s.flush();
                    s.createQuery("delete from ReinfPreEvento p where p.r1000 = :r").setParameter("r", r1000).executeUpdate();
                }
                // merge reattaches the detached object to this session, so delete can act on it.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    @Test
    public void loteEnviadoConsultadoEBaseDeTesteLimpa() throws Exception {
        ServiceReinfPreEvento preEventos = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
        // Environment "2" is the restricted production; this should yield a single alteration
        // pre-event for r1000.
        preEventos.criarPreEventosAlteracaoRetificacao(r1000, null, "2", DateUtil.strToDate("01/04/2031"), null);
        // Only the pre-events of this group in environment 2 are counted, so rows of other
        // companies do not change the expected count of 1.
        List<ReinfPreEvento> restrita = preEventos.findTodosEventosProducaoRestrita(grupo, (short) 2);
        assertEquals(1, restrita.size());
        ReinfPreEvento alteracao = restrita.get(0);
        // Type 1 is the value the created alteration pre-event is expected to carry.
        assertEquals(Short.valueOf((short) 1), alteracao.getTipoEvento());

        TipoEvento tipo = new TipoEvento();
        tipo.setCodigo("R-1000");
        salvar(tipo);
        ReinfEvento evento = new ReinfEvento();
        evento.setPreEvento(alteracao);
        ReinfLoteEventos lote = new ReinfLoteEventos();
        lote.setEmpresa(r1000.getEmpresa());
        lote.setTipoEvento(tipo);
        lote.setIdentificacaoAmbiente((short) 2);
        lote.setExcluirBaseTeste((short) 0);
        // The event is saved inside the list literal, so the lot is saved already pointing at a
        // persisted event.
        lote.setEventos(new ArrayList<>(Arrays.asList(salvar(evento))));
        salvar(lote);

        ServiceReinf reinf = ConfApplicationContext.getBean(ServiceReinf.class);
        // A status code of 0 and a protocol number show that the send was accepted.
        lote = reinf.sendLoteEventosEsocial(lote, r1000);
        assertEquals(Long.valueOf(0), lote.getCodStatusEnvio());
        assertNotNull(lote.getNumeroProtEnvio());
        // The query fills in the lot's description and each event's status and receipt, and these
        // are read back from the base below.
        lote = reinf.consultaLoteEventosEsocial(lote, r1000);
        Long id = lote.getIdentificador();
        // Reloads the lot in a fresh unit of work; touching the event list's size loads it while
        // the session is still open, so it can be read after the work returns.
        ReinfLoteEventos salvo = CoreBdUtil.getInstance().executeWork(s -> {
            ReinfLoteEventos l = s.get(ReinfLoteEventos.class, id);
            l.getEventos().size();
            return l;
        });
        assertEquals("Lote processado.", salvo.getDescricaoEnvio());
        assertEquals(Long.valueOf(0), salvo.getEventos().get(0).getStatus());
        // The receipt is the pre-event identifier joined to the year and month of the validity
        // date passed when the pre-event was created.
        assertEquals(alteracao.getIdentificador() + "-2031-04", salvo.getEventos().get(0).getNrRecibo());

        // Adds an exclusion pre-event, so the group now has two pre-events in restricted
        // production.
        preEventos.criarPreEventosExclusao(r1000, null, "2", DateUtil.strToDate("01/05/2031"), null);
        List<ReinfPreEvento> todos = preEventos.findTodosEventosProducaoRestrita(grupo, (short) 2);
        assertEquals(2, todos.size());
        // Both pre-events are removed through the service, and the list must then be empty.
        preEventos.delete(todos);
        assertTrue(preEventos.findTodosEventosProducaoRestrita(grupo, (short) 2).isEmpty());
        // the sent lot consulted again once its pre-events are gone
        reinf.consultaLoteEventosEsocial(CoreBdUtil.getInstance().executeWork(s -> {
            ReinfLoteEventos l = s.get(ReinfLoteEventos.class, id);
            l.getEventos().size();
            return l;
        }), r1000);
        // The in-memory event still points at a pre-event that was just deleted; clearing the link
        // lets class cleanup merge and delete it.
        evento.setPreEvento(null);
        // The receipt saved on the event survives the deletion of its pre-event and the second
        // query.
        assertEquals(alteracao.getIdentificador() + "-2031-04", CoreBdUtil.getInstance().executeWork(s -> s.get(ReinfEvento.class, salvo.getEventos().get(0).getIdentificador()).getNrRecibo()));
    }

    /**
     * A lot of the logged company sent from its screen opened from the menu, as its "Enviar Lote"
     * does: the task sends it with the company's taxpayer record (R-1000, read by the program the
     * first time it is asked for), the query task it starts reads the receipt, and the screen shows
     * the processed lot and its event's receipt.
     */
    @Test
    public void loteEnviadoDaTelaEConsultado() throws Exception {
        // Logs in so that a logged company exists and the screen can be opened from the menu.
        TelasTeste.entrar();
        // The session-wide R1000 cache is reached by reflection only so the finally block can
        // reset it.
        Field cache = StaticObjects.class.getDeclaredField("reinfR1000");
        cache.setAccessible(true);
        try {
            TipoEvento tipo = new TipoEvento();
            tipo.setCodigo("R-1000");
            salvar(tipo);
            R1000 daLogada = new R1000();
            // The lot belongs to the logged company, so the send task uses the R1000 it reads for
            // that company.
            daLogada.setEmpresa(StaticObjects.getLogedEmpresa());
            daLogada.setInicioValidade(DateUtil.strToDate("01/06/2031"));
            salvar(daLogada);
            ReinfPreEvento pre = new ReinfPreEvento();
            pre.setR1000(daLogada);
            pre.setEmpresa(StaticObjects.getLogedEmpresa());
            pre.setTipoEvento((short) 0);
            pre.setIdentificacaoAmbiente((short) 2);
            pre.setDataInicioValidade(DateUtil.strToDate("01/06/2031"));
            // This pre-event is saved directly, so it is in CRIADOS and is deleted in reverse
            // order with the rest.
            salvar(pre);
            ReinfEvento evento = new ReinfEvento();
            evento.setPreEvento(pre);
            ReinfLoteEventos lote = new ReinfLoteEventos();
            lote.setEmpresa(StaticObjects.getLogedEmpresa());
            lote.setTipoEvento(tipo);
            lote.setIdentificacaoAmbiente((short) 2);
            lote.setExcluirBaseTeste((short) 0);
            lote.setEventos(new ArrayList<>(Arrays.asList(salvar(evento))));
            salvar(lote);

            LoteEventosREINFFrame tela = TelasTeste.abrir(LoteEventosREINFFrame.class);
            // Cleared so that the wait for two messages below counts only the messages of the two
            // tasks.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                // The screen works on its own list, so the lot is loaded into it and shown as the
                // current record before the send button is clicked.
                tela.setList(new ArrayList<>(Arrays.asList(lote)));
                tela.first();
                TelasTeste.botao(tela, "Enviar Lote").doClick();
            });
            JTable eventos = TelasTeste.procurar(tela, JTable.class);
            // Same rule as the first test: the pre-event identifier plus the year and month of its
            // validity start.
            String recibo = pre.getIdentificador() + "-2031-06";
            // The tasks run off the event thread, so the test waits until the events table shows
            // the single row carrying the receipt.
            TelasTeste.esperar(() -> eventos.getRowCount() == 1 && recibo.equals(eventos.getValueAt(0, 1)));
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(recibo, 0L), Arrays.asList(eventos.getValueAt(0, 1), eventos.getValueAt(0, 2)));
            assertEquals("Lote processado.", ((JTextComponent) TelasTeste.campo(tela, "txtDescricao")).getText());
            // Each task ends telling the lot's state.
            TelasTeste.esperar(() -> TelasTeste.MENSAGENS.size() == 2);
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Status da consulta  do lote:\n\nLote processado."));
            ReinfLoteEventos salvo = CoreBdUtil.getInstance().executeWork(s -> s.get(ReinfLoteEventos.class, lote.getIdentificador()));
            // The protocol shown on the screen must be the one saved on the lot, along with a send
            // status of 0.
            assertEquals(Arrays.asList(0L, ((JTextComponent) TelasTeste.campo(tela, "txtProtocolo")).getText()), Arrays.asList(salvo.getCodStatusEnvio(), salvo.getNumeroProtEnvio()));
            assertEquals(recibo, CoreBdUtil.getInstance().executeWork(s -> s.get(ReinfEvento.class, evento.getIdentificador()).getNrRecibo()));
        } finally {
            // The program keeps the R-1000 it read for the whole session; the one made here goes with the test.
            cache.set(null, null);
        }
    }
}
