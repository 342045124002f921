/*
 * Hands SecfOperExteriorTributacaoNaoFavorecida to the base frame: Novo adds one and getDAO works
 * on that class, default table.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfOperExteriorTributacaoNaoFavorecida;

/**
 * Register X292 of the SPED ECF.
 */
public class SecfRegistroX292Frame extends SecfRegistroBaseFrame {

    public SecfRegistroX292Frame() {
        super(SecfOperExteriorTributacaoNaoFavorecida.class);
    }
}
