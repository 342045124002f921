package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cte;
import mentor.dao.BaseDAO;

public class CteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cte.class;
    }
}
