/*
 * Pairs one productive cell with its planned working days, forming the per-cell node that the
 * production schedule planner fills and then consumes.
 */
package mentor.gui.frame.manufatura.cronogramaproducao.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.ArrayList;
import java.util.List;

public class CelulaProdutivaPlanejProd {

    private CelulaProdutiva celulaProdutiva;
    /**
     * Starts empty; the planner replaces it with the cell's days and removes days from its head as
     * they are used up.
     */
    private List<DiaTrabalhoCelPlanejProd> diasTrabalho = new ArrayList<DiaTrabalhoCelPlanejProd>();

    /**
     * @return the celulaProdutiva
     */
    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    /**
     * @param celulaProdutiva the celulaProdutiva to set
     */
    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    /**
     * @return the diasTrabalho
     */
    public List<DiaTrabalhoCelPlanejProd> getDiasTrabalho() {
        return diasTrabalho;
    }

    /**
     * @param diasTrabalho the diasTrabalho to set
     */
    public void setDiasTrabalho(List<DiaTrabalhoCelPlanejProd> diasTrabalho) {
        this.diasTrabalho = diasTrabalho;
    }

    @Override
    public String toString() {
        // Needs celulaProdutiva to be set before the object is displayed or printed.
        return celulaProdutiva.getDescricao();
    }
}
