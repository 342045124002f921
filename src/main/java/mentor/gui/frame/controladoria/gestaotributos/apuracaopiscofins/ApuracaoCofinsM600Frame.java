/*
 * Specializes the PIS/COFINS register panel for ApuracaoCofinsM600 records, which carry a value to
 * collect. The constructor turns the value field on, and the hooks create a new record and move
 * the value through getValorTotalRecolher and setValorTotalRecolher.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;

/**
 * The records of register M600, the contribution for COFINS of the period.
 */
public class ApuracaoCofinsM600Frame extends RegistroApuracaoPisCofinsFrame {

    public ApuracaoCofinsM600Frame() {
        super(true);
    }

    @Override
    protected Long getIdentificador(Object registro) {
        return ((ApuracaoCofinsM600) registro).getIdentificador();
    }

    @Override
    protected Object novo() {
        return new ApuracaoCofinsM600();
    }

    @Override
    protected Double getValor(Object registro) {
        return ((ApuracaoCofinsM600) registro).getValorTotalRecolher();
    }

    @Override
    protected void setValor(Object registro, Double valor) {
        ((ApuracaoCofinsM600) registro).setValorTotalRecolher(valor);
    }

    /**
     * Checks the stored value of a given record, not the screen field, using the same non-negative
     * rule.
     */
    public boolean isValidBeforeSave(ApuracaoCofinsM600 registro) {
        return isValorValido(registro.getValorTotalRecolher());
    }
}
