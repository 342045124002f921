package mentorcore.util;

import com.touchcomp.basementor.model.vo.Empresa;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Where the report designs are (the reports folder of the directory in mentor.pathreports, the
 * working directory by default) and the parameters every report receives, for the company set
 * with instance().
 */
public class CoreReportUtil {

    private static Empresa empresa;
    private static final Map<String, JasperReport> SHIPPED = new ConcurrentHashMap<String, JasperReport>();
    private static final byte[] LOGO = logoEmBranco();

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
     * The given parameters (may be null) with the Brazilian locale, the name, CNPJ and state
     * registration of the company, the logo and an empty closing text when the given ones hold
     * none.
     */
    public Map getDefaultParams(Map params) {
        HashMap ret = new HashMap();
        ret.put(JRParameter.REPORT_LOCALE, new Locale("pt", "BR"));
        // No entity holds a company logo: the logo is a blank placeholder image.
        ret.put("LOGO_RELATORIO", JRImageRenderer.getInstance(LOGO));
        ret.put("CNPJ_NOME", "");
        ret.put("INSCRICAO_ESTADUAL_NOME", "");
        if ((empresa != null) && (empresa.getPessoa() != null)) {
            ret.put("NOME_EMPRESA", empresa.getPessoa().getNome());
            if (empresa.getPessoa().getComplemento() != null) {
                ret.put("CNPJ", empresa.getPessoa().getComplemento().getCnpj());
                ret.put("CNPJ_NOME", Objects.toString(empresa.getPessoa().getComplemento().getCnpj(), ""));
                ret.put("INSCRICAO_ESTADUAL_NOME", Objects.toString(empresa.getPessoa().getComplemento().getInscEst(), ""));
            }
        }
        if (params != null) {
            ret.putAll(params);
            // Left out when no parameters are given: callers that add these defaults over their
            // own map keep its closing text.
            if (params.get("FECHO") == null) {
                ret.put("FECHO", "");
            }
        }
        return ret;
    }

    private static byte[] logoEmBranco() {
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), "png", png);
            return png.toByteArray();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The compiled report at path, or its design (.jrxml beside it) compiled there on first use,
     * or else the design shipped with the program: the path below the reports folder, as
     * reports/listagens/X.jrxml on the class path (a path relative to the working directory, such
     * as reports/rh/X.jasper, keeps its own folders), compiled once; null when there is none.
     */
    public static JasperReport loadReport(String path) throws JRException {
        File f = new File(path);
        if (f.exists()) {
            return (JasperReport) JRLoader.loadObject(f);
        }
        File design = new File(path.replaceAll("\\.jasper$", ".jrxml"));
        if (design.exists()) {
            JasperCompileManager.compileReportToFile(design.getAbsolutePath(), path);
            return (JasperReport) JRLoader.loadObject(f);
        }
        String resource = getShippedDesign(path);
        JasperReport report = SHIPPED.get(resource);
        if (report == null) {
            InputStream shipped = CoreReportUtil.class.getClassLoader().getResourceAsStream(resource);
            if (shipped == null) {
                return null;
            }
            try {
                report = JasperCompileManager.compileReport(shipped);
            } finally {
                try {
                    shipped.close();
                } catch (IOException ex) {
                    // the design has been read, nothing more to do
                }
            }
            SHIPPED.put(resource, report);
        }
        return report;
    }

    /**
     * The design of a DynamicJasper template: the file at path when there is one, else the design
     * shipped with the program at the same place below the reports folder, which DynamicJasper
     * reads from the class path.
     */
    public static String getTemplate(String path) {
        return new File(path).exists() ? path : getShippedDesign(path);
    }

    private static String getShippedDesign(String path) {
        String base = getPathReports();
        String inicio = "reports" + File.separator;
        String relative = path.startsWith(base) ? path.substring(base.length()) : path.startsWith(inicio) ? path.substring(inicio.length()) : new File(path).getName();
        return "reports/" + relative.replace(File.separatorChar, '/').replaceAll("/+", "/").replaceAll("^/", "").replaceAll("\\.jasper$", ".jrxml");
    }
}
