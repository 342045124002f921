/*
 * Gives BaseDAO the CategoriaSt entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CategoriaSt;
import mentor.dao.BaseDAO;

public class CategoriaStDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CategoriaSt.class;
    }
}
