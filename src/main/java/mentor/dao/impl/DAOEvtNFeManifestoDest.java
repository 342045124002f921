/*
 * Ties this DAO to the EvtNFeManifestoDest entity through its getVOClass override.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;

import mentor.dao.BaseDAO;

public class DAOEvtNFeManifestoDest extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EvtNFeManifestoDest.class;
    }
}
