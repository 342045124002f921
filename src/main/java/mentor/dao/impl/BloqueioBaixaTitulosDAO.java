package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;
import mentor.dao.BaseDAO;

public class BloqueioBaixaTitulosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioBaixaTitulos.class;
    }
}
