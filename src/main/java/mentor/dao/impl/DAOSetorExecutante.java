/*
 * Binds this BaseDAO subclass to the SetorExecutante entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SetorExecutante;

import mentor.dao.BaseDAO;

public class DAOSetorExecutante extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SetorExecutante.class;
    }
}
