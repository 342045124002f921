package mentor.gui.frame.contabilidadegerencial.controlegerencial.auxiliar;

public class UtilExportarControleGerencialExcel {
}
