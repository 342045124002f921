/*
 * Fills Jasper reports from four kinds of source (bean collections, the report's own SQL over the
 * session's JDBC connection, its own HQL over the Hibernate session, or XML) and sends the filled
 * print to export. Every fill puts the caller's parameters over the logged company's defaults
 * through parametros. export opens the viewer for 7 and the print dialog for 8; for any other code
 * it opens a save dialog and passes the chosen file to saveExport, which picks the exporter by
 * code. Failures are logged and rethrown as ExceptionService, except in getJasperPrintDataSource
 * and getJasperPrintXMLSource, which let JRException reach the caller.
 */
package mentor.service.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.oasis.JROdtExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.query.JRHibernateQueryExecuterFactory;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleTextReportConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;
import net.sf.jasperreports.view.JasperViewer;

import org.apache.log4j.Logger;

/**
 * Fills the reports of the screens and sends them where the user chose, by the option codes of
 * the print component: 7 view, 8 print, 0 PDF, 1 Word 2003 (RTF), 2 ODT, 3 HTML, 4 Excel 2003,
 * 5 CSV, 6 XML, 9 TXT, 11 Word 2007, 12 Excel 2003 with its two dimensions kept, 13 save as (the
 * format from the name), 14 Excel 2007, 15 Excel with data only, 16 PDF to send by e-mail.
 */
public class RelatorioService {

    private static final Logger logger = Logger.getLogger(RelatorioService.class);

    /**
     * Only these three codes are named; the others appear as literals in saveExport and extensao.
     */
    public static final int PDF = 0;
    public static final int VISUALIZAR = 7;
    public static final int IMPRIMIR = 8;

    /**
     * The cast requires CoreReportUtil to hand back a HashMap.
     */
    public static HashMap getDefaultParams(Map params) {
        return (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(params);
    }

    /**
     * Fills the report at path with the object, or each object of a collection, as its rows.
     */
    public static void exportDataSource(String path, Map params, int op, Object data) throws ExceptionService {
        // An object that is not a Collection is wrapped in a one-element list, so the report gets
        // exactly one row.
        Collection dados = data instanceof Collection ? (Collection) data : Collections.singletonList(data);
        export(op, fill(path, params, new JRBeanCollectionDataSource(dados)));
    }

    /**
     * The report at path filled with the objects of the collection as its rows; the caller exports
     * it as the option asks.
     */
    public static JasperPrint getJasperPrintDataSource(String path, Map params, Collection dados, Integer opcao) throws JRException {
        // Errors, a missing report included, reach the caller as JRException rather than
        // ExceptionService.
        return fillReport(path, params, new JRBeanCollectionDataSource(dados));
    }

    /**
     * Fills the report at path running its own SQL on the database connection.
     */
    public static void exportSQL(String path, Map params, int op) throws ExceptionService {
        export(op, getJasperPrintSQL(path, params));
    }

    public static JasperPrint getJasperPrintSQL(String path, Map params) throws ExceptionService {
        // Loading and parameter merging run before any connection is borrowed, so a missing report
        // fails as ExceptionService first.
        final JasperReport report = load(path);
        final Map p = parametros(params);
        try {
            // doReturningWork lends the session's JDBC connection to the lambda, whose work may
            // throw only SQLException, so JRException is wrapped in it; Hibernate surfaces that as
            // a RuntimeException, caught below.
            return CoreBdUtil.getInstance().getSession().doReturningWork(c -> {
                try {
                    return JasperFillManager.fillReport(report, p, c);
                } catch (JRException e) {
                    throw new java.sql.SQLException(e);
                }
            });
        } catch (RuntimeException e) {
            logger.error(e.getClass(), e);
            // Only the message is passed on; the full trace goes to the log.
            throw new ExceptionService("Erro ao gerar o relatório: " + e.getMessage());
        }
    }

    /**
     * Fills the report at path running its own HQL on the current session.
     */
    public static void exportHibernate(String path, Map params, int op) throws ExceptionService {
        Map p = parametros(params);
        // Jasper's Hibernate query executer takes the session from this parameter, which a report
        // with an HQL query needs to run.
        p.put(JRHibernateQueryExecuterFactory.PARAMETER_HIBERNATE_SESSION, CoreBdUtil.getInstance().getSession());
        try {
            // load raises ExceptionService for a missing report; only the fill's JRException is
            // caught here.
            export(op, JasperFillManager.fillReport(load(path), p));
        } catch (JRException e) {
            logger.error(e.getClass(), e);
            throw new ExceptionService("Erro ao gerar o relatório: " + e.getMessage());
        }
    }

    /**
     * Fills the report at path with the records of the XML found at xpath.
     */
    public static JasperPrint getJasperPrintXMLSource(String path, Map params, InputStream xml, String xpath) throws JRException {
        // xpath selects the nodes that become rows, and the stream is read by the data source
        // during the fill.
        return fillReport(path, params, new JRXmlDataSource(xml, xpath));
    }

    public static void exportXMLSource(String path, Map params, int op, InputStream xml, String xpath) throws ExceptionService {
        try {
            export(op, getJasperPrintXMLSource(path, params, xml, xpath));
        } catch (JRException e) {
            logger.error(e.getClass(), e);
            throw new ExceptionService("Erro ao gerar o relatório: " + e.getMessage());
        }
    }

    /**
     * Shows the list report named fileName, from the folder of the lists, filled through HQL.
     */
    public static void printReportLists(Map params, String fileName) throws ExceptionService {
        // The file name is appended to the folder path as it is, and the result always opens in
        // the viewer.
        exportHibernate(CoreReportUtil.getPathListagens() + fileName, params, VISUALIZAR);
    }

    public static void export(int op, JasperPrint jp) throws ExceptionService {
        try {
            if (op == VISUALIZAR) {
                // false keeps the application running when the viewer window closes.
                JasperViewer.viewReport(jp, false);
            } else if (op == IMPRIMIR) {
                // true shows the print dialog before printing.
                JasperPrintManager.printReport(jp, true);
            } else {
                JFileChooser chooser = new JFileChooser();
                // The suggested name is the report's name plus the code's extension; a report
                // named Folha with code 14 gives Folha.xlsx.
                chooser.setSelectedFile(new File(jp.getName() + extensao(op)));
                // Cancelling the dialog writes nothing and raises nothing.
                if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
                    saveExport(chooser.getSelectedFile(), op, jp);
                }
            }
        } catch (JRException | IOException e) {
            // IOException comes from writing the file; both kinds reach the caller as
            // ExceptionService.
            logger.error(e.getClass(), e);
            throw new ExceptionService("Erro ao imprimir o relatório: " + e.getMessage());
        }
    }

