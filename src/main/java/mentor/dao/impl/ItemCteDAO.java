/*
 * Binds ItemCte as the entity class for inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCte;

import mentor.dao.BaseDAO;

public class ItemCteDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemCte.class;
    }
}
