/*
 * Working data for one day of a cell's schedule: the day, the occupations placed on it, the free
 * time slots left to fill, the hours it offers, and a link back to the cell that owns it.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One planning day of a cell: its occupations, the free time slots still open for allocation and
 * the hours it has.
 */
public class DiaTrabalhoCelPlanejProdSobEnc {

    private Date diaPlanejamento;
    /**
     * There is no setter, so occupations are added to the list this getter returns.
     */
    private List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva = new ArrayList<PrevOcupCelulaProdutiva>();
    /**
     * Stays null until a caller sets it.
     */
    private List<DiaPlanejTempoTrabalhoPCPHor> horariosDisponiveis;
    /**
     * Back reference to the owning cell, so a day can reach its cell's other days.
     */
    private CelulaProdutivaPlanejProdSobEnc celProdPlanejProd;
    /**
     * Starts at 0.0, so a day that is never given a value offers no hours.
     */
    private Double numeroHorasDisponiveis = 0.0;

    public Date getDiaPlanejamento() {
        return diaPlanejamento;
    }

    public void setDiaPlanejamento(Date diaPlanejamento) {
        this.diaPlanejamento = diaPlanejamento;
    }

    public List<PrevOcupCelulaProdutiva> getOcupCelulaProdutiva() {
        return ocupCelulaProdutiva;
    }

    public CelulaProdutivaPlanejProdSobEnc getCelProdPlanejProd() {
        return celProdPlanejProd;
    }

    public void setCelProdPlanejProd(CelulaProdutivaPlanejProdSobEnc celProdPlanejProd) {
        this.celProdPlanejProd = celProdPlanejProd;
    }

    public Double getNumeroHorasDisponiveis() {
        return numeroHorasDisponiveis;
    }

    public void setNumeroHorasDisponiveis(Double numeroHorasDisponiveis) {
        this.numeroHorasDisponiveis = numeroHorasDisponiveis;
    }

    public List<DiaPlanejTempoTrabalhoPCPHor> getHorariosDisponiveis() {
        return horariosDisponiveis;
    }

    public void setHorariosDisponiveis(List<DiaPlanejTempoTrabalhoPCPHor> horariosDisponiveis) {
        this.horariosDisponiveis = horariosDisponiveis;
    }
}
