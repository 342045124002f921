/*
 * Data access for CIAP depreciation entries, reporting DepreciacaoCiap as its entity class through
 * getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.DepreciacaoCiap;

import mentorcore.dao.CoreBaseDAO;

public class DAODepreciacaoCiap extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return DepreciacaoCiap.class;
    }
}
