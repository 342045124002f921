package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersoesMentor;
import mentor.dao.BaseDAO;

public class VersoesMentorDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersoesMentor.class;
    }
}
