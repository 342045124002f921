/*
 * Builds a BI's rows and prints them. gerarBI first turns the caller's map, the stored images and
 * the tree of additional data into parameters, and stops if any problem was recorded. It then
 * takes the rows from an HQL query composed from the model class's selection, filter and order
 * nodes, from stored HQL or SQL text, or from a loaded BaseBICode class.
 * gerarConverterFormatoImpBI runs gerarBI and fills the main Jasper layout with those rows,
 * serving sub-layouts and the shared style through RepositorioBI. One DataParamsBI is shared by
 * every step: they add parameters and problems to it, and they read from it.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceDados;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OrderNodeBI;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.SimpleJasperReportsContext;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.repo.InputStreamResource;
import net.sf.jasperreports.repo.ReportResource;
import net.sf.jasperreports.repo.RepositoryService;
import net.sf.jasperreports.repo.Resource;
import org.hibernate.query.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.springframework.stereotype.Service;

/**
 * Runs the BIs: by objects (0, a query built from the chosen class, fields, filters and order),
 * HQL (2), SQL (3) or Java code (4), with the parameters of their additional data; and fills their
 * reports with the rows.
 */
@Service
public class ServiceBuildBusinessIntelligenceImpl extends ServiceGenericImpl implements ServiceBuildBusinessIntelligence {

    @Override
    public DataResultBI gerarBI(BusinessIntelligence bi, Empresa empresa, Usuario usuario, Pessoa pessoa, Map parametros) throws ExceptionBuildBI {
        // params is the shared holder. buildParams fills its parameters and problems, the query
        // builders read them, and for type 4 the Java code receives it.
        DataParamsBI params = new DataParamsBI(bi, empresa, usuario, pessoa);
        buildParams(params, parametros);
        // Every missing required parameter is reported at once, one per line, before any query
        // runs.
        if (!params.getErros().isEmpty()) {
            throw new ExceptionBuildBI(String.join("\n", params.getErros()));
        }
        // A null tipoBI counts as 0. Type 1 and any other value reach the default branch and fail.
        short tipo = bi.getTipoBI() != null ? bi.getTipoBI() : 0;
        DataResultBI ret;
        switch (tipo) {
            case 0:
                // Only a usarDistinct of 1 adds distinct; null or any other value gives a plain
                // select.
                ret = new DataResultBI(dadosObjetos(bi.getBusinessIntelligenceObjetos().getClasseModeloBI(),
                        bi.getBusinessIntelligenceObjetos().getUsarDistinct(), params));
                break;
            case 2:
                // HQL and SQL both go through dadosQuery, which binds only the parameter names
                // that the query text declares.
                ret = new DataResultBI(dadosQuery(getSession().createQuery(bi.getBusinessIntConsHQL().getQuery()), params));
                break;
            case 3:
                ret = new DataResultBI(dadosQuery(getSession().createNativeQuery(bi.getBusinessIntConsSQL().getQuery()), params));
                break;
            case 4:
                // The Java code returns its own DataResultBI, while the rows of the query types
                // are wrapped here.
                ret = dadosCodigo(bi.getBusinessJavaClassCode(), params);
                break;
            default:
                throw new ExceptionBuildBI("Tipo de BI não suportado: " + tipo);
        }
        // Every type gets the BI and the parameter set attached; gerarConverterFormatoImpBI later
        // reads those parameters to fill the report.
        ret.setBusinessIntelligence(bi);
        ret.setParameters(params.getParameters());
        return ret;
    }

