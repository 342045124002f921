/*
 * Data access for IPI assessments, reporting ApuracaoIPI as its entity class through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoIPI;

import mentorcore.dao.CoreBaseDAO;

public class DAOApuracaoIPI extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return ApuracaoIPI.class;
    }
}
