package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoColaborador;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.pessoas.pessoa.PapelPessoaFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioAtualizacaoDadosCTPSFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioAutorizacaoDescontosFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioContratoTrabalho;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioDeclaracaoIRFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioEmpregadoFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioIndividualSalarioFamiliaFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioRegistroEmpregadoFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioVacinaFrame;
import mentor.gui.frame.pessoas.colaborador.relatorios.RelatorioValeTransporte;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * An employee (Colaborador) of the logged company: the person, the registration number and type,
 * function and cost centre, admission and dismissal, salary, and the payroll flags PessoaFrame
 * presets (active, habitual night work and overtime, rounding).
 */
public class ColaboradorFrame extends PapelPessoaFrame {

    private final ContatoTextField txtNumeroRegistro = new ContatoTextField();
    private final SearchEntityFrame pnlTipoColaborador = new SearchEntityFrame();
    private final SearchEntityFrame pnlFuncao = new SearchEntityFrame();
    private final SearchEntityFrame pnlCentroCusto = new SearchEntityFrame();
    private final ContatoDateTextField txtDataAdmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataDemissao = new ContatoDateTextField();
    private final ContatoDoubleTextField txtValorSalario = new ContatoDoubleTextField(2);
    private final ContatoCheckBox chkAtivo = new ContatoCheckBox();
    private final ContatoCheckBox chkAddNoturnoHabitualmente = new ContatoCheckBox();
    private final ContatoCheckBox chcHorasExtrasHabitualmente = new ContatoCheckBox();
    private final ContatoCheckBox chkGerarArredondamento = new ContatoCheckBox();

    public ColaboradorFrame() {
        super("Colaborador");
        pnlTipoColaborador.setBaseDAO(DAOFactory.getInstance().getTipoColaboradorDAO());
        pnlTipoColaborador.getLblCustom().setText("Tipo de Colaborador");
        pnlFuncao.setBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        pnlFuncao.getLblCustom().setText("Função");
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        pnlCentroCusto.getLblCustom().setText("Centro de Custo");
        chkAtivo.setText("Ativo");
        chkAddNoturnoHabitualmente.setText("Adicional noturno habitual");
        chcHorasExtrasHabitualmente.setText("Horas extras habituais");
        chkGerarArredondamento.setText("Gerar arredondamento");
        Celulas.add(pnlDados, "Número de Registro", txtNumeroRegistro, 0, 0, 120);
        Celulas.add(pnlDados, "Data de Admissão", txtDataAdmissao, 1, 0);
        Celulas.add(pnlDados, "Data de Demissão", txtDataDemissao, 2, 0);
        Celulas.add(pnlDados, "Salário", txtValorSalario, 3, 0, 100);
        Celulas.addArea(pnlDados, null, pnlTipoColaborador, 0, 1, 4);
        Celulas.addArea(pnlDados, null, pnlFuncao, 0, 2, 4);
        Celulas.addArea(pnlDados, null, pnlCentroCusto, 0, 3, 4);
        Celulas.add(pnlDados, null, chkAtivo, 0, 4);
        Celulas.add(pnlDados, null, chkAddNoturnoHabitualmente, 1, 4);
        Celulas.add(pnlDados, null, chcHorasExtrasHabitualmente, 2, 4);
        Celulas.add(pnlDados, null, chkGerarArredondamento, 3, 4);
    }

    public void setChkAtivo(boolean b) {
        chkAtivo.setSelected(b);
    }

    public void setChkAddNoturnoHabitualmente(boolean b) {
        chkAddNoturnoHabitualmente.setSelected(b);
    }

    public void setChcHorasExtrasHabitualmente(boolean b) {
        chcHorasExtrasHabitualmente.setSelected(b);
    }

    public void setChkGerarArredondamento(boolean b) {
        chkGerarArredondamento.setSelected(b);
    }

    public void setTxtNumeroRegistro(String numeroRegistro) {
        txtNumeroRegistro.setText(numeroRegistro);
    }

    /**
     * Shows the employee the maintenance popup points at.
     */
    public void buscarColaboradorPelaManutencao(Colaborador colaborador) {
        currentObject = colaborador;
        currentObjectToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        Colaborador vo = (Colaborador) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        preencherPessoa(vo.getPessoa());
        txtNumeroRegistro.setText(vo.getNumeroRegistro());
        pnlTipoColaborador.setAndShowCurrentObject(vo.getTipoColaborador());
        pnlFuncao.setAndShowCurrentObject(vo.getFuncao());
        pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
        txtDataAdmissao.setDate(vo.getDataAdmissao());
        txtDataDemissao.setDate(vo.getDataDemissao());
        txtValorSalario.setDouble(vo.getValorSalario());
        chkAtivo.setSelectedFlag(vo.getAtivo());
        chkAddNoturnoHabitualmente.setSelectedFlag(vo.getAddNoturnoHabitual());
        chcHorasExtrasHabitualmente.setSelectedFlag(vo.getHoraExtraHabitual());
        chkGerarArredondamento.setSelectedFlag(vo.getGerarArredondamento());
    }

    @Override
    public void screenToCurrentObject() {
        Colaborador vo = currentObject instanceof Colaborador ? (Colaborador) currentObject : new Colaborador();
        vo.setPessoa(pessoaDaTela());
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
        }
        vo.setNumeroRegistro(txtNumeroRegistro.getText());
        vo.setTipoColaborador((TipoColaborador) pnlTipoColaborador.getCurrentObject());
        vo.setFuncao((Funcao) pnlFuncao.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataAdmissao(txtDataAdmissao.getDate());
        vo.setDataDemissao(txtDataDemissao.getDate());
        vo.setValorSalario(txtValorSalario.getDouble());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setAddNoturnoHabitual(chkAddNoturnoHabitualmente.isSelectedFlag());
        vo.setHoraExtraHabitual(chcHorasExtrasHabitualmente.isSelectedFlag());
        vo.setGerarArredondamento(chkGerarArredondamento.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Besides the person, the registration number and the admission date are required.
     */
    @Override
    public boolean isValidBeforeSave() {
        if (!super.isValidBeforeSave()) {
            return false;
        }
        if (txtNumeroRegistro.getText() == null || txtNumeroRegistro.getText().trim().isEmpty()) {
            DialogsHelper.showError("Campo Número de Registro é obrigatório.");
            txtNumeroRegistro.requestFocus();
            return false;
        }
        if (txtDataAdmissao.getDate() == null) {
            DialogsHelper.showError("Campo Data de Admissão é obrigatório.");
            txtDataAdmissao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Registro de Empregado", new RelatorioEmpregadoFrame());
        relatorio.putPanel("Registro Individual", new RelatorioRegistroEmpregadoFrame());
        relatorio.putPanel("Contrato de Experiência", new RelatorioContratoTrabalho());
        relatorio.putPanel("Atualização CTPS", new RelatorioAtualizacaoDadosCTPSFrame());
        relatorio.putPanel("Autorização de Descontos", new RelatorioAutorizacaoDescontosFrame());
        relatorio.putPanel("Salário Família", new RelatorioIndividualSalarioFamiliaFrame());
        relatorio.putPanel("Declaração IR", new RelatorioDeclaracaoIRFrame());
        relatorio.putPanel("Vacinas", new RelatorioVacinaFrame());
        relatorio.putPanel("Vale Transporte", new RelatorioValeTransporte());
        relatorio.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getColaboradorDAO();
    }
}
