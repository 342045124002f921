/*
 * Binds ItemRequisicao as the entity class for the inherited BaseDAO operations.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemRequisicao;

import mentor.dao.BaseDAO;

public class ItemRequisicaoDAO extends BaseDAO{

    public Class getVOClass() {
        return ItemRequisicao.class;
    }
    
}
