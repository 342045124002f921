/*
 * Subclass of BaseDAO whose getVOClass reports EspecieCulturas as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EspecieCulturas;

import mentor.dao.BaseDAO;

public class EspecieCulturaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EspecieCulturas.class;
    }
}
