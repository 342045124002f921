/*
 * Gives the base frame SecfParticipacaoExterior: Novo adds one and getDAO works on that class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfParticipacaoExterior;

/**
 * Register X340 of the SPED ECF.
 */
public class SecfRegistroX340Frame extends SecfRegistroBaseFrame {

    public SecfRegistroX340Frame() {
        super(SecfParticipacaoExterior.class);
    }
}
