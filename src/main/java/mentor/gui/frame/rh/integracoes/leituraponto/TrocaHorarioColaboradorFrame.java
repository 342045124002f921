/*
 * A form for recording a change of a colaborador's work schedule, built on the BasePanel create,
 * read, update and save cycle. currentObjectToScreen copies a TrocaHorarioColaborador into the
 * widgets, and screenToCurrentObject builds a fresh one from them. isValidBeforeSave then checks
 * it, and confirmAction sends it to a service operation and shows the returned object. Choosing a
 * colaborador fires the entity listener, which puts that colaborador's current horarioTrabalho
 * into the read-only previous-schedule panel. The dataAtualizacao field carries the update
 * timestamp through the round trip, because no widget shows it.
 */
package mentor.gui.frame.rh.integracoes.leituraponto;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.TrocaHorarioColaborador;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class TrocaHorarioColaboradorFrame extends BasePanel implements EntityChangedListener {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Set in currentObjectToScreen and copied back in screenToCurrentObject. Without it the fresh
     * vo built there would lose the update timestamp.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel7;
    private JScrollPane jScrollPane1;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private SearchEntityFrame pnlHorario;
    private SearchEntityFrame pnlHorarioAnterior;
    private ContatoDateTextField txtDataInicio;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first because it creates the panels configured here. Registering
     * this frame as a listener is what makes carregarHorario run when a colaborador is chosen.
     */
    public TrocaHorarioColaboradorFrame() {
        initComponents();
        pnlColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // Sets up the colaborador autocomplete with the colaborador DAO, the property path
        // pessoa.nome and the identificador property.
        pnlColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlHorario.setBaseDAO(DAOFactory.getInstance().getDAOHorarioTrabalho());
        pnlHorarioAnterior.setBaseDAO(DAOFactory.getInstance().getDAOHorarioTrabalho());
        pnlColaborador.addEntityChangedListener(this);
    }

    /**
     * Places widgets by gridy, not by the order they are added: header at rows 0 and 1, date label
     * and field at 2 and 3, colaborador at 4, previous and new schedule at 5 and 6, and the
     * observation label and box at 7 and 8. Only the scroll pane has weights, so it takes any
     * extra space.
     */
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        pnlHorarioAnterior = new SearchEntityFrame();
        pnlHorario = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        txtDataInicio = new ContatoDateTextField();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoLabel7 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        pnlHorarioAnterior.setBorder(BorderFactory.createTitledBorder("Horario Anterior"));
        // Read-only, so the previous schedule changes only through carregarHorario or
        // currentObjectToScreen.
        pnlHorarioAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlHorarioAnterior, gridBagConstraints);

        pnlHorario.setBorder(BorderFactory.createTitledBorder("Novo Horario"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlHorario, gridBagConstraints);

        contatoLabel1.setText("Inicio Novo Horario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataInicio, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(270, 96));
        jScrollPane1.setPreferredSize(new Dimension(270, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.putClientProperty("ACCESS", 1);
        // Replaces the text area's document with a FixedLengthDocument built with 150.
        txtObservacao.setDocument(new FixedLengthDocument(150));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel7.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is.
        if (currentObject != null) {
            TrocaHorarioColaborador vo = (TrocaHorarioColaborador) currentObject;

            // Only a positive identificador is shown, so a record with a null or zero id leaves
            // the header id unchanged.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualiazacao();

            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();

            pnlHorario.setCurrentObject(vo.getHorarioTrabalho());
            pnlHorario.currentObjectToScreen();


            // Shows the previous schedule stored on the record, not the colaborador's current one.
            pnlHorarioAnterior.setCurrentObject(vo.getHorarioAnterior());
            pnlHorarioAnterior.currentObjectToScreen();

            txtDataInicio.setDate(vo.getDataInicio());
            txtObservacao.setText(vo.getObservacoes());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new vo is built on each call instead of updating currentObject, so any field not
        // copied here is lost. This is why dataAtualizacao is kept in a field.
        TrocaHorarioColaborador vo = new TrocaHorarioColaborador();
        // A null or non-positive header id leaves the vo id unset, so the record is treated as
        // having no identificador.
        if ((pnlCabecalho.getIdentificador() != null) && (pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualiazacao(dataAtualizacao);

        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setHorarioTrabalho((HorarioTrabalho) pnlHorario.getCurrentObject());
        vo.setHorarioAnterior((HorarioTrabalho) pnlHorarioAnterior.getCurrentObject());
        vo.setDataInicio(txtDataInicio.getDate());
        vo.setObservacoes(txtObservacao.getText());
        currentObject = vo;
    }

    /**
     * metodo responsavel por pegar o default do crud relacionado ao objeto que
     * esta sendo trabalhado
     *
     * @return CoreBaseDAO
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTrocaHorarioColaborador();
    }

    /**
     * metodo resposavel por passar o foco inicial do Frame
     */
    @Override
    public void getFirstFocus() {
        // Puts the cursor in the start date when the form opens.
        txtDataInicio.requestFocus();
    }

    /**
     * Verifica e Valida se o objeto currentObject esta preparado corretamente
     * para ser gravado...
     *
     * @return boolean
     */
    @Override
        public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Expects screenToCurrentObject to have run. Checks the start date, then the colaborador,
        // then the new schedule. At the first missing value it shows a message, focuses that
        // widget and returns false. The previous schedule and the observation are not checked.
        TrocaHorarioColaborador vo = (TrocaHorarioColaborador) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataInicio());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Data de Inicio de utilização do horario");
            txtDataInicio.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Colaborador");
            pnlColaborador.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getHorarioTrabalho());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Horario de Trabalho");
            pnlHorario.requestFocus();
            return false;
        }


        return true;
    }

    @Override
    public void objectChanged(Object bean, Object origin) {
        // Reacts only to events from the colaborador panel. origin must be non-null because equals
        // is called on it.
        if (origin.equals(pnlColaborador)) {
            carregarHorario();
        }
    }

    @Override
    public void objectFindChanged(Object bean, Object origin) {
        // Same rule as objectChanged, so a search result and a direct change both refresh the
        // previous schedule.
        if (origin.equals(pnlColaborador)) {
            carregarHorario();
        }
    }

    /**
     * Copies the chosen colaborador's current horarioTrabalho into the read-only panel. When the
     * colaborador is cleared to null, the last schedule stays on screen.
     */
    private void carregarHorario() {
        if (pnlColaborador.getCurrentObject() != null) {
            Colaborador colaborador = (Colaborador) pnlColaborador.getCurrentObject();
            pnlHorarioAnterior.setCurrentObject(colaborador.getHorarioTrabalho());
            pnlHorarioAnterior.currentObjectToScreen();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        // Passes the record under the key "vo" to the salvarTrocaHorarioColaborador operation. The
        // returned object replaces currentObject and is shown again, so values the service sets
        // appear on screen.
        r.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getServiceTrocaHorarioColaborador().execute(r, "salvarTrocaHorarioColaborador");
        currentObjectToScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // Runs after super.newAction, so a new record's start date defaults to now.
        txtDataInicio.setDate(new Date());
    }    
}
