/*
 * Handles local support tickets and their exchange with the support server. It lists a user's
 * tickets with their logs and tasks loaded, sends unsent tickets to obtain protocol numbers, pulls
 * the server's status for open tickets, sends ratings, and prepares blank ratings for closed
 * tickets. It also gives the next protocol number across contacts and received tickets, and lists
 * the received tickets that no contact has taken. Every query runs on the session returned by the
 * private getSession; a status of 0 or null means open and 1 means closed.
 */
package mentorcore.service.impl.relpessoacontato;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LocalTicketAtendNotaTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchLog;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.query.Query;

import util.SuporteAtendimentosStandIn;

public class ServiceRelPessoaContato extends CoreService {

    /**
     * The support tickets of "usuario", latest first: with filtrarData 1 those registered between
     * dataInicial and dataFinal; status 0 the open ones, 1 the closed, any other all.
     */
    public List<LocalTicketAtendTouch> carregarAtendimentos(CoreRequestContext request) {
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        Short status = (Short) request.getAttribute("status");
        // Only filtrarData 1 adds the date range; null or any other value lists tickets of every
        // date.
        boolean porData = filtrarData != null && filtrarData == 1;
        StringBuilder hql = new StringBuilder("from LocalTicketAtendTouch t where t.usuario = :usuario");
        if (porData) {
            hql.append(" and t.dataCadastro between :dataInicial and :dataFinal");
        }
        // A status of 2 or null adds no filter, so every ticket is listed; in the open filter, a
        // null stored status counts as open.
        if (status != null && status == 1) {
            hql.append(" and t.status = 1");
        } else if (status != null && status == 0) {
            hql.append(" and (t.status is null or t.status = 0)");
        }
        hql.append(" order by t.dataCadastro desc");
        Query<LocalTicketAtendTouch> q = getSession().createQuery(hql.toString(), LocalTicketAtendTouch.class);
        q.setParameter("usuario", request.getAttribute("usuario"));
        // Dates are bound only when their clause was appended, because Hibernate rejects a
        // parameter name that the query does not contain.
        if (porData) {
            q.setParameter("dataInicial", (Date) request.getAttribute("dataInicial"));
            q.setParameter("dataFinal", (Date) request.getAttribute("dataFinal"));
        }
        List<LocalTicketAtendTouch> tickets = q.list();
        for (LocalTicketAtendTouch t : tickets) {
            // The logs and each log's tasks are loaded here, so they are already filled when the
            // list leaves the service.
            Hibernate.initialize(t.getLogsAtendimento());
            if (t.getLogsAtendimento() != null) {
                for (LocalTicketAtendTouchLog log : t.getLogsAtendimento()) {
                    Hibernate.initialize(log.getTarefas());
                }
            }
        }
        return tickets;
    }

    /**
     * Sends to the support server the company's tickets not sent yet; each gets the protocol the
     * server answers and stays open.
     */
    public void enviarTicketsAberto(CoreRequestContext request) {
        String servidor = (String) request.getAttribute("enderecoServidor");
        List<LocalTicketAtendTouch> tickets = getSession()
                .createQuery("from LocalTicketAtendTouch t where t.empresa = :empresa and t.nrProtocolo is null", LocalTicketAtendTouch.class)
                .setParameter("empresa", (Empresa) request.getAttribute("empresa")).list();
        for (LocalTicketAtendTouch t : tickets) {
            // Tickets are sent one at a time, and each ticket is updated right after its own call.
            t.setNrProtocolo(SuporteAtendimentosStandIn.enviarAtendimento(servidor, t.getEmail(), t.getObservacao()));
            // Forcing status 0 makes the ticket match the open-ticket query in
            // atualizarAtendimentos.
            t.setStatus((short) 0);
            getSession().update(t);
        }
    }

