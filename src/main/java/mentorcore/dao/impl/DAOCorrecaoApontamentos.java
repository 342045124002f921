/*
 * Data access for time-entry corrections, reporting CorrecaoApontamentos as its entity class
 * through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.CorrecaoApontamentos;

import mentorcore.dao.CoreBaseDAO;

public class DAOCorrecaoApontamentos extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return CorrecaoApontamentos.class;
    }
}
