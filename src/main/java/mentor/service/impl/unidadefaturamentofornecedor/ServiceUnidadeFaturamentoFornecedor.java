/*
 * Looks up supplier billing units from request attributes, either through the supplier billing
 * unit DAO by CNPJ or by a direct query on the current session by address complement.
 */
package mentor.service.impl.unidadefaturamentofornecedor;

import com.touchcomp.basementor.model.vo.Complemento;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The supplier's billing units found by CNPJ or by the complement of one of their addresses.
 */
public class ServiceUnidadeFaturamentoFornecedor extends Service {

    public Object findFirstUnidadeFornPorCnpj(CoreRequestContext request) {
        // The "cnpj" attribute is passed on as given; what comes back when nothing matches is
        // decided by the DAO.
        return DAOFactory.getInstance().getUnidadeFatFornecedorDAO().findFirstUnidadeFatFornCNPJ((String) request.getAttribute("cnpj"));
    }

    public Object findFornecedorPorComplemento(CoreRequestContext request) {
        // Ordering by identifier and capping the query at one row makes the unit with the lowest
        // identifier for that complement the result, and uniqueResult yields null when none match.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatFornecedor u where u.complemento = :complemento order by u.identificador")
                .setEntity("complemento", (Complemento) request.getAttribute("complemento"))
                .setMaxResults(1).uniqueResult();
    }
}
