/*
 * Binds this BaseDAO subclass to the VendaServicosTouch entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VendaServicosTouch;

import mentor.dao.BaseDAO;

public class DAOVendaServicosTouch extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VendaServicosTouch.class;
    }
}
