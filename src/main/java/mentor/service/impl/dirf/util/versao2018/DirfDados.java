/*
 * Carrier for one DIRF's gathered data, stored and returned by reference. It holds the per-type
 * remuneration holders, the INSS and IRRF amounts, the dependent counts and BlocoBPFDEC entries
 * for the collaborators. All five lists start null, and a caller that changes a returned list
 * changes what this holder keeps.
 */
package mentor.service.impl.dirf.util.versao2018;

import java.util.List;
import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

/**
 * Everything that ArquivoDirfConsultas reads for one DIRF.
 */
public class DirfDados {

    private List<DifTipoEventosRemPeriodo> tiposEventos;
    /**
     * Each element of these three lists carries a CPF and a payment date, the same pair that every
     * DirfRemuneracoesPeriodo carries.
     */
    private List<DirfValoresInssPer> valoresINSS;
    private List<DirfValoresIRRFPer> valoresIRRF;
    private List<DirfDependentes> dependentes;
    private List<BlocoBPFDEC> colaboradores;

    public List<DifTipoEventosRemPeriodo> getTiposEventos() {
        return tiposEventos;
    }

    public void setTiposEventos(List<DifTipoEventosRemPeriodo> tiposEventos) {
        this.tiposEventos = tiposEventos;
    }

    public List<DirfValoresInssPer> getValoresINSS() {
        return valoresINSS;
    }

    public void setValoresINSS(List<DirfValoresInssPer> valoresINSS) {
        this.valoresINSS = valoresINSS;
    }

    public List<DirfValoresIRRFPer> getValoresIRRF() {
        return valoresIRRF;
    }

    public void setValoresIRRF(List<DirfValoresIRRFPer> valoresIRRF) {
        this.valoresIRRF = valoresIRRF;
    }

    public List<DirfDependentes> getDependentes() {
        return dependentes;
    }

    public void setDependentes(List<DirfDependentes> dependentes) {
        this.dependentes = dependentes;
    }

    public List<BlocoBPFDEC> getColaboradores() {
        return colaboradores;
    }

    public void setColaboradores(List<BlocoBPFDEC> colaboradores) {
        this.colaboradores = colaboradores;
    }
}
