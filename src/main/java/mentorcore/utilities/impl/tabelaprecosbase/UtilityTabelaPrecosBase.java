package mentorcore.utilities.impl.tabelaprecosbase;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

/**
 * The values of a product in a base price table kept consistent: the sale price is the cost
 * marked up by the profit margin; the minimum is the sale price less the minimum percentage and
 * the maximum the sale price plus the maximum percentage. Values are rounded to the table's
 * decimal places (2 when not set).
 */
public class UtilityTabelaPrecosBase {

    /**
     * A new sale price (the previous one kept as previous), with the margin, minimum and maximum
     * following it.
     */
    public void atualizarValoresAposAtValorVenda(TabelaPrecoBaseProduto t, Double valorVenda) {
        t.setValorVendaAnterior(t.getValorVenda());
        t.setValorVenda(valorVenda);
        recalcMargem(t);
        recalcValorMinimo(t);
        recalcValorMaximo(t);
    }

    /**
     * Where the product's sale price stands against the price of the analysis' scenario and the
     * table's tolerances (percentages of that price): 0 within them, -1 below, 1 above.
     */
    public int valorEstaDentroTolerancia(TabelaPrecoBaseProduto t, AnalisePrVendaProdCen cenario) {
        double preco = nz(cenario.getResultado());
        double venda = nz(t.getValorVenda());
        double abaixo = t.getTabelaPrecoBase() != null ? nz(t.getTabelaPrecoBase().getToleranciaPrecoAbaixo()) : 0.0;
        double acima = t.getTabelaPrecoBase() != null ? nz(t.getTabelaPrecoBase().getToleranciaPrecoAcima()) : 0.0;
        if (venda < preco * (1 - abaixo / 100)) {
            return -1;
        }
        if (venda > preco * (1 + acima / 100)) {
            return 1;
        }
        return 0;
    }

    /**
     * Margin = (sale price / cost - 1) x 100; 0 without cost.
     */
    public void recalcMargem(TabelaPrecoBaseProduto t) {
        double custo = nz(t.getValorCusto());
        t.setMargemLucro(custo == 0 ? 0.0 : arredondar((nz(t.getValorVenda()) / custo - 1) * 100, 4));
    }

    /**
     * Sale price = cost x (1 + margin / 100).
     */
    public void recalcValorVenda(TabelaPrecoBaseProduto t) {
        t.setValorVenda(arredondar(nz(t.getValorCusto()) * (1 + nz(t.getMargemLucro()) / 100), casas(t)));
    }

    /**
     * Minimum = sale price x (1 - minimum percentage / 100).
     */
    public void recalcValorMinimo(TabelaPrecoBaseProduto t) {
        t.setValorMinimo(arredondar(nz(t.getValorVenda()) * (1 - nz(t.getPercMinimo()) / 100), casas(t)));
    }

    /**
     * Minimum percentage = (1 - minimum / sale price) x 100; 0 without sale price.
     */
    public void recalcPercMinimo(TabelaPrecoBaseProduto t) {
        double venda = nz(t.getValorVenda());
        t.setPercMinimo(venda == 0 ? 0.0 : arredondar((1 - nz(t.getValorMinimo()) / venda) * 100, 4));
    }

    /**
     * Maximum = sale price x (1 + maximum percentage / 100).
     */
    public void recalcValorMaximo(TabelaPrecoBaseProduto t) {
        t.setValorMaximo(arredondar(nz(t.getValorVenda()) * (1 + nz(t.getPercMaximo()) / 100), casas(t)));
    }

    /**
     * Maximum percentage = (maximum / sale price - 1) x 100; 0 without sale price.
     */
    public void recalcPercMaximo(TabelaPrecoBaseProduto t) {
        double venda = nz(t.getValorVenda());
        t.setPercMaximo(venda == 0 ? 0.0 : arredondar((nz(t.getValorMaximo()) / venda - 1) * 100, 4));
    }

    private static int casas(TabelaPrecoBaseProduto t) {
        Short c = t.getTabelaPrecoBase() != null ? t.getTabelaPrecoBase().getNrCasasDec() : null;
        return c == null || c <= 0 ? 2 : c;
    }

    private static double nz(Double d) {
        return d == null ? 0.0 : d;
    }

    private static double arredondar(double v, int casas) {
        return java.math.BigDecimal.valueOf(v).setScale(casas, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
