package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.SaidaNotas;
import mentor.dao.BaseDAO;

public class SaidaNotasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SaidaNotas.class;
    }
}
