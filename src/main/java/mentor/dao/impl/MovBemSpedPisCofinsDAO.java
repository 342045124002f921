/*
 * Binds BaseDAO to the MovBemSpedPisCofins entity by returning that class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MovBemSpedPisCofins;

import mentor.dao.BaseDAO;

public class MovBemSpedPisCofinsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MovBemSpedPisCofins.class;
    }

}
