/*
 * Ties this BaseDAO subclass to the InutilizacaoNumeracaoNFe entity, which getVOClass returns as
 * its class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import mentor.dao.BaseDAO;

public class InutilizacaoNumeracaoNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return InutilizacaoNumeracaoNFe.class;
    }
}
