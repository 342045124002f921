/*
 * Binds the generic BaseDAO operations to the FormulaCalculoFrete entity and adds nothing else.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;

import mentor.dao.BaseDAO;

public class FormulaCalculoFreteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FormulaCalculoFrete.class;
    }
}
