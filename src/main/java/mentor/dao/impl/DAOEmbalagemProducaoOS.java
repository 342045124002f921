package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;

import mentor.dao.BaseDAO;

public class DAOEmbalagemProducaoOS extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EmbalagemProducaoOS.class;
    }
}
