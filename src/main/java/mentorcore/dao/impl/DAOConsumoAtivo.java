package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;

import mentorcore.dao.CoreBaseDAO;

public class DAOConsumoAtivo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ConsumoAtivo.class;
    }
}
