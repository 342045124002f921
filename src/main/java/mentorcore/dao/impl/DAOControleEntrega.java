package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ControleEntrega;

import mentorcore.dao.CoreBaseDAO;

public class DAOControleEntrega extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ControleEntrega.class;
    }
}
