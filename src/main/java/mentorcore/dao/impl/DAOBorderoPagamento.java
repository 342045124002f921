package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoPagamento;

import mentorcore.dao.CoreBaseDAO;

public class DAOBorderoPagamento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoPagamento.class;
    }
}
