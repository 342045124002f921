package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialSinteticoException;
import mentor.validation.text.IsValid;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

@SuppressWarnings({"serial", "unchecked"})
public class EmpresaContabilidadeFrame extends BasePanel implements ActionListener, FocusListener, ContatoNew, ContatoControllerSubResourceInterface, EntityChangedListener, AfterShow, OptionMenuClass {

    private Logger logger = Logger.getLogger(getClass());
    private Empresa empresa;
    private PlanoConta planoSestSenat;
    private PlanoContaGerencial planoContaSestSenatGerencial;
    private ContatoCheckBox chcContabilizarCupons;
    private ContatoCheckBox chcEmbutirIcmsOutrosIcmsSt;
    private ContatoCheckBox chcEmbutirIpiIcmsOutros;
    private ContatoCheckBox chkAlterLancamento;
    private ContatoComboBox cmbUfExpedicaoCrc;
    private PessoaSearchFrame pnlPessoa;
    private ContatoRadioButton rdbAdiantViagem1;
    private ContatoRadioButton rdbAdiantViagem2;
    private ContatoRadioButton rdbBaixaTitulos1;
    private ContatoRadioButton rdbBaixaTitulos2;
    private ContatoRadioButton rdbMovBancario1;
    private ContatoRadioButton rdbMovBancario2;
    private ContatoRadioButton rdbNotasProprias1;
    private ContatoRadioButton rdbNotasProprias2;
    private ContatoRadioButton rdbNotasTerceiros1;
    private ContatoRadioButton rdbNotasTerceiros2;
    private ContatoTextField txtContaGerDescSestSenat;
    private ContatoTextField txtContaGerSestSenat;
    private ContatoTextField txtCrc;
    private ContatoTextField txtDescricaoSestSenat;
    private ContatoTextField txtNomeEmpresa;
    private ContatoLongTextField txtIdGerSestSenat;
    private ContatoLongTextField txtIdentificadorEmpresa;
    private ContatoMaskTextField txtContaSestSenat;
    private ContatoMaskTextField txtReduzidaSestSenat;
    protected ContatoMaskTextField txtCnpjContabilidade;
    private ContatoTextField txtDescricaoAdViagemContabil;
    private ContatoMaskTextField txtAdViagemContabil;
    private ContatoMaskTextField txtReduzidaAdViagemContabil;
    private PlanoConta planoContaAdViagem;

    // End of variables declaration



    private void empresaToScreen(){
        if(empresa != null){
            txtIdentificadorEmpresa.setLong(empresa.getIdentificador());
            txtNomeEmpresa.setText(empresa.getPessoa().getNome());
        }else{
            clearEmpresa();
        }
    }

    private void clearEmpresa(){
        empresa = null;
        txtIdentificadorEmpresa.clear();
        txtNomeEmpresa.clear();
    }

    private void txtIdentificadorEmpresaFocusLost(){
        if(txtIdentificadorEmpresa.getLong() != null && txtIdentificadorEmpresa.getLong() > 0L){
            findEmpresa(txtIdentificadorEmpresa.getLong());
        }else{
            clearEmpresa();
        }
    }

    private void initLancamentos() {
        rdbBaixaTitulos2.setSelected(true);
        rdbMovBancario2.setSelected(true);
        rdbNotasProprias2.setSelected(true);
        rdbNotasTerceiros2.setSelected(true);
    }

    private void getLancamentosContabeis(EmpresaContabilidade vo) {
        if (rdbMovBancario1.isSelected()) {
            vo.setLancMovimentoBancario((short) 0);
        } else {
            vo.setLancMovimentoBancario((short) 1);
        }
        if (rdbBaixaTitulos1.isSelected()) {
            vo.setLancBaixaTitulos((short) 0);
        } else {
            vo.setLancBaixaTitulos((short) 1);
        }

        if (rdbNotasProprias1.isSelected()) {
            vo.setLancNotaPropria((short) 0);
        } else {
            vo.setLancNotaPropria((short) 1);
        }
        if (rdbNotasTerceiros1.isSelected()) {
            vo.setLancNotaTerceiros((short) 0);
        } else {
            vo.setLancNotaTerceiros((short) 1);
        }
        if (rdbAdiantViagem1.isSelected()) {
            vo.setGerarLancamentosAdiantamentosViagens((short) 0);
        } else {
            vo.setGerarLancamentosAdiantamentosViagens((short) 1);
        }

        vo.setGerarLancamentosCupons(chcContabilizarCupons.isSelectedFlag());
    }

