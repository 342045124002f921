/*
 * Subclass of BaseDAO whose getVOClass reports IndicadorIncidenciaTributaria as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import mentor.dao.BaseDAO;

public class IndicadorIncidenciaTributariaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorIncidenciaTributaria.class;
    }
}
