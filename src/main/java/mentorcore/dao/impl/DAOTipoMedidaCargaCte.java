package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;

import mentorcore.dao.CoreBaseDAO;

public class DAOTipoMedidaCargaCte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TipoMedidaCargaCte.class;
    }
}
