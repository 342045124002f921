/*
 * Dialog panel that lists NF-e events as rows with a checked flag and writes each checked event to
 * a chosen directory. Rows are Object[2] pairs of event and flag, built by preencherEventos from
 * events whose status is 135, and all start checked. Pesquisar picks the directory and stores it
 * in MentorProperties so the next opening starts there. Exportar needs a directory and at least
 * one checked row, then gravarNotas hands each checked event to the NFe utility and reports
 * overall success or failure.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.eventonfe.model.EventosNFeColumnModel;
import mentor.gui.frame.fiscal.eventonfe.model.EventosNFeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ExportarXMLEventoNFeFrame extends JPanel {

    private static Logger logger = Logger.getLogger(ExportarXMLEventoNFeFrame.class);

    /**
     * Used by showDialog: loads the events of whichever event screen is open in the main frame,
     * then restores the last export directory.
     */
    public ExportarXMLEventoNFeFrame() {
        initComponents();
        tblEventos.setModel(new EventosNFeTableModel(null));
        tblEventos.setColumnModel(new EventosNFeColumnModel());
        preencherEventos(getEventos());
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());

    }

    /**
     * Takes its rows from the given list instead of the open screen; preencherEventos still casts
     * each element to EventoNFe and keeps only those with status 135.
     */
    public ExportarXMLEventoNFeFrame(List notas) {
        initComponents();
        tblEventos.setModel(new NotaPropriaNFeTableModel(null));
        tblEventos.setColumnModel(new NotaPropriaNFeColumnModel());
        preencherEventos(notas);
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblEventos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnExportarArquivos = new ContatoButton();
        btnPesquisarDiretorio = new ContatoButton();
        txtDiretorio = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));

        tblEventos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblEventos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnExportarArquivos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new Dimension(110, 20));
        btnExportarArquivos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportarArquivosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

        btnPesquisarDiretorio.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new Dimension(110, 20));
        btnPesquisarDiretorio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarDiretorioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

        // The directory field cannot be typed into, so it changes only through Pesquisar or the
        // stored last directory.
        txtDiretorio.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        contatoLabel1.setText("Diretório para salvar os arquivos da nota fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnPesquisarDiretorioActionPerformed(ActionEvent evt) {
        btnPesquisarDiretorioActionPerformed();
    }

    private void btnExportarArquivosActionPerformed(ActionEvent evt) {
        btnExportarArquivosActionPerformed();
    }

    /**
     * Suggests eventos.xml as a name but keeps only the chosen directory path, which is shown in
     * the field and stored as the last NFe export directory.
     */
    private void btnPesquisarDiretorioActionPerformed() {
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("eventos.xml");
        txtDiretorio.setText(selected.getAbsolutePath());
        MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
    }

    private void btnExportarArquivosActionPerformed() {
        // A path shorter than two characters after trimming counts as no directory, so an empty
        // field blocks the export.
        if ((txtDiretorio.getText() == null) || (txtDiretorio.getText().trim().length() < 2)) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        // At least one row must be checked before anything is written.
        if (!temEventoMarcado()) {
            DialogsHelper.showError("Primeiro, selecione os Eventos(s) a ser(em) exportados.");
            return;
        }
        gravarNotas();
    }

    private boolean temEventoMarcado() {
        // Cell 1 of each row is the checked flag; Boolean.TRUE.equals treats a null flag as
        // unchecked.
        for (Object o : tblEventos.getObjects()) {
            if (Boolean.TRUE.equals(((Object[]) o)[1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * One failing event does not stop the loop. gravarEvento reports failure by returning false,
     * so the remaining checked events are still written and one summary message is shown at the
     * end.
     */
    private void gravarNotas() {
        try {
            boolean exporta = true;
            for (Object o : tblEventos.getObjects()) {
                Object[] ob = (Object[]) o;
                if ((Boolean) ob[1]) {
                    if (!gravarEvento((EventoNFe) ob[0])) {
                        exporta = false;
                    }
                }
            }
            if (exporta) {
                DialogsHelper.showInfo("Eventos Exportados com sucesso!");
            } else {
                DialogsHelper.showError("Alguns Eventos não foram exportadas!");
            }

        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local.");
        }
    }

    private void preencherEventos(List notas) {
        List aux = new ArrayList();

        for (Object o : notas) {
            EventoNFe n = (EventoNFe) o;
            if (n.getStatus() != null) {
                // somente eventos com status 135 (registrado)
                if (n.getStatus().shortValue() == 135) {
                    // Each accepted event becomes a two-cell row of the event and a true flag, so
                    // every listed event starts checked.
                    Object[] obb = new Object[2];
                    obb[0] = n;
                    obb[1] = true;
                    aux.add(obb);
                }
            }
        }

        tblEventos.addRows(aux, false);
    }

    /**
     * Picks events from the screen shown in the main frame's body. On the lot screen it takes the
     * current lot's event list; on the cancellation and correction letter screens it takes the
     * screen's list. Elsewhere, or when the lot or its list is null, it returns an empty list.
     */
    private List getEventos() {
        List eventos = new ArrayList();
        BasePanel base = ((BasePanel) (MainFrame.getInstance().getBodyPanel().getContent()));
        if (base instanceof LoteEventosNFeFrame) {
            LoteEventosNFe lote = (LoteEventosNFe) base.getCurrentObject();
            if (lote != null && lote.getEventosNFe() != null) {
                eventos = lote.getEventosNFe();
            }
        } else if (base instanceof EvtNFeCancelamentoFrame) {
            eventos = base.getList();
        } else if (base instanceof EvtNFeCartaCorrecaoFrame) {
            eventos = base.getList();
        }

        return eventos;
    }

    private boolean gravarEvento(EventoNFe evento) throws ExceptionFileManipulation {

        try {
            // Writes the event into the directory shown in the field; any exception is logged and
            // turned into false so gravarNotas can move on to the next event.
            CoreUtilityFactory.getUtilityNFe().recordToFileEventoNFe(evento, txtDiretorio.getText());
            return true;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return false;
        }
    }

    /**
     * Opens a modal 600x400 dialog centred on screen; because it is modal, setVisible does not
     * return until the dialog closes.
     */
    public static void showDialog(List eventos) {
        ExportarXMLEventoNFeFrame imp = new ExportarXMLEventoNFeFrame();
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Exportação de Eventos NFe");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(600, 400);
        cd.setLocationRelativeTo(null);

        // The given events are added after those the no-argument constructor already loaded from
        // the open screen, and they are also filtered to status 135.
        imp.preencherEventos(eventos);

        cd.setVisible(true);
    }

    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblEventos;
    private ContatoTextField txtDiretorio;
}
