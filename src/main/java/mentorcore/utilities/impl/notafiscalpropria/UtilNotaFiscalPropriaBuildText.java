package mentorcore.utilities.impl.notafiscalpropria;

public class UtilNotaFiscalPropriaBuildText {
}
