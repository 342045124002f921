package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Cidade;

import mentorcore.dao.CoreBaseDAO;

public class DAOCidade extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Cidade.class;
    }
}
