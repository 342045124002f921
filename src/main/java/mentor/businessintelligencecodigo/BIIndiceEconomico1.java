/*
 * Returns the rows of an economic index report for a company group and date range. When the
 * P_FLAG_DADOS_TELA parameter is 1, the list passed in P_LISTA_DADOS is returned as is. Otherwise
 * the index, optional goal and group are loaded by id and the index is computed through the
 * economic index service. Any failure is printed and rethrown as ExceptionBuildBI carrying the
 * same message.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceEconomico;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BIIndiceEconomico1 extends BaseBICode {

    private final Short TIPO_SALDO_POR_ENCERRAMENTO = 1;

    public DataResultBI processData() throws ExceptionBuildBI {

        try {
            Map params = this.getParams().getParameters().getParamsTodos();

            Long idIndiceEcoP = (Long) params.get("P_ID_INDICE_ECONOMICO");
            Long idMeta = (Long) params.get("P_ID_META");
            Long idGrupoEmpresa = (Long) params.get("P_ID_GRUPO_EMPRESA");
            Date dataInicial = (Date) params.get("P_DATA_INICIAL");
            Date dataFinal = (Date) params.get("P_DATA_FINAL");
            Short tipoRel = (Short) params.get("P_TIPO_REL");
            Short impAnosAnt = (Short) params.get("P_IMPRIMIR_ANOS_ANT");
            Short flagDadosTela = (Short) params.get("P_FLAG_DADOS_TELA");
            List dadosCalculados = (List) params.get("P_LISTA_DADOS");

            // When the flag is null or any value other than 1, the rows are computed and any list
            // passed in is ignored.
            if (flagDadosTela == null || flagDadosTela.shortValue() != 1) {
                IndiceEconomico indice = (IndiceEconomico) getByID(IndiceEconomico.class, idIndiceEcoP);
                if (indice == null) {
                    throw new ExceptionBuildBI("Indice economico nao encontrado com o ID " + idIndiceEcoP);
                }
                MetaControleContabil meta = null;
                // A goal is loaded only for a positive id; otherwise null is passed to the
                // service.
                if (idMeta != null && idMeta > 0) {
                    meta = (MetaControleContabil) getByID(MetaControleContabil.class, idMeta);
                }
                GrupoEmpresa grupo = (GrupoEmpresa) getByID(GrupoEmpresa.class, idGrupoEmpresa);
                ServiceBuildIndiceEconomico service = (ServiceBuildIndiceEconomico) getBean(ServiceBuildIndiceEconomico.class);
                // A value of 1 in P_IMPRIMIR_ANOS_ANT selects SIM, and any other value or null
                // selects NAO. A value of 1 in P_TIPO_REL selects closing balances; otherwise
                // normal balances are used.
                dadosCalculados = service.gerarCalcularIndiceEconomico(indice, meta, grupo, dataInicial, dataFinal, impAnosAnt != null && impAnosAnt.shortValue() == 1 ? EnumConstantsMentorSimNao.SIM : EnumConstantsMentorSimNao.NAO, tipoRel != null && tipoRel.shortValue() == 1 ? EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_ENCERRAMENTO : EnumConstantsTipoSaldoNormEnc.TIPO_SALDO_NORMAL);
            }
            DataResultBI da = new DataResultBI(dadosCalculados);

            return da;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ExceptionBuildBI(ex.getMessage(), ex);
        }
    }
}
