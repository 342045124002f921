/*
 * Holds one planned working day of a cell: its date, its free time slots and hour total, its back
 * link to the owning cell node, and a list of planned occupations.
 */
package mentor.gui.frame.manufatura.cronogramaproducao.auxiliar;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiaTrabalhoCelPlanejProd {

    private Date diaPlanejamento;
    /**
     * Starts empty, so callers can add to it without a null check.
     */
    private List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva = new ArrayList<PrevOcupCelulaProdutiva>();
    /**
     * Starts null until the planner sets it. The scheduler takes slots from the head of this list
     * and shrinks it, so the list it is given is changed in place.
     */
    private List<DiaPlanejTempoTrabalhoPCPHor> horariosDisponiveis;
    /**
     * Back link to the cell node whose day list contains this day.
     */
    private CelulaProdutivaPlanejProd celProdPlanejProd;
    /**
     * Defaults to 0.0 so a day that was never filled reads as having no free hours.
     */
    private Double numeroHorasDisponiveis = 0.0;

    /**
     * @return the diaPlanejamento
     */
    public Date getDiaPlanejamento() {
        return diaPlanejamento;
    }

    /**
     * @param diaPlanejamento the diaPlanejamento to set
     */
    public void setDiaPlanejamento(Date diaPlanejamento) {
        this.diaPlanejamento = diaPlanejamento;
    }

    /**
     * @return the ocupCelulaProdutiva
     */
    public List<PrevOcupCelulaProdutiva> getOcupCelulaProdutiva() {
        return ocupCelulaProdutiva;
    }

    /**
     * @param ocupCelulaProdutiva the ocupCelulaProdutiva to set
     */
    public void setOcupCelulaProdutiva(List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva) {
        this.ocupCelulaProdutiva = ocupCelulaProdutiva;
    }

    /**
     * @return the celProdPlanejProd
     */
    public CelulaProdutivaPlanejProd getCelProdPlanejProd() {
        return celProdPlanejProd;
    }

    /**
     * @param celProdPlanejProd the celProdPlanejProd to set
     */
    public void setCelProdPlanejProd(CelulaProdutivaPlanejProd celProdPlanejProd) {
        this.celProdPlanejProd = celProdPlanejProd;
    }

    /**
     * @return the numeroHorasDisponiveis
     */
    public Double getNumeroHorasDisponiveis() {
        return numeroHorasDisponiveis;
    }

    /**
     * @param numeroHorasDisponiveis the numeroHorasDisponiveis to set
     */
    public void setNumeroHorasDisponiveis(Double numeroHorasDisponiveis) {
        this.numeroHorasDisponiveis = numeroHorasDisponiveis;
    }

    /**
     * @return the horariosDisponiveis
     */
    public List<DiaPlanejTempoTrabalhoPCPHor> getHorariosDisponiveis() {
        return horariosDisponiveis;
    }

    /**
     * @param horariosDisponiveis the horariosDisponiveis to set
     */
    public void setHorariosDisponiveis(List<DiaPlanejTempoTrabalhoPCPHor> horariosDisponiveis) {
        this.horariosDisponiveis = horariosDisponiveis;
    }
}
