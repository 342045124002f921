/*
 * Plain holder pairing a note identifier with a LoteContabil accounting batch; both fields start
 * as null and are read and written only through the getters and setters.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo;

import com.touchcomp.basementor.model.vo.LoteContabil;

public class LoteNota {

    private Long idNota;
    private LoteContabil loteContabil;

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Long getIdNota() {
        return idNota;
    }

    public void setIdNota(Long idNota) {
        this.idNota = idNota;
    }
}
