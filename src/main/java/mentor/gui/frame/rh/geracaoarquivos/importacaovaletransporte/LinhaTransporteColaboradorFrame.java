/*
 * Edits the single transport-voucher record kept per collaborator: its transport lines with daily
 * quantities, a discount flag and a payroll-credit flag, inside the BasePanel edit cycle. The
 * caller sets the collaborator first, and newAction refuses to start without it or when a record
 * for it already exists. currentObjectToScreen copies a loaded record into the widgets, and
 * screenToCurrentObject builds a fresh record from them. isValidBeforeSave then recomputes the
 * daily quantity and voucher value from the active rows and writes them onto that record.
 * confirmAction reloads the saved record by its identifier, so currentObject is the persisted copy
 * afterwards.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte;

import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;
import com.touchcomp.basementor.model.vo.LinhaTransporteColaborador;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model.ColaboradorLinhaTranspColumnModel;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model.ColaboradorLinhaTranspTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * Widgets, the collaborator and the last-update timestamp are the only state; the edited record
 * itself lives in the inherited currentObject.
 */
public class LinhaTransporteColaboradorFrame extends BasePanel {

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Kept outside any widget so a loaded record's update timestamp survives the round trip,
     * because screenToCurrentObject builds a new object rather than editing the loaded one.
     */
    private Timestamp dataAtualizacao;
    /**
     * Set by the caller before any action; newAction checks it and screenToCurrentObject attaches
     * it to every record it builds.
     */
    private Colaborador colaborador;

