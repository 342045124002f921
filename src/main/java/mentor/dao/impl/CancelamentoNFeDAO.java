/*
 * Gives BaseDAO the CancelamentoNFe entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import mentor.dao.BaseDAO;

public class CancelamentoNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CancelamentoNFe.class;
    }
}
