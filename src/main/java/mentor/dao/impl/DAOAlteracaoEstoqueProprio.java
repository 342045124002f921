/*
 * Declares AlteracaoEstoqueProprio as the entity class this BaseDAO subclass reports through
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AlteracaoEstoqueProprio;

import mentor.dao.BaseDAO;

public class DAOAlteracaoEstoqueProprio extends BaseDAO{
    
    @Override
    public Class getVOClass() {
        return AlteracaoEstoqueProprio.class;
    }
        
}
