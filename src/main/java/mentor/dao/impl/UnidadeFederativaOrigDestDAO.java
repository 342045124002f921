/*
 * Data access object tied to UnidadeFederativaOrigDest; its only member, getVOClass, returns that
 * entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import mentor.dao.BaseDAO;

public class UnidadeFederativaOrigDestDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFederativaOrigDest.class;
    }
}
