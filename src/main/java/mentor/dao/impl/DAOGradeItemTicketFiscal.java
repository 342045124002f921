/*
 * Finds the grade entries of a product for fiscal ticket items as GradeItemTicketFiscal objects
 * wrapping GradeCor rows. The principal grade is returned alone when it exists; otherwise all
 * active grades of the product are read from the current Hibernate session.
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

public class DAOGradeItemTicketFiscal extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GradeItemTicketFiscal.class;
    }

    /**
     * The product comes from the "produto" request attribute. The result is either a one-item list
     * or the product's active grades, ordered by indice.
     */
    public List findGradeItemTicketFiscalByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Produto p = (Produto) request.getAttribute("produto");
        List l = getGradePrincipal(p);
        if (l != null) {
            return l;
        }
        // The query runs on the session held by CoreBdUtil, with ativo bound as the short 1.
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select new GradeItemTicketFiscal(g) from GradeCor g where g.produtoGrade.produto=:prod and g.ativo = :ativo order by g.indice");
        q.setEntity("prod", p);
        q.setShort("ativo", (short) 1);
        return q.list();
    }

    /**
     * Returns null instead of an empty list when the product has no principal GradeCor.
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
