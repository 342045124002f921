/*
 * Shows one of three views in a content area: a list of service tickets, notes on services, or a
 * new-ticket form. A button bar above the content area shows only the buttons that fit the current
 * view. addToPanel swaps the view, records it in position, refreshes it and updates the buttons;
 * every button click goes through actionPerformed. Asking for a new ticket first asks the server
 * whether the logged-in user has services awaiting notes, and if so shows the notes view. Saving
 * notes then leads to the new-ticket form, while saving a ticket or cancelling returns to the
 * list.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class TicketsAtendimentoFrame extends JPanel implements ActionListener {

    private static final Logger logger = Logger.getLogger(TicketsAtendimentoFrame.class);

    private NovoTicketAtendFrame ticketFrame;
    private NotasAtendimentoFrame notasAtendimentoFrame;
    private ListaAtendimentosFrame listaAtendimentosFrame;

    /**
     * Holds one of the SHOW_ codes below. It stays 0 until the constructor's addToPanel runs, and
     * the codes fit in a short.
     */
    private short position = 0;
    /**
     * View codes passed to addToPanel and stored in position; setVisibleButtons, cancelar and
     * salvar branch on them.
     */
    private final int SHOW_ATENDIMENTOS = 1;
    private final int SHOW_NOTAS = 2;
    private final int SHOW_NOVO_ATENDIMENTO = 3;
    //Variaveis do Formulário
    private ContatoButton btnAtualizar;
    private ContatoButton btnCancelarTicket;
    private ContatoButton btnNovo;
    private ContatoButton btnSalvar;
    private ContatoPanel contatoPanel;
    private ContatoButtonGroup groupStatus;
    private ContatoPanel panel;

    /**
     * Creates new form TicketsAtendimentoFrame
     */
    public TicketsAtendimentoFrame() {
        // Must come before initFields, which adds listeners to the buttons created here.
        initComponents();
        this.ticketFrame = new NovoTicketAtendFrame();
        this.notasAtendimentoFrame = new NotasAtendimentoFrame();
        this.listaAtendimentosFrame = new ListaAtendimentosFrame();
        initFields();
        // The panel starts on the list view, which also refreshes the list.
        addToPanel(SHOW_ATENDIMENTOS);


    }

    private void initFields() {

        this.btnAtualizar.addActionListener(this);
        this.btnSalvar.addActionListener(this);
        this.btnCancelarTicket.addActionListener(this);
        this.btnNovo.addActionListener(this);

    }


    private void initComponents() {

        groupStatus = new ContatoButtonGroup();
        panel = new ContatoPanel();
        contatoPanel = new ContatoPanel();
        btnAtualizar = new ContatoButton();
        btnNovo = new ContatoButton();
        btnSalvar = new ContatoButton();
        btnCancelarTicket = new ContatoButton();

        // The content panel sits in row 4 and takes all extra space through its weights; the
        // button bar sits in row 2, above it.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(panel, gridBagConstraints);

        btnAtualizar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new java.awt.Dimension(130, 25));
        btnAtualizar.setPreferredSize(new java.awt.Dimension(130, 25));
        contatoPanel.add(btnAtualizar, new java.awt.GridBagConstraints());

        btnNovo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovo.setText("Novo Ticket");
        btnNovo.setMinimumSize(new java.awt.Dimension(130, 25));
        btnNovo.setPreferredSize(new java.awt.Dimension(130, 25));
        contatoPanel.add(btnNovo, new java.awt.GridBagConstraints());

        btnSalvar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new java.awt.Dimension(130, 25));
        btnSalvar.setPreferredSize(new java.awt.Dimension(130, 25));
        contatoPanel.add(btnSalvar, new java.awt.GridBagConstraints());

        btnCancelarTicket.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelarTicket.setText("Cancelar");
        btnCancelarTicket.setMinimumSize(new java.awt.Dimension(130, 25));
        btnCancelarTicket.setPreferredSize(new java.awt.Dimension(130, 25));
        contatoPanel.add(btnCancelarTicket, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel, gridBagConstraints);
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        // The four buttons share this listener, so the source is compared with each one; any other
        // source does nothing.
        if (e.getSource().equals(this.btnAtualizar)) {

            // Refreshes the list without changing the view. The button is visible only in the list
            // view.
            listaAtendimentosFrame.atualizarAtendimento();

        } else if (e.getSource().equals(this.btnNovo)) {

            novoAtendimento();

        } else if (e.getSource().equals(this.btnCancelarTicket)) {

            cancelar();

        } else if (e.getSource().equals(this.btnSalvar)) {

            salvar();

        }
    }

    private void novoAtendimento() {

        // Prepares ticketFrame whichever view is chosen next.
        ticketFrame.novoAtendimento();

        // If the server reports services awaiting notes, those notes come first, and salvarNotas
        // moves on to the new-ticket form afterwards.
        if (existeAtendimentosParaNota()) {
            addToPanel(SHOW_NOTAS);
        } else {
            addToPanel(SHOW_NOVO_ATENDIMENTO);
        }


    }

    void addToPanel(int panelType) {
        // Clears the previous view so that the panel holds only one child.
        this.panel.removeAll();
        this.panel.setLayout(new GridBagLayout());

        // A single cell with weight 1 and fill BOTH, so the chosen view fills the whole panel.
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.weightx = 1D;
        gb.weighty = 1D;
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.fill = GridBagConstraints.BOTH;


        //Adiciona o Panel
        if (panelType == SHOW_ATENDIMENTOS){
            position = SHOW_ATENDIMENTOS;
            this.panel.add(listaAtendimentosFrame, gb);
            listaAtendimentosFrame.atualizarAtendimento();
        } else if (panelType == SHOW_NOTAS) {
            position = SHOW_NOTAS;
            this.panel.add(notasAtendimentoFrame, gb);
            notasAtendimentoFrame.buildPanel();
        } else if (panelType == SHOW_NOVO_ATENDIMENTO){
            position = SHOW_NOVO_ATENDIMENTO;
            this.panel.add(ticketFrame, gb);
            ticketFrame.novoAtendimento();
        }

        // setVisibleButtons reads position, so it must run after the branch above. For an unknown
        // code the panel is left empty, and position and the buttons keep their previous state.
        setVisibleButtons();
        // The child was swapped at run time, so the panel is redrawn and laid out again.
        this.repaint();
        this.validate();

    }

    /**
     * List view shows Atualizar and Novo Ticket; the notes and new-ticket views show Cancelar and
     * Salvar. A position matching none of these, such as the initial 0, leaves the buttons as they
     * are.
     */
    private void setVisibleButtons() {
        if (position == SHOW_ATENDIMENTOS) {
            this.btnAtualizar.setVisible(true);
            this.btnNovo.setVisible(true);
            this.btnCancelarTicket.setVisible(false);
            this.btnSalvar.setVisible(false);

        }

        if (position == SHOW_NOTAS) {
            this.btnAtualizar.setVisible(false);
            this.btnNovo.setVisible(false);
            this.btnCancelarTicket.setVisible(true);
            this.btnSalvar.setVisible(true);
        }

        if ( position == SHOW_NOVO_ATENDIMENTO){
            this.btnAtualizar.setVisible(false);
            this.btnNovo.setVisible(false);
            this.btnCancelarTicket.setVisible(true);
            this.btnSalvar.setVisible(true);
        }
    }

    private void salvarTicket() {

        // Nothing happens unless the form passes its own check. If sending fails, the error is
        // logged and shown and the form stays open for another try.
        if (ticketFrame.isValidBefore()) {
            try {
                ticketFrame.salvarTicket();
                addToPanel(SHOW_ATENDIMENTOS);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível enviar o ticket. \n" + ex.getMessage());
            }
        }
    }

    /**
     * Calls the service with the logged-in user under the key "usuario". On ExceptionService it
     * shows an error and returns false, so novoAtendimento falls back to the new-ticket form.
     */
    private boolean existeAtendimentosParaNota() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            return (Boolean) CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "existeAtendimentosNotaAtendimento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar os atendimentos.");
            return false;
        }
    }

    /**
     * Both editing views return to the list. In the list view Cancelar is hidden, and a call here
     * does nothing.
     */
    private void cancelar() {

        if (SHOW_NOVO_ATENDIMENTO == position) {
            this.addToPanel(SHOW_ATENDIMENTOS);
        } else if (SHOW_NOTAS == position){
            addToPanel(SHOW_ATENDIMENTOS);
        }

    }

    /**
     * Picks the save that matches the current view; in the list view nothing is saved.
     */
    private void salvar() {

        if (SHOW_NOVO_ATENDIMENTO == position){
            this.salvarTicket();
        } else if (SHOW_NOTAS == position){
            this.salvarNotas();
        }

    }

    private void salvarNotas(){
        // Invalid notes leave the notes view as it is. Valid notes are saved, and the view moves
        // on to the new-ticket form rather than the list.
        if ( this.notasAtendimentoFrame.isValidBeforeSave() ){
            this.notasAtendimentoFrame.salvarNotas();
            this.addToPanel(SHOW_NOVO_ATENDIMENTO);
        }
    }


}
