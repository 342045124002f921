package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabil;
import mentor.dao.BaseDAO;

public class BloqueioLancamentoContabilDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioLancamentoContabil.class;
    }
}
