/*
 * Binds this BaseDAO subclass to the ValoresDeclaratorios entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ValoresDeclaratorios;
import mentor.dao.BaseDAO;

public class ValoresDeclaratoriosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ValoresDeclaratorios.class;
    }
}
