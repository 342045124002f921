/*
 * Reports DepreciacaoBem as the entity class of this BaseDAO subclass through getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import mentor.dao.BaseDAO;

public class DepreciacaoBemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DepreciacaoBem.class;
    }
}
