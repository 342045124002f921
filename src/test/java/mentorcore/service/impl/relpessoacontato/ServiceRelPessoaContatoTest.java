/*
 * Exercises the support ticket service by method name against a database started through Spring.
 * The first test saves a ticket, sends and updates it, closes it, rates it and sends the rating;
 * the second builds a ticket linked to a contact and one that is not, then reads the unattended
 * tickets and the next protocol number. Each test's saved objects go into criados and are deleted
 * in reverse after it, and the ticket is unlinked from its rating first.
 */
package mentorcore.service.impl.relpessoacontato;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.TicketAtendTouch;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.auxmain.SpringMain;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The support tickets of the "about" window, through the service names its screens call: a new
 * ticket is sent for a protocol and stays open; once closed it waits for the user's rating, which
 * is saved with it.
 */
public class ServiceRelPessoaContatoTest {

    /**
     * Per test instance; JUnit 4 creates a new instance for each test, so the list starts empty
     * every time.
     */
    private final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() {
        // Spring is started only once per JVM; other test classes may already have loaded it.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    /**
     * Kept apart from criados because its rating has to be unlinked before either one is deleted.
     */
    private LocalTicketAtendTouch ticket;

    /**
     * The ticket and its rating point at each other: the link is undone before they go.
     */
    @After
    public void apagar() throws Exception {
        if (ticket != null) {
            // Reloads the ticket so that the rating attached by the service is visible; the local
            // copy may not carry it.
            ticket = (LocalTicketAtendTouch) Service.simpleFindByPrimaryKey(new CoreBaseDAO(LocalTicketAtendTouch.class), ticket.getIdentificador());
            Object nota = ticket.getNotaAtendimento();
            // Saving the ticket without its rating first lets the rating and the ticket be deleted
            // separately.
            ticket.setNotaAtendimento(null);
            Service.simpleSave(new CoreBaseDAO(LocalTicketAtendTouch.class), ticket);
            if (nota != null) {
                Service.simpleDelete(new CoreBaseDAO(), nota);
            }
            Service.simpleDelete(new CoreBaseDAO(), ticket);
        }
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private Object salvar(Object o) throws Exception {
        // The DAO is built for the runtime class of the object.
        o = Service.simpleSave(new CoreBaseDAO(o.getClass()), o);
        criados.add(o);
        return o;
    }

    private Object executar(String metodo, CoreRequestContext cq) throws Exception {
        return CoreServiceFactory.getServiceRelPessoaContato().execute(cq, metodo);
    }

    @Test
    public void ticketEnviadoFechadoEAvaliado() throws Exception {
        Empresa empresa = (Empresa) salvar(new Empresa());
        Usuario usuario = (Usuario) salvar(new Usuario());
        ticket = new LocalTicketAtendTouch();
        ticket.setEmpresa(empresa);
        ticket.setUsuario(usuario);
        ticket.setDataCadastro(new Date());
        ticket.setObservacao("Erro ao emitir nota");
        ticket = (LocalTicketAtendTouch) Service.simpleSave(new CoreBaseDAO(LocalTicketAtendTouch.class), ticket);

        CoreRequestContext cq = CoreRequestContext.newInstance().setAttribute("enderecoServidor", "localhost")
                .setAttribute("empresa", empresa).setAttribute("usuario", usuario);
        // Sending and then updating is what gives the ticket the protocol number checked below.
        executar("enviarTicketsAberto", cq);
        executar("atualizarAtendimentos", cq);

        // With these two filters set to 0, the saved ticket is returned while it is still open.
        cq.setAttribute("filtrarData", (short) 0).setAttribute("status", (short) 0);
        List<LocalTicketAtendTouch> abertos = (List<LocalTicketAtendTouch>) executar("carregarAtendimentos", cq);
        assertEquals(1, abertos.size());
        assertNotNull(abertos.get(0).getNrProtocolo());
        // An open ticket has nothing waiting for a rating.
        assertFalse((Boolean) executar("existeAtendimentosNotaAtendimento", cq));

        LocalTicketAtendTouch fechado = abertos.get(0);
        // Status 1 closes it; once saved, the ticket counts as awaiting a rating.
        fechado.setStatus((short) 1);
        Service.simpleSave(new CoreBaseDAO(LocalTicketAtendTouch.class), fechado);
        assertTrue((Boolean) executar("existeAtendimentosNotaAtendimento", cq));
        List<LocalTicketAtendTouch> paraAvaliar = (List<LocalTicketAtendTouch>) executar("getAtendimentosNotaAtendimento", cq);
        assertEquals(1, paraAvaliar.size());
        // Tickets returned here already carry a rating object, and only its value is set.
        paraAvaliar.get(0).getNotaAtendimento().setNotaAtendimento(4D);
        Service.simpleSaveCollection(new CoreBaseDAO(LocalTicketAtendTouch.class), paraAvaliar);
        // Once the rating is saved, nothing is pending any more.
        assertFalse((Boolean) executar("existeAtendimentosNotaAtendimento", cq));
        executar("enviarNotasAtendimento", cq);
        // The server at "localhost" reports the sent rating under the ticket's protocol.
        assertEquals(Double.valueOf(4D), util.SuporteAtendimentosStandIn.consultarAtendimento("localhost", fechado.getNrProtocolo()).getNota());
    }

    /**
     * On the contacts' screen: the tickets received that no contact attends are loaded, and a new
     * contact takes the protocol after the greatest given.
     */
    @Test
    public void ticketsNaoAtendidosEProximoProtocolo() throws Exception {
        // Puts the protocols above 9·10^12, varying per run; e.g. a remainder of 123456789 gives
        // maior 9000123456789, the linked pair 9000123456788 and an expected next number of
        // 9000123456790.
        long maior = 9000000000000L + System.nanoTime() % 1000000000L;
        RelPessoaContato rel = new RelPessoaContato();
        rel.setNrProtocolo(maior - 1);
        rel = (RelPessoaContato) salvar(rel);
        TicketAtendTouch atendido = new TicketAtendTouch();
        atendido.setNrProtocolo(maior - 1);
        atendido.setDataCadastro(new Date());
        atendido.setRelPessoaContato(rel);
        // This ticket has a contact, so it counts as attended.
        atendido = (TicketAtendTouch) salvar(atendido);
        TicketAtendTouch novo = new TicketAtendTouch();
        novo.setNrProtocolo(maior);
        novo.setDataCadastro(new Date());
        novo = (TicketAtendTouch) salvar(novo);

        List<TicketAtendTouch> naoAtendidos = (List<TicketAtendTouch>) executar("getTicketsNaoAtendidos", CoreRequestContext.newInstance());
        assertTrue(naoAtendidos.contains(novo));
        assertFalse(naoAtendidos.contains(atendido));
        // The next protocol is the greatest one plus one.
        assertEquals(Long.valueOf(maior + 1), executar("findProximoNrProtocolo", CoreRequestContext.newInstance()));
    }
}
