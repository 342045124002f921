/*
 * Builds a JFreeChart panel for one ControleContLinha: buildChart turns each of the line's values
 * into a category named after its period, adding the realised and goal series only when the flags
 * given at construction ask for them.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil;

import java.awt.Component;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * The chart of a line of the accounting control: one category per period, with the series the
 * screen asks for (realised, goal), as bars (tipoGrafico 0) or lines (1).
 */
public class AuxBuildChart {

    private final boolean realizado;
    private final boolean meta;
    private final short tipoGrafico;

    public AuxBuildChart(boolean realizado, boolean meta, short tipoGrafico) {
        this.realizado = realizado;
        this.meta = meta;
        this.tipoGrafico = tipoGrafico;
    }

    public Component buildChart(ControleContLinha linha) {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (ControleContLinhaVlr v : linha.getValoresLinhas()) {
            String periodo = v.getIntervaloControleCont().getDescricao();
            if (realizado) {
                // Series keys are fixed names, so each enabled series is one legend entry; two
                // values with the same period description land in one category, the later
                // replacing the earlier.
                dataset.addValue(v.getValorRealizado(), "Realizado", periodo);
            }
            if (meta) {
                dataset.addValue(v.getValorMeta(), "Meta", periodo);
            }
        }
        String titulo = linha.toString();
        // Any tipoGrafico other than 0 gives a line chart; both kinds are vertical, with legend
        // and tooltips and no URLs.
        JFreeChart chart = tipoGrafico == 0
                ? ChartFactory.createBarChart(titulo, "Período", "Valor", dataset, PlotOrientation.VERTICAL, true, true, false)
                : ChartFactory.createLineChart(titulo, "Período", "Valor", dataset, PlotOrientation.VERTICAL, true, true, false);
        return new ChartPanel(chart);
    }
}
