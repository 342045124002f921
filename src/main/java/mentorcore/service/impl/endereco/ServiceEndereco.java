package mentorcore.service.impl.endereco;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Addresses: cities by their IBGE code and by state.
 */
public class ServiceEndereco extends CoreService {

    /**
     * The city of IBGE code "codIBGE"; null when none.
     */
    public Object findCidadeCodIbge(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from Cidade c where c.codIbge = :codigo order by c.identificador")
                .setString("codigo", (String) request.getAttribute("codIBGE")).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The cities of the state "uf", by name.
     */
    public List findCidadePorUF(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Cidade c where c.uf = :uf order by c.descricao")
                .setEntity("uf", request.getAttribute("uf")).list();
    }
}
