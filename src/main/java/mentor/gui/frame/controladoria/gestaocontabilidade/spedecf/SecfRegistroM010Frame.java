package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfParteBLalurLacs;

/**
 * Register M010 of the SPED ECF.
 */
public class SecfRegistroM010Frame extends SecfRegistroBaseFrame {

    public SecfRegistroM010Frame() {
        super(SecfParteBLalurLacs.class);
    }
}
