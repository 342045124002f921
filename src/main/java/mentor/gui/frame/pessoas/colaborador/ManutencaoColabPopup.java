/*
 * A popup menu with four actions for one collaborator: start vacation, start termination, open the
 * collaborator's registration, and view the photo. Each of the first three opens another frame
 * through MenuDispatcher with state 2, then takes the main frame's current body content and casts
 * it to the expected frame before handing it the collaborator. They therefore depend on the
 * navigation having already replaced that content, or the cast fails. The collaborator is fixed
 * when the menu is built.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.ferias.FeriasFrame;
import mentor.gui.frame.rh.recisao.RecisaoNovaFrame;
import mentor.gui.model.LinkClass;

public class ManutencaoColabPopup extends JPopupMenu implements ActionListener {

    private JMenuItem criarFerias = new JMenuItem("Efetuar Ferias");
    private JMenuItem criarRecisao = new JMenuItem("Efetuar Rescisão");
    private JMenuItem verificarCadastro = new JMenuItem("Verificar Cadastro Colaborador");
    private JMenuItem verFoto = new JMenuItem("Visualizar Foto");

    private Colaborador colaborador;
    
    public ManutencaoColabPopup(Colaborador colab) {
        criarFerias.addActionListener(this);
        criarRecisao.addActionListener(this);
        verificarCadastro.addActionListener(this);
        verFoto.addActionListener(this);

        this.add(criarFerias);
        this.add(criarRecisao);
        this.add(verificarCadastro);
        this.add(verFoto);

        this.colaborador = colab;
    }

    /**
     * One listener serves all four items, and the action is chosen by which item fired the event.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(criarFerias)) {
            criarFerias();
        } else if (e.getSource().equals(criarRecisao)) {
            criarRescisao();
        } else if (e.getSource().equals(verificarCadastro)) {
            verificarCadastroColaborador();
        }else if (e.getSource().equals(verFoto)) {
            verificarFotoColaborador();
        }
    }

    private void criarFerias() {
        LinkClass l = new LinkClass(FeriasFrame.class);
        l.setState(2);
        MenuDispatcher.gotToResource(l);
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        // The vacation frame takes a list, so the single collaborator is wrapped in a one-element
        // list.
        List aux = new ArrayList<>();
                aux.add(colaborador);
        ((FeriasFrame) c).realizarFeriasManutencaoColaborador(aux);
    }

    private void criarRescisao() {
        LinkClass l = new LinkClass(RecisaoNovaFrame.class);
        l.setState(2);
        MenuDispatcher.gotToResource(l);
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        ((RecisaoNovaFrame) c).realizarRecisao(colaborador);
    }

    private void verificarCadastroColaborador() {
        LinkClass l = new LinkClass(ColaboradorFrame.class);
        l.setState(2);
        MenuDispatcher.gotToResource(l);
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        ((ColaboradorFrame) c).buscarColaboradorPelaManutencao(colaborador);
    }

    private void verificarFotoColaborador() {
        // The photo dialog opens only when both the collaborator and its photo are present;
        // otherwise an information message is shown instead.
        if (colaborador != null && colaborador.getFotoColaborador() != null){ 
            DadosAdicionaisColaboradorFrame.showDadosAdicionaisColaborador(colaborador);
        } else {
            DialogsHelper.showInfo("Foto não informada para o colaborador.");
        }
    }
}