    @Override
    public DataOutputBI gerarConverterFormatoImpBI(BusinessIntelligence bi, ConstEnumFormImprBI formato, Empresa empresa, Usuario usuario, Pessoa pessoa, Map parametros) throws ExceptionBuildBI {
        DataResultBI res = gerarBI(bi, empresa, usuario, pessoa, parametros);
        try {
            // The fill map is a new map holding every parameter of the run. TITULO_RELATORIO and
            // the sub-reports added to it replace any parameter of the same name and leave res
            // unchanged.
            Map<String, Object> fill = new HashMap<>(res.getParameters().getParamsTodos());
            fill.put("TITULO_RELATORIO", bi.getTituloRelatorio());
            // The layouts name their sub-layouts as "<nome>.jasper" and their style as
            // DEFAULT_REPORT_STYLE.jrtx, which the program ships.
            Map<String, Object> recursos = new HashMap<>();
            // The style is read into bytes so that RepositorioBI can open a fresh stream for each
            // lookup. Try-with-resources closes the classpath stream.
            try (InputStream style = getClass().getResourceAsStream("/templates_reports/DEFAULT_REPORT_STYLE.jrtx")) {
                recursos.put("DEFAULT_REPORT_STYLE.jrtx", style.readAllBytes());
            }
            JasperReport principal = null;
            // A file with arquivoPrincipal 1 becomes the main layout; if several have it, the last
            // one wins. Every other file is stored twice: as a fill parameter under its name and
            // as a repository entry under its name plus ".jasper".
            for (BusinessIntelligenceFiles f : bi.getBusinessIntelligenceFiles()) {
                JasperReport report = toReport(f);
                if (f.getArquivoPrincipal() != null && f.getArquivoPrincipal() == 1) {
                    principal = report;
                } else {
                    fill.put(f.getNome(), report);
                    recursos.put(f.getNome() + ".jasper", report);
                }
            }
            // A private context keeps the BI's repository local to this fill instead of adding it
            // to the default context.
            SimpleJasperReportsContext contexto = new SimpleJasperReportsContext();
            List<RepositoryService> repositorios = new ArrayList<>();
            // The BI's repository goes ahead of the default ones. The defaults stay in the list,
            // so other resources the layout names still resolve.
            repositorios.add(new RepositorioBI(recursos));
            repositorios.addAll(DefaultJasperReportsContext.getInstance().getExtensions(RepositoryService.class));
            contexto.setExtensions(RepositoryService.class, repositorios);
            // When no stored file is the main layout, the BI's trimmed JRXML path is compiled
            // instead; a blank path counts as none.
            if (principal == null && bi.getCaminhoJrxmlLayoutDef() != null && !bi.getCaminhoJrxmlLayoutDef().trim().isEmpty()) {
                principal = JasperCompileManager.compileReport(bi.getCaminhoJrxmlLayoutDef().trim());
            }
            if (principal == null) {
                throw new ExceptionBuildBI("O BI " + bi.getDescricao() + " não possui relatório principal.");
            }
            // Each row map becomes one record whose fields are read by key. The layout's field
            // names must therefore match the descriptions or aliases used as keys.
            JasperPrint jp = JasperFillManager.getInstance(contexto).fill(principal, fill, new JRMapCollectionDataSource((Collection) res.getData()));
            // Only PDF writes a file, a temporary file named after the BI's identifier. For any
            // other format the filled print is returned for the caller to export.
            if (formato == ConstEnumFormImprBI.PDF) {
                File file = File.createTempFile("bi_" + bi.getIdentificador() + "_", ".pdf");
                JasperExportManager.exportReportToPdfFile(jp, file.getAbsolutePath());
                return new DataOutputBI(jp, file);
            }
            return new DataOutputBI(jp);
        } catch (JRException | IOException ex) {
            throw new ExceptionBuildBI("Erro ao gerar o relatório do BI: " + ex.getMessage(), ex);
        }
    }

    /**
     * The sub-layouts and the style of a BI's play, by the names its layouts give them.
     */
    private static class RepositorioBI implements RepositoryService {

        /**
         * The keys are repository URIs. Sub-layout names ending in ".jasper" map to compiled
         * reports, and the style's name maps to its bytes.
         */
        private final Map<String, Object> recursos;

        RepositorioBI(Map<String, Object> recursos) {
            this.recursos = recursos;
        }

        @Override
        public Resource getResource(String uri) {
            // A plain lookup asks for a stream, so only byte entries answer it. Compiled reports
            // are returned only when ReportResource is requested.
            return getResource(uri, InputStreamResource.class);
        }

        @Override
        public void saveResource(String uri, Resource resource) {
            // The repository is read-only: any save fails with the URI as the message.
            throw new UnsupportedOperationException(uri);
        }

        @Override
        public <K extends Resource> K getResource(String uri, Class<K> tipo) {
            // An unknown URI, or an entry that cannot supply the requested type, gives null,
            // meaning this repository has no answer.
            Object recurso = recursos.get(uri);
            if (recurso instanceof JasperReport && tipo.isAssignableFrom(ReportResource.class)) {
                ReportResource r = new ReportResource();
                r.setReport((JasperReport) recurso);
                return tipo.cast(r);
            }
            if (recurso instanceof byte[] && tipo.isAssignableFrom(InputStreamResource.class)) {
                InputStreamResource r = new InputStreamResource();
                // A new stream over the same bytes is made on each call, so the style can be
                // loaded more than once.
                r.setInputStream(new ByteArrayInputStream((byte[]) recurso));
                return tipo.cast(r);
            }
            return null;
        }
    }

