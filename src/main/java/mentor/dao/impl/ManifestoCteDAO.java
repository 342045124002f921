/*
 * Ties this BaseDAO subclass to the ManifestoCte entity, via getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ManifestoCte;
import mentor.dao.BaseDAO;

public class ManifestoCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ManifestoCte.class;
    }
}
