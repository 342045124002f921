/*
 * Lists GradeItemTicketFiscal wrappers for a product's grades, built on CoreBaseDAO.
 * findGradeItemTicketFiscalByProduto returns only the principal grade when GradeCorUtilities finds
 * one. Otherwise it returns every active GradeCor of the product in indice order.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTicketFiscal;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class GradeItemTicketFiscalDAO extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemTicketFiscal.class;
    }

    /**
     * The principal check runs first, so a product with a principal grade never reaches the HQL
     * query.
     */
    public List findGradeItemTicketFiscalByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // Fetches active rows only, with ativo bound as the short 1, sorted by indice.
        Query q = s.createQuery("select new com.touchcomp.basementor.model.vo.GradeItemTicketFiscal(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * Returns a one-element list holding the wrapped principal GradeCor, or null when there is
     * none.
     */
    private List getGradePrincipal(Produto prod) throws ExceptionDatabase, ExceptionService {
        GradeCor gc = GradeCorUtilities.findGradeCorPrincipal(prod);
        if (gc != null) {
            List l = new ArrayList();
            GradeItemTicketFiscal gi = new GradeItemTicketFiscal(gc);
            l.add(gi);
            return l;
        }
        return null;
    }

    public List findGradeItemTicketFiscalByProdutoExcAll(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        return null;
    }
}