    /**
     * A non-empty sourceJasper is a compiled report and is loaded directly. Otherwise sourceJrxml
     * is compiled, which also covers stored files that have empty compiled bytes.
     */
    private JasperReport toReport(BusinessIntelligenceFiles f) throws JRException {
        if (f.getSourceJasper() != null && f.getSourceJasper().length > 0) {
            return (JasperReport) JRLoader.loadObject(new ByteArrayInputStream(f.getSourceJasper()));
        }
        return JasperCompileManager.compileReport(new ByteArrayInputStream(f.getSourceJrxml()));
    }

    /**
     * The additional data become parameters in their class (a "[token]" value is taken from the
     * logged session through the getter of the search), the images go by description and the
     * caller's parameters are kept; required values left empty are recorded as problems.
     */
    private void buildParams(DataParamsBI params, Map parametros) {
        BusinessIntelligence bi = params.getBusinessIntelligence();
        // The caller's entries go in first, keyed by the string form of each key; a null map adds
        // none.
        if (parametros != null) {
            for (Object e : parametros.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                params.getParameters().getParamsOutrosParametros().put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        if (bi.getDadosImagens() != null) {
            for (BusinessIntelligenceDados d : bi.getDadosImagens()) {
                // Each image is exposed as a stream over its bytes, keyed by description. A later
                // image with the same description replaces the earlier one.
                params.getParameters().getParamsImagens().put(d.getDescricao(), new ByteArrayInputStream(d.getDados()));
            }
        }
        // The session defaults for the company and the user are computed once and shared with the
        // whole recursive walk.
        addDados(bi.getDadosAdicionalBI(), params, CompBIParamsDadosFromObj.getDefParams(params.getEmpresa(), params.getUsuario()));
    }

    /**
     * Walks the tree depth-first, handling each node before its children. A node without a key
     * adds no parameter, but its children are still visited. When a key repeats, the node walked
     * last supplies the value.
     */
    private void addDados(List<DadoAdicionalBI> dados, DataParamsBI params, CompBIParamsDadosFromObj.DefParams[] defParams) {
        if (dados == null) {
            return;
        }
        for (DadoAdicionalBI d : dados) {
            String chave = Objects.toString(d.getChaveParametro(), null);
            if (chave != null) {
                Object valor = getValor(d, defParams);
                // Only valorObrigatorio 1 makes a value required. A null or blank value is still
                // stored under its key after the problem is recorded.
                if ((valor == null || valor.toString().trim().isEmpty()) && d.getValorObrigatorio() != null && d.getValorObrigatorio() == 1) {
                    params.getErros().add("Informe o parâmetro " + d.getDescricaoParametro() + " (" + chave + ").");
                }
                params.getParameters().getParamsDadosAdicionais().put(chave, valor);
            }
            addDados(d.getDadoAdicionalBIFilhos(), params, defParams);
        }
    }

    private Object getValor(DadoAdicionalBI d, CompBIParamsDadosFromObj.DefParams[] defParams) {
        String valor = d.getValorParametro();
        // A value in square brackets is matched, ignoring case, against the session defaults'
        // keys. For a match with default value O and metodoPesquisa m, the result is what getter m
        // returns on O.
        if (valor != null && valor.startsWith("[") && valor.endsWith("]")) {
            for (CompBIParamsDadosFromObj.DefParams def : defParams) {
                if (def.getChave().equalsIgnoreCase(valor)) {
                    try {
                        // With a null default value or no getter name, the default value itself is
                        // returned.
                        return def.getValor() == null || d.getMetodoPesquisa() == null ? def.getValor()
                                : ToolReflections.getFieldValueFromGetMethod(d.getMetodoPesquisa(), def.getValor());
                    } catch (ReflectiveOperationException ex) {
                        // Reflection failures become unchecked, so they leave gerarBI as runtime
                        // exceptions rather than ExceptionBuildBI.
                        throw new IllegalArgumentException(ex.getMessage(), ex);
                    }
                }
            }
        }
        // A bracketed value that matches no default falls through to here and is treated as plain
        // text. Without a parameter class the raw string is kept.
        if (valor == null || d.getClasseParametro() == null) {
            return valor;
        }
        // The text is converted to the native value of the parameter's class by that class's
        // restrictions.
        return FinderRestrictionsFactory.getRestrictions(d.getClasseParametro()).convertStrNativeValue(valor);
    }

    /**
     * The rows of the query, by alias, with the parameters it names bound.
     */
    private List<Map> dadosQuery(Query query, DataParamsBI params) {
        Map<String, Object> todos = params.getParameters().getParamsTodos();
        // Only the names the query declares are bound, looked up among all parameters. A declared
        // name with no value is bound to null.
        for (Object nome : query.getParameterMetadata().getNamedParameterNames()) {
            Object valor = todos.get(nome.toString());
            if (valor instanceof Collection) {
                // A collection is bound as a list, so an "in (:name)" expands to its elements.
                query.setParameterList(nome.toString(), (Collection) valor);
            } else {
                query.setParameter(nome.toString(), valor);
            }
        }
        // Each row becomes a map keyed by column alias, the shape that the report's data source
        // reads.
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return query.list();
    }

    /**
     * The chosen fields (by description) of the model class, under its filters and order.
     */
    private List<Map> dadosObjetos(ClasseModeloBI modelo, Short usarDistinct, DataParamsBI params) {
        // The selection nodes fix both the select list and the row keys by position: column i gets
        // the description of node i.
        List<CheckNodeBI> campos = modelo.getNodosSelecao();
        StringBuilder hql = new StringBuilder(usarDistinct != null && usarDistinct == 1 ? "select distinct " : "select ");
        for (int i = 0; i < campos.size(); i++) {
            hql.append(i > 0 ? ", " : "").append(caminho(campos.get(i).getFullPathAtributo(), campos.get(i).getAtributo()));
        }
        Object classe = modelo.getClasse();
        // The model class may be given as a Class or as a name. The root alias is always o, the
        // alias caminho builds every path from.
        hql.append(" from ").append(classe instanceof Class ? ((Class) classe).getName() : String.valueOf(classe)).append(" o");
        Map<String, Object> valores = new LinkedHashMap<>();
        // While the where text is built, the filter values are collected in insertion order under
        // generated names p0, p1 and so on.
        String where = condicao(modelo.getNodosCondicao(), " and ", valores);
        if (!where.isEmpty()) {
            hql.append(" where ").append(where);
        }
        List<String> ordem = new ArrayList<>();
        for (OrderNodeBI o : modelo.getNodosOrdenacao()) {
            // opcao 1 sorts descending; any other value, null included, sorts ascending.
            ordem.add(caminho(o.getFullPathAtributo(), o.getAtributo()) + (o.getOpcao() != null && o.getOpcao() == 1 ? " desc" : ""));
        }
        if (!ordem.isEmpty()) {
            hql.append(" order by ").append(String.join(", ", ordem));
        }
        // The filter values are also added to the run's parameters, where the report can read
        // them.
        params.getParameters().getParamsDadosObjetos().putAll(valores);
        Query q = getSession().createQuery(hql.toString());
        // Binding the whole map works because each generated name appears exactly once in the HQL.
        valores.forEach(q::setParameter);
        List<Map> ret = new ArrayList<>();
        for (Object linha : q.list()) {
            // A single selected field comes back as a bare value rather than an array, so it is
            // wrapped to share the loop below. If two fields have the same description, only the
            // later column survives in the row.
            Object[] colunas = campos.size() == 1 ? new Object[]{linha} : (Object[]) linha;
            Map row = new LinkedHashMap();
            for (int i = 0; i < campos.size(); i++) {
                row.put(campos.get(i).getDescricao(), colunas[i]);
            }
            ret.add(row);
        }
        return ret;
    }

    private static String caminho(String fullPath, String atributo) {
        // fullPath is prepended as given, so it must already end with a dot: "cliente." plus
        // "nome" gives "o.cliente.nome", and a null fullPath gives "o.nome".
        return "o." + (fullPath != null ? fullPath : "") + atributo;
    }

    /**
     * The filter of the nodes: groups (opcao 0 and, 1 or) hold restrictions (opcao 99) of a field,
     * an operation and its values.
     */
    private String condicao(List<WhereNodeBI> nodos, String juncao, Map<String, Object> valores) {
        // Each non-empty part is wrapped in parentheses and joined with the group's operator.
        // Empty groups vanish, so an empty filter yields "" and no where clause.
        List<String> partes = new ArrayList<>();
        for (WhereNodeBI n : nodos) {
            String parte;
            if (n.getOpcao() != null && n.getOpcao() == 99) {
                parte = restricao(n, valores);
            } else {
                // Any opcao other than 99 is a group: 1 joins its children with or, and anything
                // else, null included, joins them with and.
                parte = condicao(n.getFilhos(), n.getOpcao() != null && n.getOpcao() == 1 ? " or " : " and ", valores);
            }
            if (!parte.isEmpty()) {
                partes.add("(" + parte + ")");
            }
        }
        return String.join(juncao, partes);
    }

    private String restricao(WhereNodeBI n, Map<String, Object> valores) {
        String campo = caminho(n.getFullPathAtributo(), n.getAtributo());
        BaseEnumCriteria op = BaseEnumCriteria.valueOfByValue(n.getOperacao());
        // The names come from the current map size, so they stay unique across the whole filter.
        // With three values already stored, this node uses p3, and p4 as well for between.
        String p1 = "p" + valores.size();
        String p2 = "p" + (valores.size() + 1);
        // Both operands are converted to the field class's native value before the operation is
        // chosen, even when it uses fewer of them.
        Object v1 = n.getParametro1() == null ? null : FinderRestrictionsFactory.getRestrictions(n.getClasse()).convertStrNativeValue(n.getParametro1());
        Object v2 = n.getParametro2() == null ? null : FinderRestrictionsFactory.getRestrictions(n.getClasse()).convertStrNativeValue(n.getParametro2());
        // An unknown operation value is treated as equality.
        switch (op != null ? op : BaseEnumCriteria.EQUAL) {
            // The null tests bind nothing, so they use up no parameter name.
            case IS_NULL:
                return campo + " is null";
            case IS_NOT_NULL:
                return campo + " is not null";
            case BETWEEN:
                valores.put(p1, v1);
                valores.put(p2, v2);
                return campo + " between :" + p1 + " and :" + p2;
            case LIKE_START:
                // The like patterns are built around the converted value and both sides are
                // upper-cased, so matching ignores case. A null value turns into the text "null"
                // inside the pattern.
                valores.put(p1, v1 + "%");
                return "upper(" + campo + ") like upper(:" + p1 + ")";
            case LIKE_ANYWHERE:
                valores.put(p1, "%" + v1 + "%");
                return "upper(" + campo + ") like upper(:" + p1 + ")";
            case LIKE_END:
                valores.put(p1, "%" + v1);
                return "upper(" + campo + ") like upper(:" + p1 + ")";
            default:
                valores.put(p1, v1);
                return campo + " " + operador(op != null ? op : BaseEnumCriteria.EQUAL) + " :" + p1;
        }
    }

    private static String operador(BaseEnumCriteria op) {
        // Any operation without a case here, equality included, gives "=".
        switch (op) {
            case NOT_EQUAL:
                return "<>";
            case GREATER:
                return ">";
            case GREATER_EQUAL:
                return ">=";
            case LESS:
                return "<";
            case LESS_EQUAL:
                return "<=";
            default:
                return "=";
        }
    }

    /**
     * Runs the BI's Java class: the one of the program named by the class name kept in
     * classPackage (its description is in nome), else the byte code kept with the BI, under the
     * name that the byte code itself holds.
     */
    private DataResultBI dadosCodigo(BusinessJavaClassCode codigo, DataParamsBI params) throws ExceptionBuildBI {
        // classPackage holds the fully qualified name that is looked up first on the classpath.
        String nome = codigo.getClassPackage();
        BaseBICode bi;
        try {
            Class classe;
            try {
                classe = Class.forName(nome);
            } catch (ClassNotFoundException ex) {
                // When the name is not found, the stored byte code is defined in a new child
                // loader of this class's loader. The null name lets the JVM take the class name
                // from the bytes, and the parent lets the code see BaseBICode.
                classe = new ClassLoader(getClass().getClassLoader()) {
                    Class definir() {
                        return defineClass(null, codigo.getByteCodeClass(), 0, codigo.getByteCodeClass().length);
                    }
                }.definir();
            }
            // The class needs an accessible no-argument constructor and must extend BaseBICode.
            // Otherwise the creation or the cast fails, and the failure is reported with the class
            // name.
            bi = (BaseBICode) classe.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError | RuntimeException ex) {
            throw new ExceptionBuildBI("Erro ao carregar o código do BI " + nome + ": " + ex.getMessage(), ex);
        }
        // The order matters: parameters are set before init, and isValidData runs after init so
        // that its validDefMsg calls land in the problem list checked before processData.
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        if (!params.getErros().isEmpty()) {
            throw new ExceptionBuildBI(String.join("\n", params.getErros()));
        }
        return bi.processData();
    }
}
