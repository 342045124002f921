/*
 * Evaluates each line of an economic index as an expression over the account balances of a company
 * group for a period. It can also evaluate the same expressions over the balances of the period
 * one year earlier. saldos loads the balances once per period, keyed by plan account code.
 * calcular evaluates each expression through the inherited avaliarExpressao and turns an
 * IllegalArgumentException into ExceptionIndiceEconomico. The result holds one map row per index
 * line.
 */
package com.touchcomp.basementorservice.service.impl.buildindiceeconomico;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceEconomico;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoConta;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ServiceBuildIndiceEconomicoImpl extends ServiceGenericImpl implements ServiceBuildIndiceEconomico {

    @Autowired
    private ServiceSaldoConta serviceSaldoConta;

    @Override
    public List<Map> gerarCalcularIndiceEconomico(IndiceEconomico indice, MetaControleContabil meta, GrupoEmpresa grupo, Date dataInicial, Date dataFinal,
            EnumConstantsMentorSimNao anosAnteriores, EnumConstantsTipoSaldoNormEnc tipoSaldo) throws ExceptionIndiceEconomico {
        // The balances are loaded once, not once per line; every line's expression is evaluated
        // against the same map.
        Map<String, Object> saldos = saldos(grupo, dataInicial, dataFinal);
        // Stays null unless anosAnteriores is SIM; that null later decides whether the
        // previous-year key is written.
        Map<String, Object> saldosAnoAnterior = anosAnteriores == EnumConstantsMentorSimNao.SIM
                ? saldos(grupo, anoAntes(dataInicial), anoAntes(dataFinal)) : null;
        List<Map> ret = new LinkedList<>();
        for (LinhasIndiceEconomico l : indice.getLinhas()) {
            // A new line object receives copies of the source line's fields plus the computed
            // value, so the index's own lines are not modified; the target value is always 0.0.
            LinhasIndiceEconomico linha = new LinhasIndiceEconomico();
            linha.setIdentificador(l.getIdentificador());
            linha.setIndiceEconomico(indice);
            linha.setDescricao(l.getDescricao());
            linha.setExpressao(l.getExpressao());
            linha.setValor(calcular(l.getExpressao(), saldos));
            linha.setValorMeta(0.0);
            Map row = new HashMap();
            row.put("F_LINHA", linha);
            row.put("F_DESCRICAO", linha.getDescricao());
            row.put("F_VALOR", linha.getValor());
            if (saldosAnoAnterior != null) {
                // F_VALOR_ANO_ANTERIOR is present only when the previous year was requested, so
                // readers of the rows must allow for it to be missing.
                row.put("F_VALOR_ANO_ANTERIOR", calcular(l.getExpressao(), saldosAnoAnterior));
            }
            ret.add(row);
        }
        return ret;
    }

    private Map<String, Object> saldos(GrupoEmpresa grupo, Date dataInicial, Date dataFinal) {
        Map<String, Object> ret = new HashMap<>();
        for (SaldoContaContabil s : serviceSaldoConta.findSaldosConta(null, null, null, null, dataInicial, dataFinal, grupo.getIdentificador(),
                EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS,
                EnumConstantsOrdenacao.ORDEM_NUMERICA)) {
            // If two balances share an account code, the later one overwrites the earlier in the
            // map.
            ret.put(s.getCodigoPlanoConta(), s.getSaldoAtual());
        }
        return ret;
    }

    /**
     * Calendar clamps the day when the target month is shorter, so a 29 February date becomes 28
     * February of the year before.
     */
    private static Date anoAntes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.add(Calendar.YEAR, -1);
        return c.getTime();
    }

    /**
     * Any IllegalArgumentException from the expression evaluator is rethrown as
     * ExceptionIndiceEconomico with the same message.
     */
    static double calcular(String expressao, Map<String, Object> valores) throws ExceptionIndiceEconomico {
        try {
            return avaliarExpressao(expressao, valores);
        } catch (IllegalArgumentException ex) {
            throw new ExceptionIndiceEconomico(ex.getMessage(), ex);
        }
    }
}
