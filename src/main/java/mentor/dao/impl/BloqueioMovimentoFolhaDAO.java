/*
 * Gives BaseDAO the BloqueioMovFolhas entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioMovFolhas;

import mentor.dao.BaseDAO;

public class BloqueioMovimentoFolhaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioMovFolhas.class;
    }
}
