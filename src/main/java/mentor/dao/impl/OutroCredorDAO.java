package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OutroCredor;
import mentor.dao.BaseDAO;

public class OutroCredorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OutroCredor.class;
    }
}
