/*
 * Binds this BaseDAO subclass to the DependenteColaborador entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DependenteColaborador;
import mentor.dao.BaseDAO;

public class DependenteColaboradorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DependenteColaborador.class;
    }
}
