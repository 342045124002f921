/*
 * Edits a GeracaoContaPessoa record, which links a Pessoa to a PlanoConta set as
 * planoContaCooperado, through an identifier field and two entity search panels. The constructor
 * builds the widgets first and then gives each search panel its DAO, because initFields works on
 * panels that initComponents creates. currentObjectToScreen copies a loaded record onto the
 * widgets and keeps its update timestamp in a field. screenToCurrentObject builds a fresh record
 * from the widgets plus that kept timestamp. Cloning is refused with an ExceptionService, and
 * clearScreen also drops the kept timestamp.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.geracaocontapessoa;

import com.touchcomp.basementor.model.vo.GeracaoContaPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class GeracaoContaPessoaFrame extends BasePanel {

    /**
     * Timestamp of the loaded record, which has no widget; it is carried from
     * currentObjectToScreen into the object built by screenToCurrentObject.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel contatoLabel1;
    private SearchEntityFrame pnlPCCooperado;
    private SearchEntityFrame pnlPessoa;
    private ContatoLongTextField txtIdentificador;

    public GeracaoContaPessoaFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        pnlPCCooperado = new SearchEntityFrame();
        pnlPessoa = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        // The panel in row 5 is the only one with weights, so it takes the spare space and the
        // other widgets stay anchored at the top-left.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 54, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        add(pnlPCCooperado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the widgets and the kept timestamp as they were.
        if (currentObject != null) {
            GeracaoContaPessoa vo = (GeracaoContaPessoa) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPessoa.setCurrentObject(vo.getPessoa());
            pnlPessoa.currentObjectToScreen();
            pnlPCCooperado.setCurrentObject(vo.getPlanoContaCooperado());
            pnlPCCooperado.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call, so any field not copied here is not carried over
        // from the loaded record.
        GeracaoContaPessoa vo = new GeracaoContaPessoa();
        // An empty identifier or one of 0 or below, for example 0 or -3, is not set on the new
        // object.
        if(txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0l){
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPlanoContaCooperado((PlanoConta) pnlPCCooperado.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoContaPessoa();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Cloning is refused every time, so a clone request ends in this error instead of a copy.
        throw new ExceptionService("Operação não Permitida");
    }

    private void initFields() {
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPCCooperado.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta());
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The kept timestamp must be cleared too, or a later screenToCurrentObject would copy the
        // previous record's value into the new one.
        dataAtualizacao = null;
    }
}
