/*
 * Gives the base frame SecfCalculoIrpjLucroPresumido, so Novo adds one and getDAO works on that
 * class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroPresumido;

/**
 * Register P300 of the SPED ECF.
 */
public class SecfRegistroP300Frame extends SecfRegistroBaseFrame {

    public SecfRegistroP300Frame() {
        super(SecfCalculoIrpjLucroPresumido.class);
    }
}
