/*
 * Ties this BaseDAO subclass to the ModalidadeIcms entity, via getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import mentor.dao.BaseDAO;

public class ModalidadeIcmsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModalidadeIcms.class;
    }
}
