package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

public class DAOTributacaoItem extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return TributacaoItem.class;
    }

    /**
     * The identifier of the item taxation of the request's "produto" (of its "empresa" when the
     * request names one), or null.
     */
    public Long findIDAliquotaTributacaoProduto(CoreRequestContext r) {
        TributacaoItemProduto t = findAliquotaTributacaoProduto(r);
        return t == null ? null : t.getTributacaoItem().getIdentificador();
    }

    /**
     * The item taxation of the request's "produto" (of its "empresa" when the request names one),
     * the latest when there are several, or null.
     */
    public TributacaoItemProduto findAliquotaTributacaoProduto(CoreRequestContext r) {
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from TributacaoItemProduto t where t.produto = :produto"
                        + (empresa != null ? " and t.tributacaoItem.empresa = :empresa" : "") + " order by t.identificador desc");
        q.setEntity("produto", r.getAttribute("produto"));
        if (empresa != null) {
            q.setEntity("empresa", empresa);
        }
        return (TributacaoItemProduto) q.setMaxResults(1).uniqueResult();
    }

    /**
     * The product's item taxation of the company, or null.
     */
    public TributacaoItemProduto findTributacaoItemProduto(Produto produto, Empresa empresa) {
        return findAliquotaTributacaoProduto(CoreRequestContext.newInstance().setAttribute("produto", produto).setAttribute("empresa", empresa));
    }
}
