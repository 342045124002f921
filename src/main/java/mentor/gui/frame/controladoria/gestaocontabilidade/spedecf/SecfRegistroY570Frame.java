/*
 * Binds the shared SPED ECF register screen to SecfDemonstrativoIrrfCsll records by handing that
 * class to its base.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;

/**
 * Register Y570 of the SPED ECF.
 */
public class SecfRegistroY570Frame extends SecfRegistroBaseFrame {

    public SecfRegistroY570Frame() {
        super(SecfDemonstrativoIrrfCsll.class);
    }
}
