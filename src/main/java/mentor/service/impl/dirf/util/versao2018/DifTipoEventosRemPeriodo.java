/*
 * Plain holder that puts, under one TipoEventoDirf, four lists of DirfRemuneracoesPeriodo entries:
 * basesTrib, valoresIndenizatorios, outrasBases and valores13. Each entry carries its own CPF,
 * payment date and amount. DirfDados keeps a list of these holders, one per type.
 */
package mentor.service.impl.dirf.util.versao2018;

import com.touchcomp.basementor.model.vo.TipoEventoDirf;
import java.util.List;

/**
 * The amounts of one DIRF type per CPF and payment date.
 */
public class DifTipoEventosRemPeriodo {

    private TipoEventoDirf tipoEventoDirf;
    /**
     * No list is created here, so each of the four getters returns null until its setter is
     * called. A caller that loops over a list that was never set must check for null first.
     */
    private List<DirfRemuneracoesPeriodo> basesTrib;
    private List<DirfRemuneracoesPeriodo> valoresIndenizatorios;
    private List<DirfRemuneracoesPeriodo> outrasBases;
    private List<DirfRemuneracoesPeriodo> valores13;

    public TipoEventoDirf getTipoEventoDirf() {
        return tipoEventoDirf;
    }

    public void setTipoEventoDirf(TipoEventoDirf tipoEventoDirf) {
        this.tipoEventoDirf = tipoEventoDirf;
    }

    public List<DirfRemuneracoesPeriodo> getBasesTrib() {
        return basesTrib;
    }

    public void setBasesTrib(List<DirfRemuneracoesPeriodo> basesTrib) {
        this.basesTrib = basesTrib;
    }

    public List<DirfRemuneracoesPeriodo> getValoresIndenizatorios() {
        return valoresIndenizatorios;
    }

    public void setValoresIndenizatorios(List<DirfRemuneracoesPeriodo> valoresIndenizatorios) {
        this.valoresIndenizatorios = valoresIndenizatorios;
    }

    public List<DirfRemuneracoesPeriodo> getOutrasBases() {
        return outrasBases;
    }

    public void setOutrasBases(List<DirfRemuneracoesPeriodo> outrasBases) {
        this.outrasBases = outrasBases;
    }

    public List<DirfRemuneracoesPeriodo> getValores13() {
        return valores13;
    }

    public void setValores13(List<DirfRemuneracoesPeriodo> valores13) {
        this.valores13 = valores13;
    }
}
