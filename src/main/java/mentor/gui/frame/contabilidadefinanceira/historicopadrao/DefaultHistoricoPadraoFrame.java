/*
 * Lets the user pick a standard history record, by code or through a search dialog, and shows it
 * next to a free-text complement. Typing a code and leaving the field, or choosing a record in the
 * finder, loads it into historico. processHistorico then swaps the left scroll pane from the
 * complement text area to a token table built from the record's description, and copies that
 * description into the read-only result area on the right. Editing a token cell rebuilds the
 * result text from the description and every row's key and value. With no record, the panel
 * returns to the editable complement, and getHistoricoFinal chooses between the two texts.
 */
package mentor.gui.frame.contabilidadefinanceira.historicopadrao;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.util.Constants;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class DefaultHistoricoPadraoFrame extends JPanel {

    /**
     * The record currently loaded. Null means no record, and processHistorico then resets the
     * panel to free-text mode.
     */
    private HistoricoPadrao historico;
    /**
     * Free text given through setHistorico(String, boolean). The complement area is refilled with
     * it whenever that area or the code field gains focus, and clearHistorico nulls it.
     */
    private String historicoStr;
    /**
     * Token table, built on the first getTable call, so it stays null until a record has been
     * processed.
     */
    private ContatoTable table;
    /**
     * Complement text area. It is created by getTxtHistoricoFinal, not by initComponents, so it is
     * null until the constructor calls that getter.
     */
    private ContatoTextComponent txtComplementoHistorico;
    private static Logger logger = Logger.getLogger(DefaultHistoricoPadraoFrame.class);
    private ContatoSearchButton btnPesquisarHistPadrao;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigoHistPadrao;
    private ContatoLabel lblHistoricoPadronizado;
    private ContatoScrollPane scrollHistoricoFinal;
    private ContatoLongTextField txtCodigoHistPadrao;
    private ContatoTextField txtDescricaoHistoricoPadrao;
    /**
     * Read-only result area on the right. Only code writes to it.
     */
    private ContatoTextComponent txtHistoricoFinal;

    /**
     * Creates new form DefaultHistoricoPadraoFrame
     */
    public DefaultHistoricoPadraoFrame() {
        initComponents();
        // Creates the complement area and makes it the left pane's first view. Every method that
        // touches txtComplementoHistorico relies on this call having run.
        scrollHistoricoFinal.setViewportView(getTxtHistoricoFinal());
    }
    
    public void clearHistorico(){
        // Puts the complement area back into the left pane in case the token table was showing.
        // Both historico and historicoStr are nulled, so a later focus gain on the code field or
        // the complement area brings back no earlier text.
        scrollHistoricoFinal.setViewportView(getTxtHistoricoFinal());
        txtComplementoHistorico.setText(Constants.EMPTY);
        txtHistoricoFinal.setText(Constants.EMPTY);
        txtDescricaoHistoricoPadrao.clear();
        historico = null;
        historicoStr = null;
        txtCodigoHistPadrao.clear();
    }
    
    public void clearComplementoHistorico(){
        txtComplementoHistorico.setText(Constants.EMPTY);
    }
    
    /**
     * If focus arrives, the code field's focusGained handler runs lastHistoricoToScreen.
     */
    public void requestFocusHistorico(){
        getTxtCodigoHistPadrao().requestFocus();
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoLabel4 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        // Left pane. Its view is not set here: the constructor sets it, and processHistorico later
        // swaps it between the complement area and the token table.
        scrollHistoricoFinal = new ContatoScrollPane();
        jScrollPane1 = new JScrollPane();
        txtHistoricoFinal = new ContatoTextComponent();
        contatoPanel1 = new ContatoPanel();
        txtDescricaoHistoricoPadrao = new ContatoTextField();
        lblHistoricoPadronizado = new ContatoLabel();
        lblCodigoHistPadrao = new ContatoLabel();
        txtCodigoHistPadrao = new ContatoLongTextField();
        btnPesquisarHistPadrao = new ContatoSearchButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel4.setText("Histórico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Complemento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        scrollHistoricoFinal.setMinimumSize(new java.awt.Dimension(250, 130));
        scrollHistoricoFinal.setPreferredSize(new java.awt.Dimension(250, 130));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(scrollHistoricoFinal, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(250, 130));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(250, 130));

        // Not editable. Its text comes from processHistorico, from token cell edits and from the
        // complement's focusLost handler.
        txtHistoricoFinal.setEditable(false);
        txtHistoricoFinal.setToolTipText("Histórico Padronizado final");
        txtHistoricoFinal.setColumns(150);
        txtHistoricoFinal.setRows(5);
        jScrollPane1.setViewportView(txtHistoricoFinal);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only the right pane has horizontal weight, so any extra width goes to the result area.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtDescricaoHistoricoPadrao.setToolTipText("Descrição do Histórico Padronizado");
        // Filled only by code, with the loaded record's description.
        txtDescricaoHistoricoPadrao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 3);
        contatoPanel1.add(txtDescricaoHistoricoPadrao, gridBagConstraints);

        lblHistoricoPadronizado.setText("Histórico Padronizado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(lblHistoricoPadronizado, gridBagConstraints);

        lblCodigoHistPadrao.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigoHistPadrao, gridBagConstraints);

        txtCodigoHistPadrao.setToolTipText("Informe o código do Histórico Padronizado");
        // Gaining focus reapplies the current record and free text. Losing focus looks up whatever
        // code was typed.
        txtCodigoHistPadrao.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtCodigoHistPadraoFocusGained(evt);
            }
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoHistPadraoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel1.add(txtCodigoHistPadrao, gridBagConstraints);

        btnPesquisarHistPadrao.setToolTipText("Clique para pesquisar um Histórico Padronizado");
        btnPesquisarHistPadrao.setEnabled(true);
        btnPesquisarHistPadrao.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarHistPadraoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel1.add(btnPesquisarHistPadrao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reapplies a loaded record so the table and result area match it. It then refills the
     * complement area with historicoStr whether or not a record is loaded.
     */
    private void lastHistoricoToScreen(){
        if(historico != null)
            processHistorico();
        txtComplementoHistorico.setText(historicoStr);
    }
    
    private void txtCodigoHistPadraoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoHistPadraoFocusLost
        lookupHistoricoPa();
    }//GEN-LAST:event_txtCodigoHistPadraoFocusLost

    private void btnPesquisarHistPadraoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarHistPadraoActionPerformed
        findHistoricoPadrao();
    }//GEN-LAST:event_btnPesquisarHistPadraoActionPerformed

    private void txtCodigoHistPadraoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoHistPadraoFocusGained
        lastHistoricoToScreen();
    }//GEN-LAST:event_txtCodigoHistPadraoFocusGained

    /**
     * Affects only the search button. blockUnblockHistorico also covers the code field and both
     * panes.
     */
    public void blockUnblockBotao(Boolean bor){
        btnPesquisarHistPadrao.setEnabled(bor);
    }
    
    /**
     * Repeats the lookup only when the description field is non-blank, which happens after a
     * record has been shown. A blank description leaves the panel untouched.
     */
    public void complementoHistorico(){
        if ( (txtDescricaoHistoricoPadrao.getText() != null) && (txtDescricaoHistoricoPadrao.getText().trim().length() > 0) ){
            lookupHistoricoPa();
        }
    }
    
    /**
     * Turns the code field into historico. A positive code is fetched by primary key. If nothing
     * is found, an error dialog appears and processHistorico, now seeing null, resets the panel
     * and writes 0 into the code. An empty, zero or negative code also resets the panel. If the
     * fetch throws, the error is logged and shown, and historico and the screen keep their
     * previous state.
     */
    public void lookupHistoricoPa(){
        if ( (getTxtCodigoHistPadrao().getLong() != null) && (getTxtCodigoHistPadrao().getLong() > 0) ) {
            try{
                historico = (HistoricoPadrao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getHistoricoPadraoDAO(), getTxtCodigoHistPadrao().getLong());
                if (historico == null){
                    ContatoDialogsHelper.showError("Histórico Padrão inexistente!");
                }
                processHistorico();
            }
            catch(ExceptionService e){
                logger.error(e.getMessage(), e);
                ContatoDialogsHelper.showError("Erros ao pesquisar o Histórico Padrão!");
            }
        }
        else{
            historico = null;
            processHistorico();
        }            
    }
    
    public void findHistoricoPadrao(){
        // The finder opens only when the main body panel's state is not 0. Otherwise the button
        // does nothing.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0){
            HistoricoPadrao hist = (HistoricoPadrao) FinderFrame.findOne(DAOFactory.getInstance().getHistoricoPadraoDAO());
            if (hist != null){
                txtDescricaoHistoricoPadrao.setText(hist.getIdentificador().toString());
                txtDescricaoHistoricoPadrao.setText(hist.getDescricao());
                // Passing true runs processHistorico, which fills the code field, the description
                // and the token table from the chosen record.
                setHistorico(hist, true);

            }
        }
    }
    
    /**
     * Switches the panel between its two modes according to historico. With a record, the left
     * pane shows the token table and rows parsed from the description are added through addRows.
     * The raw description goes to the result area and the complement is locked. Without a record,
     * the complement area returns to the left pane editable and empty, the code becomes 0 and the
     * description is cleared.
     */
    public void processHistorico(){
        if (getHistorico() != null){
            ContatoTable tbl = getTable();
                // getTable has just assigned table, so table and tbl are the same object.
                scrollHistoricoFinal.setViewportView(table);
                StandardTableModel model = (StandardTableModel) tbl.getModel();
                tbl.setEnabled(true);
                model.addRows(ToolString.getReplaceTokens(getHistorico().getDescricao()), false);
                txtHistoricoFinal.setText(getHistorico().getDescricao());
                // Lays the pane out again after its view was swapped.
                scrollHistoricoFinal.validate();
                txtComplementoHistorico.setEditable(false);
                getTxtCodigoHistPadrao().setLong(historico.getIdentificador());
                txtDescricaoHistoricoPadrao.setText(historico.getDescricao());
        }
        else{
            txtHistoricoFinal.setText(Constants.EMPTY);
            txtComplementoHistorico.setEditable(true);
            txtComplementoHistorico.setForeground(Color.BLACK);
            txtComplementoHistorico.setEnabled(true);
            // Writing 0 keeps the code field in line with the null record, so a later lookup sees
            // 0 and takes the reset branch again.
            getTxtCodigoHistPadrao().setLong(0l);
            txtComplementoHistorico.setText(Constants.EMPTY);
            txtDescricaoHistoricoPadrao.clear();
            scrollHistoricoFinal.setViewportView(getTxtHistoricoFinal());
            scrollHistoricoFinal.validate();
        }
        
    }
    
    /**
     * This does the same as processHistorico() but works on the argument, which also becomes the
     * historico field, so that token cell edits and getHistorico() follow the history shown.
     */
    public void processHistorico(HistoricoPadrao historicoPadrao){
        historico = historicoPadrao;
        if (historicoPadrao != null){
            ContatoTable tbl = getTable();
            scrollHistoricoFinal.setViewportView(table);
            StandardTableModel model = (StandardTableModel) tbl.getModel();
            tbl.setEnabled(true);
            model.addRows(ToolString.getReplaceTokens(historicoPadrao.getDescricao()), false);
            txtHistoricoFinal.setText(historicoPadrao.getDescricao());
            scrollHistoricoFinal.validate();
            txtComplementoHistorico.setEditable(false);
            getTxtCodigoHistPadrao().setLong(historicoPadrao.getIdentificador());
            txtDescricaoHistoricoPadrao.setText(historicoPadrao.getDescricao());
        } else {
            txtHistoricoFinal.setText(Constants.EMPTY);
            txtComplementoHistorico.setEditable(true);
            txtComplementoHistorico.setForeground(Color.BLACK);
            txtComplementoHistorico.setEnabled(true);
            getTxtCodigoHistPadrao().setLong(0l);
            txtComplementoHistorico.setText(Constants.EMPTY);
            txtDescricaoHistoricoPadrao.clear();
            scrollHistoricoFinal.setViewportView(getTxtHistoricoFinal());
            scrollHistoricoFinal.validate();
        }
        
    }
    
    /**
     * Builds the token table once and reuses it afterwards. Its model is a StringTokenTableModel
     * whose cell edits also refresh the result area.
     */
    public ContatoTable getTable(){
        if (table == null){
           table = new ContatoTable();
           table.setReadWrite();
           table.setModel(new StringTokenTableModel(new ArrayList()){
                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    // The edited value is stored first, so the rebuild below already sees it. The
                    // rebuild reads getHistorico(), so edits expect a loaded record.
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    txtHistoricoFinal.setText(
                            ToolString.build(getHistorico().getDescricao(),
                                    getHashStringTokens(getObjects()) ));
                }

                // Maps each row's key to its value, and a later row with the same key replaces the
                // earlier one. Example: rows (A, x) and (B, y) give {A=x, B=y}, which build
                // combines with the description.
                private Map getHashStringTokens(List list){
                    HashMap h = new HashMap();
                    for (Object obj: list){
                        StringToken to = (StringToken) obj;
                        h.put(to.getChave(),to.getValor());
                    }
                    return h;
                }
           });
           table.setColumnModel(new StringTokenColumnModel());
        }
        return table;
    }
    
    /**
     * Returns txtComplementoHistorico, creating it with its focus handlers on the first call. The
     * constructor calls this so the field exists before any other method uses it.
     */
    public JTextComponent getTxtHistoricoFinal() {
        if (txtComplementoHistorico==null){
            txtComplementoHistorico = new ContatoTextComponent();
            txtComplementoHistorico.putClientProperty("ACCESS", 1);
            txtComplementoHistorico.setEditable(true);
            txtComplementoHistorico.setEnabled(true);
            txtComplementoHistorico.addFocusListener(new FocusAdapter() {

                @Override
                public void focusLost(FocusEvent e) {
                    // Leaving the complement copies its text into the result area, so free text
                    // typed while no record is loaded shows up there.
                    String text = txtComplementoHistorico.getText();
                    txtHistoricoFinal.setText(text);
                }

                @Override
                public void focusGained(FocusEvent e) {
                    // Entering the complement replaces its contents with historicoStr. Text typed
                    // earlier and not stored through setHistorico(String, boolean) is overwritten
                    // here, though a copy may remain in the result area from the last focus loss.
                    txtComplementoHistorico.setText(historicoStr);
                }
            });
        }
        return txtComplementoHistorico;
    }

    public HistoricoPadrao getHistorico() {
        return historico;
    }

    public void setHistorico(HistoricoPadrao historico, boolean processHistorico) {
        // With processHistorico false only the field changes, and the screen keeps showing the
        // previous state until something processes it.
        this.historico = historico;
        if (processHistorico)
            processHistorico();
    }

    public void setHistorico(String historico, boolean processHistorico) {
        // The complement text is set after processHistorico because that call's reset branch
        // empties the complement. In the other order the string would be lost whenever no record
        // is loaded.
        this.historicoStr = historico;
        if(processHistorico)
            processHistorico();
        txtComplementoHistorico.setText(historico);
    }

    public String getHistoricoFinal() {
        // Prefers the complement: the result area's text is returned only when the complement is
        // blank after trimming. Example: complement "  " with result "ABC" gives "ABC". Complement
        // "note" gives "note" whatever the result holds.
        if ((txtHistoricoFinal.getText() != null) && (txtComplementoHistorico.getText().trim().length() <= 0))
            return txtHistoricoFinal.getText();
        else
            return txtComplementoHistorico.getText();
    }

    public void setHistoricoFinal(String historico) {
        txtHistoricoFinal.setText(historico);
    }

    public ContatoLongTextField getTxtCodigoHistPadrao() {
        return txtCodigoHistPadrao;
    }
    
    public void bloqueiaCodigo(){
        // Stops typing in the code field but does not change the search button.
        txtCodigoHistPadrao.setReadOnly();
    }

    public ContatoButton getBtnPesquisarHistorico() {
        return btnPesquisarHistPadrao;
    }
    
    public void blockUnblockHistorico(Boolean bor){
        // Enables or disables the code field, the button, the left pane and the result area
        // together. The complement area and the token table inside the left pane are not set
        // directly.
        txtCodigoHistPadrao.setEnabled(bor);
        btnPesquisarHistPadrao.setEnabled(bor);
        scrollHistoricoFinal.setEnabled(bor);
        txtHistoricoFinal.setEnabled(bor);

    }

}
