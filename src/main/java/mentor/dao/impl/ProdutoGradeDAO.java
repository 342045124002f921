/*
 * Ties BaseDAO to the ProdutoGrade entity by returning its class from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProdutoGrade;
import mentor.dao.BaseDAO;

public class ProdutoGradeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ProdutoGrade.class;
    }
}
