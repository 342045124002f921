/*
 * BaseDAO subclass that overrides getVOClass and adds no queries.
 */
package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class FilhoSalarioFamiliaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return null;
    }

}
