package mentor.gui.frame.contabilidadegerencial.controlegerencial;

import java.awt.Component;
import java.util.List;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinha;
import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * The chart of a line of the control over its periods: a series for each value chosen (realised,
 * goal, provisioned, provisioned plus realised), as bars (tipoGrafico 0) or lines (1).
 */
public class AuxBuildChart {

    private final boolean realizado;
    private final boolean meta;
    private final boolean provisionado;
    private final boolean provisionadoRealizado;
    private final short tipoGrafico;

    public AuxBuildChart(boolean realizado, boolean meta, boolean provisionado, boolean provisionadoRealizado, short tipoGrafico) {
        this.realizado = realizado;
        this.meta = meta;
        this.provisionado = provisionado;
        this.provisionadoRealizado = provisionadoRealizado;
        this.tipoGrafico = tipoGrafico;
    }

    public Component buildChart(ControleGerLinha linha) {
        return buildChart(String.valueOf(linha), linha.getValoresLinhas());
    }

    protected Component buildChart(String titulo, List<? extends ControleGerLinhaVlr> valores) {
        DefaultCategoryDataset dados = new DefaultCategoryDataset();
        for (ControleGerLinhaVlr v : valores) {
            String periodo = v.getDescricaoPeriodo();
            adicionar(dados, realizado, v.getValorRealizado(), "Realizado", periodo);
            adicionar(dados, meta, v.getValorMeta(), "Meta", periodo);
            adicionar(dados, provisionado, v.getValorProvisionado(), "Provisionado", periodo);
            adicionar(dados, provisionadoRealizado, v.getValorProvReal(), "Provisionado + Realizado", periodo);
        }
        JFreeChart chart = tipoGrafico == 0
                ? ChartFactory.createBarChart(titulo, "Período", "Valor", dados, PlotOrientation.VERTICAL, true, true, false)
                : ChartFactory.createLineChart(titulo, "Período", "Valor", dados, PlotOrientation.VERTICAL, true, true, false);
        return new ChartPanel(chart);
    }

    private static void adicionar(DefaultCategoryDataset dados, boolean exibir, Double valor, String serie, String periodo) {
        if (exibir) {
            dados.addValue(valor != null ? valor : 0.0, serie, periodo);
        }
    }
}
