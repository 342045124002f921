/*
 * Gives the base frame SecfOperExteriorTributacaoFavorecida, so Novo adds one and getDAO works on
 * that class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoFavorecida;

/**
 * Register X291 of the SPED ECF.
 */
public class SecfRegistroX291Frame extends SecfRegistroBaseFrame {

    public SecfRegistroX291Frame() {
        super(SecfOperExteriorTributacaoFavorecida.class);
    }
}
