/*
 * Data access for company financial settings, reporting EmpresaFinanceiro as its entity class
 * through getVOClass.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;

import mentorcore.dao.CoreBaseDAO;

public class DAOEmpresaFinanceiro extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return EmpresaFinanceiro.class;
    }
}
