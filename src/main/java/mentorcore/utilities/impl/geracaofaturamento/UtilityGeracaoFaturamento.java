package mentorcore.utilities.impl.geracaofaturamento;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.Rps;

/**
 * The totals of a freight invoice from the documents it holds.
 */
public class UtilityGeracaoFaturamento {

    /**
     * The invoice's counts of CT-e and RPS, its value (the services' values: the CT-e's service
     * value, the RPS's services) and the value to receive (the CT-e's value to receive, the RPS's
     * net value, or its services' when it has none).
     */
    public static void recalculaFatura(FaturaCte f) {
        double valor = 0.0;
        double receber = 0.0;
        int ctes = 0;
        int rps = 0;
        if (f.getCte() != null) {
            for (Cte c : f.getCte()) {
                ctes++;
                if (c.getCteVlrImpostos() != null) {
                    valor += nz(c.getCteVlrImpostos().getVrPrestacao());
                    receber += c.getCteVlrImpostos().getVrReceber() != null ? c.getCteVlrImpostos().getVrReceber() : nz(c.getCteVlrImpostos().getVrPrestacao());
                }
            }
        }
        if (f.getRps() != null) {
            for (Rps r : f.getRps()) {
                rps++;
                valor += nz(r.getValorServico());
                receber += r.getValorLiquidoNfse() != null ? r.getValorLiquidoNfse() : nz(r.getValorServico());
            }
        }
        f.setNrCtes(ctes);
        f.setNrRps(rps);
        f.setVlrFatura(arredondar(valor));
        f.setValorReceber(arredondar(receber));
    }

    private static double nz(Double d) {
        return d == null ? 0.0 : d;
    }

    private static double arredondar(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
