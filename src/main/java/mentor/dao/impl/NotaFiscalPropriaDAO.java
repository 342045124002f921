package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import mentor.dao.BaseDAO;

public class NotaFiscalPropriaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NotaFiscalPropria.class;
    }
}
