package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.List;

/**
 * A productive cell in the automatic scheduling, with its working days of the period; the
 * scheduler takes the free time from the front of these days.
 */
public class CelulaProdutivaPlanejProd {

    private CelulaProdutiva celulaProdutiva;
    private List<DiaTrabalhoCelPlanejProd> diasTrabalho;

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
