/*
 * Hands SecfCalculoMensalIprjEstimativaLucroReal to the base frame: Novo adds one and getDAO works
 * on that class, default table.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfCalculoMensalIprjEstimativaLucroReal;

/**
 * Register N620 of the SPED ECF.
 */
public class SecfRegistroN620Frame extends SecfRegistroBaseFrame {

    public SecfRegistroN620Frame() {
        super(SecfCalculoMensalIprjEstimativaLucroReal.class);
    }
}