    private void lancamentosContabeisToScreen(EmpresaContabilidade vo) {
        if ((vo.getLancBaixaTitulos() != null) && vo.getLancBaixaTitulos() == 0) {
            rdbBaixaTitulos1.setSelected(true);
        } else {
            rdbBaixaTitulos2.setSelected(true);
        }

        if ((vo.getLancMovimentoBancario() != null) && vo.getLancMovimentoBancario() == 0) {
            rdbMovBancario1.setSelected(true);
        } else {
            rdbMovBancario2.setSelected(true);
        }

        if ((vo.getLancNotaPropria() != null) && vo.getLancNotaPropria() == 0) {
            rdbNotasProprias1.setSelected(true);
        } else {
            rdbNotasProprias2.setSelected(true);
        }

        if ((vo.getLancNotaTerceiros() != null) && vo.getLancNotaTerceiros() == 0) {
            rdbNotasTerceiros1.setSelected(true);
        } else {
            rdbNotasTerceiros2.setSelected(true);
        }
        if ((vo.getGerarLancamentosAdiantamentosViagens() != null) && vo.getGerarLancamentosAdiantamentosViagens() == 0) {
            rdbAdiantViagem1.setSelected(true);
        } else {
            rdbAdiantViagem2.setSelected(true);
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
            ContatoDialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EMPRESA_CONTABILIDADE")) {
                throw new ExceptionService("Já existe uma empresa Contabilidade cadastrada para esta empresa.");
            }
            throw ex;
        }
    }

    private void findPcAdViagem(String text) {
        try {
            if (text == null) {
                planoContaAdViagem = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoContaAdViagem = PlanoContaUtilities.findPlanoContaAnalitico(text);
            }
            planoContaAdViagemContabilToScreen(planoContaAdViagem);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearplanoContaAdViagemContabil();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearplanoContaAdViagemContabil();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearplanoContaAdViagemContabil();
        }
    }

    private void planoContaAdViagemContabilToScreen(PlanoConta planoContaAdViagem) {
        if (planoContaAdViagem != null) {
            txtReduzidaAdViagemContabil.setText(planoContaAdViagem.getReduzida());
            txtAdViagemContabil.setText(planoContaAdViagem.getCodigo());
            txtDescricaoAdViagemContabil.setText(planoContaAdViagem.getDescricao());
        } else {
            clearplanoContaAdViagemContabil();
        }
    }

    private void clearplanoContaAdViagemContabil() {
        txtReduzidaAdViagemContabil.clear();
        txtAdViagemContabil.clear();
        txtDescricaoAdViagemContabil.clear();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a empresa.");
        }
        try {
            List ob = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            if ((ob == null) || ob.isEmpty()) {
                LinkClass l = new LinkClass(StaticObjects.class).setTexto("Primeiro, cadastre uma Unidade Federativa.");
                throw new FrameDependenceException(l);
            }
            cmbUfExpedicaoCrc.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar uma Unidade Federativa." + ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        initLancamentos();
    }

    private void findSestSenat(String text) {
        try {
            if (text == null) {
                planoSestSenat = PlanoContaUtilities.findPlanoContaAnalitico();
            } else {
                planoSestSenat = PlanoContaUtilities.findPlanoContaAnalitico(text);
            }
            sestSenatToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de contas.");
            clearSestSenat();
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de contas Sintético.");
            clearSestSenat();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            clearSestSenat();
        }
    }

    private void sestSenatToScreen() {
        if (planoSestSenat != null) {
            txtReduzidaSestSenat.setText(planoSestSenat.getReduzida());
            txtContaSestSenat.setText(planoSestSenat.getCodigo());
            txtDescricaoSestSenat.setText(planoSestSenat.getDescricao());
        } else {
            clearSestSenat();
        }
    }

    private void clearSestSenat() {
        txtReduzidaSestSenat.clear();
        txtContaSestSenat.clear();
        txtDescricaoSestSenat.clear();
    }

    private void findSestSenatGerencial(Long object) {
        try {
            planoContaSestSenatGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencialAnalitico(object);
            sestSenatGerencialToScreen();
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não encontrado.");
            clearSestSenatGerencial();
        } catch (PlanoContaGerencialSinteticoException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Plano de Contas não pode ser sintético.");
            clearSestSenatGerencial();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Plano de Contas.");
            clearSestSenatGerencial();
        }
    }

    private void sestSenatGerencialToScreen() {
        if (planoContaSestSenatGerencial != null) {
            txtIdGerSestSenat.setLong(planoContaSestSenatGerencial.getIdentificador());
            txtContaGerSestSenat.setText(planoContaSestSenatGerencial.getCodigo());
            txtContaGerDescSestSenat.setText(planoContaSestSenatGerencial.getDescricao());
        } else {
            clearSestSenatGerencial();
        }
    }

    private void clearSestSenatGerencial() {
        planoContaSestSenatGerencial = null;

        txtIdGerSestSenat.clear();
        txtContaGerSestSenat.clear();
        txtContaGerDescSestSenat.clear();
    }

    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlPessoa)) {
            txtCrc.clear();
        }
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlPessoa)) {
            txtCrc.clear();
        }
    }

    public void cgcFocus() {
        try {
            txtCnpjContabilidade.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage());
        }
    }

    public void mascaraCgcCPF() {
        String string = ToolString.refina(txtCnpjContabilidade.getText());
        if ((string != null) && (string.trim().length() > 0)) {
            txtCnpjContabilidade.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCnpjContabilidade.setText(null);
        }
    }

    public boolean validarMascaraCgc() {
        String string = ToolString.refina(txtCnpjContabilidade.getString());
        if ((string != null) && (string.trim().length() > 0)) {
            if (string.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(string)) {
                txtCnpjContabilidade.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                txtCnpjContabilidade.setValue(null);
                txtCnpjContabilidade.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                return false;
            }
        }
        return false;
    }

    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    @Override
    public List getOptions() {
        LinkedList aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Liberar opções"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            alterarOpcoesAvancadas();
        }
    }

    private void alterarOpcoesAvancadas() {
        if (getCurrentState() == 0) {
            DialogsHelper.showInfo("Primeiro, clique em editar. Altere e salve.");
            return;
        }
        String password = DialogsHelper.showInputPassword("Informe a senha");
        if (password == null) {
            return;
        }
        if (!password.equalsIgnoreCase("cvbkl")) {
            return;
        }
        final JPanel j = new ContatoPanel();
        final ContatoButton btnConfirmar = new ContatoButton("Confirmar");

        j.setLayout(new GridBagLayout());

        final ContatoCheckBox chcAlterarLancSistemas = new ContatoCheckBox();
        chcAlterarLancSistemas.setText("Permitir Alterar Lancamentos");
        chcAlterarLancSistemas.setSelectedFlag(chkAlterLancamento.isSelectedFlag());

        GridBagConstraints gb = new GridBagConstraints();

        gb.gridx = 0;
        gb.gridy = 0;
        gb.anchor = GridBagConstraints.NORTHWEST;
        j.add(chcAlterarLancSistemas, gb);

        gb.gridx = 0;
        gb.gridy = 3;
        j.add(btnConfirmar, gb);


        final ContatoDialog cd = new ContatoDialog();

        cd.setContentPane(j);
        btnConfirmar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                chkAlterLancamento.setSelectedFlag(chcAlterarLancSistemas.isSelectedFlag());
                cd.dispose();
            }
        });
        cd.setModal(true);
        cd.setSize(300, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    private void verificarEmbutirValoresImpostos() {
        if (chcEmbutirIpiIcmsOutros.isSelected()) {
            chcEmbutirIcmsOutrosIcmsSt.setSelectedFlag((short) 1);
        } else {
            chcEmbutirIcmsOutrosIcmsSt.setSelectedFlag((short) 0);
        }
    }
}
