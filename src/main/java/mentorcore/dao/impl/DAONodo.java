package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Nodo;

import mentorcore.dao.CoreBaseDAO;

public class DAONodo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Nodo.class;
    }
}
