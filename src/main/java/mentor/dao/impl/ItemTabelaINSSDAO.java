/*
 * Binds ItemTabelaINSS as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;

import mentor.dao.BaseDAO;

public class ItemTabelaINSSDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemTabelaINSS.class;
    }
}
