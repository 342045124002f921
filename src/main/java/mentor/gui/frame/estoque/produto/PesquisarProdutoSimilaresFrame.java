/*
 * Runs a modal picker over the items of one ProdutosSimilares group and returns the Produto of
 * each row still selected. showDialog builds the dialog on the main frame, sizes it to the screen
 * area the main frame reports, centres it and makes it visible. Because the dialog is modal,
 * setVisible blocks until confirmar or the Cancelar action disposes it. confirmar fills the
 * produtos field from the table's selection, and showDialog reads that field once the dialog has
 * closed, so the field is the only channel back to the caller.
 */
package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresItensColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresItensTableModel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * The products of a group of similar products, all selected at the start; Confirmar hands back
 * the selected ones, Cancelar none.
 */
public class PesquisarProdutoSimilaresFrame extends JDialog {

    private final ContatoTable tblProdutos = new ContatoTable();
    private final ContatoButton btnConfirmar = new ContatoButton();
    private final ContatoButton btnCancelar = new ContatoButton();
    /**
     * Stays null until confirmar runs, and showDialog returns it as is. An empty list therefore
     * means the user confirmed with no row selected, which is a different result from null.
     */
    private List<Produto> produtos;

    public PesquisarProdutoSimilaresFrame(Frame parent, ProdutosSimilares produtosSimilares) {
        super(parent, true);
        setTitle("Produtos Similares");
        getContentPane().setLayout(new GridBagLayout());
        // The table model is handed a new ArrayList built from the group's items rather than the
        // group's own collection.
        tblProdutos.setModel(new ProdutosSimilaresItensTableModel(new ArrayList(produtosSimilares.getItens())));
        tblProdutos.setColumnModel(new ProdutosSimilaresItensColumnModel());
        tblProdutos.setReadOnly();
        // Guarded because an empty group has no row 0; without the check the selection range would
        // run from 0 to -1.
        if (tblProdutos.getRowCount() > 0) {
            tblProdutos.setSelectRows(0, tblProdutos.getRowCount() - 1);
        }
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        getContentPane().add(new JScrollPane(tblProdutos), c);
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.addActionListener(e -> confirmar());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        getContentPane().add(btnConfirmar, c);
        btnCancelar.setText("Cancelar");
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.addActionListener(e -> dispose());
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        getContentPane().add(btnCancelar, c);
    }

    private void confirmar() {
        produtos = new ArrayList<>();
        // The cast to ProdutosSimilaresItens relies on the table having been filled only from the
        // group's items in the constructor.
        for (Object o : tblProdutos.getSelectedObjects()) {
            produtos.add(((ProdutosSimilaresItens) o).getProduto());
        }
        dispose();
    }

    /**
     * Null when cancelled or closed.
     */
    public static List<Produto> showDialog(ProdutosSimilares produtosSimilares) {
        PesquisarProdutoSimilaresFrame frame = new PesquisarProdutoSimilaresFrame(MainFrame.getInstance(), produtosSimilares);
        frame.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return frame.produtos;
    }
}
