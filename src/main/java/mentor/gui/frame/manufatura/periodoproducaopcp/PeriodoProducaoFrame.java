/*
 * Provides the registration screen for production periods on top of BasePanel's record lifecycle.
 * currentObjectToScreen copies a PeriodoProducao into the widgets. screenToCurrentObject builds a
 * new PeriodoProducao from the widgets and stores it in currentObject. isValidBeforeSave reads
 * that stored object rather than the widgets, so it checks whatever screenToCurrentObject last
 * produced. The three radio buttons map to tipoPesquisaDataPed codes: 0 for emission date, 1 for
 * expected departure and 2 for expected billing. getDAO hands the base class the production period
 * DAO. newAction defaults new records to active, and the find overrides always pass false for the
 * class filter.
 */
package mentor.gui.frame.manufatura.periodoproducaopcp;

import com.touchcomp.basementor.model.vo.PeriodoProducao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class PeriodoProducaoFrame extends BasePanel{

    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    /**
     * Groups the three date-type radio buttons so that selecting one clears the others, which
     * keeps the 0/1/2 code unambiguous.
     */
    private ContatoButtonGroup groupPesquisaData;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataPrevFaturamento;
    private ContatoRadioButton rdbDataPrevSaida;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataFinalPesqPedido;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoDateTimeTextField txtDataInicialPesqPedido;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    
    /**
     * setColuns must follow initComponents, because txtDescricao is created there; it widens the
     * description field to 100 columns.
     */
    public PeriodoProducaoFrame() {
        initComponents();
        txtDescricao.setColuns(100);
    }
    
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        groupPesquisaData = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        contatoPanel1 = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataPrevSaida = new ContatoRadioButton();
        rdbDataPrevFaturamento = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtDataFinalPesqPedido = new ContatoDateTimeTextField();
        txtDataInicialPesqPedido = new ContatoDateTimeTextField();
        contatoLabel6 = new ContatoLabel();

        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // txtEmpresa and txtDataFinal are the only components with horizontal weight, so they take
        // any extra width. txtDataFinal's weighty also takes extra height below row 12.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        // The "Identificador" label has no explicit gridx or gridy, so GridBagLayout's relative
        // placement decides its cell instead of a fixed position.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 1, 0);
        add(txtDataFinal, gridBagConstraints);

        // Each radio button goes into both the button group, for exclusive selection, and
        // contatoPanel1, for display. The panel spans four columns on row 7.
        groupPesquisaData.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data emissão");
        contatoPanel1.add(rdbDataEmissao, new GridBagConstraints());

        groupPesquisaData.add(rdbDataPrevSaida);
        rdbDataPrevSaida.setText("Data Prev. Saída");
        contatoPanel1.add(rdbDataPrevSaida, new GridBagConstraints());

        groupPesquisaData.add(rdbDataPrevFaturamento);
        rdbDataPrevFaturamento.setText("Data Prev. Faturamento");
        contatoPanel1.add(rdbDataPrevFaturamento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel5.setText("Data Final Pesquisa Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 1, 0);
        add(txtDataFinalPesqPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicialPesqPedido, gridBagConstraints);

        contatoLabel6.setText("Data Inicial Pesquisa Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);
    }

    
    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it was; nothing is cleared here.
        PeriodoProducao vo = (PeriodoProducao) currentObject;
        if (vo != null) {
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            chcAtivo.setSelectedFlag(vo.getAtivo());

            // Code 0 selects emission date and code 2 selects expected billing. Every other value,
            // including null and 1, falls to expected departure. For example, a stored 5 shows
            // expected departure and would be saved back as 1.
            if ((vo.getTipoPesquisaDataPed() != null) && (vo.getTipoPesquisaDataPed() == 0)) {
                rdbDataEmissao.setSelected(true);
            } else if ((vo.getTipoPesquisaDataPed() != null) && (vo.getTipoPesquisaDataPed() == 2)) {
                rdbDataPrevFaturamento.setSelected(true);
            } else {
                rdbDataPrevSaida.setSelected(true);
            }
            
            txtDataFinalPesqPedido.setDate(vo.getDataFinalPesqPed());
            txtDataInicialPesqPedido.setDate(vo.getDataInicialPesqPed());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call creates a new object instead of editing currentObject. Any PeriodoProducao
        // property this screen does not set therefore keeps whatever a new instance starts with.
        PeriodoProducao vo = new PeriodoProducao();
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());

        // This reverses the mapping in currentObjectToScreen. If no button is selected, the else
        // branch stores 1, so a record always leaves with code 0, 1 or 2.
        if (rdbDataEmissao.isSelected()) {
            vo.setTipoPesquisaDataPed((short) 0);
        } else if (rdbDataPrevFaturamento.isSelected()) {
            vo.setTipoPesquisaDataPed((short) 2);
        } else {
            vo.setTipoPesquisaDataPed((short) 1);
        }

        vo.setDataFinalPesqPed(txtDataFinalPesqPedido.getDate());
        vo.setDataInicialPesqPed(txtDataInicialPesqPedido.getDate());

        // Replaces currentObject, so isValidBeforeSave and later saving work on this freshly built
        // instance.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Gives the base panel the production period DAO, which it uses for persistence and
        // lookups of this entity.
        return DAOFactory.getInstance().getDAOPeriodoProducao();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the first field that validation requires.
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order: description, start date, end date, then the two-argument range
        // check. Each failure shows one message, focuses the related field and returns false.
        PeriodoProducao vo = (PeriodoProducao) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        // The two-argument validateRequired serves as the range check. When it fails, the message
        // says the end date must be on or after the start date, and focus goes to the start date
        // field.
        retValue = TextValidation.validateRequired(vo.getDataInicial(), vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo data final deve ser maior ou igual a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }

        // Every failing path has already returned, so retValue is true whenever this line is
        // reached.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // The active flag is set after super.newAction runs, so new records start marked active
        // (flag 1).
        super.newAction();
        chcAtivo.setSelectedFlag((short) 1);
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always passes false for the class filter, whatever the caller expects.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The useClassFilter argument is ignored and false is passed instead, so primary-key
        // lookups from this screen never apply the class filter.
        super.findFromPrimaryKey(key, false);
    }
    
}
