/*
 * Ties BaseDAO to the PlanoContaSped entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoContaSped;

import mentor.dao.BaseDAO;

public class PlanoContaSpedDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoContaSped.class;
    }
}
