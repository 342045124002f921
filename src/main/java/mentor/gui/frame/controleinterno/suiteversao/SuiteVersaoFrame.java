/*
 * Maintains a version-suite record in a Swing form: a chosen active version, an FTP server, a
 * maturity level of 1 to 3, a release flag and an updater version, plus a table with one item per
 * active database type. Each table row has button columns that build or pick a zip file and record
 * its path, size and loaded flag on the item. A separate column uploads a modifications file
 * through UtilSuiteVersao. The option menu runs uploads and configuration updates as background
 * MentorRunnable tasks, and each task replaces the current record with the result and redraws the
 * form. Form data moves into a new SuiteVersao only through screenToCurrentObject, which is what
 * isValidBeforeSave and the upload actions then read from currentObject.
 */
package mentor.gui.frame.controleinterno.suiteversao;

import com.touchcomp.basementor.model.vo.MensagensVersaoMentor;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.exceptions.ContatoFTPException;

import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.suiteversao.auxiliar.RelacionamentosVersaoFrame;
import mentor.gui.frame.controleinterno.suiteversao.auxiliar.TestarBIsFrame;
import mentor.gui.frame.controleinterno.suiteversao.auxiliar.TesteBDSuiteVersaoFrame;
import mentor.gui.frame.controleinterno.suiteversao.model.SuiteVersaoItemColumnModel;
import mentor.gui.frame.controleinterno.suiteversao.model.SuiteVersaoItemTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener: as an ActionListener for the update-items button, as an ItemListener
 * for the version combo, and as a MouseListener for right clicks on the items table.
 */
public class SuiteVersaoFrame extends BasePanel implements OptionMenuClass, MouseListener, ActionListener, ItemListener {

    /**
     * Static and shared by every instance; each catch block in this class logs the exception class
     * with the full exception.
     */
    private static Logger logger = Logger.getLogger(SuiteVersaoFrame.class);
    private ContatoButton btnAtualizarItens;
    private ContatoCheckBox chcLiberarVersao;
    private ContatoComboBox cmbMaturidadeVersao;
    private ContatoComboBox cmbServidorFTP;
    private MentorComboBox cmbVersao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblVersoes;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMensagens;
    private ContatoShortTextField txtVersaoAtualizador;

