/*
 * Turns a converter's expression into a number. getAuxTokens lists each token of the expression
 * once, with any value already given, for a caller to fill in. buildObs resolves every token from
 * those values or from a readable property of the source object, builds the expression with
 * ToolString.build and evaluates it with JEP. Both read the tokens from the converter's observação
 * text through ToolString.getReplaceTokens. Without that text they return an empty list or null.
 */
package mentorcore.utilities.impl.convespressoesdinamica;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mentorcore.exceptions.ExceptionService;
import org.apache.commons.beanutils.PropertyUtils;
import org.nfunk.jep.JEP;

/**
 * Dynamic converters: an expression (the converter's text) whose "@chave@" tokens take values
 * and which is then computed (JEP).
 */
public class UtilityConvEspressoesDinamica {

    /**
     * The tokens of the converter's expression, each with the value it has among those given (or
     * none).
     */
    public List<StringToken> getAuxTokens(ConversorExpressoesDinamico conversor, List tokensInformados) {
        // Given values by key; when a key is given twice the later value wins, since put replaces
        // the earlier one.
        Map<String, String> valores = new HashMap<>();
        if (tokensInformados != null) {
            for (Object o : tokensInformados) {
                StringToken t = (StringToken) o;
                valores.put(t.getChave(), t.getValor());
            }
        }
        List<StringToken> ret = new ArrayList<>();
        if (conversor == null || conversor.getObservacao() == null) {
            return ret;
        }
        for (Object o : ToolString.getReplaceTokens(conversor.getObservacao())) {
            StringToken t = (StringToken) o;
            // A token repeated in the expression is listed once, in the order of its first
            // occurrence, with a null value when none was given for it.
            if (ret.stream().noneMatch(x -> x.getChave().equals(t.getChave()))) {
                ret.add(new StringToken(t.getChave(), valores.get(t.getChave())));
            }
        }
        return ret;
    }

    /**
     * The value of the converter's expression: each token takes the value given for it, or else
     * the property of that name of the source object; null without converter.
     */
    public Double buildObs(Object source, List<StringToken> tokens, ConversorExpressoesDinamico conversor) throws ExceptionService {
        if (conversor == null || conversor.getObservacao() == null) {
            return null;
        }
        Map<String, Object> valores = new HashMap<>();
        for (Object o : ToolString.getReplaceTokens(conversor.getObservacao())) {
            String chave = ((StringToken) o).getChave();
            Object valor = null;
            if (tokens != null) {
                for (StringToken t : tokens) {
                    // Blank values count as absent. With several tokens of the same key the last
                    // non-blank one wins, as the loop does not stop at a match. A comma becomes a
                    // decimal point, e.g. "1,5" becomes "1.5".
                    if (chave.equals(t.getChave()) && t.getValor() != null && !t.getValor().trim().isEmpty()) {
                        valor = t.getValor().trim().replace(",", ".");
                    }
                }
            }
            // Without a given value the source's bean property of that name is read. A failing
            // read becomes an ExceptionService, and a token with no value from either place stops
            // the whole computation.
            if (valor == null && source != null) {
                try {
                    if (PropertyUtils.isReadable(source, chave)) {
                        valor = PropertyUtils.getProperty(source, chave);
                    }
                } catch (Exception e) {
                    throw new ExceptionService("Erro ao ler " + chave + " de " + source + ": " + e.getMessage(), e);
                }
            }
            if (valor == null) {
                throw new ExceptionService("Informe o valor de " + chave + " da expressão " + conversor.getObservacao() + ".");
            }
            valores.put(chave, valor);
        }
        String expressao = ToolString.build(conversor.getObservacao(), valores);
        JEP jep = new JEP();
        // Standard functions and constants are added before parsing, so expressions may use names
        // such as sqrt or pi.
        jep.addStandardFunctions();
        jep.addStandardConstants();
        jep.parseExpression(expressao);
        // Parse errors are thrown with JEP's error info; otherwise the double from getValue is
        // returned boxed.
        if (jep.hasError()) {
            throw new ExceptionService("Erro na expressão " + expressao + ": " + jep.getErrorInfo());
        }
        return jep.getValue();
    }
}