    /**
     * Writes the filled report to file in the format of op and returns the file.
     */
    public static File saveExport(File file, int op, JasperPrint jp) throws ExceptionService, JRException, IOException {
        // Save-as maps the lowercased file ending to a code, and any other ending, none included,
        // gives PDF. Example: REL.XLSX becomes rel.xlsx and code 14; notas.DOC gives 1, RTF.
        if (op == 13) {
            String nome = file.getName().toLowerCase();
            op = nome.endsWith(".xlsx") ? 14 : nome.endsWith(".xls") ? 4 : nome.endsWith(".docx") ? 11
                    : nome.endsWith(".rtf") || nome.endsWith(".doc") ? 1 : nome.endsWith(".odt") ? 2
                    : nome.endsWith(".html") ? 3 : nome.endsWith(".csv") ? 5 : nome.endsWith(".xml") ? 6
                    : nome.endsWith(".txt") ? 9 : PDF;
        }
        String path = file.getAbsolutePath();
        // Codes 0 and 16 share the PDF export, and 4, 12 and 15 share the plain XLS exporter; any
        // other code, 7 and 8 included, raises ExceptionService.
        switch (op) {
            case PDF:
            case 16:
                JasperExportManager.exportReportToPdfFile(jp, path);
                break;
            case 6:
                // false writes the XML without embedding images.
                JasperExportManager.exportReportToXmlFile(jp, path, false);
                break;
            case 3:
                HtmlExporter html = new HtmlExporter();
                // The HTML output is given the File itself rather than a stream.
                html.setExporterOutput(new SimpleHtmlExporterOutput(file));
                exportar(html, jp);
                break;
            case 1:
                exportarEscrita(new JRRtfExporter(), jp, file);
                break;
            case 5:
                exportarEscrita(new JRCsvExporter(), jp, file);
                break;
            case 9:
                JRTextExporter txt = new JRTextExporter();
                SimpleTextReportConfiguration conf = new SimpleTextReportConfiguration();
                // A text page has its width over 7 in columns and its height over 14 in rows; a
                // 595 by 842 page gives 85 columns and 60 rows.
                conf.setCharWidth(7f);
                conf.setCharHeight(14f);
                txt.setConfiguration(conf);
                exportarEscrita(txt, jp, file);
                break;
            case 2:
                exportarBinario(new JROdtExporter(), jp, file);
                break;
            case 11:
                exportarBinario(new JRDocxExporter(), jp, file);
                break;
            case 14:
                exportarBinario(new JRXlsxExporter(), jp, file);
                break;
            case 4:
            case 12:
            case 15:
                exportarBinario(new JRXlsExporter(), jp, file);
                break;
            default:
                throw new ExceptionService("Opção de impressão desconhecida: " + op);
        }
        // Returns the same File it was given, now written.
        return file;
    }

