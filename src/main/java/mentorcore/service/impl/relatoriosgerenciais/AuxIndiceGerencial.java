package mentorcore.service.impl.relatoriosgerenciais;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * A managerial index (IndiceGerencial) with the parameters of its calculation (those of
 * ServiceBuildIndiceGerencial.initCalcValoresIndiceGerencial, in the same order). Before the
 * calculation, the screens ask it for the variables of the index's expressions that the user must
 * give: the open ones ("@var_NAME@") and the cost centres named by a generic name in the accounts
 * ("@plano.conta_ACCOUNT_NAME@", NAME not the code of a cost centre).
 */
public class AuxIndiceGerencial {

    private static final String VARIAVEL = "var_";
    private static final String PLANO_CONTA = "plano.conta_";
    private final IndiceGerencial indice;

    public AuxIndiceGerencial(MetaControleGerencial meta, Object centroCusto, IndiceGerencial indice, Object planoConta, Date dataInicial,
            Date dataFinal, Long idEmpresaInicial, Long idEmpresaFinal, Short provisionadoInicial, Short provisionadoFinal, Short tipoLancamento,
            Short tipoData, List<HashMap> variaveisCentroCusto, List<HashMap> variaveisAbertas, Short naoImprimirZerados) {
        this.indice = indice;
    }

    /**
     * The open variables of the index's lines (their tokens, e.g. "var_meta"), each once, in the
     * order they appear.
     */
    public List findVariaveisAbertas(IndiceGerencial i) {
        Set<String> ret = new LinkedHashSet<String>();
        for (String chave : tokens(i != null ? i : indice)) {
            if (chave.startsWith(VARIAVEL)) {
                ret.add(chave);
            }
        }
        return new ArrayList<String>(ret);
    }

    /**
     * The generic cost centres of the accounts of the index's lines: the last part of
     * "plano.conta_ACCOUNT_NAME" when it is not the code of a cost centre, each once.
     */
    public List findVariaveisCentroCusto(IndiceGerencial i) {
        Set<String> ret = new LinkedHashSet<String>();
        for (String chave : tokens(i != null ? i : indice)) {
            if (chave.startsWith(PLANO_CONTA)) {
                String[] partes = chave.substring(PLANO_CONTA.length()).split("_", 2);
                if (partes.length == 2 && !partes[1].isEmpty() && !isCentroCusto(partes[1])) {
                    ret.add(partes[1]);
                }
            }
        }
        return new ArrayList<String>(ret);
    }

    private static List<String> tokens(IndiceGerencial i) {
        List<String> ret = new ArrayList<String>();
        if (i == null || i.getLinhas() == null) {
            return ret;
        }
        for (Object o : i.getLinhas()) {
            for (Object t : ToolString.getReplaceTokens(((LinhasIndiceGerencial) o).getExpressao())) {
                ret.add(((StringToken) t).getChave());
            }
        }
        return ret;
    }

    private static boolean isCentroCusto(String codigo) {
        Long n = (Long) CoreBdUtil.getInstance().getSession().createQuery("select count(c) from CentroCusto c where c.codigo = :codigo")
                .setParameter("codigo", codigo).uniqueResult();
        return n != null && n > 0;
    }
}
