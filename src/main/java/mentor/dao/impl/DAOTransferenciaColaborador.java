/*
 * Binds this BaseDAO subclass to the TransferenciaColaborador entity class, which getVOClass
 * returns to callers.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TransferenciaColaborador;

import mentor.dao.BaseDAO;

public class DAOTransferenciaColaborador extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TransferenciaColaborador.class;
    }
}
