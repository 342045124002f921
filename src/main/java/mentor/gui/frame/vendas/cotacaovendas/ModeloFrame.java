/*
 * Shows the given list in a JList, and pressing Selecionar stores the selected element, cast to
 * ModeloFiscal, in result. If nothing is selected, the press stores null and the dialog stays
 * open. Result is set only inside that listener, so it stays null unless the dialog was closed by
 * a press with a selection.
 */
package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.ModeloFiscal;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.List;

import javax.swing.JList;

/**
 * Lets the user pick one of the fiscal models that fit a quotation item; the result is the one
 * selected when Selecionar was pressed, or null.
 */
public class ModeloFrame extends ContatoDialog {

    private ModeloFiscal result;

    public ModeloFrame(Frame owner, boolean modal, List lista) {
        super(owner, modal);
        setTitle("Selecione o Modelo Fiscal");
        // toArray gives the JList a new array, so changes to lista made after construction do not
        // appear in the dialog.
        final JList modelos = new JList(lista.toArray());
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(modelos);
        ContatoButton btnSelecionar = new ContatoButton("Selecionar");
        btnSelecionar.addActionListener(e -> {
            // getSelectedValue returns null when no row is selected, which keeps the dialog open.
            // Every element of lista must be a ModeloFiscal, or this cast fails on selection.
            result = (ModeloFiscal) modelos.getSelectedValue();
            if (result != null) {
                dispose();
            }
        });
        ContatoPanel panel = new ContatoPanel(new BorderLayout());
        panel.add(scroll, BorderLayout.CENTER);
        panel.add(btnSelecionar, BorderLayout.SOUTH);
        setContentPane(panel);
        setSize(500, 300);
    }

    public ModeloFiscal getResult() {
        return result;
    }
}
