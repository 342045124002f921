package mentor.gui.frame.transportador.controleentrega;

import com.touchcomp.basementor.model.vo.ControleEntrega;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Asks the number of a CT-e and finds the delivery controls of the logged company that carry it.
 */
public class BuscarControlePeloCteFrame {

    /**
     * The controls found, latest first; an empty list when cancelled or when none carries it.
     */
    public static List<ControleEntrega> showDialog() {
        ContatoLongTextField txtNumero = new ContatoLongTextField();
        txtNumero.setColumns(10);
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Nº do CTe");
        ContatoPanel pnl = new ContatoPanel();
        pnl.add(lbl);
        pnl.add(txtNumero);
        int op = JOptionPane.showConfirmDialog(MainFrame.getInstance(), pnl, "Pesquisar por Nº do CTe", JOptionPane.OK_CANCEL_OPTION);
        if (op != JOptionPane.OK_OPTION || txtNumero.getLong() == null) {
            return new ArrayList<>();
        }
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct c from ControleEntrega c join c.cte t where t.numero = :numero and c.empresa = :empresa order by c.identificador desc")
                .setParameter("numero", txtNumero.getLong())
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .list();
    }
}
