package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfLancParteALacs;

/**
 * Register M350 of the SPED ECF.
 */
public class SecfRegistroM350Frame extends SecfRegistroBaseFrame {

    public SecfRegistroM350Frame() {
        super(SecfLancParteALacs.class);
    }
}
