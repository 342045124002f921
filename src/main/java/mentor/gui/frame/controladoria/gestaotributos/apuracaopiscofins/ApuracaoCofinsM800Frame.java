package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;

/**
 * The records of register M800, revenues exempt, at zero rate or suspended of COFINS.
 */
public class ApuracaoCofinsM800Frame extends RegistroApuracaoPisCofinsFrame {

    public ApuracaoCofinsM800Frame() {
        super(false);
    }

    @Override
    protected Long getIdentificador(Object registro) {
        return ((ApuracaoCofinsM800) registro).getIdentificador();
    }

    @Override
    protected Object novo() {
        return new ApuracaoCofinsM800();
    }

    public boolean isValidBeforeSave(ApuracaoCofinsM800 registro) {
        return true;
    }
}
