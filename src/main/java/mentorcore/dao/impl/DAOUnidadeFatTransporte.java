package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import mentorcore.dao.CoreBaseDAO;

public class DAOUnidadeFatTransporte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFatTransporte.class;
    }
}
