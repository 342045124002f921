package mentorcore.util;

import com.touchcomp.basementor.model.vo.Empresa;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRParameter;

/**
 * Where the report designs are (the reports folder of the directory in mentor.pathreports, the
 * working directory by default) and the parameters every report receives, for the company set
 * with instance().
 */
public class CoreReportUtil {

    private static Empresa empresa;

    private CoreReportUtil() {
    }

    public static CoreReportUtil instance(Empresa empresa) {
        CoreReportUtil.empresa = empresa;
        return new CoreReportUtil();
    }

    /**
     * The folder of the designs, ending with the separator.
     */
    public static String getPathReports() {
        return System.getProperty("mentor.pathreports", System.getProperty("user.dir")) + File.separator + "reports" + File.separator;
    }

    public static String getPathListagens() {
        return getPathReports() + "listagens" + File.separator;
    }

    public static String getPathOutros() {
        return getPathReports() + "outros" + File.separator;
    }

    public static String getPathRelatoriosIndividuais() {
        return getPathReports() + "individuais" + File.separator;
    }

    public static String getNewPathListagens() {
        return getPathListagens();
    }

    public static String getNewPathOutros() {
        return getPathOutros();
    }

    public static String getNewPathIndividuais() {
        return getPathRelatoriosIndividuais();
    }

    /**
     * The given parameters (may be null) with the Brazilian locale and the name and CNPJ of the
     * company.
     */
    public Map getDefaultParams(Map params) {
        HashMap ret = new HashMap();
        ret.put(JRParameter.REPORT_LOCALE, new Locale("pt", "BR"));
        if ((empresa != null) && (empresa.getPessoa() != null)) {
            ret.put("NOME_EMPRESA", empresa.getPessoa().getNome());
            if (empresa.getPessoa().getComplemento() != null) {
                ret.put("CNPJ", empresa.getPessoa().getComplemento().getCnpj());
            }
        }
        if (params != null) {
            ret.putAll(params);
        }
        return ret;
    }
}
