/*
 * Binds ItemTabelaINSS as the entity class that the inherited BaseDAO operations act on.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;

import mentor.dao.BaseDAO;

public class ItemTabelaINSSSalarioFamiliaDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemTabelaINSS.class;
    }
}
