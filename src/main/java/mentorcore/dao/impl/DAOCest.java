/*
 * Data access for CEST codes, reporting Cest as its entity class through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Cest;

import mentorcore.dao.CoreBaseDAO;

public class DAOCest extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Cest.class;
    }
}
