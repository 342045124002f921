package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.ArrayList;
import java.util.List;

/**
 * A productive cell with its working days for planning; the scheduler removes days from the head
 * of the list as their slots fill.
 */
public class CelulaProdutivaPlanejProd {

    private CelulaProdutiva celulaProdutiva;
    private List<DiaTrabalhoCelPlanejProd> diasTrabalho = new ArrayList<DiaTrabalhoCelPlanejProd>();

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public List<DiaTrabalhoCelPlanejProd> getDiasTrabalho() {
        return diasTrabalho;
    }

    public void setDiasTrabalho(List<DiaTrabalhoCelPlanejProd> diasTrabalho) {
        this.diasTrabalho = diasTrabalho;
    }
}
