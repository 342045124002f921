/*
 * Specializes the PIS/COFINS register panel for ApuracaoPisM350 records, which have no value to
 * collect, so the value field is never added and the value hooks stay no-ops.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM350;

/**
 * The records of register M350, PIS on the payroll.
 */
public class ApuracaoPisM350Frame extends RegistroApuracaoPisCofinsFrame {

    public ApuracaoPisM350Frame() {
        super(false);
    }

    @Override
    protected Long getIdentificador(Object registro) {
        return ((ApuracaoPisM350) registro).getIdentificador();
    }

    @Override
    protected Object novo() {
        return new ApuracaoPisM350();
    }

    /**
     * Always accepts the record, since there is no value to check.
     */
    public boolean isValidBeforeSave(ApuracaoPisM350 registro) {
        return true;
    }
}
