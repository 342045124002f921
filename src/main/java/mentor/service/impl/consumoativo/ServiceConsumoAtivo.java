/*
 * Handles requests about asset consumption records. Each method reads one named attribute from the
 * CoreRequestContext, casts it to the expected type, and passes it to the consumption DAO or to
 * one of the two helper classes in this package. Saving first builds or refreshes the linked stock
 * requisition in memory and only then persists the record.
 */
package mentor.service.impl.consumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceConsumoAtivo extends Service {

    /**
     * Each constant holds the same string as the name of one public method below.
     */
    public static final String FIND_ULTIMO_HODOMETRO_ATIVO_POR_PLACA = "findUltimoHodometroAtivoPorPlaca";
    public static final String FIND_ULTIMO_HODOMETRO_ATIVO_POR_ATIVO = "findUltimoHodometroAtivoPorAtivo";
    public static final String FIND_CONSUMOS_POR_NR_DOC_ORIGEM = "findConsumosPorNrDocOrigem";
    public static final String SAVE_CONSUMO_ATIVO = "saveConsumoAtivo";
    public static final String EXISTE_FECHAMENTO_COM_CONSUMO = "existeFechamentoComConsumo";
    public static final String GERAR_CONSUMO_ATIVO_PELA_AUTORIZACAO_CONSUMO_ATIVO = "gerarConsumoAtivoPelaAutorizacaoConsumoAtivo";

    /**
     * The "placa" attribute must be a String, otherwise the cast throws ClassCastException.
     */
    public Double findUltimoHodometroAtivoPorPlaca(CoreRequestContext request) {
        String placa = (String) request.getAttribute("placa");
        return DAOFactory.getInstance().getDAOConsumoAtivo().findUltimoHodometro(placa);
    }

    /**
     * Same lookup as by plate, but keyed by the Equipamento entity instead of its plate text.
     */
    public Double findUltimoHodometroAtivoPorAtivo(CoreRequestContext request) {
        Equipamento ativo = (Equipamento) request.getAttribute("ativo");
        return DAOFactory.getInstance().getDAOConsumoAtivo().findUltimoHodometro(ativo);
    }

    /**
     * The "numDocOrigem" attribute must be a Long; an Integer would fail the cast.
     */
    public List<ConsumoAtivo> findConsumosPorNrDocOrigem(CoreRequestContext request) {
        Long numDocOrigem = (Long) request.getAttribute("numDocOrigem");
        return DAOFactory.getInstance().getDAOConsumoAtivo().findConsumosPorNrDocOrigem(numDocOrigem);
    }

    /**
     * The requisition is built before saveOrUpdate, so a product with no accounting
     * parametrization throws ExceptionService and the record is not saved.
     */
    public ConsumoAtivo saveConsumoAtivo(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        ConsumoAtivo consumoAtivo = (ConsumoAtivo) request.getAttribute("consumoAtivo");
        new UtilGerarRequisicaoConsumoAtivo().gerarRequisicao(consumoAtivo);
        return (ConsumoAtivo) DAOFactory.getInstance().getDAOConsumoAtivo().saveOrUpdate(consumoAtivo);
    }

    /**
     * Returns the closing order found for this consumption, or whatever the DAO returns when there
     * is none.
     */
    public FechamentoOrdemServico existeFechamentoComConsumo(CoreRequestContext request) {
        ConsumoAtivo consumoAtivo = (ConsumoAtivo) request.getAttribute("consumoAtivo");
        return DAOFactory.getInstance().getDAOConsumoAtivo().existeFechamentoComConsumo(consumoAtivo);
    }

    /**
     * The ConsumoAtivo returned is newly built and not persisted; call saveConsumoAtivo to store
     * it.
     */
    public ConsumoAtivo gerarConsumoAtivoPelaAutorizacaoConsumoAtivo(CoreRequestContext request) {
        AutConsumoAtivo autConsumoAtivo = (AutConsumoAtivo) request.getAttribute("autConsumoAtivo");
        return (new UtilGerarConsumoAtivoPeloAutorizacaoConsumoAtivo())
                .gerarConsumoAtivoPelaAutorizacaoConsumoAtivo(autConsumoAtivo);
    }
}
