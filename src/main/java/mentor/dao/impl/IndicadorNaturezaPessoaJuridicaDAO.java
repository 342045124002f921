/*
 * Subclass of BaseDAO whose getVOClass reports IndicadorNaturezaPessoaJuridica as its entity
 * class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IndicadorNaturezaPessoaJuridica;
import mentor.dao.BaseDAO;

public class IndicadorNaturezaPessoaJuridicaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IndicadorNaturezaPessoaJuridica.class;
    }
}
