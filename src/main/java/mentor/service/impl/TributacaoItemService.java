/*
 * Looks up item taxation for a product. The first two lookups pass the whole request context to
 * the DAO. The third reads the product and the company from the context first.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class TributacaoItemService extends Service{
    public static final String FIND_ID_ALIQUOTA_TRIBUTACAO_PRODUTO = "findIDAliquotaTributacaoProduto";

    /**
     * Returns only the identifier of the tax rate, as a Long.
     */
    public Long findIDAliquotaTributacaoProduto(CoreRequestContext r) throws ExceptionService{
        return DAOFactory.getInstance().getDAOTributacaoItem().findIDAliquotaTributacaoProduto(r);
    }
    
    public static final String FIND_ALIQUOTA_TRIBUTACAO_PRODUTO = "findAliquotaTributacaoProduto";

    public TributacaoItemProduto findAliquotaTributacaoProduto(CoreRequestContext r) throws ExceptionService{
        return DAOFactory.getInstance().getDAOTributacaoItem().findAliquotaTributacaoProduto(r);
    }
    
    public static final String FIND_TRIBUTACAO_ITEM_PRODUTO = "findTributacaoItemProduto";

    /**
     * Reads the "produto" and "empresa" attributes, so the taxation found belongs to that product
     * within that company.
     */
    public TributacaoItemProduto findTributacaoItemProduto(CoreRequestContext r) {
        Produto produto = (Produto) r.getAttribute("produto");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        return DAOFactory.getInstance().getDAOTributacaoItem().findTributacaoItemProduto(produto, empresa);
    }

}
