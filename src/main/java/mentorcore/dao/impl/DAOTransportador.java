/*
 * Ties CoreBaseDAO to Transportador, writes a carrier's planoConta from two request attributes in
 * one bulk update, and finds a carrier by the CNPJ of its person.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Transportador;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class DAOTransportador extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Transportador.class;
    }

    /**
     * Sets the account "planoConta" on the carrier of identifier "id", as the other people's DAOs
     * do.
     */
    public Boolean atualizarPlanoConta(CoreRequestContext request) {
        // A bulk HQL update writes the row without going through loaded entities, so a
        // Transportador already held in the session keeps its old planoConta; true comes back
        // whatever the row count, zero included.
        CoreBdUtil.getInstance().getSession()
                .createQuery("update Transportador t set t.planoConta = :nova where t.identificador = :id")
                .setParameter("id", (Long) request.getAttribute("id"))
                .setParameter("nova", (PlanoConta) request.getAttribute("planoConta")).executeUpdate();
        return true;
    }

    public Object findTransportadorPorCnpj(String cnpj) {
        // With no order by, several carriers sharing the CNPJ give any one of them, and none gives
        // null.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Transportador t where t.pessoa.complemento.cnpj = :cnpj")
                .setParameter("cnpj", cnpj).setMaxResults(1).uniqueResult();
    }
}
