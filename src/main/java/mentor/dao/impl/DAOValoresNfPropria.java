/*
 * Binds this BaseDAO subclass to the ValoresNfPropria entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import mentor.dao.BaseDAO;

public class DAOValoresNfPropria extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ValoresNfPropria.class;
    }
}
