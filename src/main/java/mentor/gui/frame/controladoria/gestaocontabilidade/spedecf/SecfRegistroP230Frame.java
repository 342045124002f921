/*
 * Passes SecfCalculoIsencaoLucroPresumido to the base frame, so Novo adds one and getDAO works on
 * that class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoIsencaoLucroPresumido;

/**
 * Register P230 of the SPED ECF.
 */
public class SecfRegistroP230Frame extends SecfRegistroBaseFrame {

    public SecfRegistroP230Frame() {
        super(SecfCalculoIsencaoLucroPresumido.class);
    }
}
