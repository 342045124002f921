/*
 * Edits the observation printed on a fiscal ticket. The user picks an active invoicing
 * observation, the tokens found in its text fill the table, and each value typed in that table
 * rebuilds the text shown in the content area. The combo's action listener loads the tokens, the
 * table model's setValueAt override calls montarConteudo, and screenToCurrentObject stores the
 * chosen observation with the content text. The combo's enabled state works as a shared switch:
 * while it is disabled the listener does nothing, which currentObjectToScreen uses to show a saved
 * record without reloading its text from the observation.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObsTicketFiscal;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The observations of a fiscal ticket: an invoicing observation whose tokens ("@chave@") are
 * filled in the table, giving the text printed on the ticket.
 */
public class ObsTicketFiscalFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private static final Logger logger = Logger.getLogger(ObsTicketFiscalFrame.class);
    private final ContatoToolbarItens toolbarItens = new ContatoToolbarItens();
    private final ContatoComboBox cmbObservacao = new ContatoComboBox();
    private final ContatoTable tblTokens = new ContatoTable();
    private final ContatoTextArea txtConteudo = new ContatoTextArea();

    public ObsTicketFiscalFrame() {
        setLayout(new GridBagLayout());
        toolbarItens.setBasePanel(this);
        // super.setValueAt runs first, so the edited token already holds its new value when
        // montarConteudo reads the table; every cell edit rewrites the whole content text,
        // replacing anything typed straight into the text area.
        tblTokens.setModel(new StringTokenTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                montarConteudo();
            }
        });
        tblTokens.setColumnModel(new StringTokenColumnModel());
        cmbObservacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ObsFaturamento obs = (ObsFaturamento) cmbObservacao.getSelectedItem();
                // The isEnabled check lets currentObjectToScreen select a saved observation
                // without this listener replacing the saved content with the raw observation text.
                if (obs != null && cmbObservacao.isEnabled()) {
                    // The rows are the tokens ToolString.getReplaceTokens finds in the observation
                    // text, and the content starts as that raw text until a token value is typed.
                    tblTokens.addRows(ToolString.getReplaceTokens(obs.getObservacao()), false);
                    txtConteudo.setText(obs.getObservacao());
                }
            }
        });
        txtConteudo.setLineWrap(true);
        JScrollPane scrollTokens = new JScrollPane(tblTokens);
        scrollTokens.setPreferredSize(new Dimension(300, 150));
        JScrollPane scrollConteudo = new JScrollPane(txtConteudo);
        scrollConteudo.setPreferredSize(new Dimension(400, 150));
        // With gridx and gridy left at their defaults, the toolbar takes the first row and spans
        // both columns above the cells addField places.
        GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        addField("Observação do Faturamento", cmbObservacao, 0, 1, 2);
        addField("Tokens", scrollTokens, 0, 3, 1);
        addField("Conteúdo", scrollConteudo, 1, 3, 1);
        carregarObservacoes();
    }

    /**
     * Puts the label in cell (col, row) and the field one row below it. Only column 1 widens and
     * only rows past 1 grow in height: for the Tokens call (0, 3, 1) the label lands in row 3 and
     * the pane in row 4 with weightx 0 and weighty 1, while the content pane beside it gets
     * weightx 1 as well.
     */
    private void addField(String label, Component field, int col, int row, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = row + 1;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = col == 1 ? 1.0 : 0.0;
        c.weighty = row > 1 ? 1.0 : 0.0;
        c.insets = new Insets(0, 5, 0, 5);
        add(field, c);
    }

    /**
     * The text of the observation with the values typed for its tokens.
     */
    private void montarConteudo() {
        ObsFaturamento obs = (ObsFaturamento) cmbObservacao.getSelectedItem();
        // The blank first entry of the combo gives null here, and then there is no text to build.
        if (obs == null) {
            return;
        }
        // Maps each token key to its typed value; if two rows share a key, the later row wins
        // because HashMap.put replaces the earlier value.
        Map valores = new HashMap();
        for (Object o : tblTokens.getObjects()) {
            StringToken t = (StringToken) o;
            valores.put(t.getChave(), t.getValor());
        }
        txtConteudo.setText(ToolString.build(obs.getObservacao(), valores));
    }

    /**
     * The ticket's screen doesn't pass its start on to this panel, so the active observations
     * are listed when the panel is built.
     */
    private void carregarObservacoes() {
        try {
            // The list starts with null so the combo can show no selection, which
            // isValidBeforeSave refuses to save. Only observations whose ativo flag equals 1 are
            // added; a null flag is skipped.
            List observacoes = new ArrayList();
            observacoes.add(null);
            for (Object o : Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento(), "nome")) {
                ObsFaturamento obs = (ObsFaturamento) o;
                if (obs.getAtivo() != null && obs.getAtivo() == 1) {
                    observacoes.add(obs);
                }
            }
            cmbObservacao.setModel(new DefaultComboBoxModel(observacoes.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as observações de faturamento. " + ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        ObsTicketFiscal vo = (ObsTicketFiscal) currentObject;
        if (vo != null) {
            // Selecting while the combo is disabled makes its listener skip, so the saved content
            // stays in the text area; the earlier enabled state is then put back.
            boolean enabled = cmbObservacao.isEnabled();
            cmbObservacao.setEnabled(false);
            cmbObservacao.setSelectedItem(vo.getObservacao());
            cmbObservacao.setEnabled(enabled);
            txtConteudo.setText(vo.getConteudo());
        }
        // Runs even when no record is loaded.
        toolbarItens.manageItemNavigationButtons();
    }

    @Override
    public void screenToCurrentObject() {
        // An existing ObsTicketFiscal is reused so its other properties, such as its identifier,
        // are kept; a new one is made only when the current object is not one.
        ObsTicketFiscal vo = currentObject instanceof ObsTicketFiscal ? (ObsTicketFiscal) currentObject : new ObsTicketFiscal();
        vo.setObservacao((ObsFaturamento) cmbObservacao.getSelectedItem());
        vo.setConteudo(txtConteudo.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // A null selection is the blank first entry added by carregarObservacoes.
        if (cmbObservacao.getSelectedItem() == null) {
            DialogsHelper.showError("Selecione uma observação de faturamento.");
            cmbObservacao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new CoreBaseDAO bound to ObsTicketFiscal is built on each call.
        return new CoreBaseDAO(ObsTicketFiscal.class);
    }

    @Override
    public void getFirstFocus() {
        cmbObservacao.requestFocus();
    }
}
