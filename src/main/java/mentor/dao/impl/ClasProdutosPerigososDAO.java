package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClasProdPerigDeParaItem;
import com.touchcomp.basementor.model.vo.ClasProdutosPerigosos;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ClasProdutosPerigososDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ClasProdutosPerigosos.class;
    }

    /**
     * The dangerous-goods mapping of an emitter's product code, null when there is none. The
     * lowest identifier wins when several match.
     */
    public ClasProdPerigDeParaItem getDeParaClasProd(String cnpj, String codigoProduto) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ClasProdPerigDeParaItem d where d.cnpj = :cnpj and d.codigoProduto = :codigoProduto "
                + "order by d.identificador");
        q.setString("cnpj", cnpj);
        q.setString("codigoProduto", codigoProduto);
        q.setMaxResults(1);
        return (ClasProdPerigDeParaItem) q.uniqueResult();
    }
}
