/*
 * Swing panel for editing one Cultura record: its description, registration date, company, start
 * and end dates, and a table of EspecieCulturas linked to it. currentObjectToScreen copies a
 * loaded Cultura into the fields and the table. screenToCurrentObject builds a fresh Cultura from
 * them and points each table row back at it; isValidBeforeSave then checks that object. The
 * empresa and dataAtualizacao fields carry values that the screen does not edit from load through
 * to the rebuild. Search adds species rows but skips any already in the table, and confirmAction
 * turns a duplicate-description failure into a readable message.
 */
package mentor.gui.frame.agronegocio.cultura;

import com.touchcomp.basementor.model.vo.Cultura;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EspecieCulturas;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.cultura.model.EspecieCultivoTableModel;
import mentor.gui.frame.agronegocio.cultura.model.EspecieCulturaColunaModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Hooks into BasePanel by overriding its screen/object transfer, validation, DAO lookup, focus,
 * clear and confirm methods, and reads or replaces the inherited currentObject.
 */
public class CulturaFrame extends BasePanel {

    /**
     * Company of the loaded record, set only in currentObjectToScreen, so an existing record is
     * saved with its original company rather than the logged-in one.
     */
    private Empresa empresa;
    /**
     * Taken from the loaded record and written back unchanged by screenToCurrentObject;
     * clearScreen resets it to null so a new record starts without it.
     */
    private Timestamp dataAtualizacao;
    private static final Logger logger = Logger.getLogger(CulturaFrame.class);
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataFinal;
    private ContatoTable tblCultura;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initTable must run after initComponents because it replaces the placeholder model that
     * initComponents puts on tblCultura.
     */
    public CulturaFrame() {
	initComponents();
	initTable();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblCultura = new ContatoTable();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 250));
        jScrollPane1.setPreferredSize(new Dimension(500, 250));

        // Placeholder model with four empty rows and no columns; initTable replaces it as soon as
        // the constructor continues.
        tblCultura.setModel(new DefaultTableModel(
                new Object [][] {
                    {},
                    {},
                    {},
                    {}
                }
                ,
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(tblCultura);

        // The table spans 14 grid columns and 11 rows starting at row 6, so the two buttons at
        // column 14 sit beside its top edge.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon("C:\\PROJETOS\\Mentor Novo\\src\\images\\find.png"));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(120, 18));
        btnPesquisar.setPreferredSize(new Dimension(120, 18));
        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(btnPesquisar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon("C:\\PROJETOS\\Mentor Novo\\src\\images\\delete.png"));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(120, 18));
        btnRemover.setPreferredSize(new Dimension(120, 18));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnRemover, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(lblDataFinal, gridBagConstraints);

        // Leaving either date field runs the same start/end range check.
        txtDataInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);
    }

    private void btnPesquisarActionPerformed(ActionEvent evt) {
	btnPesquisarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
	btnRemoverActionPerformed();
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
	txtDataFinalFocusLost();
    }

    /**
     * The start-date field runs the end-date check too, so the order is enforced whichever of the
     * two fields the user leaves last.
     */
    private void txtDataInicialFocusLost(FocusEvent evt) {
	txtDataFinalFocusLost();
    }

    /**
     * Nothing is copied when currentObject is null; otherwise every field and the species table
     * are filled from the Cultura.
     */
    public void currentObjectToScreen() {
	if (currentObject != null) {
	    Cultura vo = (Cultura) currentObject;
	    if (vo.getIdentificador() != null) {
		txtIdentificador.setLong(vo.getIdentificador());
	    }
	    empresa = vo.getEmpresa();
	    txtEmpresa.setText(empresa.getPessoa().getNome());
	    txtDescricao.setText(vo.getNome());
	    txtDataCadastro.setDate(vo.getDataCadastro());
	    txtDataInicial.setDate(vo.getDataInicial());
	    txtDataFinal.setDate(vo.getDataFinal());

	    dataAtualizacao = vo.getDataAtualizacao();

	    // Species rows of the loaded record fill the table, which addEspecieCulturaToTable later
	    // checks for duplicates.
	    tblCultura.addRows(vo.getEspecieCultura(), false);
	}
    }

    public void screenToCurrentObject() {
	// A new instance is built on each call instead of editing currentObject, so only the
	// properties set below reach the saved object.
	Cultura vo = new Cultura();
	// An empty identifier field (no value) or zero falls to the new-record branch.
	if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0l) {
	    vo.setIdentificador(txtIdentificador.getLong());
	    // An existing record keeps the company remembered at load; the else branch gives a new
	    // record the logged-in company.
	    vo.setEmpresa(empresa);
	} else {
	    vo.setEmpresa(StaticObjects.getLogedEmpresa());
	}
	vo.setDataAtualizacao(dataAtualizacao);
	vo.setDataCadastro(txtDataCadastro.getDate());
	vo.setDataFinal(txtDataFinal.getDate());
	vo.setDataInicial(txtDataInicial.getDate());
	// The description is upper-cased before saving, so typing "soja" stores "SOJA".
	vo.setNome(txtDescricao.getText().toUpperCase());

	List lista = new ArrayList();
	for (Object o : tblCultura.getObjects()) {
	    EspecieCulturas especie = (EspecieCulturas) o;
	    // Each species row is pointed back at the new Cultura so both sides of the link refer to
	    // the object being saved.
	    especie.setCultura(vo);
	    lista.add(especie);
	}
	vo.setEspecieCultura(lista);

	// Replacing currentObject is what makes isValidBeforeSave check the values just read from the
	// screen.
	currentObject = vo;
    }

    public BaseDAO getDAO() {
	return DAOFactory.getInstance().getCulturaDAO();
    }

    public void getFirstFocus() {
	txtDescricao.requestFocus();
    }

    private void initTable() {
	// addEspecieCulturaToTable casts the table model to StandardTableModel, so the model set here
	// must be one.
	tblCultura.setModel(new EspecieCultivoTableModel(null));
	tblCultura.setColumnModel(new EspecieCulturaColunaModel());
    }

    /**
     * Runs only when isAllowAction permits; the species chosen in the search go through the
     * duplicate filter before reaching the table.
     */
    private void btnPesquisarActionPerformed() {
	if (isAllowAction()) {
	    List lista = finderLista(DAOFactory.getInstance().getEspecieCulturaDAO());
	    addEspecieCulturaToTable(lista);
	}
    }

    /**
     * Only the rows selected in the table are deleted, and only when isAllowAction permits.
     */
    private void btnRemoverActionPerformed() {
	if (isAllowAction()) {
	    tblCultura.deleteSelectedRowsFromStandardTableModel();
	}
    }

    /**
     * After the base clear, a blank screen shows today's date and the logged-in company's name,
     * and no update timestamp is carried over.
     */
    public void clearScreen() {
	super.clearScreen();
	txtDataCadastro.setDate(new Date());
	txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
	dataAtualizacao = null;
    }

    private void txtDataFinalFocusLost() {
	// Fires only when both dates are filled and the start is strictly after the end, so equal
	// dates pass; with start on the 10th and end on the 5th, the end date is cleared, an error is
	// shown and focus returns to the end field.
	if ((txtDataInicial.getDate() != null) && (txtDataFinal.getDate() != null) && (txtDataInicial.getDate().after(txtDataFinal.getDate()))) {
	    txtDataFinal.clear();
	    ContatoDialogsHelper.showError("Data Inicial não pode ser maior que a data Final!");
	    txtDataFinal.requestFocus();
	}
    }

    /**
     * Checks run in order (description, start date, end date); the first failure shows a message,
     * focuses that field and returns false, and a null currentObject returns false with no
     * message.
     */
    public boolean isValidBeforeSave() {
	boolean value = true;
	Cultura vo = (Cultura) currentObject;
	if (vo == null) {
	    return false;
	}
	// Trimming makes a description of only spaces, such as "   ", count as empty.
	value = (vo.getNome() != null) && (vo.getNome().trim().length() > 0);
	if (!value) {
	    ContatoDialogsHelper.showError("O Campo Descrição é Obrigatorio!");
	    txtDescricao.requestFocus();
	    return false;
	}
	value = vo.getDataInicial() != null;
	if (!value) {
	    ContatoDialogsHelper.showError("O Campo Data Inicial é Obrigatorio!");
	    txtDataInicial.requestFocus();
	    return false;
	}
	value = vo.getDataFinal() != null;
	if (!value) {
	    ContatoDialogsHelper.showError("O Campo Data Final é Obrigatorio!");
	    txtDataFinal.requestFocus();
	    return false;
	}
	return value;
    }

    /**
     * When ExceptionUtilities.findMessage finds "UNQ1_CULTURA" in the failure, the screen is
     * cleared and a duplicate-description message is thrown instead; any other ExceptionService is
     * rethrown unchanged.
     */
    public void confirmAction() throws ExceptionService {
	try {
	    super.confirmAction();
	} catch (ExceptionService ex) {
	    if (ExceptionUtilities.findMessage(ex, "UNQ1_CULTURA")) {
		clearScreen();
		throw new ExceptionService("Já existe uma Cultura cadastrada com mesma Descrição!");
	    }
	    throw ex;
	}
    }

    /**
     * Each species from the search is compared with equals against the rows already in the model,
     * and only those with no match are collected and added in one addRows call.
     */
    private void addEspecieCulturaToTable(List list) {
	StandardTableModel model = (StandardTableModel) tblCultura.getModel();
	// achou marks a match for the current search item and is reset after each one; flag stays true
	// once any match is seen.
	boolean achou = false;
	boolean flag = false;
	List lista = new ArrayList();
	for (Object obj : list) {
	    for (Object o : model.getObjects()) {
		EspecieCulturas gc = (EspecieCulturas) o;
		if (gc.equals(obj)) {
		    achou = true;
		    flag = true;
		    break;
		}
	    }
	    if (!achou) {
		EspecieCulturas vo = (EspecieCulturas) obj;
		lista.add(vo);
	    }
	    achou = false;
	}
	// If the table holds A and B and the search returns B and C, only C is added here and the info
	// message below is shown once.
	model.addRows(lista, true);
	if (flag) {
	    ContatoDialogsHelper.showInfo("Algumas especies de Cultura não puderam ser adicionadas pois já existem na tabela!");
	}
    }
}
