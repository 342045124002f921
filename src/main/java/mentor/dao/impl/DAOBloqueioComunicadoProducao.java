package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioComProducao;

import mentor.dao.BaseDAO;

public class DAOBloqueioComunicadoProducao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioComProducao.class;
    }
}
