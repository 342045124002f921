/*
 * Gives BaseDAO the ClassificacaoProdutos entity class through getVOClass and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import mentor.dao.BaseDAO;

public class ClassificacaoProdutosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClassificacaoProdutos.class;
    }
}
