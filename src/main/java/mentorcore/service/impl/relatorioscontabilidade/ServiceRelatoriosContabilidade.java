/*
 * Computes the lines of an economic index for the accounting reports. It hands the request's
 * index, goal, company group and period to the index builder taken from the Spring application
 * context, picks the kind of balance from the report type, and turns the builder's index exception
 * into the service exception that callers handle.
 */
package mentorcore.service.impl.relatorioscontabilidade;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceEconomico;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.Date;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The accounting reports' calculations.
 */
public class ServiceRelatoriosContabilidade extends CoreService {

    /**
     * The lines of the economic index "indiceEconomico" over the accounts' balances of the company
     * group "grupoEmpresa" from "dataInicial" to "dataFinal" (their balances after the closing
     * when "tipoRel" is 1), each under "F_LINHA" with its value.
     */
    public List<Map> gerarCalcularIndiceEconomico(CoreRequestContext request) throws ExceptionService {
        // The report type may be absent; only the value 1 selects closing balances, while null or
        // any other value selects the normal balance.
        Short tipoRel = (Short) request.getAttribute("tipoRel");
        try {
            // The builder is looked up from the application context on every call, and the yes/no
            // argument is always NAO here.
            return ConfApplicationContext.getBean(ServiceBuildIndiceEconomico.class).gerarCalcularIndiceEconomico(
                    (IndiceEconomico) request.getAttribute("indiceEconomico"), (MetaControleContabil) request.getAttribute("metaContabil"),
                    (GrupoEmpresa) request.getAttribute("grupoEmpresa"), (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"),
                    EnumConstantsMentorSimNao.NAO, tipoRel != null && tipoRel == 1
                    ? EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_ENCERRAMENTO : EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_NORMAL);
        } catch (ExceptionIndiceEconomico ex) {
            // Wrapping keeps the builder's message and passes the original exception as the cause.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}
