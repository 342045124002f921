package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import mentor.dao.BaseDAO;

public class EncerramentoContabilDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EncerramentoContabil.class;
    }
}
