/*
 * Checks the screen that closes or opens an event type for every employee of a cost centre. Rows
 * are saved through salvar, which records each one in criados, and apagar deletes them in reverse
 * order after the class, so rows are removed before the ones they reference. Each test fills the
 * cost centre, event type and dates by field name, fires btnProcessarEventos with an ActionEvent
 * and reads the resulting table; the opening case then confirms and queries the saved events.
 */
package mentor.gui.frame.rh.evento;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The maintenance of employees' events, opened from the menu: closing an event type on a date
 * brings the events of that type of the cost centre's employees still open on that date, each to
 * end on it; opening one brings a new event of the type for each of its employees at work, saved
 * with the maintenance.
 */
public class ManutencaoEventoColaboradorFrameTest {

    /**
     * Everything saved by these tests, in saving order; apagar walks it backwards.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        // saveOrUpdate's result is what gets recorded and returned, so callers use the saved
        // instance.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    private static Colaborador colaborador(CentroCusto cc) throws Exception {
        Colaborador c = new Colaborador();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setCentroCusto(cc);
        c.setAtivo((short) 1);
        return salvar(c);
    }

    private static EventoColaborador evento(Colaborador c, TipoCalculoEvento tipo, Date fim) throws Exception {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(c);
        e.setTipoCalculoEvento(tipo);
        // Every test event starts on 1 January 2024; a null end means the event is still open.
        e.setDataInicial(DateUtil.intToDate(2024, 1, 1));
        e.setDataFinal(fim);
        e.setAtivo((short) 1);
        return salvar(e);
    }

    @Test
    public void encerramentoTrazOsEventosAbertosDoCentroDeCusto() throws Exception {
        CentroCusto cc = new CentroCusto();
        cc.setNome("PRODUCAO");
        cc = salvar(cc);
        CentroCusto outro = new CentroCusto();
        outro.setNome("VENDAS");
        outro = salvar(outro);
        Evento ev = new Evento();
        ev.setDescricao("Vale transporte");
        ev = salvar(ev);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(ev);
        tipo = salvar(tipo);
        Colaborador daProducao = colaborador(cc);
        // The only event that should be listed: open, and of an employee in PRODUCAO.
        EventoColaborador aberto = evento(daProducao, tipo, null);
        // Same employee, but it ends 30 June 2024, before the 30 September closing date, so it is
        // not open then.
        evento(daProducao, tipo, DateUtil.intToDate(2024, 6, 30));
        // Open, but its employee is in VENDAS.
        evento(colaborador(outro), tipo, null);

        ManutencaoEventoColaboradorFrame tela = abrir(ManutencaoEventoColaboradorFrame.class);
        // Copies of cc and tipo, which were reassigned and so cannot be used inside the lambda.
        CentroCusto centro = cc;
        TipoCalculoEvento tipoCalculo = tipo;
        Date fim = DateUtil.intToDate(2024, 9, 30);
        naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((SearchEntityFrame) campo(tela, "pnlCentroCusto")).setCurrentObject(centro);
            ((SearchEntityFrame) campo(tela, "pnlEvento")).setCurrentObject(tipoCalculo);
            ContatoRadioButton encerramento = campo(tela, "rdbEncerramento");
            encerramento.setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(fim);
            // The process button is triggered by sending the screen an action event whose source
            // is that button.
            tela.actionPerformed(new ActionEvent(campo(tela, "btnProcessarEventos"), ActionEvent.ACTION_PERFORMED, null));
        });

        List itens = ((ContatoTable) campo(tela, "tblEventos")).getObjects();
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, itens.size());
        EventoColaborador e = ((ItemManutencaoEventoColaborador) itens.get(0)).getEventoColaborador();
        assertEquals(aberto.getIdentificador(), e.getIdentificador());
        // The listed event carries the closing date as its new final date.
        assertEquals(0, fim.compareTo(e.getDataFinal()));
    }

    /**
     * Opening an event type from 1 October 2024 to 31 March 2025, of 150.00, for the cost centre:
     * its employee at work gets the event, saved with the maintenance; its dismissed one and the
     * employee of another centre get none.
     */
    @Test
    public void aberturaCriaOEventoParaOsColaboradoresDoCentroDeCusto() throws Exception {
        CentroCusto cc = new CentroCusto();
        cc.setNome("EXPEDICAO");
        CentroCusto centro = salvar(cc);
        Evento ev = new Evento();
        ev.setDescricao("Cesta basica");
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(salvar(ev));
        TipoCalculoEvento tipoCalculo = salvar(tipo);
        Colaborador trabalhando = colaborador(centro);
        Colaborador demitido = colaborador(centro);
        // Dismissed on 30 June 2024, before the opening starts on 1 October, so no event should be
        // made for this employee.
        demitido.setDataDemissao(DateUtil.intToDate(2024, 6, 30));
        // Saved again directly, since salvar already recorded this employee in criados.
        new CoreBaseDAO().saveOrUpdate(demitido);
        // Employee with no cost centre.
        Colaborador deOutro = colaborador(null);

        ManutencaoEventoColaboradorFrame tela = abrir(ManutencaoEventoColaboradorFrame.class);
        naEdt(() -> {
            new NewAction().newAction(MainFrame.getInstance().getBodyPanel());
            ((SearchEntityFrame) campo(tela, "pnlCentroCusto")).setCurrentObject(centro);
            ((SearchEntityFrame) campo(tela, "pnlEvento")).setCurrentObject(tipoCalculo);
            ((ContatoRadioButton) campo(tela, "rdbAbertura")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataInicio")).setDate(DateUtil.intToDate(2024, 10, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.intToDate(2025, 3, 31));
            ((ContatoDoubleTextField) campo(tela, "txtValor")).setDouble(150.0);
            tela.actionPerformed(new ActionEvent(campo(tela, "btnProcessarEventos"), ActionEvent.ACTION_PERFORMED, null));
            // Confirming saves the maintenance together with the events it made.
            new ConfirmAction().confirm(MainFrame.getInstance().getBodyPanel());
        });

        // Session cleared so the query reads what the confirmation stored.
        CoreBdUtil.getInstance().getSession().clear();
        List<EventoColaborador> eventos = CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoColaborador e where e.tipoCalculoEvento = :t").setParameter("t", tipoCalculo).list();
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, eventos.size());
        EventoColaborador e = eventos.get(0);
        assertEquals(trabalhando.getIdentificador(), e.getColaborador().getIdentificador());
        assertEquals(0, DateUtil.intToDate(2024, 10, 1).compareTo(e.getDataInicial()));
        assertEquals(0, DateUtil.intToDate(2025, 3, 31).compareTo(e.getDataFinal()));
        assertEquals(150.0, e.getValor(), 0.001);
        // Both saved by the screen, so they are added to criados by hand; the maintenance goes
        // last and is deleted first.
        criados.add(e);
        criados.add(CoreBdUtil.getInstance().getSession().createQuery("from ManutencaoEventoColaborador m where m.tpCalculo = :t").setParameter("t", tipoCalculo).uniqueResult());
    }
}
