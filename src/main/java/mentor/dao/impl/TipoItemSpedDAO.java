/*
 * Ties BaseDAO to the TipoItemSped entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoItemSped;
import mentor.dao.BaseDAO;

public class TipoItemSpedDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoItemSped.class;
    }
}
