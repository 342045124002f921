package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import mentor.dao.BaseDAO;

public class NotaFiscalTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NotaFiscalTerceiros.class;
    }
}
