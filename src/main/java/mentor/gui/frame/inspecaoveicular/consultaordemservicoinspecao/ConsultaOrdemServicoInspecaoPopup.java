/*
 * Builds a right-click menu over a table of inspection service orders that opens, for every
 * selected row, the order itself or its client/taker, owner or vehicle in the matching frame. The
 * constructor adds one item per target frame, but only for frames MenuDispatcher.canAcess allows,
 * and registers this object as each item's listener. actionPerformed maps the clicked item to one
 * of four private methods, each of which walks the table's selected objects and hands a LinkClass
 * to MenuDispatcher.gotToResource.
 */
package mentor.gui.frame.inspecaoveicular.consultaordemservicoinspecao;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.inspecaoveicular.proprietario.ProprietarioFrame;
import mentor.gui.frame.cadastros.transportes.veiculo.VeiculoFrame;
import mentor.gui.frame.inspecaoveicular.ordemservicoinspecao.OrdemServicoInspecaoFrame;
import mentor.gui.frame.pessoas.tomadorprestador.TomadorPrestadorRPSFrame;
import mentor.gui.model.LinkClass;

import org.apache.log4j.Logger;

public class ConsultaOrdemServicoInspecaoPopup extends JPopupMenu implements ActionListener {

    private JMenuItem verOrdemServicoInspecao;
    private JMenuItem verTomador;
    private JMenuItem verProprietario;
    private JMenuItem verVeiculo;
    /**
     * Table whose selected rows are read on each menu action; every selected object must be an
     * OrdemServicoInspecao or the casts below fail.
     */
    private ContatoTable ordens;
    static Logger logger = Logger.getLogger(ConsultaOrdemServicoInspecaoPopup.class);

    public ConsultaOrdemServicoInspecaoPopup(ContatoTable ordens) {

        // Items for frames the user cannot access are never created and stay null, so the popup
        // can end up with anywhere from zero to four entries.
        if (MenuDispatcher.canAcess(OrdemServicoInspecaoFrame.class)) {
            verOrdemServicoInspecao = new JMenuItem("Ver Ordem de Serviço Inspeção");
            verOrdemServicoInspecao.addActionListener(this);
            add(verOrdemServicoInspecao);
        }

        if (MenuDispatcher.canAcess(TomadorPrestadorRPSFrame.class)) {
            verTomador = new JMenuItem("Ver Cliente/Tomador");
            verTomador.addActionListener(this);
            add(verTomador);
        }

        if (MenuDispatcher.canAcess(ProprietarioFrame.class)) {
            verProprietario = new JMenuItem("Ver Proprietário");
            verProprietario.addActionListener(this);
            add(verProprietario);
        }

        if (MenuDispatcher.canAcess(VeiculoFrame.class)) {
            verVeiculo = new JMenuItem("Ver Veículo");
            verVeiculo.addActionListener(this);
            add(verVeiculo);
        }


        // Stored after the items are built; it is only read when an item fires, which happens
        // after construction, so this order is harmless.
        this.ordens = ordens;
    }

    public void actionPerformed(ActionEvent e) {

        // Comparing against an item that was never created returns false, so missing items simply
        // never match any branch.
        if (e.getSource().equals(verOrdemServicoInspecao)) {
            verOrdemServicoInspecao();
        } else if (e.getSource().equals(verTomador)) {
            verClienteTomador();
        } else if (e.getSource().equals(verProprietario)) {
            verProprietario();
        } else if (e.getSource().equals(verVeiculo)) {
            verVeiculo();
        }
    }

    private void verOrdemServicoInspecao() {
        // One navigation per selected row: with three rows selected, gotToResource is called three
        // times, each with state 0 and that order as the current object.
        for (Object o : ordens.getSelectedObjects()) {
            OrdemServicoInspecao vo = (OrdemServicoInspecao) o;
            MenuDispatcher.gotToResource(new LinkClass(OrdemServicoInspecaoFrame.class).setCurrentObject(vo).setState(0));
        }
    }

    private void verClienteTomador() {
        for (Object o : ordens.getSelectedObjects()) {
            OrdemServicoInspecao vo = (OrdemServicoInspecao) o;
            // Same loop as above, but the linked object is the order's tomador/prestador RPS
            // rather than the order itself.
            MenuDispatcher.gotToResource(new LinkClass(TomadorPrestadorRPSFrame.class).setCurrentObject(vo.getTomadorPrestadorRps()).setState(0));
        }
    }

    private void verProprietario() {
        for (Object o : ordens.getSelectedObjects()) {
            OrdemServicoInspecao vo = (OrdemServicoInspecao) o;
            MenuDispatcher.gotToResource(new LinkClass(ProprietarioFrame.class).setCurrentObject(vo.getProprietario()).setState(0));
        }
    }

    private void verVeiculo() {
        for (Object o : ordens.getSelectedObjects()) {
            OrdemServicoInspecao vo = (OrdemServicoInspecao) o;
            MenuDispatcher.gotToResource(new LinkClass(VeiculoFrame.class).setCurrentObject(vo.getVeiculo()).setState(0));
        }
    }
}
