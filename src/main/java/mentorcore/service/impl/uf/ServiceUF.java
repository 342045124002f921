/*
 * Looks up the interstate rate row for the origin and destination states held in the request, with
 * an HQL query on the session that CoreBdUtil provides.
 */
package mentorcore.service.impl.uf;

import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

public class ServiceUF extends CoreService {

    /**
     * The ICMS rate row of the pair "ufOrigem" to "ufDestino", or null when the pair has none.
     */
    public UnidadeFederativaOrigDest findAliquotaIcmsInterUF(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from UnidadeFederativaOrigDest u"
                + " where u.unidadeFedOrigem = :origem and u.unidadeFedDestino = :destino order by u.identificador");
        q.setParameter("origem", request.getAttribute("ufOrigem"));
        q.setParameter("destino", request.getAttribute("ufDestino"));
        List<UnidadeFederativaOrigDest> ret = q.list();
        // When several rows share one pair, the query's order by identificador makes this the row
        // with the lowest identificador; no row gives null.
        return ret.isEmpty() ? null : ret.get(0);
    }
}
