package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Titulo;
import mentor.dao.BaseDAO;

public class TituloDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Titulo.class;
    }
}
