/*
 * Turns one management-control line into a Swing component. buildChart walks the line's period
 * values in order and adds the chosen series to a JFreeChart category dataset, keyed by series
 * name and period description, then wraps the resulting chart in a ChartPanel. The instance holds
 * only the display settings, so one builder can chart any number of lines.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial;

import java.awt.Component;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * The chart of a line of the management control: one category per period, with the series the
 * screen asks for (realised, goal, provisioned, provisioned plus realised), as bars (tipoGrafico
 * 0) or lines (1).
 */
public class AuxBuildChart {

    private final boolean realizado;
    private final boolean meta;
    private final boolean provisionado;
    private final boolean provisionadoRealizado;
    /**
     * Any value other than 0 gives a line chart.
     */
    private final short tipoGrafico;

    public AuxBuildChart(boolean realizado, boolean meta, boolean provisionado, boolean provisionadoRealizado, short tipoGrafico) {
        this.realizado = realizado;
        this.meta = meta;
        this.provisionado = provisionado;
        this.provisionadoRealizado = provisionadoRealizado;
        this.tipoGrafico = tipoGrafico;
    }

    public Component buildChart(ControleGerLinha linha) {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        for (ControleGerLinhaVlr v : linha.getValoresLinhas()) {
            // Categories are keyed by the period's description, so two periods with the same
            // description share one category, and the later value of a series replaces the earlier
            // one.
            String periodo = v.getIntervaloControleGer().getDescricao();
            if (realizado) {
                dataset.addValue(v.getValorRealizado(), "Realizado", periodo);
            }
            if (meta) {
                dataset.addValue(v.getValorMeta(), "Meta", periodo);
            }
            if (provisionado) {
                dataset.addValue(v.getValorProvisionado(), "Provisionado", periodo);
            }
            if (provisionadoRealizado) {
                dataset.addValue(v.getValorProvReal(), "Prov+Rel", periodo);
            }
        }
        String titulo = linha.toString();
        // The three flags ask for a legend and tooltips but no URLs.
        JFreeChart chart = tipoGrafico == 0
                ? ChartFactory.createBarChart(titulo, "Período", "Valor", dataset, PlotOrientation.VERTICAL, true, true, false)
                : ChartFactory.createLineChart(titulo, "Período", "Valor", dataset, PlotOrientation.VERTICAL, true, true, false);
        return new ChartPanel(chart);
    }
}
