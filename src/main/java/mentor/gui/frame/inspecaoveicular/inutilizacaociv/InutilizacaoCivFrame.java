/*
 * Swing form for creating and editing an InutilizacaoCiv record: an inspection type, a numbering
 * control, a cancellation date, an initial and final number, and a reason. Picking an inspection
 * type in its search panel triggers a service lookup that fills in the numbering control for that
 * type and the logged-in company. Data moves between the widgets and the inherited currentObject
 * field through currentObjectToScreen and screenToCurrentObject. The update timestamp, which has
 * no widget, is carried across that round trip in a field. Before saving, required fields and
 * range order are checked locally, then the range is checked against the control's limits and
 * against existing records through two count queries.
 */
package mentor.gui.frame.inspecaoveicular.inutilizacaociv;

import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.InutilizacaoCiv;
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

public class InutilizacaoCivFrame extends BasePanel implements EntityChangedListener {

    /**
     * Shared by every instance; receives the ExceptionService failures from the inspection-options
     * and CIV service calls before the user sees an error dialog.
     */
    private static Logger logger = Logger.getLogger(InutilizacaoCivFrame.class);
    /**
     * Holds the loaded record's update timestamp, because no widget shows it; set by
     * currentObjectToScreen, written back by screenToCurrentObject, and reset to null by
     * clearScreen.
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
     * initComponents must run first, because initEvents dereferences the search panels it creates
     * and would otherwise hit null fields.
     */
    public InutilizacaoCivFrame() {
        initComponents();
        initEvents();
    }

    private void initEvents() {
        // Each search panel needs a DAO to look up its entity. Only the inspection-type panel gets
        // this frame as a listener, so choosing a numbering control directly triggers nothing
        // here.
        pnlControleNumeracaoInspecao.setBaseDAO(DAOFactory.getInstance().getDAOControleNumeracaoInsp());
        pnlTipoInspecao.setBaseDAO(DAOFactory.getInstance().getDAOTipoInspecao());
        pnlTipoInspecao.addEntityChangedListener(this);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object newObject, Object source) {
        // The inspection-type panel is the only one this frame registers with, but the source is
        // still compared so that other panels cannot start the lookup.
        if (source.equals(pnlTipoInspecao)) {
            pesquisarControleNumeracaoInspecao();
        }
    }

    /**
     * Asks the inspection-options service for the numbering control that matches the chosen type
     * and the logged company, and shows it in the control panel. If no type is selected, nothing
     * is done and the control panel keeps whatever it held before.
     */
    private void pesquisarControleNumeracaoInspecao() {
        try {
            TipoInspecao tipoInspecao = (TipoInspecao) pnlTipoInspecao.getCurrentObject();
            if (tipoInspecao != null) {
                CoreRequestContext r = new CoreRequestContext();

                r.setAttribute("TIPO_INSPECAO", tipoInspecao);
                r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
                // The service is selected by the operation name string and returns an untyped
                // result, which is cast here. The request attributes set just above are its
                // inputs.
                ControleNumeracaoInsp controle = (ControleNumeracaoInsp) CoreServiceFactory.getServiceOpcoesInspecao().execute(r, "pesqControleNumeracaoPorTipoInspecao");
                pnlControleNumeracaoInspecao.setAndShowCurrentObject(controle);
            }
        } catch (ExceptionService ex) {
            // A service failure is logged and reported in a dialog rather than rethrown, so the
            // form stays usable and the control panel is left unchanged.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o o Controle Numeração Inspeção da Opções de Inspeção!");
        }
    }

