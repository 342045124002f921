/*
 * Hands SecfCalculoMensalCsllEstimativaLucroReal to the base frame: Novo adds one and getDAO works
 * on that class, default table.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoMensalCsllEstimativaLucroReal;

/**
 * Register N660 of the SPED ECF.
 */
public class SecfRegistroN660Frame extends SecfRegistroBaseFrame {

    public SecfRegistroN660Frame() {
        super(SecfCalculoMensalCsllEstimativaLucroReal.class);
    }
}
