/*
 * A Swing panel that sends a query typed by the user to a service and shows the returned rows in a
 * table, or the error chain in a text area. The button handler reads the query text and the
 * selected radio button, then calls the service with either "runHQLQuery" or "runSQLQuery". It
 * passes the returned list to constuirTabela, which takes the columns from the first row's map
 * keys and the cells from each row's map values. Any exception in that path is written to the
 * error area through getMessageErro, which walks the whole cause chain.
 */
package mentor.gui.frame.framework.hqlqueriesteste;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.service.CoreRequestContext;

public class HqlQueriesTesteFrame extends javax.swing.JPanel {

    public HqlQueriesTesteFrame() {
        initComponents();

        // The panel only stores this client property and never reads it, so any effect depends on
        // code that inspects "ACCESS".
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    //GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        btnExecutar = new contato.swing.ContatoButton();
        rdbHQL = new contato.swing.ContatoRadioButton();
        rdbSQL = new contato.swing.ContatoRadioButton();
        contatoSplitPane2 = new contato.swing.ContatoSplitPane();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        scrollQuerie = new contato.swing.ContatoScrollPane();
        txtQuerie = new contato.swing.ContatoTextArea();
        scrollErro = new contato.swing.ContatoScrollPane();
        txtErros = new contato.swing.ContatoTextArea();
        scrollResultados = new contato.swing.ContatoScrollPane();
        tblResultado = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        btnExecutar.setText("Executar");
        btnExecutar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExecutarActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(btnExecutar, gridBagConstraints);

        // HQL starts selected, so a query runs as HQL unless the user picks SQL first.
        rdbHQL.setSelected(true);
        rdbHQL.setText("HQL");
        contatoPanel1.add(rdbHQL, new java.awt.GridBagConstraints());

        rdbSQL.setText("SQL");
        contatoPanel1.add(rdbSQL, new java.awt.GridBagConstraints());

        // The group makes the two radio buttons mutually exclusive, so exactly one operation name
        // is chosen in the handler.
        javax.swing.ButtonGroup grupoTipoQuerie = new javax.swing.ButtonGroup();
        grupoTipoQuerie.add(rdbHQL);
        grupoTipoQuerie.add(rdbSQL);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(contatoPanel1, gridBagConstraints);

        // The outer split stacks the query/error pair above the results, and both dividers start
        // at 700 pixels.
        contatoSplitPane2.setDividerLocation(700);
        contatoSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        contatoSplitPane1.setDividerLocation(700);

        txtQuerie.setColumns(20);
        txtQuerie.setLineWrap(true);
        txtQuerie.setRows(5);
        scrollQuerie.setViewportView(txtQuerie);

        contatoSplitPane1.setLeftComponent(scrollQuerie);

        txtErros.setColumns(20);
        txtErros.setLineWrap(true);
        txtErros.setRows(5);
        scrollErro.setViewportView(txtErros);

        contatoSplitPane1.setRightComponent(scrollErro);

        contatoSplitPane2.setLeftComponent(contatoSplitPane1);

        // This 4x4 placeholder model is replaced on the first run by constuirTabela.
        tblResultado.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollResultados.setViewportView(tblResultado);

        contatoSplitPane2.setRightComponent(scrollResultados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane2, gridBagConstraints);
    }//GEN-END:initComponents

    private void btnExecutarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExecutarActionPerformed
        btnExecutarActionPerformed();
    }//GEN-LAST:event_btnExecutarActionPerformed

    private void btnExecutarActionPerformed() {
        // Null, empty or whitespace-only text shows a dialog and never reaches the service.
        if (txtQuerie.getText() != null && txtQuerie.getText().trim().length() > 0) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                // The service receives the raw text, untrimmed, under the key "querie", and the
                // operation name passed to execute selects the query kind.
                r.setAttribute("querie", txtQuerie.getText());
                List result;
                if (rdbHQL.isSelected()) {
                    result = (List) ServiceFactory.getServiceRunQueriesTests().execute(r, "runHQLQuery");
                } else {
                    result = (List) ServiceFactory.getServiceRunQueriesTests().execute(r, "runSQLQuery");
                }
               // Table building is inside the try, so a cast or sizing failure on the returned
               // rows is reported in the error area like a service failure.
               constuirTabela(result);

            } catch (Exception ex) {
                // The top message is followed by getMessageErro's text, which begins with that
                // same message and then lists every frame of every cause.
                txtErros.setText(ex.getMessage() + "\n" + getMessageErro(ex));
                Logger.getLogger(HqlQueriesTesteFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            DialogsHelper.showError("Primeiro, informe a querie.");
        }
    }

    /**
     * A null or empty list clears the table to no columns and writes a notice to the error area
     * instead.
     */
    private void constuirTabela(List result) {
        if (result != null && !result.isEmpty()) {
            // Only the first row is used for the column titles, so its key set defines the table's
            // columns.
            HashMap h = (HashMap) result.get(0);
            tblResultado.setModel(new DefaultTableModel(getObjects(result), getTitleTable(h)));
        } else {
            tblResultado.setModel(new DefaultTableModel());
            txtErros.setText("Nenhum resultado encontrado.");
        }
    }

    private Object[] getTitleTable(HashMap h) {
        // Titles come out in HashMap iteration order, which is unrelated to the order of the
        // columns in the query.
        Set s = h.keySet();
        return s.toArray();
    }

    private Object[][] getObjects(List result) {
        HashMap teste = (HashMap) result.get(0);
        // The array is sized rows by the first row's entry count; for 3 rows of 2 keys it is 3x2,
        // a shorter row leaves null cells and a longer row overruns the array.
        Object[][] ob = new Object[result.size()][teste.size()];
        for (int i = 0; i < result.size(); i++) {
            HashMap aux = (HashMap) result.get(i);
            int j = 0;
            for (Object a : aux.values()) {
                // Each cell holds the entry's value. Values follow each
                // map's own iteration order, so they line up with the titles only while that order
                // matches the first row's keys.
                ob[i][j] = a;
                j++;
            }
        }
        return ob;
    }

    /**
     * Recursion follows getCause until it is null, which returns "" and ends the chain; an
     * exception with one cause yields its message and frames, then the cause's message and frames.
     */
    private String getMessageErro(Throwable t) {
        StringBuilder db = new StringBuilder();
        if (t == null) {
            return "";
        }

        // The message is appended with no line break, so the first frame follows it on the same
        // line.
        db.append(t.getMessage());
        StackTraceElement[] stackTrace = t.getStackTrace();
        for (StackTraceElement s : stackTrace) {
            db.append(s.toString()).append("\n");
        }

        db.append(getMessageErro(t.getCause()));
        return db.toString();
    }
    //GEN-BEGIN:variables
    private contato.swing.ContatoButton btnExecutar;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane2;
    private contato.swing.ContatoRadioButton rdbHQL;
    private contato.swing.ContatoRadioButton rdbSQL;
    private contato.swing.ContatoScrollPane scrollErro;
    private javax.swing.JScrollPane scrollErros;
    private contato.swing.ContatoScrollPane scrollQuerie;
    private javax.swing.JScrollPane scrollResultado;
    private contato.swing.ContatoScrollPane scrollResultados;
    private contato.swing.ContatoTable tblResultado;
    private contato.swing.ContatoTextArea txtErros;
    private contato.swing.ContatoTextArea txtQuerie;
    // End of variables declaration//GEN-END:variables
}
