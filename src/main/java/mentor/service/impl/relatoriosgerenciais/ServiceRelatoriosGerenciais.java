package mentor.service.impl.relatoriosgerenciais;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.indicegerencial.ExceptionIndiceGerencial;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildIndiceGerencial;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The managerial indices: the values of an index's lines for a period, and a line's expression
 * with the lines it names written out as their own expressions.
 */
public class ServiceRelatoriosGerenciais extends Service {

    public static final String CALCULAR_EXPRESSAO_STRING = "calcularExpressaoString";
    public static final String INIT_VALUES_SALDO_LINHAS = "initValuesSaldoLinhas";

    private static final Pattern LINHA = Pattern.compile("@linha_(\\d+)@");

    /**
     * The expression ("expressao") with each line it names ("@linha_N@", N counted from 1 in
     * "linhas") replaced, in parentheses, by that line's expression, down to the accounts and
     * variables; a line that names itself again through others, or a number with no line, fails.
     */
    public String calcularExpressaoString(CoreRequestContext request) throws ExceptionService {
        List<LinhasIndiceGerencial> linhas = (List<LinhasIndiceGerencial>) request.getAttribute("linhas");
        String expressao = (String) request.getAttribute("expressao");
        return expandir(expressao, linhas, new ArrayList<>());
    }

    private static String expandir(String expressao, List<LinhasIndiceGerencial> linhas, List<Integer> caminho) throws ExceptionService {
        if (expressao == null) {
            return "";
        }
        Matcher m = LINHA.matcher(expressao);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            int n = Integer.parseInt(m.group(1));
            if (linhas == null || n < 1 || n > linhas.size()) {
                throw new ExceptionService("A linha " + n + " não existe no índice.");
            }
            if (caminho.contains(n)) {
                throw new ExceptionService("A linha " + n + " faz referência a si mesma.");
            }
            caminho.add(n);
            String sub = expandir(linhas.get(n - 1).getExpressao(), linhas, caminho);
            caminho.remove(caminho.size() - 1);
            m.appendReplacement(sb, Matcher.quoteReplacement("(" + sub.trim() + ")"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * The index ("INDICE_ECONOMICO") with the values of its lines over the period ("DATA_INICIAL"
     * to "DATA_FINAL") and the companies ("ID_EMP_INICIAL" to "ID_EMP_FINAL"), from the managerial
     * entries by competence or settlement ("TIPO_LANCAMENTO") and by registration or expected date
     * ("TIPO_DATA"), provisioned or realised ("PROVISIONADO_INICIAL" to "PROVISIONADO_FINAL"), and
     * the variables given ("VARIAVEIS_CENTRO_CUSTO", "VARIAVEIS_ABERTAS").
     */
    public IndiceGerencial initValuesSaldoLinhas(CoreRequestContext request) throws ExceptionService {
        IndiceGerencial indice = (IndiceGerencial) request.getAttribute("INDICE_ECONOMICO");
        MetaControleGerencial meta = (MetaControleGerencial) request.getAttribute("META_VENDAS");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Long empInicial = (Long) request.getAttribute("ID_EMP_INICIAL");
        Long empFinal = (Long) request.getAttribute("ID_EMP_FINAL");
        Short provInicial = (Short) request.getAttribute("PROVISIONADO_INICIAL");
        Short provFinal = (Short) request.getAttribute("PROVISIONADO_FINAL");
        Short tipoLancamento = (Short) request.getAttribute("TIPO_LANCAMENTO");
        Short tipoData = (Short) request.getAttribute("TIPO_DATA");
        List<HashMap> varCentroCusto = (List<HashMap>) request.getAttribute("VARIAVEIS_CENTRO_CUSTO");
        List<HashMap> varAbertas = (List<HashMap>) request.getAttribute("VARIAVEIS_ABERTAS");
        Short naoImprimirZerados = (Short) request.getAttribute("NAO_IMPRIMIR_INDICE_ZERADO");
        try {
            return ConfApplicationContext.getBean(ServiceBuildIndiceGerencial.class).initCalcValoresIndiceGerencial(meta, null, indice, null,
                    dataInicial, dataFinal, empInicial, empFinal, provInicial, provFinal, tipoLancamento, tipoData,
                    variaveis(varCentroCusto), variaveis(varAbertas), naoImprimirZerados);
        } catch (ExceptionIndiceGerencial ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The rows of the screen's variable tables (VARIAVEL and VALOR) as the variables the
     * expressions name.
     */
    private static List<HashMap> variaveis(List<HashMap> linhas) {
        List<HashMap> ret = new ArrayList<>();
        if (linhas == null) {
            return ret;
        }
        for (HashMap h : linhas) {
            HashMap v = new HashMap();
            if (h.get("VARIAVEL") != null) {
                v.put(h.get("VARIAVEL").toString(), h.get("VALOR"));
            } else {
                v.putAll(h);
            }
            ret.add(v);
        }
        return ret;
    }
}
