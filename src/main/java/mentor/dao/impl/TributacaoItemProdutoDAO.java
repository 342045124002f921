package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Product taxation lookups of the fiscal-printer DBF export.
 */
public class TributacaoItemProdutoDAO extends BaseDAO {

    private static Logger logger = Logger.getLogger(TributacaoItemProdutoDAO.class);

    @Override
    public Class getVOClass() {
        return TributacaoItemProduto.class;
    }

    private Query criar(String hql) throws ExceptionDatabase {
        try {
            Session s = CoreBdUtil.getInstance().getSession();
            return s.createQuery(hql);
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * The taxation of the product in "produto", null when it has none.
     */
    public TributacaoItemProduto buscarTributacaoItemProduto(CoreRequestContext r) throws ExceptionDatabase {
        Query q = criar("from TributacaoItemProduto t where t.produto = :produto order by t.identificador desc");
        q.setEntity("produto", r.getAttribute("produto"));
        q.setMaxResults(1);
        return (TributacaoItemProduto) q.uniqueResult();
    }

    /**
     * The tax-rate code of the product in "produto", null when it has no taxation.
     */
    public String preencheCodigoAliquotaTributaria(CoreRequestContext r) throws ExceptionDatabase {
        Query q = criar("select t.tributacaoItem.codigo from TributacaoItemProduto t where t.produto = :produto order by t.identificador desc");
        q.setEntity("produto", r.getAttribute("produto"));
        q.setMaxResults(1);
        Object codigo = q.uniqueResult();
        return codigo == null ? null : codigo.toString();
    }

    /**
     * The taxed products (each product's taxation lines), by product.
     */
    public List preencheProduto(CoreRequestContext r) throws ExceptionDatabase {
        return criar("from TributacaoItemProduto t order by t.produto.identificador, t.identificador").list();
    }
}
