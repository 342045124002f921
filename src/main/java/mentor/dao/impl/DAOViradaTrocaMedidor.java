/*
 * Binds this BaseDAO subclass to the ViradaTrocaMedidor entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;

import mentor.dao.BaseDAO;

public class DAOViradaTrocaMedidor extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ViradaTrocaMedidor.class;
    }
}
