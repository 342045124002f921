package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import mentor.dao.BaseDAO;

public class VersaoMentorControleDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoMentorControle.class;
    }
}