    private static void exportarBinario(Exporter exporter, JasperPrint jp, File file) throws JRException, IOException {
        // try-with-resources closes the stream after the export, also when it fails.
        try (OutputStream out = new FileOutputStream(file)) {
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(out));
            exportar(exporter, jp);
        }
    }

    private static void exportarEscrita(Exporter exporter, JasperPrint jp, File file) throws JRException {
        // Character formats go through a writer opened on the File, binary ones through the stream
        // in exportarBinario.
        exporter.setExporterOutput(new SimpleWriterExporterOutput(file));
        exportar(exporter, jp);
    }

    private static void exportar(Exporter exporter, JasperPrint jp) throws JRException {
        // The input must be set before exportReport; both output helpers call this only after
        // setting the output.
        exporter.setExporterInput(new SimpleExporterInput(jp));
        exporter.exportReport();
    }

    /**
     * The default extension for the save dialog; every code without its own case, 0 and 16
     * included, gets .pdf.
     */
    private static String extensao(int op) {
        switch (op) {
            case 1: return ".rtf";
            case 2: return ".odt";
            case 3: return ".html";
            case 4: case 12: case 15: return ".xls";
            case 5: return ".csv";
            case 6: return ".xml";
            case 9: return ".txt";
            case 11: return ".docx";
            case 14: return ".xlsx";
            default: return ".pdf";
        }
    }

    private static JasperPrint fillReport(String path, Map params, net.sf.jasperreports.engine.JRDataSource ds) throws JRException {
        JasperReport report = CoreReportUtil.loadReport(path);
        // loadReport may return null, and that case becomes a JRException, so callers see a single
        // error type.
        if (report == null) {
            throw new JRException("Relatório não encontrado: " + path);
        }
        // A null data source is replaced by an empty one, which Jasper fills as a single record.
        return JasperFillManager.fillReport(report, parametros(params), ds != null ? ds : new JREmptyDataSource());
    }

    private static JasperPrint fill(String path, Map params, net.sf.jasperreports.engine.JRDataSource ds) throws ExceptionService {
        try {
            return fillReport(path, params, ds);
        } catch (JRException e) {
            logger.error(e.getClass(), e);
            throw new ExceptionService("Erro ao gerar o relatório: " + e.getMessage());
        }
    }

    /**
     * The caller's parameters over the company's defaults (its name, CNPJ, the locale), which the
     * designs filled by their own query get from no caller.
     */
    private static Map parametros(Map params) {
        return getDefaultParams(params);
    }

    /**
     * The report at path as CoreReportUtil finds it (compiled, its design beside it or shipped).
     */
    private static JasperReport load(String path) throws ExceptionService {
        try {
            // Unlike fillReport, here a missing report or a load failure surfaces as
            // ExceptionService, with the path in the message.
            JasperReport report = CoreReportUtil.loadReport(path);
            if (report == null) {
                throw new ExceptionService("Relatório não encontrado: " + path);
            }
            return report;
        } catch (JRException e) {
            logger.error(e.getClass(), e);
            throw new ExceptionService("Erro ao carregar o relatório " + path + ": " + e.getMessage());
        }
    }
}
