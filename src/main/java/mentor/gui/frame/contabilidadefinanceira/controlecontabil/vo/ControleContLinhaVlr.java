/*
 * A plain holder: each setter stores its argument and each getter returns it unchanged, so nothing
 * here derives one value from another; percMetaReal and difMetaReal are kept as given, not worked
 * out from valorMeta and valorRealizado.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo;

import com.touchcomp.basementor.model.vo.IntervaloControleContPer;

/**
 * The values of a line of the control in one period; the table's columns read them through the
 * getters named in their ItemDetalheTabela.
 */
public class ControleContLinhaVlr {

    private Double valorRealizado;
    private Double valorMeta;
    private Double percMetaReal;
    private Double difMetaReal;
    private IntervaloControleContPer intervaloControleCont;

    /**
     * LinhasContContabilTableModel looks these getter names up by reflection, through
     * ItemDetalheTabela.getMetodo, as public methods with no parameters; renaming one does not
     * break the build, but its column then shows empty cells and logs the lookup error.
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

    public Double getPercMetaReal() {
        return percMetaReal;
    }

    public void setPercMetaReal(Double percMetaReal) {
        this.percMetaReal = percMetaReal;
    }

    public Double getDifMetaReal() {
        return difMetaReal;
    }

    public void setDifMetaReal(Double difMetaReal) {
        this.difMetaReal = difMetaReal;
    }

    public IntervaloControleContPer getIntervaloControleCont() {
        return intervaloControleCont;
    }

    public void setIntervaloControleCont(IntervaloControleContPer intervaloControleCont) {
        this.intervaloControleCont = intervaloControleCont;
    }
}
