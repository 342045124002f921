package mentor.gui.frame.dadosbasicos.opcoesfaturamento;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFatNFeAutDownXML;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDesconto;
import com.touchcomp.basementor.model.vo.OpcoesPedidoOtimizadoGrupoDescontoMaster;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.IsValid;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Options screen for invoicing. Wires up the screen controls and handles the
 * finders, the XML download authorization list, the discount-group tables and
 * the packing list printing format selection.
 */
public class OpcoesFaturamentoFrame extends BasePanel implements New, Edit, ActionListener {

    private Cor cor;
    private Embalagem embalagem;
    private ObsFaturamento obsFaturamento;

    private ContatoButton btnAdicionarAutXML;
    private ContatoButton btnAdicionarGrupoUsuarioDesc;
    private ContatoButton btnAdicionarGrupoUsuarioDescMaster;
    private ContatoSearchButton btnPesquisarCor;
    private ContatoDeleteButton btnRemoverAutDownXML;
    private ContatoButton btnRemoverGrupoUsuarioDesc;
    private ContatoButton btnRemoverGrupoUsuarioDescMaster;
    private ContatoButton btnTestarConexao;
    private ContatoCheckBox chcBloquearAlteracaoVrUnitario;
    private ContatoCheckBox chcClassificacaoVendas;
    private ContatoCheckBox chcLiberarOpcaoDescontoSobreDesconto;
    private ContatoCheckBox chcTrabalharReservaEstoque;
    private ContatoCheckBox chcUsarCategoriaPessoa;
    private ContatoCheckBox chcUsarCategoriaST;
    private ContatoCheckBox chcUsarGradeUnica;
    private ContatoCheckBox chcUsarValorUnitarioOriginalItemPedido;
    private ContatoComboBox cmbClassificacaoVendasPadrao;
    private MentorComboBox cmbTipoFrete;
    private SearchEntityFrame entityBusinessIntelligenceRomaneio;
    private ContatoLabel lblClassificacaoSistemas;
    private ContatoList listDownXML;
    private SearchEntityFrame pnlBIEtqExpedicao;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private SearchEntityFrame pnlConfiguracaolCertificado;
    private SearchEntityFrame pnlObservacaoEnderecoEntrega;
    private SearchEntityFrame pnlTransportador;
    private ContatoRadioButton rdbCalculoIcmsSTModelo;
    private ContatoRadioButton rdbFormatoImpressaoHTML;
    private ContatoRadioButton rdbFormatoImpressaoPDF;
    private ContatoRadioButton rdbFormatoImpressaoTXT;
    private ContatoRadioButton rdbFormatoImpressaoWORD;
    private ContatoRadioButton rdbTabelaEscalonavel;
    private MentorTable tblGrupoUsuarioDescontos;
    private MentorTable tblGrupoUsuarioDescontosMaster;
    private ContatoTextField txtCor;
    private ContatoTextField txtDescObsRedespacho;
    private ContatoTextField txtEmbalagem;

