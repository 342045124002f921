/*
 * Gives BaseDAO the ClasProdutosPerigosos entity class through getVOClass, the same class
 * ClasProdutosPerigososDAO returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;

import mentor.dao.BaseDAO;

public class ClassProdutosPerigososDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClasProdutosPerigosos.class;
    }
}
