package mentorcore.service.impl.gradecor;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceGradeCor extends CoreService {

    /**
     * The grades (colours of the grades) of the product ("idProduto"), by identifier.
     */
    public List findGradeCor(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from GradeCor g where g.produtoGrade.produto.identificador = :idProduto order by g.identificador")
                .setParameter("idProduto", request.getAttribute("idProduto")).list();
    }
}
