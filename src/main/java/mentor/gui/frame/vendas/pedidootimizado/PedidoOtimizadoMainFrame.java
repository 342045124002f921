/*
 * A panel holding one tab per sale, each a PedidoOtimizadoFrame, with buttons to reactivate the
 * keyboard, add a sale or remove the selected one. Construction pushes an EventQueue onto the
 * system queue. After normal dispatch, that queue forwards each key release to the current event
 * listener of whichever panel of this class the main frame is showing. The panel keeps that
 * listener in step with the selected tab on tab change, show and removal. Once the panel leaves
 * the display, fechado makes its queues pop. afterShow opens the first sale, menu options go to
 * the selected sale, and a static instance lets changeTitle rename a tab.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;

import org.apache.log4j.Logger;

public class PedidoOtimizadoMainFrame extends javax.swing.JPanel implements AfterShow, ActionListener, OptionMenuClass {

    /**
     * Set by each constructor, so it holds the panel built last; changeTitle only searches that
     * panel's tabs.
     */
    private static PedidoOtimizadoMainFrame instance;
    /**
     * The selected tab's component cast to EventListener; it is null while no tab is selected, and
     * key events are then dropped.
     */
    private EventListener currentEventListener;
    /**
     * Set once the panel is closed: the queues it pushed then pop themselves.
     */
    private boolean fechado;
    private static final Logger logger = Logger.getLogger(PedidoOtimizadoMainFrame.class);

    /**
     * iniciarOuvinteEvento runs during construction, so keys are routed before afterShow adds the
     * first sale; the null-listener check covers that gap.
     */
    public PedidoOtimizadoMainFrame() {
        initComponents();
        iniciarOuvinteEvento();
        initOtherProperties();
        initEvents();
    }

    private void initComponents() {

        tabbedVendas = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAtivarTeclado = new contato.swing.ContatoButton();
        btnNovaVenda = new contato.swing.ContatoButton();
        btnExcluirVenda = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        tabbedVendas.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentShown(java.awt.event.ComponentEvent evt) {
                tabbedVendasComponentShown(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        add(tabbedVendas, gridBagConstraints);

        btnAtivarTeclado.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAtivarTeclado.setToolTipText("Ativar teclado");
        btnAtivarTeclado.setMinimumSize(new java.awt.Dimension(50, 22));
        btnAtivarTeclado.setPreferredSize(new java.awt.Dimension(50, 22));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnAtivarTeclado, gridBagConstraints);

        btnNovaVenda.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovaVenda.setToolTipText("Nova Venda");
        btnNovaVenda.setMaximumSize(new java.awt.Dimension(113, 22));
        btnNovaVenda.setMinimumSize(new java.awt.Dimension(50, 22));
        btnNovaVenda.setPreferredSize(new java.awt.Dimension(50, 22));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.1D;
        contatoPanel1.add(btnNovaVenda, gridBagConstraints);

        btnExcluirVenda.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnExcluirVenda.setToolTipText("Excluir Venda Corrente?");
        btnExcluirVenda.setMaximumSize(new java.awt.Dimension(113, 22));
        btnExcluirVenda.setMinimumSize(new java.awt.Dimension(50, 22));
        btnExcluirVenda.setPreferredSize(new java.awt.Dimension(50, 22));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnExcluirVenda, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(contatoPanel1, gridBagConstraints);
    }

    private void tabbedVendasComponentShown(java.awt.event.ComponentEvent evt) {
        setarEventListenerSel();
    }

    private void iniciarOuvinteEvento() {
        EventQueue e = new EventQueue() {

            @Override
            protected void dispatchEvent(AWTEvent event) {
                // The event is first dispatched normally, so components still receive it before it
                // is forwarded to the sale.
                super.dispatchEvent(event);
                // The panel is closed: this queue, the one dispatching, is popped and the keys go
                // back to the queue below.
                if (fechado) {
                    pop();
                    return;
                }
                if (!(event instanceof KeyEvent)) {
                    return;
                }
                // Only KEY_RELEASED passes, so each keystroke reaches the sale once rather than as
                // pressed, typed and released.
                if (event.getID() != KeyEvent.KEY_RELEASED) {
                    return;
                }
                // Keys are ignored unless a panel of this class is the content currently shown in
                // the main frame. They go to that panel's sale, as only the queue pushed last
                // dispatches, whichever open panel pushed it. The start tab has no body panel.
                Component conteudo = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
                if (!(conteudo instanceof PedidoOtimizadoMainFrame)) {
                    return;
                }
                if (((PedidoOtimizadoMainFrame) conteudo).getCurrentEventListener() == null) {
                    return;
                }
                ((PedidoOtimizadoMainFrame) conteudo).getCurrentEventListener().keyEvent((KeyEvent) event);
            }
        };
        // Pushing makes this queue dispatch all later events of the application until it is
        // popped.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    @Override
    public void removeNotify() {
        // removeNotify runs whenever the panel leaves a displayable hierarchy; nothing in this
        // class resets fechado afterwards.
        super.removeNotify();
        // The panel's tab is closed.
        fechado = true;
    }

    EventListener getCurrentEventListener() {
        return currentEventListener;
    }

    void setCurrentEventListener(EventListener currentEventListener) {
        this.currentEventListener = currentEventListener;
    }

    /**
     * If afterShow throws, no tab is added and the error is shown. Otherwise the new tab is
     * selected and made the listener explicitly. setSelectedIndex fires no change event when the
     * index is unchanged, as with the first tab, which addTab already selected.
     */
    private void adicionarNovaVenda() {
        try {
            PedidoOtimizadoFrame p = new PedidoOtimizadoFrame();
            p.afterShow();
            tabbedVendas.addTab("Venda", p);
            tabbedVendas.setSelectedIndex(tabbedVendas.getTabCount() - 1);
            setCurrentEventListener(p);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao iniciar a venda. Motivo: \n" + ex.getMessage());
        }
    }

    private void setarEventListenerSel() {
        // Every tab added by adicionarNovaVenda is a PedidoOtimizadoFrame used as EventListener;
        // with no tab selected this stores null.
        setCurrentEventListener((EventListener) tabbedVendas.getSelectedComponent());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        adicionarNovaVenda();
    }

    private void initOtherProperties() {
        btnAtivarTeclado.setDontController();
        btnNovaVenda.setDontController();
        btnExcluirVenda.setDontController();
    }

    /**
     * Matches tabs with equals and renames only the first hit; if the panel is not a tab here,
     * nothing changes.
     */
    private void changeTitleInternal(String title, Component panel){
        int i = tabbedVendas.getTabCount();
        for (int j=0; j < i; j++){
            Component comp = tabbedVendas.getComponentAt(j);
            if (comp != null && comp.equals(panel)){
                tabbedVendas.setTitleAt(j, title);
                break;
            }
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAtivarTeclado)) {
            // Pushes a further queue on top and resyncs the listener, restoring key routing if
            // another queue took over the top or this panel's queue was popped.
            iniciarOuvinteEvento();
            setarEventListenerSel();
        } else if (e.getSource().equals(btnExcluirVenda)) {
            excluirVenda();
        } else if (e.getSource().equals(btnNovaVenda)) {
            adicionarNovaVenda();
        }
    }

    private void initEvents() {
        instance = this;

        btnAtivarTeclado.addActionListener(this);
        btnExcluirVenda.addActionListener(this);
        btnNovaVenda.addActionListener(this);
        tabbedVendas.addChangeListener(new javax.swing.event.ChangeListener() {
            @Override
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                setarEventListenerSel();
            }
        });
    }

    private void excluirVenda() {

        // At least one sale tab is always kept: with one tab the request is ignored without
        // asking.
        if (tabbedVendas.getTabCount() <= 1) {
            return;
        }

        int op = DialogsHelper.showQuestion("Deseja remover a janela de venda selecionada?");
        if (op == javax.swing.JOptionPane.OK_OPTION) {
            // Removing the tab moves the selection, so the listener is resynced to the newly
            // selected sale, or null.
            tabbedVendas.removeTabAt(tabbedVendas.getSelectedIndex());
            setarEventListenerSel();
        }
    }

    /**
     * Ids 0 to 3 are not handled here; processOption passes them to the selected sale, which
     * interprets them.
     */
    @Override
    public List getOptions() {

        List<OptionMenu> options = new ArrayList<>();

        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Imprimir Romaneio"));
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Mais opções"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Recarregar pedido"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Imprimir Relatorios"));


        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // The cast assumes every tab is a PedidoOtimizadoFrame; with no tabs nothing is done.
        PedidoOtimizadoFrame ped = (PedidoOtimizadoFrame) tabbedVendas.getSelectedComponent();
        if (ped != null) {
            ped.processOption(option);
        }
    }

    /**
     * Does nothing before any panel is constructed.
     */
    public static void changeTitle(String title, Component panel){
        if (instance != null){
            instance.changeTitleInternal(title, panel);
        }
    }

    /**
     * Implemented by the tab contents; receives the key releases forwarded by the pushed event
     * queue.
     */
    interface EventListener {

        void keyEvent(KeyEvent evento);
    }
    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnAtivarTeclado;
    private contato.swing.ContatoButton btnExcluirVenda;
    private contato.swing.ContatoButton btnNovaVenda;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoTabbedPane tabbedVendas;
    // End of variables declaration
}
