/*
 * Gives BaseDAO the ClasProdPerigDeParaItem entity class through getVOClass; the lookup query
 * lives in ClasProdutosPerigososDAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClasProdPerigDeParaItem;

import mentor.dao.BaseDAO;

public class ClassProdPerigDeParaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClasProdPerigDeParaItem.class;
    }
}
