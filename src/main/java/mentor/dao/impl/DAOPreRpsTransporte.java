/*
 * Binds this BaseDAO subclass to the PreRpsTransporte entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PreRpsTransporte;

import mentor.dao.BaseDAO;

public class DAOPreRpsTransporte extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PreRpsTransporte.class;
    }
}
