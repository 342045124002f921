/*
 * Holds one period's values of a control line as nullable Double objects and computes none of
 * them: the differences and percentages are whatever the code that fills the holder sets. The
 * chart builder, the spreadsheet export and the table all read these values through the getters.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.vo;

import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;

/**
 * The values of a line of the control in one period; the table's columns read them through the
 * getters named in their ItemDetalheTabela.
 */
public class ControleGerLinhaVlr {

    private Double valorRealizado;
    private Double valorMeta;
    private Double valorProvisionado;
    private Double valorProvReal;
    /**
     * In the spreadsheet, percMetaReal and percMetaRealProv are titled "Meta/Rel" and
     * "Meta/Rel+Prov", and the two differences below them are titled "Meta-Rel" and
     * "Meta-Rel+Prov".
     */
    private Double percMetaReal;
    private Double percMetaRealProv;
    private Double difMetaReal;
    private Double difMetaRealProv;
    /**
     * Its description names the period's category in the chart and starts each of the period's
     * header cells in the spreadsheet.
     */
    private IntervaloControleGerPer intervaloControleGer;

    /**
     * The table reaches these getters by name through reflection, so renaming one fails only at
     * run time: the lookup error is logged and the cell shows empty.
     */
    public Double getValorRealizado() {
        return valorRealizado;
    }

    public void setValorRealizado(Double valorRealizado) {
        this.valorRealizado = valorRealizado;
    }

    public Double getValorMeta() {
        return valorMeta;
    }

    public void setValorMeta(Double valorMeta) {
        this.valorMeta = valorMeta;
    }

    public Double getValorProvisionado() {
        return valorProvisionado;
    }

    public void setValorProvisionado(Double valorProvisionado) {
        this.valorProvisionado = valorProvisionado;
    }

    public Double getValorProvReal() {
        return valorProvReal;
    }

    public void setValorProvReal(Double valorProvReal) {
        this.valorProvReal = valorProvReal;
    }

    public Double getPercMetaReal() {
        return percMetaReal;
    }

    public void setPercMetaReal(Double percMetaReal) {
        this.percMetaReal = percMetaReal;
    }

    public Double getPercMetaRealProv() {
        return percMetaRealProv;
    }

    public void setPercMetaRealProv(Double percMetaRealProv) {
        this.percMetaRealProv = percMetaRealProv;
    }

    public Double getDifMetaReal() {
        return difMetaReal;
    }

    public void setDifMetaReal(Double difMetaReal) {
        this.difMetaReal = difMetaReal;
    }

    public Double getDifMetaRealProv() {
        return difMetaRealProv;
    }

    public void setDifMetaRealProv(Double difMetaRealProv) {
        this.difMetaRealProv = difMetaRealProv;
    }

    public IntervaloControleGerPer getIntervaloControleGer() {
        return intervaloControleGer;
    }

    public void setIntervaloControleGer(IntervaloControleGerPer intervaloControleGer) {
        this.intervaloControleGer = intervaloControleGer;
    }
}
