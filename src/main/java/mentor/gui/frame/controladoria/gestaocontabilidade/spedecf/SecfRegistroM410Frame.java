package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfLancContaParteB;

/**
 * Register M410 of the SPED ECF.
 */
public class SecfRegistroM410Frame extends SecfRegistroBaseFrame {

    public SecfRegistroM410Frame() {
        super(SecfLancContaParteB.class);
    }
}
