package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import mentor.dao.BaseDAO;

public class AdiantamentoViagemDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AdiantamentoViagem.class;
    }
}
