package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;

import mentorcore.dao.CoreBaseDAO;

public class DAOGeracaoReciboRPA extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GeracaoReciboRpa.class;
    }
}
