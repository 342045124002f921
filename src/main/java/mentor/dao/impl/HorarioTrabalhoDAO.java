package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import mentor.dao.BaseDAO;

public class HorarioTrabalhoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return HorarioTrabalho.class;
    }
}
