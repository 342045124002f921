/*
 * Specializes the PIS/COFINS register panel for ApuracaoPisM200 records, which carry a value to
 * collect. The constructor turns the value field on, and the hooks create a new record and move
 * the value through getValorTotalRecolher and setValorTotalRecolher.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM200;

/**
 * The records of register M200, the contribution for PIS of the period.
 */
public class ApuracaoPisM200Frame extends RegistroApuracaoPisCofinsFrame {

    public ApuracaoPisM200Frame() {
        super(true);
    }

    @Override
    protected Long getIdentificador(Object registro) {
        return ((ApuracaoPisM200) registro).getIdentificador();
    }

    @Override
    protected Object novo() {
        return new ApuracaoPisM200();
    }

    @Override
    protected Double getValor(Object registro) {
        return ((ApuracaoPisM200) registro).getValorTotalRecolher();
    }

    @Override
    protected void setValor(Object registro, Double valor) {
        ((ApuracaoPisM200) registro).setValorTotalRecolher(valor);
    }

    /**
     * Checks the stored value of a given record, not the screen field, using the same non-negative
     * rule.
     */
    public boolean isValidBeforeSave(ApuracaoPisM200 registro) {
        return isValorValido(registro.getValorTotalRecolher());
    }
}
