/*
 * Data access object for VersaoMentor that adds only the getVOClass override to BaseDAO.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoMentor;
import mentor.dao.BaseDAO;

public class VersaoMentorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoMentor.class;
    }
}
