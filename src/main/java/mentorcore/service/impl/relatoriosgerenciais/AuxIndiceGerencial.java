package mentorcore.service.impl.relatoriosgerenciais;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * A managerial index over a period (the same inputs the index's calculation takes). The screens
 * use it to list the variables the index's expressions ask the user for before calculating: the
 * open variables (tokens "@var_name@") and the generic cost centres of the accounts (tokens
 * "@plano.conta_code_name@" whose name is not the code of a cost centre).
 */
public class AuxIndiceGerencial {

    private static final Logger logger = Logger.getLogger(AuxIndiceGerencial.class);
    private static final String VARIAVEL = "var_";
    private static final String PLANO_CONTA = "plano.conta_";

    /**
     * The inputs of the index's calculation, which ServiceBuildIndiceGerencial runs; the
     * variables depend only on the index given to the finders.
     */
    public AuxIndiceGerencial(MetaControleGerencial meta, Object centroCusto, IndiceGerencial indice, Object planoConta, Date dataInicial, Date dataFinal,
            Long idEmpresaInicial, Long idEmpresaFinal, Short provisionadoInicial, Short provisionadoFinal, Short tipoLancamento, Short tipoData,
            List<HashMap> variaveisCentroCusto, List<HashMap> variaveisAbertas, Short naoImprimirZerados) {
    }

    /**
     * The generic cost centres named in the lines' expressions, each once, in the order they
     * appear. A name that is the code of a registered cost centre is that cost centre, not a
     * variable.
     */
    public List<String> findVariaveisCentroCusto(IndiceGerencial indice) {
        List<String> ret = new ArrayList<String>();
        for (String chave : tokens(indice)) {
            if (!chave.startsWith(PLANO_CONTA)) {
                continue;
            }
            String[] partes = chave.substring(PLANO_CONTA.length()).split("_", 2);
            if (partes.length < 2 || partes[1].trim().isEmpty() || ret.contains(partes[1])) {
                continue;
            }
            try {
                Object cc = CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCentroCusto(), "codigo", partes[1], BaseEnumCriteria.EQUAL.value);
                if (cc == null) {
                    ret.add(partes[1]);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
        return ret;
    }

    /**
     * The open variables ("var_name", as the expressions name them) of the lines, each once, in
     * the order they appear.
     */
    public List<String> findVariaveisAbertas(IndiceGerencial indice) {
        List<String> ret = new ArrayList<String>();
        for (String chave : tokens(indice)) {
            if (chave.startsWith(VARIAVEL) && !ret.contains(chave)) {
                ret.add(chave);
            }
        }
        return ret;
    }

    private static List<String> tokens(IndiceGerencial indice) {
        List<String> ret = new ArrayList<String>();
        if (indice == null || indice.getLinhas() == null) {
            return ret;
        }
        for (LinhasIndiceGerencial linha : indice.getLinhas()) {
            if (linha.getExpressao() == null) {
                continue;
            }
            for (Object t : ToolString.getReplaceTokens(linha.getExpressao())) {
                ret.add(((StringToken) t).getChave());
            }
        }
        return ret;
    }
}
