/*
 * Imports a data file by following a map file. The map is parsed with external entities and DTD
 * loading turned off. Its root "type" attribute picks the parser. For types 1 (XLS) and 0 (XML),
 * the parser yields ModelObject trees, and createObjects turns each tree into an entity: it looks
 * the entity up through a Hibernate Criteria built from its where nodes, or creates it, and then
 * fills fields by reflection. For type 2, the parsed list goes straight to the listener. After the
 * listener saves, the session is flushed. Each import runs on a fresh instance, so the caches
 * below last for one import only.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.beans.IntrospectionException;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import mentor.dao.BaseDAO;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoBIListener;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Restrictions;
import org.hibernate.proxy.HibernateProxy;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

class AuxImportarBI {
    
    /**
     * Caches the OpFinder for each class name. converterValue fills it lazily.
     */
    private final HashMap converters = new HashMap<>();
    private static final Logger logger = Logger.getLogger(AuxImportarBI.class);
    /**
     * A lazily built list of value classes, filled by getPrimitiveClass.
     */
    private ArrayList declaringClass;
    
    /**
     * Builds a new instance for every call, so no cached state is shared between imports.
     */
    static void importarBI(String dados, String mapa, Integer linhaInicial, Integer linhaFinal, ImportacaoBIListener listener, List<ParametroImportacao> parametros, Empresa empresa, boolean usarFormatacaoExcel) throws ExceptionService {
        new AuxImportarBI().importarBIInternal(dados, mapa, linhaInicial, linhaFinal, listener, parametros, empresa, usarFormatacaoExcel);
    }

    void importarBIInternal(String dados, String mapa, Integer linhaInicial, Integer linhaFinal, ImportacaoBIListener listener, List<ParametroImportacao> parametros, Empresa empresa, boolean usarFormatacaoExcel) throws ExceptionService {
        try {
            SAXBuilder builder = new SAXBuilder();
            // Impede a resolucao de entidades externas no mapa
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            builder.setExpandEntities(false);
            Document documento = builder.build(new File(mapa));
            Element raiz = documento.getRootElement();
            // A missing "type" attribute or a non-numeric value throws here, and the catch below
            // wraps that error.
            Short type = new Short(raiz.getAttribute("type").getValue());
            if (type.shortValue() == 1){
                List result = (new AuxImportarBIXLS()).processFile(raiz, dados, linhaInicial, linhaFinal, usarFormatacaoExcel);
                List objects = createObjects(result);
                saveObjects(objects, listener, parametros, empresa);
                // The flush runs after the listener has saved, so pending changes reach the
                // database inside this call. A flush failure is wrapped like any other error.
                CoreBdUtil.getInstance().getSession().flush();
            } else if (type.shortValue() == 0){
                List result = (new AuxImportarBIXML()).processFile(raiz, dados);
                List objects = createObjects(result);
                saveObjects(objects, listener, parametros, empresa);
                CoreBdUtil.getInstance().getSession().flush();
            } else if (type.shortValue() == 2) {
                List result = (new AuxImportarBIXLSHash()).processFile(raiz, dados, linhaInicial, linhaFinal, usarFormatacaoExcel);
                saveObjects(result, listener, parametros, empresa);
                CoreBdUtil.getInstance().getSession().flush();
            } else {
                throw new ExceptionService("Tipo de mapa não suportado.");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo. \n" + ex.getMessage(), ex);
        }
    }

    /**
     * Returns {Boolean setFields, object}. Type 0 only looks the entity up, so the object may be
     * null, and setFields is false. Type 1 always creates a new instance. Type 3 looks up and
     * creates only when nothing is found. setFields is true only for new instances. Any other type
     * leaves both slots null.
     */
    private Object[] getObject(ModelObject modelObject) throws ClassNotFoundException, ParseException, ExceptionService, InstantiationException, IllegalAccessException {
        Class classe = Class.forName(modelObject.getClasse());
        Object mainObject = null;
        Object[] retorno = new Object[2];
        if (modelObject.getType().shortValue() == 0){
            mainObject = getObject(classe, modelObject);
            retorno[0] = false;
        } else if (modelObject.getType().shortValue() == 1) {
            mainObject = classe.newInstance();
            retorno[0] = true;
        } else if (modelObject.getType().shortValue() == 3){
            mainObject = getObject(classe, modelObject);
            if (mainObject==null){
                mainObject = classe.newInstance();
                retorno[0] = true;
            } else {
                retorno[0] = false;
            }
        }
        retorno[1] = mainObject;
        return retorno;
    }
    
    /**
     * Fields are filled only on newly created objects; entities found by lookup are returned
     * unchanged. The output keeps the input order.
     */
    private List createObjects(List<ModelObject> result) throws Exception, ExceptionService {
        List ret = new ArrayList<>();
        for (ModelObject modelObject : result) {
            Object[] resultado = getObject(modelObject);
            Object toDo = resultado[1];
            Boolean setFields = (Boolean) resultado[0];
            if (setFields){
                for (ModelObject field : modelObject.getFields()) {
                    setFieldObject(toDo, field);
                }
            }
            ret.add(toDo);
        }
        return ret;
    }

    /**
     * For a proxy, the persistent class is used, because the proxy class does not declare the
     * entity's fields. A non-value field class is resolved recursively through getObject, and its
     * sub-fields are filled only when it was newly created. A value class is converted from text.
     */
    private void setFieldObject(Object mainObject, ModelObject campo) throws ClassNotFoundException, ExceptionService, IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException, IntrospectionException {
        Object toSet;
        Class classeDestino;
        if (mainObject instanceof HibernateProxy){
            classeDestino = ((HibernateProxy)mainObject).getHibernateLazyInitializer().getPersistentClass();
        } else {
            classeDestino = mainObject.getClass();
        }
        if (!isPrimitive(Class.forName(campo.getClasse()))){
            Object[] retorno = getObject(campo);
            toSet = retorno[1];
            Boolean setFields = (Boolean) retorno[0];
            if (setFields){
                for (ModelObject subCampo : campo.getFields()) {
                    setFieldObject(toSet, subCampo);
                }
            }
        } else {
            toSet = converterValue(campo.getClasse(), campo.getValue());
        }
        Field f = getField(classeDestino, campo.getName());
        f.setAccessible(true);
        // A List or Set field gets a new one-element collection, which replaces whatever the field
        // held before. Interface types become LinkedList or HashSet; concrete types are built with
        // their no-arg constructor.
        if (ToolReflections.isInstanceOF(List.class, f.getType())){
            List list = null;
            if (f.getType().isInterface()){
                list = new LinkedList<>();
            } else {
                list = (List) f.getType().newInstance();
            }
            list.add(toSet);
            toSet = list;
        }
        if (ToolReflections.isInstanceOF(Set.class, f.getType())){
            Set set = null;
            if (f.getType().isInterface()){
                // HashSet accepts entities that do not implement Comparable.
                set = new HashSet<>();
            } else {
                set = (Set) f.getType().newInstance();
            }
            set.add(toSet);
            toSet = set;
        }
        if (isPermittedToSet(f)){
            f.set(mainObject, toSet);
        }
    }

    private boolean isPermittedToSet(Field f) throws IntrospectionException {
        //Todos os campos sao permitidos
        return true;
    }

    /**
     * Matches only fields declared by this exact class, ignoring case, so inherited fields are not
     * found. The first match wins. When nothing matches, the error names both the class and the
     * field.
     */
    private Field getField(Class classe, String name) throws ExceptionService {
        for (Field f : classe.getDeclaredFields()) {
            if (f.getName().equalsIgnoreCase(name)){
                return f;
            }
        }
        logger.error("Campo presente no mapeamento não encontrado dentro do registro a ser importado.\n "
                + "Provavelmente o mapeamento informado é incompatível.\n"
                + classe.getCanonicalName() + " - "+name);
        throw new ExceptionService("Campo presente no mapeamento não encontrado dentro do registro a ser importado.\n "
                + "Provavelmente o mapeamento informado é incompatível.\n"
                + classe.getCanonicalName() + " - "+name);
    }
    
    /**
     * Blank values become null. A date of exactly 10 characters uses "dd/MM/yyyy". Anything else
     * uses the 19-character "dd/MM/yyyy HH:mm:ss" pattern that the exporter writes.
     */
    private Object converterValue(String classe, String value) throws ClassNotFoundException, ParseException {
        if (value==null || value.trim().length()==0)
            return null;
        if (classe.equalsIgnoreCase(Timestamp.class.getCanonicalName())){
            if (value.length()==10)
                return new Timestamp(DateUtil.strToDate(value, "dd/MM/yyyy").getTime());
            return new Timestamp(DateUtil.strToDate(value, "dd/MM/yyyy HH:mm:ss").getTime());
        }
        if (classe.equalsIgnoreCase(Date.class.getCanonicalName())){
            if (value.length()==10)
                return DateUtil.strToDate(value, "dd/MM/yyyy");
            return DateUtil.strToDate(value, "dd/MM/yyyy HH:mm:ss");
        }
        if (classe.equalsIgnoreCase(java.sql.Date.class.getCanonicalName())){
            if (value.length()==10)
                return DateUtil.strToDate(value, "dd/MM/yyyy");
            return DateUtil.strToDate(value, "dd/MM/yyyy HH:mm:ss");
        }
        // The converter is looked up by class name and loaded once per import.
        OpFinder op = (OpFinder) converters.get(classe);
        if (op==null){
            op = FinderRestrictionsFactory.getRestrictions(Class.forName(classe));
            converters.put(classe, op);
        }
        // For Integer, Short and Long, text after the first dot is dropped, so "12.0" becomes "12"
        // before conversion. Float and Double keep their decimals.
        if ((classe.equalsIgnoreCase(Integer.class.getCanonicalName()) || classe.equalsIgnoreCase(Short.class.getCanonicalName()) || classe.equalsIgnoreCase(Long.class.getCanonicalName())) && value.contains(".")){
            value = value.split("\\.")[0];
        }
        return op.convertValue(value);
    }

    private void saveObjects(List objects, ImportacaoBIListener listener, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        listener.onSave(objects, parametros, empresa);
    }
    
    /**
     * The root alias "aux_0" is where addWhere's alias chains start. DISTINCT_ROOT_ENTITY keeps
     * joins from repeating the same entity. More than one match throws, naming the item, its value
     * and the first match. Exactly one match is returned, and none gives null.
     */
    private Object getObject(Class classe, ModelObject modelObject) throws ClassNotFoundException, ParseException, ExceptionService{
        Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(classe, "aux_0");
        crit.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        addWhere(modelObject.getWhereField(), crit);
        System.out.println(classe.getName());
        List res = null;
        try{
            res = crit.list();
        } catch(Throwable tr){
            tr.printStackTrace();
            throw tr;
        }
        if ((res!=null) && (res.size()>1)){
            Object aux = res.get(0);
            throw new ExceptionService("As chaves informadas para pesquisa do item " + modelObject.getName() + " resultam em mais de um valor.\n" + modelObject.getValue()+"\n"+(aux!=null ? aux.toString() : "ND" ));
        }
        if ((res!=null) && (res.size()==1)){
            return res.get(0);
        }
        return null;
    }

    /**
     * Each top-level where node becomes a junction on the criteria: option 1 gives a disjunction,
     * and anything else a conjunction. One alias list is shared across the whole query, so each
     * join path is created only once.
     */
    private void addWhere(List<ModelObject.WhereField> whereFields, Criteria crit) throws ClassNotFoundException {
        List aliasesCriados = new ArrayList<>();
        for (ModelObject.WhereField whereField : whereFields) {
            Criterion criterion;
            Junction current = null;
            if (whereField.getOpcao() == 1){
                criterion = Restrictions.disjunction();
            } else {
                criterion = Restrictions.conjunction();
            }
            crit.add(criterion);
            addWhere(whereField.getWhereField(), (Junction)criterion, crit, aliasesCriados);
        }
    }
    
    /**
     * Option 99 marks a field, and any other option opens a nested junction. For a field, each
     * token of the dotted path adds an alias named as the previous alias plus the absolute
     * hashCode of the token. Example: "produto.grupo" gives "aux_0" + N1 and then that alias + N2,
     * and the restriction applies to the last alias plus the attribute.
     */
    private void addWhere(List<ModelObject.WhereField> list, Junction jun, Criteria crit, List aliasesCriados) throws ClassNotFoundException {
        for (ModelObject.WhereField whereField : list) {
            Criterion criterion = jun;
            if (whereField.getOpcao()!=99){
                if (whereField.getOpcao() == 1){
                    criterion = Restrictions.disjunction();
                } else {
                    criterion = Restrictions.conjunction();
                }
                jun.add(criterion);
            } else {
                StringTokenizer tokenizer = new StringTokenizer(whereField.getFullPathAtributo(), ".");
                String lastToken = "aux_0";
                while (tokenizer.hasMoreTokens()){
                    String token = tokenizer.nextToken();
                    String alias = lastToken + Math.abs(token.hashCode());
                    if (!aliasesCriados.contains(alias)){
                        crit.createAlias(lastToken+"."+token, alias);
                        aliasesCriados.add(alias);
                    }
                    lastToken = alias;
                }
                Class classe = Class.forName(whereField.getClasse());
                new FinderRestrictionsFactory();
                OpFinder op = FinderRestrictionsFactory.getRestrictions(classe);
                Object param1 = null, param2 = null;
                // The Excel parameter takes precedence over parametro1. The second parameter is
                // passed as null.
                param1 = op.convertValue(whereField.getParametroExcel()!=null ? whereField.getParametroExcel() : (whereField.getParametro1()!=null ? whereField.getParametro1() : null));
                if (whereField.getParametro1()!=null){
                    param1 = op.convertValue(whereField.getParametroExcel()!=null ? whereField.getParametroExcel() : whereField.getParametro1());
                }
                ((Junction)criterion).add(BaseDAO.GENERIC_DAO.getExpression(lastToken+"."+whereField.getAtributo(), param1, param2, whereField.getOperacao().intValue()));
            }
            // Children of a field node are added to the same junction, because criterion is still
            // jun. Children of a junction node go into the new junction.
            if (!whereField.getWhereField().isEmpty()){
                addWhere(whereField.getWhereField(), (Junction)criterion, crit, aliasesCriados);
            }
        }
    }

    /**
     * Classes outside this fixed list, such as Boolean or BigDecimal, are resolved through
     * getObject as entities rather than converted from text.
     */
    private boolean isPrimitive(Class<?> declaringClass) {
        return getPrimitiveClass().contains(declaringClass);
    }

    private List getPrimitiveClass() {
        if (declaringClass==null){
            declaringClass = new ArrayList<>();
            declaringClass.add(Integer.class);
            declaringClass.add(Float.class);
            declaringClass.add(Double.class);
            declaringClass.add(Short.class);
            declaringClass.add(Date.class);
            declaringClass.add(java.sql.Date.class);
            declaringClass.add(Timestamp.class);
            declaringClass.add(String.class);
            declaringClass.add(Character.class);
            declaringClass.add(Long.class);
        }
        return declaringClass;
    }

}
