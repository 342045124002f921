/*
 * Swing form for creating and editing an InutilizacaoCipp record: a numbering control, an
 * inspection type, a cancellation date, an initial and final number, and a reason. Choosing an
 * inspection type triggers a service lookup that fills the numbering-control panel for the logged
 * company. currentObjectToScreen and screenToCurrentObject copy between the value object and the
 * fields, and the hidden dataAtualizacao field carries the loaded timestamp between them. Before
 * saving, isValidBeforeSave reads the object built by screenToCurrentObject. It checks the
 * required fields and the range order, then validarDadosInformados checks the range against the
 * control and asks the Cipp service to count collisions.
 */
package mentor.gui.frame.inspecaoveicular.inutilizacaocipp;

import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.InutilizacaoCipp;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class InutilizacaoCippFrame extends BasePanel implements EntityChangedListener {

    /**
     * Used by both service-failure paths to log the exception before the error dialog is shown.
     */
    private static Logger logger = Logger.getLogger(InutilizacaoCippFrame.class);
    /**
     * Not shown on screen. It is kept from the loaded object so screenToCurrentObject writes the
     * same timestamp back, and clearScreen resets it.
     */
    private Timestamp dataAtualizacao;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataCancelamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMotivo;
    private ContatoLabel lblNrFinal;
    private ContatoLabel lblNrInicial;
    private SearchEntityFrame pnlControleNumeracaoInspecao;
    private SearchEntityFrame pnlTipoInspecao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCancelamento;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivo;
    private ContatoLongTextField txtNrFinal;
    private ContatoLongTextField txtNrInicial;

    /**
     * initComponents must run first because initEvents calls methods on the search panels it
     * creates; reversing the calls would dereference null fields.
     */
    public InutilizacaoCippFrame() {
        initComponents();
        initEvents();
    }

    /**
     * Both search panels get their DAO, but only the inspection-type panel registers this frame as
     * listener, so only its lookups lead to the numbering search.
     */
    private void initEvents() {
        pnlControleNumeracaoInspecao.setBaseDAO(DAOFactory.getInstance().getDAOControleNumeracaoInsp());
        pnlTipoInspecao.setBaseDAO(DAOFactory.getInstance().getDAOTipoInspecao());
        pnlTipoInspecao.addEntityChangedListener(this);
    }

    @Override
    public void objectChanged(Object changedObject, Object changedFrame) {
    }

    /**
     * Events are matched by comparing the source frame with the panel reference; finds in the
     * numbering-control panel fall through and do nothing.
     */
    @Override
    public void objectFindChanged(Object changedObject, Object changedFrame) {
        if (changedFrame.equals(pnlTipoInspecao)) {
            pesquisarControleNumeracaoInspecao();
        }
    }

    /**
     * Builds a request holding the selected type and the logged company, runs the service
     * operation "pesqControleNumeracaoPorTipoInspecao", and puts whatever comes back into the
     * numbering panel, replacing an earlier choice. With no type selected nothing is changed.
     */
    private void pesquisarControleNumeracaoInspecao() {
        try {
            TipoInspecao tipoInspecao = (TipoInspecao) pnlTipoInspecao.getCurrentObject();
            if (tipoInspecao != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("TIPO_INSPECAO", tipoInspecao);
                r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
                ControleNumeracaoInsp controle = (ControleNumeracaoInsp)
                        CoreServiceFactory.getServiceOpcoesInspecao().execute(r, "pesqControleNumeracaoPorTipoInspecao");
                pnlControleNumeracaoInspecao.setAndShowCurrentObject(controle);
            }
        } catch (ExceptionService ex) {
            // On failure the numbering panel keeps its previous content and the user only sees the
            // dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o o Controle Númeração Inspeção da Opções de Inspeção!");
        }
    }

    /**
     * Grid rows are used as follows: 0–1 identifier, creation date and company; 2 type; 3
     * numbering control; 4–5 cancellation date; 6–7 initial and final number side by side in
     * columns 0 and 1; 8 onward the reason.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlTipoInspecao = new SearchEntityFrame();
        pnlControleNumeracaoInspecao = new SearchEntityFrame();
        lblDataCancelamento = new ContatoLabel();
        txtDataCancelamento = new ContatoDateTextField();
        lblNrInicial = new ContatoLabel();
        txtNrInicial = new ContatoLongTextField();
        lblNrFinal = new ContatoLabel();
        txtNrFinal = new ContatoLongTextField();
        lblMotivo = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtMotivo = new ContatoTextArea();

        this.setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // AWT constant 23 is FIRST_LINE_START, so each component sits at the top-left of its cell
        // instead of being centred.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        // The identifier field also spans column 1, so the 150-pixel left inset pushes the date
        // field past it within the same row.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoInspecao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlControleNumeracaoInspecao, gridBagConstraints);

        lblDataCancelamento.setText("Data de Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCancelamento, gridBagConstraints);

        lblNrInicial.setText("Nr. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrInicial, gridBagConstraints);

        lblNrFinal.setText("Nr. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrFinal, gridBagConstraints);

        lblMotivo.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblMotivo, gridBagConstraints);

        // Equal minimum and preferred sizes keep the reason area at 500x80 when the layout has
        // less room.
        jScrollPane2.setMinimumSize(new Dimension(500, 80));
        jScrollPane2.setPreferredSize(new Dimension(500, 80));

        txtMotivo.setColumns(20);
        // Wrapping keeps long reasons inside the 500-pixel width rather than adding horizontal
        // scrolling.
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane2.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 4;
        // Anchor 18 is NORTHWEST; with both weights at 1.0 this last cell takes all spare space,
        // which keeps every other field packed at the top left.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

    }

    /**
     * A null current object leaves the fields untouched, so clearing must go through clearScreen.
     */
    @Override
    public void currentObjectToScreen() {
        InutilizacaoCipp vo = (InutilizacaoCipp) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();

            pnlTipoInspecao.setAndShowCurrentObject(vo.getTipoInspecao());
            pnlControleNumeracaoInspecao.setAndShowCurrentObject(vo.getControleNumeracaoInsp());
            txtDataCancelamento.setDate(vo.getDataCancelamento());
            txtNrInicial.setLong(vo.getNumeroInicial());
            txtNrFinal.setLong(vo.getNumeroFinal());
            txtMotivo.setText(vo.getMotivo());
        }
    }

    /**
     * Always builds a fresh object from the fields rather than editing the loaded one. Only the
     * properties set here, plus the identifier and timestamp copied back, reach the saved object.
     */
    @Override
    public void screenToCurrentObject() {
        InutilizacaoCipp vo = new InutilizacaoCipp();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);

        vo.setTipoInspecao((TipoInspecao) pnlTipoInspecao.getCurrentObject());
        vo.setControleNumeracaoInsp((ControleNumeracaoInsp) pnlControleNumeracaoInspecao.getCurrentObject());
        vo.setDataCancelamento(txtDataCancelamento.getDate());
        vo.setNumeroInicial(txtNrInicial.getLong());
        vo.setNumeroFinal(txtNrFinal.getLong());
        vo.setMotivo(txtMotivo.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOInutilizacaoCipp();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the inspection type because selecting it is what fills the numbering
        // control.
        pnlTipoInspecao.requestFocus();
    }

    /**
     * Resetting the hidden timestamp keeps a new record from inheriting the one loaded before.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Casts currentObject, so screenToCurrentObject must have run before this. Checks run in a
     * fixed order, stop at the first failure and focus the offending field. The range and service
     * checks come after every required value is present, which matters because
     * validarDadosInformados unboxes the numbers and dereferences the control.
     */
    @Override
    public boolean isValidBeforeSave() {
        InutilizacaoCipp vo = (InutilizacaoCipp) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getControleNumeracaoInsp());
        if (!retValue) {
            DialogsHelper.showError("Controle Numeração Inspeção é obrigatório!");
            pnlControleNumeracaoInspecao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoInspecao());
        if (!retValue) {
            DialogsHelper.showError("Tipo de Inspeção é obrigatório!");
            pnlTipoInspecao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getControleNumeracaoInsp());
        if (!retValue) {
            DialogsHelper.showError("Controle Numeração Inspeção é obrigatório!");
            pnlControleNumeracaoInspecao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataCancelamento());
        if (!retValue) {
            DialogsHelper.showError("Data de Cancelamento é obrigatório!");
            txtDataCancelamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNumeroInicial());
        if (!retValue) {
            DialogsHelper.showError("Número Inicial é obrigatório!");
            txtNrInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getNumeroFinal());
        if (!retValue) {
            DialogsHelper.showError("Número Final é obrigatório!");
            txtNrFinal.requestFocus();
            return false;
        }

        // Reads the text fields directly. For example, initial 100 and final 99 is rejected, while
        // 100 and 100 passes as a one-number range.
        if (txtNrFinal.getLong() < txtNrInicial.getLong()) {
            DialogsHelper.showError("Número Final não pode ser menor que Número Inicial!");
            txtNrFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMotivo());
        if (!retValue) {
            DialogsHelper.showError("Motivo é obrigatório!");
            txtMotivo.requestFocus();
            return false;
        }
        // Runs last because it calls the services; its result is the method's result.
        retValue = validarDadosInformados(vo);
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    /**
     * First the range must lie within the control's nrInicial..nrFinal. For example, with a
     * control of 1–500, a range of 490–510 fails since 510 > 500. Only a range that passes is sent
     * to the two count queries, and any positive count blocks the save.
     */
    private boolean validarDadosInformados(InutilizacaoCipp vo) {
        try {
            if ((vo.getNumeroInicial() < vo.getControleNumeracaoInsp().getNrInicial())
                    || vo.getNumeroFinal() > vo.getControleNumeracaoInsp().getNrFinal()) {
                DialogsHelper.showError("Número Inicial e Final informado não se encontra entre a numeração do Controle Numeração Inspeção informado!");
                return false;
            } else {
                // A positive count means CIPP records already use numbers inside the requested
                // range.
                Long countCipp = validarCippNumeracao(vo);
                if (countCipp > 0L) {
                    DialogsHelper.showError("Existem CIPP dentro da numeração informada!");
                    return false;
                }
                // Checked after the CIPP count; a positive value means an earlier inutilization
                // overlaps the requested range.
                Long countInutCipp = validarInutCippNumeracao(vo);
                if (countInutCipp > 0L) {
                    DialogsHelper.showError("Existem Inutilizações CIPP que estão entre a numeração informada!");
                    return false;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existem CIPP dentro da numeração informada!");
            return false;
        }
        return true;
    }

    /**
     * Sends the whole value object under the key "inutilizacao" to the operation
     * "countCippNumeracao" and casts the reply to Long, which the caller compares with zero.
     */
    private Long validarCippNumeracao(InutilizacaoCipp vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("inutilizacao", vo);
        return (Long) CoreServiceFactory.getServiceCipp().execute(r, "countCippNumeracao");
    }

    /**
     * Same request key as validarCippNumeracao but the operation "countInutCippNumeracao",
     * counting existing inutilizations instead of CIPP records.
     */
    private Long validarInutCippNumeracao(InutilizacaoCipp vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("inutilizacao", vo);
        return (Long) CoreServiceFactory.getServiceCipp().execute(r, "countInutCippNumeracao");
    }
}
