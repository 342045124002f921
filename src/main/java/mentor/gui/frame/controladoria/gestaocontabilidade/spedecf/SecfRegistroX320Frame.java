/*
 * Passes SecfOperExteriorImportacao to the base frame: Novo adds one and getDAO works on that
 * class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfOperExteriorImportacao;

/**
 * Register X320 of the SPED ECF.
 */
public class SecfRegistroX320Frame extends SecfRegistroBaseFrame {

    public SecfRegistroX320Frame() {
        super(SecfOperExteriorImportacao.class);
    }
}
