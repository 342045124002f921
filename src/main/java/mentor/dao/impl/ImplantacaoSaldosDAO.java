/*
 * Subclass of BaseDAO whose getVOClass reports ImplantacaoSaldos as its entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import mentor.dao.BaseDAO;

public class ImplantacaoSaldosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ImplantacaoSaldos.class;
    }
}
