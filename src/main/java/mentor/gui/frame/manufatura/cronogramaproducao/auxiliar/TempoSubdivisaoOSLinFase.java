package mentor.gui.frame.manufatura.cronogramaproducao.auxiliar;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

/**
 * Hours attributed to one production phase of a line-production order subdivision.
 */
public class TempoSubdivisaoOSLinFase {

    /**
     * Boxed, so it is null until set. Callers that unbox it must check first.
     */
    private Double nrHoras;
    private FaseProdutiva faseProdutiva;
    private SubdivisaoOSProdLinhaProd subDivisaoOsLinhaProd;

    /**
     * @return the nrHoras
     */
    public Double getNrHoras() {
        return nrHoras;
    }

    /**
     * @param nrHoras the nrHoras to set
     */
    public void setNrHoras(Double nrHoras) {
        this.nrHoras = nrHoras;
    }

    /**
     * @return the faseProdutiva
     */
    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    /**
     * @param faseProdutiva the faseProdutiva to set
     */
    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    /**
     * @return the subDivisaoOsLinhaProd
     */
    public SubdivisaoOSProdLinhaProd getSubDivisaoOsLinhaProd() {
        return subDivisaoOsLinhaProd;
    }

    /**
     * @param subDivisaoOsLinhaProd the subDivisaoOsLinhaProd to set
     */
    public void setSubDivisaoOsLinhaProd(SubdivisaoOSProdLinhaProd subDivisaoOsLinhaProd) {
        this.subDivisaoOsLinhaProd = subDivisaoOsLinhaProd;
    }
}