    /**
     * Builds the form, swaps the placeholder table model for the item model, wires the listeners
     * and sets the version combo's source; the combo is only filled later, in afterShow.
     */
    public SuiteVersaoFrame() {
        // Must run first, because every later statement uses components created here.
        initComponents();
        // Replaces the 4x4 placeholder model that initComponents set on tblVersoes.
        initTable();
        cmbVersao.setReadWriteDontUpdate();
        btnAtualizarItens.addActionListener(this);
        cmbVersao.addItemListener(this);
        // Restricts the combo's lookup to versions whose "ativo" field equals 1, so inactive
        // versions never appear in it.
        cmbVersao.setCoreBaseDAO(
            DAOFactory.getInstance().getVersaoMentorDAO(),
            Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1))
        );
    }

    //CHECKSTYLE:OFF
    private void initComponents() {
        // All components are created before any of them is added, because the later layout steps
        // refer to them by field.
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();
        cmbMaturidadeVersao = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbServidorFTP = new ContatoComboBox();
        chcLiberarVersao = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtMensagens = new ContatoTextArea();
        contatoPanel1 = new ContatoPanel();
        btnAtualizarItens = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblVersoes = new ContatoTable();
        cmbVersao = new MentorComboBox();
        contatoLabel5 = new ContatoLabel();
        txtVersaoAtualizador = new ContatoShortTextField();

        // The outer grid stacks, from row 0 down: identifier, version label, version combo, FTP
        // label, FTP combo, maturity label, maturity combo, then the tabbed pane in row 8. Column
        // 1 holds the release checkbox and the updater-version fields.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(6, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Maturidade Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(cmbMaturidadeVersao, gridBagConstraints);

        contatoLabel3.setText("Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Servidor FTP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(cmbServidorFTP, gridBagConstraints);

        chcLiberarVersao.setText("Liberar Versao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(chcLiberarVersao, gridBagConstraints);

        // The messages area is read-only; loadMensagens is the only code that writes to it.
        txtMensagens.setEditable(false);
        txtMensagens.setColumns(20);
        txtMensagens.setRows(5);
        jScrollPane2.setViewportView(txtMensagens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Mensagens", contatoPanel2);

        btnAtualizarItens.setText("Atualizar Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        contatoPanel1.add(btnAtualizarItens, gridBagConstraints);

        // Throwaway 4-column model; initTable replaces it in the constructor before the form is
        // shown.
        tblVersoes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblVersoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Versão", contatoPanel1);

        // The tabbed pane is the only outer cell with weights, so it takes all extra space when
        // the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbVersao, gridBagConstraints);

        contatoLabel5.setText("Versão Atualizador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtVersaoAtualizador, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every field as it is instead of clearing it.
        SuiteVersao vo = (SuiteVersao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbMaturidadeVersao.setSelectedItem(vo.getVersaoMentor());
            // Puts the record's items into the table. The table's contents are what getItensVersao
            // later reads back on save.
            tblVersoes.addRows(vo.getItens(), false);
            cmbMaturidadeVersao.setSelectedItem(vo.getMaturidade());
            // Selecting the version here fires itemStateChanged, so the messages tab reloads for
            // the loaded record's version.
            cmbVersao.setSelectedItem(vo.getVersaoMentor());
            cmbServidorFTP.setSelectedItem(vo.getServidorFTP());
            chcLiberarVersao.setSelectedFlag(vo.getLiberarVersao());
            txtVersaoAtualizador.setShort(vo.getVersaoAtualizador());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new SuiteVersao is built on each call, so only the fields set below are carried over;
        // the id comes from the identifier field.
        SuiteVersao vo = new SuiteVersao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setVersaoMentor((VersaoMentor) cmbVersao.getSelectedItem());
        // Must be passed the new vo, because getItensVersao points every table item back at it
        // before returning them.
        vo.setItens(getItensVersao(vo));
        vo.setServidorFTP((ServidorFTP) cmbServidorFTP.getSelectedItem());
        vo.setMaturidade((Short) cmbMaturidadeVersao.getSelectedItem());
        vo.setLiberarVersao(chcLiberarVersao.isSelectedFlag());
        vo.setVersaoAtualizador(txtVersaoAtualizador.getShort());
        // isValidBeforeSave reads this object, so it only sees what was on screen at the moment of
        // this call.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOSuiteVersao();
    }

    @Override
    public void getFirstFocus() {
        cmbMaturidadeVersao.requestFocus();
    }

    /**
     * A new record starts with one empty item for each active database type and with an updater
     * version of 3.
     */
    @Override
    public void newAction() throws ExceptionService {
        preencherItemBD();
        txtVersaoAtualizador.setShort((short) 3);
    }

    /**
     * Changes the table's own item objects in place, so the items shown on screen now refer to the
     * new SuiteVersao. The returned list is the table's list, not a copy made here.
     */
    private List<SuiteVersaoItem> getItensVersao(SuiteVersao vo) {
        for (Object o : tblVersoes.getObjects()) {
            ((SuiteVersaoItem) o).setSuiteVersao(vo);
        }
        return tblVersoes.getObjects();
    }

    /**
     * Stops at the first failure, shows a message and returns false. Checks run in this order:
     * version, FTP server, maturity, then each item.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue;
        SuiteVersao vo = (SuiteVersao) currentObject;
        retValue = TextValidation.validateRequired(vo.getVersaoMentor());
        if (!retValue) {
            DialogsHelper.showInfo("Campo versão é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getServidorFTP());
        if (!retValue) {
            DialogsHelper.showInfo("Campo servidor FTP é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getMaturidade());
        if (!retValue) {
            DialogsHelper.showInfo("Campo maturidade é obrigatório.");
            return false;
        }
        // An item blocks saving only when all three hold: its type has obrigarInfModificacoes
        // equal to 1, its file is loaded (flag 1), and its modifications URL is null or blank. For
        // example, a loaded item whose URL is "  " is rejected, while an item whose file was never
        // loaded passes even if its URL is empty.
        for (SuiteVersaoItem item : vo.getItens()) {
            if ((item.getTipoBDVersao().getObrigarInfModificacoes() == 1)
                && item.getArquivoCarregado() == 1
                && (item.getUrlModificacoes() == null || item.getUrlModificacoes().trim().length() == 0)) {
                DialogsHelper.showInfo(
                    "Informe as modificações da versão para " + item.getTipoBDVersao().getDescricao());
                return false;
            }
        }
        return retValue;
    }

    private void initTable() {
        // Anonymous model that adds two behaviours: any cell edit locks the version combo, and
        // button clicks in the table are routed to the methods below by column index.
        tblVersoes.setModel(new SuiteVersaoItemTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // The edit is stored first. Locking the version combo afterwards keeps the chosen
                // version from changing once item data has been entered.
                super.setValueAt(aValue, row, column);
                disableVersao();
            }

            // Called by the ContatoButtonColumn buttons registered in initTable. It acts on the
            // selected row rather than on the row parameter, and it requires an item, a version
            // and an FTP server to be selected before any action runs.
            @Override
            public void action(JTable jtable, int row, int column) {
                SuiteVersaoItem item = (SuiteVersaoItem) tblVersoes.getSelectedObject();
                VersaoMentor versao = (VersaoMentor) cmbVersao.getSelectedItem();
                ServidorFTP servidor = (ServidorFTP) cmbServidorFTP.getSelectedItem();
                if (item == null) {
                    DialogsHelper.showInfo("Selecione um item para gerar o arquivo.");
                    return;
                }
                if (versao == null) {
                    DialogsHelper.showInfo("Selecione uma versão para gerar o arquivo.");
                    return;
                }
                if (servidor == null) {
                    DialogsHelper.showInfo("Selecione um servidor FTP para gerar o arquivo.");
                    return;
                }
                // Column 2 loads an existing zip, column 3 generates one for the item's type, and
                // column 6 uploads a modifications file. Clicks on any other column, including the
                // button in column 5, pass the checks above and then do nothing here.
                if (column == 2) {
                    loadOnlyFile(item);
                } else if (column == 3) {
                    createLoadFile(item, versao);
                } else if (column == 6) {
                    gerarURL(item, versao, servidor);
                }
            }

        });

        // The column model has to be installed after the table model, and before the button
        // columns below attach to column indexes 2, 3, 5 and 6.
        tblVersoes.setColumnModel(new SuiteVersaoItemColumnModel());
        tblVersoes.setReadWrite();
        tblVersoes.addMouseListener(this);

        // Each button column sends its clicks to the anonymous model, which is cast to
        // ContatoButtonColumnListener; that cast only succeeds because the model installed above
        // implements it.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblVersoes, 2, "Carregar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblVersoes.getModel());

        bt = new ContatoButtonColumn(tblVersoes, 3, "Gerar/Carregar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblVersoes.getModel());

        bt = new ContatoButtonColumn(tblVersoes, 5, "Testar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblVersoes.getModel());

        bt = new ContatoButtonColumn(tblVersoes, 6, "Gerar URL");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblVersoes.getModel());

    }

    /**
     * Only ever called from the model's setValueAt. Nothing in this class enables the combo again.
     */
    private void disableVersao() {
        cmbVersao.setEnabled(false);
    }

    /**
     * Lets the user pick a file through a chooser limited to .zip files. A cancelled chooser is
     * expected to return null, and loadFile then leaves the item unchanged.
     */
    private void loadOnlyFile(SuiteVersaoItem item) {
        if (item != null ) {
            File f = ContatoFileChooserUtilities.getFileToLoad(getFileFilter(item));
            loadFile(item, f);
        }
    }

    /**
     * Chooses the generator by the item's database-type code: 0 uses createBDFile, 1 uses
     * createFileRemoto, 2 uses createFileWeb, 3 uses createFileLocal, 4 uses createFileLocalBD and
     * 5 uses createFileMobile. Any other code does nothing.
     */
    private void createLoadFile(SuiteVersaoItem item, VersaoMentor versao) {
        switch (item.getTipoBDVersao().getTipo()) {
            case 0:
                createBDFile(item, versao);
                break;
            case 1:
                createFileRemoto(item, versao);
                break;
            case 2:
                createFileWeb(item, versao);
                break;
            case 3:
                createFileLocal(item, versao);
                break;
            case 4:
                createFileLocalBD(item, versao);
                break;
            case 5:
                createFileMobile(item, versao);
                break;
        }

    }

    /**
     * The item argument does not change the result: every item gets the same .zip filter.
     */
    private FileFilter getFileFilter(SuiteVersaoItem item) {
        String extension = ".zip";

        final String ext = extension;
        return new FileFilter() {

            @Override
            public boolean accept(File f) {
                // Directories are always accepted so the user can browse into folders. Files are
                // matched against ".zip" without regard to case, so "A.ZIP" is also accepted.
                if (f.isDirectory()) {
                    return true;
                }

                return f.getName().toLowerCase().endsWith(ext);
            }

            @Override
            public String getDescription() {
                return "Arquivos " + ext;
            }
        };

    }

    /**
     * Shows the database-file dialog, then packs its result into a zip with UtilVersao, then
     * records the zip on the item. Any exception from these steps is logged and shown along with
     * its message.
     */
    private void createBDFile(SuiteVersaoItem suite, VersaoMentor versao) {
        File f;
        try {
            f = SuiteVersaoBDFileFrame.showDialog(suite, versao);
            // Here the dialog's file is passed as the first createZipFile argument. The remote,
            // local and web generators pass their file as the second argument instead.
            f = new UtilVersao().createZipFile(f, null, versao, suite);
            loadFile(suite, f);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo.\n" + ex.getMessage());
        }
    }

    /**
     * The dialog's file is recorded directly, with no zipping. This method has no try block, so an
     * unchecked exception from the dialog reaches the table action.
     */
    private void createFileLocalBD(SuiteVersaoItem item, VersaoMentor versao) {
        File f = SuiteVersaoLocalBDAppFrame.showDialog(item, versao);
        loadFile(item, f);
    }

    /**
     * The mobile dialog's file is recorded as it is, with no zipping step. Errors are logged and
     * shown without the exception message.
     */
    private void createFileMobile(SuiteVersaoItem suite, VersaoMentor versao) {
        File f;
        try {
            f = SuiteVersaoMobileFrame.showDialog(suite, versao);
            loadFile(suite, f);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo.");
        }
    }

    /**
     * Uses the same dialog and zip call as createFileRemoto; type codes 1 and 3 only differ in
     * which case of createLoadFile reaches them.
     */
    private void createFileLocal(SuiteVersaoItem suite, VersaoMentor versao) {
        File f;
        try {
            f = SuiteVersaoLocalRemAppFrame.showDialog(suite, versao);
            f = new UtilVersao().createZipFile(null, f, versao, suite);
            loadFile(suite, f);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo.");
        }
    }

    /**
     * Opens SuiteVersaoLocalRemAppFrame and zips its result through the second createZipFile
     * argument before recording it on the item.
     */
    private void createFileRemoto(SuiteVersaoItem suite, VersaoMentor versao) {
        File f;
        try {
            f = SuiteVersaoLocalRemAppFrame.showDialog(suite, versao);
            f = new UtilVersao().createZipFile(null, f, versao, suite);
            loadFile(suite, f);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo.");
        }
    }

    /**
     * Same flow as the remote generator, but the input file comes from the web-file dialog.
     */
    private void createFileWeb(SuiteVersaoItem suite, VersaoMentor versao) {
        File f;
        try {
            f = SuiteVersaoWebFileFrame.showDialog(suite, versao);
            f = new UtilVersao().createZipFile(null, f, versao, suite);
            loadFile(suite, f);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo.");
        }
    }

    /**
     * Shared final step for every generator and for the chooser. It stores the absolute path, sets
     * the loaded flag to 1 and stores the size in bytes from File.length(). isValidBeforeSave
     * checks that flag.
     */
    private void loadFile(SuiteVersaoItem item, File f) {
        // A null file, for example from a cancelled dialog, leaves the item's earlier file, flag
        // and size as they were.
        if (f != null) {
            item.setArquivo(f.getAbsolutePath());
            item.setArquivoCarregado((short) 1);
            item.setTamanhoArquivo(f.length());
        }
    }

    /**
     * The ids 1 to 5 set here are the keys processOption switches on, so the two lists must be
     * kept in step.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar versão"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Atualizar arquivo Configuração"));
        l.add(OptionMenu.newInstance().setIdOption(3).setTexto("Enviar especifico"));
        l.add(OptionMenu.newInstance().setIdOption(4).setTexto("Testar BIs"));
        l.add(OptionMenu.newInstance().setIdOption(5).setTexto("Testar Suite"));
        return l;
    }

    /**
     * Options 1 to 3 start background uploads. Options 4 and 5 open test dialogs directly. Any
     * other id is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            enviarFTP();
        } else if (option.getIdOption() == 2) {
            atualizarConfFTP();
        } else if (option.getIdOption() == 3) {
            enviarFTPEspecifico();
        } else if (option.getIdOption() == 4) {
            TestarBIsFrame.showDialog();
        } else if (option.getIdOption() == 5) {
            TesteBDSuiteVersaoFrame.showDialog();
        }
    }

    /**
     * Uploads the whole suite as it was last placed in currentObject. Screen edits that have not
     * gone through screenToCurrentObject are not included.
     */
    private void enviarFTP() {
        final SuiteVersao suite = (SuiteVersao) currentObject;
        if (suite == null) {
            DialogsHelper.showInfo("Selecione uma versão.");
            return;
        }

        // The work runs as a MentorRunnable registered with MainFrame, tagged with this class's
        // canonical name and a "Enviando versão" label.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Enviando versão") {

            @Override
            public void run() {
                try {
                    // Passes true. atualizarConfFTP makes the same call with false, which is the
                    // only difference between options 1 and 2. The returned suite replaces
                    // currentObject and the form is redrawn from it.
                    currentObject = new UtilSuiteVersao().atualizarArquivoConfiguracao(suite, true);
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Versão postada.");
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao enviar a versão.\n" + ex.getMessage());
                }

            }
        };

        // Registering the runnable is what starts it, and enviarFTP returns without waiting for it
        // to finish.
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Uploads a single item that the user picks from the table, after an optional database test
     * for that item.
     */
    private void enviarFTPEspecifico() {
        final SuiteVersao suite = (SuiteVersao) currentObject;
        if (suite == null) {
            DialogsHelper.showInfo("Selecione uma versão.");
            return;
        }

        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Enviando versão") {

            @Override
            public void run() {
                try {
                    // The choices are the table's current item objects. A cancelled dialog returns
                    // null, and the method then stops quietly.
                    SuiteVersaoItem item = (SuiteVersaoItem) DialogsHelper.showInputDialog("Selecione um item", "", tblVersoes.getObjects().toArray());
                    if (item == null) {
                        return;
                    }
                    // For an item whose type identifier is 1, this may throw a RuntimeException.
                    // The catch block below then shows it as an upload error and nothing is sent.
                    validarDBMentor(item);
                    // Uses the overload that takes a single item; its result still becomes the
                    // current object shown on screen.
                    currentObject = new UtilSuiteVersao().atualizarArquivoConfiguracao(item, true);
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Versão postada.");
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao enviar a versão.\n" + ex.getMessage());
                }

            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Same flow as enviarFTP, but passes false to atualizarArquivoConfiguracao.
     */
    private void atualizarConfFTP() {
        final SuiteVersao suite = (SuiteVersao) currentObject;
        if (suite == null) {
            DialogsHelper.showInfo("Selecione uma versão.");
            return;
        }

        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Enviando versão") {

            @Override
            public void run() {
                try {
                    currentObject = new UtilSuiteVersao().atualizarArquivoConfiguracao(suite, false);
                    currentObjectToScreen();
                    DialogsHelper.showInfo("Versão postada.");
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao enviar a versão.\n" + ex.getMessage());
                }

            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Fills the combos once the panel is shown. The maturity combo gets the fixed Short values 1,
     * 2 and 3, which screenToCurrentObject casts back to Short.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        DefaultComboBoxModel df = new DefaultComboBoxModel();
        df.addElement((short) 1);
        df.addElement((short) 2);
        df.addElement((short) 3);
        cmbMaturidadeVersao.setModel(df);
        try {
            // Every FTP server is loaded, with no "ativo" filter. If the lookup fails the error is
            // only logged, and the combo keeps its previous model.
            List servidores = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOServidorFTP());
            cmbServidorFTP.setModel(new DefaultComboBoxModel(servidores.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }

        // Fills the version combo using the DAO and filter set in the constructor.
        try {
            cmbVersao.updateComboBox();
        } catch (ExceptionService ex) {
            // A failed version lookup stops the frame from opening. ExceptionNotFound, by
            // contrast, is swallowed, so having no active versions still lets the frame open.
            throw new FrameDependenceException("Erro ao pesquisar as versões.", ex);
        } catch (ExceptionNotFound ex) {

        }

    }

    /**
     * Only the right button, BUTTON3, opens the popup. The other mouse callbacks are left empty.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getButton() == MouseEvent.BUTTON3) {
            showPopup(e);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * The popup acts on the row that is already selected, which is not always the row under the
     * pointer. With no selection, no menu is shown.
     */
    private void showPopup(MouseEvent e) {
        // The item is final so that both anonymous listeners can use it after this method returns.
        final SuiteVersaoItem item = (SuiteVersaoItem) tblVersoes.getSelectedObject();
        if (item == null) {
            return;
        }
        JMenuItem open = new JMenuItem("Abrir arquivo");
        open.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                String dir = item.getArquivo();
                // A missing or blank path, or a file that no longer exists, makes the action do
                // nothing, with no message shown.
                if (dir == null || dir.trim().length() == 0) {
                    return;
                }
                File f = new File(dir);
                if (!f.exists()) {
                    return;
                }
                try {
                    Desktop.getDesktop().open(f);
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    ContatoDialogsHelper.showError("Não foi possível abrir o arquivo.");
                }
            }
        });

        // Uses the same guards as "Abrir arquivo", but opens the folder that contains the file
        // rather than the file itself.
        JMenuItem openDir = new JMenuItem("Abrir local");
        openDir.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                String dir = item.getArquivo();
                if (dir == null || dir.trim().length() == 0) {
                    return;
                }
                File f = new File(dir);
                if (!f.exists()) {
                    return;
                }
                try {
                    Desktop.getDesktop().open(f.getParentFile());
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    ContatoDialogsHelper.showError("Não foi possível abrir o arquivo.");
                }
            }
        });

        // The menu is rebuilt on each right click and shown at the click position, in the table's
        // coordinates.
        JPopupMenu pop = new JPopupMenu();
        pop.add(open);
        pop.add(openDir);
        pop.show(tblVersoes, e.getX(), e.getY());
    }

    /**
     * Column 6 action. RelacionamentosVersaoFrame returns a file, or null when there is nothing to
     * send. The file is then uploaded with the item, version and FTP server that action checked
     * for.
     */
    private void gerarURL(SuiteVersaoItem item, VersaoMentor versao, ServidorFTP servidor) {
        File f = RelacionamentosVersaoFrame.showDialog(item, versao);
        if (f != null) {
            try {
                // An FTP failure is logged and reported through an info dialog rather than an
                // error dialog.
                new UtilSuiteVersao().enviarArquivoMod(f, item, versao, servidor);
            } catch (ContatoFTPException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Erro ao gerar o arquivo.");
            }
        }
    }

    /**
     * Only btnAtualizarItens is registered to this listener, so any action event here reloads the
     * item rows.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        atualizarItens();
    }

    /**
     * Wraps preencherItemBD for the button: a failure is shown as an error instead of being passed
     * on.
     */
    private void atualizarItens() {
        try {
            preencherItemBD();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os tipos de bancos.");
        }
    }

    /**
     * Adds rows without removing any. Existing items, and the files already loaded on them, stay
     * untouched, so it can run again after new database types are added.
     */
    private void preencherItemBD() throws ExceptionService {
        try {
            // Fetches the TipoBDVersao records whose "ativo" field equals 1.
            List<TipoBDVersao> tipoBD = (List<TipoBDVersao>) Service.simpleFindByCriteria(
                    DAOFactory.getInstance().getTipoBDVersaoDAO(), "ativo", (short) 1, 0, null, true);
            for (TipoBDVersao t : tipoBD) {
                boolean achou = false;
                for (Object ob : tblVersoes.getObjects()) {
                    SuiteVersaoItem v = (SuiteVersaoItem) ob;
                    // Matching relies on TipoBDVersao.equals. For example, with types A, B and C
                    // active and rows for A and C already present, only a new row for B is added.
                    if (v.getTipoBDVersao().equals(t)) {
                        achou = true;
                    }
                }
                if (!achou) {
                    SuiteVersaoItem v = new SuiteVersaoItem();
                    v.setTipoBDVersao(t);
                    tblVersoes.addRow(v);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao carregar os tipos de bancos.");
        }
    }

    /**
     * Only changes from cmbVersao reload the messages, because that is the only component this
     * listener is added to.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbVersao)) {
            loadMensagens();
        }
    }

    /**
     * Rebuilds the messages tab from the MensagensVersaoMentor records linked to the selected
     * version.
     */
    private void loadMensagens() {
        VersaoMentor versao = (VersaoMentor) cmbVersao.getSelectedItem();
        // With no version selected, it returns before clearing, so the text from the previous
        // version stays visible.
        if (versao == null) {
            return;
        }
        // Clearing first means that if the handler runs more than once for one change, each run
        // rebuilds the same text instead of adding to it.
        txtMensagens.setText("");
        try {
            List msg = (List) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOMensagensVersaoMentor(), "versaoMentor", versao, 0, null, true);
            for (Object o : msg) {
                MensagensVersaoMentor v = (MensagensVersaoMentor) o;
                txtMensagens.append(v.getMensagem());
                // Each message is followed by a blank line; for example, messages "a" and "b"
                // produce "a\n\nb\n\n".
                txtMensagens.append("\n\n");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as mensagens.");
        }
    }

    /**
     * Runs validarDBMentor on every item of the suite, so the first test that fails stops the loop
     * with its exception.
     */
    private void validarSuite(SuiteVersao suite) {
        for (SuiteVersaoItem item : suite.getItens()) {
            validarDBMentor(item);
        }
    }

    /**
     * Only items whose database type has identifier 1 are tested; all other items pass at once.
     */
    private void validarDBMentor(SuiteVersaoItem item) {
        if (!item.getTipoBDVersao().getIdentificador().equals(1L)) {
            return;
        }
        int resultado = TesteBDSuiteVersaoFrame.showDialog();
        // A result of -1 from the test dialog stops the upload by throwing. Any other result lets
        // it go on.
        if (resultado == -1) {
            throw new RuntimeException("Nao e possivel upar a versao com os problemas encontrados.");
        }
    }

}
