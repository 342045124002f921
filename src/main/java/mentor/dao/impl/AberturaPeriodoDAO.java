package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import mentor.dao.BaseDAO;

public class AberturaPeriodoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AberturaPeriodo.class;
    }
}
