/*
 * Passes SecfOperExteriorExportacao to the base frame: Novo adds one and getDAO works on that
 * class.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfOperExteriorExportacao;

/**
 * Register X300 of the SPED ECF.
 */
public class SecfRegistroX300Frame extends SecfRegistroBaseFrame {

    public SecfRegistroX300Frame() {
        super(SecfOperExteriorExportacao.class);
    }
}
