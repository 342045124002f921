package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfLancParteALalur;

/**
 * Register M300 of the SPED ECF.
 */
public class SecfRegistroM300Frame extends SecfRegistroBaseFrame {

    public SecfRegistroM300Frame() {
        super(SecfLancParteALalur.class);
    }
}
