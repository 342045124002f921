package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OutroDevedor;
import mentor.dao.BaseDAO;

public class OutroDevedorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OutroDevedor.class;
    }
}
