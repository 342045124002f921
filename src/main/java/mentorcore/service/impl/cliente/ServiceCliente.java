package mentorcore.service.impl.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

public class ServiceCliente extends CoreService {

    public static final String FIND_CLIENTE_POR_CPF_CNPJ = "findClientePorCpfCnpj";

    /**
     * The client whose person has the CNPJ/CPF "cnpjCpf", or null.
     */
    public Cliente findClientePorCpfCnpj(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Cliente c where c.pessoa.complemento.cnpj = :cnpj order by c.identificador");
        q.setParameter("cnpj", request.getAttribute("cnpjCpf"));
        List<Cliente> ret = q.list();
        return ret.isEmpty() ? null : ret.get(0);
    }

    /**
     * The active billing unit of the client with the CNPJ "cnpj" and, when "ie" is given, that
     * state registration; the client's default unit first. Null when none.
     */
    public UnidadeFatCliente findUnidadeFatClienteCNPJIE(CoreRequestContext request) {
        String ie = (String) request.getAttribute("ie");
        String hql = "from UnidadeFatCliente u where u.cliente.pessoa.complemento.cnpj = :cnpj and (u.ativo is null or u.ativo = 1)";
        if (ie != null && !ie.trim().isEmpty()) {
            hql += " and u.inscricaoEstadual = :ie";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql + " order by u.unidadeFatPadrao desc, u.identificador");
        q.setParameter("cnpj", request.getAttribute("cnpj"));
        if (ie != null && !ie.trim().isEmpty()) {
            q.setParameter("ie", ie.trim());
        }
        List<UnidadeFatCliente> ret = q.list();
        return ret.isEmpty() ? null : ret.get(0);
    }
}
