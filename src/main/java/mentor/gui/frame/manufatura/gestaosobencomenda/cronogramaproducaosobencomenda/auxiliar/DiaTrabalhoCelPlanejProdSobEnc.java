package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A working day of a productive cell in the scheduling: its time slots still free, its hours
 * available and the occupations of the cell planned on it (one a row of the schedule's column).
 */
public class DiaTrabalhoCelPlanejProdSobEnc {

    private CelulaProdutivaPlanejProdSobEnc celProdPlanejProd;
    private Date diaPlanejamento;
    private List<DiaPlanejTempoTrabalhoPCPHor> horariosDisponiveis;
    private Double numeroHorasDisponiveis;
    private List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva = new ArrayList<PrevOcupCelulaProdutiva>();

    public void setCelProdPlanejProd(CelulaProdutivaPlanejProdSobEnc celProdPlanejProd) {
        this.celProdPlanejProd = celProdPlanejProd;
    }

    public void setDiaPlanejamento(Date diaPlanejamento) {
        this.diaPlanejamento = diaPlanejamento;
    }

    public List<DiaPlanejTempoTrabalhoPCPHor> getHorariosDisponiveis() {
        return horariosDisponiveis;
    }

    public void setHorariosDisponiveis(List<DiaPlanejTempoTrabalhoPCPHor> horariosDisponiveis) {
        this.horariosDisponiveis = horariosDisponiveis;
    }

    public Double getNumeroHorasDisponiveis() {
        return numeroHorasDisponiveis;
    }

    public void setNumeroHorasDisponiveis(Double numeroHorasDisponiveis) {
        this.numeroHorasDisponiveis = numeroHorasDisponiveis;
    }

    public List<PrevOcupCelulaProdutiva> getOcupCelulaProdutiva() {
        return ocupCelulaProdutiva;
    }
}
