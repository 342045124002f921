/*
 * Employee edit form on PapelPessoaFrame. The constructor wires the search panels to their DAOs,
 * lays out pnlDados row by row and hooks the event buttons and the right-click popup; afterShow
 * then loads the eSocial category and salary type combos, which currentObjectToScreen selects
 * from. currentObjectToScreen and screenToCurrentObject copy a Colaborador both ways, the events
 * through lstEventos; the salary history is not part of that copy but is fetched by
 * mostrarSalarios from its own DAO and held by pnlSalarios. isValidBeforeSave adds the
 * registration-number and admission-date checks to the inherited ones, and print opens the
 * employee reports.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocCategoriaTrabalhador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoSalario;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoTextField;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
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
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * An employee (Colaborador) of the logged company: the person, the registration number and type,
 * function and cost centre, admission and dismissal, and the payroll flags PessoaFrame presets
 * (active, habitual night work and overtime, rounding); besides, what the payroll reads of him: his
 * eSocial category, salary type, working days and hours, salary history (saved by its own panel once he is saved; the
 * salary shown is the history's latest) and events, saved with him.
 */
public class ColaboradorFrame extends PapelPessoaFrame {

    private final ContatoTextField txtNumeroRegistro = new ContatoTextField();
    private final SearchEntityFrame pnlTipoColaborador = new SearchEntityFrame();
    private final SearchEntityFrame pnlFuncao = new SearchEntityFrame();
    private final SearchEntityFrame pnlCentroCusto = new SearchEntityFrame();
    private final ContatoDateTextField txtDataAdmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataDemissao = new ContatoDateTextField();
    /**
     * Display only: set read-only in the constructor, filled by currentObjectToScreen and never
     * read by screenToCurrentObject, so the salary is not changed from this field.
     */
    private final ContatoDoubleTextField txtValorSalario = new ContatoDoubleTextField(2);
    private final ContatoCheckBox chkAtivo = new ContatoCheckBox();
    private final ContatoCheckBox chkAddNoturnoHabitualmente = new ContatoCheckBox();
    private final ContatoCheckBox chcHorasExtrasHabitualmente = new ContatoCheckBox();
    private final ContatoCheckBox chkGerarArredondamento = new ContatoCheckBox();
    private final ContatoComboBox cmbCategoriaTrabalhador = new ContatoComboBox();
    private final ContatoComboBox cmbTipoSalario = new ContatoComboBox();
    private final ContatoDoubleTextField txtDiasJornada = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtHorasTrabDia = new ContatoDoubleTextField(2);
    private final ContatoIntegerTextField txtJornadaSemanal = new ContatoIntegerTextField();
    /**
     * Holds the salary history apart from the Colaborador; mostrarSalarios fills it and
     * clearScreen empties it.
     */
    private final ColaboradorSalarioFrame pnlSalarios = new ColaboradorSalarioFrame();
    private final SearchEntityFrame pnlTipoCalculoEvento = new SearchEntityFrame();
    private final ContatoDoubleTextField txtValorEvento = new ContatoDoubleTextField(2);
    private final ContatoButton btnAdicionarEvento = new ContatoButton();
    private final ContatoButton btnRemoverEvento = new ContatoButton();
    /**
     * Working list of the employee's events; screenToCurrentObject turns its contents into the
     * Colaborador's event list.
     */
    private final ContatoList lstEventos = new ContatoList();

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
        txtValorSalario.setReadOnly();
        Celulas.add(pnlDados, "Categoria eSocial", cmbCategoriaTrabalhador, 0, 5);
        Celulas.add(pnlDados, "Tipo de Salário", cmbTipoSalario, 1, 5);
        Celulas.add(pnlDados, "Dias de Jornada", txtDiasJornada, 2, 5, 80);
        Celulas.add(pnlDados, "Horas por Dia", txtHorasTrabDia, 3, 5, 80);
        Celulas.add(pnlDados, "Jornada Semanal", txtJornadaSemanal, 4, 5, 80);
        pnlTipoCalculoEvento.setBaseDAO(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        pnlTipoCalculoEvento.getLblCustom().setText("Evento");
        btnAdicionarEvento.setText("Adicionar Evento");
        btnAdicionarEvento.addActionListener(e -> adicionarEvento());
        btnRemoverEvento.setText("Remover Evento");
        // Only the list changes; the Colaborador's events follow on the next
        // screenToCurrentObject.
        btnRemoverEvento.addActionListener(e -> lstEventos.removeSelectedObject());
        Celulas.addArea(pnlDados, null, pnlTipoCalculoEvento, 0, 6, 2);
        Celulas.add(pnlDados, "Valor", txtValorEvento, 2, 6, 100);
        Celulas.add(pnlDados, null, btnAdicionarEvento, 3, 6);
        Celulas.addArea(pnlDados, null, new JScrollPane(lstEventos), 0, 7, 3);
        Celulas.add(pnlDados, null, btnRemoverEvento, 3, 7);
        Celulas.addArea(pnlDados, null, pnlSalarios, 0, 8, 4);
        // The right button shows the employee's popup (holidays, termination, his record, photo).
        pnlDados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Acts only when a Colaborador is loaded; otherwise right clicks do nothing.
                if (e.getButton() == MouseEvent.BUTTON3 && currentObject instanceof Colaborador) {
                    new ManutencaoColabPopup((Colaborador) currentObject).show(pnlDados, e.getX(), e.getY());
                }
            }
        });
    }

    /**
     * An event of the employee, active from now on, of the calculation type and value given.
     */
    private void adicionarEvento() {
        TipoCalculoEvento tipo = (TipoCalculoEvento) pnlTipoCalculoEvento.getCurrentObject();
        // Without a chosen calculation type nothing is added and the user is told to pick the
        // event first.
        if (tipo == null) {
            DialogsHelper.showError("Primeiro, informe o evento.");
            return;
        }
        EventoColaborador evento = new EventoColaborador();
        evento.setTipoCalculoEvento(tipo);
        // An empty value field adds the event with value 0.0 instead of refusing it.
        evento.setValor(txtValorEvento.getDouble() != null ? txtValorEvento.getDouble() : 0.0);
        // Reference 0.0, active 1 and occurrence type 0 are fixed; only the calculation type and
        // value come from the screen.
        evento.setReferencia(0.0);
        evento.setAtivo((short) 1);
        evento.setTipoOcorrencia((short) 0);
        lstEventos.addObjects(new ArrayList<>(java.util.Arrays.asList(evento)));
        // Picker and value are cleared so the next event starts blank.
        pnlTipoCalculoEvento.setAndShowCurrentObject(null);
        txtValorEvento.clear();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The order keeps the inherited setup first and the salary panel's own afterShow before
        // the combos load; a lookup failure becomes a FrameDependenceException carrying the
        // service's message.
        super.afterShow();
        pnlSalarios.afterShow();
        try {
            // The combo items are the EsocCategoriaTrabalhador and TipoSalario entities
            // themselves, so screenToCurrentObject casts the selection straight back and
            // currentObjectToScreen selects by the entity.
            cmbCategoriaTrabalhador.setModel(new DefaultComboBoxModel(Service.simpleFindAll(new CoreBaseDAO(EsocCategoriaTrabalhador.class), "codigo").toArray()));
            cmbTipoSalario.setModel(new DefaultComboBoxModel(Service.simpleFindAll(new CoreBaseDAO(TipoSalario.class), "codigo").toArray()));
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as categorias e os tipos de salário. " + ex.getMessage());
        }
    }

    /**
     * These public setters let other code preset the four flags and the registration number
     * without reaching the private fields.
     */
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
        // Replaces the loaded object outright, so any unsaved edits on screen are overwritten by
        // that employee's data.
        currentObject = colaborador;
        currentObjectToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        Colaborador vo = (Colaborador) currentObject;
        // With no current object the screen is left as it is.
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
        // Selection relies on the models afterShow loaded; shown before them, there is nothing to
        // match.
        cmbCategoriaTrabalhador.setSelectedItem(vo.getEsocCategoriaTrabalhador());
        cmbTipoSalario.setSelectedItem(vo.getTipoSalario());
        // Days, hours per day and weekly hours are shown as stored; screenToCurrentObject reads
        // them back as Double, Double and Integer.
        txtDiasJornada.setDouble(vo.getDiasJornada());
        txtHorasTrabDia.setDouble(vo.getHorasTrabDia());
        txtJornadaSemanal.setInteger(vo.getJornadaSemanal());
        // A new list, so removals in lstEventos leave the Colaborador's own collection as it is
        // until screenToCurrentObject sets a fresh one; the event objects themselves are shared.
        // Null events show an empty list.
        lstEventos.addObjects(vo.getEventos() != null ? new ArrayList<>(vo.getEventos()) : new ArrayList<>(), false);
        // The salary history is fetched last, from its own DAO, not read off the Colaborador.
        mostrarSalarios(vo);
    }

    @Override
    public void clearScreen() {
        // Besides the inherited clearing, the salary panel is detached from any employee and
        // emptied, then its table redrawn.
        super.clearScreen();
        pnlSalarios.setColaborador(null);
        pnlSalarios.setList(new ArrayList());
        pnlSalarios.updateTableSalarios();
    }

    /**
     * The employee's salary history, on its panel, which saves each entry for him once he is saved.
     */
    private void mostrarSalarios(Colaborador vo) {
        // Only a saved employee, one with an identificador, is handed to the panel and queried; a
        // new one shows an empty history.
        pnlSalarios.setColaborador(vo.getIdentificador() != null ? vo : null);
        List salarios = new ArrayList();
        if (vo.getIdentificador() != null) {
            try {
                salarios = new ArrayList(Service.simpleFindByCriteria(DAOFactory.getInstance().getColaboradorSalarioDAO(), "colaborador", vo, 0, "periodo", true));
            } catch (ExceptionService ex) {
                // A failed query is reported and the panel gets the empty list, so the rest of the
                // screen still loads.
                DialogsHelper.showError("Erro ao pesquisar os salários do colaborador. " + ex.getMessage());
            }
        }
        pnlSalarios.setList(salarios);
        pnlSalarios.updateTableSalarios();
    }

    @Override
    public void screenToCurrentObject() {
        // Edits the loaded Colaborador in place, or a new one when currentObject is not a
        // Colaborador.
        Colaborador vo = currentObject instanceof Colaborador ? (Colaborador) currentObject : new Colaborador();
        vo.setPessoa(pessoaDaTela());
        // A null empresa marks a record not yet filled: it gets the logged company and the current
        // date as registration date, while an existing employee keeps both.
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
        // With nothing selected the cast yields null and the field is cleared.
        vo.setEsocCategoriaTrabalhador((EsocCategoriaTrabalhador) cmbCategoriaTrabalhador.getSelectedItem());
        vo.setTipoSalario((TipoSalario) cmbTipoSalario.getSelectedItem());
        vo.setDiasJornada(txtDiasJornada.getDouble());
        vo.setHorasTrabDia(txtHorasTrabDia.getDouble());
        vo.setJornadaSemanal(txtJornadaSemanal.getInteger());
        // A fresh list copied from lstEventos; each event, including those just added with
        // adicionarEvento, is pointed back at this employee before the list replaces the old one.
        List<EventoColaborador> eventos = new ArrayList<>(lstEventos.getObjects());
        for (EventoColaborador e : eventos) {
            e.setColaborador(vo);
        }
        vo.setEventos(eventos);
        // isSelectedFlag gives back the flag form setSelectedFlag took in currentObjectToScreen.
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
        // Checks read the screen fields, not the built Colaborador; trim makes a registration of
        // only spaces count as empty, and the first failing check shows its message, moves focus
        // and stops.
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
        // Registers nine report panels under their titles on the RelatoriosBaseFrame from
        // getInstance, each a new instance per call, then shows it.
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
