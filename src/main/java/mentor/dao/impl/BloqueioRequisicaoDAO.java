package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioRequisicao;
import mentor.dao.BaseDAO;

public class BloqueioRequisicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioRequisicao.class;
    }
}
