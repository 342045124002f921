package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.BaixaMateriaisPedCom;

import mentorcore.dao.CoreBaseDAO;

/**
 * The material write-offs of the shop orders, which the requisitions name (BaixaMateriaisPedCom).
 */
public class DAOBaixaMateriaisPedidoComercio extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BaixaMateriaisPedCom.class;
    }
}
