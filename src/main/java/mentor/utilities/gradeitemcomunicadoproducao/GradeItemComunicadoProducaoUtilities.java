/*
 * Builds lists of production-notice grade items for a product in two ways. One delegates to the
 * GradeItemComunicadoProducaoService operation findGradeItemComunicadoProducaoByProduto. The other
 * queries GradeCor records directly and wraps each in a new item, picking a manufacturing lot from
 * the product's lot setting. Both methods are static and independent; they share only the logger.
 */
package mentor.utilities.gradeitemcomunicadoproducao;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class GradeItemComunicadoProducaoUtilities {

    protected static Logger logger = Logger.getLogger(GradeItemComunicadoProducaoUtilities.class);

    /**
     * A null product returns an empty list without calling the service. A null or empty service
     * result becomes ProdutoSemGradesException naming the product's identifier and name. setLote
     * is handed to the service unchanged as a request attribute.
     */
    public static List findGradesItemComunicadoProducao(Produto produto, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("setLote", setLote);
            List lista = (List) ServiceFactory.getGradeItemComunicadoProducaoService().execute(request, "findGradeItemComunicadoProducaoByProduto");
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    public static List findGradesItemComunicadoProduto(Produto produto) throws NotFoundLotesException, ExceptionService {
        List ret = new ArrayList();
        // Fetches every GradeCor whose product grade belongs to the given product; no active-flag
        // filter is applied here.
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(new BaseFilter("produtoGrade.produto", BaseEnumCriteria.EQUAL, produto)));
        for (Object o : gr) {
            GradeItemComunicadoProducao g = new GradeItemComunicadoProducao((GradeCor) o);
            // A loteUnico of 1 takes the product's single lot. Null, 0 or any other value asks for
            // the best lot of this GradeCor, with 1 as the second argument. An exception from
            // either lookup leaves the method, so no partial list is returned.
            if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), (short) 1));
            }
            ret.add(g);
        }
        return ret;
    }
}
