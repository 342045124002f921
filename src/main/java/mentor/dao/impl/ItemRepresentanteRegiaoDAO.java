/*
 * Binds ItemRepresentanteRegiao as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemRepresentanteRegiao;

import mentor.dao.BaseDAO;

public class ItemRepresentanteRegiaoDAO extends BaseDAO{

    public Class getVOClass() {
        return ItemRepresentanteRegiao.class;
    }
    
    
}
