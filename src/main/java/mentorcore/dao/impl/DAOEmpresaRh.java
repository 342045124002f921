/*
 * Data access for company HR settings, reporting EmpresaRh as its entity class through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.EmpresaRh;

import mentorcore.dao.CoreBaseDAO;

public class DAOEmpresaRh extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return EmpresaRh.class;
    }
}