    /**
     * Builds a GridBag grid with every component anchored to the top-left. Row 1 holds the
     * identifier, registration date and company; rows 2 and 3 hold the two search panels, each
     * spanning four columns; rows 4 and 5 hold the cancellation date; rows 6 and 7 hold the
     * initial and final numbers side by side; and rows 8 onward hold the reason.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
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

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Uses column 1, which the identifier also covers because it spans columns 0 and 1. The
        // 150-pixel left inset moves the date to the right within that shared area.
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipoInspecao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlControleNumeracaoInspecao, gridBagConstraints);

        lblDataCancelamento.setText("Data de Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDataCancelamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCancelamento, gridBagConstraints);

        lblNrInicial.setText("Nr. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrInicial, gridBagConstraints);

        lblNrFinal.setText("Nr. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrFinal, gridBagConstraints);

        lblMotivo.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblMotivo, gridBagConstraints);

        // Setting a minimum size as well as a preferred size keeps GridBagLayout from shrinking
        // the reason area to nothing when the panel is narrow.
        jScrollPane2.setMinimumSize(new Dimension(500, 80));
        jScrollPane2.setPreferredSize(new Dimension(500, 80));

        txtMotivo.setColumns(20);
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane2.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only component with nonzero weights, so it takes all the extra width and
        // height, and everything above it stays packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the widgets as they are instead of clearing them.
        InutilizacaoCiv vo = (InutilizacaoCiv) currentObject;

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

    @Override
    public void screenToCurrentObject() {
        // A new object is built each time instead of changing the loaded one, so any property
        // without a widget is lost. The exception is the update timestamp, which is restored from
        // the field.
        InutilizacaoCiv vo = new InutilizacaoCiv();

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

        // Replaces the inherited currentObject. Later reads of currentObject, such as the one in
        // isValidBeforeSave, see the form's values only after this has run.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A fresh lookup from the factory on every call; nothing is cached in this frame.
        return DAOFactory.getInstance().getDAOInutilizacaoCiv();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the inspection type because choosing it fills in the numbering control.
        pnlTipoInspecao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The timestamp is not a widget, so it is reset here. Otherwise a record typed after
        // clearing would carry the previous record's timestamp.
        dataAtualizacao = null;
    }

    /**
     * Reads the object built by screenToCurrentObject. Checks stop at the first failure, which
     * shows a dialog and moves focus to the field at fault. The service-backed range checks run
     * last, so they only happen once every local check has passed.
     */
    @Override
    public boolean isValidBeforeSave() {
        InutilizacaoCiv vo = (InutilizacaoCiv) currentObject;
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

        // Reads the two number fields directly rather than the object. For example, initial 50 and
        // final 40 is rejected here, while equal values form a one-number range and are accepted.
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

        // Any dialog for a failure in this step is shown inside validarDadosInformados, so nothing
        // more is needed here than returning false.
        retValue = validarDadosInformados(vo);
        if (!retValue) {
            return false;
        }

        return retValue;
    }

    /**
     * Makes three checks in turn and stops at the first one that fails. The requested range must
     * lie inside the numbering control's bounds, counting both ends. No CIV may exist inside that
     * range. No other voided range may overlap it, as counted by the service. For example, a
     * control covering 100 to 200 rejects 150 to 210 because 210 is greater than 200.
     */
    private boolean validarDadosInformados(InutilizacaoCiv vo) {
        try {
            if (vo.getNumeroInicial() < vo.getControleNumeracaoInsp().getNrInicial() 
                    || vo.getNumeroFinal() > vo.getControleNumeracaoInsp().getNrFinal()){
                DialogsHelper.showError("Número Inicial e Final informado não se encontra entre a numeração do Controle Numeração Inspeção informado!");
                return false;
            }
            
            Long countCiv = validarCivNumeracao(vo);
            // A null count is treated the same as zero, meaning the range is free.
            if (countCiv != null && countCiv > 0) {
                DialogsHelper.showError("Existem CIV dentro da numeração informada!");
                return false;
            }
            
            Long countInutCiv = validarInutCivNumeracao(vo);
            if (countInutCiv != null && countInutCiv > 0) {
                DialogsHelper.showError("Existem Inutilizações CIV que estão entre a numeração informada!");
                return false;
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existem CIV dentro da numeração informada!");
            return false;
        }
        return true;
    }

    /**
     * Sends the whole record to the CIV service under the "inutilizacao" key and returns its count
     * of CIVs numbered within the record's range. The result is cast to Long.
     */
    private Long validarCivNumeracao(InutilizacaoCiv vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("inutilizacao", vo);
        return (Long) CoreServiceFactory.getServiceCiv().execute(r, "countCivNumeracao");
    }
    
    /**
     * Uses the same request shape as validarCivNumeracao, but asks the CIV service for a count of
     * existing voided ranges that overlap this record's numbering.
     */
    private Long validarInutCivNumeracao(InutilizacaoCiv vo) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("inutilizacao", vo);
        return (Long) CoreServiceFactory.getServiceCiv().execute(r, "countInutCivNumeracao");
    }

}
