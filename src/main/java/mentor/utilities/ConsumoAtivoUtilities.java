/*
 * Static helpers around asset consumption records: most calls put named attributes into a new
 * CoreRequestContext, run a named operation on the consumption-asset or grade-colour service, and
 * cast the result to the expected type. The grade lookup turns a product's GradeCor list into
 * GradeItemConsumoAtivo items and rejects products with no grades. The stock-balance lookup calls
 * SaldoEstoqueUtilities directly with the logged-in company instead of going through a service.
 */
package mentor.utilities;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class ConsumoAtivoUtilities {

    private static Logger logger = Logger.getLogger(ConsumoAtivoUtilities.class);

    /**
     * Sends the plate under the key "placa" to the "findUltimoHodometroAtivoPorPlaca" operation
     * and casts the result to Double, so the service must return a Double or null for that
     * operation.
     */
    public static Double findConsumoAtivoPorPlaca(String placa) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("placa", placa);
        return (Double) ServiceFactory.getServiceConsumoAtivo().execute(request, "findUltimoHodometroAtivoPorPlaca");
    }

    /**
     * The number is passed under "numDocOrigem" and the result is cast unchecked to a list of
     * ConsumoAtivo.
     */
    public static List<ConsumoAtivo> findConsumosPorNrDocOrigem(Long numDocOrigem) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("numDocOrigem", numDocOrigem);
        return (List<ConsumoAtivo>) ServiceFactory.getServiceConsumoAtivo().execute(request, "findConsumosPorNrDocOrigem");
    }

    /**
     * The service's return value is what the caller gets back, so callers should use it rather
     * than the object they passed in.
     */
    public static ConsumoAtivo saveConsumo(ConsumoAtivo consumoAtivo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("consumoAtivo", consumoAtivo);
        return (ConsumoAtivo) ServiceFactory.getServiceConsumoAtivo().execute(request, "saveConsumoAtivo");
    }

    /**
     * Builds one GradeItemConsumoAtivo per GradeCor, in the same order; an empty input gives an
     * empty list. The list must not be null, which the only caller ensures before calling.
     */
    private static List<GradeItemConsumoAtivo> buildGradeItemConsumoAtivo(List<GradeCor> listGradeCor) {
        List<GradeItemConsumoAtivo> gradesToReturn = new ArrayList<GradeItemConsumoAtivo>();
        GradeItemConsumoAtivo grade = null;
        for (GradeCor g : listGradeCor) {
            grade = new GradeItemConsumoAtivo(g);
            gradesToReturn.add(grade);
        }
        return gradesToReturn;
    }

    /**
     * A null product returns an empty list without calling the service. The centre and date
     * parameters are not read here; grades are looked up by product identifier only.
     */
    public static List<GradeItemConsumoAtivo> findGradesItemConsumoExclusiveAll(Produto produto, CentroEstoque centroEstoque, Date dataMovimentacao) throws ExceptionService, ProdutoSemGradesException {
        try {
            if (produto == null) {
                return new ArrayList<GradeItemConsumoAtivo>();
            } else {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("idProduto", produto.getIdentificador());
                List<GradeCor> listGradeCor = (List<GradeCor>) ServiceFactory.getServiceGradeCor().execute(request, "findGradeCor");
                // Both a null and an empty result raise ProdutoSemGradesException. It is not an
                // ExceptionService, so it passes straight through the catch below to the caller.
                if (listGradeCor == null || (listGradeCor != null && listGradeCor.isEmpty())) {
                    throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
                }

                return buildGradeItemConsumoAtivo(listGradeCor);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    public static SaldoEstoqueGeralBasico findQuantidadeEstoqueAtualizada(CentroEstoque centroEstoque, Date dataMovimentacao, GradeCor gradeCor) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("grade", gradeCor);
        request.setAttribute("data", dataMovimentacao);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        request.setAttribute("centroEstoque", centroEstoque);

        // Asks for the grade balance at the given date for the logged-in company, covering all
        // quantity kinds but loading quantities only, with the centre's own/third-party stock
        // type. The centre must be non-null because its type is read here.
        return SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(null, gradeCor, dataMovimentacao, centroEstoque, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, (short) 9, centroEstoque.getTipoEstProprioTerceiros(), null);
    }

    /**
     * Passes the consumption record under "consumoAtivo" and returns whatever
     * FechamentoOrdemServico the "existeFechamentoComConsumo" operation yields.
     */
    public static FechamentoOrdemServico existeFechamentoComConsumo(ConsumoAtivo consumoAtivo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("consumoAtivo", consumoAtivo);
        return (FechamentoOrdemServico) ServiceFactory.getServiceConsumoAtivo().execute(request, "existeFechamentoComConsumo");
    }
}
