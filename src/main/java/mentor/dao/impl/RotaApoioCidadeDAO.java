/*
 * Binds the generic BaseDAO operations to the RotaApoioCidade entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.RotaApoioCidade;

import mentor.dao.BaseDAO;

public class RotaApoioCidadeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return RotaApoioCidade.class;
    }

}
