/*
 * Ties CoreBaseDAO to TipoMedidaCargaCte and finds a measure by the code of its CT-e unit of
 * measure.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOTipoMedidaCargaCte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TipoMedidaCargaCte.class;
    }

    /**
     * The measure of the CT-e unit code (cUnid).
     */
    public TipoMedidaCargaCte findTipoMedidaPorCodigo(String codigo) {
        // setMaxResults(1) keeps uniqueResult from failing when several measures share the code,
        // and with no order by, any one of them may come back; null when none matches.
        return (TipoMedidaCargaCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoMedidaCargaCte t where t.unidadeMedidaCte.codigo = :codigo")
                .setParameter("codigo", codigo).setMaxResults(1).uniqueResult();
    }
}
