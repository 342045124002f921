/*
 * Modal dialog that shows one Titulo's pessoa, dates and value in disabled fields and lists its
 * lancCtbGerencial entries in an editable table. The Titulo is held in a static field: the
 * one-argument constructor stores it, preencherTitulo copies it into the fields and the table, and
 * confirmarDadosTitulo writes the table's objects back into it before disposing. showDialogs opens
 * a new instance modally, waits until it closes and returns the static field. The caller gets back
 * the same Titulo it passed in, with its lancCtbGerencial list replaced only when Confirmar was
 * pressed.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialTableModel;

public class VisualizarTituloFrame extends javax.swing.JDialog implements ActionListener {

    /**
     * Static, so every instance reads and writes the same Titulo; constructing a second filled
     * dialog replaces the value that the first one would confirm into and that showDialogs
     * returns.
     */
    private static Titulo titulo;

    /**
     * Builds an empty dialog without touching the static titulo; showDialogs can still be called
     * on such an instance, since it constructs its own filled dialog.
     */
    public VisualizarTituloFrame() {
        initComponents();
        initTable();
        desabilitarCampos();
    }

    /**
     * The order matters: the table must exist (initComponents) and carry its real model
     * (initTable) before preencherTitulo adds rows, and the static field must be set before
     * preencherTitulo reads it.
     */
    public VisualizarTituloFrame(final Titulo t) {
        initComponents();
        initTable();
        titulo = t;
        preencherTitulo();
        desabilitarCampos();
    }

    /**
     * Lays the dialog out on a GridBag: the Confirmar button on row 0 across columns 1 and 2, the
     * field labels on row 2, each field under its label on row 3, and the table on row 4 across
     * columns 0 to 4.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtPessoa = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataCompetencia = new ContatoDateTextField();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtValorTitulo = new ContatoDoubleTextField();
        contatoButton1 = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblLancCtbGerencial = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Pessoa");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPessoa, gridBagConstraints);

        contatoLabel2.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Competencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataVencimento, gridBagConstraints);

        contatoLabel5.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorTitulo, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton1.setText("Confirmar");
        contatoButton1.setMaximumSize(new Dimension(130, 20));
        contatoButton1.setMinimumSize(new Dimension(130, 20));
        contatoButton1.setPreferredSize(new Dimension(130, 20));
        // This listener is the only caller of confirmarDadosTitulo, so pressing Confirmar is the
        // only way the table's rows reach the Titulo.
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoButton1, gridBagConstraints);

        // Keeps the table area at least 702x402; showDialogs sizes the whole dialog 800x550,
        // leaving room for the button and field rows above it.
        jScrollPane3.setMinimumSize(new Dimension(702, 402));
        jScrollPane3.setPreferredSize(new Dimension(702, 402));

        // Placeholder model with four empty rows; initTable replaces it in both constructors right
        // after initComponents, so these titles never appear.
        tblLancCtbGerencial.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblLancCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        // Fill BOTH with weights of 1.0 gives this cell all the spare width and height, so
        // resizing the dialog grows the table while the unfilled fields above keep their preferred
        // size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        // contatoPanel8 is nested inside contatoPanel1, which is placed at column 5 of row 4, to
        // the right of the table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        add(contatoPanel1, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(final ActionEvent evt) {
        confirmarDadosTitulo();
    }

    private void initTable() {
        // The anonymous subclass repaints the table after every cell edit, so a changed value is
        // drawn at once.
        tblLancCtbGerencial.setModel(new TituloLancCtbGerencialTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblLancCtbGerencial.repaint();
            }
        });
        tblLancCtbGerencial.setColumnModel(new TituloLancCtbGerencialColumnModel());
        tblLancCtbGerencial.setReadWrite();

        tblLancCtbGerencial.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    @Override
                    public void valueChanged(final ListSelectionEvent e) {
                    }
                });

        // Model columns 3 and 6 are turned into "Pesquisar" buttons. The cast requires the model
        // installed above to implement ContatoButtonColumnListener, so the model must be set
        // before these lines, and replacing it with another type fails here with
        // ClassCastException.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblLancCtbGerencial, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancCtbGerencial.getModel());
        bt = new ContatoButtonColumn(tblLancCtbGerencial, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblLancCtbGerencial.getModel());

    }

    /**
     * The new instance's constructor sets the static field to the argument, and setVisible(true)
     * on a modal dialog blocks until it is disposed. Example: pass Titulo T and press Confirmar,
     * and T comes back with its lancCtbGerencial set to the table's rows.
     */
    public Titulo showDialogs(final Titulo titulo) {
        final VisualizarTituloFrame i = new VisualizarTituloFrame(titulo);
        i.setSize(800, 550);
        i.setLocationRelativeTo(null);
        // Closing with the window button also disposes the dialog, so showDialogs returns the
        // Titulo without setLancCtbGerencial having been called.
        i.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        i.setModal(true);
        i.setVisible(true);
        return VisualizarTituloFrame.titulo;
    }

    /**
     * Runs in both constructors, so the five header fields are read-only whether or not a Titulo
     * was loaded and only the table can be edited.
     */
    private void desabilitarCampos() {
        txtPessoa.setEnabled(false);
        txtDataCompetencia.setEnabled(false);
        txtDataEmissao.setEnabled(false);
        txtDataVencimento.setEnabled(false);
        txtValorTitulo.setEnabled(false);
    }

    /**
     * Needs the static titulo and its pessoa to be non-null; getPessoa().getNome() is dereferenced
     * directly.
     */
    private void preencherTitulo() {
        txtDataCompetencia.setDate(titulo.getDataCompetencia());
        txtDataEmissao.setDate(titulo.getDataEmissao());
        txtDataVencimento.setDate(titulo.getDataVencimento());
        txtPessoa.setText(titulo.getPessoa().getNome());
        txtValorTitulo.setDouble(titulo.getValor());
        tblLancCtbGerencial.addRows(titulo.getLancCtbGerencial(), true);

    }

    /**
     * Replaces the Titulo's list with the table's current objects; dispose then ends the modal
     * wait inside showDialogs, which returns this Titulo.
     */
    private void confirmarDadosTitulo() {
        titulo.setLancCtbGerencial(tblLancCtbGerencial.getObjects());
        this.dispose();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
    }

    // Variables declaration - do not modify
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane3;
    private ContatoTable tblLancCtbGerencial;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtPessoa;
    private ContatoDoubleTextField txtValorTitulo;
    // End of variables declaration

}
