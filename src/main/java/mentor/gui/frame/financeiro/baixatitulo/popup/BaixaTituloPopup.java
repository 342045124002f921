/*
 * Context menu for a table of settlement rows. Each action reads the table's selected object, an
 * array whose first element is a BaixaTitulo, and acts on that settlement. The "go to title" item
 * exists only when the user may open TituloFrame. "More options" passes the settlement and the
 * stored state to ContasBaixaPanel, then has the owning frame recompute its totals.
 */
package mentor.gui.frame.financeiro.baixatitulo.popup;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.baixatitulo.ContasBaixaPanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;

import org.apache.log4j.Logger;

public class BaixaTituloPopup extends JPopupMenu implements ActionListener {

    private JMenuItem irParaTitulo;
    private JMenuItem maisOpcoesBaixa;
    static Logger logger = Logger.getLogger(BaixaTituloPopup.class);
    private ContatoTable tabela;
    private Titulo titulo;
    private int state;
    private final BaixaTituloFrame baixaTituloFrame;

    @Override
    public void actionPerformed(ActionEvent ae) {
        // irParaTitulo is null when access to TituloFrame was denied; comparing the non-null event
        // source with it then just yields false.
        if (ae.getSource().equals(irParaTitulo)) {
            irParaTitulo();
        } else if (ae.getSource().equals(maisOpcoesBaixa)) {
            maisOpcoesBaixa();
        }
    }

    public BaixaTituloPopup(BaixaTituloFrame baixaTituloFrame, ContatoTable tabela, int state) {
        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            irParaTitulo = new JMenuItem("Ir para o Título");
            irParaTitulo.addActionListener(this);
            add(irParaTitulo);
        }
        maisOpcoesBaixa = new JMenuItem("Mais Opções");
        maisOpcoesBaixa.addActionListener(this);
        add(maisOpcoesBaixa);
        this.tabela = tabela;
        this.baixaTituloFrame = baixaTituloFrame;
        this.state = state;

    }

    private void irParaTitulo() {
        // Assumes a row is selected and that the selected object is an array holding the
        // settlement at index 0.
        Object[] o = (Object[]) tabela.getSelectedObject();
        BaixaTitulo baixa = (BaixaTitulo) o[0];
        titulo = baixa.getTitulo();
        // Opens the title screen with the settlement's title as its current object and state 0.
        MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(titulo).setState(0));

    }

    private void maisOpcoesBaixa() {
        Object[] o = (Object[]) tabela.getSelectedObject();
        BaixaTitulo bt = (BaixaTitulo) o[0];
        ContasBaixaPanel.showContasBaixas(bt, state);
        baixaTituloFrame.calcularTotalizadores();
    }
}
