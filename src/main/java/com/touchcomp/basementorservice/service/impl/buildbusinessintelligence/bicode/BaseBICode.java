package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode;

import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mentorcore.database.mentor.AliasToUpperCaseMapResultTransformer;
import mentorcore.database.mentor.CoreBdUtil;
import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.nfunk.jep.JEP;

/**
 * Base of the BIs written as Java classes: the service hands them the parameters, runs init and
 * isValidData (the problems validDefMsg records stop the run) and takes the rows of processData.
 */
public abstract class BaseBICode {

    private static final Logger logger = Logger.getLogger(BaseBICode.class);
    private static final Pattern BLOCO = Pattern.compile("@([^@]*)@");
    private DataParamsBI params;

    public DataParamsBI getParams() {
        return params;
    }

    public void setParams(DataParamsBI params) {
        this.params = params;
    }

    public void init() {
    }

    public void isValidData(DataParamsBI params) {
    }

    public abstract DataResultBI processData() throws ExceptionBuildBI;

    private Object getParam(String chave) {
        return params.getParameters().getParamsTodos().get(chave);
    }

    public String getParamAsString(String chave) {
        Object v = getParam(chave);
        return v != null ? v.toString() : null;
    }

    public Long getParamAsLong(String chave) {
        Object v = getParam(chave);
        return v == null || v.toString().trim().isEmpty() ? null : v instanceof Number ? ((Number) v).longValue() : Long.valueOf(v.toString().trim());
    }

    public Short getParamAsShort(String chave) {
        Object v = getParam(chave);
        return v == null || v.toString().trim().isEmpty() ? null : v instanceof Number ? ((Number) v).shortValue() : Short.valueOf(v.toString().trim());
    }

    public Integer getParamAsInt(String chave) {
        Object v = getParam(chave);
        return v == null || v.toString().trim().isEmpty() ? null : v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(v.toString().trim());
    }

    public Double getParamAsDouble(String chave) {
        Object v = getParam(chave);
        return v == null || v.toString().trim().isEmpty() ? null : v instanceof Number ? ((Number) v).doubleValue() : Double.valueOf(v.toString().trim().replace(',', '.'));
    }

    /**
     * A date parameter; text is read as yyyy-MM-dd HH:mm:ss, yyyy-MM-dd or dd/MM/yyyy.
     */
    public Date getParamAsDate(String chave) {
        Object v = getParam(chave);
        if (v == null || v instanceof Date) {
            return (Date) v;
        }
        for (String padrao : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy"}) {
            try {
                return new SimpleDateFormat(padrao).parse(v.toString().trim());
            } catch (ParseException ex) {
                // tries the next pattern
            }
        }
        throw new IllegalArgumentException("Data inválida no parâmetro " + chave + ": " + v);
    }

    /**
     * The key and the description of the BI's parameter, for the messages.
     */
    public Object[] getDialogMsg(String chave) {
        DadoAdicionalBI dado = findDado(params.getBusinessIntelligence().getDadosAdicionalBI(), chave);
        return new Object[]{chave, dado != null ? dado.getDescricaoParametro() : chave};
    }

    private DadoAdicionalBI findDado(List<DadoAdicionalBI> dados, String chave) {
        if (dados != null) {
            for (DadoAdicionalBI d : dados) {
                if (chave.equalsIgnoreCase(Objects.toString(d.getChaveParametro(), null))) {
                    return d;
                }
                DadoAdicionalBI filho = findDado(d.getDadoAdicionalBIFilhos(), chave);
                if (filho != null) {
                    return filho;
                }
            }
        }
        return null;
    }

    /**
     * Records that the parameter of the message was not given when the value is null or blank.
     */
    public void validDefMsg(Object valor, Object[] msg) {
        if (valor == null || valor.toString().trim().isEmpty()) {
            params.getErros().add("Informe o parâmetro " + msg[1] + " (" + msg[0] + ").");
        }
    }

    protected Session getSession() {
        return CoreBdUtil.getInstance().getSession();
    }

    public Query queryHql(String hql) {
        return getSession().createQuery(hql);
    }

    public NativeQuery querySql(String sql) {
        return getSession().createNativeQuery(sql);
    }

    /**
     * The rows of the query as maps of their aliases; those of native SQL in upper case, as the
     * BIs' reports name them.
     */
    public List<Map> toListMap(org.hibernate.Query query) {
        query.setResultTransformer(query instanceof NativeQuery ? AliasToUpperCaseMapResultTransformer.INSTANCE : AliasToEntityMapResultTransformer.INSTANCE);
        return query.list();
    }

    public Criteria criteria(Class classe) {
        return getSession().createCriteria(classe);
    }

    public <T> T getByID(Class<T> classe, Long id) {
        return id == null ? null : getSession().get(classe, id);
    }

    public <T> T getBean(Class<T> classe) {
        return ConfApplicationContext.getBean(classe);
    }

    public void doLogError(Exception ex) {
        logger.error(ex.getClass(), ex);
    }

    /**
     * Merges the rows of dados with equal values under the keys into the first of them, adding up
     * the fields to sum. The new rows must already be in dados. A key that a row lacks matches nothing.
     */
    public void concatAndSumMaps(List dados, List novos, String[] chaves, String[] somar) {
        for (int i = 0; i < dados.size(); i++) {
            Map base = (Map) dados.get(i);
            Iterator it = dados.listIterator(i + 1);
            while (it.hasNext()) {
                Map outro = (Map) it.next();
                if (Arrays.stream(chaves).allMatch(k -> base.get(k) != null && Objects.equals(base.get(k), outro.get(k)))) {
                    for (String campo : somar) {
                        base.put(campo, soma(base.get(campo), outro.get(campo)));
                    }
                    it.remove();
                }
            }
        }
    }

    private static Object soma(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? b : a;
        }
        return ((Number) a).doubleValue() + ((Number) b).doubleValue();
    }

    /**
     * Resolves the optional blocks "@text, condition@" of a query: the text stays when the
     * condition, with each :PARAM replaced by its value, evaluates to a non-zero number.
     */
    public String prepareQuery(String query, Map<String, Object> parametros) throws ExceptionJEPParser {
        Matcher m = BLOCO.matcher(query);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String bloco = m.group(1);
            int virgula = bloco.lastIndexOf(',');
            String texto = bloco.substring(0, virgula);
            String condicao = bloco.substring(virgula + 1).trim();
            m.appendReplacement(sb, Matcher.quoteReplacement(avaliar(condicao, parametros) ? texto : ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private boolean avaliar(String condicao, Map<String, Object> parametros) throws ExceptionJEPParser {
        Matcher m = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)").matcher(condicao);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Object v = parametros.get(m.group(1));
            String valor = v instanceof Number ? v.toString() : "\"" + Objects.toString(v, "") + "\"";
            m.appendReplacement(sb, Matcher.quoteReplacement(valor));
        }
        m.appendTail(sb);
        JEP jep = new JEP();
        jep.parseExpression(sb.toString());
        if (jep.hasError()) {
            throw new ExceptionJEPParser(jep.getErrorInfo());
        }
        Object ret = jep.getValueAsObject();
        return ret instanceof Number && ((Number) ret).doubleValue() != 0;
    }
}
