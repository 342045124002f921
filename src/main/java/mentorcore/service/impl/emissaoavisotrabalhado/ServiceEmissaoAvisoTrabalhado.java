/*
 * Deletes a worked-dismissal notice together with its eSocial pre-events. It also tells whether a
 * notice may still be edited by counting the employee's rescissions dated on or after the notice's
 * start.
 */
package mentorcore.service.impl.emissaoavisotrabalhado;

import com.touchcomp.basementor.model.vo.EmissaoAvisoTrabalhado;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import java.util.ArrayList;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * Notices of worked dismissal (aviso prévio trabalhado).
 */
public class ServiceEmissaoAvisoTrabalhado extends CoreService {

    /**
     * Deletes the notice "emissao" with its eSocial pre-events (not sent).
     */
    public void exclusaoEventoEmissaoAviso(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Merging attaches the request's notice to the session, so changes to its pre-event
        // collection are tracked and flushed.
        EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) s.merge(request.getAttribute("emissao"));
        // The pre-events are copied before the collection is cleared, so they can still be deleted
        // after the flush has removed their link to the notice.
        List<EsocPreEvento> pre = vo.getPreEventosEsocial() != null ? new ArrayList<>(vo.getPreEventosEsocial()) : new ArrayList<>();
        if (vo.getPreEventosEsocial() != null) {
            vo.getPreEventosEsocial().clear();
        }
        s.flush();
        for (EsocPreEvento e : pre) {
            s.delete(e);
        }
        s.delete(vo);
        s.flush();
    }

    /**
     * 0 when the notice "vo" can be edited; 1 when the employee already has a rescission from the
     * notice's start on.
     */
    public Integer verificarEdicaoAviso(CoreRequestContext request) {
        EmissaoAvisoTrabalhado vo = (EmissaoAvisoTrabalhado) request.getAttribute("vo");
        if (vo == null || vo.getColaborador() == null || vo.getInicioAviso() == null) {
            return 0;
        }
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(r) from Recisao r where r.colaborador = :colaborador and r.dataDemissao >= :inicio")
                .setEntity("colaborador", vo.getColaborador()).setDate("inicio", vo.getInicioAviso()).uniqueResult();
        // A null count is treated as no rescission.
        return n != null && n > 0 ? 1 : 0;
    }
}
