/*
 * Binds OpcoesPCP to CoreBaseDAO and adds no queries of its own.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesPCP;

import mentorcore.dao.CoreBaseDAO;

public class DAOOpcoesPCP extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesPCP.class;
    }
}
