package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Coleta;

import mentorcore.dao.CoreBaseDAO;

public class DAOColeta extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Coleta.class;
    }
}
