/*
 * Computes PIS and COFINS, and their substitution (ST) counterparts, for one operation. The
 * constructor fixes which accessory values enter the base and the ICMS and IPI amounts. Each call
 * to calculoPisCofins builds the base, picks the method from the incidence code and returns the
 * results in a raw map keyed by name. The fields are final and are only read, so one instance can
 * serve several calls that share the same operation settings.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.tools.ContatoFormatUtil;

/**
 * PIS and COFINS of an operation. The base is the value of the products plus the freight,
 * insurance and accessory expenses that the constructor's flags take in, less the discount when
 * deduzirDesconto is 1 and the ICMS when excluirIcms is 1, plus the IPI given. The incidence's
 * code decides: 03 (or tributadoQuantidade 1) taxes the quantity at the amounts per unit; the
 * codes without taxation (04 to 09, 49, 70 to 75) give zero; the others tax the base at the rates.
 */
public class CalculoPisCofins {

    /**
     * Matched against the trimmed incidence code. A listed code yields zero normal and ST values
     * even when the quantity method is asked for, because both branches and the ST bases test
     * tributado first.
     */
    private static final List<String> NAO_TRIBUTADAS = Arrays.asList("04", "05", "06", "07", "08", "09", "49", "70", "71", "72", "73", "74", "75");

    /**
     * Flags are compared with 1; any other value, including 0 or 2, leaves the matching amount out
     * of the base.
     */
    private final short incluirFrete;
    private final short incluirSeguro;
    private final short incluirDespAcessoria;
    private final short deduzirDesconto;
    /**
     * valorIpi is always added to the base; valorIcms is subtracted only when excluirIcms is 1.
     */
    private final double valorIcms;
    private final double valorIpi;
    private final short excluirIcms;

    public CalculoPisCofins(short incluirFrete, short incluirSeguro, short incluirDespAcessoria, short deduzirDesconto, double valorIcms, double valorIpi, short excluirIcms) {
        this.incluirFrete = incluirFrete;
        this.incluirSeguro = incluirSeguro;
        this.incluirDespAcessoria = incluirDespAcessoria;
        this.deduzirDesconto = deduzirDesconto;
        this.valorIcms = valorIcms;
        this.valorIpi = valorIpi;
        this.excluirIcms = excluirIcms;
    }

