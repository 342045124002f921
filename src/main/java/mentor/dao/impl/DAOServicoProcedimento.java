/*
 * Binds this BaseDAO subclass to the ServicoProcedimento entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ServicoProcedimento;

import mentor.dao.BaseDAO;

public class DAOServicoProcedimento extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ServicoProcedimento.class;
    }
}
