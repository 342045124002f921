/*
 * Gives the base frame SecfApuracaoBaseCalculoLucroPresumido, so Novo adds one and getDAO works on
 * that class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoLucroPresumido;

/**
 * Register P200 of the SPED ECF.
 */
public class SecfRegistroP200Frame extends SecfRegistroBaseFrame {

    public SecfRegistroP200Frame() {
        super(SecfApuracaoBaseCalculoLucroPresumido.class);
    }
}
