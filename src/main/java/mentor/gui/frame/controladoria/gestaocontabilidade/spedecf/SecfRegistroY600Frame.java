/*
 * Binds the shared SPED ECF register screen to SecfSociosTitularEmpresa records by handing that
 * class to its base.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfSociosTitularEmpresa;

/**
 * Register Y600 of the SPED ECF.
 */
public class SecfRegistroY600Frame extends SecfRegistroBaseFrame {

    public SecfRegistroY600Frame() {
        super(SecfSociosTitularEmpresa.class);
    }
}
