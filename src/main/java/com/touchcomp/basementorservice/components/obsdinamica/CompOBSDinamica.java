package com.touchcomp.basementorservice.components.obsdinamica;

import com.touchcomp.basementor.model.vo.ObjectObsDinamica;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Dynamic observations: a template whose "@path@" tokens take the values of the source object's
 * attributes, and whose "@aux.key@" tokens take the values the user types.
 */
public class CompOBSDinamica {

    private static final String AUX = "aux.";

    public static String getAuxToken(String chave) {
        return AUX + chave;
    }

    /**
     * The typed tokens of the template, with the values already given in the list kept.
     */
    public static List<StringToken> getAuxTokens(ObjectObsDinamica obs, List<StringToken> atuais) {
        List<StringToken> ret = new LinkedList<>();
        for (Object o : ToolString.getReplaceTokens(obs.getObservacao())) {
            StringToken t = (StringToken) o;
            if (t.getChave().startsWith(AUX) && ret.stream().noneMatch(r -> r.getChave().equals(t.getChave()))) {
                for (StringToken a : atuais) {
                    if (t.getChave().equals(a.getChave())) {
                        t.setValor(a.getValor());
                    }
                }
                ret.add(t);
            }
        }
        return ret;
    }

    /**
     * The template with the typed tokens replaced by their values and the others by the source's
     * attributes along their path; a path that cannot be read is an error.
     */
    public static String build(Object source, List<StringToken> tokens, ObjectObsDinamica obs) throws ReflectiveOperationException {
        if (obs == null) {
            return "";
        }
        Map<String, Object> valores = new HashMap<>();
        for (StringToken t : tokens) {
            valores.put(t.getChave(), t.getValor());
        }
        for (Object o : ToolString.getReplaceTokens(obs.getObservacao())) {
            String chave = ((StringToken) o).getChave();
            if (!chave.startsWith(AUX) && source != null) {
                valores.put(chave, ToolReflections.getFieldValueFromGetMethod(chave, source));
            }
        }
        return ToolString.build(obs.getObservacao(), valores);
    }
}
