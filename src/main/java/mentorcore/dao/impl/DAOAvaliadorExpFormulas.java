/*
 * Data access for formula expression evaluators, reporting AvaliadorExpFormulas as its entity
 * class through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;

import mentorcore.dao.CoreBaseDAO;

public class DAOAvaliadorExpFormulas extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return AvaliadorExpFormulas.class;
    }
}
