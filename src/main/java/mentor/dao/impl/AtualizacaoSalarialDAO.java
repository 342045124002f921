package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;
import mentor.dao.BaseDAO;

public class AtualizacaoSalarialDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AtualizacaoSalarial.class;
    }
}
