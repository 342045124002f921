/*
 * Data access for cities, with a lookup by IBGE municipality code run in the CoreBdUtil session.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Cidade;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOCidade extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Cidade.class;
    }

    /**
     * The city of the IBGE code.
     */
    public Cidade findCidadeCodMunicipio(String codIbge) {
        // setMaxResults(1) keeps uniqueResult from throwing when several cities share a code. With
        // no order by, which of those cities comes back is unspecified, and null comes back when
        // none match.
        return (Cidade) CoreBdUtil.getInstance().getSession()
                .createQuery("from Cidade c where c.codIbge = :codigo")
                .setParameter("codigo", codIbge).setMaxResults(1).uniqueResult();
    }
}
