package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;
import mentor.dao.BaseDAO;

public class CentroCustoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CentroCusto.class;
    }
}
