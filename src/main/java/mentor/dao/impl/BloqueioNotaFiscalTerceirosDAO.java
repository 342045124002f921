package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalTerceiros;
import mentor.dao.BaseDAO;

public class BloqueioNotaFiscalTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioNotaFiscalTerceiros.class;
    }
}
