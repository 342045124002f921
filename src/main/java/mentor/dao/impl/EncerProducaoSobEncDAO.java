/*
 * Extends BaseDAO and reports EncerProducaoSobEnc as its entity class through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EncerProducaoSobEnc;
import mentor.dao.BaseDAO;

public class EncerProducaoSobEncDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EncerProducaoSobEnc.class;
    }
}
