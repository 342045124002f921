/*
 * BaseDAO subclass bound to FaturaCte with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FaturaCte;

import mentor.dao.BaseDAO;

public class FaturaCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FaturaCte.class;
    }

}