    /**
     * The keys aliquotaPis, aliquotaCofins, valorBCPis, valorBCCofins, valorPis, valorCofins and
     * the same with St for the substitution, rounded to casasDecimais.
     */
    public HashMap calculoPisCofins(short calcularPis, short calcularPisSt, short calcularCofins, short calcularCofinsSt,
            IncidenciaPisCofins incidencia, Double aliquotaPis, double aliquotaPisSt, Double aliquotaCofins, double aliquotaCofinsSt,
            double aliquotaPisQtde, double aliquotaCofinsQtde, double quantidade, Double valorDesconto, Double valorProduto,
            int casasDecimais, short tributadoQuantidade, double valorFrete, double valorSeguro, double valorDespAcessoria,
            double valorOutros) throws ExceptionCalculoPisCofins {
        // A null incidence is rejected before any value is read, so the caller gets either a full
        // map or an exception.
        if (incidencia == null) {
            throw new ExceptionCalculoPisCofins("Informe a incidência de PIS/COFINS.");
        }
        // valor reads a null product value or discount as 0. Example: product 100, IPI 10, freight
        // 5 with incluirFrete 1 and discount 8 with deduzirDesconto 1 give 100 + 10 + 5 - 8 = 107.
        double base = valor(valorProduto) + valorOutros + valorIpi;
        base += incluirFrete == 1 ? valorFrete : 0.0;
        base += incluirSeguro == 1 ? valorSeguro : 0.0;
        base += incluirDespAcessoria == 1 ? valorDespAcessoria : 0.0;
        base -= deduzirDesconto == 1 ? valor(valorDesconto) : 0.0;
        base -= excluirIcms == 1 ? valorIcms : 0.0;
        // Clamped so that a large discount or ICMS deduction cannot give a negative base and hence
        // negative taxes.
        base = Math.max(base, 0.0);

        // A null code is read as an empty code, which matches no listed code, so it takes the
        // taxed-by-rate path unless tributadoQuantidade is 1.
        String codigo = incidencia.getCodigo() != null ? incidencia.getCodigo().trim() : "";
        boolean porQuantidade = tributadoQuantidade == 1 || "03".equals(codigo);
        boolean tributado = !NAO_TRIBUTADAS.contains(codigo);

        HashMap ret = new HashMap();
        double bcPis = 0.0, bcCofins = 0.0, vrPis = 0.0, vrCofins = 0.0, aliqPis = 0.0, aliqCofins = 0.0;
        // Quantity method: the reported base is the quantity and the rates are amounts per unit,
        // with no division by 100. Example: 50 units at 0.12 per unit give valorPis 6.00.
        if (tributado && porQuantidade) {
            aliqPis = calcularPis == 1 ? aliquotaPisQtde : 0.0;
            aliqCofins = calcularCofins == 1 ? aliquotaCofinsQtde : 0.0;
            bcPis = calcularPis == 1 ? quantidade : 0.0;
            bcCofins = calcularCofins == 1 ? quantidade : 0.0;
            vrPis = quantidade * aliqPis;
            vrCofins = quantidade * aliqCofins;
        } else if (tributado) {
            aliqPis = calcularPis == 1 ? valor(aliquotaPis) : 0.0;
            aliqCofins = calcularCofins == 1 ? valor(aliquotaCofins) : 0.0;
            bcPis = calcularPis == 1 ? base : 0.0;
            bcCofins = calcularCofins == 1 ? base : 0.0;
            vrPis = bcPis * aliqPis / 100.0;
            vrCofins = bcCofins * aliqCofins / 100.0;
        }
        // The ST bases use the value base even under the quantity method, and they depend only on
        // the St flags, not on calcularPis or calcularCofins.
        double bcPisSt = tributado && calcularPisSt == 1 ? base : 0.0;
        double bcCofinsSt = tributado && calcularCofinsSt == 1 ? base : 0.0;
        // Rates are stored unrounded, while bases and values are rounded to casasDecimais. For
        // untaxed codes every normal entry stays 0.0.
        ret.put("aliquotaPis", aliqPis);
        ret.put("aliquotaCofins", aliqCofins);
        ret.put("valorBCPis", round(bcPis, casasDecimais));
        ret.put("valorBCCofins", round(bcCofins, casasDecimais));
        ret.put("valorPis", round(vrPis, casasDecimais));
        ret.put("valorCofins", round(vrCofins, casasDecimais));
        // An ST rate is reported only when its base is positive, so a zero base also shows a zero
        // rate.
        ret.put("aliquotaPisSt", bcPisSt > 0 ? aliquotaPisSt : 0.0);
        ret.put("aliquotaCofinsSt", bcCofinsSt > 0 ? aliquotaCofinsSt : 0.0);
        ret.put("valorBCPisSt", round(bcPisSt, casasDecimais));
        ret.put("valorBCCofinsSt", round(bcCofinsSt, casasDecimais));
        ret.put("valorPisSt", round(bcPisSt * aliquotaPisSt / 100.0, casasDecimais));
        ret.put("valorCofinsSt", round(bcCofinsSt * aliquotaCofinsSt / 100.0, casasDecimais));
        return ret;
    }

    /**
     * Null-tolerant unboxing for the boxed inputs: product value, discount and the two normal
     * rates.
     */
    private static double valor(Double v) {
        return v != null ? v : 0.0;
    }

    private static double round(double v, int casas) {
        return ContatoFormatUtil.arrredondarNumero(v, casas);
    }
}
