package mentorcore.service.impl.rh.importacaoexcel;

public class UtilImportacaoExcelMultiplosEventos {
}
