/*
 * Passes SecfDemonstracaoReceitasLucroPresumido to the base frame, so Novo adds one and getDAO
 * works on that class, default table.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfDemonstracaoReceitasLucroPresumido;

/**
 * Register P130 of the SPED ECF.
 */
public class SecfRegistroP130Frame extends SecfRegistroBaseFrame {

    public SecfRegistroP130Frame() {
        super(SecfDemonstracaoReceitasLucroPresumido.class);
    }
}
