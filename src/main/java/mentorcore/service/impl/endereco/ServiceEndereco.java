package mentorcore.service.impl.endereco;

import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Cidade;

import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Addresses: cities by their IBGE code and by state, and the place of a postal code (CEP).
 */
public class ServiceEndereco extends CoreService {

    /**
     * The city of IBGE code "codIBGE", the XMLs' seven digits (state and town) or the town's own;
     * null when none.
     */
    public Object findCidadeCodIbge(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from Cidade c where c.codIbgeCompleto = :codigo or c.codIbge = :codigo order by c.identificador")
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

    /**
     * The place of the postal code "cep" (digits, with or without its dash) as the addresses
     * already kept give it; null when none has it.
     */
    public ImplLogradouro pesquisaEnderecoCep(CoreRequestContext request) {
        String cep = ((String) request.getAttribute("cep")).replaceAll("\\D", "");
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select e.cidade from Endereco e where e.cidade is not null and (e.cep = :cep or e.cep = :comTraco) order by e.identificador")
                .setParameter("cep", cep).setParameter("comTraco", cep.length() == 8 ? cep.substring(0, 5) + "-" + cep.substring(5) : cep)
                .setMaxResults(1).list();
        if (l.isEmpty()) {
            return null;
        }
        ImplLogradouro logradouro = new ImplLogradouro();
        logradouro.setCidade((Cidade) l.get(0));
        return logradouro;
    }
}
