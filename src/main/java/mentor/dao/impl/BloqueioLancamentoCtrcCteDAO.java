package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoCtrcCte;
import mentor.dao.BaseDAO;

public class BloqueioLancamentoCtrcCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioLancamentoCtrcCte.class;
    }
}