    private void initFields() {
        btnTestarConexao.setDontController();
        txtEmbalagem.setReadOnly();
        txtCor.setReadOnly();
        txtDescObsRedespacho.setReadOnly();
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlObservacaoEnderecoEntrega.setBaseDAO(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        // Sales classification controls are shown only while chcClassificacaoVendas is checked.
        chcClassificacaoVendas.addComponentToControlVisibility(cmbClassificacaoVendasPadrao);
        chcClassificacaoVendas.addComponentToControlVisibility(lblClassificacaoSistemas);
        // The reserve stock center panel is shown only while stock reservation is on.
        chcTrabalharReservaEstoque.addComponentToControlVisibility(pnlCentroEstoqueReserva);
        pnlCentroEstoqueReserva.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // The scalable table option stays hidden, so it cannot be chosen from this screen.
        rdbTabelaEscalonavel.setVisible(false);
        // The ST category and person category boxes are shown only with the model ICMS ST
        // calculation.
        rdbCalculoIcmsSTModelo.addComponentToControlVisibility(chcUsarCategoriaST);
        rdbCalculoIcmsSTModelo.addComponentToControlVisibility(chcUsarCategoriaPessoa);
        pnlConfiguracaolCertificado.setBaseDAO(CoreDAOFactory.getInstance().getDAOConfiguracaoCertificado());
        // The frame is the listener for the add and remove buttons, and actionPerformed routes
        // each one.
        btnAdicionarAutXML.addActionListener(this);
        btnRemoverAutDownXML.addActionListener(this);
        chcUsarValorUnitarioOriginalItemPedido.setReadOnly();
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        cmbTipoFrete.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoFrete());
        entityBusinessIntelligenceRomaneio.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlBIEtqExpedicao.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        btnAdicionarGrupoUsuarioDesc.addActionListener(this);
        btnAdicionarGrupoUsuarioDescMaster.addActionListener(this);
        btnRemoverGrupoUsuarioDesc.addActionListener(this);
        btnRemoverGrupoUsuarioDescMaster.addActionListener(this);
    }

    /**
     * Resets the color and the redispatch observation along with the base screen fields.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        setCor(null);
        obsFaturamento = null;
    }

    /**
     * The color search is enabled only when the loaded record has usarGradeUnica equal to 1. A
     * null flag counts as off.
     */
    @Override
    public void editAction() throws ExceptionService {
        OpcoesFaturamento vo = (OpcoesFaturamento) currentObject;
        if (vo != null) {
            enableAndClearCor(vo.getUsarGradeUnica() != null && vo.getUsarGradeUnica().shortValue() == 1);
        }
    }

    /**
     * A null finder result goes through corToScreen, which clears both the text field and the
     * field.
     */
    private void btnPesquisarCorActionPerformed() {
        setCor((Cor) finder(DAOFactory.getInstance().getCorDAO()));
        corToScreen();
    }

    /**
     * Searching is refused on this screen. The options are reached only through new or edit.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    private void enableAndClearCor(boolean b) {
        btnPesquisarCor.setEnabled(b);
    }

    /**
     * Turning single grid on clears the chosen color. Turning it off keeps the current color and
     * only disables the search.
     */
    private void chcUsarGradeUnicaActionPerformed() {
        enableAndClearCor(chcUsarGradeUnica.isSelected());
        if (chcUsarGradeUnica.isSelected()) {
            setCor(null);
        }
    }

    /**
     * The text field and the cor field are kept together: a null color empties both.
     */
    private void corToScreen() {
        if (getCor() != null) {
            txtCor.setText(getCor().getNome());
        } else {
            clearCor();
        }
    }

    private void clearCor() {
        txtCor.clear();
        setCor(null);
    }

    public Cor getCor() {
        return cor;
    }

    public void setCor(Cor cor) {
        this.cor = cor;
    }

    private void btnPesqEmbalagemActionPerformed() {
        embalagem = (Embalagem) FinderFrame.findOne(DAOFactory.getInstance().getEmbalagemDAO());
        embalagemToScreen();
    }

    private void embalagemToScreen() {
        if (embalagem != null) {
            txtEmbalagem.setText(embalagem.getNome());
        } else {
            clearEmbalagem();
        }
    }

    private void clearEmbalagem() {
        embalagem = null;
        txtEmbalagem.clear();
    }

    private void obsFaturamentoRedesToScreen() {
        if (obsFaturamento != null) {
            txtDescObsRedespacho.setText(obsFaturamento.getNome());
        } else {
            clearObsFaturamento();
        }
    }

    private void clearObsFaturamento() {
        obsFaturamento = null;
        txtDescObsRedespacho.clear();
    }

    private void findObsRedespacho() {
        obsFaturamento = (ObsFaturamento) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
        obsFaturamentoRedesToScreen();
    }

