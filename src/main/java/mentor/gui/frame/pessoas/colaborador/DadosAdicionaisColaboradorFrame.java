package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;

import contato.swing.ContatoDialog;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * The employee's additional data the maintenance popup shows: his photo, in a dialog titled with
 * his name.
 */
public class DadosAdicionaisColaboradorFrame {

    private DadosAdicionaisColaboradorFrame() {
    }

    public static void showDadosAdicionaisColaborador(Colaborador colaborador) {
        ContatoDialog d = new ContatoDialog(MainFrame.getInstance(), true);
        d.setTitle(colaborador.toString());
        d.add(new JScrollPane(new JLabel(new ImageIcon(colaborador.getFotoColaborador()))));
        d.pack();
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }
}
