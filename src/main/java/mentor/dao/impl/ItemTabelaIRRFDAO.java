/*
 * Binds ItemTabelaIRRF as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;

import mentor.dao.BaseDAO;

public class ItemTabelaIRRFDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemTabelaIRRF.class;
    }
}
