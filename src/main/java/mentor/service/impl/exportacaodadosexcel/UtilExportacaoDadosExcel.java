package mentor.service.impl.exportacaodadosexcel;

public class UtilExportacaoDadosExcel {
}