    /**
     * Brings from the support server the state of the user's open tickets.
     */
    public void atualizarAtendimentos(CoreRequestContext request) {
        String servidor = (String) request.getAttribute("enderecoServidor");
        List<LocalTicketAtendTouch> tickets = getSession()
                .createQuery("from LocalTicketAtendTouch t where t.usuario = :usuario and t.nrProtocolo is not null and (t.status is null or t.status = 0)", LocalTicketAtendTouch.class)
                .setParameter("usuario", (Usuario) request.getAttribute("usuario")).list();
        for (LocalTicketAtendTouch t : tickets) {
            SuporteAtendimentosStandIn.Atendimento remoto = SuporteAtendimentosStandIn.consultarAtendimento(servidor, t.getNrProtocolo());
            // A null answer leaves the ticket unchanged, and the update runs only when the
            // server's status differs from the local one.
            if (remoto != null && !remoto.getStatus().equals(t.getStatus())) {
                t.setStatus(remoto.getStatus());
                getSession().update(t);
            }
        }
    }

    /**
     * Sends to the support server the ratings the user gave to his tickets.
     */
    public void enviarNotasAtendimento(CoreRequestContext request) {
        String servidor = (String) request.getAttribute("enderecoServidor");
        List<LocalTicketAtendTouch> tickets = getSession()
                .createQuery("from LocalTicketAtendTouch t where t.usuario = :usuario and t.nrProtocolo is not null and t.notaAtendimento is not null", LocalTicketAtendTouch.class)
                .setParameter("usuario", (Usuario) request.getAttribute("usuario")).list();
        for (LocalTicketAtendTouch t : tickets) {
            LocalTicketAtendNotaTouch nota = t.getNotaAtendimento();
            // The rating values come from the ticket's rating record; no local data changes here.
            SuporteAtendimentosStandIn.enviarNota(servidor, t.getNrProtocolo(), nota.getNotaAtendimento(), nota.getObservacao());
        }
    }

    /**
     * The user's closed tickets still to be rated, each with a new rating of 5 to be changed.
     */
    public List<LocalTicketAtendTouch> getAtendimentosNotaAtendimento(CoreRequestContext request) {
        Usuario usuario = (Usuario) request.getAttribute("usuario");
        List<LocalTicketAtendTouch> tickets = getSession()
                .createQuery("from LocalTicketAtendTouch t where t.usuario = :usuario and t.status = 1 and t.notaAtendimento is null order by t.dataCadastro", LocalTicketAtendTouch.class)
                .setParameter("usuario", usuario).list();
        for (LocalTicketAtendTouch t : tickets) {
            LocalTicketAtendNotaTouch nota = new LocalTicketAtendNotaTouch();
            nota.setUsuario(usuario);
            nota.setLocalTicketAtendTouch(t);
            // Every new rating starts at 5 until the user changes it.
            nota.setNotaAtendimento(5D);
            t.setNotaAtendimento(nota);
            // Evicting detaches the ticket, so its new, unsaved rating is not written by a later
            // flush of this session.
            getSession().evict(t);
        }
        return tickets;
    }

    public Boolean existeAtendimentosNotaAtendimento(CoreRequestContext request) {
        Long total = getSession()
                .createQuery("select count(t) from LocalTicketAtendTouch t where t.usuario = :usuario and t.status = 1 and t.notaAtendimento is null", Long.class)
                .setParameter("usuario", request.getAttribute("usuario")).uniqueResult();
        // With no matching row the count is 0, which gives false.
        return total != null && total > 0;
    }

    /**
     * The protocol number after the greatest one given to a contact or to a ticket received.
     */
    public Long findProximoNrProtocolo(CoreRequestContext request) {
        Long rel = getSession().createQuery("select max(r.nrProtocolo) from RelPessoaContato r", Long.class).uniqueResult();
        Long ticket = getSession().createQuery("select max(t.nrProtocolo) from TicketAtendTouch t", Long.class).uniqueResult();
        // E.g. a contact maximum of 41 and a ticket maximum of 57 give 58; with no numbers at all,
        // the result is 1.
        return Math.max(rel != null ? rel : 0L, ticket != null ? ticket : 0L) + 1;
    }

    /**
     * The tickets received that no contact attends yet, oldest first.
     */
    public List getTicketsNaoAtendidos(CoreRequestContext request) {
        // Received tickets with no contact are returned oldest first, and the identifier breaks
        // ties between equal dates.
        return getSession().createQuery("from TicketAtendTouch t where t.relPessoaContato is null order by t.dataCadastro, t.identificador").list();
    }

    /**
     * Every method here uses this one shared session from CoreBdUtil.
     */
    private Session getSession() {
        return CoreBdUtil.getInstance().getSession();
    }
}
