/*
 * Passes SecfCalculoCsllLucroPresumido to the base frame, so Novo adds one and getDAO works on
 * that class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroPresumido;

/**
 * Register P500 of the SPED ECF.
 */
public class SecfRegistroP500Frame extends SecfRegistroBaseFrame {

    public SecfRegistroP500Frame() {
        super(SecfCalculoCsllLucroPresumido.class);
    }
}
