package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ReducaoZ;

import mentorcore.dao.CoreBaseDAO;

public class DAOReducaoZ extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ReducaoZ.class;
    }
}
