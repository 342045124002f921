/*
 * Generates the Java source of a BI code class from a text template resource and shows it in a
 * large dialog. gerarBI reads the template, then walks the BI's DadoAdicionalBI parameter tree
 * four times to build field declarations, validation calls, initialisers and query-parameter
 * setters. Each walk yields one block, and the block replaces its placeholder. All four walks
 * share the same filter and depth-first order, so every block lists the parameters in the same
 * sequence. The parameter's class name picks both the getter and the setter names.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementortools.tools.file.ToolFile;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.dialogs.DialogsHelper;

public class AuxGerarTemplateBICode {

    /**
     * Nothing is written or compiled; the generated code is only displayed.
     */
    void gerarBI(BusinessIntelligence bi) throws ExceptionIO {
        // The template is read from the classpath, so it must ship inside the application's
        // resources under this path.
        InputStream inpStream = getClass().getResourceAsStream("/template_bi_code_class/TemplateBICode");
        String template = ToolFile.getConteudoArquivo(inpStream);

        // The BI's code class name becomes the generated class name.
        String classe = bi.getBusinessJavaClassCode().getNome();
        StringBuilder fields = getFields(bi.getDadosAdicionalBI());
        StringBuilder fieldsValidation = getFieldsValidation(bi.getDadosAdicionalBI());
        StringBuilder fieldsValue = getFieldsValue(bi.getDadosAdicionalBI());
        StringBuilder queryParams = getQueryParams(bi.getDadosAdicionalBI());

        // replace matches the placeholder as plain text and copies the replacement literally, so
        // a key or fallback class name containing $ or \ is kept as written.
        template = template.replace("@nome_classe@", classe);
        template = template.replace("@fields@", fields.toString());
        template = template.replace("@validation@", fieldsValidation.toString());
        template = template.replace("@init_fields@", fieldsValue.toString());
        template = template.replace("@query_params@", queryParams.toString());

        // Showing the text is the only output; the caller gets nothing back.
        DialogsHelper.showBigInfo(template);
    }

    /**
     * Emits one four-space indented field per parameter, for example "private Date dataInicial;"
     * for key dataInicial with class java.util.Date.
     */
    private StringBuilder getFields(List<DadoAdicionalBI> dados) {
        StringBuilder sb = new StringBuilder();
        for (DadoAdicionalBI dadoAdicionalBI : dados) {
            // A parameter without a class is skipped along with its whole subtree; the other three
            // generators apply the same rule, which keeps the blocks aligned.
            if (dadoAdicionalBI.getClasseParametro() != null) {
                sb.append("    ");
                sb.append("private ");
                sb.append(getClasseParametro(dadoAdicionalBI.getClasseParametro()));
                sb.append(" ");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append(";");
                sb.append("\n");

                // The children follow their parent right away, giving depth-first pre-order, the
                // same order the other three blocks use.
                sb.append(getFields(dadoAdicionalBI.getDadoAdicionalBIFilhos()));
            }
        }
        return sb;
    }

    /**
     * Emits eight-space indented validDefMsg calls that pass the field and a message looked up by
     * the parameter key.
     */
    private StringBuilder getFieldsValidation(List<DadoAdicionalBI> dados) {
        StringBuilder sb = new StringBuilder();
        for (DadoAdicionalBI dadoAdicionalBI : dados) {
            if (dadoAdicionalBI.getClasseParametro() != null) {
                sb.append("        ");
                sb.append("validDefMsg( ");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append(",getDialogMsg(\"");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append("\"));");
                sb.append("\n");

                sb.append(getFieldsValidation(dadoAdicionalBI.getDadoAdicionalBIFilhos()));
            }
        }
        return sb;
    }

    /**
     * For key dataInicial with class java.util.Date this emits: dataInicial =
     * getParamAsDate("dataInicial");
     */
    private StringBuilder getFieldsValue(List<DadoAdicionalBI> dados) {
        StringBuilder sb = new StringBuilder();
        for (DadoAdicionalBI dadoAdicionalBI : dados) {
            if (dadoAdicionalBI.getClasseParametro() != null) {
                sb.append("        ");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append(" = ");
                sb.append(getFieldValueMethod(dadoAdicionalBI));
                sb.append("(\"");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append("\");");
                sb.append("\n");

                sb.append(getFieldsValue(dadoAdicionalBI.getDadoAdicionalBIFilhos()));
            }
        }
        return sb;
    }

    /**
     * For the same parameter this emits q.setDate("dataInicial",dataInicial); the key is both the
     * query parameter name and the field name.
     */
    private StringBuilder getQueryParams(List<DadoAdicionalBI> dados) {
        StringBuilder sb = new StringBuilder();
        for (DadoAdicionalBI dadoAdicionalBI : dados) {
            if (dadoAdicionalBI.getClasseParametro() != null) {
                sb.append("        ");
                sb.append("q.");
                sb.append(getQuerySet(dadoAdicionalBI));
                sb.append("(\"");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append("\",");
                sb.append(dadoAdicionalBI.getChaveParametro());
                sb.append(");");
                sb.append("\n");

                sb.append(getQueryParams(dadoAdicionalBI.getDadoAdicionalBIFilhos()));
            }
        }
        return sb;
    }

    /**
     * Class names are compared without regard to case, and Date here is java.util.Date. Any type
     * not listed, such as java.lang.String or an entity class, falls back to getParamAsString.
     */
    private String getFieldValueMethod(DadoAdicionalBI dadoAdicionalBI) {
        if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Date.class.getCanonicalName())) {
            return "getParamAsDate";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(java.sql.Date.class.getCanonicalName())) {
            return "getParamAsSQLDate";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Short.class.getCanonicalName())) {
            return "getParamAsShort";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Integer.class.getCanonicalName())) {
            return "getParamAsInt";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Long.class.getCanonicalName())) {
            return "getParamAsLong";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Float.class.getCanonicalName())) {
            return "getParamAsFloat";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Double.class.getCanonicalName())) {
            return "getParamAsDouble";
        }
        return "getParamAsString";
    }

    /**
     * Resolves a fully qualified name to its simple name, for example java.lang.Long to Long. If
     * the class cannot be loaded, the name is logged and used as written.
     */
    private String getClasseParametro(String classeParametro) {
        Class classe;
        try {
            classe = Class.forName(classeParametro);
            return classe.getSimpleName();
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(AuxGerarTemplateBICode.class.getName()).log(Level.SEVERE, null, ex);
            return classeParametro;
        }
    }

    /**
     * Unlike the getter choice, both date types map to setDate here. Unlisted types fall back to
     * setString.
     */
    private String getQuerySet(DadoAdicionalBI dadoAdicionalBI) {
        if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Date.class.getCanonicalName())) {
            return "setDate";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(java.sql.Date.class.getCanonicalName())) {
            return "setDate";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Short.class.getCanonicalName())) {
            return "setShort";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Integer.class.getCanonicalName())) {
            return "setInteger";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Long.class.getCanonicalName())) {
            return "setLong";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Float.class.getCanonicalName())) {
            return "setFloat";
        } else if (dadoAdicionalBI.getClasseParametro().equalsIgnoreCase(Double.class.getCanonicalName())) {
            return "setDouble";
        }
        return "setString";
    }

}