    private ContatoButton btnAdicionarLinha;
    private ContatoButton btnRemoverLinha;
    private ContatoCheckBox chcCreditarFolha;
    private ContatoCheckBox chcDescontar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private JScrollPane jScrollPane1;
    private ContatoTable tblLinhas;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private ContatoIntegerTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtValorTotalTransporte;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * initComponents must run first because it creates the table and the toolbar; initTable then
     * swaps the placeholder model, and the toolbar is bound to this panel only once it exists.
     */
    public LinhaTransporteColaboradorFrame() {
        initComponents();
        initTable();
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Grid layout: row 0 holds the toolbar, rows 1 to 6 use two columns for fields and buttons,
     * and row 7 holds the table spanning both columns.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        chcDescontar = new ContatoCheckBox();
        chcCreditarFolha = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtQuantidadeTotal = new ContatoIntegerTextField();
        btnAdicionarLinha = new ContatoButton();
        btnRemoverLinha = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblLinhas = new ContatoTable();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtValorTotalTransporte = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Shown only, never typed in; screenToCurrentObject copies it to the record only when it
        // is positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        chcDescontar.setText("Descontar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcDescontar, gridBagConstraints);

        chcCreditarFolha.setText("Creditar na Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(chcCreditarFolha, gridBagConstraints);

        contatoLabel4.setText("Quantidade Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Read-only; isValidBeforeSave recomputes the quantity from the rows and ignores what this
        // field shows.
        txtQuantidadeTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQuantidadeTotal, gridBagConstraints);

        // Both buttons are fixed at 130 by 10 pixels through equal minimum, preferred and maximum
        // sizes.
        btnAdicionarLinha.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarLinha.setText("Adicionar Linha");
        btnAdicionarLinha.setMaximumSize(new Dimension(130, 10));
        btnAdicionarLinha.setMinimumSize(new Dimension(130, 10));
        btnAdicionarLinha.setPreferredSize(new Dimension(130, 10));
        btnAdicionarLinha.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarLinhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnAdicionarLinha, gridBagConstraints);

        btnRemoverLinha.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverLinha.setText("Remover Linha");
        btnRemoverLinha.setMaximumSize(new Dimension(130, 10));
        btnRemoverLinha.setMinimumSize(new Dimension(130, 10));
        btnRemoverLinha.setPreferredSize(new Dimension(130, 10));
        btnRemoverLinha.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverLinhaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(btnRemoverLinha, gridBagConstraints);

        // Placeholder four-by-four model; initTable replaces it with the transport-line model and
        // column model right after construction.
        tblLinhas.setModel(new DefaultTableModel(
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
        tblLinhas.setMinimumSize(new Dimension(300, 160));
        tblLinhas.setPreferredScrollableViewportSize(new Dimension(420, 420));
        tblLinhas.setPreferredSize(new Dimension(300, 160));
        jScrollPane1.setViewportView(tblLinhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // Spans both columns; fill is horizontal only, so the weights hand the table spare width
        // while its height stays at its preferred size.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A gridwidth of 10 lets the toolbar stretch across every column of the grid.
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Valor Total Transporte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtValorTotalTransporte.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtValorTotalTransporte, gridBagConstraints);
    }

    /**
     * Delegates so the finder logic can be called without an event.
     */
    private void btnAdicionarLinhaActionPerformed(ActionEvent evt) {
        findLinhaTransporte();
    }

    private void btnRemoverLinhaActionPerformed(ActionEvent evt) {
        removerLinhaTransporte();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is touched, so the widgets keep whatever they showed
        // before.
        if (currentObject != null) {
            LinhaTransporteColaborador vo = (LinhaTransporteColaborador) currentObject;
            // A null or non-positive identifier leaves the identifier field as it is.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            chcCreditarFolha.setSelectedFlag(vo.getCreditarFolha());
            chcDescontar.setSelectedFlag(vo.getDescontar());
            txtQuantidadeTotal.setInteger(vo.getQuantidadeTotalDiaria());
            // Rows come straight from the record's line list, so edits in the table act on those
            // item objects.
            tblLinhas.addRows(vo.getLinhasTransporte(), false);
            txtValorTotalTransporte.setDouble(vo.getValorTotalVale());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on every call; only the values set below plus the collaborator
        // end up on it, and it replaces currentObject at the end.
        LinhaTransporteColaborador vo = new LinhaTransporteColaborador();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescontar(chcDescontar.isSelectedFlag());
        vo.setCreditarFolha(chcCreditarFolha.isSelectedFlag());
        vo.setQuantidadeTotalDiaria(txtQuantidadeTotal.getInteger());
        vo.setLinhasTransporte(tblLinhas.getObjects());
        // Each item gets a back-reference to the new parent, so items taken from a previously
        // loaded record are re-pointed to this one.
        for (ItemLinhaTransporteColaborador linha : vo.getLinhasTransporte()) {
            linha.setParamLinhaTrans(vo);
        }
        // Taken from the field, not from the screen; it stays null if the caller never set a
        // collaborator.
        vo.setColaborador(getColaborador());
        vo.setValorTotalVale(txtValorTotalTransporte.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLinhaTransporteColaborador();
    }

    @Override
    public void getFirstFocus() {
        chcDescontar.requestFocus();
    }

    /**
     * Expects currentObject to be a LinhaTransporteColaborador with a non-null line list, as
     * screenToCurrentObject leaves it.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue;
        retValue = true;
        LinhaTransporteColaborador vo = (LinhaTransporteColaborador) currentObject;
        // An empty list is rejected before any totals are computed, and focus moves to the add
        // button.
        if (vo.getLinhasTransporte().isEmpty()) {
            DialogsHelper.showError("Informe pelo Menos uma Linha de Transporte");
            btnAdicionarLinha.requestFocus();
            return false;
        }

        // Only rows with ativa equal to 1 count. Example: an active row with tariff 4.50 and
        // quantity 2 plus an inactive row with tariff 5.00 and quantity 1 give a quantity of 2 and
        // a value of 4.50 × 2 = 9.0.
        Integer qtdadeTotal = 0;
        Double valorTotal = 0D;
        for (ItemLinhaTransporteColaborador obj : vo.getLinhasTransporte()) {
            if (obj.getAtiva().equals((short) 1)) {
                qtdadeTotal += obj.getQtdadeDiaria();
                valorTotal += obj.getLinhaTransporte().getTarifa() * obj.getQtdadeDiaria();
            }
        }

        // The totals are written onto the record before saving, so stored totals always match the
        // active rows; the read-only fields on screen are not refreshed here.
        vo.setQuantidadeTotalDiaria(qtdadeTotal);
        vo.setValorTotalVale(valorTotal);

        // The quantity checked is the one recalculated from the rows, not the read-only field,
        // which a new record has never filled.
        retValue = TextValidation.validateRequired(vo.getQuantidadeTotalDiaria());
        if (retValue == false) {
            DialogsHelper.showError("Informe o total da quantidade Diaria de Vales.");
            txtQuantidadeTotal.requestFocus();
            return retValue;
        }

        return retValue;
    }

    /**
     * Opens the finder over registered transport lines and wraps each chosen line in a new item. A
     * line already in the table is skipped, and one notice covers all skipped lines. A null or
     * empty selection changes nothing.
     */
    private void findLinhaTransporte() {
        List aux = FinderFrame.find(CoreDAOFactory.getInstance().getDAOCadastroLinhaTransporte());
        List linhasTransp = new ArrayList();
        boolean msg = false;
        if (aux != null && !aux.isEmpty()) {
            for (Object obj : aux) {
                CadastroLinhaTransporte linha = (CadastroLinhaTransporte) obj;
                if (!existeLinhaTabela(linha)) {
                    ItemLinhaTransporteColaborador item = new ItemLinhaTransporteColaborador(linha);
                    linhasTransp.add(item);
                } else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Algumas Linhas já se encontram na Tabela");
            }
            // Only the new, non-duplicate items are appended; if every chosen line was a
            // duplicate, an empty list is passed.
            tblLinhas.addRows(linhasTransp, true);
        }
    }

    /**
     * Linear scan over the table rows; a match depends on the equals of the transport-line class,
     * so two different objects for the same line count as a duplicate only if that equals says so.
     */
    private boolean existeLinhaTabela(CadastroLinhaTransporte linha) {
        for (Object obj : tblLinhas.getObjects()) {
            ItemLinhaTransporteColaborador item = (ItemLinhaTransporteColaborador) obj;
            if (item.getLinhaTransporte().equals(linha)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the selected rows; the totals are not recomputed until the next save validation.
     */
    private void removerLinhaTransporte() {
        tblLinhas.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * After the base reset, the registration date defaults to today, so a new record starts dated
     * now.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
    }

    /**
     * Installs the real models and makes the table editable, so quantities and the active flag can
     * be changed in place.
     */
    private void initTable() {
        tblLinhas.setModel(new ColaboradorLinhaTranspTableModel(new ArrayList()));
        tblLinhas.setColumnModel(new ColaboradorLinhaTranspColumnModel());
        tblLinhas.setAutoKeyEventListener(true);
        tblLinhas.setReadWrite();
    }

    @Override
    public void setList(List list) {
        // An empty list clears the screen first, so a previously shown record does not stay
        // visible with nothing behind it.
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    /**
     * Checks run in order: collaborator present, then its type's compoe2200 flag not 0, then no
     * existing record. Any failure throws and the base new action never runs.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (getColaborador() == null) {
            throw new ExceptionService("Informe o Colaborador");
        }
        if (getColaborador().getTipoColaborador().getCompoe2200().equals((short) 0)) {
            throw new ExceptionService("Tipo de colaborador não permitido lançar ocorrencias");
        }
        // Looks the record up by its colaborador property as a unique result, so each collaborator
        // is expected to have at most one such record.
        Object o = CoreService.simpleFindByCriteriaUniqueResult(getDAO(), "colaborador", getColaborador(), 0);
        if (o != null) {
            // The existing record is loaded and shown before the exception, so the user lands on
            // it instead of a blank form.
            currentObject = o;
            currentObjectToScreen();
            throw new ExceptionService("Cadastro já Informado");
        }
        // Descontar is ticked before the base new action runs.
        chcDescontar.setSelected(true);
        super.newAction();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // Reloads by the identifier held on currentObject once the base confirm returns, replacing
        // the object built from the screen with the stored copy.
        currentObject = CoreService.simpleFindByPrimaryKey(getDAO(), ((LinhaTransporteColaborador) currentObject).getIdentificador());
    }
}
