package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The grades of a product offered for an order's item.
 */
public class GradeItemPedidoService extends Service {

    /**
     * The active grades of "produto" other than the principal one and those already in "grades",
     * followed by "grades".
     */
    public List findGradeItemEstNotaByProdutoExcAll(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getGradeItemPedidoDAO().findGradeItemPedidoByProdutoExcAll(request);
    }

    public Object findGradePrincipalProduto(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getGradeItemPedidoDAO().findGradePrincipalProduto((Produto) request.getAttribute("produto"));
    }
}
