/*
 * Entry points for reports: the report folder comes from CoreReportUtil, and export passes the
 * JasperPrint carried by a BI output to the given form, which writes the file.
 */
package mentorcore.utilities.impl.jasperreports;

import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import java.io.File;

import mentorcore.exceptions.ExceptionExportRelatorio;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

public class UtilityJasperReports {

    public String getPathReports() {
        return CoreReportUtil.getPathReports();
    }

    /**
     * Writes the filled report to the file in the form's format.
     */
    public File export(FormImpressaoExporterPDF form, DataOutputBI out, File file) throws ExceptionExportRelatorio {
        // The form decides the format, and it reports failures as ExceptionExportRelatorio.
        return form.export(out.getJasperPrint(), file);
    }
}
