/*
 * Adds nothing to BaseDAO beyond naming NodoResource as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NodoResource;

import mentor.dao.BaseDAO;

public class NodoResourceDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NodoResource.class;
    }
}