    /**
     * Cloning is refused in the same way, but with an information dialog instead of an exception.
     */
    @Override
    public void cloneObject() throws Exception {
        DialogsHelper.showInfo("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    /**
     * Dispatches by event source. Any source not listed here is ignored, so a new button needs
     * both a listener in initFields and a branch here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarAutXML)) {
            adicionarAutXML();
        } else if (e.getSource().equals(btnRemoverAutDownXML)) {
            removerAutXML();
        } else if (e.getSource().equals(btnAdicionarGrupoUsuarioDesc)) {
            adicionarGrupoUsuarioDesconto();
        } else if (e.getSource().equals(btnRemoverGrupoUsuarioDesc)) {
            removerGrupoUsuarioDesconto();
        } else if (e.getSource().equals(btnAdicionarGrupoUsuarioDescMaster)) {
            adicionarGrupoUsuarioDescontoMaster();
        } else if (e.getSource().equals(btnRemoverGrupoUsuarioDescMaster)) {
            removerGrupoUsuarioDescontoMaster();
        }
    }

    /**
     * Sets each list entry's back-reference to the given options object before returning the list
     * itself, so the entries point to their owner when it is saved.
     */
    private List<OpcoesFatNFeAutDownXML> getOpcoesDownXML(OpcoesFaturamento vo) {
        for (Object o : listDownXML.getObjects()) {
            ((OpcoesFatNFeAutDownXML) o).setOpcoesFaturamento(vo);
        }
        return listDownXML.getObjects();
    }

    /**
     * The input is refined before validation, so the check and the stored value see the same text.
     * An invalid value shows a message and adds nothing.
     */
    private void adicionarAutXML() {
        OpcoesFatNFeAutDownXML o = new OpcoesFatNFeAutDownXML();
        String cpfCNPJ = DialogsHelper.showInputDialog("Informe o CPF/CNPJ", "");
        cpfCNPJ = ToolString.refina(cpfCNPJ);
        if (!IsValid.testCPFCNPJ(cpfCNPJ)) {
            DialogsHelper.showInfo("Informe o CPF/CNPJ válidos");
            return;
        }
        o.setCnpjCPF(cpfCNPJ);
        listDownXML.addObject(o);
    }

    private void removerAutXML() {
        listDownXML.removeSelectedObject();
    }

    /**
     * Selects the radio button for the stored packing list format code. A null or unrecognised
     * code selects PDF, the same button that code 0 selects, so loading and saving again turns an
     * unknown code into 0.
     */
    private void setFormatoImpressaoRomaneio(OpcoesFaturamento vo) {
        if (vo.getFormatoImpressaoRomaneio() == null) {
            rdbFormatoImpressaoPDF.setSelected(true);
        } else {
            int formatoImpressao = vo.getFormatoImpressaoRomaneio();
            switch (formatoImpressao) {
                case 0:
                    rdbFormatoImpressaoPDF.setSelected(true);
                    break;
                case 3:
                    rdbFormatoImpressaoHTML.setSelected(true);
                    break;
                case 9:
                    rdbFormatoImpressaoTXT.setSelected(true);
                    break;
                case 11:
                    rdbFormatoImpressaoWORD.setSelected(true);
                    break;
                default:
                    rdbFormatoImpressaoPDF.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Inverse of setFormatoImpressaoRomaneio, so both must use the same codes: HTML 3, PDF 0, TXT
     * 9, WORD 11. With no button selected it also returns 0, so a saved value is never null.
     */
    private Integer getFormatoImpressaoRomaneio() {
        if (rdbFormatoImpressaoHTML.isSelected()) {
            return 3;
        }
        if (rdbFormatoImpressaoPDF.isSelected()) {
            return 0;
        }
        if (rdbFormatoImpressaoTXT.isSelected()) {
            return 9;
        }
        if (rdbFormatoImpressaoWORD.isSelected()) {
            return 11;
        }
        return 0;
    }

    /**
     * Adds one discount-group row per group picked in the finder, skipping groups already in the
     * table. A null selection does nothing. Skipped groups produce a single message after the
     * loop, not one per group.
     */
    private void adicionarGrupoUsuarioDesconto() {
        List grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        boolean show = false;
        if (grupos != null) {
            for (Object o : grupos) {
                Grupo grupo = (Grupo) o;
                if (!existsGrupoUsuarioDesconto(grupo)) {
                    OpcoesPedidoOtimizadoGrupoDesconto obsCupomDesc = new OpcoesPedidoOtimizadoGrupoDesconto();
                    obsCupomDesc.setGrupo(grupo);
                    tblGrupoUsuarioDescontos.addRow(obsCupomDesc);
                } else {
                    show = true;
                }
            }
            if (show) {
                DialogsHelper.showInfo("Alguns Grupos não foram adicionados pois já se encontram na tabela!");
            }
        }
    }

    /**
     * Duplicates are found with Grupo.equals on each row's group. An empty or null table means no
     * duplicate.
     */
    private boolean existsGrupoUsuarioDesconto(Grupo grupo) {
        List objectsTable = tblGrupoUsuarioDescontos.getObjects();
        if (objectsTable != null) {
            for (Object o : tblGrupoUsuarioDescontos.getObjects()) {
                OpcoesPedidoOtimizadoGrupoDesconto obsCupomDesc = (OpcoesPedidoOtimizadoGrupoDesconto) o;
                if (obsCupomDesc.getGrupo().equals(grupo)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removerGrupoUsuarioDesconto() {
        tblGrupoUsuarioDescontos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Same rules as adicionarGrupoUsuarioDesconto, but for the master table. The two tables are
     * checked separately, so one group can appear in both.
     */
    private void adicionarGrupoUsuarioDescontoMaster() {
        List grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        boolean show = false;
        if (grupos != null) {
            for (Object o : grupos) {
                Grupo grupo = (Grupo) o;
                if (!existsGrupoUsuarioDescontoMaster(grupo)) {
                    OpcoesPedidoOtimizadoGrupoDescontoMaster obsCupomDesc = new OpcoesPedidoOtimizadoGrupoDescontoMaster();
                    obsCupomDesc.setGrupo(grupo);
                    tblGrupoUsuarioDescontosMaster.addRow(obsCupomDesc);
                } else {
                    show = true;
                }
            }
            if (show) {
                DialogsHelper.showInfo("Alguns Grupos não foram adicionados pois já se encontram na tabela!");
            }
        }
    }

    /**
     * Checks only the master table, using Grupo.equals. A null table means no duplicate.
     */
    private boolean existsGrupoUsuarioDescontoMaster(Grupo grupo) {
        List objectsTable = tblGrupoUsuarioDescontosMaster.getObjects();
        if (objectsTable != null) {
            for (Object o : tblGrupoUsuarioDescontosMaster.getObjects()) {
                OpcoesPedidoOtimizadoGrupoDescontoMaster obsCupomDesc = (OpcoesPedidoOtimizadoGrupoDescontoMaster) o;
                if (obsCupomDesc.getGrupo().equals(grupo)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void removerGrupoUsuarioDescontoMaster() {
        tblGrupoUsuarioDescontosMaster.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Blocking changes to the unit value forces discount-on-discount off and disabled. Clearing
     * the block enables the box again but leaves it unchecked.
     */
    private void habilitarOpcaoDescontoSobreDesconto() {
        if (chcBloquearAlteracaoVrUnitario.isSelected()) {
            chcLiberarOpcaoDescontoSobreDesconto.setSelected(false);
            chcLiberarOpcaoDescontoSobreDesconto.setEnabled(false);
        } else {
            chcLiberarOpcaoDescontoSobreDesconto.setEnabled(true);
        }
    }

}
