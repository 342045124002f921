package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import java.util.ArrayList;
import java.util.List;

/**
 * The third-party note screen as its item panel (ItemNotaTerceirosFrame) reaches it: the entry
 * date, the header values apportioned over the items (freight, insurance, discount and accessory
 * expenses, by the items' product value), the note's totals, and the observation and title lists
 * that go stale when the items change.
 */
public class NotaFiscalTerceirosFrame {

    private final ContatoDateTextField txtDataEntrada = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValorFrete = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorSeguro = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorDesconto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorDespAcessorias = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorProdutos = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ItemNotaTerceirosFrame pnlItens = new ItemNotaTerceirosFrame();
    private List observacoes = new ArrayList();
    private List observacoesIntFisco = new ArrayList();
    private List titulos = new ArrayList();

    public NotaFiscalTerceirosFrame() {
        pnlItens.setNotaFiscalFrame(this);
    }

    public ContatoDateTextField getTxtDataEntrada() {
        return txtDataEntrada;
    }

    /**
     * The header data can be changed only while the note has no items being edited.
     */
    public void enableDisableDados(boolean enable) {
        txtDataEntrada.setEnabled(enable);
        txtValorFrete.setEnabled(enable);
        txtValorSeguro.setEnabled(enable);
        txtValorDesconto.setEnabled(enable);
        txtValorDespAcessorias.setEnabled(enable);
    }

    /**
     * Spreads the header's freight, insurance, discount and accessory expenses over the items in
     * proportion to their product value; the last item takes the rounding rest. With
     * somenteVazios, items that already have a value keep it.
     */
    public void ratearValoresItens(boolean somenteVazios) {
        List<ItemNotaTerceiros> itens = pnlItens.getList();
        double total = 0.0;
        for (ItemNotaTerceiros i : itens) {
            total += nz(i.getVrProduto());
        }
        double frete = nz(txtValorFrete.getDouble());
        double seguro = nz(txtValorSeguro.getDouble());
        double desconto = nz(txtValorDesconto.getDouble());
        double despesas = nz(txtValorDespAcessorias.getDouble());
        double[] rateado = new double[4];
        for (int k = 0; k < itens.size(); k++) {
            ItemNotaTerceiros i = itens.get(k);
            boolean ultimo = k == itens.size() - 1;
            double fator = total > 0 ? nz(i.getVrProduto()) / total : 0.0;
            double[] valores = new double[]{frete, seguro, desconto, despesas};
            double[] parte = new double[4];
            for (int v = 0; v < 4; v++) {
                parte[v] = ultimo ? arredondar(valores[v] - rateado[v]) : arredondar(valores[v] * fator);
                rateado[v] += parte[v];
            }
            if (!somenteVazios || nz(i.getValorFrete()) == 0) {
                i.setValorFrete(parte[0]);
            }
            if (!somenteVazios || nz(i.getVrSeguro()) == 0) {
                i.setVrSeguro(parte[1]);
            }
            if (!somenteVazios || nz(i.getValorDesconto()) == 0) {
                i.setValorDesconto(parte[2]);
            }
            if (!somenteVazios || nz(i.getValorDespAcessoria()) == 0) {
                i.setValorDespAcessoria(parte[3]);
            }
        }
    }

    /**
     * The note's product value and total (products plus freight, insurance and expenses, less
     * discount) from the items.
     */
    public void calcularTotalizadoresItens(List itens) {
        double produtos = 0.0;
        double total = 0.0;
        for (Object o : itens) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            produtos += nz(i.getVrProduto());
            total += nz(i.getVrProduto()) + nz(i.getValorFrete()) + nz(i.getVrSeguro()) + nz(i.getValorDespAcessoria()) - nz(i.getValorDesconto());
        }
        txtValorProdutos.setDouble(arredondar(produtos));
        txtValorTotal.setDouble(arredondar(total));
    }

    /**
     * Drops the observations built for the previous items; they are built again from the items
     * when the note is saved.
     */
    public void atualizarObservacoes() {
        observacoes = new ArrayList();
    }

    public void atualizarObservacoesIntFisco() {
        observacoesIntFisco = new ArrayList();
    }

    /**
     * Titles computed for other item values no longer hold.
     */
    public void clearTitulos() {
        titulos = new ArrayList();
    }

    private static double nz(Double d) {
        return d != null ? d : 0.0;
    }

    private static double arredondar(double d) {
        return Math.round(d * 100.0) / 100.0;
    }
}
