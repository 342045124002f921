package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfSaldoContaParteB;

/**
 * Register M500 of the SPED ECF.
 */
public class SecfRegistroM500Frame extends SecfRegistroBaseFrame {

    public SecfRegistroM500Frame() {
        super(SecfSaldoContaParteB.class);
    }
}
