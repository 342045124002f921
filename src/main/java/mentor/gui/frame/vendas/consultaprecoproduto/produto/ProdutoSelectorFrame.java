/*
 * Backs a popup under a text field that searches active products and product kits for the typed
 * text. pesquisar builds the rows, getValor gives each row a value for each of the three columns,
 * and entregar routes the chosen row to the listener method that matches its type. Products and
 * kits share one list, products first.
 */
package mentor.gui.frame.vendas.consultaprecoproduto.produto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomKit;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import mentor.gui.components.swing.PopupSelector;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The active products whose name holds the text typed (or whose identifier or auxiliary code is
 * the text) and the kits whose description holds it, listed under the field; the row chosen goes
 * to the listener.
 */
public class ProdutoSelectorFrame extends PopupSelector {

    /**
     * Caps each of the two queries separately, so up to 100 rows can appear: 50 products followed
     * by 50 kits.
     */
    private static final int MAX_LINHAS = 50;
    private ProdutoSelectorListener listener;

    public interface ProdutoSelectorListener {

        void produtoSelecionado(Produto produto);

        void kitSelecionado(TabelaPrecoCupomKit kit);
    }

    public ProdutoSelectorFrame(JTextField textField) {
        super(textField, "Id.", "Descrição", "Tipo");
    }

    public void setListener(ProdutoSelectorListener listener) {
        this.listener = listener;
    }

    @Override
    protected Window getDono() {
        // When the listener is itself a window, the popup is owned by it; otherwise the inherited
        // owner applies.
        return listener instanceof Window ? (Window) listener : super.getDono();
    }

    @Override
    protected List pesquisar(String texto) {
        Long id = null;
        try {
            // Text that parses as a whole number also matches a product identifier; any other text
            // leaves id null.
            id = Long.valueOf(texto);
        } catch (NumberFormatException e) {
            // not an identifier
        }
        List resultado = new ArrayList();
        // Matches products by a name containing the text in any case, by an auxiliary code equal
        // to the text, or by identifier. Products whose ativo is null count as active. Non-numeric
        // text binds -1 to :id. For example, typing 12 finds product 12, any product coded 12 and
        // any name containing 12.
        resultado.addAll(CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where (p.ativo is null or p.ativo = 1) and (upper(p.nome) like :texto"
                        + " or p.codigoAuxiliar = :codigo or p.identificador = :id) order by p.nome")
                .setParameter("texto", "%" + texto.toUpperCase() + "%").setParameter("codigo", texto)
                .setParameter("id", id != null ? id : -1L).setMaxResults(MAX_LINHAS).list());
        // Kits match only by their kit's description, with no active filter, and are appended
        // after all products.
        resultado.addAll(CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaPrecoCupomKit k where upper(k.kitProdutos.descricao) like :texto order by k.kitProdutos.descricao")
                .setParameter("texto", "%" + texto.toUpperCase() + "%").setMaxResults(MAX_LINHAS).list());
        return resultado;
    }

    @Override
    protected Object getValor(Object linha, int coluna) {
        if (linha instanceof Produto) {
            Produto p = (Produto) linha;
            // Column 2 holds a fixed type label that tells products from kits.
            return coluna == 0 ? p.getIdentificador() : coluna == 1 ? p.getNome() : "Produto";
        }
        // Any row that is not a Produto is cast as a TabelaPrecoCupomKit, the only other type
        // pesquisar returns.
        TabelaPrecoCupomKit k = (TabelaPrecoCupomKit) linha;
        return coluna == 0 ? k.getIdentificador() : coluna == 1 ? k.getKitProdutos().getDescricao() : "Kit";
    }

    @Override
    protected void entregar(Object linha) {
        // With no listener set, the chosen row is discarded.
        if (listener == null) {
            return;
        }
        if (linha instanceof Produto) {
            listener.produtoSelecionado((Produto) linha);
        } else {
            listener.kitSelecionado((TabelaPrecoCupomKit) linha);
        }
    }

    /**
     * Hands the highlighted row (the first when none is) to the listener.
     */
    public void selecionarProduto() {
        selecionar();
    }
}
