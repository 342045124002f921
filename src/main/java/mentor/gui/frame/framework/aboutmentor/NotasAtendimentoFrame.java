/*
 * Shows the logged-in user's support tickets so each one can be rated with stars and given a
 * written observation, then saved. buildPanel fetches the tickets from a service call and gives
 * each one a new rating object that starts at 5. It then lays out three grid rows per ticket
 * inside the scrollable content panel. The star and caret listeners find their ticket through a
 * client property and write the chosen rating and the typed text into that rating object.
 * isValidBeforeSave and salvarNotas work on the list that buildPanel stored, so buildPanel has to
 * run first.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.model.vo.LocalTicketAtendNotaTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;

import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoStarRating;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;
import org.jdesktop.xswingx.PromptSupport;

public class NotasAtendimentoFrame extends javax.swing.JPanel implements ContatoStarRating.StarListener, CaretListener {

    private final static Logger logger = Logger.getLogger(NotasAtendimentoFrame.class);
    /**
     * Filled by buildPanel and read by validation and saving; the listeners change these same
     * ticket objects, so saving sends whatever the user last entered.
     */
    private List<LocalTicketAtendTouch> tickets;

    public NotasAtendimentoFrame() {
        initComponents();
    }

    /**
     * Places the scroll pane holding pnlConteudo at row 3 so it takes the spare space, with the
     * instruction label at row 2 above it.
     */
    @SuppressWarnings ("unchecked")
    private void initComponents() {

        contatoScrollPane1 = new contato.swing.ContatoScrollPane();
        pnlConteudo = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        contatoScrollPane1.setViewportView(pnlConteudo);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Por favor, dê sua nota ao nosso atendimento para que possamos aprimorá-lo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(contatoLabel1, gridBagConstraints);
    }

    public void buildPanel() {

        try {
            // Clearing and resetting the layout first lets buildPanel run again without stacking a
            // second set of rows under the old ones.
            pnlConteudo.removeAll();
            pnlConteudo.setLayout(new GridBagLayout());
            tickets = getTicketsNota();
            int y = 0;
            for (LocalTicketAtendTouch localTicketAtendTouch : tickets) {
                // Each ticket gets a fresh rating object set to 5, matching the star preselection
                // below, so a ticket the user never touches is saved as 5.
                LocalTicketAtendNotaTouch nota = new LocalTicketAtendNotaTouch();
                nota.setNotaAtendimento(5.0);
                localTicketAtendTouch.setNotaAtendimento(nota);
                nota.setLocalTicketAtendTouch(localTicketAtendTouch);
                // Row one of each ticket: its registration date in bold, in column 0.
                String texto = "<html>";
                texto += "<b>" + DateUtil.dateToStr(localTicketAtendTouch.getDataCadastro()) + " </b>";
                texto += "</html>";
                ContatoLabel cl = new ContatoLabel();
                cl.setText(texto);
                java.awt.GridBagConstraints gb = new java.awt.GridBagConstraints();
                gb.gridx = 0;
                gb.gridy = y;
                gb.anchor = java.awt.GridBagConstraints.NORTHWEST;
                pnlConteudo.add(cl, gb);
                y++;

                // Row two: a read-only 300x80 scrolled text area with the protocol and text in
                // column 1, stretched horizontally, next to the stars in column 2.
                String textoSub = getTextSub(localTicketAtendTouch);
                ContatoScrollPane cs = new ContatoScrollPane();

                ContatoTextArea txt = new ContatoTextArea();
                txt.setWrapStyleWord(true);
                cs.setViewportView(txt);
                cs.setAutoscrolls(true);
                cs.setSize(300, 80);
                cs.setPreferredSize(cs.getSize());
                cs.setMinimumSize(cs.getSize());
                txt.setEditable(false);
                txt.setText(textoSub);
                gb = new java.awt.GridBagConstraints();
                gb.gridx = 1;
                gb.gridy = y;
                gb.fill = GridBagConstraints.HORIZONTAL;
                gb.anchor = GridBagConstraints.NORTHWEST;
                gb.weightx = 1;
                pnlConteudo.add(cs, gb);

                gb = new java.awt.GridBagConstraints();
                gb.gridx = 2;
                gb.gridy = y;
                gb.anchor = GridBagConstraints.NORTHEAST;
                ContatoStarRating rating = new ContatoStarRating(5);
                // The ticket is stored on the widget under "ticket" because one listener (this
                // panel) serves every rating; handleSelection reads it back to know which ticket
                // changed.
                rating.putClientProperty("ticket", localTicketAtendTouch);
                rating.setSelection(5);
                rating.addStarListener(this);
                pnlConteudo.add(rating, gb);
                y++;

                String prompt = "Digite aqui suas observações como críticas e elogios";
                ContatoTextField ct = new ContatoTextField();
                // Same pattern under the key "textField", read back in caretUpdate.
                ct.putClientProperty("textField", localTicketAtendTouch);
                ct.addCaretListener(this);
                PromptSupport.setPrompt(prompt, ct);
                gb = new java.awt.GridBagConstraints();
                gb.insets = new Insets(0, 0, 5, 0);
                gb.gridx = 0;
                gb.gridy = y;
                gb.gridwidth = 3;
                gb.fill = GridBagConstraints.HORIZONTAL;
                gb.anchor = java.awt.GridBagConstraints.NORTHWEST;
                gb.weightx = 1;
                // Each ticket uses three rows, so the last field sits at row size*3-1; with 2
                // tickets that is row 5. Only that field gets vertical weight, which pushes all
                // rows to the top of the panel.
                if (y == (tickets.size() * 3) - 1) {
                    gb.weighty = 1.0d;
                }
                // Fills the field from the rating object created a few lines above for this
                // ticket.
                ct.setText(localTicketAtendTouch.getNotaAtendimento().getObservacao());
                pnlConteudo.add(ct, gb);
                y++;
            }
        } catch (ExceptionService ex) {
            // Only the fetch can throw here, and it runs after removeAll, so on failure the panel
            // stays empty and the error is logged and shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os atendimentos.");
        }
    }

    /**
     * Returns false without a message if a ticket has no rating object. It also returns false,
     * with a message, if the rating is below 3 and the trimmed observation is null or under 20
     * characters. A rating of 2 with "ruim" (4 characters) fails, while a rating of 3 passes with
     * no text.
     */
    public boolean isValidBeforeSave() {
        for (LocalTicketAtendTouch ticket : tickets) {
            if (ticket.getNotaAtendimento() == null) {
                return false;
            }
            if (ticket.getNotaAtendimento().getNotaAtendimento() < 3) {
                if ((ticket.getNotaAtendimento().getObservacao() == null) || ticket.getNotaAtendimento().getObservacao().trim().length() < 20) {
                    DialogsHelper.showInfo("Informe o motivo pela nota, para os atendimentos com nota menor que 3. Informe ao menos 20 caracteres.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Saves the whole ticket list in one call, with the rating objects attached to each ticket. A
     * failure is logged and shown but not rethrown, so the caller cannot tell that the save
     * failed.
     */
    public void salvarNotas() {
        try {
            CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), tickets);
        } catch (ExceptionService es) {
            logger.error(es.getClass(), es);
            DialogsHelper.showInfo("Houve um problema ao salvar/atualizar os atendimentos.");
        }
    }

    /**
     * Sends the current user as the "usuario" attribute and casts the untyped service result to a
     * ticket list.
     */
    private List<LocalTicketAtendTouch> getTicketsNota() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("usuario", StaticObjects.getUsuario());
        return (List<LocalTicketAtendTouch>) CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "getAtendimentosNotaAtendimento");
    }

    /**
     * Builds two lines, "Protocolo: <number>" and "Texto: <observation>"; a null value appears as
     * the word null.
     */
    private String getTextSub(LocalTicketAtendTouch localTicketAtendTouch) {
        String texto = "Protocolo: " + localTicketAtendTouch.getNrProtocolo();
        texto += "\nTexto: " + localTicketAtendTouch.getObservacao();
        return texto;
    }

    @Override
    public void handleSelection(ContatoStarRating source, int selection) {
        // Turns the 1–5 star selection into the Double the rating object holds; selecting 2 stores
        // 2.0.
        LocalTicketAtendTouch ticket = (LocalTicketAtendTouch) source.getClientProperty("ticket");
        ticket.getNotaAtendimento().setNotaAtendimento(new Double(selection));

    }
    // Variables declaration - do not modify    

    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoScrollPane contatoScrollPane1;
    private contato.swing.ContatoPanel pnlConteudo;
    // End of variables declaration

    @Override
    public void caretUpdate(CaretEvent ce) {
        // Caret events fire on every keystroke and caret move, so the observation is copied from
        // the field each time and always matches the visible text.
        LocalTicketAtendTouch ticket = (LocalTicketAtendTouch) ((ContatoTextField) ce.getSource()).getClientProperty("textField");
        ticket.getNotaAtendimento().setObservacao(((ContatoTextField) ce.getSource()).getText());
    }    
}
