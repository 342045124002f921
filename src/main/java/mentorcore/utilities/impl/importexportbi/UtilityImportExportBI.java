package mentorcore.utilities.impl.importexportbi;

public class UtilityImportExportBI {
}
