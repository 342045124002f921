package mentorcore.service.impl.preferenciapesquisa;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PreferenciaPesquisa;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * The choices users make in the searches of the screens, kept per user, resource ("nodo") and key
 * of the search ("chavePesquisa").
 */
public class ServicePreferenciaPesquisa extends CoreService {

    /**
     * The BI the user chose last in the search; null when none was kept.
     */
    public BusinessIntelligence findPreferenciaPesquisaBI(CoreRequestContext request) {
        PreferenciaPesquisa p = find(request);
        return p != null ? p.getBusinessIntelligence() : null;
    }

    /**
     * Keeps the BI ("bi") as the user's choice in the search, in place of the one kept before.
     */
    public PreferenciaPesquisa salvarPreferenciaPesquisa(CoreRequestContext request) {
        PreferenciaPesquisa p = find(request);
        if (p == null) {
            p = new PreferenciaPesquisa();
            p.setChavePesquisa((String) request.getAttribute("chavePesquisa"));
            p.setUsuario((Usuario) request.getAttribute("usuario"));
            p.setNodo((Nodo) request.getAttribute("nodo"));
        }
        p.setBusinessIntelligence((BusinessIntelligence) request.getAttribute("bi"));
        CoreBdUtil.getInstance().getSession().saveOrUpdate(p);
        return p;
    }

    private static PreferenciaPesquisa find(CoreRequestContext request) {
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from PreferenciaPesquisa p where p.chavePesquisa = :chave and p.usuario = :usuario"
                + (nodo != null ? " and p.nodo = :nodo" : " and p.nodo is null") + " order by p.identificador desc");
        q.setString("chave", (String) request.getAttribute("chavePesquisa"));
        q.setEntity("usuario", (Usuario) request.getAttribute("usuario"));
        if (nodo != null) {
            q.setEntity("nodo", nodo);
        }
        List<PreferenciaPesquisa> ret = q.setMaxResults(1).list();
        return ret.isEmpty() ? null : ret.get(0);
    }
}
