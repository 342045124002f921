package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM400;

/**
 * The records of register M400, revenues exempt, at zero rate or suspended of PIS.
 */
public class ApuracaoPisM400Frame extends RegistroApuracaoPisCofinsFrame {

    public ApuracaoPisM400Frame() {
        super(false);
    }

    @Override
    protected Long getIdentificador(Object registro) {
        return ((ApuracaoPisM400) registro).getIdentificador();
    }

    @Override
    protected Object novo() {
        return new ApuracaoPisM400();
    }

    public boolean isValidBeforeSave(ApuracaoPisM400 registro) {
        return true;
    }
}
