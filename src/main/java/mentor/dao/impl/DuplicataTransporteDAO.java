package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DuplicataTransporte;
import mentor.dao.BaseDAO;

public class DuplicataTransporteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DuplicataTransporte.class;
    }
}
