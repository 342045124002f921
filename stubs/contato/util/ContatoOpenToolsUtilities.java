/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.util;

import contato.exception.ContatoOpenToolsException;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;

/**
 * Opens files, sites and e-mail in the programs of the desktop, and prints.
 */
public class ContatoOpenToolsUtilities {

    public static void openFile(String path) throws ContatoOpenToolsException {
        try {
            Desktop.getDesktop().open(new File(path));
        } catch (Exception ex) {
            throw new ContatoOpenToolsException("Não foi possível abrir o arquivo " + path, ex);
        }
    }

    /**
     * An address without a scheme is taken as http.
     */
    public static void openSite(String site) throws ContatoOpenToolsException {
        try {
            Desktop.getDesktop().browse(new URI(site.contains("://") ? site : "http://" + site));
        } catch (Exception ex) {
            throw new ContatoOpenToolsException("Não foi possível abrir o site " + site, ex);
        }
    }

    public static void openEmail(String address) throws ContatoOpenToolsException {
        try {
            Desktop.getDesktop().mail(new URI("mailto", address, null));
        } catch (Exception ex) {
            throw new ContatoOpenToolsException("Não foi possível abrir o e-mail para " + address, ex);
        }
    }

    /**
     * Sends the bytes as they are to the default printer.
     */
    public static void printData(byte[] data) throws ContatoOpenToolsException {
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        if (service == null) {
            throw new ContatoOpenToolsException("Nenhuma impressora padrão encontrada.");
        }
        try {
            DocPrintJob job = service.createPrintJob();
            Doc doc = new SimpleDoc(data, DocFlavor.BYTE_ARRAY.AUTOSENSE, null);
            job.print(doc, null);
        } catch (Exception ex) {
            throw new ContatoOpenToolsException("Não foi possível imprimir.", ex);
        }
    }

    /**
     * Prints the report, letting the user choose the printer.
     */
    public static void printFile(JasperPrint print) throws ContatoOpenToolsException {
        try {
            JasperPrintManager.printReport(print, true);
        } catch (JRException ex) {
            throw new ContatoOpenToolsException("Não foi possível imprimir.", ex);
        }
    }

    /**
     * Prints the report on the named printer without asking.
     */
    public static void printFileInPrinterDirect(JasperPrint print, String printerName) throws ContatoOpenToolsException {
        print(print, printerName, false);
    }

    /**
     * Prints the report, letting the user confirm the named printer first.
     */
    public static void printFileInPrinter(JasperPrint print, String printerName) throws ContatoOpenToolsException {
        print(print, printerName, true);
    }

    private static void print(JasperPrint print, String printerName, boolean dialog) throws ContatoOpenToolsException {
        PrintService service = null;
        for (PrintService s : PrintServiceLookup.lookupPrintServices(null, null)) {
            if (s.getName().equalsIgnoreCase(printerName)) {
                service = s;
            }
        }
        if (service == null) {
            throw new ContatoOpenToolsException("Impressora não encontrada: " + printerName);
        }
        JRPrintServiceExporter exporter = new JRPrintServiceExporter();
        exporter.setExporterInput(new SimpleExporterInput(print));
        SimplePrintServiceExporterConfiguration configuration = new SimplePrintServiceExporterConfiguration();
        configuration.setPrintService(service);
        configuration.setDisplayPrintDialog(dialog);
        configuration.setDisplayPageDialog(false);
        exporter.setConfiguration(configuration);
        try {
            exporter.exportReport();
        } catch (JRException ex) {
            throw new ContatoOpenToolsException("Não foi possível imprimir.", ex);
        }
    }
}
