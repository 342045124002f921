package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroColumnModel;
import mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model.SecfRegistroTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The rows of one register of a SPED ECF, inside the SPED ECF screen: its list is the table's
 * rows, added (as new records of the register) and removed with the buttons; the SPED ECF screen
 * hands them in and takes them back when it saves.
 */
public class SecfRegistroBaseFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(SecfRegistroBaseFrame.class);
    private final Class registroClass;
    protected final ContatoTable tblRegistros = new ContatoTable();
    private final ContatoButton btnNovo = new ContatoButton();
    private final ContatoButton btnRemover = new ContatoButton();
    private SpedEcfFrame spedEcfFrame;

    public SecfRegistroBaseFrame(Class registroClass) {
        this(registroClass, new SecfRegistroTableModel(new ArrayList()), new SecfRegistroColumnModel());
    }

    public SecfRegistroBaseFrame(Class registroClass, StandardTableModel tableModel, StandardColumnModel columnModel) {
        this.registroClass = registroClass;
        setLayout(new GridBagLayout());
        btnNovo.setText("Novo");
        btnNovo.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnNovo.addActionListener(e -> novoRegistro());
        btnRemover.setText("Remover");
        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.addActionListener(e -> tblRegistros.deleteSelectedRowsFromStandardTableModel());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        add(btnNovo, c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        add(btnRemover, c);
        tblRegistros.setModel(tableModel);
        tblRegistros.setColumnModel(columnModel);
        tblRegistros.setReadWrite();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(new JScrollPane(tblRegistros), c);
    }

    private void novoRegistro() {
        try {
            tblRegistros.addRow(registroClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    @Override
    public List getList() {
        return tblRegistros.getObjects();
    }

    @Override
    public void setList(List list) {
        tblRegistros.addRows(list != null ? list : new ArrayList(), false);
    }

    /**
     * The rows are all on screen at once: true when there is any.
     */
    @Override
    public boolean first() {
        return !getList().isEmpty();
    }

    @Override
    public void clearScreen() {
        tblRegistros.clear();
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    /**
     * Opened alone from the menu, Save saves the rows of the table, which the SPED ECF screen
     * otherwise saves with its record, and shows them saved; the screen stays open on them.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        setList(Service.saveOrUpdateCollection(new ArrayList(getList())));
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(registroClass);
    }

    @Override
    public void getFirstFocus() {
        tblRegistros.requestFocus();
    }
}
