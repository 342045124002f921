/*
 * Data access for third-party cheques, reporting ChequeTerceiros as its entity class through
 * getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ChequeTerceiros;

import mentorcore.dao.CoreBaseDAO;

public class DAOChequeDeTerceiros extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ChequeTerceiros.class;
    }
}
