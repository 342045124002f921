/*
 * Gives BaseDAO the BloqueioAlteracaoEstoque entity class through getVOClass; it adds no
 * period-check query.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;

import mentor.dao.BaseDAO;

public class DAOBloqueioAlteracaoEstoque extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioAlteracaoEstoque.class;
    }
}
