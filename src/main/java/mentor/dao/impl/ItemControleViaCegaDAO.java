/*
 * Binds ItemControleViaCega as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemControleViaCega;

import mentor.dao.BaseDAO;

public class ItemControleViaCegaDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemControleViaCega.class;
    }
}
