package mentor.gui.components.swing.printreportcomponent;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.util.properties.MentorProperties;

/**
 * Componente de impressão para os relatórios.
 * 
 */
public class PrintReportPanel extends javax.swing.JPanel implements ActionListener, ItemListener {

    private PrintReportListener listener;
    private String nameReport;
    private Date lastGenerate;

    /**
     * Cria um componente de impressão configurado para manter a última seleção
     * de item na combo, inicia a combo com o modelo padrão.
     */
    public PrintReportPanel() {
        initComponents();
        // The real model must be in place before the saved index is restored, because the index
        // refers to its positions.
        setModelInCombo();
        setLastPositionInCombo();
        getCmbPrintCombo().setDontController();
        getBtnOk().setFocusable(true);
        setNameReport("");
    }

    //Guarda a posicao selecionada na combo de impressao do usuário
    private void cmbPrintComboItemStateChanged() {
        // The index is -1 when nothing is selected. It is stored as 0.
        int index = getCmbPrintCombo().getSelectedIndex();

        //Se o index for negativo
        if (index < 0) {
            index = 0;
        }

        MentorProperties.getInstance().setUltimaEscolhaImpressao(String.valueOf(index));
    }

    /** 
     * Chama o listener passando o tipo de opção a ser selecionada.
     */
    private void print(int op) {
        // Nothing is printed without a listener or if it rejects validation. getName() is the
        // component name, "Form" unless changed, not nameReport.
        if ((getListener() != null) && (getListener().isValidBeforePrint(getName()))) {
            getListener().print(getName(), ((ReportOptionItem) getCmbPrintCombo().getSelectedItem()).getOption());
        }
    }

    /**
     * Chama o evento de impressão no MainFrame através de um MentorRunnable, 
     * tudo isso evitando impressoes multiplas.
     */
    public void printReport() {

        Date atual = new Date();

        // Clicks within 3000 ms of the last accepted one are ignored. Only accepted clicks move
        // lastGenerate. Example: clicks at 0, 2500 and 3001 ms run at 0 and 3001, and a click at
        // exactly 3000 ms is dropped.
        if ((lastGenerate == null) || ((atual.getTime() - lastGenerate.getTime()) > 3000)) {

            lastGenerate = atual;

            // The millisecond time of the accepted click serves as the task id.
            MentorRunnable e = new MentorRunnable(String.valueOf(lastGenerate.getTime()), "Gerando Relatório " + getNameReport() + "...") {
                @Override
                public void run() {
                    // The option is read when the task runs, not when the button was clicked.
                    ReportOptionItem op = ((ReportOptionItem) getCmbPrintCombo().getSelectedItem());
                    print(op.getOption());
                }
            };

            MainFrame.getInstance().registerStartMentorRunnable(e);
        }
    }

    //insere o ultimo item utilizado pelo usuario no componente
    private void setLastPositionInCombo() {
        // The stored value is a combo position, not an option code. Reordering the items below
        // changes which option is restored.
        String index = MentorProperties.getInstance().getUltimaEscolhaImpressao();
        int indice = 0;

        if (index == null) {
            indice = 0;
            MentorProperties.getInstance().setUltimaEscolhaImpressao(String.valueOf(indice));
        } else {
            // A non-numeric stored value throws NumberFormatException. An index at or beyond the
            // model size makes setSelectedIndex throw.
            indice = Integer.valueOf(index);
        }

        getCmbPrintCombo().setSelectedIndex(indice);

    }

