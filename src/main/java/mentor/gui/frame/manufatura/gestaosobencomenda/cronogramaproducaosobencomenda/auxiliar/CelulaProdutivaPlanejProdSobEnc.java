package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.ArrayList;
import java.util.List;

/**
 * A productive cell with its working days for planning; the scheduler removes days from the head
 * of the list as their slots fill.
 */
public class CelulaProdutivaPlanejProdSobEnc {

    private CelulaProdutiva celulaProdutiva;
    private List<DiaTrabalhoCelPlanejProdSobEnc> diasTrabalho = new ArrayList<DiaTrabalhoCelPlanejProdSobEnc>();

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public List<DiaTrabalhoCelPlanejProdSobEnc> getDiasTrabalho() {
        return diasTrabalho;
    }

    public void setDiasTrabalho(List<DiaTrabalhoCelPlanejProdSobEnc> diasTrabalho) {
        this.diasTrabalho = diasTrabalho;
    }
}
