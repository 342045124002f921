package mentorcore.service.impl.modelofiscalicmsst;

import org.hibernate.query.Query;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * ICMS ST fiscal models (ModeloFiscalICMSSTItem).
 */
public class ServiceModeloFiscalICMSST extends CoreService {

    /**
     * The ST model item of the NCM "ncm" for the state "uf", company "empresa", ICMS incidence
     * "incidenciaIcms", state taxpayer flag "contribuinteEstado" and final consumer flag
     * "consumidorFinal"; the ST category "categoriaST" and the person category "categoriaPessoa"
     * count only when their "usar" flag is 1. Null when no item matches.
     */
    public Object getModelosFiscaisIcmsSTItem(CoreRequestContext request) {
        boolean usarCategoriaST = isSim(request.getAttribute("usarCategoriaST"));
        boolean usarCategoriaPessoa = isSim(request.getAttribute("usarCategoriaPessoa"));
        String hql = "from ModeloFiscalICMSSTItem i where i.ncm = :ncm and i.uf = :uf and i.empresa = :empresa"
                + " and i.incidenciaIcms = :incidenciaIcms and i.contribuinteEstado = :contribuinteEstado"
                + " and i.consumidorFinal = :consumidorFinal"
                + (usarCategoriaST ? " and i.categoriaSt = :categoriaST" : "")
                + (usarCategoriaPessoa ? " and i.categoriaPessoa = :categoriaPessoa" : "")
                + " order by i.identificador";
        Query query = CoreBdUtil.getInstance().getSession().createQuery(hql);
        query.setParameter("ncm", request.getAttribute("ncm"));
        query.setParameter("uf", request.getAttribute("uf"));
        query.setParameter("empresa", request.getAttribute("empresa"));
        query.setParameter("incidenciaIcms", request.getAttribute("incidenciaIcms"));
        query.setParameter("contribuinteEstado", request.getAttribute("contribuinteEstado"));
        query.setParameter("consumidorFinal", request.getAttribute("consumidorFinal"));
        if (usarCategoriaST) {
            query.setParameter("categoriaST", request.getAttribute("categoriaST"));
        }
        if (usarCategoriaPessoa) {
            query.setParameter("categoriaPessoa", request.getAttribute("categoriaPessoa"));
        }
        return query.setMaxResults(1).uniqueResult();
    }

    private boolean isSim(Object flag) {
        return (flag instanceof Number) && ((Number) flag).shortValue() == 1;
    }
}
