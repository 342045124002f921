/*
 * Gives the base frame SecfCalculoIrpjLucroReal: Novo adds one and getDAO works on that class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;

/**
 * Register N630 of the SPED ECF.
 */
public class SecfRegistroN630Frame extends SecfRegistroBaseFrame {

    public SecfRegistroN630Frame() {
        super(SecfCalculoIrpjLucroReal.class);
    }
}
