package mentorcore.service.impl.situacaocotacaocompra;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Situations of purchase quotations.
 */
public class ServiceSituacaoCotacaoCompra extends CoreService {

    /**
     * The situations the users' group "grupo" may give a quotation.
     */
    public List findSituacaoCotacaoCompraGrupoUsuarios(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct g.situacaoCotacaoCompra from SituacaoCotacaoCompraGrupo g where g.grupo = :grupo")
                .setEntity("grupo", request.getAttribute("grupo")).list();
    }
}
