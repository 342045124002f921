package mentor.gui.frame.contabilidadegerencial.controlegerencial;

public class AuxBuildChart {
}
