package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import mentor.dao.BaseDAO;

public class EmbalagemProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EmbalagemProducao.class;
    }
}
