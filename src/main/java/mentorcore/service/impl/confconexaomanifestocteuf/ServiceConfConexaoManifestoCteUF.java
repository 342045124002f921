/*
 * Lists the connection configurations registered for the state passed as the request's "uf",
 * ordered by identifier. It reads them directly from the current Hibernate session.
 */
package mentorcore.service.impl.confconexaomanifestocteuf;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The MDF-e web service addresses of a state.
 */
public class ServiceConfConexaoManifestoCteUF extends CoreService {

    /**
     * Only the state is filtered, so every configuration of that state is returned. A state with
     * none yields an empty list.
     */
    public List getConfConexaoManifestoCteUFTPAmb(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ConfConexaoManifestoCteUF c where c.unidadeFederativa = :uf order by c.identificador")
                .setEntity("uf", (UnidadeFederativa) request.getAttribute("uf")).list();
    }
}