    //insere o modelo padrao de itens
    private void setModelInCombo() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        // The number is the option code passed to the listener. Display order does not follow code
        // order.
        m.addElement(new ReportOptionItem("Visualizar", 7));
        m.addElement(new ReportOptionItem("Imprimir", 8));
        m.addElement(new ReportOptionItem("PDF", 0));
        m.addElement(new ReportOptionItem("Word - 2003", 1));
        m.addElement(new ReportOptionItem("Excel - 2003", 4));
        m.addElement(new ReportOptionItem("Excel - 2007", 14));
        m.addElement(new ReportOptionItem("HTML", 3));
        m.addElement(new ReportOptionItem("TXT", 9));
        m.addElement(new ReportOptionItem("CSV", 5));
        m.addElement(new ReportOptionItem("XML", 6));
        m.addElement(new ReportOptionItem("ODT - OPEN OFFICE", 2));
        m.addElement(new ReportOptionItem("Word - 2007", 11));
        m.addElement(new ReportOptionItem("2 dimensões", 12));
        m.addElement(new ReportOptionItem("Salvar como", 13));
        m.addElement(new ReportOptionItem("Excel - puro", 15));
        m.addElement(new ReportOptionItem("Email", 16));
        getCmbPrintCombo().setModel(m);
    }

    /**
     * Insere um o modelo da combo de comdos númericos em itens configuráveis,
     * @param m modelo com itens customizados a ser inserido no componente.
     */
    public void setModelInCombo(DefaultComboBoxModel m) {
        getCmbPrintCombo().setModel(m);
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        jPanel1 = new javax.swing.JPanel();
        cmbPrintCombo = new ContatoComboBox();
        btnOk = new ContatoConfirmButton();

        setName("Form"); // NOI18N
        setLayout(new java.awt.GridBagLayout());

        jPanel1.setName("jPanel1"); // NOI18N
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // Placeholder items, replaced by setModelInCombo in the constructor.
        cmbPrintCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbPrintCombo.setMinimumSize(new java.awt.Dimension(150, 20));
        cmbPrintCombo.setName("cmbPrintCombo"); // NOI18N
        cmbPrintCombo.setPreferredSize(new java.awt.Dimension(150, 20));
        cmbPrintCombo.addItemListener(this);
        jPanel1.add(cmbPrintCombo, new java.awt.GridBagConstraints());

        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("mentor/gui/components/swing/printreportcomponent/Bundle"); // NOI18N
        btnOk.setText(bundle.getString("PrintReportPanel.btnOk.text")); // NOI18N
        btnOk.setMinimumSize(new java.awt.Dimension(75, 20));
        btnOk.setName("btnOk"); // NOI18N
        btnOk.setPreferredSize(new java.awt.Dimension(75, 20));
        btnOk.addActionListener(this);
        jPanel1.add(btnOk, new java.awt.GridBagConstraints());

        add(jPanel1, new java.awt.GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        if (evt.getSource() == btnOk) {
            PrintReportPanel.this.btnOkActionPerformed(evt);
        }
    }

    @Override
    public void itemStateChanged(java.awt.event.ItemEvent evt) {
        // Also fires for deselection. Each call stores the combo's current index.
        if (evt.getSource() == cmbPrintCombo) {
            PrintReportPanel.this.cmbPrintComboItemStateChanged(evt);
        }
    }

    private void cmbPrintComboItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbPrintComboItemStateChanged
        cmbPrintComboItemStateChanged();
    }//GEN-LAST:event_cmbPrintComboItemStateChanged

    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnOkActionPerformed
        printReport();
    }//GEN-LAST:event_btnOkActionPerformed
    public PrintReportListener getListener() {
        return listener;
    }

    public void setListener(PrintReportListener listener) {
        this.listener = listener;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoConfirmButton btnOk;
    private contato.swing.ContatoComboBox cmbPrintCombo;
    private javax.swing.JPanel jPanel1;

    // End of variables declaration//GEN-END:variables
    /**
     * @return the btnOk
     */
    public ContatoConfirmButton getBtnOk() {
        return btnOk;
    }

    /**
     * @param btnOk the btnOk to set
     */
    public void setBtnOk(ContatoConfirmButton btnOk) {
        this.btnOk = btnOk;
    }

    /**
     * @return the cmbPrintCombo
     */
    public ContatoComboBox getCmbPrintCombo() {
        return cmbPrintCombo;
    }

    /**
     * @param cmbPrintCombo the cmbPrintCombo to set
     */
    public void setCmbPrintCombo(ContatoComboBox cmbPrintCombo) {
        this.cmbPrintCombo = cmbPrintCombo;
    }

    /**
     * @return the nameReport
     */
    public String getNameReport() {
        return nameReport;
    }

    /**
     * @param nameReport the nameReport to set
     */
    public void setNameReport(String nameReport) {
        this.nameReport = nameReport;
    }
}
