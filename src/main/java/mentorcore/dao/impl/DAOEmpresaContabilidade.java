/*
 * Data access for company accounting settings, reporting EmpresaContabilidade as its entity class
 * through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.EmpresaContabilidade;

import mentorcore.dao.CoreBaseDAO;

public class DAOEmpresaContabilidade extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return EmpresaContabilidade.class;
    }
}
