/*
 * Hands SecfApuracaoBaseCalculoCsllLucroPresumido to the base frame: Novo adds one and getDAO
 * works on that class, default table.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfApuracaoBaseCalculoCsllLucroPresumido;

/**
 * Register P400 of the SPED ECF.
 */
public class SecfRegistroP400Frame extends SecfRegistroBaseFrame {

    public SecfRegistroP400Frame() {
        super(SecfApuracaoBaseCalculoCsllLucroPresumido.class);
    }
}
