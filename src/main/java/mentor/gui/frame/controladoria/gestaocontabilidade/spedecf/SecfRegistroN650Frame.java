/*
 * Passes SecfBaseCalculoCsllLucroReal to the base frame, so Novo adds one and getDAO works on that
 * class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;

/**
 * Register N650 of the SPED ECF.
 */
public class SecfRegistroN650Frame extends SecfRegistroBaseFrame {

    public SecfRegistroN650Frame() {
        super(SecfBaseCalculoCsllLucroReal.class);
    }
}
