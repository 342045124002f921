/*
 * Gives the base frame SecfBaseCalculoIrpjLucroReal, so Novo adds one and getDAO works on that
 * class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfBaseCalculoIrpjLucroReal;

/**
 * Register N500 of the SPED ECF.
 */
public class SecfRegistroN500Frame extends SecfRegistroBaseFrame {

    public SecfRegistroN500Frame() {
        super(SecfBaseCalculoIrpjLucroReal.class);
    }
}
