/*
 * Fills the parameter values of a BusinessIntelligence before it runs, in two independent passes.
 * buildDefValuesParams computes a date for each additional data that carries an expression.
 * buildPrefParams copies the values of a saved profile, parsed from JSON, onto additional data and
 * filter nodes. Both walk their trees parent before children and only overwrite values, so calling
 * buildPrefParams second lets the profile win over computed defaults.
 */
package com.touchcomp.basementorservice.components.businessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.DadoAdicionalBIExp;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.model.bi.BIParamPrefUser;
import com.touchcomp.basementorservice.model.bi.BIPrefUser;
import com.touchcomp.basementortools.tools.json.ToolJson;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;

/**
 * Sets the values of a BI's parameters before it runs: the defaults given by date expressions and
 * the values of a saved profile.
 */
public class CompBIDefaultParams {

    /**
     * Each additional data with an expression gets its date: the variable (data_atual,
     * data_atual_hora, primeiro_dia_mes, ultimo_dia_mes, primeiro_dia_ano, ultimo_dia_ano) moved by
     * the years, months, days and hours of the expression.
     */
    public static void buildDefValuesParams(BusinessIntelligence bi) {
        // A single instant is taken here and passed down, so every parameter in the tree is
        // computed from the same now.
        buildDefValues(bi.getDadosAdicionalBI(), new Date());
    }

    private static void buildDefValues(List<DadoAdicionalBI> dados, Date agora) {
        if (dados == null) {
            return;
        }
        for (DadoAdicionalBI d : dados) {
            if (d.getDadoAdicionalBIExp() != null) {
                Date data = calcular(d.getDadoAdicionalBIExp(), agora);
                // With a classeParametro, the date goes through that class's finder restriction to
                // its native string form; without one, it is stored as milliseconds since the
                // epoch.
                d.setValorParametro(d.getClasseParametro() != null
                        ? FinderRestrictionsFactory.getRestrictions(d.getClasseParametro()).convertValueToStringNative(data)
                        : String.valueOf(data.getTime()));
            }
            buildDefValues(d.getDadoAdicionalBIFilhos(), agora);
        }
    }

    /**
     * Truncates to midnight unless the variable is data_atual_hora, snaps to the first day of the
     * year or month, and shifts by years then months. It then snaps to the last day where asked
     * and finally shifts by days and hours. Example: now on day 20 of a month, with
     * primeiro_dia_mes and meses -1, gives midnight on day 1 of the previous month.
     */
    static Date calcular(DadoAdicionalBIExp exp, Date agora) {
        Calendar c = Calendar.getInstance();
        c.setTime(agora);
        String variavel = exp.getVariavel() != null ? exp.getVariavel() : "data_atual";
        // A null variable counts as data_atual, and a name matching none of the checks below also
        // behaves like data_atual: midnight plus the offsets.
        if (!variavel.equals("data_atual_hora")) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        if (variavel.endsWith("_ano")) {
            c.set(Calendar.DAY_OF_YEAR, 1);
        }
        if (variavel.endsWith("_mes")) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        c.add(Calendar.YEAR, valor(exp.getAnos()));
        c.add(Calendar.MONTH, valor(exp.getMeses()));
        // The month's last day is read after the month shift. For example, ultimo_dia_mes with
        // meses 1 from a 31-day month into a 30-day one gives day 30. For ultimo_dia_ano, setting
        // day 31 and month December gives the year's last day.
        if (variavel.startsWith("ultimo_dia")) {
            c.set(Calendar.DAY_OF_MONTH, variavel.endsWith("_ano") ? 31 : c.getActualMaximum(Calendar.DAY_OF_MONTH));
            if (variavel.endsWith("_ano")) {
                c.set(Calendar.MONTH, Calendar.DECEMBER);
            }
        }
        // Days and hours are added after the snap, so ultimo_dia_mes with dias -1 gives the day
        // before the month's last.
        c.add(Calendar.DAY_OF_MONTH, valor(exp.getDias()));
        c.add(Calendar.HOUR_OF_DAY, valor(exp.getHoras()));
        return c.getTime();
    }

    private static int valor(Short s) {
        return s != null ? s : 0;
    }

    /**
     * Applies the profile's values: those of tipo 0 to the additional data of the same key, those
     * of tipo 1 to the filters of the same field path.
     */
    public static void buildPrefParams(BusinessIntelligence bi, BusinessIntelligencePref pref) throws ExceptionIO {
        // A missing profile, or one without stored data, leaves the BI untouched.
        if (pref == null || pref.getDadosUtilizados() == null) {
            return;
        }
        // The stored JSON is parsed into BIPrefUser once, and each of its params is then applied
        // across the whole tree.
        BIPrefUser prefs = ToolJson.fromJson(pref.getDadosUtilizados(), BIPrefUser.class);
        for (BIParamPrefUser p : prefs.getParams()) {
            // tipo 1 goes to the filter nodes; any other tipo, null included, goes to the
            // additional data. The filter nodes are skipped when the BI has no
            // businessIntelligenceObjetos.
            if (p.getTipo() != null && p.getTipo() == 1) {
                if (bi.getBusinessIntelligenceObjetos() != null) {
                    setWhere(bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao(), p);
                }
            } else {
                setDado(bi.getDadosAdicionalBI(), p);
            }
        }
    }

    private static void setDado(List<DadoAdicionalBI> dados, BIParamPrefUser p) {
        if (dados == null) {
            return;
        }
        for (DadoAdicionalBI d : dados) {
            // Matched on chaveParametro, ignoring case. A null key on either side never matches,
            // and every matching entry in the tree gets valor1, not just the first.
            if (p.getChave() != null && p.getChave().equalsIgnoreCase(Objects.toString(d.getChaveParametro(), null))) {
                d.setValorParametro(p.getValor1());
            }
            setDado(d.getDadoAdicionalBIFilhos(), p);
        }
    }

    private static void setWhere(List<WhereNodeBI> nodos, BIParamPrefUser p) {
        if (nodos == null) {
            return;
        }
        for (WhereNodeBI n : nodos) {
            // Only nodes with opcao 99 are candidates. The key must equal fullPathAtributo and
            // atributo joined with nothing between them, ignoring case.
            if (n.getOpcao() != null && n.getOpcao() == 99 && p.getChave() != null
                    && p.getChave().equalsIgnoreCase(n.getFullPathAtributo() + n.getAtributo())) {
                n.setOperacao(p.getOpcao());
                n.setParametro1(p.getValor1());
                n.setParametro2(p.getValor2());
            }
            // Children are searched whether or not their parent matched, so nested nodes with the
            // same key are all updated.
            setWhere(n.getFilhos(), p);
        }
    }
}
