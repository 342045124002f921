/*
 * Static helpers for the grade rows (GradeItemNotaFiscalPropria) of a product on an own-issued
 * invoice. Two lookups put the product, a lot flag, the company and the stock centre into a
 * CoreRequestContext and run a named operation on the invoice service. If that operation returns
 * nothing, they throw ProdutoSemGradesException. A third lookup reads GradeCor rows directly and
 * gives each row a fabrication lot. The class also holds string keys for invoice value fields and
 * a check for whether a product is already among the items. The only shared state is the logger.
 */
package mentor.utilities.notafiscalpropria;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Arrays;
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

public class UtilNotaFiscalPropria {
	
	/**
	 * Records the original ExceptionService, with its stack trace, before the lookups replace it
	 * with a message naming the product.
	 */
	protected static Logger logger = Logger.getLogger(UtilNotaFiscalPropria.class);
	
	/**
	 * Key names for invoice value fields. VALOR_IPI_OBSERVACAO and VALOR_IPI_OBS hold the same
	 * string, so a map keyed by these names sees them as one entry.
	 */
	public static final String VALOR_PRODUTO = "vlrProduto";
	public static final String VALOR_SERVICO = "vlrServico";
	public static final String VALOR_FRETE = "vlrFrete";
	public static final String VALOR_SEGURO = "vlrSeguro";
	public static final String VALOR_DESCONTO = "vlrDesconto";
	public static final String VALOR_DESP_ACESSORIAS = "vlrDespAcess";
	public static final String VALOR_ICMS_TRIBUTADO = "vlrIcmsTrib";
	public static final String VALOR_ICMS = "vlrIcms";
	public static final String VALOR_BC_ICMSST = "bcIcmsSt";
	public static final String VALOR_ICMS_ST = "vlrIcmsSt";
	public static final String VALOR_IPI_TRIBUTADO = "bcIpi";
	public static final String VALOR_IPI_OBSERVACAO = "vlrIpiObs";
	public static final String VALOR_IRRF = "vlrIrrf";
	public static final String VALOR_INSS = "vlrInss";
	public static final String VALOR_INSS_NAO_RET = "vlrInssNaoRet";
	public static final String VALOR_TOTAL = "vlrTotal";
	public static final String VALOR_ICMS_ISENTO = "vlrIcmsIsento";
	public static final String VALOR_ICMS_OUTROS = "vlrIcmsOutros";
	public static final String VALOR_IPI_OUTROS = "vlrIpiOutros";
	public static final String VALOR_IPI_ISENTO = "vlrIpiIsento";
	public static final String VALOR_IPI_INDUSTRIA = "vlrIpiInd";
	public static final String VALOR_IPI_OBS = "vlrIpiObs";
	public static final String VALOR_ICMS_SA = "vlrIcmsSA";
	public static final String VALOR_LEI_10833 = "vlrLei10833";
	public static final String VALOR_ISS = "vlrIss";
	public static final String VALOR_FUNRURAL = "vlrFunrural";
	public static final String VALOR_PIS = "vlrPis";
	public static final String VALOR_COFINS = "vlrCofins";
	public static final String VALOR_CONT_SOC = "vlrContSoc";
	public static final String VALOR_OUTROS = "vlrOutros";
	public static final String VALOR_SEST_SENAT = "vlrSestSenat";
	public static final String VALOR_PIS_ST = "vlrPisST";
	public static final String VALOR_COFINS_ST = "vlrCofinsSt";
	public static final String VALOR_IPI_COMERCIO = "vlrIpiComercio";
	public static final String VALOR_DIF_ALIQUOTA = "valorDifAliquota";
	public static final String VALOR_BC_PIS = "vlrBCPis";
	public static final String VALOR_BC_COFINS = "valorBcCofins";
	public static final String VALOR_IMP_IMPORTACAO = "valorImpImportacao";
	
    /**
     * A null product returns a new empty list without calling the service. A null or empty result
     * throws ProdutoSemGradesException. An ExceptionService from the service is logged and
     * rethrown as a new ExceptionService that carries the product identifier and name but not the
     * original as its cause.
     */
    public static List findGradesNotaFiscalPropria(Produto produto, boolean setLote, Empresa empresa, CentroEstoque ce) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("setLote", setLote);
            request.setAttribute("empresa", empresa);
            request.setAttribute("centroEstoque", ce);
            
            // The operation name picks the server-side handler. The attribute keys set above must
            // match the names that handler reads.
            List lista = (List) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findGradeItemNotaFiscalPropriaByProduto");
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
     * Scans the items in order and returns true at the first item whose product equals the given
     * one. An empty list gives false. The given product must not be null, because equals is called
     * on it. Items with a null product simply do not match.
     */
    public static boolean contemProdutoItens(Produto produto, List<ItemNotaFiscalPropria> itemNotaFiscalPropria){
        for(ItemNotaFiscalPropria ies : itemNotaFiscalPropria) {
            if (produto.equals(ies.getProduto())) {
            	return true;
            }
        }
        return false;
    }
	
	public static List findGradesNotaPropriaProduto(Produto produto, CentroEstoque centro) throws NotFoundLotesException, ExceptionService {
        // A null centre defaults the own/third-party stock type to 1. A centre that returns null
        // for this type passes null on to the lot search.
        Short tipoCentroEstPropTerc = ((centro != null) ? (centro.getTipoEstProprioTerceiros()) : 1);
        
		List ret = new ArrayList();
		// Loads every GradeCor whose produtoGrade.produto equals the given product and wraps each
		// one in a new invoice grade row.
		List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(new BaseFilter("produtoGrade.produto", BaseEnumCriteria.EQUAL, produto)));
		for (Object o : gr) {
			GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria((GradeCor) o);
			// A product whose loteUnico is 1 always gets its single lot. Every other product,
			// including one with a null flag, gets the lot that findLotesMelhorLoteFab picks for
			// that colour grade and stock type. If the product has no grades, the method returns
			// an empty list instead of throwing.
			if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
				g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
			} else {
				g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), tipoCentroEstPropTerc));
			}
			ret.add(g);
		}
		return ret;
	}
    
    /**
     * Follows the same flow and error handling as findGradesNotaFiscalPropria. It also sends the
     * caller's grades list under the key "grades" and runs the
     * findGradeItemNotaPropriaByProdutoExc operation.
     */
    public static List findGradesNotaFiscalPropriaExlusive(Produto produto, List grades, boolean setLote, Empresa empresa, CentroEstoque centroEstoque) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", setLote);
            request.setAttribute("empresa", empresa);
            request.setAttribute("centroEstoque", centroEstoque);
            List lista = (List) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findGradeItemNotaPropriaByProdutoExc");
            // Initializes the returned rows through the GradeItemNotaFiscalPropria DAO, with level
            // argument 1. This happens before the empty check, so the rows are loaded before the
            // method hands them back.
            Service.initialize(DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria(), lista, 1);
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }            
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }

    }

	
}
