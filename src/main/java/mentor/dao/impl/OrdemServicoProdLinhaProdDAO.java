package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import mentor.dao.BaseDAO;

public class OrdemServicoProdLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OrdemServicoProdLinhaProd.class;
    }
}
