package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfInfOptanteRefis;

/**
 * Register Y680 of the SPED ECF.
 */
public class SecfRegistroY680Frame extends SecfRegistroBaseFrame {

    public SecfRegistroY680Frame() {
        super(SecfInfOptanteRefis.class);
    }
}
