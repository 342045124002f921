package mentorcore.utilities.impl.jasperreports.auxiliar;

public class FormImpressaoExporterPDF {
}
