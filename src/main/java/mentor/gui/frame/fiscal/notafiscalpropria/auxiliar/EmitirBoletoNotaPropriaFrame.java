/*
 * The constructor builds the panel and fills the table from the given notes, keeping only those
 * with titles. showDialog places it in a modal dialog. The button collects the titles of the
 * checked rows and passes them, with the financial options, user and logged company held in
 * StaticObjects, to the boleto utility. The utility returns errors and output files. Errors are
 * shown in one message, and any files produced are then opened. The table's rows are the only
 * state shared between filling and emitting.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.auxiliar;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionGeracaoBoletos;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Lists the own notes that have titles, each with a flag, and emits the bank slips of the titles
 * of the marked notes through the boleto utility, opening the files it produces.
 */
public class EmitirBoletoNotaPropriaFrame extends JPanel {

    private static Logger logger = Logger.getLogger(EmitirBoletoNotaPropriaFrame.class);

    public EmitirBoletoNotaPropriaFrame(List notas) {
        initComponents();
        // The table model and column model are installed after initComponents creates tblNotas and
        // before preencherNotas adds rows.
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        preencherNotas(notas);
    }

    /**
     * Shows the notes in a modal dialog; setVisible blocks until it is closed.
     */
    public static void showDialog(List notas) {
        EmitirBoletoNotaPropriaFrame emitir = new EmitirBoletoNotaPropriaFrame(notas);
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Emissão de Boletos das Notas Fiscais");
        cd.setModal(true);
        cd.setContentPane(emitir);
        cd.setSize(600, 400);
        cd.setLocationRelativeTo(null);
        // Size and position are set before setVisible, which on a modal dialog returns only once
        // the user closes it.
        cd.setVisible(true);
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        btnEmitirBoletos = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Selecione as notas cujos boletos serão emitidos");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));
        jScrollPane1.setViewportView(tblNotas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnEmitirBoletos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnEmitirBoletos.setText("Emitir Boletos");
        btnEmitirBoletos.setMinimumSize(new Dimension(140, 20));
        btnEmitirBoletos.setPreferredSize(new Dimension(140, 20));
        // This listener is the only caller of emitirBoletos.
        btnEmitirBoletos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                emitirBoletos();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(btnEmitirBoletos, gridBagConstraints);
    }

    private void emitirBoletos() {
        List<Titulo> titulos = getTitulosSelecionados();
        // With no checked row there are no titles, and the utility is never called.
        if (titulos.isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione a(s) Nota(s) cujos boletos serão emitidos.");
            return;
        }
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos,
                    StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            // A result with errors still goes on to the loop below, so every file it carries is
            // opened after the error message.
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                // Outputs that carry no file are skipped.
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The titles of every payment of each marked note, in the order of the table.
     */
    private List<Titulo> getTitulosSelecionados() {
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (Object o : tblNotas.getObjects()) {
            Object[] ob = (Object[]) o;
            // Column 1 holds the Boolean check and column 0 the note, as preencherNotas built
            // them.
            if ((Boolean) ob[1]) {
                // Titles of all payments are appended in payment order; a note with three payments
                // of two titles each adds six.
                for (InfPagamentoNfPropria i : ((NotaFiscalPropria) ob[0]).getInfPagamentoNfPropria()) {
                    // A payment with a null title list adds nothing.
                    if (i.getTitulos() != null) {
                        titulos.addAll(i.getTitulos());
                    }
                }
            }
        }
        return titulos;
    }

    /**
     * Keeps the notes with at least one title; each starts marked.
     */
    private void preencherNotas(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {
            // Entries that are not notes, and notes without any title, are left out, so each row
            // can yield at least one title.
            if (o instanceof NotaFiscalPropria && temTitulos((NotaFiscalPropria) o)) {
                Object[] ob = new Object[2];
                ob[0] = o;
                // Rows start checked, so pressing the button right away emits for every listed
                // note.
                ob[1] = true;
                aux.add(ob);
            }
        }
        tblNotas.addRows(aux, true);
    }

    private boolean temTitulos(NotaFiscalPropria nota) {
        // A note with no payment list counts as having no titles.
        if (nota.getInfPagamentoNfPropria() == null) {
            return false;
        }
        for (InfPagamentoNfPropria i : nota.getInfPagamentoNfPropria()) {
            // The first payment with a non-empty title list is enough; empty or null lists do not
            // count.
            if (i.getTitulos() != null && !i.getTitulos().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private ContatoButton btnEmitirBoletos;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblNotas;
}
