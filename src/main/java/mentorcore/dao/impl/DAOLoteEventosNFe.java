/*
 * Binds LoteEventosNFe to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.LoteEventosNFe;

import mentorcore.dao.CoreBaseDAO;

public class DAOLoteEventosNFe extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LoteEventosNFe.class;
    }
}
