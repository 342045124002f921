/*
 * Passes SecfInfComposicaoCustosLucroReal to the base frame, so Novo adds one and getDAO works on
 * that class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;

/**
 * Register L210 of the SPED ECF.
 */
public class SecfRegistroL210Frame extends SecfRegistroBaseFrame {

    public SecfRegistroL210Frame() {
        super(SecfInfComposicaoCustosLucroReal.class);
    }
}
