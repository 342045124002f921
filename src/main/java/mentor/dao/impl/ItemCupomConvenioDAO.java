/*
 * Binds ItemCupomConvenio as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemCupomConvenio;

import mentor.dao.BaseDAO;

public class ItemCupomConvenioDAO extends BaseDAO{

    public Class getVOClass() {
        return ItemCupomConvenio.class;
    }
    
}
