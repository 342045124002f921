/*
 * Drives three lists from left to right. Species are loaded once when the dialog is built.
 * Selecting a species queries its sub-species and empties the product list, and selecting a
 * sub-species queries its products. modelo copies each query result into a fresh list model.
 * confirmar stores the selected product and disposes, and showDialog returns that product through
 * getProduto after blocking on the modal setVisible.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * A product picked by going down its species and sub-species: choosing a species lists its
 * sub-species, a sub-species lists its active products, and Enter (F1) or a double click on a
 * product picks it; Escape (F3) closes without one.
 */
public class SelecionarProdutoEspSubFrame extends JDialog implements OuvirEventosTeclado {

    private final JList<Especie> lstEspecies = new JList<>();
    private final JList<SubEspecie> lstSubEspecies = new JList<>();
    private final JList<Produto> lstProdutos = new JList<>();
    /**
     * Set only by confirmar, so it stays null when the dialog closes any other way.
     */
    private Produto produto;

    protected SelecionarProdutoEspSubFrame(String titulo) {
        super(MainFrame.getInstance(), titulo, true);
        lstEspecies.setModel(modelo(CoreBdUtil.getInstance().getSession().createQuery("from Especie e order by e.nome").list()));
        lstEspecies.addListSelectionListener(e -> {
            // Skips the events of a selection that is still changing, and the event fired when the
            // selection is cleared, so no query runs with a null species.
            if (!e.getValueIsAdjusting() && lstEspecies.getSelectedValue() != null) {
                lstSubEspecies.setModel(modelo(CoreBdUtil.getInstance().getSession()
                        .createQuery("from SubEspecie s where s.especie = :especie order by s.nome")
                        .setParameter("especie", lstEspecies.getSelectedValue()).list()));
                // Emptying the products keeps a product from the previous species from being
                // picked under the new one.
                lstProdutos.setModel(new DefaultListModel<>());
            }
        });
        lstSubEspecies.addListSelectionListener(e -> {
            // Replacing this list's model when a new species is picked clears its selection, and
            // the null check keeps that event from running a query.
            if (!e.getValueIsAdjusting() && lstSubEspecies.getSelectedValue() != null) {
                // A product counts as active when ativo is null or 1. Products are listed by name.
                lstProdutos.setModel(modelo(CoreBdUtil.getInstance().getSession()
                        .createQuery("from Produto p where p.subEspecie = :sub and (p.ativo is null or p.ativo = 1) order by p.nome")
                        .setParameter("sub", lstSubEspecies.getSelectedValue()).list()));
            }
        });
        lstProdutos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    confirmar();
                }
            }
        });
        // One row of three equal columns, 5 pixels apart: species, sub-species and products.
        ContatoPanel listas = new ContatoPanel(new GridLayout(1, 3, 5, 0));
        listas.add(new JScrollPane(lstEspecies));
        listas.add(new JScrollPane(lstSubEspecies));
        listas.add(new JScrollPane(lstProdutos));
        ContatoButton btnConfirmar = new ContatoButton("F1 - Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton("F3 - Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().add(listas, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        setSize(900, 500);
        setLocationRelativeTo(null);
    }

    /**
     * Copies the items into a new model in the order given, so each list keeps its query's
     * ordering.
     */
    private static <T> DefaultListModel<T> modelo(List<T> itens) {
        DefaultListModel<T> m = new DefaultListModel<>();
        itens.forEach(m::addElement);
        return m;
    }

    /**
     * The product picked, or null.
     */
    public static Produto showDialog(PedidoComercio2Frame frame, String titulo) {
        SelecionarProdutoEspSubFrame d = new SelecionarProdutoEspSubFrame(titulo);
        if (frame != null) {
            frame.setCurrentListener(d);
        }
        d.setVisible(true);
        return d.getProduto();
    }

    protected Produto getProduto() {
        return produto;
    }

    private void confirmar() {
        if (lstProdutos.getSelectedValue() != null) {
            // Without a selected product nothing happens, and the dialog stays open.
            produto = lstProdutos.getSelectedValue();
            dispose();
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // F1 confirms from anywhere, but Enter confirms only while the product list has focus. In
        // the other two lists Enter does nothing here.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1 || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && lstProdutos.hasFocus())) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
    }
}
