/*
 * Writes a JasperPrint as a PDF at the file's absolute path through JasperExportManager and
 * returns the same File object.
 */
package mentorcore.utilities.impl.jasperreports.auxiliar;

import java.io.File;

import mentorcore.exceptions.ExceptionExportRelatorio;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Export of a filled report as PDF.
 */
public class FormImpressaoExporterPDF {

    public File export(JasperPrint print, File file) throws ExceptionExportRelatorio {
        try {
            JasperExportManager.exportReportToPdfFile(print, file.getAbsolutePath());
            return file;
        } catch (JRException e) {
            // JRException is wrapped with its message, so callers only need to handle
            // ExceptionExportRelatorio.
            throw new ExceptionExportRelatorio("Erro ao exportar o relatório em PDF: " + e.getMessage(), e);
        }
    }
}
