/*
 * Produces the rows of a management index printout for a BI dataset. processData reads the index,
 * target, period, company range and filter parameters, loads the index and target entities when
 * their ids are given, and hands everything to ServiceBuildIndiceGerencial to calculate the
 * values. Each resulting line is then flattened into a map for the report.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.indicegerencial.ExceptionIndiceGerencial;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceGerencial;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ImpressaoIndiceGerencialBICode extends BaseBICode {

    public DataResultBI processData() throws ExceptionBuildBI {
        try {
            Long idIndice = getParamAsLong("ID_INDICE_GERENCIAL");
            Long idMetaIndice = getParamAsLong("ID_META_INDICE_GERENCIAL");
            Date dataInicial = getParamAsDate("DATA_INICIAL");
            Date dataFinal = getParamAsDate("DATA_FINAL");
            Long idEmpInicial = getParamAsLong("ID_EMP_INICIAL");
            Long idEmpFinal = getParamAsLong("ID_EMP_FINAL");
            Short provisionadoInicial = getParamAsShort("PROVISIONADO_INICIAL");
            Short provisionadoFinal = getParamAsShort("PROVISIONADO_FINAL");
            Short tipoLancamento = getParamAsShort("TIPO_LANCAMENTO");
            Short tipoData = getParamAsShort("TIPO_DATA");
            Short naoImprimirValZerados = getParamAsShort("NAO_IMPRIMIR_VALORES_ZERADOS");
            IndiceGerencial indiceGer = new IndiceGerencial();
            // Without an id, an empty IndiceGerencial is passed to the service instead of null.
            // The target below is handled the same way.
            if (idIndice != null) {
                indiceGer = (IndiceGerencial) getByID(IndiceGerencial.class, idIndice);
            }
            // An absent flag defaults to 0 before it is passed on.
            if (naoImprimirValZerados == null) {
                naoImprimirValZerados = 0;
            }
            MetaControleGerencial meta = new MetaControleGerencial();
            if (idMetaIndice != null) {
                meta = (MetaControleGerencial) getByID(MetaControleGerencial.class, idMetaIndice);
            }

            // Both variable lists are taken unconverted from the full parameter map. A key that is
            // missing yields null here, and that null is passed straight to the service.
            List<HashMap> variaveisCentroCusto = (List<HashMap>) getParams().getParameters().getParamsTodos().get("VARIAVEIS_CENTRO_CUSTO");
            List<HashMap> variaveisAbertas = (List<HashMap>) getParams().getParameters().getParamsTodos().get("VARIAVEIS_ABERTAS");

            ServiceBuildIndiceGerencial service = (ServiceBuildIndiceGerencial) getBean(ServiceBuildIndiceGerencial.class);
            IndiceGerencial indice = service.initCalcValoresIndiceGerencial(meta, null, indiceGer, null, dataInicial, dataFinal, idEmpInicial, idEmpFinal, provisionadoInicial, provisionadoFinal, tipoLancamento, tipoData, variaveisCentroCusto, variaveisAbertas, naoImprimirValZerados);
            List<Map> dados = convertToMap(indice.getLinhas());
            DataResultBI d = new DataResultBI(dados);
            return d;
        } catch (ExceptionIndiceGerencial ex) {
            doLogError(ex);
            throw new ExceptionBuildBI(ex.getMessage());
        }
    }

    /**
     * Keeps the order of the calculated lines and maps each one to the F_ keys the report reads.
     */
    private List<Map> convertToMap(List<LinhasIndiceGerencial> linhas) {
        List<Map> ret = new LinkedList<>();
        for (LinhasIndiceGerencial linha : linhas) {
            Map m = new HashMap<>();
            m.put("F_IDENTIFICADOR", linha.getIdentificador());
            m.put("F_DESCRICAO", linha.getDescricao());
            m.put("F_VALOR", linha.getValor());
            m.put("F_NEGRITO", linha.getNegrito());
            ret.add(m);
        }

        return ret;
    }

}
