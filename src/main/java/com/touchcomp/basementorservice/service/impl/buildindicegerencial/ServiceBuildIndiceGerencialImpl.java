/*
 * Computes a managerial index as a new IndiceGerencial holding copies of the source lines. A line
 * either keeps its typed-in value or is evaluated from its expression over a map of variables.
 * That map holds the caller's cost center and open variables, the values of earlier lines as
 * linha_N, and a ledger sum for each expression token. Each ledger sum adds the managerial entries
 * whose account code starts with the token's prefix. When naoImprimirZerados is 1, computed lines
 * whose value is zero are left out of the result.
 */
package com.touchcomp.basementorservice.service.impl.buildindicegerencial;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.indicegerencial.ExceptionIndiceGerencial;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceGerencial;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

@Service
public class ServiceBuildIndiceGerencialImpl extends ServiceGenericImpl implements ServiceBuildIndiceGerencial {

    @Override
    public IndiceGerencial initCalcValoresIndiceGerencial(MetaControleGerencial meta, Object centroCusto, IndiceGerencial indice, Object planoConta,
            Date dataInicial, Date dataFinal, Long idEmpresaInicial, Long idEmpresaFinal, Short provisionadoInicial, Short provisionadoFinal,
            Short tipoLancamento, Short tipoData, List<HashMap> variaveisCentroCusto, List<HashMap> variaveisAbertas, Short naoImprimirZerados)
            throws ExceptionIndiceGerencial {
        // Cost center variables are merged first and open variables second, so an open variable
        // overrides a cost center variable with the same name; a null list is skipped.
        Map<String, Object> variaveis = new HashMap<>();
        for (List<HashMap> lista : new List[]{variaveisCentroCusto, variaveisAbertas}) {
            if (lista != null) {
                lista.forEach(variaveis::putAll);
            }
        }
        IndiceGerencial ret = new IndiceGerencial();
        ret.setIdentificador(indice.getIdentificador());
        ret.setDescricao(indice.getDescricao());
        ret.setLinhas(new LinkedList<>());
        // n counts every line, including those later left out, so linha_N always follows the
        // line's position in indice.getLinhas().
        int n = 0;
        for (LinhasIndiceGerencial l : indice.getLinhas()) {
            LinhasIndiceGerencial linha = new LinhasIndiceGerencial();
            linha.setIdentificador(l.getIdentificador());
            linha.setDescricao(l.getDescricao());
            linha.setExpressao(l.getExpressao());
            linha.setNegrito(l.getNegrito());
            linha.setSinal(l.getSinal());
            linha.setInformaValor(l.getInformaValor());
            // Only informaValor 1 marks a line as typed in; null or any other value means the
            // expression is evaluated.
            boolean informado = l.getInformaValor() != null && l.getInformaValor() == 1;
            if (informado) {
                linha.setValor(l.getValor());
            } else {
                // A per-line copy keeps queried balances out of variaveis, so later lines query
                // again. The saldo call is an argument of putIfAbsent, so it runs for every token
                // even when a variable already holds that name. The existing variable still keeps
                // its value.
                Map<String, Object> valores = new HashMap<>(variaveis);
                for (Object t : ToolString.getReplaceTokens(l.getExpressao())) {
                    String codigo = ((StringToken) t).getChave();
                    valores.putIfAbsent(codigo, saldo(codigo, dataInicial, dataFinal, idEmpresaInicial, idEmpresaFinal, provisionadoInicial,
                            provisionadoFinal, tipoLancamento, tipoData));
                }
                linha.setValor(calcular(l.getExpressao(), valores));
            }
            // a later line names this one by its number ("@linha_N@")
            variaveis.put("linha_" + ++n, linha.getValor());
            // A line is kept if it is typed in, if the filter is off (null or not 1), or if its
            // value is not 0.0. For example, with naoImprimirZerados 1 a computed 0.0 line is
            // dropped, but its linha_N variable is still set.
            if (informado || naoImprimirZerados == null || naoImprimirZerados != 1 || linha.getValor() != 0.0) {
                ret.getLinhas().add(linha);
            }
        }
        return ret;
    }

    private double saldo(String codigo, Date dataInicial, Date dataFinal, Long idEmpresaInicial, Long idEmpresaFinal, Short provisionadoInicial,
            Short provisionadoFinal, Short tipoLancamento, Short tipoData) {
        // tipoData 0 filters on the entry's registration date; any other value, null included,
        // filters on its expected date.
        String data = tipoData != null && tipoData == 0 ? "l.dataCadastro" : "l.dataPrevista";
        // Entries with debCred 1 add and all others subtract. The account code is matched with
        // LIKE on prefixoConta(codigo) followed by "%", so sub-accounts are included. All ranges
        // use between and so include both ends.
        Double ret = first("select sum(case when l.debCred = 1 then l.valor else -l.valor end) from LancamentoCtbGerencial l"
                + " where l.planoContaGerencial.codigo like :codigo and " + data + " between :dataInicial and :dataFinal"
                + " and l.empresa.identificador between :empInicial and :empFinal and l.provRealizado between :provInicial and :provFinal"
                + " and l.tipoLancamento = :tipoLancamento", Double.class,
                "codigo", prefixoConta(codigo) + "%", "dataInicial", dataInicial, "dataFinal", dataFinal, "empInicial", idEmpresaInicial,
                "empFinal", idEmpresaFinal, "provInicial", provisionadoInicial, "provFinal", provisionadoFinal, "tipoLancamento", tipoLancamento);
        // The sum is null when no entry matches, and that counts as 0.0.
        return ret != null ? ret : 0.0;
    }

    /**
     * Any IllegalArgumentException from the expression evaluator is rethrown as
     * ExceptionIndiceGerencial with the same message.
     */
    static double calcular(String expressao, Map<String, Object> valores) throws ExceptionIndiceGerencial {
        try {
            return avaliarExpressao(expressao, valores);
        } catch (IllegalArgumentException ex) {
            throw new ExceptionIndiceGerencial(ex.getMessage(), ex);
        }
    }
}
