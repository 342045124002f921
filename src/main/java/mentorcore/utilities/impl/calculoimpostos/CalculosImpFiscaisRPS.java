package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.Rps;

import java.util.HashMap;

import mentorcore.exceptions.ExceptionCalculoPisCofins;

import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.arredondar;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.nz;
import static mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria.um;

/**
 * The taxes of an RPS from its model. The base is the service value less the deductions and the
 * unconditional discount; each tax takes the discount off only when the model's incidirDesc flag
 * is 1. ISS: type 1 withheld, 0 due by the provider, 4 shown without value, others none (3 keeps
 * the rate typed on the RPS when the model lets it be informed). PIS and COFINS withheld (type 1)
 * follow the RPS's incidence; the social contribution (reduced by percRedCSLL), IRRF, INSS and
 * others are withheld when their type is 1. A withholding below the model's minimum is not made.
 * The net value is the service less the discounts and the withholdings.
 */
public class CalculosImpFiscaisRPS {

    public static void calcularImpFiscaisRPS(Rps r) throws ExceptionCalculoPisCofins {
        ModeloRPS m = r.getModeloRps();
        double servico = nz(r.getValorServico());
        double base = Math.max(0.0, servico - nz(r.getValorDeducoes()));
        double descIncond = nz(r.getValorDescontoIncondicionado());
        r.setValorBaseCalculo(arredondar(base - descIncond));

        Short tipoIss = r.getTipoIss() != null ? r.getTipoIss() : m.getTipoIss();
        boolean issCalculado = tipoIss != null && (tipoIss == 0 || tipoIss == 1 || tipoIss == 3 || tipoIss == 4);
        if (!(tipoIss != null && tipoIss == 3 && um(m.getTipoAliquotaISS()))) {
            r.setAliquotaIss(issCalculado ? nz(m.getAliquotaISS()) : 0.0);
        }
        double iss = tipoIss != null && tipoIss != 4 && issCalculado ? valor(base, descIncond, m.getIncidirDescISS(), r.getAliquotaIss(), 0.0) : 0.0;
        r.setValorIss(iss);
        r.setValorIssRetido(tipoIss != null && tipoIss == 1 ? minimo(iss, m.getValorMinimoISS()) : 0.0);

        r.setAliquotaPis(um(m.getTipoPis()) ? nz(m.getAliquotaPis()) : 0.0);
        r.setAliquotaCofins(um(m.getTipoCofins()) ? nz(m.getAliquotaCofins()) : 0.0);
        HashMap h = new CalculoPisCofins((short) 0, (short) 0, (short) 0, (short) 0, 0.0, 0.0, (short) 0)
                .calculoPisCofins((short) (um(m.getTipoPis()) ? 1 : 0), (short) 0, (short) (um(m.getTipoCofins()) ? 1 : 0), (short) 0,
                        r.getIncidenciaPisCofins(), r.getAliquotaPis(), 0.0, r.getAliquotaCofins(), 0.0, 0.0, 0.0, 0.0, 0.0,
                        base - (um(m.getIncidirDescPis()) ? descIncond : 0.0), 2, (short) 0, 0.0, 0.0, 0.0, 0.0);
        r.setValorPisST(minimo((Double) h.get("valorPis"), m.getValorMinimoPis()));
        HashMap hc = um(m.getIncidirDescCofins()) == um(m.getIncidirDescPis()) ? h
                : new CalculoPisCofins((short) 0, (short) 0, (short) 0, (short) 0, 0.0, 0.0, (short) 0)
                        .calculoPisCofins((short) 0, (short) 0, (short) (um(m.getTipoCofins()) ? 1 : 0), (short) 0, r.getIncidenciaPisCofins(),
                                0.0, 0.0, r.getAliquotaCofins(), 0.0, 0.0, 0.0, 0.0, 0.0,
                                base - (um(m.getIncidirDescCofins()) ? descIncond : 0.0), 2, (short) 0, 0.0, 0.0, 0.0, 0.0);
        r.setValorCofinsST(minimo((Double) hc.get("valorCofins"), m.getValorMinimoCofins()));

        r.setAliquotaContSoc(um(m.getTipoContSoc()) ? nz(m.getAliquotaCSLL()) : 0.0);
        r.setValorContSoc(minimo(valor(base, descIncond, m.getIncidirDescCSLL(), r.getAliquotaContSoc(), nz(m.getPercRedCSLL())), m.getValorMinimoCSLL()));
        r.setAliquotaIr(um(m.getTipoIRRF()) ? nz(m.getAliquotaIRRF()) : 0.0);
        r.setValorIr(minimo(valor(base, descIncond, m.getIncidirDescIR(), r.getAliquotaIr(), 0.0), m.getValorMinimoIR()));
        r.setAliquotaInss(um(m.getTipoINSS()) ? nz(m.getAliquotaINSS()) : 0.0);
        r.setValorInss(minimo(valor(base, descIncond, m.getIncidirDescInss(), r.getAliquotaInss(), 0.0), m.getValorMinimoInss()));
        r.setAliquotaOutros(um(m.getTipoOutros()) ? nz(m.getAliquotaOutros()) : 0.0);
        r.setValorOutros(minimo(valor(base, descIncond, m.getIncidirDescOutros(), r.getAliquotaOutros(), 0.0), m.getValorMinimoOutros()));

        double retencoes = r.getValorIssRetido() + r.getValorPisST() + r.getValorCofinsST() + r.getValorContSoc() + r.getValorIr()
                + r.getValorInss() + r.getValorOutros();
        r.setValorLiquidoNfse(arredondar(servico - descIncond - nz(r.getValorDescontoCondicionado()) - retencoes));
    }

    private static double valor(double base, double desconto, Short incidirDesconto, Double aliquota, double reducao) {
        double b = base - (um(incidirDesconto) ? desconto : 0.0);
        return arredondar(b * (1 - reducao / 100.0) * nz(aliquota) / 100.0);
    }

    private static double minimo(Double valor, Double minimo) {
        return nz(valor) < nz(minimo) ? 0.0 : nz(valor);
    }
}
