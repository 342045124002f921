/*
 * Builds a report dialog whose tabs hold report panels and shows it only when at least one panel
 * was added. openDefaultRelatoriosBaseFrame gets a fresh dialog from getInstance and puts in the
 * individual and listing panels whose static checks pass. It then shows the dialog with the
 * requested modality, or disposes it.
 */
package mentor.gui.frame.framework.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoTabbedPane;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.main.MainFrame;

public class RelatoriosBaseFrame extends JDialog {
    
    private ContatoTabbedPane tabbedPrincipal;
    
    /**
     * The title names the menu node selected at construction; with no node selected it stays
     * unset.
     */
    private RelatoriosBaseFrame(Frame parent, boolean modal){
        super(parent, modal);
        initComponents();
        Nodo currentRecurso = MenuDispatcher.getSelectedNodo();
        if (currentRecurso!=null){
            this.setTitle("Relatórios do recurso " + currentRecurso.getDescricao());
        }
    }
    
    /**
     * Each call returns a new dialog owned by the main frame; the fixed 600 by 500 size replaces
     * the packed size from initComponents.
     */
    public static RelatoriosBaseFrame getInstance(){
        RelatoriosBaseFrame r = new RelatoriosBaseFrame(MainFrame.getInstance(), false);
        r.setSize(600, 500);
        r.setLocationRelativeTo(null);
        return r;
    }
    
    public void putPanel(String name, Component comp){
        this.getTabbedPrincipal().add(name, comp);
    }

    public boolean isSupported(){
        return this.tabbedPrincipal.getTabRunCount()>0;
    }
    
    public static void openDefaultRelatoriosBaseFrame(boolean modal){
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();        
        if (RelatorioIndividualFrame.isSupported()){
            r.putPanel("Relatório Individual", new RelatorioIndividualFrame());
        }
        if (RelatorioListagemFrame.isSupported()){
            r.putPanel("Relatório Listagem", new RelatorioListagemFrame());
        }
        // setModal comes before setVisible, since a modal dialog blocks inside setVisible; with no
        // tabs the dialog is disposed instead of being shown empty.
        if (r.isSupported()){
            r.setModal(modal);
            r.setVisible(true);
        } else {
            r.dispose();
        }
    }
    
    /**
     * The tabbed pane fills the content pane with both weights at 1, so it grows with the dialog;
     * closing disposes the dialog rather than hiding it.
     */
    private void initComponents() {
        tabbedPrincipal = new ContatoTabbedPane();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        getContentPane().add(tabbedPrincipal, gridBagConstraints);
        pack();
    }

    public ContatoTabbedPane getTabbedPrincipal() {
        return tabbedPrincipal;
    }

    public void setTabbedPrincipal(ContatoTabbedPane tabbedPrincipal) {
        this.tabbedPrincipal = tabbedPrincipal;
    }
}
