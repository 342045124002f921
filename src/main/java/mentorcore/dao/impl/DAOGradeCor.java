package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;

import mentorcore.dao.CoreBaseDAO;

public class DAOGradeCor extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GradeCor.class;
    }
}
