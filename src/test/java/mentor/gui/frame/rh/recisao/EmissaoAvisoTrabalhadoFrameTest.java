/*
 * Each test makes its own employee and notice with Service.simpleSave. Every object saved is
 * recorded in `criados`, and apagar deletes them newest first after each test, skipping any that
 * are already gone. The tests call the screen's actions directly: an edit refused on a notice with
 * a rescission, a delete of a notice with a pre-event, option 1 run twice, and a save with the RH
 * automation on, run twice. The messages the screen shows are compared through
 * TelasTeste.MENSAGENS.
 */
package mentor.gui.frame.rh.recisao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Recisao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The notices of worked dismissal on their screen opened from the menu: a notice whose employee
 * already has a rescission from its start on can no longer be edited, and deleting a notice that
 * has eSocial pre-events (none sent) removes it with them; its option of event 2250 makes the
 * notice's pre-event once, as its save does when the company's RH automates it.
 */
public class EmissaoAvisoTrabalhadoFrameTest {

    /**
     * An instance field, and JUnit 4 makes a new instance for each test, so the list starts empty
     * for each one.
     */
    private final List<Object> criados = new ArrayList<Object>();

    /**
     * Logs in once for the whole class.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    @After
    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            // The session is cleared on each round so that get reads the database and not a cached
            // instance, and a row already deleted reads as null.
            CoreBdUtil.getInstance().getSession().clear();
            Object vo = criados.get(i);
            // Reflection relies on every saved type having getIdentificador returning a Long.
            Long id = (Long) vo.getClass().getMethod("getIdentificador").invoke(vo);
            // Skips rows already removed, such as the notice and pre-event that
            // excluirAvisoComPreEventos deletes through the screen.
            if (CoreBdUtil.getInstance().getSession().get(vo.getClass(), id) != null) {
                Service.simpleDelete(new CoreBaseDAO(), vo);
            }
        }
    }

    private <T> T salvar(T vo) throws Exception {
        // The instance simpleSave returns is recorded and returned in place of the argument.
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * Saves a person with a unique name, an employee of the logged company and a notice for that
     * employee. Its pre-event list is set empty so that later reads of it start from none.
     */
    private EmissaoAvisoTrabalhado aviso(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome + " " + System.nanoTime());
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(p));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        EmissaoAvisoTrabalhado a = new EmissaoAvisoTrabalhado();
        a.setColaborador(salvar(c));
        a.setEmpresa(StaticObjects.getLogedEmpresa());
        a.setDataEmissaoAviso(DateUtil.strToDate("01/03/2024"));
        a.setInicioAviso(DateUtil.strToDate("02/03/2024"));
        a.setFinalAviso(DateUtil.strToDate("31/03/2024"));
        a.setPreEventosEsocial(new ArrayList<EsocPreEvento>());
        return salvar(a);
    }

    @Test
    public void avisoComRescisaoNaoSeEdita() throws Exception {
        EmissaoAvisoTrabalhado livre = aviso("EMPREGADO AVISADO");
        EmissaoAvisoTrabalhado rescindido = aviso("EMPREGADO RESCINDIDO");
        Recisao r = new Recisao();
        r.setColaborador(rescindido.getColaborador());
        // The dismissal falls on the notice's last day, after its start, so the employee has a
        // rescission within the notice.
        r.setDataDemissao(DateUtil.strToDate("31/03/2024"));
        salvar(r);

        EmissaoAvisoTrabalhadoFrame tela = abrir(EmissaoAvisoTrabalhadoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(livre);
            // The free notice must enter editing without an exception. The second one must throw
            // ExceptionService with exactly this message.
            tela.editAction();
            tela.setCurrentObject(rescindido);
            try {
                tela.editAction();
                fail("editou o aviso de quem já tem rescisão");
            } catch (ExceptionService ex) {
                assertEquals("Aviso já esta vinculado a uma rescisao.", ex.getMessage());
            }
            tela.cancelAction();
        });
    }

    @Test
    public void excluirAvisoComPreEventos() throws Exception {
        EmissaoAvisoTrabalhado aviso = aviso("EMPREGADO EXCLUIDO");
        EsocPreEvento pre = new EsocPreEvento();
        pre.setEmissaoAviso(aviso);
        pre.setColaborador(aviso.getColaborador());
        pre.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(pre);
        // After clearing, the notice is read from the database, so its list shows the pre-event
        // linked from the pre-event's side.
        CoreBdUtil.getInstance().getSession().clear();
        EmissaoAvisoTrabalhado lido = CoreBdUtil.getInstance().getSession().get(EmissaoAvisoTrabalhado.class, aviso.getIdentificador());
        assertEquals(Arrays.asList(pre), new ArrayList<EsocPreEvento>(lido.getPreEventosEsocial()));

        EmissaoAvisoTrabalhadoFrame tela = abrir(EmissaoAvisoTrabalhadoFrame.class);
        naEdt(() -> {
            tela.setCurrentObject(lido);
            tela.deleteAction();
        });
        CoreBdUtil.getInstance().getSession().clear();
        // Both rows must be gone after the screen's delete; apagar then skips them through its
        // null check.
        assertNull(CoreBdUtil.getInstance().getSession().get(EmissaoAvisoTrabalhado.class, aviso.getIdentificador()));
        assertNull(CoreBdUtil.getInstance().getSession().get(EsocPreEvento.class, pre.getIdentificador()));
    }

    @Test
    public void eventoDoAvisoPrevioGeradoUmaVez() throws Exception {
        EmissaoAvisoTrabalhado aviso = aviso("EMPREGADO NOTIFICADO");
        EmissaoAvisoTrabalhadoFrame tela = abrir(EmissaoAvisoTrabalhadoFrame.class);
        // Cleared so the assertion sees only the two messages of this loop.
        TelasTeste.MENSAGENS.clear();
        for (int i = 0; i < 2; i++) {
            naEdt(() -> {
                tela.setCurrentObject(CoreBdUtil.getInstance().getSession().get(EmissaoAvisoTrabalhado.class, aviso.getIdentificador()));
                // Option 1 is the notice's option for event 2250. It runs on a notice fetched by
                // id on each round.
                tela.processOption(OptionMenu.newInstance().setIdOption(1));
            });
        }
        // The first run creates the event and the second refuses to make another.
        assertEquals(Arrays.asList("Evento criado com sucesso", "Evento de Aviso Previo já criado."), TelasTeste.MENSAGENS);
        CoreBdUtil.getInstance().getSession().clear();
        List<EsocPreEvento> eventos = CoreBdUtil.getInstance().getSession().get(EmissaoAvisoTrabalhado.class, aviso.getIdentificador()).getPreEventosEsocial();
        assertEquals(1, eventos.size());
        EsocPreEvento pre = eventos.get(0);
        // This pre-event was not saved through salvar, so it is added for apagar. Being last, it
        // is deleted before the notice.
        criados.add(pre);
        assertEquals(Long.valueOf(2250L), pre.getTipoEventoEsocial().getIdentificador());
        assertEquals(aviso.getColaborador(), pre.getEmissaoAviso().getColaborador());
        // compareTo checks only the instant. The start of validity is expected to equal the
        // notice's issue date, not its start.
        assertEquals(0, DateUtil.strToDate("01/03/2024").compareTo(pre.getDataInicioVal()));
    }

    /**
     * With the company's RH automating the notice, saving it on the screen makes its 2250
     * pre-event; saving it again, the event made, makes no second one.
     */
    @Test
    public void salvarAvisoAutomatizadoGeraOEventoUmaVez() throws Exception {
        EmissaoAvisoTrabalhado aviso = aviso("EMPREGADO AUTOMATIZADO");
        // RH settings are made only when the logged company has none, so apagar removes only the
        // ones made here.
        if (CoreBdUtil.getInstance().getSession().createQuery("from EmpresaRh r where r.empresa = :e")
                .setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
            EmpresaRh rh = new EmpresaRh();
            rh.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(rh);
        }
        StaticObjects.clear();
        try {
            // Automation is set on the RH object StaticObjects hands out after the clear. No save
            // of that object is made here.
            StaticObjects.getEmpresaRh().setAutomatizarAvisoTrabalhado((short) 1);
            EmissaoAvisoTrabalhadoFrame tela = abrir(EmissaoAvisoTrabalhadoFrame.class);
            for (int i = 0; i < 2; i++) {
                naEdt(() -> {
                    // Each round reads the notice by id, shows it, edits it, reads the fields back
                    // and confirms. The second confirm must not add a second pre-event.
                    tela.setCurrentObject(CoreBdUtil.getInstance().getSession().get(EmissaoAvisoTrabalhado.class, aviso.getIdentificador()));
                    tela.callCurrentObjectToScreen();
                    tela.editAction();
                    tela.screenToCurrentObject();
                    tela.confirmAction();
                });
            }
        } finally {
            StaticObjects.clear();
        }
        CoreBdUtil.getInstance().getSession().clear();
        List<EsocPreEvento> eventos = CoreBdUtil.getInstance().getSession().get(EmissaoAvisoTrabalhado.class, aviso.getIdentificador()).getPreEventosEsocial();
        // The pre-events are handed to apagar before the assertions, so they are removed even when
        // the count is wrong.
        criados.addAll(eventos);
        assertEquals(1, eventos.size());
        assertEquals(Long.valueOf(2250L), eventos.get(0).getTipoEventoEsocial().getIdentificador());
    }
}
