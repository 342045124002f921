package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfInfOptantePaes;

/**
 * Register Y690 of the SPED ECF.
 */
public class SecfRegistroY690Frame extends SecfRegistroBaseFrame {

    public SecfRegistroY690Frame() {
        super(SecfInfOptantePaes.class);
    }
}
