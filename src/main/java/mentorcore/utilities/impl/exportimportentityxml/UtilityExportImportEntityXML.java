package mentorcore.utilities.impl.exportimportentityxml;

public class UtilityExportImportEntityXML {
}
