/*
 * Lists the GNRE connection configurations of one state.
 */
package mentor.service.impl.confconexaognreuf;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The GNRE web service addresses of a state.
 */
public class ServiceConfConexaoGnreUF extends Service {

    /**
     * The query filters only by the state in "uf", returning all of its configurations, lowest
     * identifier first.
     */
    public List getConfConexaoGnreUFTPAmb(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ConfConexaoGnreUF c where c.unidadeFederativa = :uf order by c.identificador")
                .setEntity("uf", (UnidadeFederativa) request.getAttribute("uf")).list();
    }
}
