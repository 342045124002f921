/*
 * Edits one SafraPropriedadeRural: a crop season picked from a combo box, plus a table holding one
 * CulturaSafraPropRural row per crop species. afterShow fills the combo with every Safra record
 * and refuses to open the panel when there are none. The Pesquisa button opens a finder over crop
 * species and appends a row for each species not already in the table, while Remover deletes the
 * selected rows. screenToCurrentObject builds a fresh value object from the screen and links every
 * row back to it. isValidBeforeSave reads currentObject, so it relies on that object having been
 * built first.
 */
package mentor.gui.frame.agronegocio.propriedaderural;

import com.touchcomp.basementor.model.vo.CulturaSafraPropRural;
import com.touchcomp.basementor.model.vo.EspecieCulturas;
import com.touchcomp.basementor.model.vo.Safra;
import com.touchcomp.basementor.model.vo.SafraPropriedadeRural;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.propriedaderural.model.CultSafraPropColumnModel;
import mentor.gui.frame.agronegocio.propriedaderural.model.CultSafraPropTableModel;
import mentor.gui.frame.agronegocio.safra.SafraFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class SafraPropRuralFrame extends BasePanel implements ActionListener, ContatoControllerSubResourceInterface {

    /**
     * The logger is obtained for PropriedadeRuralFrame.class, so entries written here appear under
     * that class's name.
     */
    private final static Logger logger = Logger.getLogger(PropriedadeRuralFrame.class);

    private ContatoButton btnPesquisarSafra;
    private ContatoButton btnRemoverSafra;
    private ContatoComboBox cmbSafra;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlCultura;
    private ContatoTable tblCulturas;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters here: initComponents creates the widgets, initFields then swaps in the real
     * table model and wires the button listeners, and only then is the toolbar bound to this
     * panel.
     */
    public SafraPropRuralFrame() {
        initComponents();
        initFields();
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Lays the panel out in grid rows: toolbar on row 0, identifier label and field on rows 1–2,
     * Safra label and combo on rows 3–4, and the culture panel on row 6. The culture panel has
     * weights of 1.0, so it takes up any extra space when the panel is resized.
     */
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbSafra = new ContatoComboBox();
        txtIdentificador = new IdentificadorTextField();
        pnlCultura = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCulturas = new ContatoTable();
        btnPesquisarSafra = new ContatoButton();
        btnRemoverSafra = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Safra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbSafra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(840, 250));
        jScrollPane1.setPreferredSize(new Dimension(840, 250));

        // This model has four empty rows and no columns; initFields replaces it with
        // CultSafraPropTableModel and its column model before the panel is used.
        tblCulturas.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }
        ));
        jScrollPane1.setViewportView(tblCulturas);

        // Inside pnlCultura, the buttons sit on row 0 and the scroll pane on row 2, spanning many
        // columns. Its weights let the table grow with the panel, and its 840x250 minimum keeps it
        // from collapsing.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCultura.add(jScrollPane1, gridBagConstraints);

        btnPesquisarSafra.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarSafra.setText("Pesquisa");
        btnPesquisarSafra.setMinimumSize(new Dimension(110, 20));
        btnPesquisarSafra.setPreferredSize(new Dimension(110, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCultura.add(btnPesquisarSafra, gridBagConstraints);

        btnRemoverSafra.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverSafra.setText("Remover");
        btnRemoverSafra.setMinimumSize(new Dimension(110, 20));
        btnRemoverSafra.setPreferredSize(new Dimension(110, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlCultura.add(btnRemoverSafra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCultura, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null the screen is left as it is. Selecting the Safra only works
        // if the object equals an item that afterShow loaded into the combo.
        SafraPropriedadeRural vo = (SafraPropriedadeRural) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbSafra.setSelectedItem(vo.getSafra());
            tblCulturas.addRows(vo.getCulturas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is created on each call, so anything on the previous currentObject that is
        // not read from these widgets is not carried over.
        SafraPropriedadeRural vo = new SafraPropriedadeRural();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setSafra((Safra) cmbSafra.getSelectedItem());
        // Each row gets a back-reference to the new owner before the list is attached. The cast
        // holds because addCulturas only ever adds CulturaSafraPropRural rows.
        for (Object object : tblCulturas.getObjects()) {
            ((CulturaSafraPropRural) object).setSafraPropriedadeRural(vo);
        }

        vo.setCulturas(tblCulturas.getObjects());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Calling this always throws UnsupportedOperationException, so the panel supplies no DAO
        // of its own.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the Safra combo rather than the identifier field.
        cmbSafra.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        SafraPropriedadeRural vo = (SafraPropriedadeRural) currentObject;
        boolean retValue = false;
        // Checks run in order and stop at the first failure. A missing Safra shows an error and
        // moves focus back to the combo. A null or empty culture list, for example a table with
        // zero rows, shows its own error. Only when both checks pass is the superclass validation
        // consulted.
        retValue = TextValidation.validateRequired(vo.getSafra());
        if (retValue == false) {
            DialogsHelper.showError("Campo Safra é obrigatório.");
            cmbSafra.requestFocus();
            return false;
        }
        retValue = vo.getCulturas() != null && !vo.getCulturas().isEmpty();
        if (retValue == false) {
            DialogsHelper.showError("Informe ao menos uma Cultura.");
            return false;
        }
        return super.isValidBeforeSave();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // If the lookup returns null or an empty list, a FrameDependenceException carrying a
            // link to SafraFrame is thrown, pointing the user to register a Safra first. Otherwise
            // the combo model is replaced with the full list.
            List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getSafraDAO());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(SafraFrame.class).setTexto("Primeiro, cadastre uma Safra."));
            } else {
                cmbSafra.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Safras. " + ex.getMessage());
        }
    }

    private void initFields() {
        // Both buttons share this panel as their listener; actionPerformed tells them apart by the
        // event source.
        tblCulturas.setModel(new CultSafraPropTableModel(null));
        tblCulturas.setColumnModel(new CultSafraPropColumnModel());
        tblCulturas.setReadWrite();

        btnPesquisarSafra.addActionListener(this);
        btnRemoverSafra.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any other event source is ignored.
        if (e.getSource().equals(btnRemoverSafra)) {
            removeCulturas();
        } else if (e.getSource().equals(btnPesquisarSafra)) {
            try {
                addCulturas();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao inicializar Espécie de Cultura");
            }
        }
    }

    private void removeCulturas() {
        tblCulturas.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void addCulturas() throws ExceptionService {
        // The finder returns the species the user chose. Those entities are passed through
        // Service.initialize before their rows are built.
        List lista = FinderFrame.find(DAOFactory.getInstance().getEspecieCulturaDAO());
        Service.initialize(DAOFactory.getInstance().getEspecieCulturaDAO(), lista, 1);
        List obj = new ArrayList();
        // Duplicates are only flagged during the loop, so a single dialog is shown after the
        // additions rather than one per duplicate. For example, with species A already in the
        // table and A and B selected, one row for B is added with area 0.0, A is skipped, and the
        // message appears once.
        boolean showMessage = false;
        for (Object object : lista) {
            EspecieCulturas c = (EspecieCulturas) object;
            if (naoExisteCultura(c)) {
                CulturaSafraPropRural vo = new CulturaSafraPropRural();
                // New rows start at 0.0 ha with no owner set; the owner link is added later in
                // screenToCurrentObject.
                vo.setAreaHa(0.0);
                vo.setEspecieCultura(c);
                obj.add(vo);
            } else {
                showMessage = true;
            }
        }
        // All accepted rows are added in one call after the loop.
        tblCulturas.addRows(obj, true);
        if (showMessage) {
            DialogsHelper.showError("Algumas Culturas não puderam ser adicionas pois já existem na tabela.");
        }
    }

    /**
     * Scans the table rows in order and returns false at the first row whose species equals c. It
     * returns true when the table is empty or no row matches. Rows collected in addCulturas but
     * not yet added are not part of this scan.
     */
    private boolean naoExisteCultura(EspecieCulturas c) {
        for (Object object : tblCulturas.getObjects()) {
            CulturaSafraPropRural cd = (CulturaSafraPropRural) object;
            if (cd.getEspecieCultura().equals(c)) {
                return false;
            }
        }
        return true;
    }

}
