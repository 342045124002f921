/*
 * Gives the base frame SecfCalculoCsllLucroReal: Novo adds one and getDAO works on that class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroReal;

/**
 * Register N670 of the SPED ECF.
 */
public class SecfRegistroN670Frame extends SecfRegistroBaseFrame {

    public SecfRegistroN670Frame() {
        super(SecfCalculoCsllLucroReal.class);
    }
}
