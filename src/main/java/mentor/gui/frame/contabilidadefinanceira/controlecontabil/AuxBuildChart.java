package mentor.gui.frame.contabilidadefinanceira.controlecontabil;

import java.awt.Component;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;

/**
 * The chart of a line of the accounting control: realised and goal, as in the managerial one.
 */
public class AuxBuildChart extends mentor.gui.frame.contabilidadegerencial.controlegerencial.AuxBuildChart {

    public AuxBuildChart(boolean realizado, boolean meta, short tipoGrafico) {
        super(realizado, meta, false, false, tipoGrafico);
    }

    public Component buildChart(ControleContLinha linha) {
        return buildChart(String.valueOf(linha), linha.getValoresLinhas());
    }
}
