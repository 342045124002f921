/*
 * Builds the per-grade rows used when implanting stock balances for a product. The first two
 * methods call the GradeItemImpSaldo service through a CoreRequestContext. Its attribute names
 * must match what the named service command reads, and an empty answer is treated as a product
 * without grades. The third method builds the rows locally from the product's GradeCor records and
 * attaches a fabrication lot to each. Service failures in the first two are logged and rethrown
 * with the product's identifier and name.
 */
package mentor.utilities.implantacaosaldo;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class GradeItemImpSaldoUtilities {
    
    protected static Logger logger = Logger.getLogger(GradeItemImpSaldoUtilities.class);
    
    /**
     * A null produto returns an empty list at once. From then on produto is non-null, including in
     * the error message built in the catch. setLote and empresa are passed unchanged to the
     * service command findGradeImpSaldoByProduto.
     */
    public static List findGradesImpSaldo(Produto produto, boolean setLote, Empresa empresa) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            } 
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("setLote", setLote);
            request.setAttribute("empresa", empresa);
            List lista = (List) ServiceFactory.getServiceGradeItemImpSaldo().execute(request, "findGradeImpSaldoByProduto");            
            // Both a null and an empty result raise ProdutoSemGradesException, so a normal return
            // always holds at least one row.
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }
    
    /**
     * Follows the same flow as findGradesImpSaldo, but also sends the grades list to the service
     * command findGradeItemImpSaldoByProdutoExc. A null produto again yields an empty list before
     * any call.
     */
    public static List findGradesImplSaldoExlusive(Produto produto, List grades, boolean setLote, Empresa empresa) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            } 
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", setLote);
            request.setAttribute("empresa", empresa);
            List lista = (List) ServiceFactory.getServiceGradeItemImpSaldo().execute(request, "findGradeItemImpSaldoByProdutoExc");
            // Initialization runs before the null/empty check, so it is applied even to a result
            // that is then rejected.
            Service.initialize(DAOFactory.getInstance().getGradeItemImpSaldoDAO(), lista, 1);
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto" + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Unlike the other two methods, this one makes no service call and has no emptiness check. A
     * product with no GradeCor records yields an empty list, not an exception, and lot-lookup
     * failures come straight from LoteFabricacaoUtilities.
     */
    public static List findGradesItemImplantacaoProduto(Produto produto, CentroEstoque centro) throws NotFoundLotesException, ExceptionService {
        // A null centro falls back to type 1. That value is passed to the best-lot search for
        // every grade in the loop.
        Short tipoCentroEstPropTerc = (centro != null) ? centro.getTipoEstProprioTerceiros() : (short) 1;

        List<BaseFilter> fixed = new ArrayList<BaseFilter>();
        List<GradeItemImpSaldo> ret = new ArrayList<GradeItemImpSaldo>();
        // The fixed filter restricts the finder to GradeCor rows whose produtoGrade belongs to the
        // given produto.
        BaseFilter f = new BaseFilter("produtoGrade.produto", BaseEnumCriteria.EQUAL, produto);
        fixed.add(f);
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), fixed);
        for (Object o : gr) {
            GradeItemImpSaldo g = new GradeItemImpSaldo((GradeCor) o);
            // A product whose loteUnico equals 1 gets its single lot. A null flag or any other
            // value falls through to the best-lot search for this grade color and stock-owner
            // type.
            if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                    && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1)) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), tipoCentroEstPropTerc));
            }
            ret.add(g);
        }
        return ret;
    }
    
}
