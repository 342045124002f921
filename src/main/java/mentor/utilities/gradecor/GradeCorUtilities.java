package mentor.utilities.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * The grades (colour variants) of the products.
 */
public class GradeCorUtilities {

    /**
     * With a null id the user picks one in the finder (null when nothing is picked); with an id, a
     * missing grade gives GradeCorNotFoundException.
     */
    public static GradeCor findGradeCor(Long identificador) throws ExceptionService, GradeCorNotFoundException {
        if (identificador == null) {
            return (GradeCor) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeCor());
        }
        GradeCor gc = (GradeCor) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOGradeCor(), identificador);
        if (gc == null) {
            throw new GradeCorNotFoundException("Grade inexistente!");
        }
        return gc;
    }

    /**
     * The active grades of the product, in the order they were created.
     */
    public static List<GradeCor> findGradeCor(Produto produto) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(GradeCor.class);
        bc.and().equal("produtoGrade.produto", produto);
        bc.and().equal("ativo", (short) 1);
        bc.ascend("identificador");
        return Service.executeSearch(bc);
    }

    public static GradeCor findFirstGradeCor(Produto produto) throws ExceptionService, GradeCorNotFoundException {
        List<GradeCor> grades = findGradeCor(produto);
        if (grades == null || grades.isEmpty()) {
            throw new GradeCorNotFoundException("Nenhuma grade ativa para o produto " + produto + ".");
        }
        return grades.get(0);
    }

    /**
     * The product's principal grade, or null when it has none.
     */
    public static GradeCor findGradeCorPrincipal(Produto produto) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(GradeCor.class);
        bc.and().equal("produtoGrade.produto", produto);
        bc.and().equal("gradePrincipal", (short) 1);
        bc.ascend("identificador");
        List grades = Service.executeSearch(bc);
        return grades == null || grades.isEmpty() ? null : (GradeCor) grades.get(0);
    }
}
